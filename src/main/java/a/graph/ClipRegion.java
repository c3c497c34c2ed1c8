package a.graph;

/**
 * The clip area of an animation. Nothing reads its contents yet; it is passed through as a value.
 */
public interface ClipRegion {
}

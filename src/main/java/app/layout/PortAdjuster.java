package app.layout;

/**
 * A layout stage that moves the ports of the edges after its core layout.
 */
public interface PortAdjuster extends Layouter {
}

package a.d;

/** Slot type of the configurable node and edge styles; the registries only store it. */
public interface hC {
}

package app.graphml.io.output;

/**
 * A strategy for writing the structure of a graph that has its own support.
 */
public interface GraphWriteHandler {
}

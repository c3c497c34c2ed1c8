package app.io.graphml.input;

import java.util.HashMap;

/**
 * Values about the element being created, such as the id of the node being read.
 */
public class CreationProperties extends HashMap {
}

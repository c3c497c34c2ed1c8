package app.table;

/**
 * The realizer of a graph element while a node data parser fills it.
 */
public class ModelItem {
    private final Object realizer;

    public ModelItem(final Object realizer) {
        this.realizer = realizer;
    }

    public Object getRealizer() {
        return realizer;
    }
}

package a.d.table;

/** A row of a table node; labels bound to it have a {@link LabelOwner} model. */
public class NodeLabelSpec {
}

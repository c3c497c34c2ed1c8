package a.d.table;

/** A column of a table node; labels bound to it have a {@link LabelWrapper} model. */
public class EdgeLabelSpec {
}

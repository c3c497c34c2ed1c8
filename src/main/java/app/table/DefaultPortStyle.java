package app.table;

import a.d.kS;

/** The style part a port configuration gets when its map has none. */
public class DefaultPortStyle implements kS {
}

package app.table;

import a.d.ec;

/** Bend handler of the default edge configuration. */
public class DefaultBendHandler implements ec {
}

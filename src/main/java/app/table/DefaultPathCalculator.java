package app.table;

import a.d.d3;

/** Path calculator of the default edge configuration. */
public class DefaultPathCalculator implements d3 {
}

/*
 * Mutable holder of per-name collaborators: only the name is fixed, and every other field starts
 * null.
 */
package app.table;

final class ComponentHolder {
	final String name;
	ChildSet childSet;
	ConfigCache configCache;
	LookupTable lookupTable;
	Resolver resolver;
	Converter converter;
	Indexer indexer;
	BoundsCallback boundsCallback;

	ComponentHolder(String name) {
		this.name = name;
	}
}

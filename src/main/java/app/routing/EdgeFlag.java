package app.routing;

/**
 * An edge marker with an integer value; UNIT has the value 1.
 */
final class EdgeFlag {

	static final EdgeFlag UNIT = new EdgeFlag(1);

	private final int value;

	EdgeFlag(int value) {
		this.value = value;
	}

	int getValue() {
		return value;
	}
}

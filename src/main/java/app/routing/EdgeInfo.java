package app.routing;

/**
 * The layering data of an edge: its source and target groups (null for none), whether it was
 * reversed for the layering, and its descriptor.
 */
final class EdgeInfo {

	private final Object sourceGroup;
	private final Object targetGroup;
	private final boolean reversed;
	private final Descriptor descriptor;

	EdgeInfo(Object sourceGroup, Object targetGroup, boolean reversed, Descriptor descriptor) {
		this.sourceGroup = sourceGroup;
		this.targetGroup = targetGroup;
		this.reversed = reversed;
		this.descriptor = descriptor;
	}

	Object getSourceGroup() {
		return sourceGroup;
	}

	Object getTargetGroup() {
		return targetGroup;
	}

	boolean isReversed() {
		return reversed;
	}

	Descriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * The kind of an edge (1 and 2 are strong) and its weight.
	 */
	static final class Descriptor {

		private final Kind kind;
		private final double weight;

		Descriptor(byte kind, double weight) {
			this.kind = new Kind(kind);
			this.weight = weight;
		}

		Kind getKind() {
			return kind;
		}

		double getWeight() {
			return weight;
		}
	}

	static final class Kind {

		private final byte value;

		Kind(byte value) {
			this.value = value;
		}

		byte getValue() {
			return value;
		}
	}
}

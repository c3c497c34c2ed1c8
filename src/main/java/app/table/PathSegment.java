package app.table;

import java.awt.geom.AffineTransform;

/**
 * One segment of a path (a PathIterator segment type and its coordinates), linked to the next.
 */
final class PathSegment {
	private final int type;
	private final double[] coords;
	PathSegment next;

	PathSegment(int type, double... coords) {
		this.type = type;
		this.coords = coords;
	}

	/** Writes the coordinates, transformed unless transform is null, and returns the type. */
	int currentSegment(float[] out, AffineTransform transform) {
		double[] d = new double[coords.length];
		currentSegment(d, transform);
		for (int i = 0; i < d.length; i++) out[i] = (float) d[i];
		return type;
	}

	int currentSegment(double[] out, AffineTransform transform) {
		if (transform == null) {
			System.arraycopy(coords, 0, out, 0, coords.length);
		} else {
			transform.transform(coords, 0, out, 0, coords.length / 2);
		}
		return type;
	}
}

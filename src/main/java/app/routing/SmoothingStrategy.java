package app.routing;

/**
 * Turns an edge weight into the offset of the diagonal corners that smoothing inserts.
 */
interface SmoothingStrategy {

	double apply(double weight);
}

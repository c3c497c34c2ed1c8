package app.table;

/**
 * A piece of work done in small steps.
 */
interface IncrementalTask {
	/** Does one step; true once the task is done. */
	boolean advance();
}

package tsou.lib.bean;

/**
 * Carries what a background task loaded over to its onPostExecute.
 */
public class AsyncResult<T> {
	/**
	 * This is null until the task sets it.
	 */
	public T t;
}

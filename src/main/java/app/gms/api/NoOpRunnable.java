/*
 * Shared Runnable whose run does nothing; reuse INSTANCE rather than allocating new ones.
 */
package app.gms.api;

public final class NoOpRunnable implements Runnable {

	public static final NoOpRunnable INSTANCE = new NoOpRunnable();

	@Override
	public final void run() {
		// intentionally blank
	}
}

/*
 * Worker thread that sets its own priority to Android's background level inside run, where the
 * call affects this thread.
 */
package ezpm.measurement;

public final class MeasurementThread extends Thread {

    public MeasurementThread(final Runnable runnable, final String name) {
        super(runnable, name);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}

package app.camera.bridge;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.LiveDataObservable;

/**
 * Runnable class which runs a task on a {@link LiveDataObservable}.
 */
public final class ObservableTask implements Runnable {
    /**
     * Instance of {@link LiveDataObservable}.
     */
    public final LiveDataObservable observable;

    /**
     * An integer that specifies the mode of the observable task.
     */
    public final int mode;

    /**
     * Constructor.
     *
     * @param observable Instance of {@link LiveDataObservable}.
     * @param mode       An integer that specifies the mode of the observable task
     *                   (0 calls {@code LiveDataObservable.d}, any other value calls
     *                   {@code LiveDataObservable.e}).
     */
    public ObservableTask(@NonNull LiveDataObservable observable, int mode) {
        // The mode is fixed at construction, so one instance always runs the same branch.
        this.mode = mode;
        this.observable = observable;
    }

    /**
     * When an object implementing interface {@code Runnable} is used to create a thread, starting
     * the thread causes the object's {@code run} method to be called in that separately executing
     * thread.
     *
     * <p> The general contract of the method {@code run} is that it may take any action whatsoever.
     *
     * @see Thread#run()
     */
    @Override
    public final void run() {
        // Mode 0 runs d and any other value runs e. Nothing is caught, so an exception from either
        // call propagates to whatever runs this task.
        switch (mode) {
            case 0:
                LiveDataObservable.d(observable);
                return;
            default:
                LiveDataObservable.e(observable);
        }
    }
}

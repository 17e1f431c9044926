package app.camera.bridge;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraPresenceProvider;

import java.util.List;

/**
 * Runnable class which implement the run method.
 */
public final class PresenceTask implements Runnable {
    /**
     * Instance of {@link CameraPresenceProvider}.
     */
    public final CameraPresenceProvider provider;

    /**
     * List handed to the provider.
     */
    public final List cameras;

    /**
     * Integer handed to the provider together with the list.
     */
    public final int index;

    /**
     * An integer that specifies the mode of the class.
     *
     * <p> Value 0 calls {@code CameraPresenceProvider.h}, any other value calls
     * {@code CameraPresenceProvider.j}.
     */
    public final int mode;

    /**
     * Constructor.
     *
     * @param provider Instance of {@link CameraPresenceProvider}.
     * @param cameras  List handed to the provider.
     * @param index    Integer handed to the provider together with the list.
     * @param mode     An integer that specifies the mode of the class.
     */
    public PresenceTask(@NonNull CameraPresenceProvider provider, @NonNull List cameras, int index,
            int mode) {
        // The fields are set once and the list is kept by reference. Changes the caller makes to
        // it before run are seen by the provider.
        this.mode = mode;
        this.provider = provider;
        this.cameras = cameras;
        this.index = index;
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
        // No mode is rejected: 0 selects h and any other value selects j. The same provider, list
        // and index are passed on every run, so running the task twice repeats the identical call.
        switch (mode) {
            case 0:
                CameraPresenceProvider.h(provider, cameras, index);
                return;
            default:
                CameraPresenceProvider.j(provider, cameras, index);
        }
    }
}

package app.camera.bridge;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraPresenceProvider;

/**
 * Runnable class which implement the run method.
 */
public final class PresenceCloseTask implements Runnable {
    /**
     * Instance of {@link CameraPresenceProvider}.
     */
    public final CameraPresenceProvider provider;

    /**
     * An integer that specifies the mode of the class.
     *
     * <p> Value 0 calls {@code CameraPresenceProvider.f}, any other value calls
     * {@code CameraPresenceProvider.l}.
     */
    public final int mode;

    /**
     * Constructor.
     *
     * @param provider Instance of {@link CameraPresenceProvider}.
     * @param mode     An integer that specifies the mode of the class.
     */
    public PresenceCloseTask(@NonNull CameraPresenceProvider provider, int mode) {
        this.mode = mode;
        this.provider = provider;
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
        // Only 0 selects f. Any other value, not just 1, selects l. The task holds no other state,
        // so each run makes exactly one call on the same provider.
        switch (mode) {
            case 0:
                CameraPresenceProvider.f(provider);
                return;
            default:
                CameraPresenceProvider.l(provider);
        }
    }
}

package app.camera.bridge;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Resolver that hands its completer to {@link DeferrableSurface}.
 */
public final class SurfaceCompleterResolver implements CallbackToFutureAdapter.Resolver {
    /**
     * Instance of {@link DeferrableSurface}.
     */
    public final DeferrableSurface surface;

    /**
     * An integer that specifies the mode of the Resolver.
     *
     * <p> Value 0 calls {@code DeferrableSurface.a}, any other value calls
     * {@code DeferrableSurface.b}.
     */
    public final int mode;

    /**
     * Constructor.
     *
     * @param surface The {@link DeferrableSurface} that receives the completer.
     * @param mode    An integer that specifies the mode of the Resolver.
     */
    public SurfaceCompleterResolver(@NonNull DeferrableSurface surface, int mode) {
        this.mode = mode;
        this.surface = surface;
    }

    /**
     * Passes the completer to the surface.
     *
     * @param completer A completer which can be used to complete the result.
     * @return The value returned by the surface.
     */
    @Override
    public final Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer completer) {
        // Only 0 selects a, and every other value selects b. CallbackToFutureAdapter uses the
        // returned object only to describe the future, not as its result.
        switch (mode) {
            case 0:
                return DeferrableSurface.a(surface, completer);
            default:
                return DeferrableSurface.b(surface, completer);
        }
    }
}

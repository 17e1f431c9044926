package app.camera.bridge;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.impl.CameraFilters;

import java.util.List;

/**
 * CameraFilter adapter class which implement the filter method by delegating to
 * {@link CameraFilters}.
 */
public final class ModeCameraFilter implements CameraFilter {
    /**
     * An integer that specifies the mode of the filter.
     *
     * <p> Value 0 calls {@code CameraFilters.a}, any other value calls {@code CameraFilters.b}.
     */
    public final int mode;

    /**
     * Constructor.
     *
     * @param mode An integer that specifies the mode of the filter.
     */
    public ModeCameraFilter(int mode) {
        // The mode is final, so one filter instance takes the same branch for its whole life.
        this.mode = mode;
    }

    /**
     * Filter implementation
     *
     * @param cameraInfos List to be filtered.
     * @return The filtered list.
     */
    @Override
    public final List filter(@NonNull List cameraInfos) {
        // Only 0 is special. Every other value, including negatives, takes the default branch, so
        // an unknown mode never fails.
        switch (mode) {
            case 0:
                return CameraFilters.a(cameraInfos);
            default:
                return CameraFilters.b(cameraInfos);
        }
    }
}

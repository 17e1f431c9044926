/*
 * Filled once at class load, indexed by each constant's ordinal: DOWN_LOADING maps to 1,
 * DOWN_LOADED to 2, FAILED to 3 and ALREADY_DOWNLOADING to 4. Any other DownloadStatus constant
 * keeps 0, and a listed constant absent at runtime is skipped by its catch, also keeping 0.
 */
package app.convergence.ui;

import hik.business.os.convergence.app.update.app.DownloadStatus;

/** Ordinal lookup table for switches over {@link DownloadStatus}. */
public abstract class DownloadStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DownloadStatus.values().length];
        try {
            mapping[DownloadStatus.DOWN_LOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadStatus.DOWN_LOADED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadStatus.FAILED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DownloadStatus.ALREADY_DOWNLOADING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}

/*
 * Kotlin Function1 bound to a batch download fragment that passes its argument to one of three
 * static fragment methods and returns their result. Variant 0 expects a String for
 * launchSnapUrlUpdate, 1 expects a List for applyRecordSegments, and 2 or any other value expects
 * a List for applyVcaRecordSegments.
 */
package app.videodownload.callback;

import hik.common.os.videoplayer.view.download.OSVPBatchDownloadPortFragment;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards its argument to one of several fragment callbacks, selected by {@code variant}.
 */
public final class BatchDownloadMapper implements Function1 {
    public final int variant;
    public final OSVPBatchDownloadPortFragment fragment;

    public BatchDownloadMapper(OSVPBatchDownloadPortFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {
            case 0:  return OSVPBatchDownloadPortFragment.launchSnapUrlUpdate(fragment, (String) arg);
            case 1:  return OSVPBatchDownloadPortFragment.applyRecordSegments(fragment, (List) arg);
            case 2:
            default: return OSVPBatchDownloadPortFragment.applyVcaRecordSegments(fragment, (List) arg);
        }
    }
}

/*
 * LiveData Observer bound to a batch download fragment. Each emitted value is cast to
 * RecordSearchState and passed with the fragment to onRecordSearchState for variant 0, or to
 * dispatchRecordSearchState for 1 and any other value. A value of any other type throws
 * ClassCastException.
 */
package app.videodownload.callback;

import androidx.lifecycle.Observer;

import hik.common.os.videoplayer.state.RecordSearchState;
import hik.common.os.videoplayer.view.download.OSVPBatchDownloadPortFragment;

/**
 * Observer of RecordSearchState that forwards to one of two fragment callbacks, selected by {@code variant}.
 */
public final class BatchDownloadObserver implements Observer {
    public final int variant;
    public final OSVPBatchDownloadPortFragment fragment;

    public BatchDownloadObserver(OSVPBatchDownloadPortFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object state) {
        switch (variant) {
            case 0:  OSVPBatchDownloadPortFragment.onRecordSearchState(fragment, (RecordSearchState) state); break;
            case 1:
            default: OSVPBatchDownloadPortFragment.dispatchRecordSearchState(fragment, (RecordSearchState) state); break;
        }
    }
}

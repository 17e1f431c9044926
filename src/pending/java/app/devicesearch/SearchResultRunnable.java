/*
 * Captures the arguments of one call so that run() can make that call later, with kind choosing
 * the target. Kind 0 hands a result list, a listener, a shared AtomicInteger and a timeout to
 * IsapiSearchHelper.notifySearchResults. The other kinds forward camera request data to
 * ComboRequestListener.
 */
package app.devicesearch;

import androidx.camera.camera2.impl.ComboRequestListener;
import androidx.camera.camera2.pipe.FrameMetadata;
import androidx.camera.camera2.pipe.Request;
import androidx.camera.camera2.pipe.RequestFailure;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.camera.camera2.pipe.UnsafeWrapper;

import hik.common.os.deviceaccess.base.common.utils.IsapiSearchHelper;
import hik.common.os.deviceaccess.base.common.utils.IsapiSearchResultListener;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class SearchResultRunnable implements Runnable {

    public final int kind;
    public final Object results;           // List or Request.Listener
    public final Object resultListener;    // IsapiSearchResultListener or RequestMetadata
    public final long timeoutMs;
    /**
     * Typed as Object because its class depends on kind; run casts it to AtomicInteger,
     * RequestFailure or FrameMetadata.
     */
    public final Object searchCount;       // AtomicInteger or RequestFailure or FrameMetadata

    /**
     * This constructor always sets kind 0; the timeout is stored in the last field but passed
     * fourth to notifySearchResults.
     */
    public SearchResultRunnable(List list, IsapiSearchResultListener isapiSearchResultListener, AtomicInteger atomicInteger, long timeout) {
        this.kind = 0;
        this.results = list;
        this.resultListener = isapiSearchResultListener;
        this.searchCount = atomicInteger;
        this.timeoutMs = timeout;
    }

    @Override
    public final void run() {
        Object results2 = this.results;
        Object obj = this.resultListener;
        long timeout2 = this.timeoutMs;
        Object obj2 = this.searchCount;
        // The casts must match the constructor used for each kind; for example, kind 1 needs the
        // stored UnsafeWrapper to be a RequestFailure, otherwise the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                IsapiSearchHelper.notifySearchResults((List) results2, (IsapiSearchResultListener) obj, (AtomicInteger) obj2, timeout2);
                return;
            case 1:
                ComboRequestListener.i((Request.Listener) results2, (RequestMetadata) obj, timeout2, (RequestFailure) obj2);
                return;
            default:
                ComboRequestListener.g((Request.Listener) results2, (RequestMetadata) obj, timeout2, (FrameMetadata) obj2);
                return;
        }
    }

    /**
     * Callers pass kind 1 for a RequestFailure or another nonzero kind for a FrameMetadata; kind 0
     * here would make run cast the listener to List.
     */
    public SearchResultRunnable(Request.Listener listener, RequestMetadata requestMetadata, long timeout2, UnsafeWrapper obj, int i) {
        this.kind = i;
        this.results = listener;
        this.resultListener = requestMetadata;
        this.timeoutMs = timeout2;
        this.searchCount = obj;
    }
}

package hik.common.os.videoplayer.view.download.presenter;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

/**
 * Serves both Function and Consumer with one function. It must be a DownloadTimerTaskFunction, or both methods
 * throw ClassCastException.
 */
public final class DownloadTimerTaskConsumer implements Function, Consumer {
    public final Function1 function;

    public DownloadTimerTaskConsumer(Function1 function) {
        this.function = function;
    }

    @Override
    public void accept(Object p1) {
        OSVPRecordDownloadPresenter.OSDTimerTask.acceptValue((DownloadTimerTaskFunction) function, p1);
    }

    @Override
    public Object apply(Object p1) {
        return OSVPRecordDownloadPresenter.OSDTimerTask.applyOsdTime((DownloadTimerTaskFunction) function, p1);
    }
}

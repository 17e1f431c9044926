/*
 * Adapts a one-argument Kotlin callback for the download presenter's timer task. Type 0 passes the
 * argument as a Long to queryOsdTime. Any other type unboxes it as seconds for
 * updatePlaybackTimeView. The argument must be a Long in both cases.
 */
package hik.common.os.videoplayer.view.download.presenter;

import kotlin.jvm.functions.Function1;

/**
 * 按 type 将计时回调分发到 OSD 时间查询或播放时间更新
 */
public final class DownloadTimerTaskFunction implements Function1 {
    public final int type;
    public final OSVPRecordDownloadPresenter presenter;

    public DownloadTimerTaskFunction(OSVPRecordDownloadPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (type) {
            case 0:
                return OSVPRecordDownloadPresenter.OSDTimerTask.queryOsdTime(presenter, (Long) p1);
            default:
                {
                    // Unboxing here makes a null argument throw NullPointerException before the
                    // update runs.
                    long seconds = (Long) p1;
                    return OSVPRecordDownloadPresenter.OSDTimerTask.updatePlaybackTimeView(presenter, seconds);
                }
        }
    }
}

/*
 * Kotlin Function1 bound to a record download activity: the argument is cast to String and passed
 * with the activity to one static handler, whose result is returned. Variants 0 to 2 call
 * onVerifyCodeEntered, onCheckDownloadCodeEntered and startPlaybackWithVerifyCode on the activity
 * class. Variant 3 and any other value call onSecretKeyConfirmed on the listener class.
 */
package app.videodownload.callback;

import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity;
import hik.common.os.videoplayer.view.download.OSVPRecordDownloadActivity$initListener$2;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards a string to one of several activity callbacks, selected by {@code variant}.
 */
public final class RecordDownloadMapper implements Function1 {
    public final int variant;
    public final OSVPRecordDownloadActivity activity;

    public RecordDownloadMapper(OSVPRecordDownloadActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (variant) {
            case 0:  return OSVPRecordDownloadActivity.onVerifyCodeEntered(activity, (String) arg);
            case 1:  return OSVPRecordDownloadActivity.onCheckDownloadCodeEntered(activity, (String) arg);
            case 2:  return OSVPRecordDownloadActivity.startPlaybackWithVerifyCode(activity, (String) arg);
            case 3:
            default: return OSVPRecordDownloadActivity$initListener$2.onSecretKeyConfirmed(activity, (String) arg);
        }
    }
}

package app.util4;

import android.content.Context;

import hik.common.os.commonwidget.toast.ToastEx;

/**
 * The AX PRO helpers under the name most callers import: the capability caches, dpToPx, readXml,
 * getVersionTable and showToastThrottled are AxiomUtils' own; the duration text is
 * CommonUtils2's ("1h5min3s").
 */
public abstract class CommonUtils3 extends AxiomUtils {

    public static String formatDuration(int seconds) {
        return CommonUtils2.formatDuration(seconds);
    }

    public static void showToast(Context context, String message) {
        ToastEx.INSTANCE.show(context, message);
    }
}

/*
 * Static helpers shared across screens. They convert dp to pixels and parse XML through one lazily
 * built Persister. They also reach the firmware version table singleton and throttle toasts,
 * keeping the last message and its time in static fields.
 */
package app.util4;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.hikvision.hikconnect.axiom2.http.bean.OBLATIXNetworkCap;
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp;
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp;

import hik.common.os.commonwidget.toast.ToastEx;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

public abstract class AxiomUtils {
    public static Persister xmlSerializer;
    public static OBLATIXNetworkCap oblatixNetworkCap;
    public static HostConfigCapResp hostConfigCap;
    public static NetworkCapResp networkCap;
    public static long lastToastTime;
    public static String lastToastMessage;

    public static int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 5 dp at
        // density 2.75 is 13.75, plus 0.5 is 14.25, which gives 14.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static Object readXml(String xml, Class type) throws Exception {
        // The Persister is built once under the class lock, then reused for every read; parse
        // errors reach the caller as the declared Exception.
        synchronized (AxiomUtils.class) {
            if (xmlSerializer == null) {
                xmlSerializer = new Persister(new AnnotationStrategy());
            }
        }
        return xmlSerializer.read(type, xml);
    }

    public static FirmwareVersionTable getVersionTable() {
        // The same single instance that FirmwareVersionTable.getInstance returns, taken from the
        // shared Lazy.
        return (FirmwareVersionTable) FirmwareVersionTable.lazyInstance.getValue();
    }

    // Skips the toast when the same message was shown less than 1.5 s ago
    public static void showToastThrottled(Context context, String message) {
        // A null context or empty message shows nothing and leaves the stored time and text
        // unchanged. Example: "Saved" at 0 ms shows, and "Saved" at 900 ms is skipped. "Failed" at
        // 900 ms, or "Saved" at 1500 ms, shows and becomes the new last message.
        if (context != null && !TextUtils.isEmpty(message)
                && (SystemClock.elapsedRealtime() - lastToastTime >= 1500L || !TextUtils.equals(lastToastMessage, message))) {
            ToastEx.INSTANCE.show(context, message);
            // The time and text are recorded after showing, so the next call is compared against
            // this toast.
            lastToastTime = SystemClock.elapsedRealtime();
            lastToastMessage = message;
        }
    }
}

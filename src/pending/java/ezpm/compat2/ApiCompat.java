/*
 * Static helpers for newer platform APIs: a version number, and factories for a notification
 * progress style, a multi-resolution image reader and a BackEvent taking an extra long argument.
 */
package ezpm.compat2;

import android.app.Notification;
import android.hardware.camera2.MultiResolutionImageReader;
import android.hardware.camera2.params.MultiResolutionStreamInfo;
import android.os.Build;
import android.window.BackEvent;

import java.util.Collection;

public abstract class ApiCompat {
    public static int getSdkVersion() {
        // Below API 36 the SDK level is scaled by 100000, so API 34 gives 3400000; from 36 on
        // SDK_INT_FULL is returned as is.
        return Build.VERSION.SDK_INT < 36
                ? Build.VERSION.SDK_INT * 100000
                : Build.VERSION.SDK_INT_FULL;
    }


    public static Notification.ProgressStyle createProgressStyle() {
        return new Notification.ProgressStyle();
    }

    public static MultiResolutionImageReader createMultiResolutionImageReader(Collection<MultiResolutionStreamInfo> collection, int i, int i2, long j) {
        return new MultiResolutionImageReader(collection, i, i2, j);
    }

    public static BackEvent createBackEvent(float f, float f2, float f3, int i, long j) {
        return new BackEvent(f, f2, f3, i, j);
    }
}

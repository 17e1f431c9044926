/*
 * Completes a window snapshot after PixelCopy finishes writing into the bitmap. It lists the
 * activity's windows through the DstRule held by WindowCacheHolder's shared dispatcher and paints
 * them over the bitmap. It then scales the bitmap by scale and posts the result to a view for
 * delivery to a ScreenshotCallback. The MultiCallback supplies that callback as firstArg and the
 * view as secondArg.
 */
package app.window.snapshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.PixelCopy;
import android.view.View;
import android.view.WindowManager;

import app.device.callbacks.MultiCallback;
import app.dispatch11.DispatchRunnable;
import ezpm.dispatch11.ScreenshotCallback;
import app.log.Logger2;
import app.windowlist.DstRule;
import ezpm.packages.CommonUtils2;
import ezpm.dispatch23.TaskDispatcher;

import java.util.ArrayList;
import java.util.List;

public final class WindowSnapshotCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final Activity activity;
    public final Bitmap bitmap;
    public final MultiCallback callbackHolder;
    public final float scale;

    public WindowSnapshotCopyListener(Activity activity, Bitmap bitmap, MultiCallback multiCallback, float f) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.callbackHolder = multiCallback;
        this.scale = f;
    }

    @Override
    public final void onPixelCopyFinished(int i) {
        Activity activity = this.activity;
        // Only result 0 (PixelCopy.SUCCESS) continues. On any other result nothing is posted, so
        // the callback is not called from here.
        if (i == 0) {
            DstRule rule = (DstRule) WindowCacheHolder.DEFAULT_CACHE.target;
            List<WindowInfo2> windows;
            try {
                // A failure while listing windows is logged and treated as no extra windows, so
                // the copied bitmap is still delivered.
                windows = rule.listWindows(activity);
            } catch (Exception e) {
                Logger2.e("WindowManagerShadow", e);
                windows = new ArrayList<>();
            }
            if (!windows.isEmpty()) {
                try {
                    Canvas canvas = new Canvas(this.bitmap);
                    // Draw the other windows first, then dim and draw dim-behind windows on top.
                    for (WindowInfo2 windowInfo : windows) {
                        if ((windowInfo.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) == 0) {
                            TaskDispatcher.drawViewClipped(canvas, windowInfo);
                        }
                    }
                    for (WindowInfo2 windowInfo2 : windows) {
                        // Windows with WindowManager.LayoutParams.FLAG_DIM_BEHIND set.
                        if ((windowInfo2.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                            // Alpha is dimAmount scaled to 0-255 and truncated, so 0.6f gives 153.
                            // The black fill darkens everything drawn so far before the window
                            // itself is drawn on top.
                            canvas.drawColor(Color.argb((int) (windowInfo2.params.dimAmount * 255.0f), 0, 0, 0));
                            TaskDispatcher.drawViewClipped(canvas, windowInfo2);
                        }
                    }
                } catch (Exception e) {
                    // A drawing failure is logged, and the partly drawn bitmap is still scaled and
                    // posted.
                    Logger2.e("WindowHelper", e);
                }
            }
            MultiCallback multiCallback = this.callbackHolder;
            ((View) multiCallback.secondArg).post(new DispatchRunnable(0, (ScreenshotCallback) multiCallback.firstArg, CommonUtils2.scaleBitmap(this.bitmap, this.scale)));
        }
    }
}

/*
 * Opens the shared camera driver on the given surface and, once that succeeds, makes sure the
 * activity has a capture handler.
 */
package app.qrcode;

import android.view.SurfaceHolder;

import com.hikvision.hikconnect.axiom2.add.qrcode.CaptureHandler;
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.BaseQrCodeActivity;
import ezpm.qrcode.camera.CameraManager2;

public final class SurfaceCallbackTask implements Runnable {

    public final int mode;
    public final SurfaceHolder holder;
    /**
     * The activity whose captureHandler field is filled in after the camera opens.
     */
    public final BaseQrCodeActivity activity;

    public SurfaceCallbackTask(SurfaceHolder holder, BaseQrCodeActivity activity, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                BaseQrCodeActivity activity = this.activity;
                SurfaceHolder holder = this.holder;
                try {
                    // Any exception while opening the driver ends the run at once, leaving the
                    // activity's capture handler untouched.
                    CameraManager2.instance.openDriver(holder);
                } catch (Exception e) {
                    return;
                }
                // A handler is created only when none exists, so running the task again after a
                // success keeps the existing one.
                if (activity.captureHandler == null) {
                    activity.captureHandler = new CaptureHandler(activity);
                    break;
                }
                break;
            }
            default: {
                BaseQrCodeActivity activity = this.activity;
                SurfaceHolder holder = this.holder;
                try {
                    CameraManager2.instance.openDriver(holder);
                } catch (Exception e) {
                    return;
                }
                if (activity.captureHandler == null) {
                    activity.captureHandler = new CaptureHandler(activity);
                    break;
                }
                break;
            }
        }
    }
}

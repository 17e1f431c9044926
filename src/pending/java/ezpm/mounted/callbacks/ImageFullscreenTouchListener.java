/*
 * Routes a view's touch events, together with a shared ScaleGestureDetector, to one of two static
 * handlers. The activity constructor sets kind to 0 and leads to
 * ImageFullscreenActivity.handleImageTouch. The camera constructor sets kind to 1 and leads to
 * CameraManager.handleTouch. The handler's boolean is returned unchanged from onTouch, so the
 * handler decides whether the event counts as consumed.
 */
package ezpm.mounted.callbacks;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import hik.common.os.axalarmmodule.add.mounted.ImageFullscreenActivity;
import hik.common.os.hcc.qrcode.camera.CameraManager;

/**
 * Forwards touch events to either an ImageFullscreenActivity (kind 0) or a CameraManager (kind 1).
 */
public final class ImageFullscreenTouchListener implements View.OnTouchListener {
    /**
     * Fixed by the constructor that was called and must match the runtime type held in target, or
     * the cast in onTouch throws ClassCastException.
     */
    public final int kind;

    public final ScaleGestureDetector scaleDetector;
    public final Object target;

    public ImageFullscreenTouchListener(ScaleGestureDetector scaleDetector, ImageFullscreenActivity activity) {
        this.kind = 0;
        this.scaleDetector = scaleDetector;
        this.target = activity;
    }

    public ImageFullscreenTouchListener(CameraManager cameraManager, ScaleGestureDetector scaleDetector) {
        this.kind = 1;
        this.target = cameraManager;
        this.scaleDetector = scaleDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (kind) {
            case 0:
                ImageFullscreenActivity activityTarget = (ImageFullscreenActivity) this.target;
                return ImageFullscreenActivity.handleImageTouch(scaleDetector, activityTarget, view, event);
            // Any kind other than 0 lands here, and only the second constructor sets such a value,
            // so the cast to CameraManager holds.
            default: {
                CameraManager cameraTarget = (CameraManager) this.target;
                return CameraManager.handleTouch(cameraTarget, scaleDetector, view, event);
            }
        }
    }
}

/*
 * Routes crop-view events and playback-control calls to a UCropActivity. When loading finishes, k
 * fades in, w stops taking clicks, j is cleared and the options menu is invalidated so it is
 * rebuilt. An error hands the exception to g2 and closes the activity, and progress and angle
 * updates fill optional text labels. The PlaybackController calls drive the activity's
 * GestureCropImageView l, and mode changes behaviour only in setVolume.
 */
package ezpm.crop;

import android.graphics.RectF;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

import ezpm.cropview.CropCallback;
import app.playback.control.PlaybackController;

import java.util.Locale;

public final class CropActivityCallback implements CropCallback, PlaybackController {

    public final int mode;
    public final UCropActivity activity;

    public CropActivityCallback(UCropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // app.playback.control.PlaybackController
    public void reset() {
        // Both branches re-fit the image to its crop bounds, so mode has no effect here.
        switch (mode) {
            case 1:
                this.activity.l.setImageToWrapCropBounds(true);
                return;
            default:
                this.activity.l.setImageToWrapCropBounds(true);
                return;
        }
    }

    @Override // ezpm.cropview.CropCallback
    public void onLoadFinished() {
        UCropActivity uCropActivity = activity;
        // ViewPropertyAnimator starts on its own, so this fade to full opacity over 300 ms needs
        // no start call.
        uCropActivity.k.animate().alpha(1f).setDuration(300).setInterpolator(new AccelerateInterpolator());
        uCropActivity.w.setClickable(false);
        uCropActivity.j = false;
        uCropActivity.supportInvalidateOptionsMenu();
    }

    @Override // ezpm.cropview.CropCallback
    public void onError(Exception e) {
        // g2 receives the exception before finish, so it runs while the activity is still alive.
        activity.g2(e);
        this.activity.finish();
    }

    @Override // ezpm.cropview.CropCallback
    public void onProgress(float progress) {
        UCropActivity uCropActivity = activity;
        TextView textView = uCropActivity.v;
        if (textView != null) {
            // The value is treated as a fraction and truncated: 0.456 becomes (int) 45.6 = 45,
            // shown as "45%". A null label skips the update.
            textView.setText(String.format(Locale.getDefault(), "%d%%", (int) (progress * 100.0f)));
        }
    }

    @Override // app.playback.control.PlaybackController
    public void release() {
        // Both branches call e on l, so mode has no effect here.
        switch (this.mode) {
            case 1:
                this.activity.l.e();
                return;
            default:
                this.activity.l.e();
                return;
        }
    }

    @Override // ezpm.cropview.CropCallback
    public void onAngleChanged(float angle) {
        UCropActivity uCropActivity = activity;
        TextView textView = uCropActivity.u;
        if (textView != null) {
            // One decimal in the default locale, so 12.34 shows as 12.3°, and some locales show a
            // comma instead.
            textView.setText(String.format(Locale.getDefault(), "%.1f°", angle));
        }
    }

    @Override // app.playback.control.PlaybackController
    public void setVolume(float delta) {
        switch (mode) {
            case 1:
                // Mode 1 passes the delta, scaled down by 42, straight to g.
                this.activity.l.g(delta / 42.0f);
                return;
            default:
                // Zoom in or out in proportion to the scroll delta.
                UCropActivity uCropActivity = activity;
                if (delta > 0.0f) {
                    GestureCropImageView gestureCropImageView = uCropActivity.l;
                    float currentScale = gestureCropImageView.getCurrentScale();
                    // The step is the scale range divided by 15000. Example: max 10 and min 1 give
                    // 0.0006, so a delta of 100 moves the scale from 2 to 2.06.
                    float scaleStep = (uCropActivity.l.getMaxScale() - uCropActivity.l.getMinScale()) / 15000.0f;
                    float scaleDelta = scaleStep * delta;
                    float targetScale = currentScale + scaleDelta;
                    RectF rectF = gestureCropImageView.r;
                    // The positive branch passes an absolute target scale to i, centred on r.
                    gestureCropImageView.i(targetScale, rectF.centerX(), rectF.centerY());
                } else {
                    GestureCropImageView gestureCropImageView2 = uCropActivity.l;
                    float currentScale2 = gestureCropImageView2.getCurrentScale();
                    float scaleStep2 = (uCropActivity.l.getMaxScale() - uCropActivity.l.getMinScale()) / 15000.0f;
                    float scaleDelta2 = scaleStep2 * delta;
                    float targetScale2 = currentScale2 + scaleDelta2;
                    RectF rectF = gestureCropImageView2.r;
                    float centerX = rectF.centerX();
                    float centerY = rectF.centerY();
                    // When zooming out, the target is applied only if it stays at or above the
                    // minimum scale; otherwise nothing happens.
                    if (targetScale2 >= gestureCropImageView2.getMinScale()) {
                        // h takes a ratio rather than an absolute scale. Example: current 2 and
                        // delta -100 give a target of 1.94, so the factor is 0.97.
                        float scaleFactor = targetScale2 / gestureCropImageView2.getCurrentScale();
                        gestureCropImageView2.h(scaleFactor, centerX, centerY);
                    }
                }
                return;
        }
    }
}

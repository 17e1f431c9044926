/*
 * Crop-view callback for a UCropFragment, shared through one static instance. Progress and angle
 * updates are ignored.
 */
package ezpm.crop;

import android.content.Intent;
import android.view.animation.AccelerateInterpolator;

import com.yalantis.ucrop.UCropFragment;

import ezpm.cropview.CropCallback;

public final class CropFragmentCallback implements CropCallback {

    /**
     * This is held as an Object and cast to UCropFragment in onLoadFinished, so it must hold one
     * before that call.
     */
    public Object fragment;
    public static final CropFragmentCallback instance;

    static {
        instance = new CropFragmentCallback();
    }

    @Override // ezpm.cropview.CropCallback
    public void onLoadFinished() {
        UCropFragment uCropFragment = (UCropFragment) fragment;
        // Fades d to full opacity over 300 ms with an accelerating curve.
        uCropFragment.d.animate().alpha(1f).setDuration(300).setInterpolator(new AccelerateInterpolator());
        throw null;
    }

    @Override // ezpm.cropview.CropCallback
    public void onError(Exception e) {
        new Intent().putExtra("com.yalantis.ucrop.Error", e);
        throw null;
    }

    /**
     * Progress and angle events have no effect on this callback.
     */
    @Override // ezpm.cropview.CropCallback
    public void onProgress(float f) {
    }

    @Override // ezpm.cropview.CropCallback
    public void onAngleChanged(float f) {
    }
}

/*
 * Passes the negated current angle of the activity's crop view to g, then re-fits the image to the
 * crop bounds so it covers them.
 */
package ezpm.crop;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;

public final class RotateLeftClickListener implements View.OnClickListener {

    public final UCropActivity activity;

    public RotateLeftClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        UCropActivity uCropActivity = activity;
        GestureCropImageView gestureCropImageView = uCropActivity.l;
        // The angle is read at click time. Example: a current angle of 30 passes -30.
        gestureCropImageView.g(-gestureCropImageView.getCurrentAngle());
        activity.l.setImageToWrapCropBounds(true);
    }
}

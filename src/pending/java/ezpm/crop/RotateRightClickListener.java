/*
 * Passes 90 to g on the activity's crop view, then re-fits the image to the crop bounds.
 */
package ezpm.crop;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public final class RotateRightClickListener implements View.OnClickListener {

    public final UCropActivity activity;

    public RotateRightClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        UCropActivity uCropActivity = activity;
        // The fixed 90 does not depend on the current angle, unlike the negated angle in
        // RotateLeftClickListener.
        uCropActivity.l.g(90);
        activity.l.setImageToWrapCropBounds(true);
    }
}

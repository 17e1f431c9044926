/*
 * Handles a click on an aspect-ratio option. The option's first child holds a ratio in d, which is
 * passed to the activity's crop view, and the image is then re-fitted to the crop bounds. Clicking
 * the option that is already selected swaps the two sides of its ratio first. Clicking an
 * unselected option moves the selection in the activity's list t to it.
 */
package ezpm.crop;

import android.view.View;
import android.view.ViewGroup;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.CropImageView;
import com.yalantis.ucrop.view.widget.AspectRatioTextView;

import java.util.Iterator;

public final class AspectRatioClickListener implements View.OnClickListener {

    public final UCropActivity activity;

    public AspectRatioClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        UCropActivity uCropActivity = activity;
        CropImageView cropImageView = uCropActivity.l;
        ViewGroup viewGroup = (ViewGroup) v;
        AspectRatioTextView aspectRatioTextView = (AspectRatioTextView) viewGroup.getChildAt(0);
        if (v.isSelected()) {
            AspectRatioTextView aspectRatioTextView2 = (AspectRatioTextView) aspectRatioTextView;
            // A ratio of 0 is left as it is, which avoids dividing new sides for it; c() still
            // runs either way.
            if (aspectRatioTextView2.d != 0.0f) {
                // Swap the two sides of the ratio and recompute it.
                float oldVal = aspectRatioTextView2.f;
                float newVal = aspectRatioTextView2.f = aspectRatioTextView2.g;
                aspectRatioTextView2.g = oldVal;
                // Example: with f = 4 and g = 3, the result is f = 3, g = 4 and d = 3 / 4 = 0.75.
                aspectRatioTextView2.d = newVal / oldVal;
            }
            aspectRatioTextView2.c();
        }
        // This reads d after any swap, so the crop view gets the flipped ratio.
        float targetAspectRatio = aspectRatioTextView.d;
        cropImageView.setTargetAspectRatio(targetAspectRatio);
        activity.l.setImageToWrapCropBounds(true);
        // The selection changes only after the ratio is applied; every view in t is deselected
        // except v.
        if (!v.isSelected()) {
            Iterator iterator = activity.t.iterator();
            while (iterator.hasNext()) {
                View view = (ViewGroup) iterator.next();
                view.setSelected(view == v);
            }
        }
    }
}

/*
 * Deferred layout work for FeedbackActivity, chosen by classId. Kind 0 sizes the picture preview
 * to full width, with a height derived from the real screen width. Any other kind hides the clear
 * icon of the contact field. It reads and writes the activity's views directly, so those views
 * must already exist when run executes.
 */
package app.feedback;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import hik.business.os.convergence.feature.me.feedback.FeedbackActivity;

public final class FeedbackLayoutTask implements Runnable {

    public final int classId;
    public final FeedbackActivity activity;

    public FeedbackLayoutTask(FeedbackActivity feedbackActivity, int i) {
        this.classId = i;
        this.activity = feedbackActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.classId;
        FeedbackActivity feedbackActivity = this.activity;
        switch (i) {
            case 0:
                Bitmap bitmap = FeedbackActivity.previewBitmap;
                // getRealSize reports the full display size without subtracting window
                // decorations, so the height does not change with status or navigation bars.
                Display defaultDisplay = ((WindowManager) feedbackActivity.getSystemService("window")).getDefaultDisplay();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                // Preview height is a fixed fraction of the screen width.
                float f = point.x * 0.56266665f;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) feedbackActivity.picPreview.getLayoutParams();
                // For a 1080-pixel-wide screen, 1080 × 0.56266665 ≈ 607.68, which the cast
                // truncates to 607 pixels.
                layoutParams.height = (int) f;
                // -1 is MATCH_PARENT, so the preview spans its parent's width.
                layoutParams.width = -1;
                // Assigning the params back is what makes the view apply the new size and request
                // a fresh layout.
                feedbackActivity.picPreview.setLayoutParams(layoutParams);
                return;
            default:
                feedbackActivity.contactEdit.setClearIconVisible(false);
                return;
        }
    }
}

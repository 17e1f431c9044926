/*
 * Passes the id of a clicked, unselected view to the activity's h2; clicks on a selected view do
 * nothing.
 */
package ezpm.crop;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public final class FormatClickListener implements View.OnClickListener {

    public final UCropActivity activity;

    public FormatClickListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        if (!v.isSelected()) {
            int id = v.getId();
            activity.h2(id);
        }
    }
}

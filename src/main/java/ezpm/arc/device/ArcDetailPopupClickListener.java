/*
 * Opens the call popup or the email popup for a contact field the user tapped on the ARC detail
 * screen. Mode 0 stores the tapped view as activity.placeholderView and shows callPopup. Any other
 * mode stores it as placeholderView2 and shows emailPopup. ArcDetailContactActionListener later
 * reads the number or address from whichever view was stored.
 */
package ezpm.arc.device;

import android.view.View;
import android.widget.TextView;

import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
import ezpm.util6.CommonUtils2;

public final class ArcDetailPopupClickListener implements View.OnClickListener {
    public final int mode;
    public final ArcDetailActivity activity;
    public final TextView anchor;

    public ArcDetailPopupClickListener(ArcDetailActivity activity, TextView anchor, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.anchor = anchor;
    }

    @Override public final void onClick(View v) {
        int mode = this.mode;
        ArcDetailActivity activity = this.activity;
        TextView anchor = this.anchor;

        switch (mode) {
            case 0: {
                // This must be set before the popup appears, because the selection handler reads
                // its text from this view.
                activity.placeholderView = anchor;
                // populateItems(-1) rebuilds the rows with none marked, so each opening starts with no
                // row selected.
                activity.callPopup.populateItems(-1);

                View rootView = activity.getRootView();
                // Gravity 0x50 (Gravity.BOTTOM) places the popup at the bottom of the root view.
                // The y offset raises it by the navigation bar height so the bar does not cover
                // it.
                activity.callPopup.showAtLocation(rootView, 0x50, 0, CommonUtils2.getNavigationBarHeight());
                return;
            }
            default: {
                activity.placeholderView2 = anchor;
                activity.emailPopup.populateItems(-1);

                View rootView = activity.getRootView();
                activity.emailPopup.showAtLocation(rootView, 0x50, 0, CommonUtils2.getNavigationBarHeight());
                return;
            }
        }
    }
}

package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root LinearLayout and titleText, and getRoot returns the root.
 */
public final class DialogCustomBottomSheetBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final TextView titleText;

    public DialogCustomBottomSheetBinding(LinearLayout rootLayout, LinearLayout bodyLayout, TextView titleText,
            TextView cancelText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}

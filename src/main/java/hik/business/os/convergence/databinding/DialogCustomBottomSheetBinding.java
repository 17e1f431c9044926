package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * Keeps the root LinearLayout, the title (as titleText and titleTv), the list of rows and the
 * cancel button; getRoot returns the root.
 */
public final class DialogCustomBottomSheetBinding implements ViewBinding {
    public final LinearLayout rootLayout;

    public final TextView titleText;

    /** The title: titleText under the name the dialog reads. */
    public final TextView titleTv;

    /** The rows of the sheet: bodyLayout. */
    public final LinearLayout listLayout;

    /** The cancel button: cancelText. */
    public final TextView cancel;

    public DialogCustomBottomSheetBinding(LinearLayout rootLayout, LinearLayout bodyLayout, TextView titleText,
            TextView cancelText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.titleTv = titleText;
        this.listLayout = bodyLayout;
        this.cancel = cancelText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static DialogCustomBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_custom_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCustomBottomSheetBinding bind(View rootView) {
        LinearLayout listLayout = ViewBindings.findChildViewById(rootView, R.id.list_layout);
        TextView titleTv = ViewBindings.findChildViewById(rootView, R.id.title_tv);
        TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
        return new DialogCustomBottomSheetBinding((LinearLayout) rootView, listLayout, titleTv, cancel);
    }
}

package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.ClearEditText;

/**
 * Keeps the root LinearLayout and the ClearEditText, and getRoot returns the root.
 */
public final class DialogArcAccountNumberInputBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    public final ClearEditText inputText;

    public DialogArcAccountNumberInputBinding(LinearLayout rootLayout, ClearEditText inputText, LinearLayout tipLayout,
            ImageView warningImage, Button confirmBtn) {
        this.rootLayout = rootLayout;
        this.inputText = inputText;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}

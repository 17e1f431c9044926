/*
 * Holds a LinearLayout root given by the caller and returns it from getRoot; no child views are
 * bound.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class PartnerProUpgradeSuccessLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;

    public PartnerProUpgradeSuccessLayoutBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}

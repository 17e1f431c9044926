package hik.pm.business.switches.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import hik.pm.business.switches.R;

/**
 * The binding of the switch detail screen's empty-state include (binding.emptyView), written from
 * its reader, SwitchDetailActivity.initPageStatus, which shows and hides its statusLayout.
 */
public final class BusinessSwEmptyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View statusLayout;

    private BusinessSwEmptyViewBinding(@NonNull View rootView, @NonNull View statusLayout) {
        this.rootView = rootView;
        this.statusLayout = statusLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds the included layout's root; its statusLayout may be the root itself.
     */
    @NonNull
    public static BusinessSwEmptyViewBinding bind(@NonNull View rootView) {
        return new BusinessSwEmptyViewBinding(rootView, rootView.findViewById(R.id.statusLayout));
    }
}

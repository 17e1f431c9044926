/*
 * Binds the item_velra_vio_config_tabs layout. inflate creates the view tree, bind looks up the
 * two LinearLayout entries by ID, and the binding exposes both entries alongside the root.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * ItemVelraVioConfigTabsBinding: the two batch configuration entries (permissions and validity
 * time).
 */
public final class ItemVelraVioConfigTabsBinding implements ViewBinding {

    private final View rootView;

    public final LinearLayout permissionConfigLayout;

    public final LinearLayout timeConfigLayout;

    /**
     * Fields are assigned straight from the arguments; bind is the caller here and supplies the
     * layouts it looked up.
     */
    public ItemVelraVioConfigTabsBinding(View rootView, LinearLayout permissionConfigLayout,
            LinearLayout timeConfigLayout) {
        this.rootView = rootView;
        this.permissionConfigLayout = permissionConfigLayout;
        this.timeConfigLayout = timeConfigLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemVelraVioConfigTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can use it for layout params, but never lets the inflater
        // attach; addView attaches only on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_velra_vio_config_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemVelraVioConfigTabsBinding bind(View rootView) {
        // Neither lookup is null-checked, so a layout lacking either ID yields a binding with a
        // null field rather than an exception.
        LinearLayout permissionConfigLayout = ViewBindings.findChildViewById(rootView, R.id.permission_config_layout);
        LinearLayout timeConfigLayout = ViewBindings.findChildViewById(rootView, R.id.time_config_layout);
        return new ItemVelraVioConfigTabsBinding(rootView, permissionConfigLayout, timeConfigLayout);
    }
}

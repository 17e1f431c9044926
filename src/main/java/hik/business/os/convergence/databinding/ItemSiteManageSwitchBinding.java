/*
 * Holds the views of the item_site_manage_switch layout. inflate builds the layout, bind looks up
 * the switch by ID, and the resulting object gives callers the root and the switch.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * ItemSiteManageSwitchBinding: the site-management switch row.
 */
public final class ItemSiteManageSwitchBinding implements ViewBinding {

    private final View rootView;

    public final SwitchCompat siteManageSwitch;

    public ItemSiteManageSwitchBinding(View rootView, SwitchCompat siteManageSwitch) {
        this.rootView = rootView;
        this.siteManageSwitch = siteManageSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent with no attaching, so the inflated root gets no layout params from a
     * parent.
     */
    public static ItemSiteManageSwitchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemSiteManageSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned root stays the layout's own view; when
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_site_manage_switch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemSiteManageSwitchBinding bind(View rootView) {
        // The lookup searches rootView's subtree, and its result is stored as is, so the field is
        // null if the layout lacks this ID.
        SwitchCompat siteManageSwitch = ViewBindings.findChildViewById(rootView, R.id.site_manage_switch);
        return new ItemSiteManageSwitchBinding(rootView, siteManageSwitch);
    }
}

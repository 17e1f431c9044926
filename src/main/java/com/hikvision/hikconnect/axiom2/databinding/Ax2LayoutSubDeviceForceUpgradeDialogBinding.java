/*
 * Binds the sub-device force-upgrade dialog layout, holding two plain views and one RecyclerView
 * found by id under the root. Either inflate overload loads the layout and passes its root to
 * bind. bind resolves the ids in sequence and constructs the binding only when all three exist;
 * otherwise it throws with the name of the missing one.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout ax2_layout_sub_device_force_upgrade_dialog: the views its screen reads, each found by its id.
 */
public final class Ax2LayoutSubDeviceForceUpgradeDialogBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View b;
    @NonNull
    public final View c;
    /**
     * The only field with a specific type, so callers can set an adapter or layout manager on it
     * directly without a cast.
     */
    @NonNull
    public final RecyclerView d;

    private Ax2LayoutSubDeviceForceUpgradeDialogBinding(@NonNull View rootView,
            @NonNull View b,
            @NonNull View c,
            @NonNull RecyclerView d) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static Ax2LayoutSubDeviceForceUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Ax2LayoutSubDeviceForceUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params; false here keeps the returned view as the
        // layout root rather than the parent.
        View root = inflater.inflate(R.layout.ax2_layout_sub_device_force_upgrade_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static Ax2LayoutSubDeviceForceUpgradeDialogBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it still identifies the id that failed.
        int id;
        missingId: {
            id = R.id.b;
            View b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.c;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.d;
            // The generic lookup is cast to RecyclerView by this assignment, so a view of another
            // type under this id fails with a ClassCastException rather than yielding null.
            RecyclerView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            return new Ax2LayoutSubDeviceForceUpgradeDialogBinding(rootView, b, c, d);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the cloud-push settings layout, holding a content container, a RecyclerView and a save
 * control. The inflate overloads load the layout and call bind, which looks the three ids up under
 * the root in order. It builds the binding when all three exist and otherwise throws with the name
 * of the first one missing.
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
 * View binding of layout fragment_cloud_push_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentCloudPushAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final RecyclerView rvCloud;
    /**
     * Typed as View, so text-specific methods need a cast, while click and visibility calls do
     * not.
     */
    @NonNull
    public final View tvSave;

    /**
     * Private; reached only from bind, once all three views are found.
     */
    private FragmentCloudPushAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View contentLayout,
            @NonNull RecyclerView rvCloud,
            @NonNull View tvSave) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.rvCloud = rvCloud;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCloudPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Requires a non-null parent whenever attachToParent is true, because the root is then added
     * to it.
     */
    @NonNull
    public static FragmentCloudPushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_cloud_push_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentCloudPushAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // First of three lookups; each assigns id before searching, so the throw below can
            // name whichever lookup failed.
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.rv_cloud;
            RecyclerView rvCloud = ViewBindings.findChildViewById(rootView, id);
            if (rvCloud == null) {
                break missingId;
            }
            id = R.id.tv_save;
            View tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            // Reached only when all three lookups returned non-null views.
            return new FragmentCloudPushAxiom2ComponentBinding(rootView, contentLayout, rvCloud, tvSave);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

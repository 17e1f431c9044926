/*
 * Wraps a settings screen's view tree and resolves three ids, a save control, a RecyclerView and
 * the title bar, into public fields. The inflate overloads create the tree and pass its root to
 * bind; the private constructor runs only after all three lookups succeed.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_user_permission_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityUserPermissionSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * btnSave is a plain View, so only View methods such as click listeners apply without a cast.
     */
    @NonNull
    public final View btnSave;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TitleBar titleBar;

    private ActivityUserPermissionSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnSave,
            @NonNull RecyclerView recyclerView,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.recyclerView = recyclerView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserPermissionSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserPermissionSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; with attachToParent true the parent must be non-null for the
        // addView below.
        View root = inflater.inflate(R.layout.activity_user_permission_setting_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityUserPermissionSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Search order is btn_save, recycler_view, title_bar; the first one absent decides the
            // error message.
            id = R.id.btn_save;
            View btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityUserPermissionSettingAxiom2ComponentBinding(rootView, btnSave, recyclerView, titleBar);
        }
        // getResourceName turns the int id into its package:type/entry name, so the message names
        // the missing view by resource name rather than by number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Builds a ViewBinding for R.layout.activity_http_host_axiom2_component. inflate creates the tree,
 * may add it to a parent, and passes the root to bind. bind finds five child views by id in a
 * fixed order and constructs the binding only when all five exist. Otherwise it throws
 * NullPointerException naming the first id it could not find.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_http_host_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityHttpHostAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Held as a plain View, like btnSave and lyOperate, so any view class under this id binds and
     * only View methods are reachable without a cast.
     */
    @NonNull
    public final View btnRestore;
    @NonNull
    public final View btnSave;
    /**
     * The list_view lookup casts to ListView, so a view of another class under that id throws
     * ClassCastException inside bind.
     */
    @NonNull
    public final ListView listView;
    @NonNull
    public final View lyOperate;
    @NonNull
    public final TitleBar titleBar;

    private ActivityHttpHostAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View btnRestore,
            @NonNull View btnSave,
            @NonNull ListView listView,
            @NonNull View lyOperate,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.btnRestore = btnRestore;
        this.btnSave = btnSave;
        this.listView = listView;
        this.lyOperate = lyOperate;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the layout root, not the parent given to inflate.
        return rootView;
    }

    @NonNull
    public static ActivityHttpHostAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching. The caller adds getRoot() to its own
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHttpHostAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for LayoutParams; attaching is done by hand below so that bind
        // receives the layout root.
        View root = inflater.inflate(R.layout.activity_http_host_axiom2_component, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityHttpHostAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is assigned before every possible break, which lets the throw after the block read
        // it.
        int id;
        missingId: {
            id = R.id.btn_restore;
            View btnRestore = ViewBindings.findChildViewById(rootView, id);
            if (btnRestore == null) {
                break missingId;
            }
            id = R.id.btn_save;
            View btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }
            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }
            id = R.id.ly_operate;
            View lyOperate = ViewBindings.findChildViewById(rootView, id);
            if (lyOperate == null) {
                break missingId;
            }
            id = R.id.title_bar;
            // title_bar is one R.id constant shared with the other bindings in this package, but
            // the lookup searches only below this rootView.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityHttpHostAxiom2ComponentBinding(rootView, btnRestore, btnSave, listView, lyOperate, titleBar);
        }
        // Example: if ly_operate is absent, the btn_restore, btn_save and list_view lookups
        // succeed. The fourth lookup breaks with id set to R.id.ly_operate, and the message ends
        // in id/ly_operate. The title_bar lookup never runs.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the area-link list dialog: close and confirm controls, a RecyclerView list, two header
 * views and a title text. The inflate overloads load the layout and delegate to bind, which
 * resolves six ids beneath the root in declaration order. The first id that resolves to null
 * aborts the sequence and becomes the exception message, so a returned binding never holds a null
 * view.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout dialog_area_link_list_axiom2_component: the views its screen reads, each found by its id.
 */
public final class DialogAreaLinkListAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * ivClose and ivConfirm are plain View, so only base View operations such as click listeners
     * and visibility are available without a cast.
     */
    @NonNull
    public final View ivClose;
    @NonNull
    public final View ivConfirm;
    @NonNull
    public final RecyclerView rvList;
    @NonNull
    public final View tvChannelName;
    @NonNull
    public final View tvSelect;
    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so the sole path to an instance is bind; the constructor itself performs no checks.
     */
    private DialogAreaLinkListAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View ivClose,
            @NonNull View ivConfirm,
            @NonNull RecyclerView rvList,
            @NonNull View tvChannelName,
            @NonNull View tvSelect,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivConfirm = ivConfirm;
        this.rvList = rvList;
        this.tvChannelName = tvChannelName;
        this.tvSelect = tvSelect;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Returns a detached tree; the caller places getRoot() wherever it is shown.
     */
    @NonNull
    public static DialogAreaLinkListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAreaLinkListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_area_link_list_axiom2_component, parent, false);
        // Attaching after inflating gives the same tree as inflating with true, but keeps root as
        // the layout's own top view for bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static DialogAreaLinkListAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: every break leaves it early and falls to the throw, while the successful
        // path returns from inside, so the throw runs only when a view is missing.
        missingId: {
            id = R.id.iv_close;
            View ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.iv_confirm;
            View ivConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivConfirm == null) {
                break missingId;
            }
            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }
            id = R.id.tv_channel_name;
            // Example: if tv_channel_name is absent, the first three lookups succeed and id
            // becomes tv_channel_name's id. The exception text then ends with its full resource
            // name.
            View tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }
            id = R.id.tv_select;
            View tvSelect = ViewBindings.findChildViewById(rootView, id);
            if (tvSelect == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            return new DialogAreaLinkListAxiom2ComponentBinding(rootView, ivClose, ivConfirm, rvList, tvChannelName, tvSelect, tvTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

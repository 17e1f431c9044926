/*
 * Wraps the inflated holiday list layout and keeps a final reference to each view its screen uses,
 * including the RecyclerView that shows the list. Both inflate overloads hand the layout root to
 * bind, which looks up each id in order and returns an instance only if all are found. If any is
 * missing, bind throws NullPointerException naming the first missing id.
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
 * View binding of layout activity_holiday_manangement_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityHolidayManangementAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View lyAdd;
    @NonNull
    public final View lyContent;
    /**
     * Declared as RecyclerView, so callers can set an adapter and layout manager on it directly
     * without a cast.
     */
    @NonNull
    public final RecyclerView rvChannel;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvAdd;

    /**
     * Private, so instances come only from bind once every view is found; all fields are final.
     */
    private ActivityHolidayManangementAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View lyAdd,
            @NonNull View lyContent,
            @NonNull RecyclerView rvChannel,
            @NonNull TitleBar titleBar,
            @NonNull View tvAdd) {
        this.rootView = rootView;
        this.lyAdd = lyAdd;
        this.lyContent = lyContent;
        this.rvChannel = rvChannel;
        this.titleBar = titleBar;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHolidayManangementAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHolidayManangementAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false so inflate returns the layout root for bind; when attachToParent is
        // true the root is then added to the parent explicitly.
        View root = inflater.inflate(R.layout.activity_holiday_manangement_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityHolidayManangementAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left unchanged on break, which lets the throw below
        // report the missing view.
        int id;
        missingId: {
            id = R.id.ly_add;
            View lyAdd = ViewBindings.findChildViewById(rootView, id);
            if (lyAdd == null) {
                break missingId;
            }
            id = R.id.ly_content;
            View lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }
            id = R.id.rv_channel;
            RecyclerView rvChannel = ViewBindings.findChildViewById(rootView, id);
            if (rvChannel == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_add;
            View tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            // Reached only after all lookups succeed; the views are passed in the constructor's
            // parameter order.
            return new ActivityHolidayManangementAxiom2ComponentBinding(rootView, lyAdd, lyContent, rvChannel, titleBar, tvAdd);
        }
        // Example: if ly_add, ly_content and rv_channel are found but title_bar is absent, id is
        // R.id.title_bar and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

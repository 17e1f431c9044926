/*
 * Holds typed references to six views of one inflated layout. Both inflate paths create the layout
 * and hand its root to bind. bind looks up each id in turn and builds the instance only after all
 * of them are found, so every final field is non-null.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_time_table_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentTimeTableAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View b;
    @NonNull
    public final View contentLayout;
    @NonNull
    public final TextView d;
    @NonNull
    public final View e;
    @NonNull
    public final View imgArrow;
    @NonNull
    public final View receiverView;

    /**
     * Reached only from bind, after all six lookups returned a view.
     */
    private FragmentTimeTableAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View b,
            @NonNull View contentLayout,
            @NonNull TextView d,
            @NonNull View e,
            @NonNull View imgArrow,
            @NonNull View receiverView) {
        this.rootView = rootView;
        this.b = b;
        this.contentLayout = contentLayout;
        this.d = d;
        this.e = e;
        this.imgArrow = imgArrow;
        this.receiverView = receiverView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTimeTableAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes
        // until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTimeTableAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends its LayoutParams type while attachToRoot stays false; the root is added
        // explicitly afterwards. With attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_time_table_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentTimeTableAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw can name the lookup that broke out.
        int id;
        missingId: {
            id = R.id.b;
            View b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.content_layout;
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.d;
            // The declared TextView type makes the lookup's result be cast here; a view of another
            // class under this id throws ClassCastException instead of reaching the missing-view
            // error.
            TextView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.e;
            View e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }
            id = R.id.img_arrow;
            View imgArrow = ViewBindings.findChildViewById(rootView, id);
            if (imgArrow == null) {
                break missingId;
            }
            id = R.id.receiver_view;
            View receiverView = ViewBindings.findChildViewById(rootView, id);
            if (receiverView == null) {
                break missingId;
            }
            // Lookup order decides what is reported. If content_layout and receiver_view are both
            // absent, the break happens at content_layout, and only that name appears in the
            // message.
            return new FragmentTimeTableAxiom2ComponentBinding(rootView, b, contentLayout, d, e, imgArrow, receiverView);
        }
        // getResourceName gives the id's full package:id/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

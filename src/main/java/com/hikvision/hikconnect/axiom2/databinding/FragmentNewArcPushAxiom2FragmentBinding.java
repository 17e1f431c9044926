package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_new_arc_push_axiom2_fragment: the views its screen reads, each found by its id.
 */
public final class FragmentNewArcPushAxiom2FragmentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View lyArc1;
    @NonNull
    public final View lyArc2;
    @NonNull
    public final View lyArc3;
    @NonNull
    public final View lyArc4;

    private FragmentNewArcPushAxiom2FragmentBinding(@NonNull View rootView,
            @NonNull View lyArc1,
            @NonNull View lyArc2,
            @NonNull View lyArc3,
            @NonNull View lyArc4) {
        this.rootView = rootView;
        this.lyArc1 = lyArc1;
        this.lyArc2 = lyArc2;
        this.lyArc3 = lyArc3;
        this.lyArc4 = lyArc4;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewArcPushAxiom2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewArcPushAxiom2FragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_new_arc_push_axiom2_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentNewArcPushAxiom2FragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ly_arc1;
            View lyArc1 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc1 == null) {
                break missingId;
            }
            id = R.id.ly_arc2;
            View lyArc2 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc2 == null) {
                break missingId;
            }
            id = R.id.ly_arc3;
            View lyArc3 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc3 == null) {
                break missingId;
            }
            id = R.id.ly_arc4;
            View lyArc4 = ViewBindings.findChildViewById(rootView, id);
            if (lyArc4 == null) {
                break missingId;
            }
            return new FragmentNewArcPushAxiom2FragmentBinding(rootView, lyArc1, lyArc2, lyArc3, lyArc4);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

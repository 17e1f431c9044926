package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout error_layout_axiom2_component, the load-error page that setting screens
 * include (as errorLayout or loadErrorLayout): its root is the view that they show in place of
 * their content, read as errorView by some screens and as rlRoot by others.
 */
public final class ErrorLayoutAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View errorView;
    @NonNull
    public final View rlRoot;

    private ErrorLayoutAxiom2ComponentBinding(@NonNull View rootView, @NonNull View errorView) {
        this.rootView = rootView;
        this.errorView = errorView;
        this.rlRoot = errorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorLayoutAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorLayoutAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.error_layout_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The include's root is the error view itself. */
    @NonNull
    public static ErrorLayoutAxiom2ComponentBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ErrorLayoutAxiom2ComponentBinding(rootView, rootView);
    }
}

/*
 * Gives a screen typed references to layout activity_ext_dev_setting_list_axiom2_component, where
 * one entry, load_error_layout, is held as a nested binding rather than a plain view. inflate
 * passes the inflated root to bind, which looks up dev_option_rv and then load_error_layout, hands
 * the latter to ErrorLayoutAxiom2ComponentBinding.bind, and then looks up title_bar. bind throws
 * naming the first absent id.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

/**
 * View binding of layout activity_ext_dev_setting_list_axiom2_component: the title bar, the option
 * list (devOptionRv) and the included load-error page (loadErrorLayout).
 */
public final class ActivityExtDevSettingListAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RecyclerView devOptionRv;
    /**
     * Holds the object ErrorLayoutAxiom2ComponentBinding.bind returned for the load_error_layout
     * view, not that view itself.
     */
    @NonNull
    public final ErrorLayoutAxiom2ComponentBinding loadErrorLayout;
    @NonNull
    public final TitleBar titleBar;

    private ActivityExtDevSettingListAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull RecyclerView devOptionRv,
            @NonNull ErrorLayoutAxiom2ComponentBinding loadErrorLayout,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.devOptionRv = devOptionRv;
        this.loadErrorLayout = loadErrorLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExtDevSettingListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExtDevSettingListAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, so bind always receives the inflated root; a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ext_dev_setting_list_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityExtDevSettingListAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dev_option_rv;
            RecyclerView devOptionRv = ViewBindings.findChildViewById(rootView, id);
            if (devOptionRv == null) {
                break missingId;
            }
            id = R.id.load_error_layout;
            // Looked up as a plain View because only the nested bind below uses it; the null check
            // here runs before that bind sees the view.
            View loadErrorLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (loadErrorLayoutView == null) {
                break missingId;
            }
            // Runs before title_bar is looked up, so anything this call throws surfaces before a
            // missing title_bar could be reported; the local id is not changed by it.
            ErrorLayoutAxiom2ComponentBinding loadErrorLayout = ErrorLayoutAxiom2ComponentBinding.bind(loadErrorLayoutView);
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityExtDevSettingListAxiom2ComponentBinding(rootView, devOptionRv, loadErrorLayout, titleBar);
        }
        // If dev_option_rv exists but load_error_layout does not, id is R.id.load_error_layout at
        // the break and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

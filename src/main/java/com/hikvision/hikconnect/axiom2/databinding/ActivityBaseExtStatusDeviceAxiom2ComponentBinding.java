/*
 * Binds the layout of an external-status device list: an included error page, a pull-to-refresh
 * RecyclerView and the title bar. inflate creates the tree and hands the root to bind. bind finds
 * each id and, for the included error page, wraps the found view in its own LoadErrorPageBinding.
 * An instance exists only when all three lookups succeed.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import com.hikvision.hikconnect.axiom2.widget.pulltorefresh.PullToRefreshRecyclerView;

/**
 * View binding of layout activity_base_ext_status_device_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityBaseExtStatusDeviceAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * This field holds a binding, not a view. The included page's root is reached through
     * loadError.getRoot(), and its inner views through that binding's own fields.
     */
    @NonNull
    public final LoadErrorPageBinding loadError;
    @NonNull
    public final PullToRefreshRecyclerView settingRv;
    @NonNull
    public final TitleBar titleBar;

    private ActivityBaseExtStatusDeviceAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull LoadErrorPageBinding loadError,
            @NonNull PullToRefreshRecyclerView settingRv,
            @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.loadError = loadError;
        this.settingRv = settingRv;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaseExtStatusDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is returned detached and without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaseExtStatusDeviceAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes this return the layout root itself, which bind must receive. The
        // parent, if given, only supplies LayoutParams here.
        View root = inflater.inflate(R.layout.activity_base_ext_status_device_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityBaseExtStatusDeviceAxiom2ComponentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.load_error;
            // This is the root of the included error-page layout, found under the include's id.
            View loadErrorView = ViewBindings.findChildViewById(rootView, id);
            if (loadErrorView == null) {
                break missingId;
            }
            // The nested bind runs before setting_rv is looked up. Any exception it throws
            // propagates unchanged, and the later lookups never run.
            LoadErrorPageBinding loadError = LoadErrorPageBinding.bind(loadErrorView);
            id = R.id.setting_rv;
            PullToRefreshRecyclerView settingRv = ViewBindings.findChildViewById(rootView, id);
            if (settingRv == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            return new ActivityBaseExtStatusDeviceAxiom2ComponentBinding(rootView, loadError, settingRv, titleBar);
        }
        // For example, if load_error and setting_rv are found but title_bar is not, the message
        // ends with id/title_bar.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

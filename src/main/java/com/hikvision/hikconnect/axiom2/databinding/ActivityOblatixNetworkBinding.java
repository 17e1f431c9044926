/*
 * Keeps typed references to the eighteen views of layout activity_oblatix_network. inflate builds
 * the tree unattached, attaches it to the parent when asked, then calls bind. bind looks up each
 * id in the order the fields are declared and passes all eighteen to the private constructor, or
 * throws at the first id not found. Because lookups stop at the first failure, a layout missing
 * several views reports only the earliest in that order.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_oblatix_network: the views its screen reads, each found by its id.
 */
public final class ActivityOblatixNetworkBinding implements ViewBinding {
    /**
     * Private; reachable only through getRoot and equal to the view passed to bind.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final EditText b;
    @NonNull
    public final View c;
    @NonNull
    public final ImageView d;
    @NonNull
    public final View ezNetTvError;
    @NonNull
    public final View f;
    @NonNull
    public final View g;
    @NonNull
    public final View h;
    @NonNull
    public final View i;
    @NonNull
    public final TextView k;
    @NonNull
    public final TextView l;
    /**
     * This and the other fields typed as plain View offer only View methods without a cast.
     */
    @NonNull
    public final View llOblatixNetworkType;
    @NonNull
    public final View lyPollingEnable;
    @NonNull
    public final View lyPollingRate;
    @NonNull
    public final TextView m;
    @NonNull
    public final TextView networkTypeText;
    @NonNull
    public final TextView tipsText;
    /**
     * The only field of the custom TitleBar type; a view with this id of another class would fail
     * with ClassCastException on assignment in bind.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvSave;

    /**
     * Private; bind is the only caller, so all eighteen arguments have passed their null checks.
     */
    private ActivityOblatixNetworkBinding(@NonNull View rootView,
            @NonNull EditText b,
            @NonNull View c,
            @NonNull ImageView d,
            @NonNull View ezNetTvError,
            @NonNull View f,
            @NonNull View g,
            @NonNull View h,
            @NonNull View i,
            @NonNull TextView k,
            @NonNull TextView l,
            @NonNull View llOblatixNetworkType,
            @NonNull View lyPollingEnable,
            @NonNull View lyPollingRate,
            @NonNull TextView m,
            @NonNull TextView networkTypeText,
            @NonNull TextView tipsText,
            @NonNull TitleBar titleBar,
            @NonNull View tvSave) {
        this.rootView = rootView;
        this.b = b;
        this.c = c;
        this.d = d;
        this.ezNetTvError = ezNetTvError;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.k = k;
        this.l = l;
        this.llOblatixNetworkType = llOblatixNetworkType;
        this.lyPollingEnable = lyPollingEnable;
        this.lyPollingRate = lyPollingRate;
        this.m = m;
        this.networkTypeText = networkTypeText;
        this.tipsText = tipsText;
        this.titleBar = titleBar;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOblatixNetworkBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOblatixNetworkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the layout root, not the parent, is what bind searches. The
        // parent, when given, only shapes the layout params and receives the root through addView.
        View root = inflater.inflate(R.layout.activity_oblatix_network, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityOblatixNetworkBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so it keeps the id of the failed lookup after a break.
        int id;
        // Each break jumps past the return to the throw; ids are tried in the same order as the
        // fields, from b to tv_save.
        missingId: {
            id = R.id.b;
            EditText b = ViewBindings.findChildViewById(rootView, id);
            if (b == null) {
                break missingId;
            }
            id = R.id.c;
            View c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }
            id = R.id.d;
            ImageView d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }
            id = R.id.ez_net_tv_error;
            View ezNetTvError = ViewBindings.findChildViewById(rootView, id);
            if (ezNetTvError == null) {
                break missingId;
            }
            id = R.id.f;
            View f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }
            id = R.id.g;
            View g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }
            id = R.id.h;
            View h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }
            id = R.id.i;
            View i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }
            id = R.id.k;
            TextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }
            id = R.id.l;
            TextView l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }
            // ll_oblatix_network_type, ly_polling_enable and ly_polling_rate are checked only
            // after every earlier id has been found.
            id = R.id.ll_oblatix_network_type;
            View llOblatixNetworkType = ViewBindings.findChildViewById(rootView, id);
            if (llOblatixNetworkType == null) {
                break missingId;
            }
            id = R.id.ly_polling_enable;
            View lyPollingEnable = ViewBindings.findChildViewById(rootView, id);
            if (lyPollingEnable == null) {
                break missingId;
            }
            id = R.id.ly_polling_rate;
            View lyPollingRate = ViewBindings.findChildViewById(rootView, id);
            if (lyPollingRate == null) {
                break missingId;
            }
            id = R.id.m;
            TextView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }
            id = R.id.network_type_text;
            TextView networkTypeText = ViewBindings.findChildViewById(rootView, id);
            if (networkTypeText == null) {
                break missingId;
            }
            id = R.id.tips_text;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_save;
            View tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            // Reached only when all eighteen lookups returned a view.
            return new ActivityOblatixNetworkBinding(rootView, b, c, d, ezNetTvError, f, g, h, i, k, l, llOblatixNetworkType, lyPollingEnable, lyPollingRate, m, networkTypeText, tipsText, titleBar, tvSave);
        }
        // For example, a tree lacking tips_text, with every earlier id present, throws with a
        // message ending in "id/tips_text", and title_bar and tv_save are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

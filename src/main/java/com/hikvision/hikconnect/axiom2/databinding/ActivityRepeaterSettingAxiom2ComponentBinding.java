/*
 * Binds the repeater settings layout, including a nested binding for its common head section, and
 * exposes the views as final fields. inflate creates the layout unattached, optionally adds it to
 * a parent, and delegates to bind. bind resolves ten ids in order. When it reaches the common head
 * view, it hands that view to the nested binding's bind and stores the returned object instead of
 * the raw view. If every lookup succeeds, the constructor stores all of them; otherwise a
 * NullPointerException names the id that was missing.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_repeater_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityRepeaterSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final Button btnDel;
    /**
     * A binding object, not a View. Its inner views are reached through its own fields, and the
     * included layout's root is not stored here directly.
     */
    @NonNull
    public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonHead;
    /**
     * This and the three fields after it, together with signalTestItem, are the app's
     * ArrowItemLayout. The generic lookup in bind casts to that class, so a different view class
     * under these ids fails with ClassCastException.
     */
    @NonNull
    public final ArrowItemLayout findMeItem;
    @NonNull
    public final ArrowItemLayout heartBeatLossItem;
    @NonNull
    public final ArrowItemLayout heartItem;
    @NonNull
    public final ArrowItemLayout matchTestItem;
    @NonNull
    public final ArrowItemLayout signalTestItem;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView userGuideText;
    @NonNull
    public final View viewCover;

    private ActivityRepeaterSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull Button btnDel,
            @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonHead,
            @NonNull ArrowItemLayout findMeItem,
            @NonNull ArrowItemLayout heartBeatLossItem,
            @NonNull ArrowItemLayout heartItem,
            @NonNull ArrowItemLayout matchTestItem,
            @NonNull ArrowItemLayout signalTestItem,
            @NonNull TitleBar titleBar,
            @NonNull TextView userGuideText,
            @NonNull View viewCover) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.commonHead = commonHead;
        this.findMeItem = findMeItem;
        this.heartBeatLossItem = heartBeatLossItem;
        this.heartItem = heartItem;
        this.matchTestItem = matchTestItem;
        this.signalTestItem = signalTestItem;
        this.titleBar = titleBar;
        this.userGuideText = userGuideText;
        this.viewCover = viewCover;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRepeaterSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attaching off.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRepeaterSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached and attaches manually below, so bind always receives the layout root
        // and not the parent.
        View root = inflater.inflate(R.layout.activity_repeater_setting_axiom2_component, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityRepeaterSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved so the throw after the block can report which one was
        // missing.
        int id;
        missingId: {
            id = R.id.btn_del;
            Button btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }
            id = R.id.common_head;
            // Found as a plain View first so the null check can route a missing common head to the
            // shared missingId exit.
            View commonHeadView = ViewBindings.findChildViewById(rootView, id);
            if (commonHeadView == null) {
                break missingId;
            }
            // Wraps the found view in its nested binding. The result is not null-checked here, so
            // any failure inside that call surfaces from the call itself rather than through
            // missingId.
            CommonDeviceHeadLayoutAxiom2ComponentBinding commonHead = CommonDeviceHeadLayoutAxiom2ComponentBinding.bind(commonHeadView);
            // id is overwritten right after the nested bind. If a later view is missing, the
            // message names that later id, not common_head.
            id = R.id.find_me_item;
            ArrowItemLayout findMeItem = ViewBindings.findChildViewById(rootView, id);
            if (findMeItem == null) {
                break missingId;
            }
            id = R.id.heart_beat_loss_item;
            ArrowItemLayout heartBeatLossItem = ViewBindings.findChildViewById(rootView, id);
            if (heartBeatLossItem == null) {
                break missingId;
            }
            id = R.id.heart_item;
            ArrowItemLayout heartItem = ViewBindings.findChildViewById(rootView, id);
            if (heartItem == null) {
                break missingId;
            }
            id = R.id.match_test_item;
            ArrowItemLayout matchTestItem = ViewBindings.findChildViewById(rootView, id);
            if (matchTestItem == null) {
                break missingId;
            }
            id = R.id.signal_test_item;
            ArrowItemLayout signalTestItem = ViewBindings.findChildViewById(rootView, id);
            if (signalTestItem == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.user_guide_text;
            TextView userGuideText = ViewBindings.findChildViewById(rootView, id);
            if (userGuideText == null) {
                break missingId;
            }
            id = R.id.view_cover;
            View viewCover = ViewBindings.findChildViewById(rootView, id);
            if (viewCover == null) {
                break missingId;
            }
            // Reached only after all ten lookups and the nested bind complete.
            return new ActivityRepeaterSettingAxiom2ComponentBinding(rootView, btnDel, commonHead, findMeItem, heartBeatLossItem, heartItem, matchTestItem, signalTestItem, titleBar, userGuideText, viewCover);
        }
        // Example: if view_cover, the last id, is absent, the other nine lookups and the nested
        // bind still run first, and the message then names view_cover.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

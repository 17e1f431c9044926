/*
 * Gives the card-reader settings screen typed, final references to twenty views of its layout,
 * including the switch and arrow items, lock and unlock views, a delete button and an included
 * device header. inflate creates the tree and passes its root to bind. bind looks up each id in a
 * fixed order, binds the included header through CommonDeviceHeadLayoutAxiom2ComponentBinding, and
 * stops at the first lookup that comes back null. Only a complete set reaches the private
 * constructor, so callers never see a partly filled binding. Nothing is cached or shared between
 * instances.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.view.ArrowItemLayout;
import com.hikvision.hikconnect.axiom2.view.SwitchItemLayout;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_card_reader_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityCardReaderSettingAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed Button, so the view under btn_del must be a Button or subclass.
     */
    @NonNull
    public final Button btnDel;
    /**
     * The SwitchItemLayout and ArrowItemLayout fields are casts of the found views. Each id must
     * name a view of that exact class or a subclass.
     */
    @NonNull
    public final SwitchItemLayout cardReaderBuzzerItem;
    /**
     * This is a nested binding for the included header, not a view. Its root and inner views are
     * reached through its own getRoot and fields.
     */
    @NonNull
    public final CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout;
    @NonNull
    public final SwitchItemLayout faultIndicator;
    @NonNull
    public final ArrowItemLayout findmeTest;
    @NonNull
    public final ArrowItemLayout heartBeatLossItem;
    @NonNull
    public final ArrowItemLayout heartItem;
    @NonNull
    public final ArrowItemLayout lockedTimeItem;
    @NonNull
    public final LinearLayout lyOperateModeEn;
    @NonNull
    public final ArrowItemLayout mostTriesTimesItem;
    @NonNull
    public final ArrowItemLayout operateModeItem;
    @NonNull
    public final ArrowItemLayout relatedDeviceNameItem;
    @NonNull
    public final ArrowItemLayout relatedDeviceTypeItem;
    @NonNull
    public final RelativeLayout rlyLock;
    @NonNull
    public final ArrowItemLayout signalTest;
    @NonNull
    public final ArrowItemLayout subSystemItem;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvUnlock;
    /**
     * userGuide and viewConver are typed plain View, so only View methods are available on them
     * without a cast.
     */
    @NonNull
    public final View userGuide;
    @NonNull
    public final View viewConver;

    /**
     * The constructor is private, so bind is the only caller. The arguments follow the lookup
     * order in bind, and all of them have been checked against null.
     */
    private ActivityCardReaderSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull Button btnDel,
            @NonNull SwitchItemLayout cardReaderBuzzerItem,
            @NonNull CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout,
            @NonNull SwitchItemLayout faultIndicator,
            @NonNull ArrowItemLayout findmeTest,
            @NonNull ArrowItemLayout heartBeatLossItem,
            @NonNull ArrowItemLayout heartItem,
            @NonNull ArrowItemLayout lockedTimeItem,
            @NonNull LinearLayout lyOperateModeEn,
            @NonNull ArrowItemLayout mostTriesTimesItem,
            @NonNull ArrowItemLayout operateModeItem,
            @NonNull ArrowItemLayout relatedDeviceNameItem,
            @NonNull ArrowItemLayout relatedDeviceTypeItem,
            @NonNull RelativeLayout rlyLock,
            @NonNull ArrowItemLayout signalTest,
            @NonNull ArrowItemLayout subSystemItem,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvUnlock,
            @NonNull View userGuide,
            @NonNull View viewConver) {
        this.rootView = rootView;
        this.btnDel = btnDel;
        this.cardReaderBuzzerItem = cardReaderBuzzerItem;
        this.commonHeadLayout = commonHeadLayout;
        this.faultIndicator = faultIndicator;
        this.findmeTest = findmeTest;
        this.heartBeatLossItem = heartBeatLossItem;
        this.heartItem = heartItem;
        this.lockedTimeItem = lockedTimeItem;
        this.lyOperateModeEn = lyOperateModeEn;
        this.mostTriesTimesItem = mostTriesTimesItem;
        this.operateModeItem = operateModeItem;
        this.relatedDeviceNameItem = relatedDeviceNameItem;
        this.relatedDeviceTypeItem = relatedDeviceTypeItem;
        this.rlyLock = rlyLock;
        this.signalTest = signalTest;
        this.subSystemItem = subSystemItem;
        this.titleBar = titleBar;
        this.tvUnlock = tvUnlock;
        this.userGuide = userGuide;
        this.viewConver = viewConver;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCardReaderSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, returning a detached root without container LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCardReaderSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is passed as false so that this returns the layout root that bind has to
        // search. When the parent is non-null it only supplies LayoutParams here.
        View root = inflater.inflate(R.layout.activity_card_reader_setting_axiom2_component, parent, false);
        // When this is true, parent must not be null, because it is dereferenced on the next line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityCardReaderSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Reassigned before each of the twenty lookups, so at a break it still holds the id that
        // was not found.
        int id;
        // Every null result breaks out of this labeled block to the throw below. Falling through
        // to the return means all twenty lookups succeeded.
        missingId: {
            id = R.id.btn_del;
            Button btnDel = ViewBindings.findChildViewById(rootView, id);
            if (btnDel == null) {
                break missingId;
            }
            id = R.id.card_reader_buzzer_item;
            SwitchItemLayout cardReaderBuzzerItem = ViewBindings.findChildViewById(rootView, id);
            if (cardReaderBuzzerItem == null) {
                break missingId;
            }
            id = R.id.common_head_layout;
            // This is the root of the included header layout, found under the include's id before
            // being wrapped in its own binding.
            View commonHeadLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (commonHeadLayoutView == null) {
                break missingId;
            }
            // The nested bind runs between lookups, so an exception from it propagates unchanged
            // and stops the lookups that follow.
            CommonDeviceHeadLayoutAxiom2ComponentBinding commonHeadLayout = CommonDeviceHeadLayoutAxiom2ComponentBinding.bind(commonHeadLayoutView);
            id = R.id.fault_indicator;
            SwitchItemLayout faultIndicator = ViewBindings.findChildViewById(rootView, id);
            if (faultIndicator == null) {
                break missingId;
            }
            id = R.id.findme_test;
            // Assigning to ArrowItemLayout casts the generic result, so a view of another class
            // under findme_test throws ClassCastException here.
            ArrowItemLayout findmeTest = ViewBindings.findChildViewById(rootView, id);
            if (findmeTest == null) {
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
            id = R.id.locked_time_item;
            ArrowItemLayout lockedTimeItem = ViewBindings.findChildViewById(rootView, id);
            if (lockedTimeItem == null) {
                break missingId;
            }
            id = R.id.ly_operate_mode_en;
            // ly_operate_mode_en is cast to LinearLayout, so the layout must declare it as a
            // LinearLayout or subclass.
            LinearLayout lyOperateModeEn = ViewBindings.findChildViewById(rootView, id);
            if (lyOperateModeEn == null) {
                break missingId;
            }
            id = R.id.most_tries_times_item;
            ArrowItemLayout mostTriesTimesItem = ViewBindings.findChildViewById(rootView, id);
            if (mostTriesTimesItem == null) {
                break missingId;
            }
            id = R.id.operate_mode_item;
            ArrowItemLayout operateModeItem = ViewBindings.findChildViewById(rootView, id);
            if (operateModeItem == null) {
                break missingId;
            }
            id = R.id.related_device_name_item;
            ArrowItemLayout relatedDeviceNameItem = ViewBindings.findChildViewById(rootView, id);
            if (relatedDeviceNameItem == null) {
                break missingId;
            }
            id = R.id.related_device_type_item;
            ArrowItemLayout relatedDeviceTypeItem = ViewBindings.findChildViewById(rootView, id);
            if (relatedDeviceTypeItem == null) {
                break missingId;
            }
            id = R.id.rly_lock;
            // rly_lock is cast to RelativeLayout on assignment.
            RelativeLayout rlyLock = ViewBindings.findChildViewById(rootView, id);
            if (rlyLock == null) {
                break missingId;
            }
            id = R.id.signal_test;
            ArrowItemLayout signalTest = ViewBindings.findChildViewById(rootView, id);
            if (signalTest == null) {
                break missingId;
            }
            id = R.id.sub_system_item;
            ArrowItemLayout subSystemItem = ViewBindings.findChildViewById(rootView, id);
            if (subSystemItem == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_unlock;
            TextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlock == null) {
                break missingId;
            }
            id = R.id.user_guide;
            // The lookup is typed View, so any kind of view under user_guide is accepted.
            View userGuide = ViewBindings.findChildViewById(rootView, id);
            if (userGuide == null) {
                break missingId;
            }
            id = R.id.view_conver;
            View viewConver = ViewBindings.findChildViewById(rootView, id);
            if (viewConver == null) {
                break missingId;
            }
            // Reached only when every lookup above returned non-null. All twenty references, plus
            // the root, go to the constructor in field order.
            return new ActivityCardReaderSettingAxiom2ComponentBinding(rootView, btnDel, cardReaderBuzzerItem, commonHeadLayout, faultIndicator, findmeTest, heartBeatLossItem, heartItem, lockedTimeItem, lyOperateModeEn, mostTriesTimesItem, operateModeItem, relatedDeviceNameItem, relatedDeviceTypeItem, rlyLock, signalTest, subSystemItem, titleBar, tvUnlock, userGuide, viewConver);
        }
        // For example, if all views up to heart_item are found but locked_time_item is not, the
        // eighth lookup breaks, and the message ends with id/locked_time_item.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

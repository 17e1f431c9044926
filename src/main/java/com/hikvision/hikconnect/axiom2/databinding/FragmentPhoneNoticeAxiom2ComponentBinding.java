/*
 * Groups the views of the phone-call notice settings screen into final fields so the screen reads
 * them directly instead of searching the layout each time. It performs no lookups: the caller
 * finds every view and passes it to the public constructor, and getRoot hands back the root
 * layout. The @NonNull marks are checked by tools, not at run time, so a null passed in is stored
 * as is.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.hikvision.hikconnect.axiom2.widget.GroupLayout;

/**
 * View binding of layout fragment_phone_notice_axiom2_component (the phone-call notice settings).
 * PhoneNoticeFragment looks the views up itself and hands them to the constructor; the included
 * common-event rows are bound as their own binding.
 */
public final class FragmentPhoneNoticeAxiom2ComponentBinding implements ViewBinding {
    /**
     * Kept private; getRoot exposes it, typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CheckBox alarmTamperCheckBox;
    @NonNull
    public final LinearLayout alarmTamperLayout;
    @NonNull
    public final TextView alarmTamperText;
    /**
     * A nested binding, not a view: the rows of the included layout are reached through its own
     * fields.
     */
    @NonNull
    public final LayoutCallMessageCommonEventAxiom2ComponentBinding commonEvent;
    @NonNull
    public final LinearLayout callTimesLayout;
    @NonNull
    public final TextView callTimesText;
    @NonNull
    public final ScrollView contentScrollView;
    @NonNull
    public final ImageView noticeEnableImage;
    @NonNull
    public final ImageView noticeEnableOutImage;
    @NonNull
    public final GroupLayout zoneAlarmEventGroupLayout;
    @NonNull
    public final LinearLayout zoneAlarmEventTimeIntervalFilterLayout;
    @NonNull
    public final TextView zoneAlarmEventTimeIntervalFilterText;

    /**
     * Arguments are matched by position only, and several parameters share a type (two ImageViews,
     * three LinearLayouts, three TextViews), so swapping two of them compiles and wires the wrong
     * view.
     */
    public FragmentPhoneNoticeAxiom2ComponentBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox alarmTamperCheckBox, @NonNull LinearLayout alarmTamperLayout,
            @NonNull TextView alarmTamperText,
            @NonNull LayoutCallMessageCommonEventAxiom2ComponentBinding commonEvent,
            @NonNull LinearLayout callTimesLayout, @NonNull TextView callTimesText,
            @NonNull ScrollView contentScrollView, @NonNull ImageView noticeEnableImage,
            @NonNull ImageView noticeEnableOutImage, @NonNull GroupLayout zoneAlarmEventGroupLayout,
            @NonNull LinearLayout zoneAlarmEventTimeIntervalFilterLayout,
            @NonNull TextView zoneAlarmEventTimeIntervalFilterText) {
        this.rootView = rootView;
        this.alarmTamperCheckBox = alarmTamperCheckBox;
        this.alarmTamperLayout = alarmTamperLayout;
        this.alarmTamperText = alarmTamperText;
        this.commonEvent = commonEvent;
        this.callTimesLayout = callTimesLayout;
        this.callTimesText = callTimesText;
        this.contentScrollView = contentScrollView;
        this.noticeEnableImage = noticeEnableImage;
        this.noticeEnableOutImage = noticeEnableOutImage;
        this.zoneAlarmEventGroupLayout = zoneAlarmEventGroupLayout;
        this.zoneAlarmEventTimeIntervalFilterLayout = zoneAlarmEventTimeIntervalFilterLayout;
        this.zoneAlarmEventTimeIntervalFilterText = zoneAlarmEventTimeIntervalFilterText;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers get the layout type
     * without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}

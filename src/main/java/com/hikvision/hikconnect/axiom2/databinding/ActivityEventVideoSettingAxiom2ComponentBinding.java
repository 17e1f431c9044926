/*
 * Gives a screen typed references to the twenty-five views of layout
 * activity_event_video_setting_axiom2_component. Either inflate overload inflates that layout and
 * hands its root to bind. bind resolves each id in a fixed order and throws at the first id it
 * cannot find; otherwise it passes all found views to the private constructor. After that the
 * binding never changes: getRoot returns the view bind was given, and each public field keeps the
 * view found for its id. Only the local id inside bind carries state between the lookups and the
 * failure message.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_event_video_setting_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityEventVideoSettingAxiom2ComponentBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; for the inflate overloads it is the newly inflated
     * layout root, never the parent.
     */
    @NonNull
    private final View rootView;
    /**
     * All public fields are final and set once in the constructor. bind calls the constructor only
     * after every lookup returned non-null, so no field of a returned binding is null.
     */
    @NonNull
    public final View afterRecordTimeLl;
    /**
     * bitrateEdit is typed TextView, so an EditText, being a TextView subclass, also binds here,
     * though only TextView methods are usable without a cast.
     */
    @NonNull
    public final TextView bitrateEdit;
    @NonNull
    public final View bitrateLayout;
    @NonNull
    public final TextView bitrateTypeTv;
    @NonNull
    public final TextView channelNoTv;
    /**
     * constantBitRateEdt is typed EditText, unlike bitrateEdit. The view with id
     * constant_bit_rate_edt must therefore be an EditText or a subclass, or bind throws
     * ClassCastException.
     */
    @NonNull
    public final EditText constantBitRateEdt;
    @NonNull
    public final View emptyRl;
    /**
     * Fields typed plain View, like errorTv, expose only View methods, so any class-specific call
     * needs a cast to the right class.
     */
    @NonNull
    public final View errorTv;
    @NonNull
    public final View frontRecordTimeLl;
    @NonNull
    public final View initView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final TextView postRecordTimeTv;
    @NonNull
    public final TextView preRecordTimeTv;
    @NonNull
    public final View resolutionLayout;
    @NonNull
    public final TextView resolutionTv;
    @NonNull
    public final TextView streamTypeTv;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAfterRecordTime;
    @NonNull
    public final TextView tvFrontRecordTime;
    @NonNull
    public final TextView tvResolution;
    @NonNull
    public final View videoChannelLl;
    @NonNull
    public final TextView videoChannelTv;
    @NonNull
    public final View videoCodecTypeLl;
    @NonNull
    public final View videoQualityControlTypeLl;
    @NonNull
    public final View videoResolutionLl;

    /**
     * Private, so bind is the only source of instances. Most parameters are View or TextView, so
     * two swapped arguments in bind's call would compile and silently put views in the wrong
     * fields.
     */
    private ActivityEventVideoSettingAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View afterRecordTimeLl,
            @NonNull TextView bitrateEdit,
            @NonNull View bitrateLayout,
            @NonNull TextView bitrateTypeTv,
            @NonNull TextView channelNoTv,
            @NonNull EditText constantBitRateEdt,
            @NonNull View emptyRl,
            @NonNull View errorTv,
            @NonNull View frontRecordTimeLl,
            @NonNull View initView,
            @NonNull View loadingView,
            @NonNull TextView postRecordTimeTv,
            @NonNull TextView preRecordTimeTv,
            @NonNull View resolutionLayout,
            @NonNull TextView resolutionTv,
            @NonNull TextView streamTypeTv,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvAfterRecordTime,
            @NonNull TextView tvFrontRecordTime,
            @NonNull TextView tvResolution,
            @NonNull View videoChannelLl,
            @NonNull TextView videoChannelTv,
            @NonNull View videoCodecTypeLl,
            @NonNull View videoQualityControlTypeLl,
            @NonNull View videoResolutionLl) {
        this.rootView = rootView;
        this.afterRecordTimeLl = afterRecordTimeLl;
        this.bitrateEdit = bitrateEdit;
        this.bitrateLayout = bitrateLayout;
        this.bitrateTypeTv = bitrateTypeTv;
        this.channelNoTv = channelNoTv;
        this.constantBitRateEdt = constantBitRateEdt;
        this.emptyRl = emptyRl;
        this.errorTv = errorTv;
        this.frontRecordTimeLl = frontRecordTimeLl;
        this.initView = initView;
        this.loadingView = loadingView;
        this.postRecordTimeTv = postRecordTimeTv;
        this.preRecordTimeTv = preRecordTimeTv;
        this.resolutionLayout = resolutionLayout;
        this.resolutionTv = resolutionTv;
        this.streamTypeTv = streamTypeTv;
        this.titleBar = titleBar;
        this.tvAfterRecordTime = tvAfterRecordTime;
        this.tvFrontRecordTime = tvFrontRecordTime;
        this.tvResolution = tvResolution;
        this.videoChannelLl = videoChannelLl;
        this.videoChannelTv = videoChannelTv;
        this.videoCodecTypeLl = videoCodecTypeLl;
        this.videoQualityControlTypeLl = videoQualityControlTypeLl;
        this.videoResolutionLl = videoResolutionLl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() into a
     * hierarchy. With no parent, layout_ attributes on the layout's root element are not turned
     * into layout params.
     */
    @NonNull
    public static ActivityEventVideoSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEventVideoSettingAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the inflater returns the layout root
        // and bind receives it; the parent is passed only for layout params.
        View root = inflater.inflate(R.layout.activity_event_video_setting_axiom2_component, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it. The root
        // is added before bind, so a failing bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityEventVideoSettingAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up. It is declared before the labeled block so the throw
        // after the block can read the last value.
        int id;
        missingId: {
            // Some ids here are camelCase, such as afterRecordTimeLl, and others snake_case, such
            // as bitrate_edit. Each R.id constant carries the id exactly as spelled, so renaming
            // an id means changing its lookup here.
            id = R.id.afterRecordTimeLl;
            // findChildViewById searches the descendants of rootView and returns null if none
            // carries the id; the result's type follows the variable it is assigned to.
            View afterRecordTimeLl = ViewBindings.findChildViewById(rootView, id);
            if (afterRecordTimeLl == null) {
                break missingId;
            }
            id = R.id.bitrate_edit;
            // Assigning to TextView casts the found view. A view of an unrelated class with this
            // id throws ClassCastException here rather than reaching the missing-view throw.
            TextView bitrateEdit = ViewBindings.findChildViewById(rootView, id);
            if (bitrateEdit == null) {
                break missingId;
            }
            id = R.id.bitrate_layout;
            View bitrateLayout = ViewBindings.findChildViewById(rootView, id);
            if (bitrateLayout == null) {
                break missingId;
            }
            id = R.id.bitrate_type_tv;
            TextView bitrateTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (bitrateTypeTv == null) {
                break missingId;
            }
            id = R.id.channel_no_tv;
            TextView channelNoTv = ViewBindings.findChildViewById(rootView, id);
            if (channelNoTv == null) {
                break missingId;
            }
            id = R.id.constant_bit_rate_edt;
            EditText constantBitRateEdt = ViewBindings.findChildViewById(rootView, id);
            if (constantBitRateEdt == null) {
                break missingId;
            }
            id = R.id.empty_rl;
            View emptyRl = ViewBindings.findChildViewById(rootView, id);
            if (emptyRl == null) {
                break missingId;
            }
            id = R.id.error_tv;
            View errorTv = ViewBindings.findChildViewById(rootView, id);
            if (errorTv == null) {
                break missingId;
            }
            id = R.id.frontRecordTimeLl;
            View frontRecordTimeLl = ViewBindings.findChildViewById(rootView, id);
            if (frontRecordTimeLl == null) {
                break missingId;
            }
            id = R.id.init_view;
            View initView = ViewBindings.findChildViewById(rootView, id);
            if (initView == null) {
                break missingId;
            }
            id = R.id.loading_view;
            View loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            id = R.id.post_record_time_tv;
            TextView postRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (postRecordTimeTv == null) {
                break missingId;
            }
            id = R.id.pre_record_time_tv;
            TextView preRecordTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (preRecordTimeTv == null) {
                break missingId;
            }
            id = R.id.resolution_layout;
            View resolutionLayout = ViewBindings.findChildViewById(rootView, id);
            if (resolutionLayout == null) {
                break missingId;
            }
            id = R.id.resolution_tv;
            TextView resolutionTv = ViewBindings.findChildViewById(rootView, id);
            if (resolutionTv == null) {
                break missingId;
            }
            id = R.id.stream_type_tv;
            TextView streamTypeTv = ViewBindings.findChildViewById(rootView, id);
            if (streamTypeTv == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_after_record_time;
            TextView tvAfterRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvAfterRecordTime == null) {
                break missingId;
            }
            id = R.id.tv_front_record_time;
            TextView tvFrontRecordTime = ViewBindings.findChildViewById(rootView, id);
            if (tvFrontRecordTime == null) {
                break missingId;
            }
            id = R.id.tv_resolution;
            TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
            if (tvResolution == null) {
                break missingId;
            }
            id = R.id.videoChannelLl;
            View videoChannelLl = ViewBindings.findChildViewById(rootView, id);
            if (videoChannelLl == null) {
                break missingId;
            }
            id = R.id.video_channel_tv;
            TextView videoChannelTv = ViewBindings.findChildViewById(rootView, id);
            if (videoChannelTv == null) {
                break missingId;
            }
            id = R.id.videoCodecTypeLl;
            View videoCodecTypeLl = ViewBindings.findChildViewById(rootView, id);
            if (videoCodecTypeLl == null) {
                break missingId;
            }
            id = R.id.videoQualityControlTypeLl;
            View videoQualityControlTypeLl = ViewBindings.findChildViewById(rootView, id);
            if (videoQualityControlTypeLl == null) {
                break missingId;
            }
            id = R.id.videoResolutionLl;
            View videoResolutionLl = ViewBindings.findChildViewById(rootView, id);
            if (videoResolutionLl == null) {
                break missingId;
            }
            // Reached only after all twenty-five lookups succeeded; arguments follow the
            // constructor's parameter order.
            return new ActivityEventVideoSettingAxiom2ComponentBinding(rootView, afterRecordTimeLl, bitrateEdit, bitrateLayout, bitrateTypeTv, channelNoTv, constantBitRateEdt, emptyRl, errorTv, frontRecordTimeLl, initView, loadingView, postRecordTimeTv, preRecordTimeTv, resolutionLayout, resolutionTv, streamTypeTv, titleBar, tvAfterRecordTime, tvFrontRecordTime, tvResolution, videoChannelLl, videoChannelTv, videoCodecTypeLl, videoQualityControlTypeLl, videoResolutionLl);
        }
        // Reports the first missing id in lookup order via getResourceName, which gives
        // package:type/entry. For example, if both tv_resolution and videoChannelLl are absent,
        // tv_resolution is checked first. The break then leaves id at R.id.tv_resolution, and only
        // that id appears in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

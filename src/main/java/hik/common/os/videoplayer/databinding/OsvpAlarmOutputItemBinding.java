/*
 * Holds typed references to the six child views of the osvp_alarm_output_item layout under its
 * LinearLayout root. inflate creates the view tree, and bind looks up each id in turn. bind builds
 * the binding only when all six ids resolve; otherwise it throws with the resource name of the
 * first missing id. getRoot returns the root that bind was given.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;

/**
 * A view binding class for the layout <code>osvp_alarm_output_item</code>.
 */
public final class OsvpAlarmOutputItemBinding implements ViewBinding {
    @NonNull
    public final TextView alarmOutputChannelTextview;

    /**
     * This field is typed TextView here, although the same id is bound as a plain View in
     * OsvpAlarmOutputLayoutBinding. Each binding casts to the class that its own layout declares,
     * so the two are not interchangeable.
     */
    @NonNull
    public final TextView alarmOutputListGroupDivider;

    @NonNull
    public final ImageView alarmOutputSwitch;

    @NonNull
    public final FrameLayout alarmOutputSwitchContainer;

    @NonNull
    public final ImageView alarmOutputSwitchLoading;

    @NonNull
    public final TextView alarmOutputTextview;

    /**
     * The root's type is fixed by the LinearLayout cast in bind. An item layout whose top element
     * is any other class throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    private OsvpAlarmOutputItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView alarmOutputChannelTextview,
            @NonNull TextView alarmOutputListGroupDivider, @NonNull ImageView alarmOutputSwitch,
            @NonNull FrameLayout alarmOutputSwitchContainer,
            @NonNull ImageView alarmOutputSwitchLoading, @NonNull TextView alarmOutputTextview) {
        this.rootView = rootView;
        this.alarmOutputChannelTextview = alarmOutputChannelTextview;
        this.alarmOutputListGroupDivider = alarmOutputListGroupDivider;
        this.alarmOutputSwitch = alarmOutputSwitch;
        this.alarmOutputSwitchContainer = alarmOutputSwitchContainer;
        this.alarmOutputSwitchLoading = alarmOutputSwitchLoading;
        this.alarmOutputTextview = alarmOutputTextview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpAlarmOutputItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpAlarmOutputItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach set to false gives the root the parent's LayoutParams
        // without returning the parent. The later addView needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.osvp_alarm_output_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OsvpAlarmOutputItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the failing one can be named in the exception.
        int id;
        // The lookups run in declaration order, and the first null jumps past the return to the
        // throw. For example, if the two text views resolve but alarm_output_switch is absent, the
        // exception names alarm_output_switch, and the remaining three ids are never searched.
        missingId: {
            id = R.id.alarm_output_channel_textview;
            TextView alarmOutputChannelTextview = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputChannelTextview == null) {
                break missingId;
            }

            id = R.id.alarm_output_list_group_divider;
            TextView alarmOutputListGroupDivider = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputListGroupDivider == null) {
                break missingId;
            }

            id = R.id.alarm_output_switch;
            ImageView alarmOutputSwitch = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputSwitch == null) {
                break missingId;
            }

            id = R.id.alarm_output_switch_container;
            FrameLayout alarmOutputSwitchContainer = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputSwitchContainer == null) {
                break missingId;
            }

            id = R.id.alarm_output_switch_loading;
            ImageView alarmOutputSwitchLoading = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputSwitchLoading == null) {
                break missingId;
            }

            id = R.id.alarm_output_textview;
            TextView alarmOutputTextview = ViewBindings.findChildViewById(rootView, id);
            if (alarmOutputTextview == null) {
                break missingId;
            }

            // The three TextView arguments and the two ImageView arguments share types, so a
            // misordered pair compiles but binds the wrong views. Keep this order matching the
            // constructor.
            return new OsvpAlarmOutputItemBinding((LinearLayout) rootView, alarmOutputChannelTextview,
                    alarmOutputListGroupDivider, alarmOutputSwitch, alarmOutputSwitchContainer,
                    alarmOutputSwitchLoading, alarmOutputTextview);
        }
        // This line resolves the id left by the failed lookup into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

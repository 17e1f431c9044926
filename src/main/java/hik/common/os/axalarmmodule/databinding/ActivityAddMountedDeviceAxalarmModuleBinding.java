/*
 * Binds the 34 views of the activity_add_mounted_device_axalarm_module layout to final public
 * fields, so code using the screen can reach them without its own lookups. inflate builds the tree
 * from the layout and passes the root to bind. bind looks each view up by id under that root in a
 * fixed order and calls the private constructor only after all 34 are found; the constructor
 * stores them along with the root. The first id that is not found stops the search and is reported
 * in a NullPointerException, so no binding is ever built with some fields left unset.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;
import hik.common.os.axalarmmodule.common.widget.TitleBar;

public final class ActivityAddMountedDeviceAxalarmModuleBinding implements ViewBinding {
    /**
     * This is the root of the inflated tree and what getRoot returns. bind casts the view it is
     * given to LinearLayout only after every lookup succeeds, so a root of another type throws
     * ClassCastException at that point.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Like every public view field, this is set once in the constructor and is non-null
     * afterwards, because bind builds the binding only after a non-null lookup for each one.
     */
    @NonNull
    public final Button btnAdd;

    /**
     * The light, sound and tamper alarm sections each have one of these image views, and the three
     * families of fields below mirror each other in the same order.
     */
    @NonNull
    public final ImageView ivLightAlarm;

    @NonNull
    public final ImageView ivSoundAlarm;

    @NonNull
    public final ImageView ivTamperAlarm;

    /**
     * Fields are declared in alphabetical order of their ids. The constructor takes them, and bind
     * looks them up, in that same order.
     */
    @NonNull
    public final LinearLayout lyChannel;

    @NonNull
    public final LinearLayout lyDeviceType;

    /**
     * Light alarm section: its outer row and the three sub-rows for channel, main device name and
     * main device type. The sound and tamper sections repeat this set of four.
     */
    @NonNull
    public final LinearLayout lyLightAlarm;

    @NonNull
    public final LinearLayout lyLightAlarmChannel;

    @NonNull
    public final LinearLayout lyLightAlarmMainDeviceName;

    @NonNull
    public final LinearLayout lyLightAlarmMainDeviceType;

    /**
     * This sits between the light and sound families only because the fields follow id order.
     */
    @NonNull
    public final LinearLayout lySirenConfiguration;

    @NonNull
    public final LinearLayout lySoundAlarm;

    @NonNull
    public final LinearLayout lySoundAlarmChannel;

    @NonNull
    public final LinearLayout lySoundAlarmMainDeviceName;

    @NonNull
    public final LinearLayout lySoundAlarmMainDeviceType;

    @NonNull
    public final LinearLayout lyTamperAlarm;

    @NonNull
    public final LinearLayout lyTamperAlarmChannel;

    @NonNull
    public final LinearLayout lyTamperAlarmMainDeviceName;

    @NonNull
    public final LinearLayout lyTamperAlarmMainDeviceType;

    /**
     * A module widget rather than a framework view; bind requires the view with id title_bar to be
     * of this class.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvChannel;

    @NonNull
    public final TextView tvDeviceType;

    /**
     * Each alarm family has four text views, one more than its sub-row layouts, because the
     * channel tip has no layout field of its own in this binding.
     */
    @NonNull
    public final TextView tvLightAlarmChannel;

    @NonNull
    public final TextView tvLightAlarmChannelTip;

    @NonNull
    public final TextView tvLightAlarmMainDeviceName;

    @NonNull
    public final TextView tvLightAlarmMainDeviceType;

    @NonNull
    public final TextView tvSoundAlarmChannel;

    @NonNull
    public final TextView tvSoundAlarmChannelTip;

    @NonNull
    public final TextView tvSoundAlarmMainDeviceName;

    @NonNull
    public final TextView tvSoundAlarmMainDeviceType;

    @NonNull
    public final TextView tvTamperAlarmChannel;

    @NonNull
    public final TextView tvTamperAlarmChannelTip;

    @NonNull
    public final TextView tvTamperAlarmMainDeviceName;

    @NonNull
    public final TextView tvTamperAlarmMainDeviceType;

    /**
     * Arguments are positional and many share a type, so swapping two LinearLayout or TextView
     * arguments still compiles but stores views in the wrong fields. bind passes them in the same
     * order as the parameter list.
     */
    private ActivityAddMountedDeviceAxalarmModuleBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnAdd, @NonNull ImageView ivLightAlarm, @NonNull ImageView ivSoundAlarm,
            @NonNull ImageView ivTamperAlarm, @NonNull LinearLayout lyChannel,
            @NonNull LinearLayout lyDeviceType, @NonNull LinearLayout lyLightAlarm,
            @NonNull LinearLayout lyLightAlarmChannel,
            @NonNull LinearLayout lyLightAlarmMainDeviceName,
            @NonNull LinearLayout lyLightAlarmMainDeviceType,
            @NonNull LinearLayout lySirenConfiguration, @NonNull LinearLayout lySoundAlarm,
            @NonNull LinearLayout lySoundAlarmChannel,
            @NonNull LinearLayout lySoundAlarmMainDeviceName,
            @NonNull LinearLayout lySoundAlarmMainDeviceType, @NonNull LinearLayout lyTamperAlarm,
            @NonNull LinearLayout lyTamperAlarmChannel,
            @NonNull LinearLayout lyTamperAlarmMainDeviceName,
            @NonNull LinearLayout lyTamperAlarmMainDeviceType, @NonNull TitleBar titleBar,
            @NonNull TextView tvChannel, @NonNull TextView tvDeviceType,
            @NonNull TextView tvLightAlarmChannel, @NonNull TextView tvLightAlarmChannelTip,
            @NonNull TextView tvLightAlarmMainDeviceName,
            @NonNull TextView tvLightAlarmMainDeviceType, @NonNull TextView tvSoundAlarmChannel,
            @NonNull TextView tvSoundAlarmChannelTip,
            @NonNull TextView tvSoundAlarmMainDeviceName,
            @NonNull TextView tvSoundAlarmMainDeviceType, @NonNull TextView tvTamperAlarmChannel,
            @NonNull TextView tvTamperAlarmChannelTip,
            @NonNull TextView tvTamperAlarmMainDeviceName,
            @NonNull TextView tvTamperAlarmMainDeviceType) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.ivLightAlarm = ivLightAlarm;
        this.ivSoundAlarm = ivSoundAlarm;
        this.ivTamperAlarm = ivTamperAlarm;
        this.lyChannel = lyChannel;
        this.lyDeviceType = lyDeviceType;
        this.lyLightAlarm = lyLightAlarm;
        this.lyLightAlarmChannel = lyLightAlarmChannel;
        this.lyLightAlarmMainDeviceName = lyLightAlarmMainDeviceName;
        this.lyLightAlarmMainDeviceType = lyLightAlarmMainDeviceType;
        this.lySirenConfiguration = lySirenConfiguration;
        this.lySoundAlarm = lySoundAlarm;
        this.lySoundAlarmChannel = lySoundAlarmChannel;
        this.lySoundAlarmMainDeviceName = lySoundAlarmMainDeviceName;
        this.lySoundAlarmMainDeviceType = lySoundAlarmMainDeviceType;
        this.lyTamperAlarm = lyTamperAlarm;
        this.lyTamperAlarmChannel = lyTamperAlarmChannel;
        this.lyTamperAlarmMainDeviceName = lyTamperAlarmMainDeviceName;
        this.lyTamperAlarmMainDeviceType = lyTamperAlarmMainDeviceType;
        this.titleBar = titleBar;
        this.tvChannel = tvChannel;
        this.tvDeviceType = tvDeviceType;
        this.tvLightAlarmChannel = tvLightAlarmChannel;
        this.tvLightAlarmChannelTip = tvLightAlarmChannelTip;
        this.tvLightAlarmMainDeviceName = tvLightAlarmMainDeviceName;
        this.tvLightAlarmMainDeviceType = tvLightAlarmMainDeviceType;
        this.tvSoundAlarmChannel = tvSoundAlarmChannel;
        this.tvSoundAlarmChannelTip = tvSoundAlarmChannelTip;
        this.tvSoundAlarmMainDeviceName = tvSoundAlarmMainDeviceName;
        this.tvSoundAlarmMainDeviceType = tvSoundAlarmMainDeviceType;
        this.tvTamperAlarmChannel = tvTamperAlarmChannel;
        this.tvTamperAlarmChannelTip = tvTamperAlarmChannelTip;
        this.tvTamperAlarmMainDeviceName = tvTamperAlarmMainDeviceName;
        this.tvTamperAlarmMainDeviceType = tvTamperAlarmMainDeviceType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view that bind received, typed as LinearLayout to narrow the ViewBinding
        // return type.
        return rootView;
    }

    @NonNull
    public static ActivityAddMountedDeviceAxalarmModuleBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached until
        // the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddMountedDeviceAxalarmModuleBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attach set to false lets the inflater build the root's layout params
        // from parent without adding it. The add happens just below and only there, so parent must
        // be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_add_mounted_device_axalarm_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any add, so a missing id throws with the root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityAddMountedDeviceAxalarmModuleBinding bind(@NonNull View rootView) {
        // Tracks the id of the lookup in progress. After a break it still holds the id that
        // failed, which the message below turns into a name.
        int id;
        // A labeled block takes the place of 34 nested ifs: each failed lookup breaks out to the
        // throw, and reaching the return means every view was found.
        missingId: {
            // Lookups run in the same alphabetical id order as the fields, so when several ids are
            // absent, the first missing one in that order is the one reported.
            id = R.id.btn_add;
            Button btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.iv_light_alarm;
            ImageView ivLightAlarm = ViewBindings.findChildViewById(rootView, id);
            if (ivLightAlarm == null) {
                break missingId;
            }

            id = R.id.iv_sound_alarm;
            ImageView ivSoundAlarm = ViewBindings.findChildViewById(rootView, id);
            if (ivSoundAlarm == null) {
                break missingId;
            }

            id = R.id.iv_tamper_alarm;
            ImageView ivTamperAlarm = ViewBindings.findChildViewById(rootView, id);
            if (ivTamperAlarm == null) {
                break missingId;
            }

            // This is the first layout lookup. Each ly_ group is found before the tv_ views it
            // pairs with only because ly_ sorts before tv_.
            id = R.id.ly_channel;
            LinearLayout lyChannel = ViewBindings.findChildViewById(rootView, id);
            if (lyChannel == null) {
                break missingId;
            }

            id = R.id.ly_device_type;
            LinearLayout lyDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (lyDeviceType == null) {
                break missingId;
            }

            id = R.id.ly_light_alarm;
            LinearLayout lyLightAlarm = ViewBindings.findChildViewById(rootView, id);
            if (lyLightAlarm == null) {
                break missingId;
            }

            id = R.id.ly_light_alarm_channel;
            LinearLayout lyLightAlarmChannel = ViewBindings.findChildViewById(rootView, id);
            if (lyLightAlarmChannel == null) {
                break missingId;
            }

            id = R.id.ly_light_alarm_main_device_name;
            LinearLayout lyLightAlarmMainDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (lyLightAlarmMainDeviceName == null) {
                break missingId;
            }

            id = R.id.ly_light_alarm_main_device_type;
            LinearLayout lyLightAlarmMainDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (lyLightAlarmMainDeviceType == null) {
                break missingId;
            }

            id = R.id.ly_siren_configuration;
            LinearLayout lySirenConfiguration = ViewBindings.findChildViewById(rootView, id);
            if (lySirenConfiguration == null) {
                break missingId;
            }

            id = R.id.ly_sound_alarm;
            LinearLayout lySoundAlarm = ViewBindings.findChildViewById(rootView, id);
            if (lySoundAlarm == null) {
                break missingId;
            }

            id = R.id.ly_sound_alarm_channel;
            LinearLayout lySoundAlarmChannel = ViewBindings.findChildViewById(rootView, id);
            if (lySoundAlarmChannel == null) {
                break missingId;
            }

            id = R.id.ly_sound_alarm_main_device_name;
            LinearLayout lySoundAlarmMainDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (lySoundAlarmMainDeviceName == null) {
                break missingId;
            }

            id = R.id.ly_sound_alarm_main_device_type;
            LinearLayout lySoundAlarmMainDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (lySoundAlarmMainDeviceType == null) {
                break missingId;
            }

            id = R.id.ly_tamper_alarm;
            LinearLayout lyTamperAlarm = ViewBindings.findChildViewById(rootView, id);
            if (lyTamperAlarm == null) {
                break missingId;
            }

            id = R.id.ly_tamper_alarm_channel;
            LinearLayout lyTamperAlarmChannel = ViewBindings.findChildViewById(rootView, id);
            if (lyTamperAlarmChannel == null) {
                break missingId;
            }

            id = R.id.ly_tamper_alarm_main_device_name;
            LinearLayout lyTamperAlarmMainDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (lyTamperAlarmMainDeviceName == null) {
                break missingId;
            }

            id = R.id.ly_tamper_alarm_main_device_type;
            LinearLayout lyTamperAlarmMainDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (lyTamperAlarmMainDeviceType == null) {
                break missingId;
            }

            id = R.id.title_bar;
            // findChildViewById is generic, so the class is checked at this assignment. A view
            // with id title_bar of another class throws ClassCastException here rather than the
            // NullPointerException below.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // If tv_channel is missing, the 20 lookups before it succeed, id is left at
            // R.id.tv_channel, and nothing after it is searched.
            id = R.id.tv_channel;
            TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvChannel == null) {
                break missingId;
            }

            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_light_alarm_channel;
            TextView tvLightAlarmChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvLightAlarmChannel == null) {
                break missingId;
            }

            id = R.id.tv_light_alarm_channel_tip;
            TextView tvLightAlarmChannelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvLightAlarmChannelTip == null) {
                break missingId;
            }

            id = R.id.tv_light_alarm_main_device_name;
            TextView tvLightAlarmMainDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvLightAlarmMainDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_light_alarm_main_device_type;
            TextView tvLightAlarmMainDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvLightAlarmMainDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_sound_alarm_channel;
            TextView tvSoundAlarmChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundAlarmChannel == null) {
                break missingId;
            }

            id = R.id.tv_sound_alarm_channel_tip;
            TextView tvSoundAlarmChannelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundAlarmChannelTip == null) {
                break missingId;
            }

            id = R.id.tv_sound_alarm_main_device_name;
            TextView tvSoundAlarmMainDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundAlarmMainDeviceName == null) {
                break missingId;
            }

            id = R.id.tv_sound_alarm_main_device_type;
            TextView tvSoundAlarmMainDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvSoundAlarmMainDeviceType == null) {
                break missingId;
            }

            id = R.id.tv_tamper_alarm_channel;
            TextView tvTamperAlarmChannel = ViewBindings.findChildViewById(rootView, id);
            if (tvTamperAlarmChannel == null) {
                break missingId;
            }

            id = R.id.tv_tamper_alarm_channel_tip;
            TextView tvTamperAlarmChannelTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTamperAlarmChannelTip == null) {
                break missingId;
            }

            id = R.id.tv_tamper_alarm_main_device_name;
            TextView tvTamperAlarmMainDeviceName = ViewBindings.findChildViewById(rootView, id);
            if (tvTamperAlarmMainDeviceName == null) {
                break missingId;
            }

            // This is the last of the 34 lookups; passing it is what lets control reach the
            // constructor call.
            id = R.id.tv_tamper_alarm_main_device_type;
            TextView tvTamperAlarmMainDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvTamperAlarmMainDeviceType == null) {
                break missingId;
            }

            // Reached only when all 34 views are non-null; the cast to LinearLayout is the last
            // requirement on the root.
            return new ActivityAddMountedDeviceAxalarmModuleBinding((LinearLayout) rootView, btnAdd,
                    ivLightAlarm, ivSoundAlarm, ivTamperAlarm, lyChannel, lyDeviceType, lyLightAlarm,
                    lyLightAlarmChannel, lyLightAlarmMainDeviceName, lyLightAlarmMainDeviceType,
                    lySirenConfiguration, lySoundAlarm, lySoundAlarmChannel,
                    lySoundAlarmMainDeviceName, lySoundAlarmMainDeviceType, lyTamperAlarm,
                    lyTamperAlarmChannel, lyTamperAlarmMainDeviceName,
                    lyTamperAlarmMainDeviceType, titleBar, tvChannel, tvDeviceType,
                    tvLightAlarmChannel, tvLightAlarmChannelTip, tvLightAlarmMainDeviceName,
                    tvLightAlarmMainDeviceType, tvSoundAlarmChannel, tvSoundAlarmChannelTip,
                    tvSoundAlarmMainDeviceName, tvSoundAlarmMainDeviceType, tvTamperAlarmChannel,
                    tvTamperAlarmChannelTip, tvTamperAlarmMainDeviceName,
                    tvTamperAlarmMainDeviceType);
        }
        // getResourceName turns the numeric id into a package:type/entry string, so the message
        // shows an entry such as tv_channel rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception type marks a missing required view, and its message carries the resource
        // name built above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

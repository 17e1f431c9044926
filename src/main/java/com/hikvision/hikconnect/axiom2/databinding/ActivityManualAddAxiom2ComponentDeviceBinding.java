/*
 * Keeps typed references to the views of layout activity_manual_add_axiom2_component_device.
 * inflate builds the tree unattached, optionally adds it to the given parent, then calls bind.
 * bind looks up eight children by id in a fixed order and builds the instance through the private
 * constructor, or throws at the first one missing. All fields are final and set once, so the
 * binding stays tied to the tree it was first bound to.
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
 * View binding of layout activity_manual_add_axiom2_component_device: the views its screen reads, each found by its id.
 */
public final class ActivityManualAddAxiom2ComponentDeviceBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    /**
     * Typed as plain View, so callers get only View methods on it without a cast.
     */
    @NonNull
    public final View btnAdd;
    /**
     * The only EditText field here; serialInput next to it is a TextView, which does not accept
     * typed input.
     */
    @NonNull
    public final EditText etSerialNum;
    @NonNull
    public final View lyDeviceSubtype;
    @NonNull
    public final View lyDeviceType;
    @NonNull
    public final TextView serialInput;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvDeviceType;
    @NonNull
    public final TextView tvSubdeviceType;

    /**
     * Private; instances come only from bind, after every lookup has succeeded.
     */
    private ActivityManualAddAxiom2ComponentDeviceBinding(@NonNull View rootView,
            @NonNull View btnAdd,
            @NonNull EditText etSerialNum,
            @NonNull View lyDeviceSubtype,
            @NonNull View lyDeviceType,
            @NonNull TextView serialInput,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvDeviceType,
            @NonNull TextView tvSubdeviceType) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.etSerialNum = etSerialNum;
        this.lyDeviceSubtype = lyDeviceSubtype;
        this.lyDeviceType = lyDeviceType;
        this.serialInput = serialInput;
        this.titleBar = titleBar;
        this.tvDeviceType = tvDeviceType;
        this.tvSubdeviceType = tvSubdeviceType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityManualAddAxiom2ComponentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false: the root is created unattached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityManualAddAxiom2ComponentDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that bind receives the layout root and not the parent; the
        // parent, if any, is only used for layout params and the explicit addView below.
        View root = inflater.inflate(R.layout.activity_manual_add_axiom2_component_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityManualAddAxiom2ComponentDeviceBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block past the return; id keeps the value it had at
        // that moment for the message.
        missingId: {
            id = R.id.btn_add;
            View btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }
            id = R.id.et_serial_num;
            EditText etSerialNum = ViewBindings.findChildViewById(rootView, id);
            if (etSerialNum == null) {
                break missingId;
            }
            id = R.id.ly_device_subtype;
            View lyDeviceSubtype = ViewBindings.findChildViewById(rootView, id);
            if (lyDeviceSubtype == null) {
                break missingId;
            }
            id = R.id.ly_device_type;
            View lyDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (lyDeviceType == null) {
                break missingId;
            }
            id = R.id.serial_input;
            TextView serialInput = ViewBindings.findChildViewById(rootView, id);
            if (serialInput == null) {
                break missingId;
            }
            id = R.id.title_bar;
            // findChildViewById is generic, so its result is cast to the declared type on
            // assignment. A view with this id that is not a TitleBar would raise
            // ClassCastException here instead of reaching the null check.
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_device_type;
            TextView tvDeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvDeviceType == null) {
                break missingId;
            }
            id = R.id.tv_subdevice_type;
            TextView tvSubdeviceType = ViewBindings.findChildViewById(rootView, id);
            if (tvSubdeviceType == null) {
                break missingId;
            }
            // All eight views were found, in the order their ids were tried.
            return new ActivityManualAddAxiom2ComponentDeviceBinding(rootView, btnAdd, etSerialNum, lyDeviceSubtype, lyDeviceType, serialInput, titleBar, tvDeviceType, tvSubdeviceType);
        }
        // For example, if et_serial_num is absent the message ends with "id/et_serial_num", and
        // the ids after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

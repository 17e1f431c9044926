/*
 * Looks up the views of the phone-push settings layout once and keeps them in final fields for the
 * screen that shows it. inflate builds the layout from
 * R.layout.fragment_phone_push_axiom2_component and passes the root to bind. bind searches it for
 * each required id in turn and either returns a binding holding all seven views or throws naming
 * the first id it could not find. Only rvPhone keeps its widget class; the others are held as
 * plain View, so code that needs a more specific type must cast.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_phone_push_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentPhonePushAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View commonMessageAlertLl;
    @NonNull
    public final View commonVoiceAlertLl;
    @NonNull
    public final View lyAdd;
    @NonNull
    public final View lyContent;
    @NonNull
    public final View phoneNumberLabel;
    @NonNull
    public final RecyclerView rvPhone;
    @NonNull
    public final View tvAdd;

    private FragmentPhonePushAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull View commonMessageAlertLl,
            @NonNull View commonVoiceAlertLl,
            @NonNull View lyAdd,
            @NonNull View lyContent,
            @NonNull View phoneNumberLabel,
            @NonNull RecyclerView rvPhone,
            @NonNull View tvAdd) {
        this.rootView = rootView;
        this.commonMessageAlertLl = commonMessageAlertLl;
        this.commonVoiceAlertLl = commonVoiceAlertLl;
        this.lyAdd = lyAdd;
        this.lyContent = lyContent;
        this.phoneNumberLabel = phoneNumberLabel;
        this.rvPhone = rvPhone;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhonePushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from one and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPhonePushAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the parent still supplies
        // layout params, and adds the view itself afterwards; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_phone_push_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentPhonePushAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup; when a lookup fails, the break leaves it naming that
        // view for the message below.
        int id;
        missingId: {
            id = R.id.common_message_alert_ll;
            View commonMessageAlertLl = ViewBindings.findChildViewById(rootView, id);
            if (commonMessageAlertLl == null) {
                break missingId;
            }
            id = R.id.common_voice_alert_ll;
            View commonVoiceAlertLl = ViewBindings.findChildViewById(rootView, id);
            if (commonVoiceAlertLl == null) {
                break missingId;
            }
            id = R.id.ly_add;
            View lyAdd = ViewBindings.findChildViewById(rootView, id);
            if (lyAdd == null) {
                break missingId;
            }
            id = R.id.ly_content;
            View lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }
            id = R.id.phone_number_label;
            View phoneNumberLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumberLabel == null) {
                break missingId;
            }
            id = R.id.rv_phone;
            // findChildViewById returns its result through a generic cast, so a view with this id
            // that is not a RecyclerView throws ClassCastException here rather than returning
            // null.
            RecyclerView rvPhone = ViewBindings.findChildViewById(rootView, id);
            if (rvPhone == null) {
                break missingId;
            }
            id = R.id.tv_add;
            View tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            return new FragmentPhonePushAxiom2ComponentBinding(rootView, commonMessageAlertLl, commonVoiceAlertLl, lyAdd, lyContent, phoneNumberLabel, rvPhone, tvAdd);
        }
        // Reached only by a break. If ly_add were missing, id would still hold R.id.ly_add and the
        // message would end with its full resource name, of the form package:id/ly_add.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

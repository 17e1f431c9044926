/*
 * Wraps the inflated parameter layout and keeps a final reference to each view its screen uses, so
 * callers read fields instead of looking views up. Both inflate overloads end in bind, which looks
 * up each id in alphabetical field order and returns an instance only when all of them are found.
 * A failed lookup stops the search at once and raises NullPointerException naming that id. The
 * instance keeps no other state, and getRoot hands back the top view of the layout.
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
 * View binding of layout activity_fenvi_tro_parameter_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityFenviTroParameterAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final EditText apnEdt;
    @NonNull
    public final ImageView autoApnIv;
    @NonNull
    public final View autoApnLl;
    @NonNull
    public final TextView dialNumTv;
    @NonNull
    public final EditText dialPhoneNoEdt;
    @NonNull
    public final TextView dialPhoneNoTv;
    @NonNull
    public final EditText dialPwdEdt;
    /**
     * Typed as TextView, not EditText, despite the name; code that expects an editable field must
     * cast it and would fail if the layout held a plain TextView.
     */
    @NonNull
    public final TextView iccidEdt;
    @NonNull
    public final View iccidLl;
    @NonNull
    public final EditText mtuEdt;
    @NonNull
    public final EditText pinCodeEdt;
    /**
     * A custom widget class; the lookup in bind casts to it, so the view under title_bar must be a
     * TitleBar or a subclass.
     */
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final EditText usernameEdt;

    /**
     * Private, so every instance comes from bind with each view already checked for null; the
     * fields are final and never change afterwards.
     */
    private ActivityFenviTroParameterAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull EditText apnEdt,
            @NonNull ImageView autoApnIv,
            @NonNull View autoApnLl,
            @NonNull TextView dialNumTv,
            @NonNull EditText dialPhoneNoEdt,
            @NonNull TextView dialPhoneNoTv,
            @NonNull EditText dialPwdEdt,
            @NonNull TextView iccidEdt,
            @NonNull View iccidLl,
            @NonNull EditText mtuEdt,
            @NonNull EditText pinCodeEdt,
            @NonNull TitleBar titleBar,
            @NonNull EditText usernameEdt) {
        this.rootView = rootView;
        this.apnEdt = apnEdt;
        this.autoApnIv = autoApnIv;
        this.autoApnLl = autoApnLl;
        this.dialNumTv = dialNumTv;
        this.dialPhoneNoEdt = dialPhoneNoEdt;
        this.dialPhoneNoTv = dialPhoneNoTv;
        this.dialPwdEdt = dialPwdEdt;
        this.iccidEdt = iccidEdt;
        this.iccidLl = iccidLl;
        this.mtuEdt = mtuEdt;
        this.pinCodeEdt = pinCodeEdt;
        this.titleBar = titleBar;
        this.usernameEdt = usernameEdt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFenviTroParameterAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFenviTroParameterAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is passed as false so inflate returns the layout root rather than the parent;
        // when attachToParent is true the root is added to the parent by hand, and bind always
        // receives the layout root.
        View root = inflater.inflate(R.layout.activity_fenvi_tro_parameter_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityFenviTroParameterAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when the labeled block is left by break it names
        // the lookup that failed.
        int id;
        missingId: {
            id = R.id.apn_edt;
            // The generic lookup casts the result to EditText at this assignment, so a view of
            // another type under apn_edt raises ClassCastException rather than the missing-view
            // error.
            EditText apnEdt = ViewBindings.findChildViewById(rootView, id);
            if (apnEdt == null) {
                break missingId;
            }
            id = R.id.auto_apn_iv;
            ImageView autoApnIv = ViewBindings.findChildViewById(rootView, id);
            if (autoApnIv == null) {
                break missingId;
            }
            id = R.id.auto_apn_ll;
            View autoApnLl = ViewBindings.findChildViewById(rootView, id);
            if (autoApnLl == null) {
                break missingId;
            }
            id = R.id.dial_num_tv;
            TextView dialNumTv = ViewBindings.findChildViewById(rootView, id);
            if (dialNumTv == null) {
                break missingId;
            }
            id = R.id.dial_phone_no_edt;
            EditText dialPhoneNoEdt = ViewBindings.findChildViewById(rootView, id);
            if (dialPhoneNoEdt == null) {
                break missingId;
            }
            id = R.id.dial_phone_no_tv;
            TextView dialPhoneNoTv = ViewBindings.findChildViewById(rootView, id);
            if (dialPhoneNoTv == null) {
                break missingId;
            }
            id = R.id.dial_pwd_edt;
            EditText dialPwdEdt = ViewBindings.findChildViewById(rootView, id);
            if (dialPwdEdt == null) {
                break missingId;
            }
            id = R.id.iccid_edt;
            // The cast here is to TextView, matching the field, so an EditText under iccid_edt
            // would also be accepted.
            TextView iccidEdt = ViewBindings.findChildViewById(rootView, id);
            if (iccidEdt == null) {
                break missingId;
            }
            id = R.id.iccid_ll;
            View iccidLl = ViewBindings.findChildViewById(rootView, id);
            if (iccidLl == null) {
                break missingId;
            }
            id = R.id.mtu_edt;
            EditText mtuEdt = ViewBindings.findChildViewById(rootView, id);
            if (mtuEdt == null) {
                break missingId;
            }
            id = R.id.pin_code_edt;
            EditText pinCodeEdt = ViewBindings.findChildViewById(rootView, id);
            if (pinCodeEdt == null) {
                break missingId;
            }
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.username_edt;
            EditText usernameEdt = ViewBindings.findChildViewById(rootView, id);
            if (usernameEdt == null) {
                break missingId;
            }
            // Reached only after all lookups succeeded; the argument order must match the
            // constructor's parameter order.
            return new ActivityFenviTroParameterAxiom2ComponentBinding(rootView, apnEdt, autoApnIv, autoApnLl, dialNumTv, dialPhoneNoEdt, dialPhoneNoTv, dialPwdEdt, iccidEdt, iccidLl, mtuEdt, pinCodeEdt, titleBar, usernameEdt);
        }
        // Example: with apn_edt through dial_pwd_edt found but iccid_edt absent, id holds
        // R.id.iccid_edt, and the message ends with that id's full resource name as
        // getResourceName returns it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Binds the layout activity_add_user_axiom2_component to typed fields. inflate creates the views,
 * and bind looks each one up in a fixed order before the private constructor stores them. The
 * fields cover the user name and two password inputs with their CheckBoxes and delete views, the
 * arm, disarm and operate-output rows with their check views, the subsystem, user type and
 * validity period rows, the error and save views, a scroll container and the title bar.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_add_user_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityAddUserAxiom2ComponentBinding implements ViewBinding {
    /**
     * Held as a plain View; after inflate it is the layout's outermost view, and getRoot returns
     * it as given.
     */
    @NonNull
    private final View rootView;
    /**
     * etDuressPwd, etKeypadPwd and etUsername are the only EditText fields in this binding.
     */
    @NonNull
    public final EditText etDuressPwd;
    @NonNull
    public final EditText etKeypadPwd;
    @NonNull
    public final EditText etUsername;
    /**
     * The iv* and ly* views are declared as View rather than ImageView or a layout class, so the
     * layout may change their widget class without breaking bind, but only View methods are usable
     * on them without a cast.
     */
    @NonNull
    public final View ivArmCheck;
    @NonNull
    public final View ivDeleteDuress;
    @NonNull
    public final View ivDeleteKeypad;
    @NonNull
    public final View ivDeleteUser;
    @NonNull
    public final View ivDisarmCheck;
    @NonNull
    public final View ivOperateOutput;
    @NonNull
    public final View lyArm;
    @NonNull
    public final View lyDisarm;
    @NonNull
    public final View lyNonSingleUser;
    @NonNull
    public final View lyOperateOutput;
    @NonNull
    public final View lyRelateSubsys;
    @NonNull
    public final View lyTemporaryUser;
    @NonNull
    public final View lyUserType;
    @NonNull
    public final View lyValidityPeriod;
    /**
     * pwdStatusCbDuress and pwdStatusCbKeypad must be a CheckBox or a subclass in the layout; any
     * other widget under these ids makes bind throw ClassCastException rather than the
     * missing-view error.
     */
    @NonNull
    public final CheckBox pwdStatusCbDuress;
    @NonNull
    public final CheckBox pwdStatusCbKeypad;
    @NonNull
    public final View scrollView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final View tvError;
    @NonNull
    public final View tvSave;
    /**
     * tvSubsys, tvUserType and tvValidityPeriod are TextViews, unlike their ly* rows, so their
     * text can be set directly.
     */
    @NonNull
    public final TextView tvSubsys;
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final TextView tvValidityPeriod;
    @NonNull
    public final View userPermissionTitle;

    /**
     * Private, and its positional parameters must stay in the order bind passes them. Most are
     * typed View, so exchanging two of them, for example lyArm and lyDisarm, still compiles but
     * leaves each field pointing at the other's view.
     */
    private ActivityAddUserAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull EditText etDuressPwd,
            @NonNull EditText etKeypadPwd,
            @NonNull EditText etUsername,
            @NonNull View ivArmCheck,
            @NonNull View ivDeleteDuress,
            @NonNull View ivDeleteKeypad,
            @NonNull View ivDeleteUser,
            @NonNull View ivDisarmCheck,
            @NonNull View ivOperateOutput,
            @NonNull View lyArm,
            @NonNull View lyDisarm,
            @NonNull View lyNonSingleUser,
            @NonNull View lyOperateOutput,
            @NonNull View lyRelateSubsys,
            @NonNull View lyTemporaryUser,
            @NonNull View lyUserType,
            @NonNull View lyValidityPeriod,
            @NonNull CheckBox pwdStatusCbDuress,
            @NonNull CheckBox pwdStatusCbKeypad,
            @NonNull View scrollView,
            @NonNull TitleBar titleBar,
            @NonNull View tvError,
            @NonNull View tvSave,
            @NonNull TextView tvSubsys,
            @NonNull TextView tvUserType,
            @NonNull TextView tvValidityPeriod,
            @NonNull View userPermissionTitle) {
        // Stores the references as passed; the fields are final, so re-inflating the layout needs
        // a new binding rather than an update of this one.
        this.rootView = rootView;
        this.etDuressPwd = etDuressPwd;
        this.etKeypadPwd = etKeypadPwd;
        this.etUsername = etUsername;
        this.ivArmCheck = ivArmCheck;
        this.ivDeleteDuress = ivDeleteDuress;
        this.ivDeleteKeypad = ivDeleteKeypad;
        this.ivDeleteUser = ivDeleteUser;
        this.ivDisarmCheck = ivDisarmCheck;
        this.ivOperateOutput = ivOperateOutput;
        this.lyArm = lyArm;
        this.lyDisarm = lyDisarm;
        this.lyNonSingleUser = lyNonSingleUser;
        this.lyOperateOutput = lyOperateOutput;
        this.lyRelateSubsys = lyRelateSubsys;
        this.lyTemporaryUser = lyTemporaryUser;
        this.lyUserType = lyUserType;
        this.lyValidityPeriod = lyValidityPeriod;
        this.pwdStatusCbDuress = pwdStatusCbDuress;
        this.pwdStatusCbKeypad = pwdStatusCbKeypad;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.tvError = tvError;
        this.tvSave = tvSave;
        this.tvSubsys = tvSubsys;
        this.tvUserType = tvUserType;
        this.tvValidityPeriod = tvValidityPeriod;
        this.userPermissionTitle = userPermissionTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so root attributes that need a parent's LayoutParams are not
     * applied.
     */
    @NonNull
    public static ActivityAddUserAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddUserAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only shapes the root's LayoutParams; attachment happens through addView below
        // when requested, which needs a non-null parent, and the binding of the inflated root is
        // returned either way.
        View root = inflater.inflate(R.layout.activity_add_user_axiom2_component, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityAddUserAxiom2ComponentBinding bind(@NonNull View rootView) {
        // id is set before every lookup, and a failed check leaves it unchanged, so a break out of
        // the labeled block lets the throw below name exactly the failed lookup; the lookups after
        // it never run.
        int id;
        missingId: {
            // findChildViewById looks among rootView's children, not at rootView itself, and
            // returns null when rootView is not a ViewGroup, so such a root always fails here on
            // et_duress_pwd.
            id = R.id.et_duress_pwd;
            EditText etDuressPwd = ViewBindings.findChildViewById(rootView, id);
            if (etDuressPwd == null) {
                break missingId;
            }
            id = R.id.et_keypad_pwd;
            EditText etKeypadPwd = ViewBindings.findChildViewById(rootView, id);
            if (etKeypadPwd == null) {
                break missingId;
            }
            id = R.id.et_username;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.iv_arm_check;
            View ivArmCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivArmCheck == null) {
                break missingId;
            }
            id = R.id.iv_delete_duress;
            View ivDeleteDuress = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteDuress == null) {
                break missingId;
            }
            id = R.id.iv_delete_keypad;
            View ivDeleteKeypad = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteKeypad == null) {
                break missingId;
            }
            id = R.id.iv_delete_user;
            View ivDeleteUser = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteUser == null) {
                break missingId;
            }
            id = R.id.iv_disarm_check;
            View ivDisarmCheck = ViewBindings.findChildViewById(rootView, id);
            if (ivDisarmCheck == null) {
                break missingId;
            }
            id = R.id.iv_operate_output;
            View ivOperateOutput = ViewBindings.findChildViewById(rootView, id);
            if (ivOperateOutput == null) {
                break missingId;
            }
            // Lookups run in alphabetical order of their ids, the same order as the fields; when
            // several ids are missing, only the first in this order is reported.
            id = R.id.ly_arm;
            View lyArm = ViewBindings.findChildViewById(rootView, id);
            if (lyArm == null) {
                break missingId;
            }
            id = R.id.ly_disarm;
            View lyDisarm = ViewBindings.findChildViewById(rootView, id);
            if (lyDisarm == null) {
                break missingId;
            }
            id = R.id.ly_non_single_user;
            View lyNonSingleUser = ViewBindings.findChildViewById(rootView, id);
            if (lyNonSingleUser == null) {
                break missingId;
            }
            id = R.id.ly_operate_output;
            View lyOperateOutput = ViewBindings.findChildViewById(rootView, id);
            if (lyOperateOutput == null) {
                break missingId;
            }
            id = R.id.ly_relate_subsys;
            View lyRelateSubsys = ViewBindings.findChildViewById(rootView, id);
            if (lyRelateSubsys == null) {
                break missingId;
            }
            id = R.id.ly_temporary_user;
            View lyTemporaryUser = ViewBindings.findChildViewById(rootView, id);
            if (lyTemporaryUser == null) {
                break missingId;
            }
            id = R.id.ly_user_type;
            View lyUserType = ViewBindings.findChildViewById(rootView, id);
            if (lyUserType == null) {
                break missingId;
            }
            id = R.id.ly_validity_period;
            View lyValidityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (lyValidityPeriod == null) {
                break missingId;
            }
            // A view under this id that is not a CheckBox fails at the assignment with
            // ClassCastException before the null check can report it.
            id = R.id.pwd_status_cb_duress;
            CheckBox pwdStatusCbDuress = ViewBindings.findChildViewById(rootView, id);
            if (pwdStatusCbDuress == null) {
                break missingId;
            }
            id = R.id.pwd_status_cb_keypad;
            CheckBox pwdStatusCbKeypad = ViewBindings.findChildViewById(rootView, id);
            if (pwdStatusCbKeypad == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            View scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // title_bar resolves through this module's R to the same constant the add-device and
            // add-phone bindings use, and here it must be the axiom2 widget TitleBar.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_error;
            View tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }
            id = R.id.tv_save;
            View tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            id = R.id.tv_subsys;
            TextView tvSubsys = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsys == null) {
                break missingId;
            }
            id = R.id.tv_user_type;
            TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
            if (tvUserType == null) {
                break missingId;
            }
            id = R.id.tv_validity_period;
            TextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvValidityPeriod == null) {
                break missingId;
            }
            // The last lookup; reaching the constructor below means every id was found with the
            // expected class.
            id = R.id.user_permission_title;
            View userPermissionTitle = ViewBindings.findChildViewById(rootView, id);
            if (userPermissionTitle == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameters one for one; adding a view needs a
            // field, a parameter, a lookup and an argument here, all in matching positions.
            return new ActivityAddUserAxiom2ComponentBinding(rootView, etDuressPwd, etKeypadPwd, etUsername, ivArmCheck, ivDeleteDuress, ivDeleteKeypad, ivDeleteUser, ivDisarmCheck, ivOperateOutput, lyArm, lyDisarm, lyNonSingleUser, lyOperateOutput, lyRelateSubsys, lyTemporaryUser, lyUserType, lyValidityPeriod, pwdStatusCbDuress, pwdStatusCbKeypad, scrollView, titleBar, tvError, tvSave, tvSubsys, tvUserType, tvValidityPeriod, userPermissionTitle);
        }
        // getResourceName gives the failed id in package:type/name form, so the message points at
        // the layout entry that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

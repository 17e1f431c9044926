/*
 * Wraps a detail screen's view tree and resolves thirty-three ids under its root into final public
 * fields, among them two EditText inputs, two RecyclerView lists, two TagFlowLayout tag areas and
 * many TextView labels. The inflate overloads create the tree from the layout resource and pass
 * its root to bind; bind may also be called on a tree inflated elsewhere. bind tries the ids in
 * alphabetical order of their names and constructs the binding only after all thirty-three
 * succeed, so one missing id makes the whole bind fail and any instance holds only non-null views.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hikvision.hikconnect.axiom2.widget.TitleBar;
import com.hikvision.hikconnect.axiom2.widget.tag.TagFlowLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_user_detail_axiom2_component: the views its screen reads, each found by its id.
 */
public final class ActivityUserDetailAxiom2ComponentBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; it is the view bind received, not a view found under an id.
     */
    @NonNull
    private final View rootView;
    /**
     * cardInput and passwordInput are typed EditText, so bind fails with ClassCastException if the
     * layout places another view class under card_input or password_input.
     */
    @NonNull
    public final EditText cardInput;

    @NonNull
    public final View duressPwdLayout;
    @NonNull
    public final View editPermissionLayout;
    @NonNull
    public final View enableUserLayout;
    /**
     * ivAddCard, ivAddRemoteCtrl, ivEdit and ivEditSubsys are plain View while ivEnableUser below
     * is ImageView; only the latter takes image calls without a cast.
     */
    @NonNull
    public final View ivAddCard;
    @NonNull
    public final View ivAddRemoteCtrl;
    @NonNull
    public final View ivEdit;
    @NonNull
    public final View ivEditSubsys;
    @NonNull
    public final ImageView ivEnableUser;
    @NonNull
    public final View keypadPwdLayout;
    /**
     * lyCard and lyRemoteCtrl are typed ViewGroup, so children can be added or removed directly;
     * lyDuress, lyKeypad and lySubsys are plain View.
     */
    @NonNull
    public final ViewGroup lyCard;
    @NonNull
    public final View lyDuress;
    @NonNull
    public final View lyKeypad;
    @NonNull
    public final ViewGroup lyRemoteCtrl;
    @NonNull
    public final View lySubsys;
    @NonNull
    public final EditText passwordInput;

    /**
     * rvCard and rvRemoteCtrl are separate RecyclerView instances; each needs its own adapter and
     * layout manager, and nothing in this class sets them.
     */
    @NonNull
    public final RecyclerView rvCard;
    @NonNull
    public final RecyclerView rvRemoteCtrl;
    /**
     * subsysTagLayout and tagPermission are TagFlowLayout views that this class only finds, never
     * fills.
     */
    @NonNull
    public final TagFlowLayout subsysTagLayout;
    @NonNull
    public final TagFlowLayout tagPermission;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCardCount;
    @NonNull
    public final TextView tvDuressPwdState;
    @NonNull
    public final TextView tvKeypadPwdState;
    @NonNull
    public final TextView tvRemoteCtrlCount;
    @NonNull
    public final TextView tvSubsysCount;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final TextView tvUserNo;
    @NonNull
    public final TextView tvUserType;
    @NonNull
    public final TextView tvValidPeriod;
    @NonNull
    public final View userInfoLayout;
    @NonNull
    public final TextView userInfoText;

    @NonNull
    public final View validPeriodLayout;

    /**
     * Parameters are positional and many share the type View or TextView, so a swapped argument at
     * the construction call in bind still compiles and silently binds the wrong view; that call
     * must keep this exact order.
     */
    private ActivityUserDetailAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull EditText cardInput,
            @NonNull View duressPwdLayout,
            @NonNull View editPermissionLayout,
            @NonNull View enableUserLayout,
            @NonNull View ivAddCard,
            @NonNull View ivAddRemoteCtrl,
            @NonNull View ivEdit,
            @NonNull View ivEditSubsys,
            @NonNull ImageView ivEnableUser,
            @NonNull View keypadPwdLayout,
            @NonNull ViewGroup lyCard,
            @NonNull View lyDuress,
            @NonNull View lyKeypad,
            @NonNull ViewGroup lyRemoteCtrl,
            @NonNull View lySubsys,
            @NonNull EditText passwordInput,
            @NonNull RecyclerView rvCard,
            @NonNull RecyclerView rvRemoteCtrl,
            @NonNull TagFlowLayout subsysTagLayout,
            @NonNull TagFlowLayout tagPermission,
            @NonNull TitleBar titleBar,
            @NonNull TextView tvCardCount,
            @NonNull TextView tvDuressPwdState,
            @NonNull TextView tvKeypadPwdState,
            @NonNull TextView tvRemoteCtrlCount,
            @NonNull TextView tvSubsysCount,
            @NonNull TextView tvUserName,
            @NonNull TextView tvUserNo,
            @NonNull TextView tvUserType,
            @NonNull TextView tvValidPeriod,
            @NonNull View userInfoLayout,
            @NonNull TextView userInfoText,
            @NonNull View validPeriodLayout) {
        this.rootView = rootView;
        this.cardInput = cardInput;
        this.duressPwdLayout = duressPwdLayout;
        this.editPermissionLayout = editPermissionLayout;
        this.enableUserLayout = enableUserLayout;
        this.ivAddCard = ivAddCard;
        this.ivAddRemoteCtrl = ivAddRemoteCtrl;
        this.ivEdit = ivEdit;
        this.ivEditSubsys = ivEditSubsys;
        this.ivEnableUser = ivEnableUser;
        this.keypadPwdLayout = keypadPwdLayout;
        this.lyCard = lyCard;
        this.lyDuress = lyDuress;
        this.lyKeypad = lyKeypad;
        this.lyRemoteCtrl = lyRemoteCtrl;
        this.lySubsys = lySubsys;
        this.passwordInput = passwordInput;
        this.rvCard = rvCard;
        this.rvRemoteCtrl = rvRemoteCtrl;
        this.subsysTagLayout = subsysTagLayout;
        this.tagPermission = tagPermission;
        this.titleBar = titleBar;
        this.tvCardCount = tvCardCount;
        this.tvDuressPwdState = tvDuressPwdState;
        this.tvKeypadPwdState = tvKeypadPwdState;
        this.tvRemoteCtrlCount = tvRemoteCtrlCount;
        this.tvSubsysCount = tvSubsysCount;
        this.tvUserName = tvUserName;
        this.tvUserNo = tvUserNo;
        this.tvUserType = tvUserType;
        this.tvValidPeriod = tvValidPeriod;
        this.userInfoLayout = userInfoLayout;
        this.userInfoText = userInfoText;
        this.validPeriodLayout = validPeriodLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityUserDetailAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserDetailAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false: the parent, when given, only lends layout params, and the
        // return value stays the layout's own top view.
        View root = inflater.inflate(R.layout.activity_user_detail_axiom2_component, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true; otherwise addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityUserDetailAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Holds the id currently being searched; the throw after the block reads it when a lookup
        // returns null.
        int id;
        missingId: {
            id = R.id.card_input;
            // Lookups descend into rootView's children one by one and return the first match, so
            // if two children contain the same id the earlier child wins; rootView itself is never
            // matched.
            EditText cardInput = ViewBindings.findChildViewById(rootView, id);
            if (cardInput == null) {
                break missingId;
            }
            id = R.id.duress_pwd_layout;
            View duressPwdLayout = ViewBindings.findChildViewById(rootView, id);
            if (duressPwdLayout == null) {
                break missingId;
            }
            id = R.id.edit_permission_layout;
            View editPermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (editPermissionLayout == null) {
                break missingId;
            }
            id = R.id.enable_user_layout;
            View enableUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (enableUserLayout == null) {
                break missingId;
            }
            id = R.id.iv_add_card;
            View ivAddCard = ViewBindings.findChildViewById(rootView, id);
            if (ivAddCard == null) {
                break missingId;
            }
            id = R.id.iv_add_remote_ctrl;
            View ivAddRemoteCtrl = ViewBindings.findChildViewById(rootView, id);
            if (ivAddRemoteCtrl == null) {
                break missingId;
            }
            id = R.id.iv_edit;
            View ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }
            id = R.id.iv_edit_subsys;
            View ivEditSubsys = ViewBindings.findChildViewById(rootView, id);
            if (ivEditSubsys == null) {
                break missingId;
            }
            id = R.id.iv_enable_user;
            // Cast to ImageView at this assignment; a different view class under iv_enable_user
            // raises ClassCastException rather than the missing-view error.
            ImageView ivEnableUser = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableUser == null) {
                break missingId;
            }
            id = R.id.keypad_pwd_layout;
            View keypadPwdLayout = ViewBindings.findChildViewById(rootView, id);
            if (keypadPwdLayout == null) {
                break missingId;
            }
            id = R.id.ly_card;
            // Cast to ViewGroup here; a leaf view under ly_card would fail with
            // ClassCastException.
            ViewGroup lyCard = ViewBindings.findChildViewById(rootView, id);
            if (lyCard == null) {
                break missingId;
            }
            id = R.id.ly_duress;
            View lyDuress = ViewBindings.findChildViewById(rootView, id);
            if (lyDuress == null) {
                break missingId;
            }
            id = R.id.ly_keypad;
            View lyKeypad = ViewBindings.findChildViewById(rootView, id);
            if (lyKeypad == null) {
                break missingId;
            }
            id = R.id.ly_remote_ctrl;
            ViewGroup lyRemoteCtrl = ViewBindings.findChildViewById(rootView, id);
            if (lyRemoteCtrl == null) {
                break missingId;
            }
            id = R.id.ly_subsys;
            View lySubsys = ViewBindings.findChildViewById(rootView, id);
            if (lySubsys == null) {
                break missingId;
            }
            id = R.id.password_input;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.rv_card;
            RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
            if (rvCard == null) {
                break missingId;
            }
            id = R.id.rv_remote_ctrl;
            RecyclerView rvRemoteCtrl = ViewBindings.findChildViewById(rootView, id);
            if (rvRemoteCtrl == null) {
                break missingId;
            }
            id = R.id.subsys_tag_layout;
            TagFlowLayout subsysTagLayout = ViewBindings.findChildViewById(rootView, id);
            if (subsysTagLayout == null) {
                break missingId;
            }
            id = R.id.tag_permission;
            TagFlowLayout tagPermission = ViewBindings.findChildViewById(rootView, id);
            if (tagPermission == null) {
                break missingId;
            }
            // R.id.title_bar is the same id constant the other bindings search, so each binding
            // finds it only under its own root.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tv_card_count;
            TextView tvCardCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCardCount == null) {
                break missingId;
            }
            id = R.id.tv_duress_pwd_state;
            TextView tvDuressPwdState = ViewBindings.findChildViewById(rootView, id);
            if (tvDuressPwdState == null) {
                break missingId;
            }
            id = R.id.tv_keypad_pwd_state;
            TextView tvKeypadPwdState = ViewBindings.findChildViewById(rootView, id);
            if (tvKeypadPwdState == null) {
                break missingId;
            }
            id = R.id.tv_remote_ctrl_count;
            TextView tvRemoteCtrlCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRemoteCtrlCount == null) {
                break missingId;
            }
            id = R.id.tv_subsys_count;
            TextView tvSubsysCount = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsysCount == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.tv_user_no;
            TextView tvUserNo = ViewBindings.findChildViewById(rootView, id);
            if (tvUserNo == null) {
                break missingId;
            }
            id = R.id.tv_user_type;
            TextView tvUserType = ViewBindings.findChildViewById(rootView, id);
            if (tvUserType == null) {
                break missingId;
            }
            id = R.id.tv_valid_period;
            TextView tvValidPeriod = ViewBindings.findChildViewById(rootView, id);
            if (tvValidPeriod == null) {
                break missingId;
            }
            id = R.id.user_info_layout;
            View userInfoLayout = ViewBindings.findChildViewById(rootView, id);
            if (userInfoLayout == null) {
                break missingId;
            }
            id = R.id.user_info_text;
            TextView userInfoText = ViewBindings.findChildViewById(rootView, id);
            if (userInfoText == null) {
                break missingId;
            }
            id = R.id.valid_period_layout;
            View validPeriodLayout = ViewBindings.findChildViewById(rootView, id);
            if (validPeriodLayout == null) {
                break missingId;
            }
            // Reached only when all lookups succeeded; argument order must match the constructor's
            // parameter order exactly.
            return new ActivityUserDetailAxiom2ComponentBinding(rootView, cardInput, duressPwdLayout, editPermissionLayout, enableUserLayout, ivAddCard, ivAddRemoteCtrl, ivEdit, ivEditSubsys, ivEnableUser, keypadPwdLayout, lyCard, lyDuress, lyKeypad, lyRemoteCtrl, lySubsys, passwordInput, rvCard, rvRemoteCtrl, subsysTagLayout, tagPermission, titleBar, tvCardCount, tvDuressPwdState, tvKeypadPwdState, tvRemoteCtrlCount, tvSubsysCount, tvUserName, tvUserNo, tvUserType, tvValidPeriod, userInfoLayout, userInfoText, validPeriodLayout);
        }
        // Example: if only tv_user_no is missing, the first twenty-seven lookups succeed, the
        // twenty-eighth breaks out with id set to R.id.tv_user_no, the message names that id's
        // full resource name, and the last five ids are never tried.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

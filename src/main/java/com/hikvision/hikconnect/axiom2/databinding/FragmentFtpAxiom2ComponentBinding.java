/*
 * Wraps an inflated fragment_ftp_axiom2_component layout and keeps a direct reference to each
 * required view, so screen code reads fields instead of searching the tree again. Control runs
 * from inflate to bind to the private constructor: inflate builds the tree, bind looks up each
 * required id in a fixed order and stops at the first one it cannot find, and the constructor runs
 * only when every lookup has produced a view. After bind returns, the instance does not change,
 * and getRoot hands back the same view that bind was given.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout fragment_ftp_axiom2_component: the views its screen reads, each found by its id.
 */
public final class FragmentFtpAxiom2ComponentBinding implements ViewBinding {
    /**
     * Root of the bound tree. It is private and exposed only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final CheckBox authPwdStatusCb;
    @NonNull
    public final TextView autoLoginText;
    /**
     * Held as a plain View rather than a widget subclass, so bind accepts any view class at
     * confirm_button; callers get only View methods without a cast.
     */
    @NonNull
    public final View confirmButton;
    @NonNull
    public final EditText confirmPasswordEt;
    @NonNull
    public final EditText edtParentDirectoryCustom;
    @NonNull
    public final EditText edtSecondaryDirectoryCustom;
    /**
     * Held as a TextView despite the et prefix shared with the EditText fields. EditText extends
     * TextView, so either widget at et_name passes bind's cast, but this field exposes only
     * TextView methods.
     */
    @NonNull
    public final TextView etName;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPort;
    @NonNull
    public final TextView etPwd;
    /**
     * et_server_add and the et_server_address id below are separate ids with separate checks, and
     * bind fails unless the layout contains both.
     */
    @NonNull
    public final EditText etServerAdd;
    @NonNull
    public final EditText etServerAddress;
    @NonNull
    public final EditText etSubDirName;
    @NonNull
    public final EditText etTopDirName;
    @NonNull
    public final EditText etUserName;
    @NonNull
    public final ImageView ivAnnoy;
    @NonNull
    public final ImageView ivEnableFtp;
    @NonNull
    public final View lyAnnoy;
    @NonNull
    public final View lyContent;
    @NonNull
    public final View lyDirectoryStructure;
    @NonNull
    public final View lyParentDirectory;
    /**
     * Typed as LinearLayout, unlike the ly rows held as View, so bind throws ClassCastException if
     * the view at this id is not a LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout lyParentDirectoryCustom;
    @NonNull
    public final View lyProcoType;
    @NonNull
    public final View lySecondaryDirectory;
    @NonNull
    public final LinearLayout lySecondaryDirectoryCustom;
    @NonNull
    public final View lyServerType;
    @NonNull
    public final View lyUser;
    @NonNull
    public final TextView passwordInput;
    @NonNull
    public final EditText pathEt;
    @NonNull
    public final TextView tvDirectoryStructure;
    @NonNull
    public final TextView tvParentDirectory;
    @NonNull
    public final TextView tvProtoType;
    @NonNull
    public final TextView tvSecondaryDirectory;
    @NonNull
    public final TextView tvServerAddressLabel;
    @NonNull
    public final TextView tvServerText;
    @NonNull
    public final TextView tvServerType;

    /**
     * Private, so instances come only from bind, which passes views it has already checked for
     * null. The constructor only stores the references.
     */
    private FragmentFtpAxiom2ComponentBinding(@NonNull View rootView,
            @NonNull CheckBox authPwdStatusCb,
            @NonNull TextView autoLoginText,
            @NonNull View confirmButton,
            @NonNull EditText confirmPasswordEt,
            @NonNull EditText edtParentDirectoryCustom,
            @NonNull EditText edtSecondaryDirectoryCustom,
            @NonNull TextView etName,
            @NonNull EditText etPassword,
            @NonNull EditText etPort,
            @NonNull TextView etPwd,
            @NonNull EditText etServerAdd,
            @NonNull EditText etServerAddress,
            @NonNull EditText etSubDirName,
            @NonNull EditText etTopDirName,
            @NonNull EditText etUserName,
            @NonNull ImageView ivAnnoy,
            @NonNull ImageView ivEnableFtp,
            @NonNull View lyAnnoy,
            @NonNull View lyContent,
            @NonNull View lyDirectoryStructure,
            @NonNull View lyParentDirectory,
            @NonNull LinearLayout lyParentDirectoryCustom,
            @NonNull View lyProcoType,
            @NonNull View lySecondaryDirectory,
            @NonNull LinearLayout lySecondaryDirectoryCustom,
            @NonNull View lyServerType,
            @NonNull View lyUser,
            @NonNull TextView passwordInput,
            @NonNull EditText pathEt,
            @NonNull TextView tvDirectoryStructure,
            @NonNull TextView tvParentDirectory,
            @NonNull TextView tvProtoType,
            @NonNull TextView tvSecondaryDirectory,
            @NonNull TextView tvServerAddressLabel,
            @NonNull TextView tvServerText,
            @NonNull TextView tvServerType) {
        this.rootView = rootView;
        this.authPwdStatusCb = authPwdStatusCb;
        this.autoLoginText = autoLoginText;
        this.confirmButton = confirmButton;
        this.confirmPasswordEt = confirmPasswordEt;
        this.edtParentDirectoryCustom = edtParentDirectoryCustom;
        this.edtSecondaryDirectoryCustom = edtSecondaryDirectoryCustom;
        this.etName = etName;
        this.etPassword = etPassword;
        this.etPort = etPort;
        this.etPwd = etPwd;
        this.etServerAdd = etServerAdd;
        this.etServerAddress = etServerAddress;
        this.etSubDirName = etSubDirName;
        this.etTopDirName = etTopDirName;
        this.etUserName = etUserName;
        this.ivAnnoy = ivAnnoy;
        this.ivEnableFtp = ivEnableFtp;
        this.lyAnnoy = lyAnnoy;
        this.lyContent = lyContent;
        this.lyDirectoryStructure = lyDirectoryStructure;
        this.lyParentDirectory = lyParentDirectory;
        this.lyParentDirectoryCustom = lyParentDirectoryCustom;
        this.lyProcoType = lyProcoType;
        this.lySecondaryDirectory = lySecondaryDirectory;
        this.lySecondaryDirectoryCustom = lySecondaryDirectoryCustom;
        this.lyServerType = lyServerType;
        this.lyUser = lyUser;
        this.passwordInput = passwordInput;
        this.pathEt = pathEt;
        this.tvDirectoryStructure = tvDirectoryStructure;
        this.tvParentDirectory = tvParentDirectory;
        this.tvProtoType = tvProtoType;
        this.tvSecondaryDirectory = tvSecondaryDirectory;
        this.tvServerAddressLabel = tvServerAddressLabel;
        this.tvServerText = tvServerText;
        this.tvServerType = tvServerType;
    }

    /**
     * Returns the exact view passed to bind, not a copy. When inflate was used, this is the
     * layout's top-level view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false). With no parent, the root's layout_ attributes
     * are not turned into layout params, and the result stays detached.
     */
    @NonNull
    public static FragmentFtpAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call below throws NullPointerException.
     */
    @NonNull
    public static FragmentFtpAxiom2ComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attachToRoot false, so the inflater returns the new layout root
        // itself rather than parent, while a non-null parent still lets the root's layout params
        // be built from the XML.
        View root = inflater.inflate(R.layout.fragment_ftp_axiom2_component, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps root as the value handed to bind. With attachToRoot true,
            // the inflater would have returned parent instead.
            parent.addView(root);
        }
        // If a required id is absent, bind throws from here, and by then root has already been
        // added to parent when attachToParent is true.
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static FragmentFtpAxiom2ComponentBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup failed, and the throw can name it.
        int id;
        // Every path through this block either breaks out or returns, so control reaches the throw
        // only when some lookup returned null.
        missingId: {
            // Lookups run in the order of the constructor's parameters and the first null ends the
            // search. For example, a layout missing both auth_pwd_status_cb and et_port reports
            // only auth_pwd_status_cb.
            id = R.id.auth_pwd_status_cb;
            // findChildViewById is generic, so its result is cast to CheckBox at this assignment.
            // A view of another class at this id throws ClassCastException before the null check
            // is reached.
            CheckBox authPwdStatusCb = ViewBindings.findChildViewById(rootView, id);
            if (authPwdStatusCb == null) {
                break missingId;
            }
            id = R.id.auto_login_text;
            TextView autoLoginText = ViewBindings.findChildViewById(rootView, id);
            if (autoLoginText == null) {
                break missingId;
            }
            id = R.id.confirm_button;
            View confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = R.id.confirm_password_et;
            EditText confirmPasswordEt = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordEt == null) {
                break missingId;
            }
            id = R.id.edt_parent_directory_custom;
            EditText edtParentDirectoryCustom = ViewBindings.findChildViewById(rootView, id);
            if (edtParentDirectoryCustom == null) {
                break missingId;
            }
            id = R.id.edt_secondary_directory_custom;
            EditText edtSecondaryDirectoryCustom = ViewBindings.findChildViewById(rootView, id);
            if (edtSecondaryDirectoryCustom == null) {
                break missingId;
            }
            id = R.id.et_name;
            TextView etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            // Example: if the layout lacks et_port, the eight lookups before it succeed, id is
            // left as R.id.et_port, and the break leads to a NullPointerException whose message
            // ends with that id's resource name.
            id = R.id.et_port;
            EditText etPort = ViewBindings.findChildViewById(rootView, id);
            if (etPort == null) {
                break missingId;
            }
            id = R.id.et_pwd;
            TextView etPwd = ViewBindings.findChildViewById(rootView, id);
            if (etPwd == null) {
                break missingId;
            }
            id = R.id.et_server_add;
            EditText etServerAdd = ViewBindings.findChildViewById(rootView, id);
            if (etServerAdd == null) {
                break missingId;
            }
            id = R.id.et_server_address;
            EditText etServerAddress = ViewBindings.findChildViewById(rootView, id);
            if (etServerAddress == null) {
                break missingId;
            }
            id = R.id.et_sub_dir_name;
            EditText etSubDirName = ViewBindings.findChildViewById(rootView, id);
            if (etSubDirName == null) {
                break missingId;
            }
            id = R.id.et_top_dir_name;
            EditText etTopDirName = ViewBindings.findChildViewById(rootView, id);
            if (etTopDirName == null) {
                break missingId;
            }
            id = R.id.et_user_name;
            EditText etUserName = ViewBindings.findChildViewById(rootView, id);
            if (etUserName == null) {
                break missingId;
            }
            id = R.id.iv_annoy;
            ImageView ivAnnoy = ViewBindings.findChildViewById(rootView, id);
            if (ivAnnoy == null) {
                break missingId;
            }
            id = R.id.iv_enable_ftp;
            ImageView ivEnableFtp = ViewBindings.findChildViewById(rootView, id);
            if (ivEnableFtp == null) {
                break missingId;
            }
            id = R.id.ly_annoy;
            View lyAnnoy = ViewBindings.findChildViewById(rootView, id);
            if (lyAnnoy == null) {
                break missingId;
            }
            id = R.id.ly_content;
            View lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }
            id = R.id.ly_directory_structure;
            View lyDirectoryStructure = ViewBindings.findChildViewById(rootView, id);
            if (lyDirectoryStructure == null) {
                break missingId;
            }
            id = R.id.ly_parent_directory;
            View lyParentDirectory = ViewBindings.findChildViewById(rootView, id);
            if (lyParentDirectory == null) {
                break missingId;
            }
            id = R.id.ly_parent_directory_custom;
            LinearLayout lyParentDirectoryCustom = ViewBindings.findChildViewById(rootView, id);
            if (lyParentDirectoryCustom == null) {
                break missingId;
            }
            id = R.id.ly_proco_type;
            View lyProcoType = ViewBindings.findChildViewById(rootView, id);
            if (lyProcoType == null) {
                break missingId;
            }
            id = R.id.ly_secondary_directory;
            View lySecondaryDirectory = ViewBindings.findChildViewById(rootView, id);
            if (lySecondaryDirectory == null) {
                break missingId;
            }
            id = R.id.ly_secondary_directory_custom;
            LinearLayout lySecondaryDirectoryCustom = ViewBindings.findChildViewById(rootView, id);
            if (lySecondaryDirectoryCustom == null) {
                break missingId;
            }
            id = R.id.ly_server_type;
            View lyServerType = ViewBindings.findChildViewById(rootView, id);
            if (lyServerType == null) {
                break missingId;
            }
            id = R.id.ly_user;
            View lyUser = ViewBindings.findChildViewById(rootView, id);
            if (lyUser == null) {
                break missingId;
            }
            // Cast only to TextView, like et_name and et_pwd, so an EditText at password_input
            // also passes.
            id = R.id.password_input;
            TextView passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }
            id = R.id.path_et;
            EditText pathEt = ViewBindings.findChildViewById(rootView, id);
            if (pathEt == null) {
                break missingId;
            }
            id = R.id.tv_directory_structure;
            TextView tvDirectoryStructure = ViewBindings.findChildViewById(rootView, id);
            if (tvDirectoryStructure == null) {
                break missingId;
            }
            id = R.id.tv_parent_directory;
            TextView tvParentDirectory = ViewBindings.findChildViewById(rootView, id);
            if (tvParentDirectory == null) {
                break missingId;
            }
            id = R.id.tv_proto_type;
            TextView tvProtoType = ViewBindings.findChildViewById(rootView, id);
            if (tvProtoType == null) {
                break missingId;
            }
            id = R.id.tv_secondary_directory;
            TextView tvSecondaryDirectory = ViewBindings.findChildViewById(rootView, id);
            if (tvSecondaryDirectory == null) {
                break missingId;
            }
            id = R.id.tv_server_address_label;
            TextView tvServerAddressLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvServerAddressLabel == null) {
                break missingId;
            }
            id = R.id.tv_server_text;
            TextView tvServerText = ViewBindings.findChildViewById(rootView, id);
            if (tvServerText == null) {
                break missingId;
            }
            id = R.id.tv_server_type;
            TextView tvServerType = ViewBindings.findChildViewById(rootView, id);
            if (tvServerType == null) {
                break missingId;
            }
            // Reached only after all 36 lookups returned non-null views, which is what lets every
            // field carry @NonNull.
            return new FragmentFtpAxiom2ComponentBinding(rootView, authPwdStatusCb, autoLoginText, confirmButton, confirmPasswordEt, edtParentDirectoryCustom, edtSecondaryDirectoryCustom, etName, etPassword, etPort, etPwd, etServerAdd, etServerAddress, etSubDirName, etTopDirName, etUserName, ivAnnoy, ivEnableFtp, lyAnnoy, lyContent, lyDirectoryStructure, lyParentDirectory, lyParentDirectoryCustom, lyProcoType, lySecondaryDirectory, lySecondaryDirectoryCustom, lyServerType, lyUser, passwordInput, pathEt, tvDirectoryStructure, tvParentDirectory, tvProtoType, tvSecondaryDirectory, tvServerAddressLabel, tvServerText, tvServerType);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and it throws Resources.NotFoundException if rootView's resources do not contain that
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

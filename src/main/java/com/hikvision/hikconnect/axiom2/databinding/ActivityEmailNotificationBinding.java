/*
 * Gives a screen typed, ready references to the views of layout activity_email_notification.
 * Either inflate overload inflates that layout and hands its root to bind. bind looks up
 * twenty-five child ids in a fixed order and throws at the first one it cannot find; otherwise it
 * passes every found view to the private constructor. The resulting object never changes: getRoot
 * returns the view given to bind, and each public field keeps the view found for its id. The only
 * state shared between steps is the local id inside bind, which lets the failure message name the
 * lookup that failed.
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
import hik.business.os.convergence.component.widget.SimpleExListView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

/**
 * View binding of layout activity_email_notification: the views its screen reads, each found by its id.
 */
public final class ActivityEmailNotificationBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot. It is the view bind received, which for both
     * inflate overloads is the newly inflated layout root, never the parent.
     */
    @NonNull
    private final View rootView;
    /**
     * Every public field is final and set once by the constructor. bind calls the constructor only
     * after all lookups return non-null, so no field of a returned binding is null.
     */
    @NonNull
    public final View contentLayout;
    /**
     * Fields typed plain View, like this one, offer only View methods. A caller needing a subclass
     * method has to cast, and a cast to the wrong class throws ClassCastException.
     */
    @NonNull
    public final View emailNotificationTvError;
    @NonNull
    public final ImageView emailSwitch;
    @NonNull
    public final View errorLayout;
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordConfirm;
    @NonNull
    public final EditText etSenderAddress;
    @NonNull
    public final EditText etSenderName;
    @NonNull
    public final EditText etSmtpServerAddress;
    @NonNull
    public final EditText etSmtpServerPort;
    @NonNull
    public final EditText etUsername;
    @NonNull
    public final View llEncryptionType;
    @NonNull
    public final View llSenderAddress;
    @NonNull
    public final View llSenderName;
    @NonNull
    public final View llServerAuth;
    @NonNull
    public final View llSmtpAddress;
    @NonNull
    public final View llSmtpPort;
    @NonNull
    public final View llUserName;
    @NonNull
    public final View llUserPwd;
    @NonNull
    public final View llUserPwdConfirm;
    /**
     * The view with id lv_receiver_info_list must be a SimpleExListView or a subclass, because
     * bind assigns the lookup result to a variable of that type.
     */
    @NonNull
    public final SimpleExListView lvReceiverInfoList;
    @NonNull
    public final TitleBar notificationTitleBar;
    @NonNull
    public final ImageView serverAuthSwitch;
    @NonNull
    public final TextView tvEncryptionType;
    @NonNull
    public final View tvSave;

    /**
     * Private, so bind is the only way to get an instance. Many parameters share the type View, so
     * swapping two arguments in bind's call would still compile yet store views in the wrong
     * fields; the argument list there must follow this parameter order.
     */
    private ActivityEmailNotificationBinding(@NonNull View rootView,
            @NonNull View contentLayout,
            @NonNull View emailNotificationTvError,
            @NonNull ImageView emailSwitch,
            @NonNull View errorLayout,
            @NonNull EditText etPassword,
            @NonNull EditText etPasswordConfirm,
            @NonNull EditText etSenderAddress,
            @NonNull EditText etSenderName,
            @NonNull EditText etSmtpServerAddress,
            @NonNull EditText etSmtpServerPort,
            @NonNull EditText etUsername,
            @NonNull View llEncryptionType,
            @NonNull View llSenderAddress,
            @NonNull View llSenderName,
            @NonNull View llServerAuth,
            @NonNull View llSmtpAddress,
            @NonNull View llSmtpPort,
            @NonNull View llUserName,
            @NonNull View llUserPwd,
            @NonNull View llUserPwdConfirm,
            @NonNull SimpleExListView lvReceiverInfoList,
            @NonNull TitleBar notificationTitleBar,
            @NonNull ImageView serverAuthSwitch,
            @NonNull TextView tvEncryptionType,
            @NonNull View tvSave) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.emailNotificationTvError = emailNotificationTvError;
        this.emailSwitch = emailSwitch;
        this.errorLayout = errorLayout;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.etSenderAddress = etSenderAddress;
        this.etSenderName = etSenderName;
        this.etSmtpServerAddress = etSmtpServerAddress;
        this.etSmtpServerPort = etSmtpServerPort;
        this.etUsername = etUsername;
        this.llEncryptionType = llEncryptionType;
        this.llSenderAddress = llSenderAddress;
        this.llSenderName = llSenderName;
        this.llServerAuth = llServerAuth;
        this.llSmtpAddress = llSmtpAddress;
        this.llSmtpPort = llSmtpPort;
        this.llUserName = llUserName;
        this.llUserPwd = llUserPwd;
        this.llUserPwdConfirm = llUserPwdConfirm;
        this.lvReceiverInfoList = lvReceiverInfoList;
        this.notificationTitleBar = notificationTitleBar;
        this.serverAuthSwitch = serverAuthSwitch;
        this.tvEncryptionType = tvEncryptionType;
        this.tvSave = tvSave;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must place getRoot() in a
     * hierarchy itself. With a null parent the inflater has nothing to build layout params from,
     * so layout_ attributes on the layout's root element are not applied.
     */
    @NonNull
    public static ActivityEmailNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEmailNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the inflated root rather than the
        // parent. The parent is still passed so the root gets layout params suited to it.
        View root = inflater.inflate(R.layout.activity_email_notification, parent, false);
        // Attaching needs a non-null parent, since addView is called on it; with attachToParent
        // false the parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is added before bind runs, so if bind throws, the inflated layout stays inside
        // the parent.
        return bind(root);
    }

    /** Finds every view by its id; throws NullPointerException naming the first one missing. */
    @NonNull
    public static ActivityEmailNotificationBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is declared outside the labeled block so the
        // throw after it can still read the last id tried.
        int id;
        // Any break from this block skips the return and lands on the throw below. The block ends
        // in a return, so control can never fall through to the throw.
        missingId: {
            id = R.id.content_layout;
            // ViewBindings.findChildViewById searches among the descendants of rootView and
            // returns null when no view carries the id. Its generic result takes the type of the
            // variable it is assigned to.
            View contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.email_notification_tv_error;
            View emailNotificationTvError = ViewBindings.findChildViewById(rootView, id);
            if (emailNotificationTvError == null) {
                break missingId;
            }
            id = R.id.email_switch;
            // The assignment casts the found view to ImageView. A view with this id but another
            // class therefore fails here with ClassCastException rather than with the missing-view
            // exception.
            ImageView emailSwitch = ViewBindings.findChildViewById(rootView, id);
            if (emailSwitch == null) {
                break missingId;
            }
            id = R.id.error_layout;
            View errorLayout = ViewBindings.findChildViewById(rootView, id);
            if (errorLayout == null) {
                break missingId;
            }
            id = R.id.et_password;
            EditText etPassword = ViewBindings.findChildViewById(rootView, id);
            if (etPassword == null) {
                break missingId;
            }
            id = R.id.et_password_confirm;
            EditText etPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (etPasswordConfirm == null) {
                break missingId;
            }
            id = R.id.et_sender_address;
            EditText etSenderAddress = ViewBindings.findChildViewById(rootView, id);
            if (etSenderAddress == null) {
                break missingId;
            }
            id = R.id.et_sender_name;
            EditText etSenderName = ViewBindings.findChildViewById(rootView, id);
            if (etSenderName == null) {
                break missingId;
            }
            id = R.id.et_smtp_server_address;
            EditText etSmtpServerAddress = ViewBindings.findChildViewById(rootView, id);
            if (etSmtpServerAddress == null) {
                break missingId;
            }
            id = R.id.et_smtp_server_port;
            EditText etSmtpServerPort = ViewBindings.findChildViewById(rootView, id);
            if (etSmtpServerPort == null) {
                break missingId;
            }
            id = R.id.et_username;
            EditText etUsername = ViewBindings.findChildViewById(rootView, id);
            if (etUsername == null) {
                break missingId;
            }
            id = R.id.ll_encryption_type;
            View llEncryptionType = ViewBindings.findChildViewById(rootView, id);
            if (llEncryptionType == null) {
                break missingId;
            }
            id = R.id.ll_sender_address;
            View llSenderAddress = ViewBindings.findChildViewById(rootView, id);
            if (llSenderAddress == null) {
                break missingId;
            }
            id = R.id.ll_sender_name;
            View llSenderName = ViewBindings.findChildViewById(rootView, id);
            if (llSenderName == null) {
                break missingId;
            }
            id = R.id.ll_server_auth;
            View llServerAuth = ViewBindings.findChildViewById(rootView, id);
            if (llServerAuth == null) {
                break missingId;
            }
            id = R.id.ll_smtp_address;
            View llSmtpAddress = ViewBindings.findChildViewById(rootView, id);
            if (llSmtpAddress == null) {
                break missingId;
            }
            id = R.id.ll_smtp_port;
            View llSmtpPort = ViewBindings.findChildViewById(rootView, id);
            if (llSmtpPort == null) {
                break missingId;
            }
            id = R.id.ll_user_name;
            View llUserName = ViewBindings.findChildViewById(rootView, id);
            if (llUserName == null) {
                break missingId;
            }
            id = R.id.ll_user_pwd;
            View llUserPwd = ViewBindings.findChildViewById(rootView, id);
            if (llUserPwd == null) {
                break missingId;
            }
            id = R.id.ll_user_pwd_confirm;
            View llUserPwdConfirm = ViewBindings.findChildViewById(rootView, id);
            if (llUserPwdConfirm == null) {
                break missingId;
            }
            id = R.id.lv_receiver_info_list;
            SimpleExListView lvReceiverInfoList = ViewBindings.findChildViewById(rootView, id);
            if (lvReceiverInfoList == null) {
                break missingId;
            }
            id = R.id.notification_title_bar;
            TitleBar notificationTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (notificationTitleBar == null) {
                break missingId;
            }
            id = R.id.server_auth_switch;
            ImageView serverAuthSwitch = ViewBindings.findChildViewById(rootView, id);
            if (serverAuthSwitch == null) {
                break missingId;
            }
            id = R.id.tv_encryption_type;
            TextView tvEncryptionType = ViewBindings.findChildViewById(rootView, id);
            if (tvEncryptionType == null) {
                break missingId;
            }
            id = R.id.tv_save;
            View tvSave = ViewBindings.findChildViewById(rootView, id);
            if (tvSave == null) {
                break missingId;
            }
            // Reached only when all twenty-five lookups succeeded; the arguments follow the
            // constructor's parameter order exactly.
            return new ActivityEmailNotificationBinding(rootView, contentLayout, emailNotificationTvError, emailSwitch, errorLayout, etPassword, etPasswordConfirm, etSenderAddress, etSenderName, etSmtpServerAddress, etSmtpServerPort, etUsername, llEncryptionType, llSenderAddress, llSenderName, llServerAuth, llSmtpAddress, llSmtpPort, llUserName, llUserPwd, llUserPwdConfirm, lvReceiverInfoList, notificationTitleBar, serverAuthSwitch, tvEncryptionType, tvSave);
        }
        // Names the first absent id in lookup order, in the package:type/entry form
        // getResourceName returns. For example, if content_layout and email_notification_tv_error
        // are found but email_switch is not, id still equals R.id.email_switch at the break. The
        // message then ends with id/email_switch, even if later views are missing too.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

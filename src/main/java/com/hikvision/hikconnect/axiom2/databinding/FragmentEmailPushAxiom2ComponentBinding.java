/*
 * Holds the views of the email-push settings layout under a LinearLayout root: three ImageView
 * controls, nine EditText fields, eleven LinearLayout containers, a GroupLayout and one TextView.
 * Nothing here inflates or looks views up. Its creator must find each view and pass it to the
 * public constructor in parameter order, and the final fields then give the screen typed access
 * with no further lookups.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hikvision.hikconnect.axiom2.widget.GroupLayout;

/**
 * View binding of layout fragment_email_push_axiom2_component. The screen looks the views up itself and hands them
 * to the constructor in this order.
 */
public final class FragmentEmailPushAxiom2ComponentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * ImageView has no checked state of its own, so these image fields, like serverAuthSwitch
     * below, carry no on/off value beyond what the screen sets on them.
     */
    @NonNull
    public final ImageView emailBackupSwitch;
    @NonNull
    public final ImageView emailSwitch;
    /**
     * These EditText fields hold raw text only; this class neither reads nor validates them.
     */
    @NonNull
    public final EditText etPassword;
    @NonNull
    public final EditText etPasswordConfirm;
    @NonNull
    public final EditText etReceiverAddress;
    @NonNull
    public final EditText etReceiverName;
    @NonNull
    public final EditText etSenderAddress;
    @NonNull
    public final EditText etSenderName;
    @NonNull
    public final EditText etSmtpServerAddress;
    /**
     * A plain EditText like the others: the port arrives as text, so the caller must convert it to
     * a number and handle empty or non-numeric input.
     */
    @NonNull
    public final EditText etSmtpServerPort;
    @NonNull
    public final EditText etUsername;
    /**
     * The LinearLayout fields are containers kept apart from the inputs above; changing a
     * container's visibility applies to everything inside it.
     */
    @NonNull
    public final LinearLayout llEncryptionType;
    @NonNull
    public final LinearLayout llSenderAddress;
    @NonNull
    public final LinearLayout llSenderName;
    @NonNull
    public final LinearLayout llServerAuth;
    @NonNull
    public final LinearLayout llSmtpAddress;
    @NonNull
    public final LinearLayout llSmtpPort;
    @NonNull
    public final LinearLayout llUserName;
    @NonNull
    public final LinearLayout llUserPwd;
    @NonNull
    public final LinearLayout llUserPwdConfirm;
    @NonNull
    public final LinearLayout lyBackupEmail;
    /**
     * Typed as the module's GroupLayout widget rather than LinearLayout, so the creator must pass
     * an instance of that class.
     */
    @NonNull
    public final GroupLayout lyReceiver;
    @NonNull
    public final LinearLayout lyReceiverTest;
    @NonNull
    public final ImageView serverAuthSwitch;
    @NonNull
    public final TextView tvEncryptionType;

    public FragmentEmailPushAxiom2ComponentBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView emailBackupSwitch,
            @NonNull ImageView emailSwitch,
            @NonNull EditText etPassword,
            @NonNull EditText etPasswordConfirm,
            @NonNull EditText etReceiverAddress,
            @NonNull EditText etReceiverName,
            @NonNull EditText etSenderAddress,
            @NonNull EditText etSenderName,
            @NonNull EditText etSmtpServerAddress,
            @NonNull EditText etSmtpServerPort,
            @NonNull EditText etUsername,
            @NonNull LinearLayout llEncryptionType,
            @NonNull LinearLayout llSenderAddress,
            @NonNull LinearLayout llSenderName,
            @NonNull LinearLayout llServerAuth,
            @NonNull LinearLayout llSmtpAddress,
            @NonNull LinearLayout llSmtpPort,
            @NonNull LinearLayout llUserName,
            @NonNull LinearLayout llUserPwd,
            @NonNull LinearLayout llUserPwdConfirm,
            @NonNull LinearLayout lyBackupEmail,
            @NonNull GroupLayout lyReceiver,
            @NonNull LinearLayout lyReceiverTest,
            @NonNull ImageView serverAuthSwitch,
            @NonNull TextView tvEncryptionType) {
        this.rootView = rootView;
        this.emailBackupSwitch = emailBackupSwitch;
        this.emailSwitch = emailSwitch;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.etReceiverAddress = etReceiverAddress;
        this.etReceiverName = etReceiverName;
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
        this.lyBackupEmail = lyBackupEmail;
        this.lyReceiver = lyReceiver;
        this.lyReceiverTest = lyReceiverTest;
        this.serverAuthSwitch = serverAuthSwitch;
        this.tvEncryptionType = tvEncryptionType;
    }

    /**
     * Covariant return of the LinearLayout root, saving callers a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}

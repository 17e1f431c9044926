/*
 * Wraps the osvp_dialog_verify_pwd_pad layout and gives typed references to the root and its seven
 * required child views. Callers either call inflate, which builds the view tree and passes its
 * root to bind, or call bind on a tree they already hold. bind looks up each child by id and stops
 * at the first one that is absent, then throws with that id's resource name. An instance is built
 * only when all seven are found, and after that it holds fixed references and does no further
 * lookups.
 */
package hik.common.os.videoplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.videoplayer.R;
import hik.common.os.videoplayer.widget.OSVPMultiEditTextLayout;

public final class OsvpDialogVerifyPwdPadBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayoutCompat. getRoot is the only way to reach it, and it
     * returns the narrow type so callers need no cast.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final OSVPMultiEditTextLayout passwordEtLayout;

    @NonNull
    public final EditText passwordText;

    @NonNull
    public final TextView protalTitle;

    @NonNull
    public final TextView retrivePasswordTv;

    @NonNull
    public final LinearLayout verifyPwdDialog;

    /**
     * Private, so every instance comes from bind, which has already checked that each argument was
     * found and is non-null.
     */
    private OsvpDialogVerifyPwdPadBinding(@NonNull LinearLayoutCompat rootView,
                                          @NonNull ImageView closeIv, @NonNull Button confirmButton,
                                          @NonNull OSVPMultiEditTextLayout passwordEtLayout,
                                          @NonNull EditText passwordText, @NonNull TextView protalTitle,
                                          @NonNull TextView retrivePasswordTv,
                                          @NonNull LinearLayout verifyPwdDialog) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.confirmButton = confirmButton;
        this.passwordEtLayout = passwordEtLayout;
        this.passwordText = passwordText;
        this.protalTitle = protalTitle;
        this.retrivePasswordTv = retrivePasswordTv;
        this.verifyPwdDialog = verifyPwdDialog;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static OsvpDialogVerifyPwdPadBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). With no parent, the root's layout params are not
        // resolved against any container, and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsvpDialogVerifyPwdPadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false as the attach flag, even when parent is given. Parent is still
        // passed so the root gets layout params made by that parent, and attaching is done by hand
        // below. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.osvp_dialog_verify_pwd_pad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if a child is missing the exception is thrown after the
        // root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static OsvpDialogVerifyPwdPadBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required child that is missing.
        int id;
        // id is set before each lookup so that after a break it still holds the id that failed.
        // The order of the checks decides which name is reported when several children are
        // missing. For example, if close_iv is present and both confirm_button and password_text
        // are absent, the message names confirm_button.
        missingId: {
            id = R.id.close_iv;
            // findChildViewById searches the children of rootView and their subtrees but not
            // rootView itself, and returns null when nothing matches.
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.password_et_layout;
            OSVPMultiEditTextLayout passwordEtLayout = ViewBindings.findChildViewById(rootView, id);
            if (passwordEtLayout == null) {
                break missingId;
            }

            id = R.id.password_text;
            EditText passwordText = ViewBindings.findChildViewById(rootView, id);
            if (passwordText == null) {
                break missingId;
            }

            id = R.id.protal_title;
            TextView protalTitle = ViewBindings.findChildViewById(rootView, id);
            if (protalTitle == null) {
                break missingId;
            }

            id = R.id.retrive_password_tv;
            TextView retrivePasswordTv = ViewBindings.findChildViewById(rootView, id);
            if (retrivePasswordTv == null) {
                break missingId;
            }

            id = R.id.verify_pwd_dialog;
            LinearLayout verifyPwdDialog = ViewBindings.findChildViewById(rootView, id);
            if (verifyPwdDialog == null) {
                break missingId;
            }

            // Throws ClassCastException if the root given to bind is not a LinearLayoutCompat,
            // even when every child exists.
            return new OsvpDialogVerifyPwdPadBinding((LinearLayoutCompat) rootView, closeIv,
                    confirmButton, passwordEtLayout, passwordText, protalTitle, retrivePasswordTv,
                    verifyPwdDialog);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and both inflate overloads declare no throws
        // clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

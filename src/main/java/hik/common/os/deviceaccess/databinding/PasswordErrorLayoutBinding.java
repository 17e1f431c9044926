/*
 * Binds password_error_layout to typed fields. inflate creates the tree, and bind resolves the
 * forget_pwd text, the message1 and message2 texts and the CommonEditText new_password by id under
 * the LinearLayout root. A binding is returned only once all four are found, so its fields are
 * never null.
 */
package hik.common.os.deviceaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.deviceaccess.R;
import hik.common.os.deviceaccess.base.common.widget.CommonEditText;

/**
 * Class that holds a reference to a View associated with a layout file and a View.
 */
public final class PasswordErrorLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the passed view to LinearLayout, so a root of another type
     * fails with a ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView forgetPwd;
    
    @NonNull
    public final TextView message1;
    
    @NonNull
    public final TextView message2;
    
    @NonNull
    public final CommonEditText newPassword;
    
    /**
     * Only bind calls this, after every lookup has returned a non-null view.
     */
    private PasswordErrorLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull TextView forgetPwd, @NonNull TextView message1, @NonNull TextView message2,
            @NonNull CommonEditText newPassword) {
        this.rootView = rootView;
        this.forgetPwd = forgetPwd;
        this.message1 = message1;
        this.message2 = message2;
        this.newPassword = newPassword;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static PasswordErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static PasswordErrorLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params. Adding happens below by
        // hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.password_error_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static PasswordErrorLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id" for the error message.
        int id;
        // The order decides which id is reported: if message1 and new_password are both missing,
        // the block exits at message1 and new_password is never looked up.
        missingId: {
            id = R.id.forget_pwd;
            TextView forgetPwd = ViewBindings.findChildViewById(rootView, id);
            if (forgetPwd == null) {
                break missingId;
            }
            
            id = R.id.message1;
            TextView message1 = ViewBindings.findChildViewById(rootView, id);
            if (message1 == null) {
                break missingId;
            }
            
            id = R.id.message2;
            TextView message2 = ViewBindings.findChildViewById(rootView, id);
            if (message2 == null) {
                break missingId;
            }
            
            id = R.id.new_password;
            CommonEditText newPassword = ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }
            
            return new PasswordErrorLayoutBinding((LinearLayout) rootView, forgetPwd, message1,
                    message2, newPassword);
        }
        // The int id becomes its full resource name, so the exception text names the missing entry
        // instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

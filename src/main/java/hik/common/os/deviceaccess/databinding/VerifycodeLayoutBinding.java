/*
 * Binds verifycode_layout. inflate creates the tree, and bind looks up message1 and the
 * CommonEditText new_password by id. It returns a binding that holds both with the LinearLayout
 * root, or throws if either is absent.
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
public final class VerifycodeLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts to LinearLayout, so the layout must have that root type.
     */
    @NonNull
    private final LinearLayout rootView;
    
    @NonNull
    public final TextView message1;
    
    @NonNull
    public final CommonEditText newPassword;
    
    private VerifycodeLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView message1,
            @NonNull CommonEditText newPassword) {
        this.rootView = rootView;
        this.message1 = message1;
        this.newPassword = newPassword;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Same as passing a null parent and false, so the root comes back unattached.
     */
    @NonNull
    public static VerifycodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static VerifycodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the layout params. Attaching waits for the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.verifycode_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static VerifycodeLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block with its id left in "id" for the error message.
        int id;
        // message1 is checked before new_password, so if both are missing the message names
        // message1.
        missingId: {
            id = R.id.message1;
            TextView message1 = ViewBindings.findChildViewById(rootView, id);
            if (message1 == null) {
                break missingId;
            }
            
            id = R.id.new_password;
            CommonEditText newPassword = ViewBindings.findChildViewById(rootView, id);
            if (newPassword == null) {
                break missingId;
            }
            
            return new VerifycodeLayoutBinding((LinearLayout) rootView, message1, newPassword);
        }
        // getResourceName maps the id to its full resource name for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Turns a popup_notification_authority view tree into a binding: inflate builds the tree and calls
 * bind, and bind resolves authority_content, then close_iv, before handing both with the
 * ConstraintLayout root to the constructor.
 */
package hik.business.os.convergence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

/**
 * Binding for popup_notification_authority, the "open notifications" popup of OpenNotificationPop:
 * the tip text and the close icon. bind() fails with a NullPointerException naming the first child
 * view it cannot find.
 */
public final class PopupNotificationAuthorityBinding implements ViewBinding {
    /**
     * Root of the popup, also the value getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView authorityContent;

    @NonNull
    public final ImageView closeIv;

    public PopupNotificationAuthorityBinding(@NonNull ConstraintLayout rootLayout,
                                             @NonNull TextView authorityContent,
                                             @NonNull ImageView closeIv) {
        this.rootLayout = rootLayout;
        this.authorityContent = authorityContent;
        this.closeIv = closeIv;
    }

    /**
     * Returns the ConstraintLayout stored by the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflated detached so parent can supply layout params, then attached by hand only when
     * attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static PopupNotificationAuthorityBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.popup_notification_authority, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupNotificationAuthorityBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so after a break it names the view that was not
        // found; for example a tree with authority_content but no close_iv leaves id at
        // R.id.close_iv.
        int id;
        missingId: {
            id = R.id.authority_content;
            TextView authorityContent = ViewBindings.findChildViewById(rootView, id);
            if (authorityContent == null) {
                break missingId;
            }

            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }
            // Both lookups succeeded here; the cast throws ClassCastException if the root is not a
            // ConstraintLayout.
            return new PopupNotificationAuthorityBinding((ConstraintLayout) rootView, authorityContent, closeIv);
        }
        // getResourceName turns id into its readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the os_wrapper_webview_retry layout: a ConstraintLayout root with a required retry
 * TextView and a required tip TextView.
 */
package hik.common.os.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.webview.R;

public final class OsWrapperWebviewRetryBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView retry;

    /**
     * The root layout itself, exposed under a second name.
     */
    @NonNull
    public final ConstraintLayout retryRootLayout;

    @NonNull
    public final TextView retryTip;

    private OsWrapperWebviewRetryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView retry,
            @NonNull ConstraintLayout retryRootLayout, @NonNull TextView retryTip) {
        this.rootView = rootView;
        this.retry = retry;
        this.retryRootLayout = retryRootLayout;
        this.retryTip = retryTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OsWrapperWebviewRetryBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run retry, then retry_tip; a miss breaks out with id set to that view, so the
        // message names it.
        missingId: {
            id = R.id.retry;
            TextView retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) {
                break missingId;
            }

            // Casts the root; a root of another type throws ClassCastException before retry_tip is
            // checked.
            ConstraintLayout retryRootLayout = (ConstraintLayout) rootView;

            id = R.id.retry_tip;
            TextView retryTip = ViewBindings.findChildViewById(rootView, id);
            if (retryTip == null) {
                break missingId;
            }

            return new OsWrapperWebviewRetryBinding((ConstraintLayout) rootView, retry,
                    retryRootLayout, retryTip);
        }
        // getResourceName gives the full resource name of the missing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static OsWrapperWebviewRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OsWrapperWebviewRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root; it is added to parent only when
        // asked, and a null parent then throws.
        View root = inflater.inflate(R.layout.os_wrapper_webview_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

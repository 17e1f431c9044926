/*
 * Binds an error page whose root is a LinearLayout: bind checks that the area_retry and
 * failed_hint TextViews exist, then keeps the retry text view and the root, which getRoot returns.
 */
package com.hikvision.hikconnect.axiom2.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hikvision.hikconnect.axiom2.R;

public final class LoadErrorPageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final TextView areaRetry;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Parameters come in the order root, root layout, retry view, unlike the field order; bind
     * passes the root for both layout parameters.
     */
    public LoadErrorPageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull TextView areaRetry) {
        this.rootView = rootView;
        this.areaRetry = areaRetry;
        this.rootLayout = rootLayout;
    }

    // The root layout is exposed twice; failed_hint must exist but is not kept.
    @NonNull
    public static LoadErrorPageBinding bind(@NonNull View view) {
        int id;
        missingId: {
            id = R.id.area_retry;
            TextView areaRetry = ViewBindings.findChildViewById(view, id);
            if (areaRetry == null) {
                break missingId;
            }
            // This cast runs before failed_hint is checked, so a root that is not a LinearLayout
            // throws ClassCastException even when failed_hint is also missing.
            LinearLayout rootLayout = (LinearLayout) view;
            id = R.id.failed_hint;
            TextView failedHint = ViewBindings.findChildViewById(view, id);
            if (failedHint == null) {
                break missingId;
            }
            return new LoadErrorPageBinding(rootLayout, rootLayout, areaRetry);
        }
        // id is area_retry or failed_hint, whichever lookup returned null first.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Gives typed access to the ax_alarm_wizard_multi_retry layout: a Button, an ImageView and a
 * TextView under a LinearLayout root, which is also exposed as llWizardRetry. inflate builds the
 * tree and passes its root to bind. bind checks the three children and either returns a binding or
 * throws an exception naming the first id it could not find.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmWizardMultiRetryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnWizardRetry;

    @NonNull
    public final ImageView ivWizardRetry;

    @NonNull
    public final LinearLayout llWizardRetry;

    @NonNull
    public final TextView tvWizardRetry;

    /**
     * bind passes the same LinearLayout as rootView and as llWizardRetry.
     */
    private AxAlarmWizardMultiRetryBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnWizardRetry, @NonNull ImageView ivWizardRetry,
            @NonNull LinearLayout llWizardRetry, @NonNull TextView tvWizardRetry) {
        this.rootView = rootView;
        this.btnWizardRetry = btnWizardRetry;
        this.ivWizardRetry = ivWizardRetry;
        this.llWizardRetry = llWizardRetry;
        this.tvWizardRetry = tvWizardRetry;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AxAlarmWizardMultiRetryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params. The root is added to parent only when attachToParent is true,
     * so parent must be non-null in that case.
     */
    @NonNull
    public static AxAlarmWizardMultiRetryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ax_alarm_wizard_multi_retry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is btn_wizard_retry, iv_wizard_retry, then the root cast, then tv_wizard_retry.
     * Because the cast sits in the middle, a wrong root type throws ClassCastException only after
     * the first two lookups have succeeded.
     */
    @NonNull
    public static AxAlarmWizardMultiRetryBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.btn_wizard_retry;
            Button btnWizardRetry = ViewBindings.findChildViewById(rootView, id);
            if (btnWizardRetry == null) {
                break missingId;
            }

            id = R.id.iv_wizard_retry;
            ImageView ivWizardRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivWizardRetry == null) {
                break missingId;
            }

            // The root itself serves as llWizardRetry. Being a cast and not a lookup, it never
            // leads to the missing-id exception.
            LinearLayout llWizardRetry = (LinearLayout) rootView;

            id = R.id.tv_wizard_retry;
            TextView tvWizardRetry = ViewBindings.findChildViewById(rootView, id);
            if (tvWizardRetry == null) {
                break missingId;
            }

            return new AxAlarmWizardMultiRetryBinding((LinearLayout) rootView, btnWizardRetry,
                    ivWizardRetry, llWizardRetry, tvWizardRetry);
        }
        // id still holds the lookup that failed. For example, a missing iv_wizard_retry gives a
        // message ending in id/iv_wizard_retry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

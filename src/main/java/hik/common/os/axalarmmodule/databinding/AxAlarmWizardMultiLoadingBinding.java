/*
 * Gives typed access to the ax_alarm_wizard_multi_loading layout. It looks up the same child ids
 * as AxAlarmWizardLoadingBinding, lottie_wizard_loading and tv_wizard_loading, but under a
 * different layout. The root LinearLayout is also exposed as llWizardLoading. inflate creates the
 * tree, and bind checks both children before building the binding.
 */
package hik.common.os.axalarmmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import hik.common.os.axalarmmodule.R;

public final class AxAlarmWizardMultiLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llWizardLoading;

    @NonNull
    public final LottieAnimationView lottieWizardLoading;

    @NonNull
    public final TextView tvWizardLoading;

    /**
     * Only bind calls this, with the same LinearLayout for rootView and llWizardLoading.
     */
    private AxAlarmWizardMultiLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llWizardLoading,
            @NonNull LottieAnimationView lottieWizardLoading, @NonNull TextView tvWizardLoading) {
        this.rootView = rootView;
        this.llWizardLoading = llWizardLoading;
        this.lottieWizardLoading = lottieWizardLoading;
        this.tvWizardLoading = tvWizardLoading;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AxAlarmWizardMultiLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so that bind receives the layout root. It then attaches
     * that root with addView only if attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static AxAlarmWizardMultiLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ax_alarm_wizard_multi_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to LinearLayout first, so a root of another type fails with
     * ClassCastException before either lookup. It then checks lottie_wizard_loading and
     * tv_wizard_loading in that order, setting id before each one.
     */
    @NonNull
    public static AxAlarmWizardMultiLoadingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            LinearLayout llWizardLoading = (LinearLayout) rootView;
            id = R.id.lottie_wizard_loading;
            LottieAnimationView lottieWizardLoading = ViewBindings.findChildViewById(rootView, id);
            if (lottieWizardLoading == null) {
                break missingId;
            }

            id = R.id.tv_wizard_loading;
            TextView tvWizardLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvWizardLoading == null) {
                break missingId;
            }

            return new AxAlarmWizardMultiLoadingBinding((LinearLayout) rootView, llWizardLoading,
                    lottieWizardLoading, tvWizardLoading);
        }
        // Turns the failing id into its resource name. For example, a missing
        // lottie_wizard_loading gives a message ending in id/lottie_wizard_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

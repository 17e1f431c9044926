/*
 * Sizes the ARC service management device list once the layout has been measured. On the first
 * global layout it removes itself as a listener. It then sets the device list height to the nested
 * scroll view's measured height minus 8dp and requests a new layout.
 */
package ezpm.arc.device;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.databinding.FragmentArcServiceManageBinding;
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity;

public final class ArcServiceManageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FragmentArcServiceManageBinding binding;
    public final ArcServiceManageActivity activity;

    public ArcServiceManageLayoutListener(FragmentArcServiceManageBinding binding, ArcServiceManageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override public final void onGlobalLayout() {
        FragmentArcServiceManageBinding binding = this.binding;
        ArcServiceManageActivity activity = this.activity;

        ViewTreeObserver observer = binding.nestedScrollView.getViewTreeObserver();
        // Removing the listener first makes this run only once. The height change below causes
        // another layout pass, which would otherwise call this method again.
        observer.removeOnGlobalLayoutListener(this);

        ViewGroup.LayoutParams layoutParams = binding.deviceListLayout.getLayoutParams();

        if (layoutParams != null) {
            int measuredHeight = binding.nestedScrollView.getMeasuredHeight();
            float shift = 8.0f;
            int dip = SystemUtils.dpToPx(activity, shift);
            // For example, a measured height of 1200px with dpToPx returning 16px for 8dp (density
            // 2.0) gives a height of 1184px.
            layoutParams.height = (measuredHeight - dip);
        }

        // This is called even when there are no layout params; in that case it only requests a
        // layout pass and the height does not change.
        binding.deviceListLayout.requestLayout();
    }
}

/*
 * Click listener for the demo screen that moves the binding's view pager to a page chosen by the
 * kind given at construction. Each move is animated. Kinds 0, 2, 3 and 4 also log the demo
 * continue-click event to Flurry, while kind 1 and any unlisted kind only move the pager.
 */
package app.login2;

import android.view.View;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.databinding.ActivityDemoBinding;

public final class DemoPageClickListener implements View.OnClickListener {
    public final int kind;
    public final ActivityDemoBinding binding;

    public DemoPageClickListener(ActivityDemoBinding activityDemoBinding, int i10) {
        this.kind = i10;
        this.binding = activityDemoBinding;
    }

    @Override
    public final void onClick(View view) {
        int i10 = this.kind;
        ActivityDemoBinding binding = this.binding;
        // Each kind moves the demo pager to a fixed page
        switch (i10) {
            case 0:
                // The true argument asks the pager for an animated scroll rather than an instant
                // jump.
                binding.viewPager.setCurrentItem(2, true);
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEMO_CONTINUE_ONCLICK_FUNCTION);
                return;
            // Kind 1 goes back to the first page and, unlike the forward moves, logs no event.
            case 1:
                binding.viewPager.setCurrentItem(0, true);
                return;
            case 2:
                binding.viewPager.setCurrentItem(1, true);
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEMO_CONTINUE_ONCLICK_FUNCTION);
                return;
            case 3:
                binding.viewPager.setCurrentItem(4, true);
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEMO_CONTINUE_ONCLICK_FUNCTION);
                return;
            case 4:
                binding.viewPager.setCurrentItem(3, true);
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEMO_CONTINUE_ONCLICK_FUNCTION);
                return;
            // Any kind outside 0 to 4 lands on page 1 without logging, the same target as kind 2
            // but with no event.
            default:
                binding.viewPager.setCurrentItem(1, true);
                return;
        }
    }
}

/*
 * Moves the activity's view pager to the tapped tab, both on selection and on reselection, unless
 * a guide step is active. Selection also hides the soft keyboard before the page changes.
 */
package app.ui.manualadd;

import com.google.android.material.tabs.TabLayout;

import app.guide.GuideStateHolder;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.feature.device.add.manual.ManualAddDeviceActivity;

public final class ManualAddTabListener implements TabLayout.OnTabSelectedListener {
    public final ManualAddDeviceActivity activity;

    public ManualAddTabListener(ManualAddDeviceActivity manualAddDeviceActivity) {
        this.activity = manualAddDeviceActivity;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
        ManualAddDeviceActivity manualAddDeviceActivity = this.activity;
        // While GuideStateHolder reports a step, tab taps leave the pager on its current page.
        if (GuideStateHolder.hasStep()) {
            return;
        }
        manualAddDeviceActivity.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        ManualAddDeviceActivity manualAddDeviceActivity = this.activity;
        if (GuideStateHolder.hasStep()) {
            return;
        }
        // The keyboard is hidden from the tab's view before switching, so input opened on the
        // previous page does not stay up over the new one.
        SystemUtils.hideKeyboard(tab.view);
        manualAddDeviceActivity.viewPager.setCurrentItem(tab.getPosition());
    }
}

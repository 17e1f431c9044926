/*
 * Forwards tab selection and reselection from a TabLayout to a ManualAddTabListener, and on
 * selection also records the new tab position in the DeviceAddTabLayout; unselection is ignored.
 */
package app.ui.manualadd;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.convergence.feature.device.add.manual.DeviceAddTabLayout;

public final class DeviceTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final DeviceAddTabLayout layout;
    public final ManualAddTabListener delegate;

    public DeviceTabSelectedListener(DeviceAddTabLayout deviceAddTabLayout, ManualAddTabListener manualAddTabListener) {
        this.layout = deviceAddTabLayout;
        this.delegate = manualAddTabListener;
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabReselected(TabLayout.Tab tab) {
        this.delegate.onTabReselected(tab);
    }

    @Override // com.google.android.material.tabs.TabLayout.BaseOnTabSelectedListener
    public final void onTabSelected(TabLayout.Tab tab) {
        // The delegate runs first, so the view pager moves before the position is stored; even
        // when the delegate returns early during a guide step, the position is still recorded.
        this.delegate.onTabSelected(tab);
        this.layout.setSelectPosition(tab.getPosition());
    }
}

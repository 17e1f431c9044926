/*
 * Switches the lower part of DeviceDetailActivity between two panels when a tab is chosen, and
 * records the tab position in the activity's clickCount. Only selection is handled; reselecting or
 * leaving a tab does nothing.
 */
package ezpm.devicedetail2;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;

public final /* synthetic */ class DeviceTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final /* synthetic */ DeviceDetailActivity f$0;

    public /* synthetic */ DeviceTabSelectedListener(DeviceDetailActivity deviceDetailActivity) {
        this.f$0 = deviceDetailActivity;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        DeviceDetailActivity deviceDetailActivity = this.f$0;
        // clickCount is stored before the checks, so it follows the tab even when no panel
        // changes.
        deviceDetailActivity.clickCount = tab.getPosition();
        int i = deviceDetailActivity.clickCount;
        // Visibility 0 is VISIBLE and 8 is GONE. Tab 0 with cloudEnabled2 shows the channel list
        // and cloud container and hides actionLayout; tab 1 with channelEnabled does the reverse.
        // Any other tab, or a false flag, leaves the panels as they were.
        if (i == 0 && deviceDetailActivity.cloudEnabled2) {
            deviceDetailActivity.associatedChannelListLayout.setVisibility(0);
            deviceDetailActivity.cloudContainer.setVisibility(0);
            deviceDetailActivity.actionLayout.setVisibility(8);
        } else if (i == 1 && deviceDetailActivity.channelEnabled) {
            deviceDetailActivity.associatedChannelListLayout.setVisibility(8);
            deviceDetailActivity.cloudContainer.setVisibility(8);
            deviceDetailActivity.actionLayout.setVisibility(0);
        }
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }
}

/*
 * Tab listener that reports every selection to a handler and then mirrors the selected position
 * into a CustomTabLayout, but only when the layout's enable controller allows that tab.
 */
package app.wrappers;

import com.google.android.material.tabs.TabLayout;

import hik.business.os.convergence.component.widget.CustomTabLayout;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;

import ezpm.devicedetail2.DeviceDetailListener;
import ezpm.devicedetail2.DeviceTabSelectedListener;

public final class TabSelectionSync implements TabLayout.OnTabSelectedListener {

    public final DeviceTabSelectedListener handler;
    public final CustomTabLayout tabLayout;

    public TabSelectionSync(CustomTabLayout layout, DeviceTabSelectedListener callback) {
        tabLayout = layout;
        handler = callback;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The handler is told about the tab before the check, so it hears about selections even
        // when the layout does not follow them.
        handler.onTabSelected(tab);
        boolean canBeSelected = true;
        // With no controller set, every tab counts as selectable.
        DeviceTabEnableController controller = tabLayout.tabEnableController;
        if (controller != null) {
            int position = tab.getPosition();
            if (position == 0) {
                // The controller must be a DeviceDetailListener, or this cast fails. Tab 0 depends
                // on the activity's cloudEnabled2 flag and tab 1 on its channelEnabled flag.
                canBeSelected = ((DeviceDetailListener) controller).getActivity().cloudEnabled2;
            } else if (position == 1) {
                canBeSelected = ((DeviceDetailListener) controller).getActivity().channelEnabled;
            } else {
                // (a compiler-written read of a DeviceDetailActivity static stood here; the class has none)
                canBeSelected = false;
            }
        }
        if (!canBeSelected) {
            return;
        }
        // This records the position on the custom layout itself, which is separate from the
        // Material tab's own selection.
        tabLayout.setSelectPosition(tab.getPosition());
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {

    }
}

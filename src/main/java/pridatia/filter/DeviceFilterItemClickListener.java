/*
 * Passes item clicks from the device filter list on to the owning fragment, giving
 * DeviceFilterFragment.updateSelection the clicked position and its new selected flag unchanged;
 * the listener keeps only the fragment reference.
 */
package pridatia.filter;

import hik.business.os.convergence.feature.pridatia.ui.filter.DeviceFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageDeviceFilterAdapter;

public final class DeviceFilterItemClickListener implements MessageDeviceFilterAdapter.OnItemClickListener {
    public final DeviceFilterFragment fragment;

    public DeviceFilterItemClickListener(DeviceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int position, boolean selected) {
        fragment.updateSelection(position, selected);
    }
}

/*
 * Relays child clicks in the device event list to EventFilterFragment's static updateSelectIcon,
 * passing the device section's select-all icon and the clicked position, so the icon the device
 * select listener toggles is refreshed.
 */
package pridatia.filter;

import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageEventFilterAdapter;

public final class EventFilterChildClickListener implements MessageEventFilterAdapter.onChildClickListener {
    public final EventFilterFragment fragment;

    public EventFilterChildClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void childClick(int position) {
        EventFilterFragment.updateSelectIcon(fragment.deviceSelectedIcon, position);
    }
}

/*
 * Relays child clicks in the channel event list to EventFilterFragment's static updateSelectIcon,
 * passing the channel section's select-all icon and the clicked position, so the icon it refreshes
 * is the one the channel select listener toggles.
 */
package pridatia.filter;

import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageEventFilterAdapter;

public final class EventFilterChannelChildClickListener implements MessageEventFilterAdapter.onChildClickListener {
    public final EventFilterFragment fragment;

    public EventFilterChannelChildClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void childClick(int position) {
        EventFilterFragment.updateSelectIcon(fragment.channelSelectedIcon, position);
    }
}

/*
 * Opens or closes the channel list on each click. A list at visibility 8 (View.GONE) is shown with
 * 0 (View.VISIBLE) and the pack-up arrow. Any other visibility, INVISIBLE included, is hidden with
 * GONE and the drop-down arrow, so the arrow always matches the state just set.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;

public final class EventFilterChannelExpandClickListener implements View.OnClickListener {
    public final EventFilterFragment fragment;

    public EventFilterChannelExpandClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventFilterFragment fragment = this.fragment;
        if (fragment.channelListView.getVisibility() == 8) {
            fragment.channelListView.setVisibility(0);
            fragment.channelExpandableIcon.setImageResource(R.drawable.ic_common_pack_up_n);
        } else {
            fragment.channelListView.setVisibility(8);
            fragment.channelExpandableIcon.setImageResource(R.drawable.ic_common_drop_down_n);
        }

    }
}

/*
 * Switches the channel section's select-all icon between two states held in its view tag, and
 * clears or resets the channel adapter to match.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;

public final class EventFilterChannelSelectClickListener implements View.OnClickListener {
    public final EventFilterFragment fragment;

    public EventFilterChannelSelectClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventFilterFragment fragment = this.fragment;
        Integer selectType = (Integer) fragment.channelSelectedIcon.getTag();
        // An untagged icon and tag 3 both move to tag 1, with the unselected icon and a cleared
        // adapter; the confirm listener treats tag 1 on both sections as nothing chosen and will
        // not save.
        if (selectType == null) {
            fragment.channelSelectedIcon.setTag(1);
            fragment.channelSelectedIcon.setImageResource(R.drawable.ic_common_multi_select_n);
            fragment.channelAdapter.clear();
        } else {
            if (selectType == 3) {
                fragment.channelSelectedIcon.setTag(1);
                fragment.channelSelectedIcon.setImageResource(R.drawable.ic_common_multi_select_n);
                fragment.channelAdapter.clear();
            } else if (selectType == 1) {
                fragment.channelSelectedIcon.setTag(3);
                fragment.channelSelectedIcon.setImageResource(R.drawable.multi_select_s);
                fragment.channelAdapter.reset();
            } else {
                fragment.channelSelectedIcon.setTag(3);
                fragment.channelSelectedIcon.setImageResource(R.drawable.multi_select_s);
                fragment.channelAdapter.reset();
            }

        }
    }
}

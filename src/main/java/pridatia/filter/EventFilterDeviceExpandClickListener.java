package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;

/**
 * Shows or hides the device list; the icon shows pack-up while open and drop-down while closed.
 */
public final class EventFilterDeviceExpandClickListener implements View.OnClickListener {
    public final EventFilterFragment fragment;

    public EventFilterDeviceExpandClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventFilterFragment fragment = this.fragment;
        // Only GONE (8) opens the list; INVISIBLE is treated as open and gets hidden.
        if (fragment.deviceListView.getVisibility() == 8) {
            fragment.deviceListView.setVisibility(0);
            fragment.deviceExpandableIcon.setImageResource(R.drawable.ic_common_pack_up_n);
        } else {
            fragment.deviceListView.setVisibility(8);
            fragment.deviceExpandableIcon.setImageResource(R.drawable.ic_common_drop_down_n);
        }

    }
}

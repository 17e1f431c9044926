package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;

/**
 * Toggles the device select-all icon. Tag 3 matches the all-selected models and tag 1 the cleared
 * state.
 */
public final class EventFilterDeviceSelectClickListener implements View.OnClickListener {
    public final EventFilterFragment fragment;

    public EventFilterDeviceSelectClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventFilterFragment fragment = this.fragment;
        Integer selectType = (Integer) fragment.deviceSelectedIcon.getTag();
        // A missing tag is handled like tag 3, so the first tap clears the list.
        if (selectType == null) {
            fragment.deviceSelectedIcon.setTag(1);
            fragment.deviceSelectedIcon.setImageResource(R.drawable.ic_common_multi_select_n);
            fragment.deviceAdapter.clear();
        } else {
            if (selectType == 3) {
                fragment.deviceSelectedIcon.setTag(1);
                fragment.deviceSelectedIcon.setImageResource(R.drawable.ic_common_multi_select_n);
                fragment.deviceAdapter.clear();
            } else if (selectType == 1) {
                fragment.deviceSelectedIcon.setTag(3);
                fragment.deviceSelectedIcon.setImageResource(R.drawable.multi_select_s);
                fragment.deviceAdapter.reset();
            } else {
                fragment.deviceSelectedIcon.setTag(3);
                fragment.deviceSelectedIcon.setImageResource(R.drawable.multi_select_s);
                fragment.deviceAdapter.reset();
            }

        }
    }
}

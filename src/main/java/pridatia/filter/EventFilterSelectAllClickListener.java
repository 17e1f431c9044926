/*
 * Marks every device and channel event as selected and puts both select-all icons into their
 * selected state.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.EventFilterModel;

import java.util.ArrayList;
import java.util.Iterator;

public final class EventFilterSelectAllClickListener implements View.OnClickListener {
    public final EventFilterFragment fragment;

    public EventFilterSelectAllClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        EventFilterFragment fragment = this.fragment;
        ArrayList channelList = fragment.channelEventList;
        ArrayList group = fragment.deviceEventList;
        int index = 0;

        EventFilterModel model;
        Iterator iterator;
        EventFilterModel.EventFilterChildModel eventFilterChildModel;
        // Each group gets selected type 3 and select true, and every child is ticked, so a later
        // confirm sees every group at type 3 and reports ALL_EVENT.
        while(index < group.size()) {
            model = (EventFilterModel)group.get(index);
            model.setSelectedType(3);
            model.setSelect(true);
            iterator = model.getEventFilterChildModelList().iterator();

            while(iterator.hasNext()) {
                eventFilterChildModel = (EventFilterModel.EventFilterChildModel)iterator.next();
                eventFilterChildModel.setSelected(true);
            }

            ++index;
        }

        // The device adapter is invalidated and then given the updated list back, so the tree
        // redraws from the changed models.
        fragment.deviceAdapter.notifyDataSetInvalidated();
        fragment.deviceAdapter.setData(group);
        index = 0;

        // Same update for the channel list; index was set back to 0 above because the counter is
        // reused.
        while(index < channelList.size()) {
            model = (EventFilterModel)channelList.get(index);
            model.setSelectedType(3);
            model.setSelect(true);
            iterator = model.getEventFilterChildModelList().iterator();

            while(iterator.hasNext()) {
                eventFilterChildModel = (EventFilterModel.EventFilterChildModel)iterator.next();
                eventFilterChildModel.setSelected(true);
            }

            ++index;
        }

        fragment.channelAdapter.notifyDataSetInvalidated();
        fragment.channelAdapter.setData(channelList);
        // Tag 3 matches what the select listeners set after a select, so the next click on either
        // icon moves it to tag 1 and clears that adapter.
        fragment.deviceSelectedIcon.setImageResource(R.drawable.multi_select_s);
        fragment.deviceSelectedIcon.setTag(3);
        fragment.channelSelectedIcon.setImageResource(R.drawable.multi_select_s);
        fragment.channelSelectedIcon.setTag(3);
    }
}

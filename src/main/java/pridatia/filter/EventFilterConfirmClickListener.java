/*
 * Turns the device and channel event trees into the saved event filter when confirm is pressed. It
 * walks every group of both adapters, gathers the real type codes and names of the selected
 * children, and checks whether every group is fully selected. The results go into the fragment's
 * FilterViewModel. The model is cached and the host told to reset its filters only when the two
 * select-all tags are not both 1, and the analytics event is logged in either case.
 */
package pridatia.filter;

import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.EventFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.EventFilterModel;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

import app.format.CodeUtils;
import ezpm.util6.CommonUtils2;

public final class EventFilterConfirmClickListener implements View.OnClickListener {
    public final EventFilterFragment fragment;

    public EventFilterConfirmClickListener(EventFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Codes from both sections land in this one list in group-then-child order, and duplicates
        // are kept.
        ArrayList<Integer> eventTypes = new ArrayList();

        int channelIndex;
        int childCount;
        EventFilterFragment fragment = this.fragment;
        int deviceGroupCount = fragment.deviceAdapter.getGroupCount();
        int channelGroupCount = fragment.channelAdapter.getGroupCount();
        StringBuilder titleBuilder = new StringBuilder();
        // The tags are read before the walks; a tag is null when that icon has never been tagged.
        Integer deviceSelectType = (Integer) fragment.deviceSelectedIcon.getTag();
        Integer channelSelectType = (Integer) fragment.channelSelectedIcon.getTag();
        // Both flags start true and turn false once a group's selected type is not 3, so a section
        // with zero groups counts as fully selected.
        boolean allDeviceSelected = true;
        boolean allChannelSelected = true;

        int childIndex;
        for (int groupIndex = 0; groupIndex < deviceGroupCount; ++groupIndex) {
            EventFilterModel deviceModel = (EventFilterModel) fragment.deviceAdapter.getGroup(groupIndex);
            // A group with selected type 1 adds no children; for any other type each child is
            // checked one by one.
            if (deviceModel.getSelectedType() != 1) {
                deviceModel.getExceptionEventType();
                childCount = fragment.deviceAdapter.getChildrenCount(groupIndex);

                for (childIndex = 0; childIndex < childCount; ++childIndex) {
                    EventFilterModel.EventFilterChildModel deviceChild = (EventFilterModel.EventFilterChildModel) fragment.deviceAdapter.getChild(groupIndex, childIndex);
                    // Null children are skipped. A selected device child's name is added even when
                    // getRealTypes yields no codes, so the title can name an event that adds
                    // nothing to the type list.
                    if (deviceChild != null && deviceChild.isSelected()) {
                        List realTypes = ExceptionConverter.getRealTypes(deviceChild.getTypeValue());
                        if (realTypes != null && !realTypes.isEmpty()) {
                            eventTypes.addAll(realTypes);
                        }

                        titleBuilder.append(deviceChild.getEventName());
                        titleBuilder.append(",");
                    }
                }
            }

            if (deviceModel.getSelectedType() != 3) {
                allDeviceSelected = false;
            }
        }

        for (channelIndex = 0; channelIndex < channelGroupCount; ++channelIndex) {
            EventFilterModel channelModel = (EventFilterModel) fragment.channelAdapter.getGroup(channelIndex);
            if (channelModel.getSelectedType() != 1) {
                channelModel.getExceptionEventType();
                int childrenCount = fragment.channelAdapter.getChildrenCount(channelIndex);

                for (childIndex = 0; childIndex < childrenCount; ++childIndex) {
                    EventFilterModel.EventFilterChildModel childModel = (EventFilterModel.EventFilterChildModel) fragment.channelAdapter.getChild(channelIndex, childIndex);
                    // Unlike the device walk, a channel child's name is added only when it maps to
                    // at least one real type.
                    if (childModel != null && childModel.isSelected()) {
                        List list = ExceptionConverter.getRealTypes(childModel.getTypeValue());
                        if (list != null && !list.isEmpty()) {
                            eventTypes.addAll(list);
                            titleBuilder.append(childModel.getEventName());
                            titleBuilder.append(",");
                        }
                    }
                }
            }

            if (channelModel.getSelectedType() != 3) {
                allChannelSelected = false;
            }
        }

        int allSelected;
        // ALL_EVENT is chosen only when every group in both sections has type 3, as after the
        // select-all listener; otherwise the result is UN_ALL, even if eventTypes holds every
        // code.
        if (allDeviceSelected && allChannelSelected) {
            allSelected = 1;
        } else {
            allSelected = 0;
        }

        fragment.filterViewModel.setEventTypeList(eventTypes);
        fragment.filterViewModel.setEventType(allSelected != 0 ? FilterViewModel.FILTER_EVENT_TYPE.ALL_EVENT : FilterViewModel.FILTER_EVENT_TYPE.UN_ALL);
        String title = titleBuilder.toString();
        // Each name is followed by a comma, so names Motion and Tamper give Motion,Tamper, at this
        // point; an empty title skips the substringTrimmed call.
        if (title.endsWith(",")) {
            title = CodeUtils.substringTrimmed(1, 0, title);
        }

        fragment.filterViewModel.setEventFilterTitleName(title);
        fragment.filterViewModel.setDeviceEventList(fragment.deviceAdapter.getData());
        fragment.filterViewModel.setChannelEventList(fragment.channelAdapter.getData());
        // The view model is already filled by now. When both tags are 1 it shows the please-select
        // toast and caches nothing; a null tag or any other value caches the model and proceeds.
        if (deviceSelectType != null && channelSelectType != null && deviceSelectType == 1 && channelSelectType == 1) {
            CommonUtils2.showToast(fragment.hostContext, fragment.hostContext.getString(R.string.kOSCVGPleaseSelectAtLeastOneException));
        } else {
            RepositoryManager.getInstance().cacheFilterViewModelInfo(fragment.filterViewModel);
            // hostFragment is static and may be null; in that case the cache is still written, but
            // nothing is reset.
            if (EventFilterFragment.hostFragment != null) {
                EventFilterFragment.hostFragment.resetFilters();
            }
        }

        FlurryReporter.logEventKey(FlurryAnalysisEnum.OK_IN_EVENT_FILTER_CONTROL_FUNCTION);
    }
}

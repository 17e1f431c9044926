/*
 * Turns a FilterViewModel into a history-event request and issues it through the cloud API client,
 * as an RxJava mapping step. Time range and paging are always set; every other criterion is added
 * only when its choice is narrowed from the "all" option.
 */
package ezpm.dispatch23;

import io.reactivex.functions.Function;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageDeviceFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageStatusType;
import hik.business.os.convergence.feature.site.eventrule.model.DeviceType;
import hik.business.os.convergence.model.bean.param.RequestHistoryEventListParam;

import java.util.ArrayList;
import java.util.List;

public final class FilterRequestMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        FilterViewModel filterViewModel = (FilterViewModel) obj;
        int page = filterViewModel.getPage();
        int pageSize = filterViewModel.getPageSize();
        long timeInMillis = filterViewModel.getStartTime().getTimeInMillis();
        // The end time is asked for with the page number, while the start time is not.
        long timeInMillis2 = filterViewModel.getEndTime(page).getTimeInMillis();
        RequestHistoryEventListParam requestHistoryEventListParam = new RequestHistoryEventListParam();
        requestHistoryEventListParam.setStartTime(timeInMillis);
        requestHistoryEventListParam.setEndTime(timeInMillis2);
        requestHistoryEventListParam.setPage(page);
        requestHistoryEventListParam.setPageSize(pageSize);
        // Event results are always set, as an empty list when every status is chosen; the other
        // criteria are left unset in that case instead.
        ArrayList arrayList2 = new ArrayList();
        if (!(filterViewModel.getStatusType() == MessageStatusType.ALL_STATUS)) {
            arrayList2.add(filterViewModel.getStatusType().getStatusValue());
        }
        requestHistoryEventListParam.setEventResults(arrayList2);
        if (!(filterViewModel.getSiteType() == FilterViewModel.FILTER_SITE_TYPE.ALL_SITE)) {
            ArrayList arrayList3 = new ArrayList();
            // The view model's single filter object is sent wrapped in a one-item list.
            arrayList3.add(filterViewModel.getFilterVo());
            requestHistoryEventListParam.setFilters(arrayList3);
        }
        if (!(filterViewModel.getEventType() == FilterViewModel.FILTER_EVENT_TYPE.ALL_EVENT)) {
            requestHistoryEventListParam.setEventTypes(filterViewModel.getEventTypeList());
        }
        // Entry 0 of the device list is the "all devices" choice: when it is selected no device
        // types are sent, and the loop below starts at 1 to skip it; an empty list makes get(0)
        // throw IndexOutOfBoundsException.
        if (!filterViewModel.getDeviceFilterModelList().get(0).isSelect()) {
            ArrayList arrayList4 = new ArrayList();
            List deviceFilterModelList = filterViewModel.getDeviceFilterModelList();
            int size = deviceFilterModelList.size();
            int i = 1;
            while (true) {
                if (i >= size) {
                    break;
                }
                MessageDeviceFilterModel messageDeviceFilterModel = (MessageDeviceFilterModel) deviceFilterModelList.get(i);
                if (messageDeviceFilterModel.isSelect()) {
                    int deviceType = messageDeviceFilterModel.getDeviceType().getDeviceType();
                    // Types are added in list order, so if entries ENCODE and then X are selected,
                    // the list becomes ENCODE, THERMAL_CAMERA, X.
                    arrayList4.add(Integer.valueOf(deviceType));
                    // Thermal cameras are reported together with encoding devices
                    if (deviceType == DeviceType.ENCODE.getDeviceType()) {
                        arrayList4.add(Integer.valueOf(DeviceType.THERMAL_CAMERA.getDeviceType()));
                    }
                }
                i++;
            }
            requestHistoryEventListParam.setDeviceTypes(arrayList4);
        }
        // The built request is handed to requestHistoryEvent and that call's result is returned
        // unchanged.
        return CloudRetrofitClient.getInstance().getApi().requestHistoryEvent(requestHistoryEventListParam);
    }
}

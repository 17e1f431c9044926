/*
 * Turns one channel-list response for a device into a stream holding one list of channel filter
 * models, for use as a flatMap step. The response list is sorted in place with ListBeanComparator,
 * then each entry is copied into a new SiteDeviceChannelFilterModel that also carries the serial,
 * name, site and category of the device captured at construction.
 */
package ezpm.sitefilter;

import io.reactivex.Observable;
import ezpm.util6.ListBeanComparator;
import io.reactivex.functions.Function;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.model.bean.EventFilterChannelListBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChannelListMapper implements Function {
    public final SiteDeviceFilterModel deviceFilterModel;

    public ChannelListMapper(SiteDeviceFilterModel deviceFilterModel) {
        this.deviceFilterModel = deviceFilterModel;
    }

    @Override
    public final Object apply(Object listBean) {
        EventFilterChannelListBean channelListBean = (EventFilterChannelListBean) listBean;
        List beans = channelListBean.getList();
        if (beans != null && !beans.isEmpty()) {
            // Sorting reorders the list returned by getList itself, and it is skipped when that
            // list is null or empty.
            Collections.sort(beans, new ListBeanComparator());
        }
        // A response with no list maps to no channels, as an empty list does.
        if (beans == null) {
            beans = Collections.emptyList();
        }
        ArrayList models = new ArrayList();
        for (EventFilterChannelListBean.ListBean item : (List<EventFilterChannelListBean.ListBean>) beans) {
            SiteDeviceChannelFilterModel model = new SiteDeviceChannelFilterModel();
            model.setChannelType(item.getChannelType());
            model.setSubType(item.getSubType());
            SiteDeviceFilterModel deviceModel = deviceFilterModel;
            model.setSourceType(item.getSourceType());
            model.setDeviceSerial(deviceModel.getDeviceSerial());
            model.setSourceId(String.valueOf(item.getSourceId()));
            // The display value and the source name both take the entry's source name.
            model.setValue(item.getSourceName());
            model.setSourceName(item.getSourceName());
            model.setDeviceName(deviceModel.getDeviceName());
            model.setSiteId(deviceModel.getSiteId());
            model.setDeviceCategory(deviceModel.getDeviceCategory());
            models.add(model);
        }
        // All models go out as a single emission, so the consumer receives the whole list at once.
        return Observable.just(models);
    }
}

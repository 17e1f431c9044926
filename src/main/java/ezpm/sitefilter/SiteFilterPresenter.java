/*
 * Drives the three levels of the event filter: sites, the devices of a site, and the channels of a
 * device. Each load method returns at once if no view is attached, may show a loading indicator,
 * runs its request on the io scheduler, delivers on the main thread and binds the subscription
 * with the fragment's bindAutoDispose. The consumers then call back into the build methods, which
 * add the fixed leading entries and restore selections from the filter cached in
 * RepositoryManager. siteList keeps the raw sites loaded so far and supplies the paging cursor.
 */
package ezpm.sitefilter;

import com.uber.autodispose.ObservableSubscribeProxy;

import app.callback6.ResultHandler2;
import ezpm.callback8.RoamCallback;
import ezpm.collection.ListHelper;
import ezpm.devicesite.SiteDeviceRepository;
import ezpm.dispatch23.TaskDispatcher;
import io.reactivex.Observable;
import app.ui.BasePresenter2;
import app.ui.BaseView2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.feature.site.list.model.ShareInfoModel;
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil;
import hik.business.os.convergence.model.bean.SimpleSiteBean;
import hik.business.os.convergence.model.bean.SiteAbnormalDeviceListParam;
import hik.business.os.convergence.model.repository.RepositoryManager;

import java.util.ArrayList;
import java.util.List;

public final class SiteFilterPresenter extends BasePresenter2 {
    /**
     * Raw SimpleSiteBean rows of every page loaded since the last refresh; the success consumer
     * clears it on a refresh and appends each page, and the error consumer clears it when a
     * refresh fails.
     */
    public final ArrayList siteList;

    /**
     * Every view getter in this class returns mView, and callers test it with instanceof before
     * casting to a callback type.
     */
    public final BaseView2 getSiteDeviceErrorView() {
        return mView;
    }

    public final ArrayList buildChannelList(SiteDeviceFilterModel deviceModel, List channels) {
        ArrayList result = new ArrayList();
        if (channels != null && !channels.isEmpty()) {
            for (SiteDeviceChannelFilterModel item : (List<SiteDeviceChannelFilterModel>) channels) {
                // Each real channel gets an id from source id, sub type and source type joined by
                // underscores, for example source id 12, sub type 0 and source type 1 give 12_0_1.
                item.setChannelId(item.getSourceId() + "_" + item.getSubType() + "_" + item.getSourceType());
                result.add(item);
            }
        }
        // the list starts with an entry for the device itself and one for its channel exceptions
        SiteDeviceChannelFilterModel deviceItem = new SiteDeviceChannelFilterModel();
        deviceItem.setValue(deviceModel.getDeviceName());
        deviceItem.setSourceName(deviceModel.getDeviceName());
        deviceItem.setSelect(false);
        // The fixed entries' ids are custom_channel_id_0_ or custom_channel_id_1_ followed by the
        // device serial, so a serial ABC gives custom_channel_id_0_ABC.
        deviceItem.setChannelId("custom_channel_id_0_" + deviceModel.getDeviceSerial());
        // Inserting at 0 and then at 1 leaves the device entry first and the exception entry
        // second ahead of all channels, so the result always has two more entries than the input.
        result.add(0, deviceItem);
        SiteDeviceChannelFilterModel exceptionItem = new SiteDeviceChannelFilterModel();
        exceptionItem.setValue(App.sInstance.getString(R.string.kOSCVGChannelException));
        exceptionItem.setSourceName(App.sInstance.getString(R.string.kOSCVGChannelException));
        exceptionItem.setSelect(false);
        exceptionItem.setDeviceName(deviceModel.getDeviceName());
        exceptionItem.setChannelId("custom_channel_id_1_" + deviceModel.getDeviceSerial());
        exceptionItem.setSiteId(deviceModel.getSiteId());
        exceptionItem.setSiteName(deviceModel.getSiteName());
        exceptionItem.setDeviceSerial(deviceModel.getDeviceSerial());
        result.add(1, exceptionItem);
        // Selection is recomputed for every entry from the cached filter by site id, device serial
        // and channel id; with no cached filter every entry ends unselected.
        FilterViewModel cachedFilter = RepositoryManager.getInstance().getCacheFilterViewModelInfo();
        for (SiteDeviceChannelFilterModel item : (ArrayList<SiteDeviceChannelFilterModel>) result) {
            boolean selected;
            if (cachedFilter != null) {
                selected = cachedFilter.isSiteDeviceChannelSelect(item.getSiteId(), item.getDeviceSerial(), item.getChannelId());
            } else {
                selected = false;
            }
            item.setSelect(selected);
        }
        return result;
    }

    public final ArrayList buildDeviceList(SiteFilterModel siteModel, List devices) {
        ArrayList result = new ArrayList();
        if (devices != null && !devices.isEmpty()) {
            // Device models are added as given, without new ids.
            result.addAll(devices);
        }
        // the list starts with an entry for the site itself and one for its device exceptions
        SiteDeviceFilterModel siteItem = new SiteDeviceFilterModel();
        siteItem.setValue(siteModel.getSiteName());
        siteItem.setSelect(false);
        // The site entry's device serial is custom_device_id_0_ plus the site id, and the
        // exception entry uses custom_device_id_1_, so the cached filter can mark either as
        // selected through the same site id and serial lookup as a real device.
        siteItem.setDeviceSerial("custom_device_id_0_" + siteModel.getSiteId());
        siteItem.setSiteId(siteModel.getSiteId());
        result.add(0, siteItem);
        SiteDeviceFilterModel exceptionItem = new SiteDeviceFilterModel();
        exceptionItem.setValue(App.sInstance.getString(R.string.kOSCVGDeviceException));
        exceptionItem.setDeviceName(App.sInstance.getString(R.string.kOSCVGDeviceException));
        exceptionItem.setSelect(false);
        exceptionItem.setDeviceSerial("custom_device_id_1_" + siteModel.getSiteId());
        exceptionItem.setSiteId(siteModel.getSiteId());
        exceptionItem.setSiteName(siteModel.getSiteName());
        result.add(1, exceptionItem);
        FilterViewModel cachedFilter = RepositoryManager.getInstance().getCacheFilterViewModelInfo();
        for (SiteDeviceFilterModel item : (ArrayList<SiteDeviceFilterModel>) result) {
            boolean selected;
            // The assignment inside the condition stores the lookup result; an item the cache
            // selects also receives the channel list of the cache's current device model when
            // there is one, and every other item, including all items when no filter is cached, is
            // unselected.
            if (cachedFilter != null && (selected = cachedFilter.isSiteDeviceSelect(item.getSiteId(), item.getDeviceSerial()))) {
                SiteDeviceFilterModel current = cachedFilter.getCurrentSiteDeviceFilterModel();
                if (current != null) {
                    item.setSiteDeviceChannelFilterModels(current.getSiteDeviceChannelFilterModels());
                }
                item.setSelect(selected);
            } else {
                item.setSelect(false);
            }
        }
        return result;
    }

    public final ArrayList buildSiteList(List sites, boolean addAllSiteItem) {
        ArrayList result = new ArrayList();
        if (sites != null && !sites.isEmpty()) {
            for (SimpleSiteBean item : (List<SimpleSiteBean>) sites) {
                SiteFilterModel model = new SiteFilterModel();
                model.setShareInfo(ShareInfoModel.fromBean(item.getSharedInfo()));
                model.setSiteName(item.getName());
                model.setValue(item.getName());
                model.setSiteId(item.getId());
                model.setHaveDevice(!item.getDevices().isEmpty());
                result.add(model);
            }
        }
        // The all-sites entry is added only when asked, as the first entry and selected by
        // default; no site id is set on it here.
        if (addAllSiteItem) {
            BaseMassageFilterModel allSiteItem = new SiteFilterModel();
            allSiteItem.setValue(App.sInstance.getString(R.string.kOSCVGAllSite));
            allSiteItem.setSelect(true);
            result.add(0, allSiteItem);
        }
        FilterViewModel cachedFilter = RepositoryManager.getInstance().getCacheFilterViewModelInfo();
        if (cachedFilter != null) {
            List siteFilterModelList = cachedFilter.getSiteFilterModelList();
            String selectedSiteId = "";
            if (siteFilterModelList != null && !siteFilterModelList.isEmpty()) {
                // The loop does not stop at a match, so when several cached sites are selected the
                // last one wins.
                for (int index = 0; index < siteFilterModelList.size(); index++) {
                    SiteFilterModel model = (SiteFilterModel) siteFilterModelList.get(index);
                    if (model.isSelect()) {
                        selectedSiteId = model.getSiteId();
                    }
                }
            }
            // With a selected id, each entry is selected only when its site id equals it, which
            // also clears the default selection of the all-sites entry; for example cached [A
            // unselected, B selected] leaves only B selected. Without one, the defaults stand.
            if (!selectedSiteId.isEmpty()) {
                for (int index = 0; index < result.size(); index++) {
                    SiteFilterModel model = (SiteFilterModel) result.get(index);
                    model.setSelect(model.getSiteId().equals(selectedSiteId));
                }
            }
        }
        return result;
    }

    public final BaseView2 getSiteListView() {
        return mView;
    }

    public final BaseView2 getSiteLoadingView() {
        return mView;
    }

    public final BaseView2 getDeviceLoadingViewForError() {
        return mView;
    }

    public final BaseView2 getSiteDeviceView() {
        return mView;
    }

    public final BaseView2 getDeviceChannelLoadingView() {
        return mView;
    }

    public final BaseView2 getDeviceListView() {
        return mView;
    }

    public final BaseView2 getDeviceListTarget() {
        return mView;
    }

    public final BaseView2 getDeviceChannelListView() {
        return mView;
    }

    public final BaseView2 getDeviceChannelTarget() {
        return mView;
    }

    public final BaseView2 getDeviceErrorLoadingView() {
        return mView;
    }

    public final BaseView2 getDeviceErrorListView() {
        return mView;
    }

    public final BaseView2 getDeviceErrorTarget() {
        return mView;
    }

    public final BaseView2 getSiteListTarget() {
        return mView;
    }

    public final BaseView2 getDeviceChannelErrorView() {
        return mView;
    }

    public final BaseView2 getDeviceChannelErrorTarget() {
        return mView;
    }

    public final BaseView2 getSiteDeviceErrorListView() {
        return mView;
    }

    public final BaseView2 getSiteDeviceLoadingTarget() {
        return mView;
    }

    public final BaseView2 getSiteDeviceTarget() {
        return mView;
    }

    public final BaseView2 getSiteDeviceModelView() {
        return mView;
    }

    public final BaseView2 getSiteDeviceChannelView() {
        return mView;
    }

    public final BaseView2 getSiteDeviceChannelTarget() {
        return mView;
    }

    public SiteFilterPresenter() {
        siteList = new ArrayList();
    }

    /**
     * useAnimation shows the loading indicator; isInitialPage decides whether the result replaces
     * or extends the list.
     */
    public final void loadSites(int page, int limit, boolean useAnimation, boolean isInitialPage) {
        if (!isViewAttached()) {
            return;
        }
        // A cursor of 0 is sent for the first page or while no sites are held.
        long create_time = 0;
        if (useAnimation) {
            ((RoamCallback) mView).showLoading();
        }

        // further pages continue after the creation time of the last site already loaded
        if (!isInitialPage && !siteList.isEmpty()) {
            create_time = ((SimpleSiteBean) ListHelper.getFromEnd(1, siteList)).getCreateTime();
        }

        // The request carries page, limit and the cursor; useAnimation becomes the consumers'
        // dismissLoading and isInitialPage their refresh flag, so the loading shown here is hidden
        // by whichever consumer runs.
        SiteAbnormalDeviceListParam param = new SiteAbnormalDeviceListParam(page, limit, create_time);
        SiteDeviceRepository.getInstance();

        ((ObservableSubscribeProxy) CloudRetrofitClient.getInstance().getApi().queryEventFilterSiteList(param).map(bean -> BaseObjectBeanUtil.unwrap(bean)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(((BaseMvpFragment) mView).bindAutoDispose())).subscribe(new SiteLoadSuccessConsumer(this, useAnimation, isInitialPage, page), new SiteLoadErrorConsumer(this, useAnimation, isInitialPage));

    }

    public final void loadDevicesOfSite(SiteFilterModel siteFilterModel, boolean dismissLoading) {
        if (!isViewAttached()) {
            return;
        }
        if (dismissLoading)
            ((RoamCallback) mView).showLoading();
        // The device list for the site id passes through a TaskDispatcher built with the site
        // model before delivery; the same dismissLoading flag both shows the loading here and lets
        // the consumer hide it.
        Observable deviceModels = SiteDeviceRepository.getInstance()
                .fetchDeviceList(siteFilterModel.getSiteId())
                .flatMap(new TaskDispatcher(siteFilterModel, 3));
        ((ObservableSubscribeProxy) deviceModels
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((BaseMvpFragment) mView).bindAutoDispose()))
                .subscribe(new SiteDeviceListConsumer(this, dismissLoading, siteFilterModel, 0), new SiteDeviceListConsumer(this, dismissLoading, siteFilterModel, 1));
    }

    /**
     * Starts from the device model itself, passes it through ResultHandler2 with 1 and then
     * ChannelListMapper, and hands the list or error to two SiteDeviceChannelConsumer instances
     * typed 0 and 1. Like the other loads, this needs the attached view to be a BaseMvpFragment
     * and, when dismissLoading is set, a RoamCallback, or the casts throw ClassCastException.
     */
    public final void loadDeviceChannels(SiteDeviceFilterModel siteDeviceFilterModel, boolean dismissLoading) {
        if (!isViewAttached()) {
            return;
        }

        if (dismissLoading) {
            ((RoamCallback) mView).showLoading();
        }

        ((ObservableSubscribeProxy) Observable.just(siteDeviceFilterModel)
                .flatMap((io.reactivex.functions.Function) new ResultHandler2(1))
                .flatMap(new ChannelListMapper(siteDeviceFilterModel))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(((BaseMvpFragment) mView).bindAutoDispose()))
                .subscribe(new SiteDeviceChannelConsumer(this, dismissLoading, siteDeviceFilterModel, 0),
                        new SiteDeviceChannelConsumer(this, dismissLoading, siteDeviceFilterModel, 1));
    }

}

/*
 * Receives the outcome of loading a site's devices and fills the device filter screen.
 * callbackType 0 takes the device model list and shows it behind the site entry and the
 * device-exception entry; any other value takes the Throwable and shows those two entries with the
 * mapped error. Both paths act only while a RoamEventCallback view is attached, and the success
 * path also stores the list on SiteDeviceFilterFragment's static selectedSiteFilterModel.
 */
package ezpm.sitefilter;

import ezpm.callback8.RoamCallback;
import ezpm.callback8.RoamEventCallback;
import io.reactivex.functions.Consumer;

import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.ArrayList;
import java.util.List;

public final class SiteDeviceListConsumer implements Consumer {
    /**
     * 0 is the onNext role, any other value the onError role.
     */
    public final int callbackType;

    public final SiteFilterPresenter presenter;

    public final boolean dismissLoading;

    public final SiteFilterModel siteFilterModel;

    public SiteDeviceListConsumer(SiteFilterPresenter presenter, boolean dismissLoading, SiteFilterModel siteFilterModel, int callbackType) {
        this.callbackType = callbackType;
        this.presenter = presenter;
        this.dismissLoading = dismissLoading;
        this.siteFilterModel = siteFilterModel;
    }

    @Override
    public final void accept(Object value) {
        switch (callbackType) {
            case 0:
                List devices = (List) value;
                SiteFilterPresenter sitePresenter = presenter;
                // A detached view or one of another kind drops the result without hiding the
                // loading indicator.
                if (sitePresenter.isViewAttached() && sitePresenter.getSiteDeviceModelView() instanceof RoamEventCallback) {
                    if (dismissLoading) {
                        ((RoamCallback) sitePresenter.getSiteDeviceChannelView()).hideLoading();
                    }
                    RoamEventCallback deviceView = (RoamEventCallback) sitePresenter.getSiteDeviceChannelTarget();
                    // buildDeviceList puts the site entry first and the exception entry second,
                    // and restores selections and channel lists from the cached filter.
                    ArrayList models = sitePresenter.buildDeviceList(siteFilterModel, devices);
                    SiteDeviceFilterFragment fragment = (SiteDeviceFilterFragment) deviceView;
                    fragment.refreshRecyclerView.dismissSwipeRefresh();
                    // The adapter is cleared before adding, so a reload replaces the list;
                    // load-more stays off since all devices come in one emission.
                    fragment.listAdapter.clear();
                    fragment.listAdapter.addAll(SiteDeviceFilterFragment.copyToArrayList(models));
                    fragment.listAdapter.setLoadMoreEnable(false);
                    // The selected site model is given the same entries through copyToArrayList,
                    // fixed entries included.
                    SiteDeviceFilterFragment.selectedSiteFilterModel.setSiteDeviceFilterModels(SiteDeviceFilterFragment.copyToArrayList(models));
                }
                return;
            default:
                Throwable error = (Throwable) value;
                SiteFilterPresenter errorPresenter = presenter;
                if (errorPresenter.isViewAttached() && errorPresenter.getSiteDeviceErrorView() instanceof RoamEventCallback) {
                    if (dismissLoading) {
                        ((RoamCallback) errorPresenter.getDeviceLoadingViewForError()).hideLoading();
                    }
                    RoamEventCallback errorView = (RoamEventCallback) errorPresenter.getSiteDeviceView();
                    ErrorInfo errorInfo = ErrorMapper.toErrorInfo(error);
                    // A null device list yields only the two fixed entries.
                    ArrayList fallbackModels = errorPresenter.buildDeviceList(siteFilterModel, null);
                    SiteDeviceFilterFragment errorFragment = (SiteDeviceFilterFragment) errorView;
                    errorFragment.refreshRecyclerView.dismissSwipeRefresh();
                    errorFragment.listAdapter.clear();
                    errorFragment.listAdapter.addAll(SiteDeviceFilterFragment.copyToArrayList(fallbackModels));
                    errorFragment.listAdapter.setLoadMoreEnable(false);
                    errorFragment.showError(errorInfo);
                }
        }
    }
}

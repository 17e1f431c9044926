/*
 * Receives the outcome of a device's channel load and updates whichever filter screen the
 * presenter's view is. The same class serves as both subscriber callbacks: callbackType 0 takes
 * the channel list on success, and any other value takes the Throwable on failure. On success a
 * device-list screen either opens the channel picker or applies the device itself as the filter,
 * while a channel screen refills its list; on failure each screen shows the mapped error. Static
 * state on SiteDeviceFilterFragment and SiteDeviceChannelFilterFragment carries the chosen models
 * between screens.
 */
package ezpm.sitefilter;

import ezpm.callback8.RoamCallback;
import ezpm.callback8.RoamEventCallback;
import ezpm.callback8.RoamStateCallback;
import pridatia.filter.FilterBarController;
import io.reactivex.functions.Consumer;

import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceChannelFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.SiteDeviceFilterFragment;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.ArrayList;
import java.util.List;

public final class SiteDeviceChannelConsumer implements Consumer {
    /**
     * 0 selects the success branch; every other value is handled as an error.
     */
    public final int callbackType;

    public final SiteFilterPresenter presenter;

    /**
     * When true, the loading indicator shown for this request is hidden before the view is
     * updated.
     */
    public final boolean dismissLoading;

    public final SiteDeviceFilterModel deviceFilterModel;

    public SiteDeviceChannelConsumer(SiteFilterPresenter presenter, boolean dismissLoading, SiteDeviceFilterModel deviceFilterModel, int callbackType) {
        this.callbackType = callbackType;
        this.presenter = presenter;
        this.dismissLoading = dismissLoading;
        this.deviceFilterModel = deviceFilterModel;
    }

    @Override
    public final void accept(Object value) {
        switch (callbackType) {
            case 0:
                List channels = (List) value;
                SiteFilterPresenter sitePresenter = presenter;
                // Nothing is touched once the view has detached, so a late result is dropped.
                if (sitePresenter.isViewAttached()) {
                    if (dismissLoading) {
                        ((RoamCallback) sitePresenter.getDeviceChannelLoadingView()).hideLoading();
                    }
                    // Every view getter on the presenter returns the same attached view, so these
                    // instanceof checks pick the branch by which fragment the presenter is bound
                    // to: RoamEventCallback for the device list, RoamStateCallback for the channel
                    // list.
                    boolean isDeviceView = sitePresenter.getDeviceListView() instanceof RoamEventCallback;
                    SiteDeviceFilterModel deviceModel = deviceFilterModel;
                    if (isDeviceView) {
                        RoamEventCallback deviceView = (RoamEventCallback) sitePresenter.getDeviceListTarget();
                        // buildChannelList prepends the device entry and the channel-exception
                        // entry and marks selections from the cached filter.
                        ArrayList channelModels = sitePresenter.buildChannelList(deviceModel, channels);
                        SiteDeviceFilterFragment deviceFragment = (SiteDeviceFilterFragment) deviceView;
                        deviceFragment.refreshRecyclerView.dismissSwipeRefresh();
                        // more than the two fixed entries: let the user pick a channel, otherwise filter by the device
                        if (channelModels.size() > 2) {
                            // For example a device with three channels gives five entries, so the
                            // channels are stored on the current device model and the channel
                            // screen opens; a device with no channels gives exactly two and takes
                            // the else branch.
                            SiteDeviceFilterModel currentSiteDeviceFilterModel = SiteDeviceFilterFragment.filterViewModel.getCurrentSiteDeviceFilterModel();
                            if (currentSiteDeviceFilterModel != null) {
                                currentSiteDeviceFilterModel.setSiteDeviceChannelFilterModels(channelModels);
                            }
                            FilterViewModel filterViewModel = SiteDeviceFilterFragment.filterViewModel;
                            FilterBarController hostFragment = SiteDeviceFilterFragment.hostFragment;
                            if (hostFragment != null) {
                                hostFragment.showFilterFragment("SiteDeviceChannelFilterFragment", filterViewModel);
                            }
                        } else {
                            // With no channels to pick, the device becomes the filter: the site
                            // type switches to DEVICE, the source is keyed by the device serial
                            // and the title shows the device name.
                            SiteDeviceFilterFragment.filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.DEVICE);
                            SiteDeviceFilterFragment.filterViewModel.setFilterVo("", SourceType.DEVICE, deviceModel.getDeviceSerial());
                            String deviceName = deviceModel.getDeviceName();
                            SiteDeviceFilterFragment.filterViewModel.setSiteFilterTitleName(deviceName);
                            SiteDeviceFilterFragment.resetUnselectedModels();
                            // The updated filter is handed to RepositoryManager's filter cache
                            // before the host resets its filters.
                            RepositoryManager.getInstance().cacheFilterViewModelInfo(SiteDeviceFilterFragment.filterViewModel);
                            FilterBarController hostFragment = SiteDeviceFilterFragment.hostFragment;
                            if (hostFragment != null) {
                                hostFragment.resetFilters();
                            }
                        }
                    } else if (sitePresenter.getDeviceChannelListView() instanceof RoamStateCallback) {
                        RoamStateCallback channelView = (RoamStateCallback) sitePresenter.getDeviceChannelTarget();
                        ArrayList channelModels = sitePresenter.buildChannelList(deviceModel, channels);
                        SiteDeviceChannelFilterFragment channelFragment = (SiteDeviceChannelFilterFragment) channelView;
                        channelFragment.refreshRecyclerView.dismissSwipeRefresh();
                        // The channel screen's list is replaced, not appended, and load-more is
                        // turned off because the channels arrive as one list.
                        channelFragment.listAdapter.clear();
                        channelFragment.listAdapter.addAll(SiteDeviceChannelFilterFragment.copyToArrayList(channelModels));
                        channelFragment.listAdapter.setLoadMoreEnable(false);
                        // The static selected device model keeps the built list, fixed entries
                        // included.
                        SiteDeviceChannelFilterFragment.selectedSiteDeviceModel.setSiteDeviceChannelFilterModels(channelModels);
                    }
                }
                return;
            default:
                // Errors reach this branch from the onError callback, so the value is the
                // Throwable of the failed chain.
                Throwable error = (Throwable) value;
                SiteFilterPresenter errorPresenter = presenter;
                if (errorPresenter.isViewAttached()) {
                    if (dismissLoading) {
                        ((RoamCallback) errorPresenter.getDeviceErrorLoadingView()).hideLoading();
                    }
                    // The device-list screen keeps its current entries and only shows the mapped
                    // error.
                    if (errorPresenter.isViewAttached() && errorPresenter.getDeviceErrorListView() instanceof RoamEventCallback) {
                        RoamEventCallback deviceView = (RoamEventCallback) errorPresenter.getDeviceErrorTarget();
                        ErrorInfo errorInfo = ErrorMapper.toErrorInfo(error);
                        SiteDeviceFilterFragment deviceFragment = (SiteDeviceFilterFragment) deviceView;
                        deviceFragment.refreshRecyclerView.dismissSwipeRefresh();
                        deviceFragment.showError(errorInfo);
                    } else if (errorPresenter.isViewAttached() && errorPresenter.getDeviceChannelErrorView() instanceof RoamStateCallback) {
                        RoamStateCallback channelView = (RoamStateCallback) errorPresenter.getDeviceChannelErrorTarget();
                        ErrorInfo errorInfo = ErrorMapper.toErrorInfo(error);
                        // Passing null builds just the two fixed entries, so the channel screen
                        // still offers the device and its exceptions beside the error.
                        ArrayList fallbackModels = errorPresenter.buildChannelList(deviceFilterModel, null);
                        SiteDeviceChannelFilterFragment channelFragment = (SiteDeviceChannelFilterFragment) channelView;
                        channelFragment.refreshRecyclerView.dismissSwipeRefresh();
                        channelFragment.listAdapter.clear();
                        channelFragment.listAdapter.addAll(SiteDeviceChannelFilterFragment.copyToArrayList(fallbackModels));
                        channelFragment.listAdapter.setLoadMoreEnable(false);
                        channelFragment.showError(errorInfo);
                    }
                }
        }
    }
}

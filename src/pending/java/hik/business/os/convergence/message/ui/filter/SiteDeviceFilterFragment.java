/*
 * Shows the devices of one site as a selectable filter list and turns a tap into a message filter:
 * a filter for the whole site, a filter for a single device, or a hand-off to a channel list. The
 * static fields hold the callback, the shared FilterViewModel and the current site; newInstance or
 * restoreState sets them, and every later step reads them. Device lists come from the presenter
 * through loadData and arrive in onSiteDevicesLoaded or onSiteDevicesError. A device tap asks the
 * presenter for channels, and the answer arrives in onChannelsLoaded or onChannelLoadError. Each
 * chosen filter is written to the view model, pushed to ConvergenceManager and announced through
 * the callback.
 */
package hik.business.os.convergence.message.ui.filter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.common.base.BaseMvpFragment;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.message.model.FilterViewModel;
import hik.business.os.convergence.message.ui.filter.presenter.MessageFilterPresenter;
import hik.business.os.convergence.message.ui.filter.contract.FilterContract.ChannelFilterCallback;
import hik.business.os.convergence.message.ui.filter.contract.FilterContract.SiteDeviceFilterView;
import hik.business.os.convergence.message.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.message.ui.filter.model.MessageSiteDeviceFilterListAdapter;
import hik.business.os.convergence.message.ui.filter.model.SiteDeviceChannelFilterModel;
import hik.business.os.convergence.message.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.message.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.site.list.ui.CustomItemSpacesItemDecoration;
import hik.business.os.convergence.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class SiteDeviceFilterFragment extends BaseMvpFragment<MessageFilterPresenter>
        implements SiteDeviceFilterView {
    /**
     * Static, so every instance shares it; only the instance recorded in callbackOwner clears it,
     * in onDestroy.
     */
    private static ChannelFilterCallback filterCallback;
    /**
     * Holds the instance most recently made by newInstance; onDestroy compares against it so that
     * destroying an older instance does not clear the callback a newer one relies on.
     */
    private static SiteDeviceFilterFragment callbackOwner;
    private RefreshRecyclerView recyclerView;
    private MessageSiteDeviceFilterListAdapter listAdapter;
    private static FilterViewModel filterViewModel;
    /**
     * Captured in newInstance or restoreState; onSiteDevicesLoaded writes fetched devices into it
     * so restoreState can show them later without a new request.
     */
    private static SiteFilterModel currentSiteFilterModel;

    private int page = 1;

    private LinearLayout noDataLayout;

    /**
     * The static fields must be set here before the fragment is used, because initView and the
     * click handlers read them directly.
     */
    public static SiteDeviceFilterFragment newInstance(ChannelFilterCallback callback, FilterViewModel filterViewModel) {
        SiteDeviceFilterFragment.filterViewModel = filterViewModel;
        SiteDeviceFilterFragment.currentSiteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        SiteDeviceFilterFragment.filterCallback = callback;
        callbackOwner = new SiteDeviceFilterFragment();
        return callbackOwner;
    }

    @Override
    public void onDestroy() {
        // Only the registered owner clears the shared callback; after that, the notify and
        // navigate helpers of any instance do nothing.
        if (callbackOwner == this) {
            filterCallback = null;
            callbackOwner = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView(View view) {
        // A new presenter is created and attached for each inflated view, wired to this fragment.
        presenter = new MessageFilterPresenter();
        presenter.attachView(this);
        noDataLayout = view.findViewById(R.id.message_no_data);
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.site_list_recycler_view);
        listAdapter = new MessageSiteDeviceFilterListAdapter(context);
        listAdapter.setOnItemClickListener(new MessageSiteDeviceFilterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectItem(position);
                handleItemClick(position);
            }

            @Override
            public void onBackClick() {
                // Passes the same shared view model back so the site list can rebuild its earlier
                // state from it.
                navigateTo(SiteFilterFragment.class.getSimpleName(), filterViewModel);
                return;
            }
        });
        recyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.a(new CustomItemSpacesItemDecoration(DensityUtils.dp2px(context, 1.0F), 5));
        recyclerView.setAdapter(listAdapter);
        recyclerView.a(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                loadData(true, false);
            }
        });

        recyclerView.b(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                loadData(false, false);
                page++;
                recyclerView.c();
            }
        });

        recyclerView.c(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                loadData(false, false);
                page++;
            }
        });
        // The first load is deferred with post so it runs after initView has finished wiring the
        // adapter and callbacks.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                createLoadingDialog();
            }
        });
    }

    /**
     * Leaves exactly one row selected: the row at position, or none when position is outside the
     * list.
     */
    private void selectItem(int position) {
        List<BaseMassageFilterModel> data = listAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).setSelect(true);
            } else {
                data.get(i).setSelect(false);
            }
        }
    }

    /**
     * Position 0 does nothing here. Position 1 applies a whole-site filter without a request. Any
     * other device row asks the presenter for its channels with the loading flag on, and the rest
     * happens in onChannelsLoaded. Rows that are not a SiteDeviceFilterModel are ignored.
     */
    private void handleItemClick(int position) {
        if (position == 0) {
            return;
        }
        BaseMassageFilterModel siteFilterModel = listAdapter.get(position);
        if (siteFilterModel instanceof SiteDeviceFilterModel) {
            SiteDeviceFilterModel deviceFilterModel = (SiteDeviceFilterModel) siteFilterModel;
            if (position == 1) {
                filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.SITE);
                // An empty serial with ALL_CHANNEL selects every channel of the site given by
                // getSiteId.
                filterViewModel.setFilterVo(deviceFilterModel.getSiteId(), SourceType.ALL_CHANNEL, "");
                String value = context.getString(R.string.kOSCVGDeviceExceptionEvent);
                filterViewModel.setSiteFilterTitleName(value);
                // The reset runs after selectItem, so only the rows the user moved away from lose
                // their stored children.
                resetUnselectedModels();
                ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
                notifyFilterChanged();
                return;
            }
            presenter.loadDeviceChannels(deviceFilterModel, true);
        }
    }

    /**
     * Works on two levels. Each unselected site in the view model has its device models reset,
     * then each unselected device of the current site has its channel models reset. Null entries
     * are skipped, and a null current site stops the work after the first level.
     */
    private void resetUnselectedModels() {
        List<SiteFilterModel> filterModelList = filterViewModel.getSiteFilterModelList();
        for (SiteFilterModel filterModel : filterModelList) {
            if (filterModel != null && !filterModel.isSelect()) {
                filterViewModel.resetSiteAllDeviceModel(filterModel);
            }
        }
        SiteFilterModel siteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        if (siteFilterModel == null) {
            return;
        }
        List<SiteDeviceFilterModel> filterModels = siteFilterModel.getSiteDeviceFilterModels();
        for (SiteDeviceFilterModel filterModel : filterModels) {
            if (filterModel != null && !filterModel.isSelect()) {
                filterViewModel.resetSiteDeviceAllChannelModel(filterModel);
            }
        }
    }

    /**
     * A pull-down sets page to 0, scrolls to the top and hides the load-more row before the
     * request. With no current site, no request is made.
     */
    public void loadData(boolean isPullDown, boolean showLoading) {
        if (isPullDown) {
            page = 0;
            recyclerView.getRecyclerView().scrollToPosition(0);
            if (listAdapter.isShowLoadMore()) {
                listAdapter.hideLoadMoreLayout();
            }
        }
        SiteFilterModel siteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        if (siteFilterModel == null) {
            recyclerView.c();
            return;
        }
        // The request covers the whole site and page is not passed, so the page counter has no
        // effect on which devices come back.
        presenter.loadSiteDevices(siteFilterModel, showLoading);
    }

    /**
     * Always a pull-down load with the loading flag on.
     */
    public void createLoadingDialog() {
        loadData(true, true);
    }

    /**
     * Builds a fresh list for the adapter and the site model; null or empty input gives an empty
     * list.
     */
    private List<BaseMassageFilterModel> toBaseModels(List<SiteDeviceFilterModel> modelList) {
        List<BaseMassageFilterModel> baseMassageFilterModels = new ArrayList<>();
        if (modelList != null && !modelList.isEmpty()) {
            baseMassageFilterModels.addAll(modelList);
        }
        return baseMassageFilterModels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_site_device_filter_layout;
    }

    @Override
    public void onLoadError(ErrorInfo error) {
        recyclerView.c();
        List<BaseMassageFilterModel> models = listAdapter.getData();
        if (models == null || models.isEmpty()) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
            listAdapter.showLoadMoreError();
        }
        if (page >= 1) {
            page--;
        }
        super.showError(error);
    }

    @Override
    public void showLoading() {
        notifyLoading(true);
    }

    @Override
    public void hideLoading() {
        notifyLoading(false);
    }

    @Override
    public void onChannelsLoaded(@NonNull List<SiteDeviceChannelFilterModel> channels, SiteDeviceFilterModel clickItem) {
        recyclerView.c();
        boolean hasChannel = channels.size() > 2;
        if (!hasChannel) {
            if (clickItem != null) {
                filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.DEVICE);
                filterViewModel.setFilterVo("", SourceType.DEVICE, clickItem.getDeviceSerial());
                String name = clickItem.getDeviceName();
                filterViewModel.setSiteFilterTitleName(name);
                resetUnselectedModels();
                ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
                notifyFilterChanged();
            }
        } else {
            // The channels are stored on the view model's current device, not on clickItem, so the
            // channel fragment reads them from the shared view model.
            SiteDeviceFilterModel filterModel = filterViewModel.getCurrentSiteDeviceFilterModel();
            if (filterModel != null) {
                filterModel.setSiteDeviceChannelFilterModels(channels);
            }
            navigateTo(SiteDeviceChannelFilterFragment.class.getSimpleName(), filterViewModel);
        }
    }

    @Override
    public void onChannelLoadError(ErrorInfo error, SiteDeviceFilterModel filterModel) {
        recyclerView.c();
        super.showError(error);
    }

    @Override
    public void onSiteDevicesLoaded(@NonNull List<SiteDeviceFilterModel> deviceFilterModels, boolean hasMore) {
        recyclerView.c();
        listAdapter.clear();
        listAdapter.addAll(toBaseModels(deviceFilterModels));
        listAdapter.setLoadMoreEnable(false);
        // A separate list is cached on the current site model so restoreState can redraw the
        // devices without a request.
        currentSiteFilterModel.setSiteDeviceFilterModels(toBaseModels(deviceFilterModels));
    }

    /**
     * Points the shared state at the given view model. Cached devices are shown directly, and an
     * empty or null cache starts a fresh load; a null current site leaves the screen unchanged.
     */
    void restoreState(FilterViewModel filterViewModel) {
        SiteDeviceFilterFragment.filterViewModel = filterViewModel;
        SiteDeviceFilterFragment.currentSiteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        if (currentSiteFilterModel != null) {
            List<SiteDeviceFilterModel> deviceFilterModels = currentSiteFilterModel.getSiteDeviceFilterModels();
            if (deviceFilterModels == null || deviceFilterModels.isEmpty()) {
                createLoadingDialog();
            } else {
                listAdapter.clear();
                listAdapter.addAll(toBaseModels(deviceFilterModels));
                recyclerView.c();
            }
        }
    }

    @Override
    public void onSiteDevicesError(ErrorInfo error, List<SiteDeviceFilterModel> deviceFilterModels) {
        recyclerView.c();
        listAdapter.clear();
        listAdapter.addAll(toBaseModels(deviceFilterModels));
        listAdapter.setLoadMoreEnable(false);
        super.showError(error);
    }

    /**
     * The no-data view and the list are toggled together; hiding the no-data view does not change
     * the list.
     */
    private void setEmptyVisible(boolean visible) {
        if (visible) {
            noDataLayout.setVisibility(View.VISIBLE);
            recyclerView.d();
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * These helpers reach the host only through the static callback and do nothing once it has
     * been cleared.
     */
    private void notifyFilterChanged() {
        if (filterCallback != null) {
            filterCallback.onFilterSelected();
        }
    }

    private void notifyLoading(boolean isLoading) {
        if (filterCallback != null) {
            filterCallback.onLoading(isLoading);
        }
    }

    private void navigateTo(String deviceFilterFragment, FilterViewModel filterViewModel) {
        if (filterCallback != null) {
            filterCallback.switchFragment(deviceFilterFragment, filterViewModel);
        }
    }
}

/*
 * Shows a paged list of sites as filter choices and turns a tap into an all-sites filter, a
 * single-site filter, or a hand-off to the device list. Static fields share the callback and the
 * FilterViewModel among instances. newInstance sets the callback before the constructor runs, so
 * each instance's ownCallback field holds the callback passed to that call. loadData asks the
 * presenter for a page, and onSitesLoaded or the error callbacks update the adapter and the page
 * counter. Chosen filters go into the view model, ConvergenceManager and the callback, and the
 * tapped list is saved in the view model so restoreState can redraw it.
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
import hik.business.os.convergence.message.ui.filter.contract.FilterContract.SiteFilterView;
import hik.business.os.convergence.message.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.message.ui.filter.model.MessageSiteFilterListAdapter;
import hik.business.os.convergence.message.ui.filter.model.SiteFilterModel;

import java.util.ArrayList;
import java.util.List;

public class SiteFilterFragment extends BaseMvpFragment<MessageFilterPresenter>
        implements SiteFilterView {
    private static ChannelFilterCallback filterCallback;
    /**
     * Copied from the static field when the instance is built, so it holds the callback given to
     * the newInstance call that made it; onDestroy compares against it.
     */
    private final ChannelFilterCallback ownCallback = filterCallback;
    private RefreshRecyclerView recyclerView;
    private MessageSiteFilterListAdapter listAdapter;

    /**
     * The page index sent to the presenter: a pull-down sets it to 0, each paging callback adds
     * one before loading, and errors take one back.
     */
    private int page = 1;
    /**
     * Sent with every page request.
     */
    private int pageSize = 20;
    private boolean hasMore = true;
    private static FilterViewModel filterViewModel;

    private LinearLayout noDataLayout;

    public static SiteFilterFragment newInstance(ChannelFilterCallback callback, FilterViewModel filterViewModel) {
        SiteFilterFragment.filterCallback = callback;
        SiteFilterFragment.filterViewModel = filterViewModel;
        return new SiteFilterFragment();
    }

    @Override
    protected void initView(View view) {
        presenter = new MessageFilterPresenter();
        presenter.attachView(this);
        noDataLayout = view.findViewById(R.id.message_no_data);
        recyclerView = (RefreshRecyclerView) view.findViewById(R.id.site_list_recycler_view);
        listAdapter = new MessageSiteFilterListAdapter(context);
        listAdapter.setOnItemClickListener(new MessageSiteFilterListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectItem(position);
                handleItemClick(position);
            }
        });
        recyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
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
                page++;
                // loadData reads page after this increment, so the request carries the next page.
                loadData(false, false);
                recyclerView.c();
            }
        });

        recyclerView.c(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                // Same increment-then-load order as the callback above, so the next page is
                // requested.
                page++;
                loadData(false, false);
            }
        });
        // Deferred so the first load starts after initView returns.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                createLoadingDialog();
            }
        });
    }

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
     * Position 0 applies an all-sites filter. A site without devices gets a site filter covering
     * every channel. A site with devices hands off to SiteDeviceFilterFragment with the shared
     * view model. Rows that are not a SiteFilterModel are ignored.
     */
    private void handleItemClick(int position) {
        BaseMassageFilterModel filterModel = listAdapter.get(position);
        if (filterModel instanceof SiteFilterModel) {
            SiteFilterModel siteFilterModel = (SiteFilterModel) filterModel;
            // The adapter's list, with the new selection, is stored first so resetUnselectedModels
            // and a later restoreState both see it.
            filterViewModel.setSiteFilterModelList(listAdapter.getData());
            if (position == 0) {
                filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.ALL_SITE);
                String value = context.getString(R.string.kOSCVGEventFilterAllSite);
                filterViewModel.setSiteFilterTitleName(value);
                resetUnselectedModels();
                ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
                notifyFilterChanged();
                return;
            }
            boolean haveDevice = siteFilterModel.isHaveDevice();
            if (!haveDevice) {
                filterViewModel.setSiteType(FilterViewModel.FILTER_SITE_TYPE.SITE);
                filterViewModel.setFilterVo(siteFilterModel.getSiteId(), SourceType.ALL_CHANNEL, "");
                filterViewModel.setSiteFilterTitleName(siteFilterModel.getValue());
                resetUnselectedModels();
                ConvergenceManager.getInstance().setFilterViewModel(filterViewModel);
                notifyFilterChanged();
            } else {
                navigateTo(SiteDeviceFilterFragment.class.getSimpleName());
            }
        }
    }

    /**
     * Resets the device models of every unselected site, skipping null entries; the selected site
     * keeps its devices.
     */
    private void resetUnselectedModels() {
        List<SiteFilterModel> filterModelList = filterViewModel.getSiteFilterModelList();
        for (SiteFilterModel filterModel : filterModelList) {
            if (filterModel != null && !filterModel.isSelect()) {
                filterViewModel.resetSiteAllDeviceModel(filterModel);
            }
        }
    }

    /**
     * Example: a pull-down requests page 0 with pageSize 20, and the next paging callback raises
     * page to 1 before requesting again.
     */
    public void loadData(boolean isPullDown, boolean showLoading) {
        if (isPullDown) {
            page = 0;
            recyclerView.getRecyclerView().scrollToPosition(0);
            if (listAdapter.isShowLoadMore()) {
                listAdapter.hideLoadMoreLayout();
            }
        }
        presenter.loadSites(page, pageSize, showLoading);
    }

    /**
     * The load waits 300 ms and always runs as a pull-down with the loading flag on.
     */
    public void createLoadingDialog() {
        recyclerView.c();
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadData(true, true);
            }
        }, 300);
    }

    @NonNull
    private List<BaseMassageFilterModel> toBaseModels(List<SiteFilterModel> modelList) {
        List<BaseMassageFilterModel> baseMassageFilterModels = new ArrayList<>();
        if (modelList != null && !modelList.isEmpty()) {
            baseMassageFilterModels.addAll(modelList);
        }
        return baseMassageFilterModels;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_site_filter_layout;
    }

    @Override
    public void onDestroy() {
        // Clears the static callback only while it is still the one this instance was built with,
        // so a newer instance's callback survives.
        if (filterCallback == ownCallback) {
            filterCallback = null;
        }
        super.onDestroy();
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
    public void onSiteListError(ErrorInfo error, List<SiteFilterModel> siteFilterModels) {
        listAdapter.clear();
        listAdapter.addAll(toBaseModels(siteFilterModels));
        recyclerView.c();
        listAdapter.setLoadMoreEnable(false);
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
    public void onSitesLoaded(@NonNull List<SiteFilterModel> siteFilterModels, boolean hasMore) {
        // A first-page response replaces the list; later pages are appended to it.
        if (page == 0) {
            listAdapter.clear();
        }
        listAdapter.addAll(toBaseModels(siteFilterModels));
        // An empty first page leaves the list empty and shows the no-data view.
        if (page == 0 && siteFilterModels.size() == 0) {
            setEmptyVisible(true);
        } else {
            setEmptyVisible(false);
        }
        recyclerView.c();

        // Stored, then used to decide whether load-more stays enabled, so paging stops once the
        // presenter reports there is no more.
        this.hasMore = hasMore;
        listAdapter.setLoadMoreEnable(this.hasMore);
    }

    /**
     * Sites already saved in the view model are shown without a request; an empty list starts a
     * fresh delayed load.
     */
    void restoreState(FilterViewModel filterViewModel) {
        SiteFilterFragment.filterViewModel = filterViewModel;
        List<BaseMassageFilterModel> siteFilterModels = getSiteModels(SiteFilterFragment.filterViewModel);
        if (!siteFilterModels.isEmpty()) {
            listAdapter.clear();
            listAdapter.addAll(siteFilterModels);
            listAdapter.notifyDataSetChanged();
            recyclerView.c();
        } else {
            createLoadingDialog();
        }
    }

    /**
     * Returns a new list holding the view model's sites, typed for the adapter.
     */
    private List<BaseMassageFilterModel> getSiteModels(FilterViewModel filterViewModel) {
        List<SiteFilterModel> filterModelList = filterViewModel.getSiteFilterModelList();
        return new ArrayList<BaseMassageFilterModel>(filterModelList);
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

    private void navigateTo(String fragmentKey) {
        if (filterCallback != null) {
            filterCallback.switchFragment(fragmentKey, filterViewModel);
        }
    }
}

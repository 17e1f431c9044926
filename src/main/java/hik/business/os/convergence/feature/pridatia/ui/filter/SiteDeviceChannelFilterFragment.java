/*
 * Lists the channels of one site device for filter selection in a pull-to-refresh, load-more list.
 * The device is read from the static selectedSiteDeviceModel, which is shared by all instances and
 * is not assigned in this class, and loadData hands it to SiteFilterPresenter.loadDeviceChannels.
 * The presenter reports back through the view callbacks, with showLoading and hideLoading toggling
 * the host's filter bar. The static filterViewModel holds the site, device and channel selections
 * that resetUnselectedModels prunes.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.sitefilter.SiteFilterPresenter;
import ezpm.util6.SystemUtils;
import ezpm.callback8.RoamStateCallback;

import pridatia.filter.FilterBarController;
import pridatia.filter.SiteDeviceChannelFilterClickListener;
import pridatia.filter.SiteDeviceChannelFilterAction;
import pridatia.filter.SiteDeviceChannelFilterDelayTask;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageSiteDeviceChannelFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

public class SiteDeviceChannelFilterFragment extends BaseMvpFragment<SiteFilterPresenter> implements RoamStateCallback {
    public static FilterBarController hostFragment;
    private final FilterBarController ownHost = hostFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released by the fragment it was set for, so it does not keep the closed screen alive.
        if (hostFragment == ownHost) {
            hostFragment = null;
        }
    }
    public static SiteDeviceFilterModel selectedSiteDeviceModel;
    public static FilterViewModel filterViewModel;
    public int pageNo = 1;
    public LinearLayout noDataLayout;
    public RefreshRecyclerView refreshRecyclerView;
    public MessageSiteDeviceChannelFilterListAdapter listAdapter;

    /**
     * Returns a new list holding the same elements in the same order; an empty input gives an
     * empty list, and the input must be non-null since isEmpty is called on it.
     */
    public static ArrayList copyToArrayList(List list) {
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            arrayList.addAll(list);
        }

        return arrayList;
    }

    /**
     * Requires the static filterViewModel to be set. First every unselected site has all its
     * devices reset through the view model, then, when a current site exists, every unselected
     * device in it has all its channels reset; null entries are skipped in both passes.
     */
    public static void resetUnselectedModels() {
        for (BaseMassageFilterModel streamModel : filterViewModel.getSiteFilterModelList()) {
            if (streamModel != null && !streamModel.isSelect()) {
                filterViewModel.resetSiteAllDeviceModel(streamModel);
            }
        }

        SiteFilterModel siteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        if (siteFilterModel != null) {
            for (BaseMassageFilterModel streamModel : siteFilterModel.getSiteDeviceFilterModels()) {
                if (streamModel != null && !streamModel.isSelect()) {
                    filterViewModel.resetSiteDeviceAllChannelModel(streamModel);
                }
            }
        }

    }

    /**
     * A refresh sets pageNo to 0, scrolls to the top and hides a visible load-more row before any
     * request. Without a selected device no request is made and only the swipe spinner is
     * dismissed, so the list keeps its previous contents.
     */
    public void loadData(boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            pageNo = 0;
            refreshRecyclerView.getRecyclerView().scrollToPosition(0);
            if (listAdapter.isShowLoadMore()) {
                listAdapter.hideLoadMoreLayout();
            }
        }

        if (null == selectedSiteDeviceModel) {
            refreshRecyclerView.dismissSwipeRefresh();
        } else {
            presenter.loadDeviceChannels(selectedSiteDeviceModel, isLoadMore);
        }

    }

    @Override
    public void showLoading() {
        // Both the static host and its bar are checked because the host field is cleared in
        // onDestroy and may be null here.
        if (hostFragment != null && hostFragment.filterBar != null) {
            hostFragment.filterBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        if (hostFragment != null && hostFragment.filterBar != null) {
            // INVISIBLE rather than GONE keeps the bar's space in the layout while it is hidden.
            hostFragment.filterBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_site_filter_layout;
    }

    @Override
    public void onError(ErrorInfo error) {
        // When items are already shown they stay, and the footer switches to the load-more error
        // row; with no items the no-data view appears instead. pageNo then steps back one page but
        // never below zero, so 2 becomes 1 and 0 stays 0.
        refreshRecyclerView.dismissSwipeRefresh();
        List<BaseMassageFilterModel> dataList = listAdapter.getData();
        if (null != dataList && !dataList.isEmpty()) {
            noDataLayout.setVisibility(View.GONE);
            listAdapter.showLoadMoreError();
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            refreshRecyclerView.hideLoadMore();
        }

        if (pageNo >= 1) {
            --pageNo;
        }

        showError(error);
    }

    @Override
    public void initView(View rootView) {
        presenter = new SiteFilterPresenter();
        presenter.attachView(this);
        noDataLayout = rootView.findViewById(R.id.message_no_data);
        refreshRecyclerView = rootView.findViewById(R.id.site_list_recycler_view);
        listAdapter = new MessageSiteDeviceChannelFilterListAdapter(hostContext);
        listAdapter.setOnItemClickListener(new SiteDeviceChannelFilterClickListener(this));
        refreshRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        refreshRecyclerView.addItemDecoration(new CustomItemSpacesItemDecoration(SystemUtils.dpToPx(hostContext, 1.0F), 5));
        refreshRecyclerView.setAdapter(listAdapter);
        // One action class fills all three roles, told apart by its second argument: 0 for
        // refresh, 1 for load-more and 2 for retry after a load-more error. The posted task is
        // queued on the UI thread and runs after initView has returned and the views above are in
        // place.
        refreshRecyclerView.setRefreshAction(new SiteDeviceChannelFilterAction(this , 0));
        refreshRecyclerView.setLoadMoreAction(new SiteDeviceChannelFilterAction(this , 1));
        refreshRecyclerView.setLoadMoreErrorAction(new SiteDeviceChannelFilterAction(this , 2));
        refreshRecyclerView.post(new SiteDeviceChannelFilterDelayTask(this , 0));
    }
}

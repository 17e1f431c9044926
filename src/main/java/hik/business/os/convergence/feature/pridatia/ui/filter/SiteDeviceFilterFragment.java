/*
 * Lists the devices of the currently chosen site for filter selection in a pull-to-refresh,
 * load-more list. loadData takes that site from the static filterViewModel's current site and asks
 * SiteFilterPresenter.loadDevicesOfSite for its devices; results and failures come back through
 * the view callbacks, and showLoading and hideLoading show or hide the host's filter bar. The
 * static filterViewModel is shared by all instances and must be set before loadData or
 * resetUnselectedModels runs.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.sitefilter.SiteFilterPresenter;
import ezpm.util6.SystemUtils;
import app.clicks.dispatch.FragmentDelayedRefreshTask;
import ezpm.callback8.RoamEventCallback;

import pridatia.filter.FilterBarController;
import pridatia.filter.SiteDeviceFilterClickListener;
import pridatia.filter.SiteDeviceFilterAction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageSiteDeviceFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteDeviceFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;
import hik.business.os.convergence.feature.site.list.ui.CustomItemSpacesItemDecoration;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SiteDeviceFilterFragment extends BaseMvpFragment<SiteFilterPresenter> implements RoamEventCallback {
    public static FilterBarController hostFragment;
    /**
     * Holds the host present at construction, which onDestroy compares with the static field
     * before clearing it.
     */
    private final FilterBarController ownHost = hostFragment;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released by the fragment it was set for, so it does not keep the closed screen alive.
        if (hostFragment == ownHost) {
            hostFragment = null;
        }
    }
    public static SiteFilterModel selectedSiteFilterModel;
    public static FilterViewModel filterViewModel;
    public int pageNo = 1;
    public LinearLayout noDataLayout;
    public RefreshRecyclerView refreshRecyclerView;
    public MessageSiteDeviceFilterListAdapter listAdapter;

    /**
     * Copies into a new list, which stays empty for empty input; a null list would throw on the
     * isEmpty call.
     */
    public static ArrayList copyToArrayList(List list) {
        ArrayList arrayList = new ArrayList();
        if (!list.isEmpty()) {
            arrayList.addAll(list);
        }

        return arrayList;
    }

    /**
     * Works in two passes over the shared view model: unselected sites have all their device
     * selections reset, then unselected devices of the current site have all their channel
     * selections reset.
     */
    public static void resetUnselectedModels() {
        List<SiteFilterModel> streamModelList = filterViewModel.getSiteFilterModelList();
        Iterator siteIterator = streamModelList.iterator();

        SiteFilterModel streamModel;
        while (siteIterator.hasNext()) {
            streamModel = (SiteFilterModel) siteIterator.next();
            if (streamModel != null && !streamModel.isSelect()) {
                filterViewModel.resetSiteAllDeviceModel(streamModel);
            }
        }

        SiteFilterModel siteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        if (siteFilterModel != null) {
            List<SiteDeviceFilterModel> deviceModelList = siteFilterModel.getSiteDeviceFilterModels();
            Iterator deviceIterator = deviceModelList.iterator();

            // This loop ends only by returning: the inner do-while skips null devices, and once
            // the iterator is exhausted the method returns, so nothing can run after this block.
            while (true) {
                SiteDeviceFilterModel deviceModel;
                do {
                    if (!deviceIterator.hasNext()) {
                        return;
                    }

                    deviceModel = (SiteDeviceFilterModel) deviceIterator.next();
                } while (deviceModel == null);

                if (!deviceModel.isSelect()) {
                    filterViewModel.resetSiteDeviceAllChannelModel(deviceModel);
                }
            }
        }
    }

    /**
     * A refresh restarts from pageNo 0 at the top of the list with any load-more row hidden.
     * Without a current site the request is skipped and only the swipe spinner is dismissed.
     */
    public void loadData(boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            pageNo = 0;
            refreshRecyclerView.getRecyclerView().scrollToPosition(0);
            if (listAdapter.isShowLoadMore()) {
                listAdapter.hideLoadMoreLayout();
            }
        }

        SiteFilterModel siteFilterModel = filterViewModel.getCurrentSiteFilterModel();
        if (null == siteFilterModel) {
            refreshRecyclerView.dismissSwipeRefresh();
        } else {
            presenter.loadDevicesOfSite(siteFilterModel, isLoadMore);
        }

    }

    @Override
    public void showLoading() {
        if (hostFragment != null && hostFragment.filterBar != null) {
            hostFragment.filterBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        // INVISIBLE keeps the bar's layout space, so the views around it keep their positions
        // while loading toggles it.
        if (hostFragment != null && hostFragment.filterBar != null) {
            hostFragment.filterBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_site_device_filter_layout;
    }

    @Override
    public void onError(ErrorInfo error) {
        // Keeps shown items and turns the footer into the load-more error row, or shows the
        // no-data view when there are none; pageNo then steps back one page but never below zero,
        // so 1 becomes 0 and 0 stays 0.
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
        listAdapter = new MessageSiteDeviceFilterListAdapter(hostContext);
        listAdapter.setOnItemClickListener(new SiteDeviceFilterClickListener(this));
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        refreshRecyclerView.addItemDecoration(new CustomItemSpacesItemDecoration(SystemUtils.dpToPx(hostContext, 1.0F), 5));
        refreshRecyclerView.setAdapter(listAdapter);
        // One action class handles refresh, load-more and load-more retry, told apart by its
        // second argument. The first load is started by the task posted to the list, which is
        // queued on the UI thread and runs after initView returns.
        refreshRecyclerView.setRefreshAction(new SiteDeviceFilterAction(this , 0));
        refreshRecyclerView.setLoadMoreAction(new SiteDeviceFilterAction(this , 1));
        refreshRecyclerView.setLoadMoreErrorAction(new SiteDeviceFilterAction(this , 2));
        refreshRecyclerView.post(new FragmentDelayedRefreshTask(this , 7));
    }

}

/*
 * Lists sites for filter selection in a pull-to-refresh list loaded 20 at a time. loadData passes
 * pageNo, pageSize and the refresh and load-more flags to SiteFilterPresenter.loadSites, which
 * reports back through the view callbacks, while updateNoDataView switches between the list and
 * the empty view. The static filterViewModel holds the site selections, is shared by all
 * instances, and must be set before resetUnselectedModels runs.
 */
package hik.business.os.convergence.feature.pridatia.ui.filter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.sitefilter.SiteFilterPresenter;
import ezpm.callback8.RoamReportCallback;

import pridatia.filter.FilterBarController;
import pridatia.filter.SiteFilterClickListener;
import pridatia.filter.SiteFilterAction;
import pridatia.filter.SiteFilterDelayTask;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpFragment;
import hik.business.os.convergence.feature.pridatia.model.FilterViewModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.BaseMassageFilterModel;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.MessageSiteFilterListAdapter;
import hik.business.os.convergence.feature.pridatia.ui.filter.model.SiteFilterModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.Iterator;
import java.util.List;

public class SiteFilterFragment extends BaseMvpFragment<SiteFilterPresenter> implements RoamReportCallback {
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
    public static FilterViewModel filterViewModel;
    private static final int DEFAULT_PAGE_SIZE = 20;
    public int pageNo = 1;
    /**
     * Sent with every request; pages are numbered from 1 here, so a refresh asks for page 1 with
     * 20 sites.
     */
    public final int pageSize = DEFAULT_PAGE_SIZE;
    public LinearLayout noDataLayout;
    public RefreshRecyclerView refreshRecyclerView;
    public MessageSiteFilterListAdapter listAdapter;

    /**
     * Resets all device selections under each unselected site; the inner do-while skips null
     * entries, and the outer loop ends only when the iterator is exhausted and the method returns.
     */
    public static void resetUnselectedModels() {
        List<SiteFilterModel> streamModelList = filterViewModel.getSiteFilterModelList();
        Iterator siteIterator = streamModelList.iterator();

        while (true) {
            SiteFilterModel streamModel;
            do {
                if (!siteIterator.hasNext()) {
                    return;
                }

                streamModel = (SiteFilterModel) siteIterator.next();
            } while (streamModel == null);

            if (!streamModel.isSelect()) {
                filterViewModel.resetSiteAllDeviceModel(streamModel);
            }
        }
    }

    /**
     * A refresh rewinds to page 1, scrolls to the top and hides any load-more row. The request is
     * always sent, since no current site or device is needed to list sites.
     */
    public void loadData(boolean isRefresh, boolean isLoadMore) {
        if (isRefresh) {
            pageNo = 1;
            refreshRecyclerView.getRecyclerView().scrollToPosition(0);
            if (listAdapter.isShowLoadMore()) {
                listAdapter.hideLoadMoreLayout();
            }
        }

        presenter.loadSites(pageNo, pageSize, isLoadMore, isRefresh);
    }

    @Override
    public void showLoading() {
        if (hostFragment != null && hostFragment.filterBar != null) {
            hostFragment.filterBar.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void hideLoading() {
        if (hostFragment != null && hostFragment.filterBar != null) {
            hostFragment.filterBar.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_site_filter_layout;
    }

    /**
     * Showing the empty view also hides the load-more footer; hiding it leaves the footer as it
     * was.
     */
    public void updateNoDataView(boolean isShowNoDataView) {
        if (isShowNoDataView) {
            noDataLayout.setVisibility(View.VISIBLE);
            refreshRecyclerView.hideLoadMore();
        } else {
            noDataLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void initView(View rootView) {
        presenter = new SiteFilterPresenter();
        presenter.attachView(this);
        noDataLayout = rootView.findViewById(R.id.message_no_data);
        refreshRecyclerView = rootView.findViewById(R.id.site_list_recycler_view);
        listAdapter = new MessageSiteFilterListAdapter(hostContext);
        listAdapter.setOnItemClickListener(new SiteFilterClickListener(this));
        refreshRecyclerView.setSwipeRefreshColors(-12355515, -1814632, -13652959);
        refreshRecyclerView.setLayoutManager(new LinearLayoutManager(hostContext));
        refreshRecyclerView.setAdapter(listAdapter);
        // The three actions differ only in their second argument: 0 for refresh, 1 for load-more
        // and 2 for retry after a load-more error. The posted task is queued on the UI thread and
        // runs after initView returns.
        refreshRecyclerView.setRefreshAction(new SiteFilterAction(this , 0));
        refreshRecyclerView.setLoadMoreAction(new SiteFilterAction(this , 1));
        refreshRecyclerView.setLoadMoreErrorAction(new SiteFilterAction(this , 2));
        refreshRecyclerView.post(new SiteFilterDelayTask(this , 0));
    }

    @Override
    public void onError(ErrorInfo error) {
        // Items already shown stay and the footer shows the load-more error row, while an empty
        // list shows the no-data view. pageNo is left unchanged on error in this fragment.
        refreshRecyclerView.dismissSwipeRefresh();
        List<BaseMassageFilterModel> dataList = listAdapter.getData();
        if (null != dataList && !dataList.isEmpty()) {
            updateNoDataView(false);
            listAdapter.showLoadMoreError();
        } else {
            updateNoDataView(true);
        }

        showError(error);
    }
}

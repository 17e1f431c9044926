/*
 * Applies one page of the site list: when the attached view is a RoamReportCallback it hides
 * loading if asked, records the page's rows in the presenter's siteList, builds filter models for
 * them and adds them to the adapter, then sets load-more from the page count. A refresh clears
 * both siteList and the adapter first and puts the all-sites entry on top; later pages append.
 */
package ezpm.sitefilter;

import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.callback8.RoamCallback;
import ezpm.callback8.RoamReportCallback;
import io.reactivex.functions.Consumer;

import hik.business.os.convergence.feature.pridatia.ui.filter.SiteFilterFragment;
import hik.business.os.convergence.model.bean.SiteAbnormalDeviceListResponse;

import java.util.ArrayList;

public final class SiteLoadSuccessConsumer implements Consumer {
    public final SiteFilterPresenter presenter;

    public final boolean dismissLoading;

    public final boolean refresh;

    /**
     * Page number of this response, compared with the total page count to decide whether more
     * pages exist.
     */
    public final int pageNum;

    public SiteLoadSuccessConsumer(SiteFilterPresenter presenter, boolean dismissLoading, boolean refresh, int pageNum) {
        this.presenter = presenter;
        this.dismissLoading = dismissLoading;
        this.refresh = refresh;
        this.pageNum = pageNum;
    }

    @Override
    public final void accept(Object value) {
        SiteAbnormalDeviceListResponse response = (SiteAbnormalDeviceListResponse) value;
        SiteFilterPresenter sitePresenter = presenter;
        if (sitePresenter.isViewAttached() && sitePresenter.getSiteListView() instanceof RoamReportCallback) {
            if (dismissLoading) {
                ((RoamCallback) sitePresenter.getSiteLoadingView()).hideLoading();
            }
            boolean isRefresh = refresh;
            ArrayList siteList = sitePresenter.siteList;
            if (isRefresh) {
                siteList.clear();
            }
            if (response.getRows() != null && !response.getRows().isEmpty()) {
                // siteList feeds the cursor for the next page, so each page's rows are appended
                // here.
                siteList.addAll(response.getRows());
            }
            RoamReportCallback reportView = (RoamReportCallback) sitePresenter.getSiteListTarget();
            boolean hasMore;
            // For example page 2 of 3 leaves more to load, while page 3 of 3 turns load-more off
            // and shows the no-more footer.
            if (pageNum < response.getTotalPage()) {
                hasMore = true;
            } else {
                hasMore = false;
            }
            // Only the rows of this page are built, so the adapter grows by this page's models.
            ArrayList models = sitePresenter.buildSiteList(response.getRows(), isRefresh);
            SiteFilterFragment fragment = (SiteFilterFragment) reportView;
            if (isRefresh) {
                fragment.listAdapter.clear();
            }
            RecyclerAdapter adapter = fragment.listAdapter;
            ArrayList items = new ArrayList();
            if (!models.isEmpty()) {
                items.addAll(models);
            }
            adapter.addAll(items);
            if (models.isEmpty() && isRefresh) {
                fragment.listAdapter.clear();
                fragment.updateNoDataView(true);
            } else {
                fragment.updateNoDataView(false);
            }
            fragment.refreshRecyclerView.dismissSwipeRefresh();
            fragment.listAdapter.setLoadMoreEnable(hasMore);
            if (!hasMore) {
                fragment.refreshRecyclerView.showNoMore();
            }
        }
    }
}

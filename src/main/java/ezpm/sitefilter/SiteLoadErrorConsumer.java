/*
 * Handles a failed site-list load: when the attached view is a RoamReportCallback it hides loading
 * if asked, and on a refresh clears the held sites and replaces the list with what buildSiteList
 * makes from no rows, then shows the mapped error. A failed later page leaves the list as it was.
 */
package ezpm.sitefilter;

import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.callback8.RoamCallback;
import ezpm.callback8.RoamReportCallback;
import io.reactivex.functions.Consumer;

import hik.business.os.convergence.feature.pridatia.ui.filter.SiteFilterFragment;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.ArrayList;

public final class SiteLoadErrorConsumer implements Consumer {
    public final Object presenter;

    public final boolean dismissLoading;

    public final boolean refresh;

    /**
     * This constructor takes refresh before dismissLoading, the reverse of the other one, and
     * keeps the list in the presenter field.
     */
    public SiteLoadErrorConsumer(ArrayList list, boolean refresh, boolean dismissLoading) {
        presenter = list;
        this.refresh = refresh;
        this.dismissLoading = dismissLoading;
    }

    public SiteLoadErrorConsumer(SiteFilterPresenter presenter, boolean dismissLoading, boolean refresh) {
        this.presenter = presenter;
        this.dismissLoading = dismissLoading;
        this.refresh = refresh;
    }

    @Override
    public void accept(Object value) {
        Throwable error = (Throwable) value;
        // accept needs the presenter field to hold a SiteFilterPresenter; anything else makes this
        // cast throw ClassCastException.
        SiteFilterPresenter sitePresenter = (SiteFilterPresenter) presenter;
        if (sitePresenter.isViewAttached() && sitePresenter.getSiteDeviceErrorListView() instanceof RoamReportCallback) {
            boolean shouldDismissLoading = dismissLoading;
            boolean isRefresh = refresh;
            if (shouldDismissLoading) {
                ((RoamCallback) sitePresenter.getSiteDeviceLoadingTarget()).hideLoading();
            }
            if (isRefresh) {
                sitePresenter.siteList.clear();
            }
            RoamReportCallback reportView = (RoamReportCallback) sitePresenter.getSiteDeviceTarget();
            ErrorInfo errorInfo = ErrorMapper.toErrorInfo(error);
            // With refresh true and no rows this yields just the all-sites entry; the result is
            // only used on a refresh.
            ArrayList models = sitePresenter.buildSiteList(null, isRefresh);
            SiteFilterFragment fragment = (SiteFilterFragment) reportView;
            if (isRefresh) {
                fragment.listAdapter.clear();
                RecyclerAdapter adapter = fragment.listAdapter;
                ArrayList items = new ArrayList();
                if (!models.isEmpty()) {
                    items.addAll(models);
                }
                adapter.addAll(items);
            }
            fragment.refreshRecyclerView.dismissSwipeRefresh();
            fragment.showError(errorInfo);
        }
    }
}

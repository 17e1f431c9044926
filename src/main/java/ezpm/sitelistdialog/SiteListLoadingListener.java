package ezpm.sitelistdialog;

import android.text.TextUtils;

import app.sitelist.SiteListPresenter;

import hik.business.os.convergence.feature.home.SiteListDialogFragment;
import hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView;

/**
 * Pull-to-refresh and load-more of the site list dialog: both load sites for the text in the
 * search field (search mode when it is not empty); refresh starts from the first page.
 */
public final class SiteListLoadingListener implements XRecyclerView.LoadingListener {
    public final SiteListDialogFragment fragment;

    public SiteListLoadingListener(SiteListDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override // hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView.LoadingListener
    public final void onLoadMore() {
        loadSites(false);
    }

    @Override // hik.common.os.commonwidget.list.xrecyclerview.XRecyclerView.LoadingListener
    public final void onRefresh() {
        loadSites(true);
    }

    private void loadSites(boolean isRefresh) {
        String search = fragment.searchEt.getText().toString();
        fragment.presenter.loadSites(search, isRefresh, !TextUtils.isEmpty(search));
    }
}

/*
 * Loads sites page by page for a site list dialog and keeps its own copy of every loaded row. Each
 * call builds a SiteListRequestParam from the next page number, the search text and mode, and the
 * last site's cursor, then runs the request through applyIoMainSingle. On success it appends rows
 * to siteList and to the fragment's adapter, or replaces them, and tells the list whether more
 * pages remain. On failure it ends the refresh or load-more spinner and passes the mapped error to
 * the view.
 */
package app.sitelist

import app.callbacks.ConfirmListener
import ezpm.devicesite.SiteDeviceRepository
import app.executors.ContentHelpers
import ezpm.site.mapper.SiteResponseMapper
import app.ui.BasePresenter2
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.MvpBottomDialogFragment
import hik.business.os.convergence.feature.home.SiteListDialogFragment
import hik.business.os.convergence.model.bean.SiteListBean
import hik.business.os.convergence.model.bean.hcb.SiteListRequestParam
import hik.pm.business.hppfoundation.error.ErrorMapper

class SiteListPresenter : BasePresenter2<ConfirmListener>() {
    /**
     * Holds the last page that loaded successfully. It advances only on success, so a failed
     * load-more asks for the same next page again.
     */
    var pageIndex = 1
    val siteList = ArrayList<SiteListBean.RowsBean>()
    fun loadSites(search: String, isRefresh: Boolean, searchMode: Boolean) {
        var la = 0L
        val aid: String?
        var nextPageIndex = 1
        // A refresh starts from the first page; loading more continues after the last loaded site.
        if (isRefresh) {
            aid = null
        } else {
            nextPageIndex = pageIndex + 1
            // With an empty list, the cursor stays at a null id and a time of 0.
            val lastSite = siteList.lastOrNull()
            aid = lastSite?.id
            la = lastSite?.createTime ?: 0L
        }

        SiteDeviceRepository.getInstance()
        val param = SiteListRequestParam(
            nextPageIndex, 20, 0, false, 8, search, if (searchMode) 1 else 0, aid, la
        )
        val request = CloudRetrofitClient.getInstance().api.querySiteList(param).map(SiteResponseMapper(22)) as io.reactivex.Observable<SiteListBean>
        ContentHelpers.applyIoMainSingle(request)
            .subscribe({ siteModels: SiteListBean ->
                if (!isViewAttached()) return@subscribe
                pageIndex = nextPageIndex
                // For example, after page 2 of a totalPage of 3, hasMore is true; after page 3 it
                // is false.
                val hasMore = siteModels.totalPage > pageIndex
                // Old rows are cleared only after a successful refresh, so a failed refresh keeps
                // the current list.
                if (isRefresh) siteList.clear()
                siteList.addAll(siteModels.rows)
                val list = siteModels.rows
                // Both branches expect mView to be a SiteListDialogFragment.
                val fragment = mView as SiteListDialogFragment
                if (isRefresh) {
                    fragment.siteAdapter.clear()
                    fragment.siteRecyclerView.refreshComplete()
                } else {
                    fragment.siteRecyclerView.loadMoreComplete()
                }
                fragment.siteAdapter.addAll(list)
                fragment.siteAdapter.notifyDataSetChanged()
                fragment.siteRecyclerView.setHasMore(hasMore)
            }, { throwable: Throwable ->
                if (!isViewAttached()) return@subscribe
                val fragment = mView as SiteListDialogFragment
                if (isRefresh) {
                    fragment.siteRecyclerView.refreshComplete()
                } else {
                    fragment.siteRecyclerView.loadMoreComplete()
                }
                val errorInfo = ErrorMapper.toErrorInfo(throwable)
                (mView as MvpBottomDialogFragment<*>).onError(errorInfo)
            })
    }
}

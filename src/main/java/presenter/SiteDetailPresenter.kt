package presenter

import contract.SiteDetailView
import ezpm.devicesite.SiteDeviceRepository
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.pm.business.hppfoundation.error.ErrorMapper
import app.ui.BasePresenter2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads one site's detail from the cloud for the site detail screen.
 */
class SiteDetailPresenter : BasePresenter2<SiteDetailView>() {

    /**
     * -1 leaves the system type to the repository, which takes it from the cached site. The
     * result and any failure reach the view on the main thread, only while it is attached.
     */
    fun loadSiteDetail(siteId: String?) {
        if (!isViewAttached) return
        @Suppress("UNCHECKED_CAST")
        val request = SiteDeviceRepository.getInstance().requestSiteDetailInfo(siteId, -1) as Observable<SiteModel>
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ model ->
                if (!isViewAttached) return@subscribe
                mView.showSiteDetail(model)
            }, { throwable ->
                if (!isViewAttached) return@subscribe
                mView.onLoadError(ErrorMapper.toErrorInfo(throwable))
            })
    }
}

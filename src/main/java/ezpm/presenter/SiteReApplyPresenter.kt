package ezpm.presenter

import app.device.dispatch.DispatchHandler
import app.ui.BasePresenter2
import app.ui.manualadd.MultiCallback
import ezpm.activityresult.ServiceCallback
import ezpm.devicesite.SiteDeviceRepository
import ezpm.dispatch12.CallbackDispatcher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * The presenter of SiteReApplyActivity (the /site/reapply page). Written from its callers: the page
 * asks it to delete the site (CallbackDispatcher's delete confirm), to request host permission for
 * the site's group (refreshSiteGroup, the request-host prompt's OK) and to load the site detail
 * (loadSiteDetail). The delete result goes to its consumers that stand in other files
 * (app.device.dispatch.DispatchHandler kind 24 on success, app.ui.manualadd.MultiCallback kind 21 on
 * error); the other two requests report errors through ezpm.dispatch12.CallbackDispatcher kind 19.
 */
class SiteReApplyPresenter : BasePresenter2<ServiceCallback>() {

    fun deleteSite(siteId: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        CloudRetrofitClient.getInstance().api.deleteSite(siteId)
            .map { bean -> BaseObjectBeanUtil.successOrError(bean) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DispatchHandler(this, 24), MultiCallback(this, 21))
    }

    // Host permission is requested for the site's group (the cloud's hostSite request; the page's
    // prompt asks "request host permission?"). On success the page confirms it and closes, as the
    // request-host step of the page's other version does.
    fun updateSiteGroup(groupId: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        (SiteDeviceRepository.getInstance().hostSite2(groupId, null) as Observable<*>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any?> {
                if (isViewAttached) {
                    mView.hideLoading()
                    val activity = mView as BaseActivity
                    activity.showSuccess(activity.getString(R.string.kOSCVGRequestedHostPermission))
                    activity.finish()
                }
            }, CallbackDispatcher(this, 19))
    }

    // The site detail request (the repository caches the site it loads).
    fun requestSiteDetail(siteId: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        (SiteDeviceRepository.getInstance().requestSiteDetailInfo(siteId, -1) as Observable<*>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Any?> {
                if (isViewAttached) {
                    mView.hideLoading()
                }
            }, CallbackDispatcher(this, 19))
    }

    companion object {
        // Gives the error consumer (app.ui.manualadd.MultiCallback kind 21) the presenter's view.
        @JvmStatic
        fun getErrorView(presenter: SiteReApplyPresenter): ServiceCallback? = presenter.mView
    }
}

package ezpm.sitereapplyui

import app.ui.Action2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.detail.SiteReApplyActivity
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * OK of SiteReApplyActivity's "unable to delete the rental site" warning (app.ui.manualadd.MultiCallback
 * kind 21, the delete request's LAP008113 error), run through ezpm.dialogclick.DialogClickAdapter.
 * Written from that call site and the site-share page's own cancel (SiteShareStateActivity.confirmCancel):
 * the site's share is cancelled; once the cloud accepts, the sites are marked for reload, the cached
 * share token is dropped and the success is shown.
 */
class CancelShareAction(private val activity: SiteReApplyActivity) : Action2 {

    override fun invoke() {
        val siteId = activity.site.id
        activity.showLoading()
        CloudRetrofitClient.getInstance().api.cancelSiteShare(siteId)
            .map { bean -> BaseObjectBeanUtil.successOrError(bean) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                activity.hideLoading()
                RepositoryManager.getInstance().setIsUpdateSite(true)
                RepositoryManager.getInstance().clearShareToken()
                activity.showSuccess(activity.getString(R.string.kOSCVGOperationSuccess))
            }, { throwable ->
                activity.hideLoading()
                activity.showError(ErrorMapper.toErrorInfo(throwable))
            })
    }
}

package ezpm.subscribers

import android.app.Activity
import android.view.View
import ezpm.arc.ArcDeviceDetailPresenter
import ezpm.arc.ArcRelevancePresenter
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Written from its two builders (their call sites show each role):
 * kind 18 is the success consumer of ArcRelevancePresenter.enableArcRelevance (ArcDetailActivity's
 * authorize request, mapped to true), the counterpart of the revoke step (app.bias.CallbackRouter
 * kind 28); kind 19 observes ArcDeviceDetailPresenter.checkDeviceIsUp (the closeArcTips request).
 */
class ArcDeviceIsUpSubscriber(@JvmField val target: Any, @JvmField val kind: Int) : Consumer<Any?>, CompletableObserver {

    // kind 18: the authorize result.
    override fun accept(value: Any?) {
        val authorized = value as Boolean
        val presenter = target as ArcRelevancePresenter
        if (presenter.isViewAttached) {
            ArcRelevancePresenter.viewOf(presenter)!!.hideLoading()
            if (authorized) {
                val activity = ArcRelevancePresenter.attachedViewOf(presenter) as ArcDetailActivity
                val map = HashMap<FlurryAnalysisEnum, Any>()
                map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.ON_SUCCESS
                FlurryReporter.logEvent(FlurryAnalysisEnum.ENABLE_ARC_SERVICE_CENTER_RESULT, map)
                activity.showSuccess(activity.getString(R.string.kOSCVGAuthorizeSuccess))
                activity.revokeView.visibility = View.VISIBLE
                activity.authorizeView.visibility = View.GONE
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
    }

    // kind 19: once the tips are closed, the screen reloads the site's ARC relevance (its o2(), which
    // nothing else calls), so the device's ISUP and apply status are read again.
    override fun onComplete() {
        val presenter = target as ArcDeviceDetailPresenter
        if (presenter.isViewAttached) {
            (ArcDeviceDetailPresenter.viewOf(presenter) as ArcDeviceDetailActivity).o2()
        }
    }

    // kind 19: the presenter's ISUP error step (logged as "ArcDeviceIsUpPresenter").
    override fun onError(e: Throwable) {
        ArcDeviceDetailPresenter.handleIsUpError(target as ArcDeviceDetailPresenter, e)
    }
}

/*
 * Sends the user's marketing subscription choice to the cloud API and updates a MarketingActivity
 * to match. changeSubscribeStatus shows loading and runs the request on the io scheduler. The
 * result is delivered on the main thread to updateSubscribeUi or onSubscribeError, and both of
 * them hide loading. Each step returns early when no view is attached.
 */
package ezpm.marketing

import androidx.appcompat.content.res.AppCompatResources

import app.ui.BasePresenter2
import app.ui.BaseView2
import app.ui.Presenter
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import netutil.NetworkUtils as ResponseFlatMapper

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.market.MarketingActivity
import hik.business.os.convergence.model.bean.param.SubscribeStatusBean
import hik.pm.business.hppfoundation.error.ErrorMapper

class MarketingPresenter : BasePresenter2<BaseView2>(), Presenter {
    fun changeSubscribeStatus(sub: Boolean) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        // The response goes through ResponseFlatMapper(18) before success is reported. Success
        // applies the requested sub value, not the value the call emits.
        CloudRetrofitClient.getInstance().api.subscribe(SubscribeStatusBean(sub))
            .flatMap(ResponseFlatMapper(18) as Function<Any?, ObservableSource<Boolean>>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                { updateSubscribeUi(sub) },
                { onSubscribeError(it) })
    }

    fun updateSubscribeUi(isSub: Boolean) {
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        // The installer entity must exist, otherwise the !! throws.
        LoginServer.getInstance().getInstallerEntity()!!.isSubscribed = isSub
        // This cast fails if the attached view is not a MarketingActivity.
        val activity  = (mView)as MarketingActivity
        activity.subscribed = isSub
        // Both backgrounds are loaded up front. After subscribing, the button gets the unsubscribe
        // background and the cancel text; after unsubscribing, it gets the other background and
        // the subscribe text.
        val drawableNot =
            AppCompatResources.getDrawable(activity, R.drawable.unsubscribe_button_bg_unselector)
        val drawableYes =
            AppCompatResources.getDrawable(activity, R.drawable.login_button_bg_selector)
        (activity).showSuccess(
            activity.getString(
                if (isSub) R.string.kOSCVGSubscribeSuccess
                else R.string.kOSCVGUnsubscribeSuccess
            )
        )
        activity.binding.subscribeMarketingStatusIv.setImageResource(
            if (isSub) R.drawable.app_icon_subscribed_yes
            else R.drawable.app_icon_subscribed_not
        )
        activity.binding.subscribeMarketingStatusTv.setText(if (isSub) R.string.kOSCVGSubscribed else R.string.kOSCVGUnsubscribed)
        activity.binding.subscribeMarketingTipsTv.setText(if (isSub) R.string.kOSCVGUnsubscribeTips else R.string.kOSCVGSubscribeTips)
        activity.binding.subscribeMarketingButton.setText(
            if (isSub) R.string.kOSCVGCancelSubscribe
            else R.string.kOSCVGSubscribe
        )
        // Receives true only after unsubscribing, when the button offers to subscribe.
        activity.binding.subscribeMarketingButton.setSubscribeColor(!isSub)
        activity.binding.subscribeMarketingButton.setBackground(
            if (isSub) drawableNot
            else drawableYes
        )
    }

    private fun onSubscribeError(e: Throwable) {
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        // Like updateSubscribeUi, this casts the view to MarketingActivity.
        val errorInfo = ErrorMapper.toErrorInfo(e)
        (mView as MarketingActivity).showError(errorInfo)
    }

}

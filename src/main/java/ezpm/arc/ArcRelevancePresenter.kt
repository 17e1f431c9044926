package ezpm.arc

import ezpm.arcview.ArcDetailView
import app.functions.MappingFunction
import ezpm.cache2.DeviceNavigator
import ezpm.consumers.FlaggedConsumer
import ezpm.extdev.MultiCallback2
import app.ui.BasePresenter2
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.function.FunctionAdapter
import io.reactivex.Observable
import app.bias.CallbackRouter as SiteArcConsumer
import ezpm.subscribers.ArcDeviceIsUpSubscriber
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.arc.server.ArcServer
import hik.business.os.convergence.model.bean.param.SiteArcRelevanceParam

class ArcRelevancePresenter : BasePresenter2<ArcDetailView>() {
    fun queryArcRelevanceBySerial(siteId: String, deviceSerial: String) {
        // With no attached view, no loading indicator is shown and no request is made.
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        // The request runs on io.reactivex.schedulers.Schedulers.io() and its result is delivered on the main thread. The
        // subscription is bound through mView.bindAutoDispose().
        ArcServer.getInstance().getSiteArcRelevance(siteId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(FlaggedConsumer(6, this, false, deviceSerial), ArcDetailErrorHandler(this, 0))
    }

    fun disableArcRelevance(siteId: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        // DeviceNavigator is an untyped R8 Function; kind 22 (its else branch) maps the site id to
        // the removeSiteArcRelevance request.
        @Suppress("UNCHECKED_CAST")
        val observable = Observable.just(siteId)
            .flatMap(DeviceNavigator(22) as io.reactivex.functions.Function<String, Observable<Any>>)
        val scheduler = io.reactivex.schedulers.Schedulers.io()
        // The first observeOn moves the flatMap results onto the scheduler. subscribeOn decides
        // where just and flatMap run. The last observeOn returns the results to the main thread.
        observable.observeOn(scheduler).subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread()).`as`(mView.bindAutoDispose())
            .subscribe(SiteArcConsumer(this, 28), ArcDetailErrorHandler(this, 1))
    }

    fun enableArcRelevance(siteId: String, arcId: String) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val siteArcRelevanceParam = SiteArcRelevanceParam()
        siteArcRelevanceParam.setARCID(arcId)
        siteArcRelevanceParam.setSiteId(siteId)
        // The two result mappings run in this order before the subscriber sees the value: the
        // response is unwrapped to an Optional (a failed response throws), which maps to true, as
        // for the disable request (DeviceNavigator kind 22).
        CloudRetrofitClient.getInstance().api.setSiteArcRelevance(siteArcRelevanceParam)
            .map(FunctionAdapter(MappingFunction(27), 26))
            .map(FunctionAdapter(MappingFunction(28), 27))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(ArcDeviceIsUpSubscriber(this, 18), MultiCallback2(this, 23))
    }

    companion object {
        // Give the result handlers (app.bias.CallbackRouter kind 28) the presenter's protected
        // view.
        @JvmStatic
        fun viewOf(presenter: ArcRelevancePresenter): ArcDetailView? = presenter.mView

        @JvmStatic
        fun attachedViewOf(presenter: ArcRelevancePresenter): ArcDetailView? = presenter.mView
    }
}

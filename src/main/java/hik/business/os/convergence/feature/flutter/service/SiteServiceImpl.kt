/*
 * Serves Flutter calls about sites through SiteService, registered with ARouter at
 * /flutter/siteService. Each call reads its inputs from an untyped argument map. One call posts a
 * CreateSiteEvent on the default EventBus, one builds and subscribes an Rx chain for site
 * information, and one opens the site GPS map web page. Calls that take a OnceResult pass it into
 * ApiResultCallback wrappers rather than answering it directly.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import app.torvarex.AppHelper
import org.greenrobot.eventbus.EventBus
import app.flutter.bridge.OnceResult
import app.flutter.callbacks.ApiResultCallback
import app.flutter.callbacks.SiteCallbackAdapter
import ezpm.dispatch22.DispatchFunction
import ezpm.function.FunctionAdapter as ConsumerWrapper
import io.reactivex.Observable
import ezpm.rxutil.RxSchedulers
import app.callbacks2.StringSwitchFunction as SiteIdAction
import app.util.callbacks.FunctionDispatcher
import ezpm.config.QueryFunction as SiteErrorFallback
import ezpm.function.FunctionAdapter as RxFunctionAdapter
import ezpm.devicesite.SiteDeviceRepository as SiteApiRepository
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import ezpm.devicesite.SiteOblatixInfoProvider
import ezpm.callbacks.ComposeActionFunction2 as SiteInfoZipper
import ezpm.util6.SystemUtils
import app.common.AppHelpers
import app.chat.SiteHelper
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.SiteListBean
import hik.business.os.convergence.model.bean.eventbus.CreateSiteEvent
import hik.business.os.convergence.model.bean.param.RequestOblatixInfoParam
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.business.os.convergence.pro_flutter.arouter.SiteService
import hik.hpc.webview.customactivity.SiteGpsMapWebViewActivity

@Route(path = "/flutter/siteService")
class SiteServiceImpl : SiteService {
    override fun init(context: Context) {

    }

    override fun postCreateSiteEvent(arguments: Map<Any, Any>) {
        val rowsBean = SiteListBean.RowsBean()
        // Each value is cast unchecked, so a missing key or a value of another type throws here
        // and no event is posted.
        rowsBean.id = arguments["id"] as String
        rowsBean.siteName = arguments["siteName"] as String
        rowsBean.systemType = arguments["systemType"] as Int
        EventBus.getDefault().post(CreateSiteEvent(rowsBean))
    }


    override fun getSiteInfo(arguments: Map<Any, Any>, result: OnceResult) {
        // A missing siteId ends the call here without touching result; needUpdate defaults to
        // false and siteSystemType to the HPP_SITE value.
        val siteId = arguments["siteId"] as String? ?: return
        val needUpdate = arguments["needUpdate"] as Boolean? ?: false
        val siteSystemType = arguments["siteSystemType"] as Int? ?: SystemType.HPP_SITE.value


        val cacheSiteInfo = SiteDataManager.get(siteId)
        // For example, needUpdate false with site A cached goes straight to the provider, while
        // needUpdate true with A cached takes the branch below, where the site details still come
        // from the cache and only the token info is requested again.
        val getOblatixInfo = if (!needUpdate && cacheSiteInfo != null) {
            SiteOblatixInfoProvider.getOblatixInfo(siteId)
        } else {
            val repository = SiteOblatixInfoProvider.cache
            // The lock on the provider cache is held while this block builds the chain that
            // becomes siteInfo.
            val siteInfo = synchronized(repository) {
                // Use the cached site when present, otherwise request the site details and cache them
                val siteObservable = SiteDataManager.get(siteId)?.let { Observable.just(it) }
                        ?: RxSchedulers.ioToMain(
                                SiteApiRepository.getInstance().requestSiteDetailInfo(siteId, siteSystemType)
                        ).doOnNext(ConsumerWrapper(FunctionDispatcher(28), 29))
                val param = RequestOblatixInfoParam()
                // The token request is made for the logged-in display email with delegate state
                // off.
                param.setDelegateState(false)
                param.setUser(LoginServer.getInstance().getDisplayEmail())
                val oblatixTokenInfo: Observable<BaseObjectBean<OblatixInfoBean>> =
                        CloudRetrofitClient.getInstance().api.requestOblatixTokenInfo(param)
                val oblatixInfo = RxSchedulers.ioToMain(oblatixTokenInfo)
                        .doOnNext(RxFunctionAdapter(DispatchFunction(param, 13), 0))
                // The unchecked cast lets the SiteIdAction adapter, keyed by siteId, pass as an Rx
                // Function for flatMap.
                val siteDetail = siteObservable.flatMap(RxFunctionAdapter(SiteIdAction(siteId, 26), 1) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
                // zip pairs the token item with the site item; an error from either source is
                // replaced by a fallback item built from siteId and system type, so the chain ends
                // in an item rather than an error.
                Observable.zip(oblatixInfo, siteDetail, RxFunctionAdapter(SiteInfoZipper(siteId, siteSystemType, 5), 2))
                        .onErrorReturn(RxFunctionAdapter(SiteErrorFallback(siteId, siteSystemType, 14), 3))
            }
            // singleOrError makes a Single that fails if the stream completes with no item or
            // emits more than one.
            siteInfo.singleOrError()
        }
        // The first adapter receives the success value and the second the error, both wrapping the
        // same result.
        getOblatixInfo.subscribe(
                SiteCallbackAdapter(ApiResultCallback(result, this), 17),
                SiteCallbackAdapter(ApiResultCallback(result, 12), 18))
    }

    override fun openSiteGpsMap(arguments: Map<Any, Any>, result: OnceResult) {
        // Without a current activity the call returns and no map opens.
        val activity = AppHelper.getInstance().getCurrentActivity() ?: return
        val uri = AppHelpers.getSiteMapUrl()
        val language = SystemUtils.getServerLanguage()
        // Missing coordinates or address parts become empty strings in the URL.
        val lat = arguments["lat"] ?: ""
        val lng = arguments["lng"] ?: ""
        val street = arguments["street"] ?: ""
        val address = arguments["address"] ?: ""
        val city = arguments["city"] ?: ""
        val province = arguments["province"] ?: ""
        val intent = Intent(activity, SiteGpsMapWebViewActivity::class.java)
        // lat and lng are inserted as their toString gives them; street, address, city and province
        // are URL-encoded. For example, lat 30.1 and lng 120.2 yield "?lat=30.1&lng=120.2&lan=...".
        val url = "$uri?lat=$lat&lng=$lng&lan=$language&street=${Uri.encode(street.toString())}&address=${Uri.encode(address.toString())}&city=${Uri.encode(city.toString())}&province=${Uri.encode(province.toString())}"
        val onLocationReadyCallback = SiteGpsMapWebViewActivity.onLocationReadyCallback
        val callback = ApiResultCallback(result, 10)
        SiteHelper.openGpsMap(activity, intent, url, 0, callback)
    }

}

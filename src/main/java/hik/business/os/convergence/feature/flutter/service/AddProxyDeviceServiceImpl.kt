/*
 * Routed service that the Flutter side calls to add proxy devices found by SADP search. startSadp
 * starts or refreshes the search with this object as its DeviceListener. The add, remove and
 * update callbacks each turn the SADP model into a ProxyDeviceBean, serialise it to JSON and post
 * it on the UI thread through ProxyDeviceEventTask with a per-event code. backToSite and
 * refreshSiteDeviceList handle returning to the site view and reloading its devices.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import app.torvarex.AppHelper as ActivityStackManager
import ezpm.function.FunctionAdapter as RxLambdaAdapter
import app.device.server.DeviceServer
import org.greenrobot.eventbus.EventBus
import app.log.Logger2
import app.main.MainPageService
import ezpm.alarm.ui.DeferredCall as ProxyDeviceEventTask
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ezpm.sadp4.DeviceListener
import app.search.SadpSearchHandler
import ezpm.util6.GsonUtils
import app.core.ThreadUtils
import com.alibaba.android.arouter.facade.annotation.Route
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.RefreshSiteDeviceListEvent
import hik.business.os.convergence.model.bean.ProxyDeviceBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.pro_flutter.arouter.AddProxyDeviceService
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.pm.business.sadp.sdk.model.StartSADPParam

@Route(path = "/flutter/addProxyDeviceService")
class AddProxyDeviceServiceImpl : AddProxyDeviceService, DeviceListener {
    override fun backToSite() {
        Logger2.info("AddProxyDeviceServiceImpl", "backToSite")
        // Closes the device detail screen and asks site listeners to reload through EventBus. It
        // then clears the main page's selected device, so no selection points at the device just
        // left.
        ActivityStackManager.getInstance().finishActivity(DeviceDetailActivity::class.java)
        EventBus.getDefault().post(RefreshSiteDeviceListEvent())
        MainPageService.getInstance().setSelectedDevice(null)
    }

    override fun refreshSiteDeviceList(siteId: String, refresh: Boolean) {
        val siteDeviceListInfo = RepositoryManager.getInstance().getSiteDeviceListInfo(siteId)
        // The cached device list for siteId must exist; if it is missing, the !! throws a
        // NullPointerException.
        DeviceServer.getInstance().updateDeviceList(siteDeviceListInfo!!, refresh)
    }

    /**
     * No setup is needed, because each method works through singletons.
     */
    override fun init(context: Context?) {

    }

    override fun onDeviceAdd(model: SADPDeviceModel) {
        // The callback thread is logged. The event is then posted through runOnUiThread, so the
        // task always runs on the UI thread.
        Logger2.info("AddProxyDeviceServiceImpl", "sadp->onDeviceAdd:" + Thread.currentThread().name)
        // mainType comes from the device compatibility rules for the reported deviceType, not from
        // the SADP model itself.
        val mainType = DeviceRuleUtils.getDeviceModel(model.deviceType).mainType.value
        val proxyDeviceBean = ProxyDeviceBean(
            model.serialNo, model.iPV4Address, model.port, model.isActivated, mainType, model.deviceType
        )
        val json = GsonUtils.GSON.toJson(proxyDeviceBean)
        // The second argument marks the kind of event: 6 for an add, 5 for a remove and 7 for an
        // update.
        ThreadUtils.runOnUiThread { ProxyDeviceEventTask(json, 6)() }
    }

    override fun onDeviceRemove(model: SADPDeviceModel) {
        Logger2.info("AddProxyDeviceServiceImpl", "sadp->onDeviceRemove:" + model.toString())
        val proxyDeviceBean = ProxyDeviceBean(
            model.serialNo, model.iPV4Address, model.port, model.isActivated,
            DeviceRuleUtils.getDeviceModel(model.deviceType).mainType.value, model.deviceType
        )
        val json = GsonUtils.GSON.toJson(proxyDeviceBean)
        ThreadUtils.runOnUiThread { ProxyDeviceEventTask(json, 5)() }
    }

    /**
     * Unlike add and remove, the model may be null here. A null update is only logged and posts no
     * event.
     */
    override fun onDeviceUpdate(model: SADPDeviceModel?) {
        Logger2.info("AddProxyDeviceServiceImpl", "sadp->onDeviceUpdate:$model")
        if (model != null) {
            val proxyDeviceBean = ProxyDeviceBean(
                model.serialNo, model.iPV4Address, model.port, model.isActivated,
                DeviceRuleUtils.getDeviceModel(model.deviceType).mainType.value, model.deviceType
            )
            val json = GsonUtils.GSON.toJson(proxyDeviceBean)
            ThreadUtils.runOnUiThread { ProxyDeviceEventTask(json, 7)() }
        }
    }

    /**
     * If SADP is not running, it is started with this listener in its parameters. Otherwise the
     * running instance is refreshed with this listener (refreshSadp). Both paths do their work on the
     * background scheduler.
     */
    override fun startSadp() {
        SadpServer.getInstance()
        // SADP未运行时带参数启动，否则直接使用当前实例
        if (!SadpServer.started) {
            // StartSADPParam carries this service as the listener, so devices reported after the
            // start come back through onDeviceAdd, onDeviceRemove and onDeviceUpdate.
            Observable.just(StartSADPParam(0, 15, this))
                .flatMap(RxLambdaAdapter(SadpSearchHandler(4), 9) as io.reactivex.functions.Function<StartSADPParam, io.reactivex.ObservableSource<Any?>>)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(RxLambdaAdapter(SadpSearchHandler(5), 10), RxLambdaAdapter(SadpSearchHandler(6), 11))
            // Returning here keeps a freshly started instance from also being refreshed.
            return
        }
        // Results and errors of the refresh go to SadpSearchHandler callbacks, as on the start
        // path, but with their own codes.
        SadpServer.getInstance().refreshSadp(this)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(RxLambdaAdapter(SadpSearchHandler(7), 12), RxLambdaAdapter(SadpSearchHandler(8), 13))
    }
}

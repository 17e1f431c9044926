/*
 * Device search hooks for the device access module. searchDeviceInfoWhenConfigCompleted runs a
 * remote lookup on a new thread and hands the result to a main-thread subscriber.
 * searchDeviceInfoFromPlatform uses the stored DeviceAccessManager add model. It resets and fills
 * the add-result analytics state, installs search callbacks on this class's own presenter, and
 * runs the platform lookup chain. It returns the chain's disposable so the caller can cancel it.
 */
package hik.business.os.convergence.feature.device.add.deviceaccess

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.annotation.Route

import ezpm.deviceaccess.presenter.AddDeviceHandler
import ezpm.deviceaccess.presenter.AddDevicePresenter2
import ezpm.analytics.AddDeviceResultState
import app.webview2.DeviceAccessManager
import app.webview2.SearchDeviceCallable
import app.webview2.SearchResultSubscriber
import app.torvarex.AppHelper
import app.log.Logger2
import app.callback.CallbackDispatcher as SearchCallbacks
import app.device.server.DeviceServer
import app.device.callbacks.MultiCallback
import io.reactivex.schedulers.Schedulers

import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.common.os.deviceaccess.base.service.IDeviceAccessSearchService
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo

import kotlin.jvm.internal.Ref

@Route(path = "/add/access/platform")
class HPPDeviceAccessSearchService : IDeviceAccessSearchService {
    companion object {
        @JvmField
        val presenter = AddDevicePresenter2()
    }

    override fun init(context: Context?) {

    }

    // Runs the remote device lookup in the background and reports the result on the main thread
    override fun searchDeviceInfoWhenConfigCompleted(
        activity: Activity,
        deviceSerial: String,
        isRemoteSearchingStatus: () -> Boolean,
        updateRemoteSearchStatusEnd: () -> Unit,
        stopSadp: () -> Unit,
        onDeviceInfoSearchSuccess: (SearchDeviceInfo) -> Unit
    ) {

        Logger2.debug("DeviceAccessModule", "searchDeviceInfoWhenConfigCompleted start")
        // The callable receives the caller's status check and end callbacks, so the lookup can use
        // the caller's searching state while it runs.
        var deviceInfoSearchTask =
            io.reactivex.Observable.fromCallable(
                SearchDeviceCallable(
                    deviceSerial,
                    isRemoteSearchingStatus,
                    updateRemoteSearchStatusEnd
                )
            )
        // The disposable from this subscription is not returned, so the caller cannot cancel this
        // lookup through it.
        deviceInfoSearchTask
            .subscribeOn(Schedulers.newThread())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(SearchResultSubscriber(stopSadp, onDeviceInfoSearchSuccess))
    }

    override fun searchDeviceInfoFromPlatform(
        context: Context,
        verifyCode: String,
        deviceSerial: String
    , callBack: (searchResult: SearchDeviceInfo
        , resultCode: Int
        , resultMsg: String?
        , isLocalCache: Boolean) -> Unit): io.reactivex.disposables.Disposable {

        Logger2.debug("DeviceAccessModule", "$deviceSerial searchDeviceInfoFromPlatform")
        // Shared with the search callbacks, which read the activity later
        val targetActivity = Ref.ObjectRef<Activity?>()
        targetActivity.element = AppHelper.getInstance().currentActivity
        if (context is FragmentActivity) {
            targetActivity.element = context
        }
        // The cast requires a FragmentActivity. A non-fragment current activity, or none at all,
        // throws here.
        val activity = targetActivity.element as FragmentActivity
        // A null stored model makes the first model!! below throw, after the search callbacks have
        // already been installed.
        val model = DeviceAccessManager.addDeviceModel

        val searchCallbacks = SearchCallbacks(9, deviceSerial, targetActivity, callBack)
        // Clearing the add callbacks means the presenter holds only this search's callbacks.
        presenter.addCallbacks = null
        presenter.searchCallbacks = searchCallbacks

        // Reset runs first so no fields remain from an earlier attempt before this device's values
        // are written.
        AddDeviceResultState.reset()
        AddDeviceResultState.deviceSerial = model!!.serial
        AddDeviceResultState.addMethod = if (model!!.isManualAdd) AddDeviceResultAnalysis.AddMethod.Manual else AddDeviceResultAnalysis.AddMethod.Scan
        AddDeviceResultState.deviceType = model!!.deviceTypeStr
        AddDeviceResultState.siteId = model!!.storeId

        val previousSiteModel = SiteDataManager.get(model!!.storeId)
        // The order matches the backend choice in HPPDeviceAccessAddService: HCC gives Other, then
        // a business model or HCB site gives HCT, and anything else gives HPP.
        if (model!!.isAddToHcc) {
            AddDeviceResultState.systemType = AddDeviceResultAnalysis.SystemType.Other
        } else if (model!!.isForBusiness
            || previousSiteModel?.systemType == SystemType.HCB_SYSTEM.value) {
            AddDeviceResultState.systemType = AddDeviceResultAnalysis.SystemType.HCT
        } else {
            AddDeviceResultState.systemType = AddDeviceResultAnalysis.SystemType.HPP
        }

        // onErrorReturn turns a failed getOblatixInfo into a value, so the flatMap step still
        // runs. The returned disposable lets the caller cancel the chain.
        val disposable: io.reactivex.disposables.Disposable = DeviceServer.getInstance()
            .getOblatixInfo(model!!.serial)
            .map(AddDeviceHandler(model!!, 7, false))
            .onErrorReturn(AddDeviceHandler(model!!, 0, false))
            .flatMap(AddDeviceHandler(model!!, 1, false) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                MultiCallback(13, model, activity)
                , AddDeviceHandler(model!!, 2, false)
            )
        // Callers should dispose this when the screen goes away to stop the lookup and its
        // callbacks.
        return disposable
    }

    override fun searchDeviceOnlineWhenReconfig(deviceSerial: String): Boolean? {
        // Always reports the device as online, whatever serial is passed.
        return true
    }
}

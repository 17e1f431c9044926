/*
 * Runs a device upgrade screen's server work: applying for an upgrade pin code, loading release
 * notes, starting the serial upgrade request chain, and listening for progress pushed by
 * DeviceServer. Each request is an RxJava chain that ends on the main thread, is tied to the view
 * through its AutoDispose binding, and hands results to small consumer objects built with this
 * presenter and an index. The statusListener and requestCode fields are shared between calls, so
 * requestCode must be set before registerUpgradeListener reads it. The companion object gives
 * static access to mView and handles release-note results.
 */
package app.deviceupgrade2

import android.text.TextUtils
import android.view.View
import com.uber.autodispose.ObservableSubscribeProxy
import ezpm.analytics.UpgradeTimer
import app.device.TaskDispatcher
import app.device.server.DeviceServer
import app.device.server.ResponseMapper
import app.device.server.UpgradeRequestBuilder
import app.device.server.UpgradeUpdateResultMapper
import ezpm.dispatch12.CallbackDispatcher
import app.log.Logger2
import ezpm.mappers.IndexedMapper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.deviceupgrade.DeviceUpgradeView
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.device.DeviceUpgradeReleaseNoteBean
import hik.business.os.convergence.model.bean.param.ApplyPinCodeForHCBParam
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * 设备升级Presenter
 */
class DeviceUpgradePresenter2 : BasePresenter2<DeviceUpgradeView>() {

    /**
     * Built lazily by registerUpgradeListener and kept until unregisterUpgradeListener clears it.
     * A second register call reuses the listener built for the first device, even if it passes a
     * different device.
     */
    var statusListener: UpgradeProgressListener? = null
    /**
     * The screen's request code (DeviceUpgradeActivity sets it from its KEY_REQUEST_CODE extra),
     * passed to addUpgradeCallback, which tests it for 201 (the language-change upgrade).
     */
    var requestCode = 0

    /**
     * 申请升级pin码
     */
    fun applyPinCode(pinCode: String, publicKey: String) {
        // The companyId falls back to an empty string when it is null. The !! on installerEntity
        // throws if no installer entity is loaded.
        val pinCodeData = ApplyPinCodeForHCBParam(pinCode, publicKey, true, LoginServer.getInstance().installerEntity!!.companyId ?: "")
        DeviceServer.getInstance()
        (CloudRetrofitClient.getInstance().api
            .applyPinCodeForHCB(pinCodeData)
            .map(ResponseMapper(19))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose()) as ObservableSubscribeProxy<Any?>)
            .subscribe(PinCodeConsumer(this, 0), UpgradeErrorConsumer(this, 0))
    }

    /**
     * 获取升级说明
     */
    fun fetchUpgradeReleaseNote(deviceSerial: String) {
        (DeviceServer.getInstance().upgradeNoteForLan(1, deviceSerial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose()) as ObservableSubscribeProxy<Any?>)
            .subscribe(
                TaskDispatcher(this, 21),
                CallbackDispatcher(this, 23)
            )
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either ends the call before the
     * loading indicator is shown. The other three arguments are force-unwrapped and throw if they
     * are null.
     */
    fun startDeviceUpgrade(deviceSerial: String?, channelNo: String?, upgradeTips: String?) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return
        }
        // The companion handlers onReleaseNoteLoaded and onReleaseNoteFailed both call hideLoading
        // first.
        // DeviceUpgradeActivity passes (serial, product type "HCT"/"HPP", company id) here; the release
        // note request takes them as (companyId, deviceSerial, productType).
        mView.showLoading()
        (DeviceServer2.fetchUpgradeReleaseNote(upgradeTips!!, deviceSerial!!, channelNo!!)
            .`as`(mView.bindAutoDispose()) as ObservableSubscribeProxy<Any?>)
            .subscribe(ReleaseNoteConsumer(this, 0), ReleaseNoteConsumer(this, 1))
    }

    /**
     * 注册监听,接收设备升级返回的数据(进度，升级错误，升级成功)
     */
    fun registerUpgradeListener(targetDevice: SiteDeviceModel) {
        // addUpgradeCallback takes a list, so the single serial is wrapped in a one-element list.
        val deviceSnList: MutableList<String> = ArrayList()
        deviceSnList.add(targetDevice.deviceSerial)
        if (statusListener == null) {
            statusListener = UpgradeProgressListener(this, targetDevice.deviceSerial, targetDevice)
        }
        val deviceServer = DeviceServer.getInstance()
        targetDevice.siteId
        // Passes whatever requestCode holds at this moment. Changing requestCode after registering
        // does not affect this listener.
        deviceServer.addUpgradeCallback(deviceSnList, requestCode, statusListener)
    }

    /**
     * 解除设备升级监听
     */
    fun unregisterUpgradeListener() {
        if (statusListener != null) {
            val deviceServer = DeviceServer.getInstance()
            // Copied to a local because a mutable property cannot be smart-cast after the null
            // check.
            val listener = statusListener
            if (listener != null) {
                deviceServer.callbacks.remove(listener)
            }
            // Clearing the field makes the next registerUpgradeListener build a new listener for
            // its own device.
            statusListener = null
        }
    }

    /**
     * 串行调用升级接口
     */
    fun startUpgradeFlow(deviceSerial: String, sessionId: String, secretKey: String, channelNo: String) {
        // With no view attached, nothing is timed or sent, because the chain below needs mView for
        // its AutoDispose binding.
        if (!isViewAttached()) {
            return
        }
        val deviceServer = DeviceServer.getInstance()
        Logger2.debug("jdoe", "\u5347\u7ea7\u8fc7\u7a0b\u57cb\u70b9\u5f00\u59cb  " + System.currentTimeMillis())
        // keeps the first start time recorded for each device
        val startTimes = UpgradeTimer.startTimes
        // A retry for the same serial keeps the earlier timestamp. For example, a start at t=1000
        // followed by a retry at t=5000 leaves 1000 stored.
        if (!startTimes.containsKey(deviceSerial)) {
            startTimes[deviceSerial] = System.currentTimeMillis()
        }
        (Observable.just(deviceSerial)
            .flatMap(UpgradeRequestBuilder(deviceServer, deviceSerial, sessionId, channelNo, secretKey) as io.reactivex.functions.Function<String, Observable<Any?>>)
            .flatMap(UpgradeUpdateResultMapper() as io.reactivex.functions.Function<Any?, Observable<Any?>>)
            .flatMap(IndexedMapper(9))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose()) as ObservableSubscribeProxy<Any?>)
            .subscribe(PinCodeConsumer(this, 1), UpgradeErrorConsumer(this, 1))
    }

    /**
     * The ten getViewFor* accessors all return the same mView. They differ only in name, so any of
     * them reaches the view.
     */
    companion object {
        @JvmStatic
        fun getViewForLoading(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForRelease(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForError(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForPin(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForShow(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForUpgrade(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForBind(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForSite(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForDevice(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        @JvmStatic
        fun getViewForStatus(presenter: DeviceUpgradePresenter2): BaseView2 {
            return presenter.mView
        }

        /**
         * Hides the loading indicator, then shows the release note when it is non-empty. A null or
         * empty note hides the description instead.
         */
        @JvmStatic
        fun onReleaseNoteLoaded(deviceUpgradePresenter2: DeviceUpgradePresenter2, bean: DeviceUpgradeReleaseNoteBean) {
            deviceUpgradePresenter2.mView.hideLoading()
            val view = deviceUpgradePresenter2.mView
            val releaseNote = bean.verReleaseNote
            // Throws ClassCastException if the attached view is not a DeviceUpgradeActivity.
            val activity = view as DeviceUpgradeActivity
            if (!TextUtils.isEmpty(releaseNote)) {
                // The !! throws if the activity's description view has not been bound yet.
                activity.last_device_version_des!!.visibility = View.VISIBLE
                activity.last_device_version_des!!.text = releaseNote
                return
            }
            activity.last_device_version_des!!.visibility = View.GONE
        }

        @JvmStatic
        fun onReleaseNoteFailed(deviceUpgradePresenter2: DeviceUpgradePresenter2, t: Throwable) {
            // A failure is only logged, so the description view keeps whatever visibility it had
            // before.
            deviceUpgradePresenter2.mView.hideLoading()
            Logger2.debug("DeviceUpgradePresenter", ", fetchUpgradeReleaseNote errorCode = ${ErrorMapper.toErrorInfo(t).errorCodeString}")
        }
    }
}

/*
 * Base presenter for a peripheral's status page, built around one shared mutable status object,
 * mStatusInfo. refreshExtDeviceStatus picks one of two paths. It ends the refresh at once when the
 * device has no serial, and it falls back to getExtDeviceStatus when statusDomain is empty.
 * Otherwise it runs the kmp use case in a coroutine on the main thread. Store updates come in
 * through onAlarmStoreSubDeviceUpdated and are turned into refresh events, and handleRefreshData
 * merges only the fields those events carry into mStatusInfo. setAuxPowerControl sends an OTAP
 * request and reports the outcome to the view. onDestroy must run to cancel the coroutine scope.
 */
package hik.common.os.axalarmmodule.status.extdev

import androidx.annotation.StringRes

import hik.common.os.alarm.usecase.interactor.subdevice.GetExtDeviceStatusUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.AuxPowerInitReq
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.toAlarmStoreRefreshEvent

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 外设状态页 Presenter 基类：持有当前状态 mStatusInfo，提供影子数据到状态的通用转换、刷新推送的通用字段更新、
 * 经 kmp 用例按 statusDomain 刷新状态(结果写入 AlarmStore，再由页面的订阅回到 onAlarmStoreSubDeviceUpdated)，
 * 以及辅助电源控制。各类外设的查询、缓存读取与列表生成由子类实现。
 */
abstract class ExtDeviceStatusPresenter(view: ExtDeviceStatusContract.View) :
    BasePresenter(view), ExtDeviceStatusContract.Presenter {

    /**
     * This is the same view that is passed to BasePresenter. Every view call in this class goes
     * through this var, and mDeviceId reads the host serial from whatever view it holds at the
     * time of the call.
     */
    var mView: ExtDeviceStatusContract.View = view

    /** 当前展示的外设状态 */
    var mStatusInfo: ExtDevStatusInfo? = null

    /** 外设状态所在的 OTAP 领域(如 SirenMgr)，由页面按设备类型设置；为空时走子类自己的查询 */
    var statusDomain: String? = null

    /** 主机序列号 */
    val mDeviceId: String
        get() = mView.hostDeviceId

    /**
     * The provider is called on first use, and only the statusDomain path uses it, so a presenter
     * that never refreshes through a domain never calls it.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so later refreshes
     * can still start. Main.immediate runs the launch body at once when the caller is already on
     * the main thread, so the view calls stay on the main thread.
     */
    private val statusScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /** 读取本地缓存的状态并展示 */
    abstract fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?)

    /** 与本外设关联、其更新也需反映到本页的子设备序列号(如输出模块的继电器) */
    open fun relatedDeviceSerials(): List<String> = emptyList()

    fun isRelatedDeviceSerial(serialNumber: String?): Boolean {
        // Returns false for a null or empty serial. Otherwise it tests membership in
        // relatedDeviceSerials, which is evaluated again on every call.
        return !serialNumber.isNullOrEmpty() && relatedDeviceSerials().contains(serialNumber)
    }

    /**
     * 刷新外设状态：有 statusDomain 时经 kmp 用例拉取并写入 AlarmStore，否则由子类直接查询影子数据。
     */
    fun refreshExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean = false) {
        val subDeviceSerial = extDevice?.serialNumber
        // Without a sub-device serial no request can be built. The refresh is ended the same way
        // as after a successful kmp call (false), and no dialog is shown.
        if (subDeviceSerial.isNullOrEmpty()) {
            mView.stopScrollRefresh(false)
            return
        }
        // statusDomain is a mutable property, so it is copied into a local; the null check then
        // smart-casts it, and the launch uses the value that was checked.
        val domain = statusDomain
        if (domain.isNullOrEmpty()) {
            // On this path the subclass queries and shows the status itself, and showLoading is
            // passed on to it.
            getExtDeviceStatus(extDevice, showLoading)
            return
        }
        // The finally block dismisses the dialog whatever the outcome, including when showLoading
        // was false and no dialog was shown.
        if (showLoading) {
            mView.showWaitingDialog()
        }
        statusScope.launch {
            try {
                // This call suspends until the use case finishes, and its return value is
                // discarded here. The related serials are passed along with the device's own
                // serial.
                kmpDependencies.getExtDeviceStatus(
                    GetExtDeviceStatusUseCase.Param(
                        mView.kmpDeviceId,
                        subDeviceSerial,
                        domain,
                        relatedDeviceSerials()
                    )
                )
                mView.stopScrollRefresh(false)
            } catch (error: CancellationException) {
                throw error
            } catch (exception: Exception) {
                // Any other failure ends the refresh with true and is otherwise swallowed.
                mView.stopScrollRefresh(true)
            } finally {
                mView.dismissWaitingDialog()
            }
        }
    }

    /** AlarmStore 中本外设更新：按刷新推送处理 */
    open fun onAlarmStoreSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) {
        // The store's device info is turned into the refresh-event form, so store updates and
        // pushes reach the same field merge.
        handleRefreshData(extDeviceInfo.toAlarmStoreRefreshEvent())
    }

    /** AlarmStore 中关联子设备更新：默认不处理 */
    open fun onAlarmStoreRelatedSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) {
    }

    /**
     * 刷新推送中的通用字段写入当前状态(仅覆盖推送中有值的字段)，外设特有字段与列表刷新由子类完成。
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        // Before any status has been built there is nothing to merge into, and the event is
        // dropped rather than used to create a status.
        val statusInfo = mStatusInfo ?: return
        // Each field is copied only when the event carries it. For example, an event that holds
        // only a name changes the name and leaves every other shown value as it was.
        extDevConfigInfo.extDeviceInfo?.let { info ->
            info.name?.let { statusInfo.name = it }
            info.deviceNo?.let { statusInfo.deviceNo = it }
            // The field names differ between the two types: faultNumber goes to faultNum here, and
            // busNumber goes to busNum below.
            info.faultNumber?.let { statusInfo.faultNum = it }
            info.version?.let { statusInfo.version = it }
            info.addedStatus?.let { statusInfo.addedStatus = it }
            info.onlineStatus?.let { statusInfo.onlineStatus = it }
            info.batteryStatus?.let { statusInfo.batteryStatus = it }
            info.batteryValue?.let { statusInfo.batteryValue = it }
            info.batteryOnlineStatus?.let { statusInfo.batteryOnlineStatus = it }
            info.batteryChargeStatus?.let { statusInfo.batteryChargeStatus = it }
            info.signalIntensityLevel?.let { statusInfo.signalIntensityLevel = it }
            // The boolean tamper flag is stored in text form: true gives "abnormal" and false
            // gives "normal".
            info.tamperStatus?.let { statusInfo.antiDismantle = if (it) "abnormal" else "normal" }
            info.deactivationMode?.let { statusInfo.deactivationMode = it }
            info.oneTimeDeactivationMode?.let { statusInfo.oneTimeDeactivationMode = it }
            info.isViaRepeater?.let { statusInfo.isViaRepeater = it }
            info.openStatus?.let { statusInfo.openStatus = it }
            info.rs485DIPAddr?.let { statusInfo.rs485DIPAddr = it }
            info.busNumber?.let { statusInfo.busNum = it }
            info.inputVoltage?.let { statusInfo.inputVoltage = it }
            // toMutableList makes a new list, so the status never shares the event's list.
            info.userIDList?.let { statusInfo.userIDList = it.toMutableList() }
        }
        // These fields sit on the event itself, not on its device info.
        extDevConfigInfo.temperatureValue?.let { statusInfo.temperatureValue = it }
        extDevConfigInfo.temperatureStatus?.let { statusInfo.temperatureStatus = it }
        extDevConfigInfo.heartbeatStatus?.let { statusInfo.heartbeatStatus = it }
        extDevConfigInfo.repeaterName?.let { statusInfo.repeaterName = it }
        // This runs after the device-info block, so when both carry a user ID list, the event's
        // own list wins.
        extDevConfigInfo.userIDList?.let { statusInfo.userIDList = it.toMutableList() }
    }

    /**
     * 辅助电源控制(open/close/reset)：主机零通道控制主机，否则控制本外设。
     */
    override fun setAuxPowerControl(mode: String, isHost: Boolean) {
        // For the host, only the mode is sent. For a peripheral, the request names the PSU module
        // and uses the serial from mStatusInfo, which is null if no status has been built yet.
        val req = if (isHost) {
            AuxPowerInitReq(mode = mode)
        } else {
            AuxPowerInitReq(controlObject = "PSUModule", childDevID = mStatusInfo?.serialNumber, mode = mode)
        }
        // The switch loading indicator is turned on before the request is sent, and finally_ turns
        // it off again.
        mView.showAuxPowerSwitchLoading(true)
        subscribeAsync(OtapHelper.reInitAuxPowerSupplyStatus(mDeviceId, req),
            object : AXEcoSubscriber<Unit>(mView, deviceSerial = mDeviceId) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // The base error handling runs first; then the view is told that the requested
                    // mode failed.
                    mView.setAuxPowerControlResult(false, mode)
                }

                override fun onNext(t: Unit) {
                    // A success toast is shown, then the result is reported with the mode that was
                    // requested.
                    mView.showToast(R.string.kOSCVGOperationSuccess)
                    mView.setAuxPowerControlResult(true, mode)
                }

                override fun finally_() {
                    super.finally_()
                    mView.showAuxPowerSwitchLoading(false)
                }
            })
    }

    /** 外设通用状态字段生成状态信息 */
    protected fun convertBaseExtDevStatusToStatusInfo(status: BaseExtDevStatusResp): ExtDevStatusInfo {
        // Builds a new status from the common status fields, assigning each one even when it is
        // null. The name, serial and model stay null until convertExtDevBasicInfoToStatusInfo
        // fills them into this object.
        val statusInfo = ExtDevStatusInfo()
        statusInfo.onlineStatus = status.onlineStatus
        statusInfo.batteryStatus = status.batteryStatus
        statusInfo.batteryValue = status.batteryValue
        statusInfo.batteryOnlineStatus = status.batteryOnlineStatus
        statusInfo.batteryChargeStatus = status.batteryChargeStatus
        statusInfo.signalIntensityLevel = status.signalIntensityLevel
        statusInfo.temperatureValue = status.temperatureValue
        statusInfo.temperatureStatus = status.temperatureStatus
        statusInfo.antiDismantle = status.antiDismantle
        statusInfo.isViaRepeater = status.isViaRepeater
        statusInfo.repeaterName = status.repeaterName
        statusInfo.openStatus = status.openStatus
        statusInfo.faultNum = status.faultNum
        statusInfo.busNum = status.busNum
        statusInfo.inputVoltage = status.inputVoltage
        statusInfo.rs485DIPAddr = status.rs485DIPAddr
        statusInfo.addedStatus = status.addedStatus
        return statusInfo
    }

    /** 外设基础信息写入状态信息(仅覆盖有值的字段) */
    protected fun convertExtDevBasicInfoToStatusInfo(basic: BaseExtDevBasicResp, statusInfo: ExtDevStatusInfo) {
        // Only non-null values overwrite, so the values already in statusInfo survive a basic
        // reply that carries only some fields.
        basic.name?.let { statusInfo.name = it }
        basic.serialNumber?.let { statusInfo.serialNumber = it }
        basic.model?.let { statusInfo.model = it }
        basic.deviceNo?.let { statusInfo.deviceNo = it }
        basic.version?.let { statusInfo.version = it }
        basic.deactivationMode?.let { statusInfo.deactivationMode = it }
        basic.oneTimeDeactivationMode?.let { statusInfo.oneTimeDeactivationMode = it }
        basic.rs485DIPAddr?.let { statusInfo.rs485DIPAddr = it }
        basic.userIDList?.let { statusInfo.userIDList = it.toMutableList() }
    }

    fun getString(@StringRes resId: Int): String {
        // Returns an empty string when the view has no context.
        return mView.currentContext?.getString(resId) ?: ""
    }

    override fun onDestroy() {
        // Any kmp refresh still running is cancelled before the base teardown.
        statusScope.cancel()
        super.onDestroy()
    }
}

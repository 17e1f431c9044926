/*
 * Drives the main alarm-host screen: it gathers devices per category from the DeviceListView
 * callbacks, loads host status, subsystem configuration and capability data in one merged request,
 * and sends arm, disarm and clear-alarm commands. State shared between calls lives in mutable
 * fields. subSysId, subSysIdList, armWay, pendingOperation and moduleOperateCode must be set
 * before startOperation or doOperation runs. Each per-category device list must be emptied by its
 * paired clearing callback before it is refilled and merged by refreshList. Network replies go to
 * subscriber objects that are handed this presenter. The companion helpers turn the current
 * selection into error codes, subsystem id lists and cached status updates, while loadFinished,
 * waitingLoadFinish and loadingDone decide when the upgrade check runs.
 */
package com.hikvision.hikconnect.axiom2.main

import app.enums.SubStatusLookup

import android.content.Context
import android.os.Looper
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultReq
import com.hikvision.hikconnect.axiom2.http.bean.ArmReq
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OperateCodeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionResp
import com.hikvision.hikconnect.axiom2.http.bean.UserPermissionTemplate
import hik.common.os.axalarmmodule.constant.ArmWay
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.room.AreaPicture
import com.hikvision.hikconnect.axiom2.util.Axiom2CacheHelper
import ezpm.armprocess.AXProMainObserver
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.armprocess.AlarmHostStatusObserver
import ezpm.armprocess.ArmFaultSubscriber
import ezpm.armprocess.ArmStatusSubscriber
import ezpm.armprocess.Axiom2MainView
import ezpm.armprocess.DeviceListView
import ezpm.armprocess.ArmCallbackObserver
import ezpm.armprocess.MainPresenterSubscriber
import ezpm.armprocess.PresenterActionFunction
import ezpm.armprocess.ResultSubscriber
import ezpm.armprocess.UpgradeCheckSource
import app.register.CallbackDispatcher
import app.model.DeviceCapStore
import app.db.tasks.DatabaseLoadTask
import app.db.tasks.DatabaseWriteTask
import app.util4.DeviceConfigCache
import app.util4.FirmwareVersionTable
import ezpm.factory.DispatchFunction0
import app.core.MessageDispatchHandler
import ezpm.webview2.ScanOwner
import app.device2.InstallerPermissionInfo
import ezpm.cache3.SubsysRegistry
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Single
import io.reactivex.SingleObserver
import ezpm.service.ServiceLocator
import app.axiom2.setting.options.SortComparator
import ezpm.report2.ConfigSubsysSource
import ezpm.report2.ReportExporter
import ezpm.report2.StatusSubsysSource
import io.reactivex.schedulers.Schedulers
import ezpm.dispatch23.TaskDispatcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Presenter for the main screen. Devices arrive through the DeviceListView callbacks into one list
 * per category and are merged in refreshList. Arm, disarm and clear are driven by
 * pendingOperation (1 arm, 2 disarm, 3 clear all) together with subSysId: 0 or above is one
 * subsystem, -1 is all of them, and -2 is the ids held in subSysIdList.
 */
class AXProMainPresenter(view: Axiom2MainView, context: Context) : BasePresenter(view), Axiom2MainContract.Presenter, DeviceListView {

    val view: Axiom2MainView = view
    val context: Context = context

    /**
     * 子系统数据
     */
    val subSysList = ArrayList<SubsysInfo>()

    /**
     * 子系统名字
     */
    val subSysNameList = ArrayList<SubSysStatusResp>()

    /**
     * Subsystem configuration entries passed, together with subSysNameList, to
     * subSysNameResolver.formatReport when showDeviceDetail builds a device's subsystem name.
     */
    val deviceNameList = ArrayList<SubsysConfigItem.SubsysConfigInfo>()

    /**
     * 待布撤防的子系统编号
     */
    var subSysId = -1

    /**
     * 待布撤防的子系统编号列表
     */
    val subSysIdList = ArrayList<Int>()

    /**
     * 待布撤防的布撤防类型
     */
    var armWay: ArmWay? = null

    /**
     * 子系统故障请求次数
     */
    var requestCount = 0

    /**
     * 设备序列号
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    val userName = DeviceConfigCache.getInstance().deviceNameOrEmpty

    /* 已刷出的设备列表 */
    val allDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showDevicesWithFlag and emptied by showProgress or by showDevicesWithFlag with
     * clearOldData; it comes first in refreshList's merge order.
     */
    val cachedDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showExtensionList and emptied by onDeviceChanged; second in refreshList's merge
     * order.
     */
    val subSysDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showKeypadList and emptied by showEmpty.
     */
    val keypadDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showDetectorList and emptied by onRetry.
     */
    val alarmDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showRemoteList and emptied by showNetworkError.
     */
    val armedDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showDeviceList and emptied by dismissLoading.
     */
    val bypassDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showSirenList and emptied by hideProgress.
     */
    val faultDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showOutputList and emptied by clearDevices.
     */
    val tamperDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showCardReaderList and emptied by hideEmpty.
     */
    val wirelessDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showTransmitterList and emptied by showLoading; it comes last in refreshList's
     * merge order.
     */
    val oblatixDevices = ArrayList<DeviceInfo>()
    /**
     * Filled by showDevices and emptied by showErrorToast.
     */
    val doorDevices = ArrayList<DeviceInfo>()

    /**
     * When true, loadHostData adds the real-user-info chain and the cloud user list to its merged
     * request, plus the installer permission request in installer mode with appType 1.
     */
    var hasRealUserInfo = false     // realuserinfo是否支持
    var hasSubSysCap = false
    /**
     * Set by loadFinish once the device list has been saved; handleLoadedData needs it together
     * with waitingLoadFinish.
     */
    var loadFinished = false        // 设备加载完成
    var waitingLoadFinish = false   // 子系统信息加载完成，等待加载设备信息
    /**
     * When loadFinish finds this true it runs the type 2 upgrade check and skips handleLoadedData;
     * while false, handleLoadedData may run the type 1 check.
     */
    var loadingDone = false         // 已加载数据成功
    /**
     * Makes onViewResume stop the loading record and record timer only on the first resume after
     * refreshReady, for the lifetime of this presenter.
     */
    var recordServiceStopped = false
    /**
     * Set true by onViewResume and reset to false by getAlarmHostStatus before each status
     * request.
     */
    var resumed = false
    /**
     * Reset to false at the start of every loadHostData; onViewResume does nothing beyond setting
     * resumed until this is true again.
     */
    var refreshReady = false
    var showingDevices = false
    /**
     * Gates updateDeviceStatus and showDeviceDetail; while false, neither touches device names nor
     * sets subSysNameChanged.
     */
    var needSubSysName = false
    /**
     * Set true whenever updateDeviceStatus or showDeviceDetail has run past the needSubSysName
     * check, even if no name was changed.
     */
    var subSysNameChanged = false
    /** The cloud user id of the current user (from the cloud user list); the upgrade dialogs take it. */
    var userId = 0
    /** The host's firmware version, the deviceVersion of the arm button-event reports; no file sets it, so it stays null. */
    var mVersion: String? = null
    var selectedName: String? = null
    /**
     * doOperation acts only on 1, 2 or 3; any other value sends no request and reports no event.
     */
    var pendingOperation = 0
    /**
     * Operate code entered by the user. Each doOperation path that sends it clears it afterwards,
     * either directly or through buildOperateCodeReq, so a code goes into at most one command.
     */
    var moduleOperateCode: String? = null
    /**
     * While true, getCommunicationStatus returns at once without sending a request.
     */
    var communiStatusRequested = false

    /**
     * Read once from the shared capability store by class name and may be null. When it is set and
     * protocolOptimized is false, loadHostData parses its protocol version instead of fetching the
     * capability again; getSubSysNameFromNumber uses its partitionNum.
     */
    var alarmHostCap: AlarmHostCap? = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?

    /**
     * 是否使能协议优化版本
     */
    var protocolOptimized = DeviceConfigCache.getInstance().isRefreshing

    /**
     * 显示第几防区, -2代表无子系统, -1代表全部子系统
     */
    var subSysFilter = -1

    /**
     * When true, arm, disarm, clear and fault requests list subsystem ids explicitly: -1 is
     * expanded to every id in subSysList instead of the "0xffffffff" string or the bare -1.
     */
    val singleSubSysMode = DeviceConfigCache.getInstance().hasPendingChanges
    /**
     * Chosen once at construction from hasPermissionLevel; showDeviceDetail uses it to build a
     * device's subsystem name when the id list is null or empty.
     */
    val subSysNameResolver: ReportExporter = if (DeviceConfigCache.getInstance().hasPermissionLevel()) StatusSubsysSource() else ConfigSubsysSource()

    /**
     * Read from the shared capability store. On a tablet, startOperation fetches it when it is
     * null, and operateOrShowPwdDialog decides from it whether to ask for an operate code.
     */
    var hostControlCap: HostControlCapResp? = DeviceCapStore.capsByClassName[HostControlCapResp::class.java.name] as HostControlCapResp?

    val operationList = ArrayList<AreaPicture>()

    /**
     * Looked up once and reused for the app type, tablet check and record-service calls.
     */
    val axiom2Service: Axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)

    /**
     * 是不是萤石App渠道
     */
    var isOblatixApp: Boolean = axiom2Service.appType != 1

    var lastSubSysId = -1

    val handler = MessageDispatchHandler(this, Looper.getMainLooper(), 2)

    companion object {

        // Maps the current selection and arm way to an error code. For example, subSysId 2 with
        // AWAY gives 220008, and -1 with STAY gives 220002. DISARM, a null armWay, or a subSysId
        // below -2 falls through to 0.
        @JvmStatic
        fun getArmErrorCode(presenter: AXProMainPresenter): Int {
            val armErrorCode = when {
                presenter.subSysId >= 0 && presenter.armWay == ArmWay.AWAY -> {
                    220008
                }
                presenter.subSysId == -1 && presenter.armWay == ArmWay.AWAY -> {
                    220003
                }
                presenter.subSysId == -2 && presenter.armWay == ArmWay.AWAY -> {
                    220011
                }
                presenter.subSysId >= 0 && presenter.armWay == ArmWay.STAY -> {
                    220007
                }
                presenter.subSysId == -1 && presenter.armWay == ArmWay.STAY -> {
                    220002
                }
                presenter.subSysId == -2 && presenter.armWay == ArmWay.STAY -> {
                    220010
                }
                else -> 0
            }
            return armErrorCode
        }

        // Builds the subsystem ids used in reports. -1 gives null, and an id of 0 or above gives a
        // one-item list. For -2 only the sizes are compared: with 4 subsystems and subSysIdList
        // [1, 3] the list itself is returned, with four selected ids the result is [-1], and with
        // an empty list the result is null.
        @JvmStatic
        fun getTargetSubSysIds(presenter: AXProMainPresenter): ArrayList<Int>? {
            val subSysList = presenter.subSysList
            val tempSubSysIds = presenter.subSysIdList
            when {
                presenter.subSysId == -1 -> return null
                presenter.subSysId == -2 -> {
                    if (tempSubSysIds.isNotEmpty() && subSysList.size == tempSubSysIds.size) {
                        return arrayListOf(-1)
                    } else if (tempSubSysIds.isNotEmpty() && subSysList.size != tempSubSysIds.size) {
                        return tempSubSysIds
                    }
                }
                presenter.subSysId >= 0 -> {
                    return arrayListOf(presenter.subSysId)
                }
            }
            return null
        }

        // Writes the state expected after the command into SubsysRegistry. The new status comes
        // from SubStatusLookup.fromStatus on armWay's value. The alarm flag is false on disarm and
        // null otherwise.
        @JvmStatic
        fun reportArmStatus(presenter: AXProMainPresenter) {
            val deviceId = presenter.deviceId
            when {
                // Ids of 0 or above take the single-subsystem path. In every branch,
                // clearSubsystems runs last.
                presenter.subSysId >= 0 -> {
                    SubsysRegistry.updateSubsysStatus(
                        deviceId,
                        presenter.subSysId,
                        SubStatusLookup.fromStatus(presenter.armWay?.value),
                        alarm = if (presenter.armWay == ArmWay.DISARM) false else null
                    )
                    if (presenter.armWay != ArmWay.DISARM) {
                        SubsysRegistry.reloadSubsystems(deviceId)
                    } else {
                        SubsysRegistry.removeSubsystems(deviceId)
                    }
                    SubsysRegistry.clearSubsystems()
                }
                // All subsystems: one entry per item of subSysList, with the registry reloaded
                // before it is updated.
                presenter.subSysId == -1 -> {
                    val subSysInfoList = ArrayList<SubsysInfo>()
                    presenter.subSysList.forEach {
                        val subsysInfo = SubsysInfo(
                            it.id,
                            SubStatusLookup.fromStatus(presenter.armWay?.value),
                            null,
                            if (presenter.armWay == ArmWay.DISARM) false else null
                        )
                        subSysInfoList.add(subsysInfo)
                    }
                    SubsysRegistry.reloadSubsystems(deviceId)
                    SubsysRegistry.updateSubsystems(deviceId, subSysInfoList)
                    SubsysRegistry.clearSubsystems()
                }
                // Selected subsystems: entries come from subSysIdList; the update happens first,
                // then the registry is reloaded, or the entries are removed on disarm.
                presenter.subSysId == -2 -> {
                    val subSysInfoList = ArrayList<SubsysInfo>()
                    presenter.subSysIdList.forEach {
                        val subsysInfo = SubsysInfo(
                            it,
                            SubStatusLookup.fromStatus(presenter.armWay?.value),
                            null,
                            if (presenter.armWay == ArmWay.DISARM) false else null
                        )
                        subSysInfoList.add(subsysInfo)
                    }
                    SubsysRegistry.updateSubsystems(deviceId, subSysInfoList)
                    if (presenter.armWay != ArmWay.DISARM) {
                        SubsysRegistry.reloadSubsystems(deviceId)
                    } else {
                        SubsysRegistry.removeSubsystems(deviceId)
                    }
                    SubsysRegistry.clearSubsystems()
                }
            }
        }

        // Builds a permission template for the cloudAdmin user type. The two modify-permission
        // lists are filled only when enable is true. With permission level 4 or above it calls
        // getRemotePermission and discards the result. When enable is false it returns before
        // sending, so no request is sent at all.
        @JvmStatic
        fun updateCloudAdminPermission(presenter: AXProMainPresenter, enable: Boolean, installerPermission: InstallerPermissionInfo) {
            val template = UserPermissionTemplate()
            template.userType = "cloudAdmin"
            template.remotePermission = UserPermissionResp.RemotePermission()
            if (enable) {
                template.remotePermission?.userOfModifyUserPermissionList = arrayListOf(
                    "installerAdmin", "installEmployee", "localInstaller", "cloudOperator", "localOperator"
                )
                template.remotePermission?.userOfModifyKeypadPasswordList = arrayListOf("cloudOperator", "localOperator")
            }
            if (DeviceConfigCache.getInstance().permissionLevel >= 4) {
                DeviceConfigCache.getInstance().getRemotePermission()
            }
            if (!enable) return
            // The reply goes to an AXProMainObserver of type 7 with the flag set to false.
            presenter.subscribeAsync(
                Axiom2HttpUtil.setUserPermissionTemplate(presenter.deviceId, template),
                AXProMainObserver(7, presenter, presenter.view, false)
            )
        }

        // Sends a button event with serial number, version, result and error code. errorCode must
        // not be null, because the !! throws on null. The subsystem ids are added only when the
        // list is non-empty, and nothing is sent when eventId is 0.
        @JvmStatic
        fun reportBtnEvent(eventId: Int, serialNo: String?, deviceVersion: String?, result: Int, subSysIds: ArrayList<*>?, errorCode: Int?) {
            val params = hashMapOf<String, Any?>("serialNo" to serialNo, "deviceVersion" to deviceVersion)
            params["result"] = result.toString()
            if (subSysIds != null && subSysIds.isNotEmpty()) {
                params["subsysNo"] = subSysIds
            }
            val code: Int = errorCode!!
            // Zero is written as "0"; any other code is written in lowercase hex with a 0x prefix,
            // so 255 becomes "0xff".
            val errorCodeString = if (code == 0) "0" else "0x" + Integer.toHexString(code)
            params["errorCode"] = errorCodeString
            if (eventId != 0) {
                // The map may hold null values (serial number, version), as the Java map did.
                @Suppress("UNCHECKED_CAST")
                ServiceLocator.getService(Axiom2Service::class.java).onBtnEvent(eventId, params as HashMap<String, Any>)
            }
        }
    }

    /**
     * The list callbacks share one filter. With -2 they keep devices that have no subsystem ids, with
     * -1 they keep all devices, and otherwise they keep devices whose id list contains
     * subSysFilter. They only append, so each list must be cleared before it is refilled.
     */
    override fun showRemoteList(devices: List<*>) {
        // The cast is unchecked, so the callback must pass DeviceInfo elements.
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        // For example, with subSysFilter 2 a device whose ids are [1, 2] is kept, while one with
        // [3] or null is dropped.
        when (subSysFilter) {
            -2 -> armedDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> armedDevices.addAll(devices)
            else -> armedDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * bypassDevices has no clear method of its own. It is emptied only here, and showDeviceList
     * only appends to it.
     */
    override fun dismissLoading() {
        bypassDevices.clear()
    }

    /**
     * Only active when needSubSysName is true. A null ids list leaves the name untouched but still
     * marks subSysNameChanged.
     */
    override fun updateDeviceStatus(info: DeviceInfo, ids: List<*>?) {
        if (!needSubSysName) return
        if (ids != null) {
            @Suppress("UNCHECKED_CAST")
            val subSysName = getSubSysNameFromNumber(ids as List<Number>)
            info.setSubSysName(subSysName)
        }
        subSysNameChanged = true
    }

    /**
     * Appends to bypassDevices under the same three-way subSysFilter rule as the other list
     * callbacks.
     */
    override fun showDeviceList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> bypassDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> bypassDevices.addAll(devices)
            else -> bypassDevices.addAll(devices.filter { it.getSubSysId().orEmpty().contains(subSysFilter) })
        }
    }

    /**
     * Appends to alarmDevices, which onRetry empties.
     */
    override fun showDetectorList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> alarmDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> alarmDevices.addAll(devices)
            else -> alarmDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Empties oblatixDevices, the list filled by showTransmitterList.
     */
    override fun showLoading() {
        oblatixDevices.clear()
    }

    /**
     * Appends to doorDevices, which showErrorToast empties.
     */
    override fun showDevices(devices: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> doorDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> doorDevices.addAll(devices)
            else -> doorDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Empties armedDevices, the list filled by showRemoteList.
     */
    override fun showNetworkError() {
        armedDevices.clear()
    }

    /**
     * Appends to subSysDevices, which onDeviceChanged empties.
     */
    override fun showExtensionList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> subSysDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> subSysDevices.addAll(devices)
            else -> subSysDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Empties keypadDevices, the list filled by showKeypadList.
     */
    override fun showEmpty() {
        keypadDevices.clear()
    }

    /**
     * Appends to keypadDevices; a second call without showEmpty in between duplicates entries.
     */
    override fun showKeypadList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> keypadDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> keypadDevices.addAll(devices)
            else -> keypadDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Empties wirelessDevices, the list filled by showCardReaderList.
     */
    override fun hideEmpty() {
        wirelessDevices.clear()
    }

    /**
     * Appends to wirelessDevices, which hideEmpty empties.
     */
    override fun showCardReaderList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> wirelessDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> wirelessDevices.addAll(devices)
            else -> wirelessDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Empties alarmDevices, the list filled by showDetectorList.
     */
    override fun onRetry() {
        alarmDevices.clear()
    }

    /**
     * Appends to faultDevices, which hideProgress empties.
     */
    override fun showSirenList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> faultDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> faultDevices.addAll(devices)
            else -> faultDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Appends to tamperDevices, which clearDevices empties.
     */
    override fun showOutputList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> tamperDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> tamperDevices.addAll(devices)
            else -> tamperDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Empties tamperDevices, the list filled by showOutputList.
     */
    override fun clearDevices() {
        tamperDevices.clear()
    }

    /**
     * Empties cachedDevices, the list filled by showDevicesWithFlag.
     */
    override fun showProgress() {
        cachedDevices.clear()
    }

    /**
     * Empties faultDevices, the list filled by showSirenList.
     */
    override fun hideProgress() {
        faultDevices.clear()
    }

    /**
     * Empties subSysDevices, the list filled by showExtensionList.
     */
    override fun onDeviceChanged() {
        subSysDevices.clear()
    }

    /**
     * Empties doorDevices, the list filled by showDevices.
     */
    override fun showErrorToast() {
        doorDevices.clear()
    }

    /**
     * Rebuilds allDevices from the eleven category lists in a fixed order and hands it to the
     * view. The category lists are not cleared here, so a repeat call without new data gives the
     * same result. The view must be an Axiom2MainActivity, or the cast throws.
     */
    override fun refreshList() {
        allDevices.clear()
        allDevices.addAll(cachedDevices)
        allDevices.addAll(subSysDevices)
        allDevices.addAll(bypassDevices)
        allDevices.addAll(armedDevices)
        allDevices.addAll(alarmDevices)
        allDevices.addAll(keypadDevices)
        allDevices.addAll(faultDevices)
        allDevices.addAll(tamperDevices)
        allDevices.addAll(wirelessDevices)
        allDevices.addAll(doorDevices)
        allDevices.addAll(oblatixDevices)
        // Sorting happens only when the manager's sortEnabled flag is on and at least two devices
        // exist, using SortComparator with argument 2.
        if (AlarmHostStatusManager.sortEnabled && allDevices.size > 1) {
            allDevices.sortWith(SortComparator(2))
        }
        (view as Axiom2MainActivity).showDevice(allDevices)
    }

    override fun showTransmitterList(devices: List<*>) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        when (subSysFilter) {
            -2 -> oblatixDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> oblatixDevices.addAll(devices)
            else -> oblatixDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * The sort icon needs four things: host support for a display sequence, the all-subsystem
     * filter (-1), at least two merged devices, and a remote login. For example, with 5 devices
     * but subSysFilter 1 it stays hidden. Even when allowed, it is only made visible while tab 0
     * is current, while mShowSortIcon keeps the computed value.
     */
    override fun showDeviceSortIcon(loginRemote: Boolean) {
        val cachedCaps = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        val isHostSupport = cachedCaps?.HostConfigCap?.isSptDisplaySequence == true
        val isSubSysSupport = (subSysFilter == -1)
        val tooMuch = allDevices.isNotEmpty() && allDevices.size > 1
        val showSortIcon = isHostSupport && isSubSysSupport && tooMuch && loginRemote
        val presenterView = view as Axiom2MainActivity
        presenterView.mShowSortIcon = showSortIcon
        presenterView.binding.deviceSortIcon.visibility = if (showSortIcon && presenterView.currentTabIndex == 0) View.VISIBLE else View.GONE
    }

    /**
     * With clearOldData true the new devices replace the cached list; with false they are appended
     * after the ones already there.
     */
    override fun showDevicesWithFlag(devices: List<*>, clearOldData: Boolean) {
        @Suppress("UNCHECKED_CAST") val devices = devices as List<DeviceInfo>
        if (clearOldData) {
            cachedDevices.clear()
        }
        when (subSysFilter) {
            -2 -> cachedDevices.addAll(devices.filter { it.getSubSysId().isNullOrEmpty() })
            -1 -> cachedDevices.addAll(devices)
            else -> cachedDevices.addAll(devices.filter { subSysFilter in it.getSubSysId().orEmpty() })
        }
    }

    /**
     * Only active when needSubSysName is true. The resolver's name is set first and is then
     * overwritten whenever the device has a non-empty id list, so the resolver's result remains
     * only for devices with null or empty ids.
     */
    override fun showDeviceDetail(info: DeviceInfo) {
        if (!needSubSysName) return
        val subSysId = subSysNameResolver.formatReport(deviceNameList, subSysNameList, info.getSubSysId())
        info.setSubSysName(subSysId)

        if (!info.getSubSysId().isNullOrEmpty()) {
            val subSysName = getSubSysNameFromNumber(info.getSubSysId()!!)
            info.setSubSysName(subSysName)
        }

        subSysNameChanged = true
    }

    /**
     * Clears alarms for all subsystems. It sets pendingOperation 3 and subSysId -1, and refills
     * subSysIdList with every known id, replacing any earlier selection, before starting the
     * operation.
     */
    fun allClear() {
        subSysId = -1
        pendingOperation = 3
        subSysIdList.clear()
        subSysList.forEach {
            subSysIdList.add(it.id)
        }
        startOperation()
    }

    /**
     * Runs only when the subsystem data and device list have both finished loading and no load has
     * yet succeeded. The type 1 upgrade check runs on the single scheduler, and its result is
     * delivered on the main thread to a TaskDispatcher of type 6.
     */
    fun handleLoadedData() {
        if (waitingLoadFinish && loadFinished && !loadingDone) {
            Single.create<Any>(UpgradeCheckSource(this, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(TaskDispatcher(this, 6) as SingleObserver<Any>)
        }
    }

    /**
     * 开始小键盘操作：平板上先确认操作码能力，否则直接操作
     */
    fun startOperation() {
        // On a tablet, a missing host control capability is fetched first behind a waiting dialog,
        // and the reply goes to an AXProMainObserver of type 3. Other devices go straight to
        // doOperation, with no password dialog.
        if (axiom2Service.isTablet) {
            if (hostControlCap != null) {
                operateOrShowPwdDialog()
            } else {
                val viewTemp = view
                (viewTemp as BaseActivity).showWaitingDialog()
                subscribeAsync(Axiom2HttpUtil.getHostControlCap(deviceId), AXProMainObserver(3, this, viewTemp, false))
            }
        } else {
            doOperation()
        }
    }

    /**
     * Consumes the stored operate code: it is copied into the request and then cleared, so a
     * second call builds a request whose code is null.
     */
    fun buildOperateCodeReq(): OperateCodeReq {
        val operateCodeReq = OperateCodeReq()
        val operate = OperateCodeReq.Operate()
        operate.moduleOperateCode = moduleOperateCode
        moduleOperateCode = null
        operateCodeReq.operate = operate
        return operateCodeReq
    }

    /**
     * 根据子系统编号拼接子系统名字
     */
    fun getSubSysNameFromNumber(ids: List<Number>): String {
        // If the number of ids equals the host's partitionNum, the all-partition text is returned.
        // Only the count is compared, so an empty list with partitionNum 0 also gets it.
        alarmHostCap?.securityCPCap?.let { securityCPCap ->
            val partitionNum = securityCPCap.partitionNum
            if (partitionNum != null) {
                if (ids.size == partitionNum.toInt()) {
                    // 返回全分区
                    return context.getString(R.string.axiom_AllPartition)
                }
            }
        }

        // Names are joined with ", ", and ids without a cached name are skipped. For example, ids
        // [1, 2, 5] whose names are "A", empty and "C" give "A, C"; if no id has a name, the
        // result is an empty string.
        val subSysName = StringBuilder()
        ids.forEach {
            val subNameString = DeviceConfigCache.getInstance().findSubsysName(it.toInt())
            if (!subNameString.isNullOrEmpty()) {
                if (subSysName.isNotEmpty()) {
                    subSysName.append(", ")
                }
                subSysName.append(subNameString)
            }
        }

        return subSysName.toString()
    }

    /**
     * 刷新主机状态、子系统配置及能力集
     * @param needHostStatus 是否获取主机状态和电池状态
     * @param needCommuniStatus 是否获取通信状态
     */
    fun loadHostData(needHostStatus: Boolean, needCommuniStatus: Boolean, listener: (() -> Unit)?) {
        val externalDeviceStatusCondInfo = AlarmHostStatusCondInfo()
        externalDeviceStatusCondInfo.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()

        // Cleared so that onViewResume waits until this load completes.
        refreshReady = false

        externalDeviceStatusCondInfo.alarmHostStatusCond?.subSys = true
        // Host status and battery are requested together under the one needHostStatus flag.
        externalDeviceStatusCondInfo.alarmHostStatusCond?.hostStatus = needHostStatus
        externalDeviceStatusCondInfo.alarmHostStatusCond?.battery = needHostStatus
        externalDeviceStatusCondInfo.alarmHostStatusCond?.communiStatus = needCommuniStatus

        //子系统状态
        val list = ArrayList<Observable<Any>>()
        val subsysUrl = Axiom2HttpUtil.getExternalDeviceStatus(deviceId, externalDeviceStatusCondInfo)
        list.add(subsysUrl as Observable<Any>)

        //子系统配置
        val url = Axiom2HttpUtil.getSubsysConfig(deviceId)

        list.add(url as Observable<Any>)
        // The capability is fetched again when it is missing or when protocolOptimized is true;
        // otherwise only its protocol version is parsed into the permission level.
        if (alarmHostCap != null && !protocolOptimized) {
            // alarmHostCap 不为空，并且不需要协议优化版本，则解析
            alarmHostCap!!.securityCPCap?.protocolOptimizationVersion?.let { version ->
                DeviceConfigCache.getInstance().parsePermissionLevel(version)
            }
        } else {
            // 取能力集
            val url1 = Axiom2HttpUtil.getAlarmHostCap(deviceId)
            list.add(url1 as Observable<Any>)
        }

        if ((DeviceCapStore.capsByClassName[SubsysCapResp::class.java.name] as SubsysCapResp?) == null) {
            val url3 = Axiom2HttpUtil.getSubsystemCap(deviceId)
            list.add(url3 as Observable<Any>)
        }

        if ((DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?) == null) {
            list.add(Axiom2HttpUtil.getHostConfigCap(deviceId) as Observable<Any>)
        }

        val serialNo = DeviceConfigCache.getInstance().currentKeyOrEmpty
        val currentChannel = DeviceConfigCache.getInstance().deviceNameOrEmpty
        // Reads the stored subsystem names as another merged source; subscribeOn below moves this
        // read to the io scheduler.
        val subsysName = Observable.fromCallable(
            DatabaseLoadTask(
                currentChannel,
                serialNo, 3))
        list.add(subsysName as Observable<Any>)

        // The extra device capability is requested only when appType is not 1.
        if (isOblatixApp) {
            list.add(Axiom2HttpUtil.getOblatixDeviceCap(deviceId) as Observable<Any>)
        }

        if (hasRealUserInfo) {
            // 获取本地用户信息和云用户信息
            val realUserInfo = Axiom2HttpUtil.getRealUserInfo(deviceId)
            val concatFunction = PresenterActionFunction(this, 1)
            // The real user info result is passed through the concat function before it reaches
            // the merged stream.
            list.add(realUserInfo.concatMap(CallbackDispatcher(concatFunction, 21) as io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>) as Observable<Any>)
            list.add(Axiom2HttpUtil.getCloudUserManageList(deviceId) as Observable<Any>)
            // 获取用户权限
            if (DeviceConfigCache.getInstance().isReady && axiom2Service.appType == 1) {
                list.add(Axiom2HttpUtil.getInstallerPermission(deviceId) as Observable<Any>)
            }
        }

        // mergeArrayDelayError, together with observeOn with delayError true, keeps a failed
        // request from cutting off the others; errors reach the subscriber only after every source
        // has finished.
        val merged = Observable.mergeArrayDelayError(*list.toTypedArray())
            .observeOn(AndroidSchedulers.mainThread(), true)
            .subscribeOn(Schedulers.io())
        val subscribeFunction = PresenterActionFunction(this, 2)
        merged.doOnSubscribe(CallbackDispatcher(subscribeFunction, 22))
            .subscribe(MainPresenterSubscriber(this, needHostStatus, needCommuniStatus, listener, view))
    }

    /**
     * 请求子系统故障
     * @param operateType 1-布防，其他-撤防
     * @param showTip 是否显示等待布防提示
     */
    fun sendArmRequest(operateType: Int, showTip: Boolean) {
        // Counts every fault request, whether for arm or disarm.
        requestCount++
        val status = if (operateType == 1) {
            null
        } else {
            "disArm"
        }
        val id = subSysId
        // Outside single-subsystem mode the raw subSysId and subSysIdList are passed as they are;
        // in that mode -1 becomes the explicit list of every id in subSysList.
        val subSysListReq = if (!singleSubSysMode) {
            SubSysListReq.generateReq(subSysId, status = status, ids = subSysIdList)
        } else {
            if (id == -1) {
                val newList = subSysList.map {
                    it.id
                }.toMutableList()
                SubSysListReq.generateReq(newList, status = status)
            } else {
                SubSysListReq.generateReq(id, status = status, ids = subSysIdList)
            }
        }
        // The waiting text is shown only when arming with showTip set; a disarm fault check shows
        // nothing here.
        if (showTip && operateType == 1) {
            val tip = context.getString(R.string.wait_to_arm)
            // The waiting dialog is shown again with the tip (the controller sets its text when it builds it).
            (view as BaseActivity).viewHelper?.showWaitingDialog(tip)
        }
        // The reply goes to an ArmFaultSubscriber that receives the operateType.
        subscribeAsync(Axiom2HttpUtil.getSysFault(deviceId, subSysListReq), ArmFaultSubscriber(operateType, this, view))
    }

    /**
     * Sends the command chosen by pendingOperation for the current selection. Arming requires
     * armWay to be set, or the !! throws. With permission level 4 or above, arming uses the
     * combined arm-and-fault request and returns early.
     */
    fun doOperation() {
        // The operate event is reported only for arm and disarm; a clear-all reports nothing.
        if (pendingOperation == 1) {
            reportOperateEvent(subSysId.toString(), armWay!!.value)
        } else if (pendingOperation == 2) {
            reportOperateEvent(subSysId.toString(), "disarm")
        }

        when (pendingOperation) {
            // 布防
            1 -> {
                if (DeviceConfigCache.getInstance().permissionLevel >= 4) {
                    val req = if (subSysId == -2) ArmAndDisarmFaultReq().generateReq(subSysIdList, armWay!!.value, moduleOperateCode)
                    else ArmAndDisarmFaultReq().generateReq(subSysId, armWay!!.value, moduleOperateCode)
                    moduleOperateCode = null
                    val viewTemp = view as BaseActivity
                    viewTemp.showWaitingDialog()
                    subscribeAsync(
                        Axiom2HttpUtil.armAndDisarmFault(deviceId, req) as Observable<BaseResponseStatusResp>,
                        ArmStatusSubscriber(this, view)
                    )
                    return
                }
                val viewTemp = view as BaseActivity
                viewTemp.showWaitingDialog()
                // Outside single-subsystem mode the endpoint is chosen like this: with an operate
                // code, a -2 selection sends a list and any other selection uses the password
                // endpoint; without a code, -2 sends a list, and other selections send the id as
                // text, with -1 sent as "0xffffffff".
                if (!singleSubSysMode) {
                    val request: Observable<BaseResponseStatusResp>
                    if (!moduleOperateCode.isNullOrEmpty()) {
                        if (subSysId == -2) {
                            request = Axiom2HttpUtil.arm(deviceId,
                                ArmReq.generateArmReq(subSysIdList, armWay!!.value, moduleOperateCode))
                            moduleOperateCode = null
                        } else {
                            val subId = if (subSysId != -1) subSysId.toString() else "0xffffffff"
                            request = Axiom2HttpUtil.armSubSysWithPwd(deviceId, subId, armWay!!.value, buildOperateCodeReq())
                        }
                    } else if (subSysId == -2) {
                        request = Axiom2HttpUtil.arm(deviceId, ArmReq.generateArmReq(subSysIdList, armWay!!.value))
                    } else {
                        val subId = if (subSysId != -1) subSysId.toString() else "0xffffffff"
                        request = Axiom2HttpUtil.armSubSys(deviceId, subId, armWay!!.value)
                    }
                    subscribeAsync(request, ArmStatusSubscriber(this, view))
                } else {
                    // In single-subsystem mode one arm command carries one item per target
                    // subsystem, each with the arm type and the operate code.
                    val cmd = ArmReq()
                    cmd.subSysList = ArrayList()
                    if (subSysId == -1) {
                        this.subSysList.forEach {
                            val item = ArmReq.ArmSubSysListItem()
                            item.subSys = ArmReq.ArmSubSys()
                            item.subSys?.id = it.id
                            item.subSys?.armType = armWay?.value
                            item.subSys?.moduleOperateCode = moduleOperateCode
                            cmd.subSysList?.add(item)
                        }
                    } else if (subSysId == -2) {
                        cmd.subSysList = ArmReq.generateArmReq(subSysIdList, armWay?.value, moduleOperateCode).subSysList
                    } else {
                        val item = ArmReq.ArmSubSysListItem()
                        item.subSys = ArmReq.ArmSubSys()
                        item.subSys?.id = subSysId
                        item.subSys?.armType = armWay?.value
                        item.subSys?.moduleOperateCode = moduleOperateCode
                        cmd.subSysList?.add(item)
                    }
                    moduleOperateCode = null
                    subscribeAsync(Axiom2HttpUtil.arm(deviceId, cmd), ArmStatusSubscriber(this, view))
                }
            }
            // 撤防
            2 -> {
                // armWay is set to DISARM so that later status reports and error codes see a
                // disarm.
                armWay = ArmWay.DISARM
                val viewTemp = view as BaseActivity
                viewTemp.showWaitingDialog()
                if (!singleSubSysMode) {
                    val request: Observable<BaseResponseStatusResp>
                    if (!moduleOperateCode.isNullOrEmpty()) {
                        if (subSysId == -2) {
                            request = Axiom2HttpUtil.disarm(deviceId,
                                SubSysListReq.generateReq(subSysIdList, moduleOperateCode = moduleOperateCode))
                            moduleOperateCode = null
                        } else {
                            request = Axiom2HttpUtil.disarmSubSysWithPwd(deviceId,
                                if (subSysId != -1) subSysId.toString() else "0xffffffff",
                                buildOperateCodeReq())
                        }
                    } else if (subSysId == -2) {
                        request = Axiom2HttpUtil.disarm(deviceId, SubSysListReq.generateReq(subSysIdList))
                    } else {
                        request = Axiom2HttpUtil.disarmSubsys(deviceId, if (subSysId != -1) subSysId.toString() else "0xffffffff")
                    }
                    // Disarm replies use observer type 0 in both modes, while clear replies use
                    // type 1 outside single-subsystem mode and type 5 inside it.
                    subscribeAsync(request, AXProMainObserver(0, this, view))
                } else {
                    val cmd = when (subSysId) {
                        -1 -> {
                            val idList = subSysList.map { it.id }.toMutableList()
                            SubSysListReq.generateReq(idList, moduleOperateCode = moduleOperateCode)
                        }
                        -2 -> {
                            SubSysListReq.generateReq(subSysIdList, moduleOperateCode = moduleOperateCode)
                        }
                        else -> {
                            SubSysListReq.generateReq(subSysId, moduleOperateCode = moduleOperateCode)
                        }
                    }
                    moduleOperateCode = null
                    subscribeAsync(Axiom2HttpUtil.disarm(deviceId, cmd), AXProMainObserver(0, this, view))
                }
            }
            // 全消除
            3 -> {
                (view as BaseActivity).showWaitingDialog()
                if (!singleSubSysMode) {
                    val request: Observable<BaseResponseStatusResp>
                    if (!moduleOperateCode.isNullOrEmpty()) {
                        if (subSysId == -2) {
                            request = Axiom2HttpUtil.clearAlarm(deviceId,
                                SubSysListReq.generateReq(subSysIdList, moduleOperateCode = moduleOperateCode))
                            moduleOperateCode = null
                        } else {
                            request = Axiom2HttpUtil.clearAlarmWithPwd(deviceId,
                                if (subSysId != -1) subSysId.toString() else "0xffffffff",
                                buildOperateCodeReq())
                        }
                    } else if (subSysId == -2) {
                        request = Axiom2HttpUtil.clearAlarm(deviceId, SubSysListReq.generateReq(subSysIdList))
                    } else {
                        request = Axiom2HttpUtil.clearAlarm(deviceId, if (subSysId != -1) subSysId.toString() else "0xffffffff")
                    }
                    subscribeAsync(request, AXProMainObserver(1, this, view, false))
                } else {
                    val cmd = when (subSysId) {
                        -2 -> {
                            SubSysListReq.generateReq(subSysIdList, moduleOperateCode = moduleOperateCode)
                        }
                        -1 -> {
                            val list = ArrayList<Int>()
                            subSysList.forEach {
                                list.add(it.id)
                            }
                            SubSysListReq.generateReq(list.toMutableList(), moduleOperateCode = moduleOperateCode)
                        }
                        else -> {
                            SubSysListReq.generateReq(subSysId, moduleOperateCode = moduleOperateCode)
                        }
                    }
                    moduleOperateCode = null
                    subscribeAsync(Axiom2HttpUtil.clearAlarm(deviceId, cmd), AXProMainObserver(5, this, view, false))
                }
            }
        }
    }

    /**
     * The device is operated directly only when the capability has no operate entry and does not
     * report test-module operate-code support; a null hostControlCap counts as no support.
     * Otherwise the password dialog is shown.
     */
    fun operateOrShowPwdDialog() {
        val requestOperateCode = hostControlCap?.hostControlCap?.getOperate() == null && hostControlCap?.hostControlCap?.isSptTestModuleOperateCode != true

        if (requestOperateCode) {
            // 不进行键盘操作
            doOperation()
        } else {
            // 进行键盘操作
            (view as Axiom2MainActivity).showPwdDlg()
        }
    }

    /**
     * 是否显示升级入口及升级提示
     */
    fun getUpgradeVisibility(): Pair<Boolean, Boolean> {
        val permission = DeviceConfigCache.getInstance().getRemotePermission()
        val configCache = DeviceConfigCache.getInstance()
        val installerPermission = configCache.installerPermissions[configCache.currentKey]
        val installerMode = DeviceConfigCache.getInstance().isReady
        val appType = axiom2Service.appType

        val versionTable = FirmwareVersionTable.getInstance()
        val groupPushStatus = ServiceLocator.getService(Axiom2Service::class.java).getGroupPushStatus(deviceId)

        // The left dot needs upgrade permission and one of two conditions: appType 2, or appType 1
        // outside installer mode with groupPushStatus other than 1. The right dot also needs
        // the cache's isOnline (the device's remote-update condition).
        val leftRedDotVisible =
            permission?.upgrade == true &&
                    ((appType == 1 && !installerMode && groupPushStatus != 1) || appType == 2)
        val rightRedDotVisible =
            (leftRedDotVisible && DeviceConfigCache.getInstance().isOnline)
        return Pair(leftRedDotVisible, rightRedDotVisible)
    }

    /**
     * Reports event 220032 for an arm or disarm. subPageID is "20" when all subsystems are
     * targeted (-1) and "21" otherwise.
     */
    fun reportOperateEvent(id: String, option: String) {
        val params = hashMapOf<String, Any>("deviceType" to "1", "pageID" to "2")
        params["subsysNo"] = id
        params["operateType"] = option
        params["subPageID"] = if (subSysId == -1) "20" else "21"
        val currentTimeMillis = System.currentTimeMillis()
        // The local time is formatted as month-day hour:minute; if formatting throws, an empty
        // string is sent instead.
        val time = try {
            val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
            format.timeZone = TimeZone.getDefault()
            format.format(Date(currentTimeMillis))
        } catch (e: Exception) {
            ""
        }
        params["t"] = time
        params["areaShortcut"] = 0
        (ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service).onBtnEvent(220032, params)
    }

    /**
     * Saves the subsystem list in two ways: through the cache helper's coroutine scope, and
     * through a database write task that stores the subsystem names, whose result goes to a
     * ResultSubscriber.
     */
    fun saveSubsysToLocal() {
        Axiom2CacheHelper.scope.launch {
            Axiom2CacheHelper.saveSubSystemList(deviceId, subSysList)
        }
        //子系统名字信息入库
        val serialNo = DeviceConfigCache.getInstance().currentKeyOrEmpty
        val saveSubName = DatabaseWriteTask(
            1,
            DeviceConfigCache.getInstance().deviceNameOrEmpty,
            subSysList,
            serialNo)
        val task = Observable.fromCallable<Any>(saveSubName)
        subscribeAsync(
            task, ResultSubscriber(
                view,
                2,
                0
            )
        )
    }

    fun confirmFault(ignore: Boolean) {
        // The ids are built the same way as in sendArmRequest. confirm is the inverse of ignore.
        val subSysListReq = if (!singleSubSysMode) {
            SubSysListReq.generateReq(subSysId, confirm = !ignore, ids = subSysIdList)
        } else {
            val id = subSysId
            if (id == -1) {
                val newList = subSysList.map {
                    it.id
                }.toMutableList()
                SubSysListReq.generateReq(newList, confirm = !ignore)
            } else {
                SubSysListReq.generateReq(id, confirm = !ignore, ids = subSysIdList)
            }
        }
        // The waiting dialog is shown before the request, and the observer receives the ignore
        // flag.
        val viewTemp = view
        (viewTemp as BaseActivity).showWaitingDialog()
        subscribeAsync(Axiom2HttpUtil.confirmSysFault(deviceId, subSysListReq), ArmCallbackObserver(this, ignore, viewTemp))
    }

    fun getAlarmHostStatus(type: Int) {
        // Cleared before each status request; only onViewResume sets it again.
        resumed = false
        AlarmHostStatusManager.requestAlarmHostStatus(view, type, PresenterActionFunction(this, 0), DispatchFunction0(this, 13))
    }

    /**
     * Requests only the communication status, once communiStatusRequested allows it, and passes
     * the reply to an AlarmHostStatusObserver.
     */
    fun getCommunicationStatus() {
        if (communiStatusRequested) {
            return
        }

        val externalDeviceStatusCondInfo = AlarmHostStatusCondInfo()
        externalDeviceStatusCondInfo.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
        externalDeviceStatusCondInfo.alarmHostStatusCond?.communiStatus = true

        val url = Axiom2HttpUtil.getExternalDeviceStatus(deviceId, externalDeviceStatusCondInfo)
        subscribeAsync(url, AlarmHostStatusObserver(this, view))
    }

    /**
     * Saves the merged device list in the background and marks the device load finished. If a load
     * has already succeeded, it runs the type 2 upgrade check and returns. Otherwise
     * handleLoadedData decides whether the type 1 check can start.
     */
    override fun loadFinish(finished: Boolean) {
        Axiom2CacheHelper.scope.launch {
            Axiom2CacheHelper.saveSubDeviceList(deviceId, allDevices)
        }
        loadFinished = true
        if (loadingDone) {
            Single.create<Any>(UpgradeCheckSource(this, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.single())
                .subscribe(ScanOwner(this, 9) as SingleObserver<Any>)
            return
        }
        handleLoadedData()
    }

    // Called by ArmStatusSubscriber when an arm or disarm reply counts as done, before the statuses are updated; its effect is in no file.
    fun forceBypassSyn() {
    }

    // Called by MainPresenterSubscriber once, when the subsystem load ends and hasRealUserInfo is set; its effect is in no file.
    fun startDelayedLoad() {
    }

    /**
     * Marks the screen as resumed. Only when the last host load has finished does it complete the
     * refresh, request the communication status, and stop the record services on the first such
     * resume.
     */
    fun onViewResume() {
        resumed = true
        if (refreshReady) {
            (view as Axiom2MainActivity).refreshComplete()
            //获取通信状态
            getCommunicationStatus()
            if (!recordServiceStopped) {
                recordServiceStopped = true
                axiom2Service.stopLoadingRecord()
                axiom2Service.stopRecordTime()
            }
        }
    }
}

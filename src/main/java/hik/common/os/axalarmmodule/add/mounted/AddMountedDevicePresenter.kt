/*
 * Drives the screen for adding a wired sub-device under an alarm host. It loads which zones,
 * sirens, relays and parent device types the host offers, sends the add request, then polls until
 * the new child is bound, and finally loads the child's details for renaming. After addDevice gets
 * a child ID, a main-thread Handler counts down from 30 seconds while getSubDeviceBindStatus is
 * retried through queryDeviceError. A successful bind or the timeout leads to getSubDeviceName,
 * which reads the coroutine-based store and opens the name dialog. setDevType and setChannelNo
 * must be called before adding, because the event logs read those fields and not addDevice's
 * parameters.
 */
package hik.common.os.axalarmmodule.add.mounted

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.usecase.interactor.subdevice.GetAlarmSubDevicesUseCase
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.siren.SearchSirenStatusCap
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.AvailableExDeviceResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.TopologyResp
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.AddCustomSirenInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.errorcode.management.ErrorManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * kmpDeviceId is passed only to the siren capability lookup. Store calls use deviceId.kmpDeviceId
 * instead.
 */
class AddMountedDevicePresenter(context: Context, val mView: AddMountedDeviceContract.IViewer,
                                private val deviceId: DeviceId, private val kmpDeviceId: String) : BasePresenter(mView), AddMountedDeviceContract.IPresenter {

    val context: Context = context

    /**
     * Read only when building event logs. It is set through setDevType, not by addDevice, whose
     * parameter of the same name shadows it.
     */
    private var devType: String? = null

    /**
     * Same as devType: set by setChannelNo and read only for the ChannelID log entry.
     */
    private var channelNo: Int? = null

    /**
     * Child ID returned by a successful add. The bind-status query addresses the child as the host
     * serial, a dash, then this value.
     */
    private var mountedDeviceSerial: String? = null

    private var addSubSerial: String? = null

    /**
     * Set when the add response carried no child ID, so the delayBack message skips the success
     * event.
     */
    private var mountedDeviceSerialNull = false

    /**
     * Kept from a successful bind-status reply so getSubDeviceName can build the device info when
     * the store does not list the new child yet.
     */
    private var bindStatusSubDeviceItem: HppSubDeviceListResp.HppSubDeviceItem? = null

    private var addDeviceInfo: ExtDeviceInfo? = null

    /**
     * Turned on by getSupportInfoAndAbility when the siren capability reports deviceDescription.
     * addDevice then takes the siren's ID from the sound alarm selection instead of channelNo.
     */
    private var customAddSirenEnable = false
    /**
     * These lists are replaced only when the topology reply holds the matching field, so a missing
     * field keeps the previous call's values. belongDeviceTypeList is never cleared and only
     * grows.
     */
    private var zoneChannelList: ArrayList<Int>? = null
    private var sirenChannelList: ArrayList<Int>? = null
    private var relayChannelList: ArrayList<Int>? = null
    private var belongDeviceTypeList: ArrayList<String>? = null

    /**
     * Resolved lazily for the host serial. It supplies the firmware version for event logs and for
     * the siren capability query.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others. Dispatchers.Main
     * lets the view calls inside them run on the UI thread.
     */
    private val presenterScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Seconds left for bind polling. It is reset to 30 before each poll cycle and lowered once per
     * countDownMsg tick, stopping at 0.
     */
    private var countDownTime = 30
    /**
     * What codes for the handler below; each value selects one branch of handleMessage.
     */
    private val countDownMsg = 1
    private val queryDeviceMsg = 2
    private val delayBack = 3

    /**
     * Asks the host whether the child named by mountedDeviceSerial is bound yet. Both a network
     * error and a non-200 reply go to queryDeviceError, which decides from the countdown whether
     * to ask again.
     */
    private fun getSubDeviceBindStatus() {
        OtapHelper.getSubDeviceBindStatus(deviceId.deviceSerial + "-" + mountedDeviceSerial, deviceId.deviceSerial).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnSubscribe {
            addDisposable(it)
        }.subscribe(object : AXEcoSubscriber<SubDeviceBindStatusResp>(null, false, deviceSerial = deviceId.deviceSerial) {
            override fun onError(e: Throwable) {
                super.onError(e)
                queryDeviceError()
            }

            override fun onNext(t: SubDeviceBindStatusResp) {
                // Only the string "200" counts as bound.
                if (t.code == "200") {
                    bindStatusSubDeviceItem = t.subDeviceItem
                    importAddedSubDevice()
                    // The 2-second delay hands over to delayBack, which logs success and loads the
                    // name. The countdown keeps ticking, but nothing on this path reads it.
                    handler.sendEmptyMessageDelayed(delayBack, 2000)
                } else {
                    queryDeviceError()
                }
            }
        })
    }

    /**
     * Any failure other than cancellation is ignored, so the add flow goes on either way.
     * CancellationException is rethrown so that cancelling presenterScope still ends the
     * coroutine.
     */
    private fun importAddedSubDevice() {
        presenterScope.launch {
            try {
                kmpDependencies.addAlarmSubDeviceImport(deviceId.kmpDeviceId)
            } catch (ce: CancellationException) {
                throw ce
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Picks the next step from the countdown. With more than 2 seconds left, it retries 1 second
     * later through queryDeviceMsg. With 1 or 2 left, it retries at once. At 0, it logs a timeout
     * failure and still opens the naming step. Example: a query that fails with 14 seconds left is
     * sent again about 1 second later, when roughly 13 remain.
     */
    private fun queryDeviceError() {
        if (countDownTime > 2) {
            handler.sendEmptyMessageDelayed(queryDeviceMsg, 1000)
        } else if (countDownTime > 0) {
            getSubDeviceBindStatus()
        } else {
            val map = HashMap<String, String>()
            map["serialNo"] = deviceId.deviceSerial
            map["deviceVersion"] = dataManager.version
            map["subDeviceType"] = devType.toString()
            map["ChannelID"] = channelNo.toString()
            map["result"] = "0"
            map["errorCode"] = "timeout"
            EventLogUtil.actionEvent("AXALARM_BUTTON_EVENT_ADD_WIRED_SUBDEVICE", "220024", map)
            getSubDeviceName(mountedDeviceSerial ?: "")
        }
    }

    /**
     * Builds the device info from the bind-status item. It is used only when the store has no
     * entry for the child. Most descriptive fields come from the item's tags, and an item without
     * tags is treated as an empty map.
     */
    private fun toExtDeviceInfo(
        item: HppSubDeviceListResp.HppSubDeviceItem,
        hostDeviceSerial: String?,
        childSerial: String
    ): ExtDeviceInfo {
        val localTags = item.tags ?: emptyMap()
        return ExtDeviceInfo.create().apply {
            this.serialNumber = childSerial
            this.name = localTags["childDescription"]
            this.model = item.model
            this.version = item.version
            this.moduleType = localTags["moduleType"]
            // devType is set only when the moduleType tag exists; otherwise it stays as create()
            // left it.
            localTags["moduleType"]?.let { this.devType = ExtDevType.getExtDevType(it) }
            this.customModel = item.customType
            // Defaults to white when the tag is absent.
            this.color = localTags["color"] ?: "white"
            this.childDescription = localTags["childDescription"]
            this.modelType = item.modelType
            this.modelVersion = item.version
            // The parentNode tag wins. Without it, the child is attached to the host serial passed
            // in.
            this.parentDeviceId = localTags["parentNode"] ?: hostDeviceSerial
        }
    }

    /**
     * Sends one add request holding a single SubParam. Optional sound, light and tamper functions
     * are attached as device descriptions. The outcome is logged as an event: failures right away,
     * success only after the child is bound or the poll times out.
     */
    override fun addDevice(devType: String?, channelNo: Int?, subSerial: String?,
                           soundAlarmInfo: AddCustomSirenInfo?, lightAlarmInfo: AddCustomSirenInfo?, tamperAlarmInfo: AddCustomSirenInfo?) {
        mView.showWaitingDialog()
        val addSubDeviceReq = AddSubDeviceReq()
        addSubDeviceReq.deviceSerial = deviceId.deviceSerial
        addSubDeviceReq.childProtocolType = "Bus"
        addSubDeviceReq.subParam = ArrayList()
        val subParam = AddSubDeviceReq.SubParam()
        subParam.addedDeviceType = devType
        // For a siren with custom channels enabled, addedID comes from the sound alarm only when
        // it is on and its chosen channel is the bell. Example: a bell on channel 3 gives addedID
        // 3 and no soundAlarm description. A non-bell choice leaves addedID unset and adds the
        // description below instead.
        if ("siren" == devType) {
            if (!customAddSirenEnable) {
                subParam.addedID = channelNo
            } else { // 自定义通道声光报警
                if (soundAlarmInfo != null && soundAlarmInfo.alarmOn && soundAlarmInfo.selectChannelIsBell) {
                    subParam.addedID = soundAlarmInfo.selectChannelNo
                }
            }
        } else {
            subParam.addedID = channelNo
        }
        // parentDevID is set only when a sub serial is given.
        subSerial?.let {
            subParam.parentDevID = it
        }

        val deviceDescriptionList: ArrayList<AddSubDeviceReq.DeviceDescription> = ArrayList()

        if (soundAlarmInfo != null && soundAlarmInfo.alarmOn && !soundAlarmInfo.selectChannelIsBell) {
            val deviceDescription = AddSubDeviceReq.DeviceDescription()
            deviceDescription.addedID = soundAlarmInfo.selectChannelNo
            deviceDescription.parentDevID = soundAlarmInfo.parentDevID
            deviceDescription.addedFunction = "soundAlarm"
            deviceDescriptionList.add(deviceDescription)
        }
        if (lightAlarmInfo != null && lightAlarmInfo.alarmOn) {
            val deviceDescription = AddSubDeviceReq.DeviceDescription()
            deviceDescription.parentDevID = lightAlarmInfo.parentDevID
            deviceDescription.addedID = lightAlarmInfo.selectChannelNo
            deviceDescription.addedFunction = "lampAlarm"
            deviceDescriptionList.add(deviceDescription)
        }
        if (tamperAlarmInfo != null && tamperAlarmInfo.alarmOn) {
            val deviceDescription = AddSubDeviceReq.DeviceDescription()
            deviceDescription.parentDevID = tamperAlarmInfo.parentDevID
            deviceDescription.addedID = tamperAlarmInfo.selectChannelNo
            deviceDescription.addedFunction = "tamperInput"
            deviceDescriptionList.add(deviceDescription)
        }
        // deviceDescription stays unset, rather than an empty list, when no extra function is
        // switched on.
        if (deviceDescriptionList.isNotEmpty()) {
            subParam.deviceDescription = deviceDescriptionList
        }

        addSubDeviceReq.subParam?.add(subParam)
        OtapHelper.addSubDevice(addSubDeviceReq).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).doOnSubscribe {
            addDisposable(it)
        }.subscribe(object : AXEcoSubscriber<AddSubDeviceResp>(mView, deviceSerial = deviceId.deviceSerial) {
            override fun onError(e: Throwable) {
                super.onError(e)
                mView.dismissWaitingDialog()
            }

            override fun onNext(t: AddSubDeviceResp) {
                val map = HashMap<String, String>()
                map["serialNo"] = deviceId.deviceSerial
                map["deviceVersion"] = dataManager.version
                map["subDeviceType"] = devType.toString()
                map["ChannelID"] = channelNo.toString()
                // Checked first: a non-empty moreInfo code other than success fails the add even
                // if meta.code is 200. It shows the mapped error and returns.
                if (!t.meta?.moreInfo?.code.isNullOrEmpty() && t.meta?.moreInfo?.code != ErrorCode.SUCCESS.code) {
                    mView.dismissWaitingDialog()
                    mView.showToast(ErrorManager.getInstance().getErrorString(parseOTAPException(t.meta?.moreInfo?.code ?: "")))
                    map["result"] = "0"
                    map["errorCode"] = t.meta?.moreInfo?.code ?: ""
                    EventLogUtil.actionEvent("AXALARM_BUTTON_EVENT_ADD_WIRED_SUBDEVICE", "220024", map)
                    return
                }
                // meta.code 200 with a child ID starts polling. An empty ID ends the flow after 2
                // seconds and logs NoChildDevID instead of success.
                if (t.meta != null && t.meta?.code == 200) {
                    mountedDeviceSerial = t.childDevID
                    LogUtil.d("addDevice", "childDevID=$mountedDeviceSerial")
                    if (mountedDeviceSerial.isNullOrEmpty()) {
                        mountedDeviceSerialNull = true
                        handler.sendEmptyMessageDelayed(delayBack, 2000)
                        map["result"] = "0"
                        map["errorCode"] = "NoChildDevID"
                        EventLogUtil.actionEvent("AXALARM_BUTTON_EVENT_ADD_WIRED_SUBDEVICE", "220024", map)
                    } else {
                        // Reset so a second add from the same screen gets the full 30 seconds. The
                        // first query runs at once, while the countdown starts ticking one second
                        // later.
                        countDownTime = 30
                        handler.sendEmptyMessageDelayed(countDownMsg, 1000)
                        getSubDeviceBindStatus()
                    }
                } else {
                    mView.dismissWaitingDialog()
                    // A null meta code is looked up as the string "null" and logged as -1.
                    mView.showToast(ErrorManager.getInstance().getErrorString(parseOTAPException(t.meta?.code?.toString() ?: "null")))
                    map["result"] = "0"
                    if (t.meta?.code == null) {
                        map["errorCode"] = "-1"
                    } else {
                        map["errorCode"] = t.meta?.code.toString()
                    }
                    EventLogUtil.actionEvent("AXALARM_BUTTON_EVENT_ADD_WIRED_SUBDEVICE", "220024", map)
                }
            }
        })
    }

    /**
     * Refreshes the host's sub-devices through the store up to twice and looks up the child by
     * serial. If the store has no entry, it falls back to the saved bind-status item. The result
     * goes to the name dialog. Any error shows a toast and returns to the device list. The waiting
     * dialog is dismissed on every outcome, including cancellation.
     */
    override fun getSubDeviceName(seq: String) {
        addSubSerial = seq
        presenterScope.launch {
            try {
                val getParam = GetAlarmSubDevicesUseCase.Param(deviceId.kmpDeviceId)
                kmpDependencies.getAlarmSubDevices(getParam)
                var subDevice = kmpDependencies.alarmStore
                    .getDevice(deviceId.kmpDeviceId)?.subDevices
                    ?.firstOrNull { it.serialNumber == seq }
                if (subDevice == null) {
                    // Fetch once more if the store does not hold the sub-device yet.
                    kmpDependencies.getAlarmSubDevices(getParam)
                    subDevice = kmpDependencies.alarmStore
                        .getDevice(deviceId.kmpDeviceId)?.subDevices
                        ?.firstOrNull { it.serialNumber == seq }
                }
                if (subDevice != null) {
                    addDeviceInfo = LegacySubDeviceMapper
                        .toExtDeviceInfo(deviceId.deviceSerial, subDevice)
                        .apply {
                            // The subsystem name is filled in only if the mapper left it null,
                            // with linked subsystems joined by " | ".
                            if (subSystemName == null)
                                subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                                    deviceId.kmpDeviceId, linkageAllSubSystem, linkageSubSystems, context, " | "
                                )
                        }
                } else if (bindStatusSubDeviceItem != null) {
                    // KMP store not yet populated — fall back to the bind status item.
                    addDeviceInfo = toExtDeviceInfo(bindStatusSubDeviceItem!!, deviceId.deviceSerial, seq)
                        .apply {
                            if (subSystemName == null)
                                subSystemName = kmpDependencies.subsystemNameResolver.getSubSystemName(
                                    deviceId.kmpDeviceId, linkageAllSubSystem, linkageSubSystems, context, " | "
                                )
                        }
                }
                // Shows whatever addDeviceInfo holds. If neither source found the child, that is
                // null or the value from an earlier call.
                mView.showEditNameDlg(addDeviceInfo)
            } catch (ce: CancellationException) {
                throw ce
            } catch (ae: AlarmException) {
                // An AlarmException carries its own message; every other exception gets the
                // generic failure text below.
                mView.showToast(ae.message)
                mView.backToDeviceList()
            } catch (_: Exception) {
                mView.showToast(R.string.ax_alarm_public_operational_fail)
                mView.backToDeviceList()
            } finally {
                mView.dismissWaitingDialog()
            }
        }
    }

    /**
     * Fetches the free zone and relay IDs from one sub-device's topology. An empty serial returns
     * at once, with no dialog and no callback. On error the view gets null lists.
     */
    override fun getSupportInfo(subSerial: String) {
        if (subSerial.isEmpty()) {
            return
        }
        mView.showWaitingDialog()
        val listMultiCodes: MutableList<String> = mutableListOf()
        val multiPropShadowReq = MultiPropShadowReq()
        val deviceCode = deviceId.deviceSerial + "-" + subSerial
        multiPropShadowReq.multiDevicePropReqList?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceCode, "AlarmSystemMgr", propId = "SecurityCPTopology"))//可用资源
        listMultiCodes.add(deviceCode)
        OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, listMultiCodes, multiPropShadowReq).subscribeAsync(object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(null, false, deviceSerial = deviceId.deviceSerial) {

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.dismissWaitingDialog()
                mView.showSupportChannelResult(null, null, false)
            }

            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                mView.dismissWaitingDialog()
                var zoneList: ArrayList<Int>? = null
                var relayList: ArrayList<Int>? = null
                // If several topology items come back, the last one holding a given list decides
                // it.
                for (item in t) {
                    if (item.data is TopologyResp) {
                        val topologyResp = item.data as TopologyResp
                        if (topologyResp.availableZoneID != null) {
                            zoneList = ArrayList()
                            zoneList.addAll(topologyResp.availableZoneID!!)
                        }
                        if (topologyResp.availableRelayID != null) {
                            relayList = ArrayList()
                            relayList.addAll(topologyResp.availableRelayID!!)
                        }
                    }
                }

                // A null list means the reply had no such field. The third argument is false on
                // both result paths here.
                mView.showSupportChannelResult(zoneList, relayList, false)
            }
        })
    }

    /**
     * With no sub serial, it queries the host itself and also asks for AvailableExDeviceInfo and
     * the siren-status capability. With a sub serial, only that sub-device's topology is fetched,
     * and the capability slot gets an empty placeholder.
     */
    override fun getSupportInfoAndAbility(subSerial: String?) {
        mView.showWaitingDialog()
        val multiPropShadowReq = MultiPropShadowReq()
        val deviceCode = if (null == subSerial) deviceId.deviceSerial else
            deviceId.deviceSerial + "-" + subSerial
        val listPropCode: MutableList<String> = mutableListOf()
        listPropCode.add(deviceCode)
        multiPropShadowReq.multiDevicePropReqList = ArrayList()

        if (subSerial.isNullOrEmpty()) {
            multiPropShadowReq.multiDevicePropReqList?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceCode, "AlarmSystemMgr", propId = "AvailableExDeviceInfo"))
        }
        multiPropShadowReq.multiDevicePropReqList?.add(MultiPropShadowReq.MultiDevicePropReqListDTO(deviceCode, "AlarmSystemMgr", propId = "SecurityCPTopology"))//可用资源

        // zip waits for both sources. The capability branch gives up after 5 seconds and turns any
        // error into an empty capability, so only a failing shadow request reaches onError.
        Observable.zip(
            (if (subSerial.isNullOrEmpty()) {
                AlarmModuleDbHelper.getDeviceCap("SirenMgr", "SearchSirenStatus",
                    clazz = SearchSirenStatusCap::class.java, context = context,
                    deviceId = deviceId.deviceSerial, kmpDeviceId = kmpDeviceId,
                    version = dataManager.version)
            } else {
                Observable.just(OtapCapResp.PropActionCap())
            }).subscribeOn(Schedulers.io()).timeout(5, TimeUnit.SECONDS).onErrorResumeNext { throwable: Throwable -> Observable.just(OtapCapResp.PropActionCap()) },
            OtapHelper.getMultiPropFromShadow(deviceId.deviceSerial, listPropCode, multiPropShadowReq)
        ) { t1, t2 ->
            Pair(t1, t2)
        }
            .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe {
                addDisposable(it)
            }
            .subscribe(object : AXEcoSubscriber<Pair<OtapCapResp.PropActionCap, List<MultiPropShadowResp.PropShadowItem>>>(
                deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.dismissWaitingDialog()
                }

                // The waiting dialog is dismissed here as well as in onError, so it closes
                // whichever callback runs.
                override fun finally_() {
                    super.finally_()
                    mView.dismissWaitingDialog()
                }

                override fun onNext(pair: Pair<OtapCapResp.PropActionCap, List<MultiPropShadowResp.PropShadowItem>>) {
                    pair.second.forEach { item ->
                        if (item.data is TopologyResp) {
                            val topologyResp = item.data as TopologyResp
                            if (topologyResp.availableZoneID != null) {
                                zoneChannelList = ArrayList()
                                zoneChannelList!!.addAll(topologyResp.availableZoneID!!)
                            }
                            if (topologyResp.availableSirenID != null) {
                                sirenChannelList = ArrayList()
                                sirenChannelList!!.addAll(topologyResp.availableSirenID!!)
                            }
                            if (topologyResp.availableRelayID != null) {
                                relayChannelList = ArrayList()
                                relayChannelList!!.addAll(topologyResp.availableRelayID!!)
                            }
                        } else if (item.data is List<*>) {
                            (item.data as List<*>).forEach { any ->
                                if (any is AvailableExDeviceResp) {
                                    // Only siren entries are scanned. Each wired entry's
                                    // belongDeviceType is added once, skipping empty values and
                                    // ones already listed.
                                    if (any.deviceType == ExtDevType.Siren.type.first()) {
                                        any.wiredInfo?.forEach { wiredInfoDTO ->
                                            if (belongDeviceTypeList == null) {
                                                belongDeviceTypeList = ArrayList()
                                            }
                                            if (!wiredInfoDTO.belongDeviceType.isNullOrEmpty()
                                                && !belongDeviceTypeList!!.contains(wiredInfoDTO.belongDeviceType)
                                                && wiredInfoDTO.belongDeviceType != ExtDevType.PSUModule.type.first()) { // 忽略PSU模块
                                                belongDeviceTypeList!!.add(wiredInfoDTO.belongDeviceType!!)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // customAddSirenEnable changes only when the capability data is a
                    // SearchSirenStatusCap. With the empty placeholder it keeps its earlier value.
                    if (pair.first != null && (pair.first!!.data is SearchSirenStatusCap)) {
                        customAddSirenEnable = (pair.first!!.data as SearchSirenStatusCap).properties?.matchResults?.items?.properties?.deviceDescription != null
                    }
                    mView.showRequestResult(customAddSirenEnable, belongDeviceTypeList, zoneChannelList, sirenChannelList, relayChannelList)
                }
            })
    }

    /**
     * Runs on the main looper, so ticks, retries and the view calls they trigger happen on the UI
     * thread. countDownMsg lowers countDownTime by one per second and stops re-posting at 0, which
     * is 30 ticks after a reset. queryDeviceMsg re-runs the bind query. delayBack logs success
     * unless the child ID was missing, then loads the name.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == this@AddMountedDevicePresenter.countDownMsg) {
                if (countDownTime > 0) {
                    countDownTime--
                }
                if (countDownTime > 0) {
                    sendEmptyMessageDelayed(this@AddMountedDevicePresenter.countDownMsg, 1000)
                }
            } else if (msg.what == this@AddMountedDevicePresenter.queryDeviceMsg) {
                getSubDeviceBindStatus()
            } else if (msg.what == this@AddMountedDevicePresenter.delayBack) {
                if (!mountedDeviceSerialNull) {
                    val map = HashMap<String, String>()
                    map["serialNo"] = deviceId.deviceSerial
                    map["deviceVersion"] = dataManager.version
                    map["subDeviceType"] = devType.toString()
                    map["ChannelID"] = channelNo.toString()
                    map["result"] = "1"
                    map["errorCode"] = ""
                    EventLogUtil.actionEvent("AXALARM_BUTTON_EVENT_ADD_WIRED_SUBDEVICE", "220024", map)
                }
                getSubDeviceName(mountedDeviceSerial ?: "")
            }
        }
    }

    /**
     * Dropping queued messages and cancelling the scope keeps countdown ticks, retries and
     * coroutines from reaching the view after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        presenterScope.cancel()
    }

    /**
     * Stored only for the ChannelID entry of the event logs.
     */
    override fun setChannelNo(channelNo: Int?) {
        this.channelNo = channelNo
    }

    /**
     * Stored only for the subDeviceType entry of the event logs.
     */
    override fun setDevType(devType: String?) {
        this.devType = devType
    }
}

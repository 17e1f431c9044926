/*
 * Loads and shows the status of one keypad attached to a parent device. getExtDeviceStatus asks
 * the device shadow for three keypad properties in one call and keeps each typed reply in a field.
 * It merges them into mStatusInfo and pushes a rebuilt item list to the view, then caches the
 * result in AlarmModuleManager under "<mDeviceId>-<serial>". getExtInfoCache fills the screen from
 * that cache (or from the device info) beforehand, and handleRefreshData patches sound and
 * backlight values from configuration changes.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import ezpm.util3.MiscUtils
import ezpm.strings.StringUtils

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.KeypadLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.KeypadStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

class KeypadStatusPresenter(view: ExtDeviceStatusContract.View) : ExtDeviceStatusPresenter(view) {

    /**
     * These replies are never cleared, so a fetch whose reply lacks one property keeps the value
     * from an earlier fetch.
     */
    private var extDevBasicResp: BaseExtDevBasicResp? = null
    private var keypadStatusResp: KeypadStatusResp? = null
    private var keypadLinkageParam: KeypadLinkageParamsResp? = null

    var view: ExtDeviceStatusContract.View = view

    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val subDeviceSerialNo = extDevice?.serialNumber
        // With no serial, neither the waiting dialog nor the request is started.
        if (subDeviceSerialNo.isNullOrEmpty()) return
        if (showLoading) view.showWaitingDialog()
        val multiPropShadowReq = MultiPropShadowReq()
        // Example: mDeviceId "A1" and serial "K5" give "A1-K5", the same key format that
        // getExtInfoCache reads and finally_ writes.
        val subDeviceSerial = StringUtils.concat(mDeviceId, "-", subDeviceSerialNo)
        val subDeviceList = mutableListOf(subDeviceSerial)
        // The three property requests are queued in a fixed order: basic info, status, then
        // linkage parameters; the later adds go through the same nullable list.
        MiscUtils.resetDevicePropList(multiPropShadowReq)?.apply {
            add(MultiPropShadowReq.MultiDevicePropReqListDTO(subDeviceSerial, "KeypadMgr", propId = "SingleKeypadBasicInfo"))
        }
        multiPropShadowReq.multiDevicePropReqList?.apply {
            add(MultiPropShadowReq.MultiDevicePropReqListDTO(subDeviceSerial, "KeypadMgr", propId = "SingleKeypadStatus"))
        }
        multiPropShadowReq.multiDevicePropReqList?.apply {
            add(MultiPropShadowReq.MultiDevicePropReqListDTO(subDeviceSerial, "KeypadMgr", propId = "KeypadLinkageParam"))
        }
        val multiPropFromShadow = OtapHelper.getMultiPropFromShadow(mDeviceId, subDeviceList, multiPropShadowReq)
        subscribeAsync(multiPropFromShadow, object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, deviceSerial = mDeviceId) {
            override fun onNext(multiPropShadowResp: List<MultiPropShadowResp.PropShadowItem>) {
                // Every reply is stored under the same key, so the map ends up holding only the
                // last item in the list.
                val map = hashMapOf<String, MultiPropShadowResp.PropShadowItem>()
                multiPropShadowResp.forEach { onePropResp ->
                    map[subDeviceSerial] = onePropResp
                    val data = onePropResp.data
                    // Replies are sorted by the runtime type of their data; data of any other type
                    // is ignored.
                    if (data is BaseExtDevBasicResp) {
                        extDevBasicResp = onePropResp.data as BaseExtDevBasicResp
                    } else if (data is KeypadStatusResp) {
                        keypadStatusResp = onePropResp.data as KeypadStatusResp
                    } else if (data is KeypadLinkageParamsResp) {
                        keypadLinkageParam = onePropResp.data as KeypadLinkageParamsResp
                    }
                }
                val propResp1 = extDevBasicResp
                val propResp2 = keypadStatusResp
                // Basic info and status are both required to build the status, while linkage
                // parameters are optional; if either required reply is missing, the list is not
                // redrawn, but the map is still forwarded below.
                if (propResp1 != null && propResp2 != null) {
                    mStatusInfo = convertKeyPadToStatusInfo(propResp1, propResp2, keypadLinkageParam)
                    this@KeypadStatusPresenter.view.onGetStatus(generateStatusList())
                }
                mView.forwardDeviceInfo(map)
            }

            // The dialog is dismissed even when showLoading was false. The cached value may come
            // from getExtInfoCache if this fetch built nothing.
            override fun finally_() {
                this@KeypadStatusPresenter.view.dismissWaitingDialog()
                mStatusInfo?.let {
                    AlarmModuleManager.instance.setExtDevStatusInfo(subDeviceSerial, it)
                }
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Ends the pull-to-refresh spinner after the base error handling has run.
                this@KeypadStatusPresenter.view.stopScrollRefresh(true)
            }
        })
    }

    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // A null serial yields a key such as "A1-". If neither the cache nor the fallback gives a
        // value, mStatusInfo becomes null and only the header is updated, with nulls.
        val cacheData = AlarmModuleManager.instance.getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}")
                ?: extDeviceInfo?.applyToExtDevStatusInfo()
        mStatusInfo = cacheData
        view.onGetStatus(generateStatusList())
    }

    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        // Only values present in the refresh are copied; if mStatusInfo is null, nothing is
        // stored, but the list is still regenerated.
        extDevConfigInfo.buttonSound?.let {
            mStatusInfo?.buttonSound = it
        }
        extDevConfigInfo.backlightEnabled?.let {
            mStatusInfo?.backlightEnabled = it
        }
        view.onGetStatus(generateStatusList())
    }

    /**
     * Builds the items in display order. Without a context it returns an empty list before
     * touching the header.
     */
    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        val context = view.currentContext ?: return statusList
        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
        view.updateTitleName(mStatusInfo?.name)
        mStatusInfo?.run {
            val helper = ItemStatusHelper
            helper.addTemperature(temperatureValue, temperatureStatus, statusList)
            // A battery status of "miss" shows a battery-loss item in place of the level item.
            if (batteryStatus == "miss") {
                helper.addBatteryLoss(context, statusList)
            } else {
                helper.addBattery(batteryValue, batteryStatus, null, context, statusList)
            }
            helper.addSignal(signalIntensityLevel, statusList)
            helper.addViaRepeater(isViaRepeater, repeaterName, context, statusList)
            helper.addConnectStatus(
                    OnlineStatusEnum.getOnlineStatus(onlineStatus),
                    HeartbeatStatusEnum.getHeartbeatStatus(heartbeatStatus),
                    context, statusList)
            helper.addAntiDismantle(antiDismantle, context, statusList)
            helper.addButtonSoundStatus(buttonSound, context, statusList)
            helper.addBackLightStatus(backlightEnabled, backlightStatus, context, statusList)
            helper.addKeypadKeySingleFunction(lightKey, disarmKey, armKey, awayKey, firstKeyFun?.function, secKeyFun?.function, context, statusList)
            helper.addDeactivationAndOneTimeDeactivationMode(deactivationMode, oneTimeDeactivationMode, context, statusList)
            helper.addRs485DAddress(rs485DIPAddr, context, statusList)
            // The last status item closes the first section before the device info items
            statusList.lastOrNull()?.bottom = true
            // Version, serial, bus port and input voltage form the second section after the bottom
            // marker.
            helper.addDeviceVersion(version, addedStatus, context, statusList)
            helper.addSubDeviceSerial(serialNumber, context, statusList)
            helper.addBusPort(busNum, context, statusList)
            helper.addBusInputVoltage(inputVoltage, context, statusList)
        }
        return statusList
    }


    /**
     * The status reply is converted first, then the linkage values override sound, backlight and
     * key fields. The basic info is applied last, so any field it sets wins over both.
     */
    private fun convertKeyPadToStatusInfo(devBasicResp: BaseExtDevBasicResp, statusResp: KeypadStatusResp, keypadLinkageResp: KeypadLinkageParamsResp?): ExtDevStatusInfo {
        return convertBaseExtDevStatusToStatusInfo(statusResp).apply {
            keypadLinkageResp?.soundPromptParam?.buttonSound?.let { buttonSound = it }
            keypadLinkageResp?.soundPromptParam?.alarmSound?.let { alarmSound = it }
            keypadLinkageResp?.lEDPromptParam?.backlightEnabled?.let { backlightEnabled = it }
            // Only the first lamp key's function is used; an empty or null list leaves lightKey
            // untouched.
            keypadLinkageResp?.lampKeys?.apply {
                if (isNotEmpty()) {
                    lightKey = first().singleFunction
                }
            }
            keypadLinkageResp?.disarmKeys?.apply {
                if (isNotEmpty()) {
                    disarmKey = first().singleFunction
                }
            }
            // keyID 1 fills armKey and keyID 2 fills awayKey; other IDs are skipped, and a
            // repeated ID keeps the last one seen.
            keypadLinkageResp?.armKeys?.forEach {
                if (it.keyID == 1) {
                    armKey = it.singleFunction
                } else if (it.keyID == 2) {
                    awayKey = it.singleFunction
                }
            }
            convertExtDevBasicInfoToStatusInfo(devBasicResp, this)
        }
    }


}

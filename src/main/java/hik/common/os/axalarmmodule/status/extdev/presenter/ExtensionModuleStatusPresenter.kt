/*
 * Loads and shows the status page of one extension module attached to a host device.
 * getExtDeviceStatus asks the device shadow for two properties of the sub-device in one request
 * and keeps each response in a field. Only once both are held does it convert them into
 * mStatusInfo and push a new item list built by generateStatusList. getExtInfoCache fills
 * mStatusInfo from the in-memory cache or from the device info, and handleRefreshData patches
 * noise values into it. The request's finally_ writes mStatusInfo back to that cache under the
 * same "host-sub" key.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.ExtensionModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.ExtensionModuleStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

class ExtensionModuleStatusPresenter(var view: ExtDeviceStatusContract.View) : ExtDeviceStatusPresenter(view) {

    /**
     * These fields outlive a single request, so if a later response carries only one of the two
     * parts, it is paired with the other part kept from an earlier call.
     */
    private var extensionModuleBasicResp: ExtensionModuleBasicResp? = null
    private var extensionModuleStatusResp: ExtensionModuleStatusResp? = null

    private fun convertSirenToStatusInfo(
        extDevBasicResp: ExtensionModuleBasicResp,
        extensionModuleStatusResp: ExtensionModuleStatusResp
    ): ExtDevStatusInfo {
        // The base status conversion comes first, then the noise fields, and the basic info is
        // merged last into the same object.
        val statusInfo = convertBaseExtDevStatusToStatusInfo(extensionModuleStatusResp)
        // Each noise value is copied only when both its parent and the value are non-null, so a
        // missing value leaves whatever the base conversion set.
        extensionModuleStatusResp.rxNoiseInfo?.averageNoise?.let { statusInfo.RXNoise = it.toInt() }
        extensionModuleStatusResp.rxNoiseInfo?.allowedNoise?.let { statusInfo.rxAllowedNoise = it.toInt() }
        extensionModuleStatusResp.r3NoiseInfo?.averageNoise?.let { statusInfo.r3Noise = it.toInt() }
        extensionModuleStatusResp.r3NoiseInfo?.allowedNoise?.let { statusInfo.r3AllowedNoise = it.toInt() }
        convertExtDevBasicInfoToStatusInfo(extDevBasicResp, statusInfo)
        return statusInfo
    }

    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val subDeviceSerial = extDevice?.serialNumber
        // A null or empty serial returns before any loading dialog or request, so nothing on the
        // page changes.
        if (subDeviceSerial.isNullOrEmpty()) return
        if(showLoading){
            view.showWaitingDialog()
        }
        val multiPropShadowReq = MultiPropShadowReq().apply {
            multiDevicePropReqList = arrayListOf()
        }

        // Host "H1" with sub serial "5" gives "H1-5", the same key format that getExtInfoCache
        // reads and finally_ writes.
        val fullSubDeviceSerial = "$mDeviceId-$subDeviceSerial"
        val serialList = mutableListOf(fullSubDeviceSerial)
        // Both entries target the same sub-device and the "ExtensionModule" type; each response
        // item is sorted by the class of its data, not by the order in which it arrives.
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "ExtensionModule",
                propId = "SingleExtensionModuleBasicInfo"
            )
        )

        // Second request for the same sub-device, told apart from the first only by its propId.
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "ExtensionModule",
                propId = "SingleExtensionModuleStatus"
            )
        )

        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(mDeviceId, serialList, multiPropShadowReq),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view,
                false,
                deviceSerial = mDeviceId
            ) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only the error path stops the pull-to-refresh indicator here.
                    view.stopScrollRefresh(true)
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    val map = hashMapOf<String, MultiPropShadowResp.PropShadowItem>()
                    // Items whose data is neither response type are skipped; both types are stored
                    // under the same key, so the map ends with whichever of them came last.
                    t.forEach { item ->
                        when (item.data) {
                            is ExtensionModuleBasicResp -> {
                                extensionModuleBasicResp = item.data as ExtensionModuleBasicResp
                                map[fullSubDeviceSerial] = item
                            }
                            is ExtensionModuleStatusResp -> {
                                extensionModuleStatusResp = item.data as ExtensionModuleStatusResp
                                map[fullSubDeviceSerial] = item
                            }
                        }
                    }

                    //基础信息和状态信息都获取才更新界面
                    val basicResp = extensionModuleBasicResp
                    val statusResp = extensionModuleStatusResp
                    // With only one part available the status list is left as it was, though the
                    // map is still forwarded below.
                    if (basicResp != null && statusResp != null) {
                        // The feedback item is shown only when the anti-dismantle value is exactly
                        // "unused".
                        view.showFeedbackItem(statusResp.antiDismantle == "unused")
                        mStatusInfo = convertSirenToStatusInfo(basicResp, statusResp)
                        view.onGetStatus(generateStatusList())
                    }

                    // This runs on every successful response, even when it matched no item and the
                    // map is empty.
                    mView.forwardDeviceInfo(map)
                }

                // Runs on both success and error; mStatusInfo may still hold a value from
                // getExtInfoCache or an earlier call, and that value is then written back to the
                // cache.
                override fun finally_() {
                    view.dismissWaitingDialog()
                    mStatusInfo?.also {
                        AlarmModuleManager.instance.setExtDevStatusInfo(fullSubDeviceSerial, it)

                    }
                }
            })
    }

    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        val cachedInfo = AlarmModuleManager.instance
            .getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber.orEmpty()}")

        // The cached entry wins; otherwise the status is built from the passed device info, and a
        // null device leaves mStatusInfo null, so the list comes out empty. A null serial gives a
        // key such as "H1-".
        mStatusInfo = cachedInfo ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        // The parent handling runs first, then the noise fields are overwritten only for values
        // present in the refresh. With no mStatusInfo nothing is patched, but the view still gets
        // a rebuilt list.
        super.handleRefreshData(extDevConfigInfo)
        extDevConfigInfo.rxAverageNoise?.also { aVerageNoise ->
            mStatusInfo?.RXNoise = aVerageNoise.toInt()
        }
        extDevConfigInfo.r3AverageNoise?.also { aVerageNoise ->
            mStatusInfo?.r3Noise = aVerageNoise.toInt()
        }
        extDevConfigInfo.rxAllowedNoise?.also {
            mStatusInfo?.rxAllowedNoise = it.toInt()
        }
        extDevConfigInfo.r3AllowedNoise?.also {
            mStatusInfo?.r3AllowedNoise = it.toInt()
        }
        view.onGetStatus(generateStatusList())
    }

    /**
     * 生成状态列表
     */
    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val statusList: MutableList<ExternalDeviceItemInfo> = mutableListOf()
        // Without a context the list stays empty and the title and fault texts are not updated
        // either.
        view.currentContext?.also {  context ->
            //更新文字信息
            view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
            view.updateTitleName(mStatusInfo?.name)

            mStatusInfo?.also { statusInfo ->
                ItemStatusHelper.run {
                    //温度状态
                    addTemperature(statusInfo.temperatureValue, statusInfo.temperatureStatus,  statusList)
                    //连接状态
                    addConnectStatus(
                        OnlineStatusEnum.getOnlineStatus(statusInfo.onlineStatus),
                        HeartbeatStatusEnum.getHeartbeatStatus(statusInfo.heartbeatStatus),
                        context,
                        statusList
                    )
                    //防拆状态
                    addAntiDismantle(statusInfo.antiDismantle, context, statusList)
                    //布撤防状态
                    addDeactivationAndOneTimeDeactivationMode(statusInfo.deactivationMode, statusInfo.oneTimeDeactivationMode, context, statusList)
                    //RS485总线地址
                    addRs485DAddress(statusInfo.rs485DIPAddr, context, statusList)
                    //无线噪声
                    addWireLessNoiseLevel(statusInfo.RXNoise, statusInfo.r3Noise, statusInfo.rxAllowedNoise, statusInfo.r3AllowedNoise, context, statusList)
                    // Marks the last item added so far as the bottom one, which splits the list
                    // into two groups. If the noise helper added nothing, the mark falls on an
                    // earlier item.
                    statusList.lastOrNull()?.also {
                        it.bottom = true
                    }
                    //固件版本
                    addDeviceVersion(statusInfo.version, statusInfo.addedStatus, context, statusList)
                    //设备序列号
                    addSubDeviceSerial(statusInfo.serialNumber, context, statusList)
                    //接入主机的总线端口号
                    addBusPort(statusInfo.busNum, context, statusList)
                    //总线输入电压
                    addBusInputVoltage(statusInfo.inputVoltage, context, statusList)
                }
            }
        }
        // Items are added in a fixed order, and each helper appends to the same list.
        return statusList
    }
}

/*
 * Loads and shows the status of one electronic fence extension module belonging to the device in
 * mDeviceId. A shadow-property request fetches the module's status and basic info together. Each
 * reply is kept in its own field, and once both are present they are merged into the inherited
 * mStatusInfo. From mStatusInfo, generateStatusList builds the item list the view displays. The
 * cache path, the refresh path and the network path all end by rebuilding that list from
 * mStatusInfo, and the network path also writes mStatusInfo back to AlarmModuleManager.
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
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceExtensionModuleBasicResp
import hik.common.os.axalarmmodule.http.resp.ElectronicFenceExtensionModuleStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

class ElectronicFenceStatusPresenter constructor(var view: ExtDeviceStatusContract.View) :
    ExtDeviceStatusPresenter(view) {

    /**
     * Never reset, so a later reply carrying only one property can still merge with the other
     * reply kept from an earlier call.
     */
    private var electronicFenceExtensionModuleBasicResp: ElectronicFenceExtensionModuleBasicResp? =
        null
    private var electronicFenceExtensionModuleStatusResp: ElectronicFenceExtensionModuleStatusResp? =
        null

    private fun convertElectronicToStatusInfo(
        electronicFenceExtensionModuleStatusResp: ElectronicFenceExtensionModuleStatusResp,
        electronicFenceExtensionModuleBasicResp: ElectronicFenceExtensionModuleBasicResp
    ): ExtDevStatusInfo {
        // Starts from the shared base conversion of the status reply. AC and battery-online values
        // replace the base values only when non-null, and the basic info is applied last to the
        // same object.
        return convertBaseExtDevStatusToStatusInfo(electronicFenceExtensionModuleStatusResp).apply {
            electronicFenceExtensionModuleStatusResp.aCConnectStatus?.let {
                this.acConnected = it
            }
            electronicFenceExtensionModuleStatusResp.batteryOnlineStatus?.let {
                this.batteryOnlineStatus = it
            }
            convertExtDevBasicInfoToStatusInfo(
                electronicFenceExtensionModuleBasicResp,
                this
            )
        }
    }

    override fun getExtDeviceStatus(
        extDevice: ExtDeviceInfo?,
        showLoading: Boolean
    ) {
        // Returning before the dialog is shown means no waiting dialog is left open for a missing
        // or empty serial.
        if (extDevice?.serialNumber.isNullOrEmpty()) {
            return
        }
        if (showLoading) {
            view.showWaitingDialog()
        }

        val propShadowReq = MultiPropShadowReq()
        val serialList = mutableListOf<String>().apply {
            // The cache key joins the device id and the sub-device serial with a hyphen, e.g. "D1"
            // and "S9" give "D1-S9". getExtInfoCache and finally_ build the same key.
            val serialNumber = "${mDeviceId}-${extDevice?.serialNumber}"
            this.add(serialNumber)

            // Both properties are requested for the same sub-device in one call. If
            // multiDevicePropReqList is null, neither request is added.
            propShadowReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    serialNumber,
                    "ElectronicFenceExtensionModule", propId = "SingleElectronicFenceStatus"
                )
            )

            propShadowReq.multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    serialNumber,
                    "ElectronicFenceExtensionModule", propId = "SingleElectronicFenceBasicInfo"
                )
            )
            subscribeAsync(OtapHelper.getMultiPropFromShadow(mDeviceId, this, propShadowReq),
                object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                    view, false, null, mDeviceId
                ) {
                    override fun onNext(multiPropFromShadow: List<MultiPropShadowResp.PropShadowItem>) {
                        // Items are sorted by the runtime type of their data. Types other than the
                        // two replies are ignored, and a later item of the same type overwrites an
                        // earlier one.
                        multiPropFromShadow.forEach {
                            val data = it.data
                            when (data) {
                                is ElectronicFenceExtensionModuleBasicResp -> {
                                    electronicFenceExtensionModuleBasicResp = data
                                }
                                is ElectronicFenceExtensionModuleStatusResp -> {
                                    electronicFenceExtensionModuleStatusResp = data
                                }
                            }
                        }
                        // The view is updated only when both replies are held, which may include
                        // one kept from an earlier call.
                        if (electronicFenceExtensionModuleBasicResp != null
                            && electronicFenceExtensionModuleStatusResp != null
                        ) {
                            mStatusInfo = convertElectronicToStatusInfo(
                                electronicFenceExtensionModuleStatusResp!!,
                                electronicFenceExtensionModuleBasicResp!!
                            )
                            this@ElectronicFenceStatusPresenter.view.onGetStatus(generateStatusList())
                        }
                    }


                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // On failure the view is told to stop its pull-to-refresh, and the list is
                        // left as it was.
                        this@ElectronicFenceStatusPresenter.view.stopScrollRefresh(true)

                    }

                    // Dismisses the dialog whether or not showLoading opened it. Whatever
                    // mStatusInfo holds, fresh or cached, is then stored under the composite key.
                    override fun finally_() {
                        this@ElectronicFenceStatusPresenter.view.dismissWaitingDialog()
                        mStatusInfo?.let {
                            AlarmModuleManager.instance
                                .setExtDevStatusInfo(serialNumber, it)
                        }

                    }
                })
        }
    }

    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // A missing serial gives a key ending in a hyphen, e.g. "D1-".
        val extDevStatusInfo = AlarmModuleManager.instance.getExtDevStatusInfo(mDeviceId + "-" + (extDeviceInfo?.serialNumber ?: ""))
        // With no cached entry, the status is built from the ExtDeviceInfo itself, and it stays
        // null only if that is null too.
        mStatusInfo = extDevStatusInfo ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val mutableListOf = mutableListOf<ExternalDeviceItemInfo>()
        // Without a context, the returned list is empty and the title and device-number fields are
        // not updated.
        view.currentContext?.let {
            view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
            view.updateTitleName(mStatusInfo?.name)
            mStatusInfo?.apply statusInfo@{
                ItemStatusHelper.apply {
                    addTemperature(this@statusInfo.temperatureValue, this@statusInfo.temperatureStatus, mutableListOf)
                    // A battery online status of "miss" shows a battery-loss item in place of the
                    // battery level item.
                    if (this@statusInfo.batteryOnlineStatus == "miss") {
                        addBatteryLoss(it, mutableListOf)
                    } else {
                        addBattery(this@statusInfo.batteryValue, this@statusInfo.batteryStatus, null, it, mutableListOf)
                    }
                    addAcConnected(this@statusInfo.acConnected, it, mutableListOf)
                    addSignal(this@statusInfo.signalIntensityLevel, mutableListOf)
                    addViaRepeater(this@statusInfo.isViaRepeater, this@statusInfo.repeaterName, it, mutableListOf)
                    // The raw online and heartbeat values are mapped to their enums before the
                    // connection item is added.
                    addConnectStatus(
                        OnlineStatusEnum.getOnlineStatus(this@statusInfo.onlineStatus),
                        HeartbeatStatusEnum.getHeartbeatStatus(this@statusInfo.heartbeatStatus),
                        it, mutableListOf
                    )
                    addAntiDismantle(this@statusInfo.antiDismantle, it, mutableListOf)
                    addDeactivationAndOneTimeDeactivationMode(
                        this@statusInfo.deactivationMode, this@statusInfo.oneTimeDeactivationMode, it,
                        mutableListOf
                    )
                }
                // The last status item closes its group before the version and serial items
                mutableListOf.lastOrNull()?.bottom = true

                // These items come after the group closed by the bottom flag, so they form a
                // separate section.
                ItemStatusHelper.apply {
                    addDeviceVersion(this@statusInfo.version, this@statusInfo.addedStatus, it, mutableListOf)
                    addSubDeviceSerial(this@statusInfo.serialNumber, it, mutableListOf)
                }
            }
        }
        return mutableListOf
    }

    /**
     * The base handling runs first, then only the non-null AC and battery-online values overwrite
     * mStatusInfo. If mStatusInfo is null, the rebuilt list is empty.
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        extDevConfigInfo.aCConnectStatus?.let {
            mStatusInfo?.acConnected = it
        }
        extDevConfigInfo.extDeviceInfo?.batteryOnlineStatus?.let {
            mStatusInfo?.batteryOnlineStatus = it
        }
        view.onGetStatus(generateStatusList())

    }
}

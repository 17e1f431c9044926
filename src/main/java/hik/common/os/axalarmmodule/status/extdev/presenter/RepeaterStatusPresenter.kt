/*
 * Presents the status screen of a repeater sub-device. It fetches the repeater's status and
 * basic-info shadow properties in one request and merges them into the inherited mStatusInfo. The
 * result is cached in AlarmModuleManager under the key "deviceId-subSerial", and
 * generateStatusList renders it as ItemStatusHelper rows. getExtInfoCache fills mStatusInfo from
 * that cache or from the ExtDeviceInfo, and handleRefreshData applies pushed updates on top of it.
 * All three entry points then call generateStatusList.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import android.content.Context

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.RepeaterStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

import java.util.HashMap

class RepeaterStatusPresenter(view: ExtDeviceStatusContract.View) :
    ExtDeviceStatusPresenter(view) {

    /**
     * Assigned in init from the constructor argument, the same view the superclass receives; the
     * methods here reach the view through this field.
     */
    var view: ExtDeviceStatusContract.View

    /**
     * These last-received responses persist across requests, so a response carrying only one of
     * the two properties is combined with the other one from an earlier call.
     */
    private var repeaterStatusResp: RepeaterStatusResp? = null
    private var extDevBasicResp: BaseExtDevBasicResp? = null

    init {
        this.view = view
    }

    /**
     * With a null or empty sub-serial, no request is made and no dialog is shown.
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val subSerial: String? = extDevice?.serialNumber
        if (subSerial.isNullOrEmpty()) {
            return
        }
        if (showLoading) {
            view.showWaitingDialog()
        }
        val devPubArea = "RepeaterMgr"
        val req = MultiPropShadowReq()
        req.multiDevicePropReqList = mutableListOf()
        // For example, mDeviceId "D1" and subSerial "7" give "D1-7"; finally_ and getExtInfoCache
        // use this same key for the cache.
        val fullSubDeviceSerial = "$mDeviceId-$subSerial"
        val serialList: MutableList<String> = mutableListOf(fullSubDeviceSerial)
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                devPubArea, propId = "SingleRepeaterStatus"
            )
        )
        req.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                devPubArea, propId = "SingleRepeaterBasicInfo"
            )
        )
        // Both properties, SingleRepeaterStatus and SingleRepeaterBasicInfo, travel in one request
        // for the single serial in serialList.
        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(
                mDeviceId,
                serialList,
                req
            ),
            object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                    view,
                    false,
                    deviceSerial = mDeviceId
                ) {
                // This dismisses the dialog even when it was never shown. It caches mStatusInfo
                // only if non-null, and that may be an earlier value when this response did not
                // rebuild it.
                override fun finally_() {
                    view.dismissWaitingDialog()
                    val extDevStatusInfo: ExtDevStatusInfo = mStatusInfo ?: return
                    AlarmModuleManager.instance
                        .setExtDevStatusInfo(fullSubDeviceSerial, extDevStatusInfo)
                }

                override fun onNext(resp: List<MultiPropShadowResp.PropShadowItem>) {
                    val pool: HashMap<String, MultiPropShadowResp.PropShadowItem> =
                        HashMap()
                    for (item in resp) {
                        // Every item is stored under the same key, so the map ends up holding only
                        // the last item in resp.
                        pool[fullSubDeviceSerial] = item
                        // Items are dispatched by the runtime type of data; items of any other
                        // type are ignored.
                        when (item.data) {
                            is BaseExtDevBasicResp -> {
                                extDevBasicResp = item.data as BaseExtDevBasicResp
                            }
                            is RepeaterStatusResp -> {
                                repeaterStatusResp = item.data as RepeaterStatusResp
                            }
                        }
                    }
                    val basicInfo: BaseExtDevBasicResp? = extDevBasicResp
                    // The status is rebuilt and the view updated only when both responses are
                    // known, from this call or an earlier one.
                    if (basicInfo != null) {
                        val statusResp: RepeaterStatusResp? = repeaterStatusResp
                        if (statusResp != null) {
                            mStatusInfo = convertRepeaterToStatusInfo(basicInfo, statusResp)
                            view.onGetStatus(generateStatusList())
                        }
                    }
                    // The pool is forwarded even when the status was not rebuilt.
                    mView.forwardDeviceInfo(pool)
                }


                override fun onError(e: Throwable) {
                    super.onError(e)
                    // After the base error handling, the pull-to-refresh indicator is stopped.
                    view.stopScrollRefresh(true)
                }
            }
        )
    }

    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // With a null serial the key becomes "D1-". On a cache miss the ExtDeviceInfo itself is
        // converted, and the list is rendered even if both sources give null.
        mStatusInfo = AlarmModuleManager.instance
            .getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}")
            ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    private fun convertRepeaterToStatusInfo(
        extDevBasicResp: BaseExtDevBasicResp,
        repeaterStatus: RepeaterStatusResp
    ): ExtDevStatusInfo {
        // The common fields come first. The repeater fields then overwrite them only when
        // non-null, and the basic info is applied last into the same object.
        val statusInfo = convertBaseExtDevStatusToStatusInfo(repeaterStatus)
        repeaterStatus.connDevNum?.let {
            statusInfo.connDevNum = it.toInt()
        }
        repeaterStatus.acConnected?.let {
            statusInfo.acConnected = it
        }
        convertExtDevBasicInfoToStatusInfo(extDevBasicResp, statusInfo)
        return statusInfo
    }

    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        // The superclass applies the common fields first; null repeater fields here leave the
        // current values unchanged.
        super.handleRefreshData(extDevConfigInfo)

        extDevConfigInfo.connDevNum?.let {
            mStatusInfo?.connDevNum = it.toInt()
        }
        extDevConfigInfo.acConnected?.let {
            mStatusInfo?.acConnected = it
        }
        view.onGetStatus(generateStatusList())
    }

    /**
     * Without a context, this returns an empty list and the title and fault header are not
     * updated.
     */
    private fun generateStatusList(): MutableList<ExternalDeviceItemInfo> {
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        val context: Context? = view.currentContext
        if (context != null) {
            view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
            view.updateTitleName(mStatusInfo?.name)

            mStatusInfo?.run {
                // A "miss" battery status replaces the level/voltage row with a battery-loss row.
                if (batteryStatus == "miss") {
                    ItemStatusHelper.addBatteryLoss(context, statusList)
                } else {
                    //电池电量电压
                    ItemStatusHelper.addBattery(batteryValue, batteryStatus, null, context, statusList)
                }
                // AC
                ItemStatusHelper.addAcConnected(acConnected, context, statusList)
                // 信号
                ItemStatusHelper.addSignal(signalIntensityLevel, statusList)
                // 连接状态
                ItemStatusHelper.addConnectStatus(
                    OnlineStatusEnum.getOnlineStatus(onlineStatus),
                    HeartbeatStatusEnum.getHeartbeatStatus(heartbeatStatus),
                    context, statusList
                )
                // 连接设备数
                ItemStatusHelper.addConnectNum(connDevNum, statusList)

                // 防拆
                ItemStatusHelper.addAntiDismantle(antiDismantle, context, statusList)
                // 主端防区模式
                ItemStatusHelper.addDeactivationAndOneTimeDeactivationMode(
                    deactivationMode, oneTimeDeactivationMode,
                    context, statusList
                )
                // The last status row is flagged as bottom before the version and serial rows are
                // appended, closing that group; if no rows were added, nothing is flagged.
                statusList.lastOrNull()?.apply { bottom = true }

                // 软件版本号
                ItemStatusHelper.addDeviceVersion(version, addedStatus, context, statusList)
                ItemStatusHelper.addSubDeviceSerial(serialNumber, context, statusList)
            }
        }
        return statusList
    }
}

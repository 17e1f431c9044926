/*
 * Shows the status of one card reader sub-device. getExtDeviceStatus asks the device shadow for
 * the reader's basic info, status and linkage parameters in a single request and keeps the parsed
 * responses in fields. It then turns them into the shared mStatusInfo and hands the rows built by
 * generateStatusList to the view. mStatusInfo is also written to AlarmModuleManager under the key
 * "mDeviceId-serial", and getExtInfoCache reads it back from there, or builds it from the
 * ExtDeviceInfo, so the page can draw before the network answers. Each path that sets or refreshes
 * mStatusInfo redraws by calling generateStatusList.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import androidx.annotation.VisibleForTesting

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
import hik.common.os.axalarmmodule.http.resp.CardReaderLinkageParamsResp
import hik.common.os.axalarmmodule.http.resp.CardReaderStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo

import java.util.HashMap

/**
 * Description :刷卡器状态
 */
class CardReaderStatusPresenter(view: ExtDeviceStatusContract.View) : ExtDeviceStatusPresenter(view) {

    var view: ExtDeviceStatusContract.View = view
    /**
     * Last basic-info and status responses. They are not cleared between requests, so a reply that
     * lacks one of them reuses the value from an earlier reply.
     */
    private var extDevBasicResp: BaseExtDevBasicResp? = null
    private var cardReaderStatusResp: CardReaderStatusResp? = null

    // 刷卡器联动参数
    private var cardReaderLinkageParam: CardReaderLinkageParamsResp? = null

    /**
     * 转换获取到的数据为 ExtDevStatusInfo
     */
    @VisibleForTesting
    internal fun convertCardReaderToStatusInfo(extDevBasicResp: BaseExtDevBasicResp?, cardReaderStatus: CardReaderStatusResp?, cardReaderLinkageParams: CardReaderLinkageParamsResp?): ExtDevStatusInfo {
        // Both arguments must be non-null or the !! throws. The status response seeds the result,
        // and the basic info is then merged into that same object.
        val resultInfo = convertBaseExtDevStatusToStatusInfo(cardReaderStatus!!)
        convertExtDevBasicInfoToStatusInfo(extDevBasicResp!!, resultInfo)
        return resultInfo
    }

    /**
     * 根据mStatusInfo生成对应状态列表
     */
    @VisibleForTesting
    internal fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val resultList = mutableListOf<ExternalDeviceItemInfo>()
        // Without a context nothing is pushed to the view and an empty list is returned.
        val context = view.getCurrentContext() ?: return resultList
        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
        view.updateTitleName(mStatusInfo?.name)

        mStatusInfo?.also { statusInfo ->
            with(ItemStatusHelper) {
                addTemperature(statusInfo.temperatureValue, statusInfo.temperatureStatus, resultList)
                // A battery status of "miss" shows the battery-loss row in place of the value row.
                if (statusInfo.batteryStatus == "miss") {
                    addBatteryLoss(context, resultList)
                } else {
                    addBattery(statusInfo.batteryValue, statusInfo.batteryStatus, null, context, resultList)
                }

                addSignal(statusInfo.signalIntensityLevel, resultList)
                addViaRepeater(statusInfo.isViaRepeater, statusInfo.repeaterName, context, resultList)
                addConnectStatus(OnlineStatusEnum.getOnlineStatus(statusInfo.onlineStatus), HeartbeatStatusEnum.getHeartbeatStatus(statusInfo.heartbeatStatus), context, resultList)
                addAntiDismantle(statusInfo.antiDismantle, context, resultList)
                addDeactivationAndOneTimeDeactivationMode(statusInfo.deactivationMode, statusInfo.oneTimeDeactivationMode, context, resultList)
                // Flags the last row added so far as bottom, before the version and serial rows
                // are appended, so those two are never the flagged row. If no row was added,
                // nothing is flagged.
                resultList.lastOrNull()?.bottom = true
                addDeviceVersion(statusInfo.version, statusInfo.addedStatus, context, resultList)
                addSubDeviceSerial(statusInfo.serialNumber, context, resultList)
            }
        }
        return resultList
    }


    /**
     * 获取对应外部设备状态
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val subDeviceSerialNumber = extDevice?.serialNumber ?: ""
        // A null device or an empty serial returns before any dialog is shown or request is sent.
        if (subDeviceSerialNumber.isNullOrEmpty()) {
            return
        }
        if (showLoading) {
            view.showWaitingDialog()
        }
        val props = MultiPropShadowReq()
        props.multiDevicePropReqList = mutableListOf()

        // This key must keep the same shape as the one getExtInfoCache builds with a template, or
        // the cache written in finally_ will never be found.
        val fullSubDeviceSerial = StringUtils.join(mDeviceId, "-", subDeviceSerialNumber)
        val queryKeys = mutableListOf(fullSubDeviceSerial)
        // 刷卡器基本信息
        props.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "CardReaderMgr",
                propId = "SingleCardReaderBasicInfo"
            )
        )

        // 刷卡器状态信息
        props.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "CardReaderMgr",
                propId = "SingleCardReaderStatus"
            )
        )

        // 刷卡器联动参数
        props.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial,
                "CardReaderMgr",
                propId = "SingleReaderLinkageParams"
            )
        )

        val subscriber = object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, null, mDeviceId) {
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                val propShadowAndKeyMap = HashMap<String, MultiPropShadowResp.PropShadowItem>()
                // Items are sorted by the runtime type of their data, and data of any other type
                // is skipped.
                t.forEach { prop ->
                    when (prop.data) {
                        is BaseExtDevBasicResp -> {
                            extDevBasicResp = prop.data as BaseExtDevBasicResp
                            // Both branches store under the same key, so the map keeps only the
                            // last matched item.
                            propShadowAndKeyMap.put(fullSubDeviceSerial, prop)
                            return@forEach
                        }
                        is CardReaderStatusResp -> {
                            cardReaderStatusResp = prop.data as CardReaderStatusResp
                            propShadowAndKeyMap.put(fullSubDeviceSerial, prop)
                            return@forEach
                        }
                    }
                }
                // The view is updated only when both basic info and status are present. A missing
                // status leaves mStatusInfo and the shown list unchanged.
                if (extDevBasicResp != null) {
                    val basicInfo = extDevBasicResp!!
                    val extInfo = extDevice
                    val statusInfo = cardReaderStatusResp
                    val isOnline = statusInfo != null
                    if (isOnline) {
                        // Writes the online status back into the caller's ExtDeviceInfo object.
                        extInfo?.onlineStatus = statusInfo?.onlineStatus
                        mStatusInfo = convertCardReaderToStatusInfo(basicInfo, statusInfo, cardReaderLinkageParam)
                        view.onGetStatus(generateStatusList())
                    }
                }
                // Runs whether or not the view was updated, so the forwarded map may be empty.
                mView.forwardDeviceInfo(propShadowAndKeyMap)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // 停止刷新
                view.stopScrollRefresh(true)
            }

            override fun finally_() {
                view.dismissWaitingDialog()
                // Caches whatever mStatusInfo holds at this point. That may be the earlier value
                // from getExtInfoCache if this reply did not replace it.
                mStatusInfo?.also {
                    AlarmModuleManager.instance.setExtDevStatusInfo(fullSubDeviceSerial, it)
                }
            }
        }
        // Only the one sub-device key is queried, and all three property requests share it.
        subscribeAsync(OtapHelper.getMultiPropFromShadow(mDeviceId, queryKeys, props), subscriber)
    }

    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // With mDeviceId "D1" and serial "5" the key is "D1-5", while a null device gives "D1-".
        val fullSubDeviceSerial = "$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}"
        // Prefers the status cached by an earlier fetch and otherwise builds one from the device
        // info. It stays null only if both are null, and then generateStatusList adds no rows.
        val resultCacheInfo = AlarmModuleManager.instance.getExtDevStatusInfo(fullSubDeviceSerial) ?: extDeviceInfo?.applyToExtDevStatusInfo()
        mStatusInfo = resultCacheInfo
        view.onGetStatus(generateStatusList())
    }

    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        // Redraws after the base class has handled the refresh, so the rows are built from
        // mStatusInfo as it stands afterwards.
        view.onGetStatus(generateStatusList())
    }
}

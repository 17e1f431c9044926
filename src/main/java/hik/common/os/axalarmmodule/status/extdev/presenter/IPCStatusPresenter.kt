/*
 * Loads and shows the status of an IPC sub-device attached to the device `mDeviceId`.
 * getExtDeviceStatus asks the device shadow for two properties of the sub-device, keeps the
 * basic-info and status parts in fields, and merges them into mStatusInfo once both are present.
 * It then renders the connection items through generateStatusList. finally_ caches mStatusInfo
 * under the sub-device key, and getExtInfoCache reads that cache back, or builds the info from the
 * ExtDeviceInfo, so the screen can render without a request.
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
import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.SingleVideoStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

import java.util.HashMap

class IPCStatusPresenter(val view: ExtDeviceStatusContract.View) : ExtDeviceStatusPresenter(view) {

    /**
     * These two fields outlive a single request, so a response carrying only one part is merged
     * with the other part kept from an earlier response.
     */
    private var videoBasicInfo: BaseExtDevBasicResp? = null
    private var videoStatusInfo: SingleVideoStatusResp? = null

    private fun convertIPCToStatusInfo(
        deviceInfo: BaseExtDevBasicResp,
        ipcStatus: SingleVideoStatusResp
    ): ExtDevStatusInfo {


        // Builds the object from the status part, then writes the basic info into that same
        // object.
        val statusInfo = convertBaseExtDevStatusToStatusInfo(ipcStatus)

        convertExtDevBasicInfoToStatusInfo(deviceInfo, statusInfo)

        return statusInfo
    }


    /**
     * Returns an empty list without touching the title or counts when there is no context;
     * otherwise it updates the header from mStatusInfo and adds only the connection-status items.
     */
    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val context = view.getCurrentContext()
        val statusList = mutableListOf<ExternalDeviceItemInfo>()
        if (context == null) {
            return statusList
        }
        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
        view.updateTitleName(mStatusInfo?.name)

        ItemStatusHelper.addConnectStatus(
            OnlineStatusEnum.getOnlineStatus(mStatusInfo?.onlineStatus),
            HeartbeatStatusEnum.getHeartbeatStatus(mStatusInfo?.heartbeatStatus), context, statusList
        )
        return statusList
    }


    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val serialNo = extDevice?.serialNumber
        // A null or empty serial does nothing at all, and no waiting dialog is shown.
        if (serialNo.isNullOrEmpty()) {
            return
        }
        if (showLoading) {
            view.showWaitingDialog()
        }

        val bodyList = MultiPropShadowReq()
        bodyList.multiDevicePropReqList = arrayListOf()
        // For example, mDeviceId "A1" and serial "7" give "A1-7", which is both the shadow device
        // serial and the cache key; getExtInfoCache must build the same string to hit the cache.
        val fullSubDeviceSerial = "${mDeviceId}-${serialNo}"
        val serialList = mutableListOf(fullSubDeviceSerial)
        bodyList.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial, "VideoDeviceMgr",
                propId = "SingleVideoBasicInfo"
            )
        )
        bodyList.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                fullSubDeviceSerial, "VideoDeviceMgr",
                propId = "SingleVideoStatus"
            )
        )


        subscribeAsync(
            OtapHelper.getMultiPropFromShadow(mDeviceId, serialList, bodyList),
            object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view,
                showToast = false,
                deviceSerial = mDeviceId
            ) {
                // Caches whatever mStatusInfo holds at this point, which can be a value from an
                // earlier call if this response did not complete both parts.
                override fun finally_() {
                    view.dismissWaitingDialog()
                    mStatusInfo?.let {
                        AlarmModuleManager.instance
                        .setExtDevStatusInfo(fullSubDeviceSerial, it)
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Stops the pull-to-refresh indicator on failure; the base handling runs
                    // first, and it is called without a toast.
                    view.stopScrollRefresh(true)
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {


                    val deviceStatusMap = HashMap<String,MultiPropShadowResp.PropShadowItem>()
                    for (statusRes in t) {
                        // Every item is stored under the same key, so the map passed to
                        // forwardDeviceInfo ends up holding only the last item of the list.
                        deviceStatusMap[fullSubDeviceSerial] = statusRes
                        // Items are told apart by the runtime type of their data, not by propId;
                        // data of any other type is ignored.
                        when (val data = statusRes.data) {
                            is BaseExtDevBasicResp -> {
                                this@IPCStatusPresenter.videoBasicInfo = data
                            }

                            is SingleVideoStatusResp -> {
                                this@IPCStatusPresenter.videoStatusInfo = data
                            }

                            else -> { }
                        }
                    }

                    val deviceInfo = videoBasicInfo
                    val statusInfo = videoStatusInfo
                    // If either part has never arrived, the status list is not rebuilt, but the
                    // map is still forwarded below.
                    if (deviceInfo != null && statusInfo != null) {

                        this@IPCStatusPresenter.mStatusInfo = convertIPCToStatusInfo(
                            deviceInfo, statusInfo
                        )
                        view.onGetStatus(generateStatusList())

                    }
                    mView.forwardDeviceInfo(deviceStatusMap)
                }
            })

    }
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // On a cache miss, the info is built from extDeviceInfo. A null serial gives a key such as
        // "A1-".
        mStatusInfo = AlarmModuleManager.instance
            .getExtDevStatusInfo("${mDeviceId}-${extDeviceInfo?.serialNumber ?: ""}")
            ?: extDeviceInfo?.applyToExtDevStatusInfo()

        view.onGetStatus(generateStatusList())
    }
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        // The list is rebuilt after the base handling, so it reflects whatever mStatusInfo holds
        // once that handling is done.
        super.handleRefreshData(extDevConfigInfo)

        // update status
        view.onGetStatus(generateStatusList())
    }
}

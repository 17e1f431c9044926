/*
 * Builds the status screen for a relay output device: it reads the relay's basic info and its
 * status from the device shadow in one request, merges them into the shared mStatusInfo, and turns
 * that into the rows the view shows. getExtInfoCache fills the screen first, from the module cache
 * or from the device info itself. getExtDeviceStatus then replaces it with shadow data and writes
 * the result back to the cache under "deviceId-serial". handleRefreshData patches only the open
 * status from a pushed refresh.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.RelayBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.RelayStatusResp
import hik.common.os.axalarmmodule.ktx.isVirtualDeviceModel
import hik.common.os.axalarmmodule.ktx.isWired
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import java.util.HashMap

internal class OutputStatusPresenter(view: ExtDeviceStatusContract.View) :
    ExtDeviceStatusPresenter(view) {

    /**
     * Kept so methods can call this view directly; the shadow forwarding in onNext goes through
     * mView instead.
     */
    var view: ExtDeviceStatusContract.View = view

    /**
     * Last shadow results, kept across fetches. Each is only overwritten when a new item of its
     * own type arrives, so one reply can pair with the other part from an earlier fetch.
     */
    private var relayBasicResp: RelayBasicInfoResp? = null
    private var relayStatusResp: RelayStatusResp? = null

    /**
     * 转化成界面上使用的对象
     */
    private fun convertRelayToStatusInfo(
        basicResp: RelayBasicInfoResp,
        statusResp: RelayStatusResp,
        extDeviceInfo: ExtDeviceInfo?
    ): ExtDevStatusInfo {
        // The base conversion runs first. openStatus is replaced only when the reply has one, and
        // basic info is merged in afterwards.
        val statusInfo = convertBaseExtDevStatusToStatusInfo(statusResp)
        statusResp.openStatus?.let { statusInfo.openStatus = it }
        convertExtDevBasicInfoToStatusInfo(basicResp, statusInfo)

        // 判断是否存在主设备。有线型 和双路无源
        if (extDeviceInfo != null && (extDeviceInfo.isWired() || extDeviceInfo.parentDeviceInfo?.outputModuleType == "dualRelay")) {
            // Parent fields are copied only for wired devices or those whose parent's
            // outputModuleType is "dualRelay". relayID becomes the channel number shown in the
            // list.
            statusInfo.apply {
                mainDeviceNo = extDeviceInfo.parentDeviceInfo?.deviceNo?.toString()
                mainDeviceName = extDeviceInfo.parentDeviceInfo?.name
                channelNumber = basicResp.relayID
                mainDeviceSerial = extDeviceInfo.parentDeviceInfo?.serialNumber
                mainDeviceModel = extDeviceInfo.parentDeviceInfo?.model
            }
        }
        return statusInfo
    }

    /**
     * 生成状态信息列表
     */
    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val statusItemList = ArrayList<ExternalDeviceItemInfo>()

        // Without a context this returns an empty list before the title or fault count is updated.
        val context = view.currentContext ?: return statusItemList
        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)

        view.updateTitleName(mStatusInfo?.name)

        mStatusInfo?.let {
            ItemStatusHelper.addActiveStatus(it.openStatus, context, statusItemList)
            ItemStatusHelper.addDeactivationAndOneTimeDeactivationMode(
                it.deactivationMode,
                it.oneTimeDeactivationMode,
                context,
                statusItemList
            )
            // Marks the last row so far as the end of the activation section. If the helpers added
            // no rows, nothing is marked.
            statusItemList.lastOrNull()?.let { it.bottom = true }

            ItemStatusHelper.addMainDeviceName(it.mainDeviceName, context, statusItemList)
            // The main device serial is hidden when the main device model is virtual. The device's
            // own version and serial follow the same rule at the check below.
            if (!it.mainDeviceModel.isVirtualDeviceModel()) {
                ItemStatusHelper.addMainDeviceSerial(
                    it.mainDeviceSerial,
                    context,
                    statusItemList
                )
            }
            ItemStatusHelper.addMainDeviceNo(
                it.mainDeviceNo,
                context,
                statusItemList
            )
            ItemStatusHelper.addChannelNo(it.channelNumber, context, statusItemList)
            // If the main-device helpers added no rows, this marks the same row as before again.
            statusItemList.lastOrNull()?.let { it.bottom = true }
            if (!it.model.isVirtualDeviceModel()) {
                ItemStatusHelper.addDeviceVersion(
                    it.version,
                    it.addedStatus,
                    context,
                    statusItemList
                )
                ItemStatusHelper.addSubDeviceSerial(
                    it.serialNumber,
                    context,
                    statusItemList
                )
            }
        }

        return statusItemList
    }

    /**
     * 获取状态信息
     *
     * @param showLoading 状态列表加载状态
     */
    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val serialNumber = extDevice?.serialNumber
        // Returning before the dialog is shown means an empty serial never leaves a loading dialog
        // open.
        if (serialNumber.isNullOrEmpty()) return
        if (showLoading) {
            view.showWaitingDialog()
        }
        //一次传两个，basciInfo和status
        val req = MultiPropShadowReq()
        val shadowReq = ArrayList<MultiPropShadowReq.MultiDevicePropReqListDTO>()
        req.multiDevicePropReqList = shadowReq
        // For example, device "D1" and serial "S9" give "D1-S9". The cache write in finally_ and
        // the read in getExtInfoCache use the same format.
        val key = "$mDeviceId-$serialNumber"
        val keys = mutableListOf(key)
        shadowReq.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                key,
                "RelayMgr",
                propId = "SingleRelayBasicInfo"
            )
        )
        shadowReq.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                key,
                "RelayMgr",
                propId = "SingleRelayStatus"
            )
        )
        subscribeAsync(OtapHelper.getMultiPropFromShadow(mDeviceId, keys, req), object :
            AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, false, null, mDeviceId) {
            // Caches whatever mStatusInfo holds at this point, including the previous value when
            // this call failed or returned only one part.
            override fun finally_() {
                view.dismissWaitingDialog()
                mStatusInfo?.let {
                    AlarmModuleManager.instance.setExtDevStatusInfo(key, it)
                }
            }

            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                val propMap = HashMap<String, MultiPropShadowResp.PropShadowItem>()
                t.forEach {
                    // Every item is stored under the same key, so the map ends up holding only the
                    // last item in the reply.
                    propMap[key] = it
                    when (val data = it.data) {
                        is RelayBasicInfoResp -> relayBasicResp = data
                        is RelayStatusResp -> relayStatusResp = data
                    }
                }
                // The list is rebuilt only once both parts are known. Otherwise the view keeps its
                // old rows, but the shadow data is still forwarded.
                if (relayBasicResp != null && relayStatusResp != null) {
                    mStatusInfo = convertRelayToStatusInfo(
                        relayBasicResp!!,
                        relayStatusResp!!,
                        extDeviceInfo = extDevice
                    )
                    view.onGetStatus(generateStatusList())
                }
                //影子转发
                mView.forwardDeviceInfo(propMap)
            }

            override fun onError(e: Throwable) {
                // After the base error handling, the pull-to-refresh indicator is stopped.
                super.onError(e)
                view.stopScrollRefresh(true)
            }
        })
    }

    /**
     * 获取扩展设备在子界面的缓存
     */
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // The cached status wins. Without one, the status is derived from the device info. A null
        // serial gives the key "deviceId-".
        mStatusInfo = AlarmModuleManager.instance.getExtDevStatusInfo(
            "$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}"
        ) ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        // Only openStatus is taken from the refresh. If no status is loaded yet, nothing is
        // patched, yet the list is still regenerated.
        extDevConfigInfo.extDeviceInfo?.openStatus?.let { status ->
            mStatusInfo?.let {
                it.openStatus = status
            }
        }
        view.onGetStatus(generateStatusList())
    }
}

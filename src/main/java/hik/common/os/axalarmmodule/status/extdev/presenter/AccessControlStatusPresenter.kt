/*
 * Loads and shows the status of one access control sub-device. getExtDeviceStatus requests two
 * shadow properties for the sub-device: basic info and status. It keeps each reply in its own
 * field until both are present, then merges them into mStatusInfo and pushes a rebuilt row list to
 * the view. Every reply's items are forwarded to the view. The finally step stores mStatusInfo in
 * AlarmModuleManager, and getExtInfoCache reads that same cache entry back to fill the screen
 * before a request runs.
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
import hik.common.os.axalarmmodule.http.resp.AccessControlBasicResp
import hik.common.os.axalarmmodule.http.resp.AccessControlStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

import java.util.HashMap

internal class AccessControlStatusPresenter(
    var view: ExtDeviceStatusContract.View
) : ExtDeviceStatusPresenter(view) {

    /**
     * Both replies outlive a single request. When a later reply carries only one of them, the
     * merge reuses the other from an earlier reply.
     */
    private var accessControlStatusResp: AccessControlStatusResp? = null
    private var accessControlBasicResp: AccessControlBasicResp? = null

    private fun convertAccessControlToStatusInfo(
        basicResp: AccessControlBasicResp, statusResp: AccessControlStatusResp
    ): ExtDevStatusInfo {
        // The status reply creates the object, and the basic info is then written into that same
        // instance.
        val statusInfo = convertBaseExtDevStatusToStatusInfo(statusResp)
        convertExtDevBasicInfoToStatusInfo(basicResp, statusInfo)
        return statusInfo
    }

    private fun generateStatusList(): MutableList<ExternalDeviceItemInfo> {
        val statusList = ArrayList<ExternalDeviceItemInfo>()
        // With no context, the method returns an empty list before updating the title or the fault
        // count.
        val context = view.currentContext ?: return statusList
        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
        view.updateTitleName(mStatusInfo?.name)
        mStatusInfo?.also {
            //连接状态
            ItemStatusHelper.addConnectStatus(OnlineStatusEnum.getOnlineStatus(it.onlineStatus),
                HeartbeatStatusEnum.getHeartbeatStatus(mStatusInfo?.heartbeatStatus),
                context, statusList)
            // Only the connection row is marked as bottom, since the version and serial rows are
            // appended after this step. lastOrNull leaves an empty list untouched.
            statusList.lastOrNull()?.bottom = true
            ItemStatusHelper.addDeviceVersion(it.version, it.addedStatus, context, statusList)
            ItemStatusHelper.addSubDeviceSerial(it.serialNumber, context, statusList)
        }

        return statusList
    }

    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        val serialNumber = extDevice?.serialNumber
        // The method returns before the waiting dialog is shown, so a missing serial never opens a
        // dialog.
        if (serialNumber.isNullOrEmpty()) return
        if (showLoading) {
            view.showWaitingDialog()
        }

        //组装完整子设备序列号 --
        val fullSubDeviceSerial = "$mDeviceId-$serialNumber"

        //定义查询参数
        val arrays = mutableListOf(fullSubDeviceSerial)

        //定义请求体
        val extension = MultiPropShadowReq().apply {
            // Both entries use the same service and full serial and differ only in propId. For
            // host "H1" and serial "3", both target "H1-3".
            multiDevicePropReqList = arrayListOf()
            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    fullSubDeviceSerial,
                    "AccessControlDetectionMgr",
                    propId = "SingleAccessControlBasicInfo"
                )
            )
            multiDevicePropReqList?.add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    fullSubDeviceSerial,
                    "AccessControlDetectionMgr",
                    propId = "SingleAccessControlStatus"
                )
            )
        }
        val observable = OtapHelper.getMultiPropFromShadow(
            mDeviceId, arrays, extension
        )
        subscribeAsync(observable, object : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view,
            false, deviceSerial = mDeviceId) {
            override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                // 更新子设备serialNumber 读取ShadowResp
                val map: HashMap<String, MultiPropShadowResp.PropShadowItem> = HashMap()
                t.forEach {
                    // Every item is written under the one key, so the forwarded map ends with a
                    // single entry: the last item in t.
                    map[fullSubDeviceSerial] = it
                    // Items whose data is neither type do not touch the cached replies, but they
                    // still go into the map.
                    when (it.data) {
                        is AccessControlStatusResp -> {
                            accessControlStatusResp = it.data as AccessControlStatusResp
                        }

                        is AccessControlBasicResp -> {
                            accessControlBasicResp = it.data as AccessControlBasicResp
                        }
                    }
                }

                // If either reply is still missing, the status rows stay as they were, yet the map
                // is still forwarded below.
                if (accessControlBasicResp != null && accessControlStatusResp != null) {
                    mStatusInfo = convertAccessControlToStatusInfo(
                        accessControlBasicResp!!, accessControlStatusResp!!
                    )
                    view.onGetStatus(generateStatusList())
                }

                //转发子设备信息
                mView.forwardDeviceInfo(map)
            }

            override fun onError(e: Throwable) {
                super.onError(e)

                // true tells the view that the refresh ended in an error.
                view.stopScrollRefresh(true)
            }

            override fun finally_() {
                view.dismissWaitingDialog()
                // This stores whatever mStatusInfo holds at this point. After a failed request,
                // that can be a value from the cache or from an earlier request.
                mStatusInfo?.also {
                    AlarmModuleManager.instance.setExtDevStatusInfo(fullSubDeviceSerial, it)
                }

            }
        })
    }

    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        // The key matches the one stored in finally_. A null serial yields "H1-". If there is no
        // cache hit and extDeviceInfo is null, mStatusInfo becomes null, and the list comes back
        // empty with a null title.
        mStatusInfo = AlarmModuleManager.instance.getExtDevStatusInfo(
            "$mDeviceId-${extDeviceInfo?.serialNumber.orEmpty()}"
        ) ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        // The rows are rebuilt after the base handling, so they reflect whatever mStatusInfo holds
        // once super returns.
        view.onGetStatus(this.generateStatusList())
    }

}

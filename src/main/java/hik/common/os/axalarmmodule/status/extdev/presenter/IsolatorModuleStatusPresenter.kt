/*
 * Loads and shows the status of one isolator module attached to a parent device.
 * getExtDeviceStatus asks the device shadow for two properties in one request, keeps each response
 * in its own field, and builds mStatusInfo only once both fields are set. That model is cached in
 * AlarmModuleManager under the "parentId-serial" key, and getExtInfoCache reads it back from
 * there. generateStatusList turns mStatusInfo into the rows the view shows, and it is called again
 * after a cache read, a live refresh or a fetch.
 */
package hik.common.os.axalarmmodule.status.extdev.presenter

import hik.common.os.axalarmmodule.cache.memory.AlarmModuleManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.constant.HeartbeatStatusEnum
import hik.common.os.axalarmmodule.constant.IsolatorStatusEnum
import hik.common.os.axalarmmodule.constant.OnlineStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.IsolatorModuleReseReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.SingleIsolatorModuleStatusResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusContract
import hik.common.os.axalarmmodule.status.extdev.ExtDeviceStatusPresenter
import hik.common.os.axalarmmodule.status.helper.ItemStatusHelper
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.applyToExtDevStatusInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import java.util.concurrent.TimeUnit

/**
 * Fills the base status presenter with isolator-specific fields, a shadow fetch of two properties
 * and the isolator reset request.
 */
class IsolatorModuleStatusPresenter(view: ExtDeviceStatusContract.View) :
    ExtDeviceStatusPresenter(view) {

    /**
     * Holds its own reference to the view, while some calls go through the base class's mView.
     */
    var view: ExtDeviceStatusContract.View = view

    /**
     * Kept across fetches and never cleared, so the status is rebuilt from the newest copy of each
     * of the two responses.
     */
    private var singleIsolatorModuleStatusResp: SingleIsolatorModuleStatusResp? = null

    private var singleIsolatorModuleBasicInfoResp: SingleIsolatorModuleBasicInfoResp? = null

    /**
     * Starts from the shared base fields of the status response and adds the isolator state. The
     * basic info is then merged in, and its two deactivation flags are written last, so they win
     * over any value set before.
     */
    private fun convertIsolatorStatusToStatusInfo(
        infoStatus: SingleIsolatorModuleStatusResp,
        infoBasic: SingleIsolatorModuleBasicInfoResp
    ): ExtDevStatusInfo {
        val statusInfo = convertBaseExtDevStatusToStatusInfo(infoStatus)

        statusInfo.isolatorStatus = infoStatus.isolatorStatus
        convertExtDevBasicInfoToStatusInfo(infoBasic, statusInfo)

        statusInfo.deactivationMode = infoBasic.permanentDeactive
        statusInfo.oneTimeDeactivationMode = infoBasic.temporaryDeactive
        return statusInfo
    }

    override fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean) {
        if (extDevice == null) {
            return
        }
        // A null serial counts as empty, and the method returns before any loading dialog is
        // shown.
        val extDeviceSerial = extDevice.serialNumber ?: ""
        if (extDeviceSerial.isEmpty()) {
            return
        }
        if (showLoading) {
            view.showWaitingDialog()
        }
        val propShadowReq = MultiPropShadowReq()
        // 初始化
        propShadowReq.multiDevicePropReqList = mutableListOf()
        // Joined key, e.g. parent "D1" and serial "S9" give "D1-S9". It is the shadow device id
        // and also the cache key that finally_ and getExtInfoCache use.
        val devicePropReq0 = "$mDeviceId-$extDeviceSerial"

        // Both properties sit under the same "IsolatorModuleMgr" resource and differ only by
        // propId.
        val propReq1 = MultiPropShadowReq.MultiDevicePropReqListDTO(
            devicePropReq0, "IsolatorModuleMgr", propId = "SingleIsolatorModuleStatus"
        )
        val propReq2 = MultiPropShadowReq.MultiDevicePropReqListDTO(
            devicePropReq0, "IsolatorModuleMgr", propId = "SingleIsolatorModuleBasicInfo"
        )
        propShadowReq.multiDevicePropReqList?.add(propReq1)
        propShadowReq.multiDevicePropReqList?.add(propReq2)

        val mesSubscriber = object :
            AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                view, false, deviceSerial = mDeviceId
            ) {
            override fun onNext(data: List<MultiPropShadowResp.PropShadowItem>) {
                val propShadowMap: HashMap<String, MultiPropShadowResp.PropShadowItem> =
                    HashMap()
                data.forEach { item ->
                    propShadowMap[devicePropReq0] = item
                    // The runtime type of item.data decides which field is set, and items of any
                    // other type are skipped.
                    if (item.data is SingleIsolatorModuleStatusResp) {
                        singleIsolatorModuleStatusResp = item.data as SingleIsolatorModuleStatusResp
                    } else if (item.data is SingleIsolatorModuleBasicInfoResp) {
                        singleIsolatorModuleBasicInfoResp = item.data as SingleIsolatorModuleBasicInfoResp
                    }
                }
                // The view gets the list only once both responses are known, possibly one from an
                // earlier fetch.
                if (singleIsolatorModuleBasicInfoResp != null && singleIsolatorModuleStatusResp != null) {
                    mStatusInfo = convertIsolatorStatusToStatusInfo(
                        singleIsolatorModuleStatusResp!!,
                        singleIsolatorModuleBasicInfoResp!!
                    )
                    view.onGetStatus(generateStatusList())
                }
                // Called on every onNext, even when the status was not rebuilt.
                mView.forwardDeviceInfo(propShadowMap)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // Ends the pull-to-refresh animation after the base error handling.
                view.stopScrollRefresh(true)
            }

            // Caches whatever mStatusInfo holds, so after a failed fetch a value from an earlier
            // load or from the cache is stored again.
            override fun finally_() {
                view.dismissWaitingDialog()
                mStatusInfo?.apply {
                    AlarmModuleManager.instance.setExtDevStatusInfo(devicePropReq0, this)
                }
            }
        }

        val observable =
            OtapHelper.getMultiPropFromShadow(mDeviceId, mutableListOf(devicePropReq0), propShadowReq)

        subscribeAsync(observable, mesSubscriber)
    }

    /**
     * The cached model wins, and the conversion of extDeviceInfo is used only when the cache has
     * none. A null serial gives a key such as "D1-".
     */
    override fun getExtInfoCache(extDeviceInfo: ExtDeviceInfo?) {
        val cacheStatus = AlarmModuleManager.instance
            .getExtDevStatusInfo("$mDeviceId-${extDeviceInfo?.serialNumber ?: ""}")
        mStatusInfo = cacheStatus ?: extDeviceInfo?.applyToExtDevStatusInfo()
        view.onGetStatus(generateStatusList())
    }

    /**
     * 获取列表
     *
     * @return 回调给view层列表
     */
    private fun generateStatusList(): List<ExternalDeviceItemInfo> {
        val statusList: MutableList<ExternalDeviceItemInfo> = mutableListOf()
        // Without a context an empty list is returned, and the header and reset button are not
        // updated.
        val context = view.currentContext ?: return statusList

        view.updateDeviceNoAndFaultNum(mStatusInfo?.deviceNo, mStatusInfo?.faultNum)
        view.updateTitleName(mStatusInfo?.name)

        // 针对隔离状态是否显示重置功能做逻辑判断
        val isolatorStatusList = mStatusInfo?.isolatorStatus ?: mutableListOf()
        // Runs even when mStatusInfo is null, since an empty status list is checked then.
        val showIsolatorStatusRefresh = IsolatorStatusEnum.isAbnormalStatus(isolatorStatusList)
        view.showIsolatorStatusRefresh(showIsolatorStatusRefresh)

        mStatusInfo?.apply {
            val itemStatusHelper = ItemStatusHelper
            itemStatusHelper.addTemperature(
                temperatureValue,
                temperatureStatus,
                statusList
            )

            // 联接状态
            val onlineStatus = OnlineStatusEnum.getOnlineStatus(onlineStatus)
            val heartbeatStatus = HeartbeatStatusEnum.getHeartbeatStatus(heartbeatStatus)
            itemStatusHelper.addConnectStatus(
                onlineStatus,
                heartbeatStatus,
                context,
                statusList
            )

            // 防拆状态
            itemStatusHelper.addAntiDismantle(
                antiDismantle,
                context,
                statusList
            )

            // 隔离状态
            itemStatusHelper.addIsolatorStatus(
                isolatorStatus,
                context,
                statusList
            )

            // 防区布撤防
            itemStatusHelper.addDeactivationAndOneTimeDeactivationMode(
                deactivationMode,
                oneTimeDeactivationMode,
                context,
                statusList
            )

            // Marks the last row of the status group, before the version, serial, bus and voltage
            // rows are added. Nothing is marked if no row was added yet.
            statusList.lastOrNull()?.bottom = true

            // 固件版本
            itemStatusHelper.addDeviceVersion(
                version,
                addedStatus,
                context,
                statusList
            )

            // 序列号
            itemStatusHelper.addSubDeviceSerial(
                serialNumber,
                context,
                statusList
            )

            // 总线端口号
            itemStatusHelper.addBusPort(busNum, context, statusList)


            // 总线输入电压
            itemStatusHelper.addBusInputVoltage(inputVoltage, context, statusList)
        }
        return statusList
    }

    /**
     * Replaces only the isolator state, and only when the refresh carries one and a status model
     * exists. The list is rebuilt in every case.
     */
    override fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo) {
        super.handleRefreshData(extDevConfigInfo)
        val isolatorStatus = extDevConfigInfo.isolatorStatus
        if (isolatorStatus != null) {
            mStatusInfo?.isolatorStatus = isolatorStatus
        }
        view.onGetStatus(generateStatusList())
    }

    /**
     * Sends the reset for the given child ids. On success the result waits a further two seconds
     * and then reports true, and an error reports false after the base handling.
     */
    override fun isolatorModuleReset(childDevIDs: List<String>) {
        val req = IsolatorModuleReseReq()
        req.childDevIDs = childDevIDs
        val observer = OtapHelper.setIsolatorModuleReset(mDeviceId, req)
            .delay(2, TimeUnit.SECONDS)
        subscribeAsync(observer, object : AXEcoSubscriber<Unit>(mView, false, deviceSerial = mDeviceId) {
            override fun onNext(data: Unit) {
                mView.isolatorModuleResetResult(true)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                mView.isolatorModuleResetResult(false)
            }
        })
    }

}

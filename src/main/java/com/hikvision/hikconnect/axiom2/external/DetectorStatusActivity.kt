/*
 * Shows the status page for one external detector or IPC zone. initPage picks the presenter, sets
 * the device image and buttons, then starts a refresh that ends in refreshStatusData and the
 * presenter's loadStatus. The presenter reports back through onGetStatus and
 * onCameraConnectedChange. Pushed alarm-host status and EventBus bypass events update the
 * presenter's currentZoneStatus. gotoSetting reads that status and the zone config, falls back to
 * extDevInfo when they are missing, and opens one of three settings screens.
 */
package com.hikvision.hikconnect.axiom2.external

import app.enums.AccessModuleTypeLookup

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import ezpm.cache2.DeviceNavigator
import ezpm.device7.AlarmHostInfo
import ezpm.device7.BooleanHolder
import ezpm.service.ServiceLocator
import org.greenrobot.eventbus.EventBus
import ezpm.devicesetup.DeviceTaskHandler
import app.health.ExternalDeviceItemInfo as ExternalDeviceItemInfo2
import app.util4.DeviceConfigCache
import app.detector.mapping.WirelessDetectorSource
import app.detector.mapping.ZoneClickListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 检测器状态页面
 *
 */
class DetectorStatusActivity : BaseExtStatusActivity(), WirelessDetectorSource {

    /**
     * Assigned only in initPage, so any member that reads it before initPage throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mPresenter: DetectorStatusPresenter

    companion object {

        const val statusCode = 0

    }

    /**
     *跳转到配置页面
     */
    override fun gotoSetting() {
        //是否在线,不需要刷新的情况下,直接从提供的设备信息判断是否在线
        val onLine = if (mPresenter.currentZoneStatus?.status != null) {
            mPresenter.currentZoneStatus?.onlineStatus
        } else {
            // The fallback treats any status other than "offline" as online, including null.
            extDevInfo.status != "offline"
        }
        //旁路状态
        val bypass = mPresenter.currentZoneStatus?.bypassed
        //连接信号状态
        val signalState = mPresenter.currentZoneStatus?.signal
        //真实连接信号状态
        val signalIntensity = mPresenter.currentZoneStatus?.realSignal
        //连接信号类型
        val signalType = mPresenter.currentZoneStatus?.signalType
        // IPC zones always go to web config with the fixed value 7 and the id only, so bypass and
        // signal values are not passed on.
        if (extDevInfo.typeEnum == ExtDevType.IPCZone) {
            DeviceNavigator.startWebConfig(
                this@DetectorStatusActivity,
                7,
                extDevInfo.id,
                fromSingleAlarm = fromSingleAlarm
            )
        } else if (DeviceConfigCache.getInstance().isRefreshing
            //是否是有线防区
            && mPresenter.currentZoneConfig?.zoneAttrib == "wired"
            && extDevInfo.detectorType?.value?.startsWith("pircam") != true
        ) {
            val accessEnum = AccessModuleTypeLookup.fromType(extDevInfo.accessModuleType)
            // The value is 4 only when the lookup finds the module type and it supports external
            // devices. It is 2 otherwise, including when the lookup returns null.
            val accessType =
                if (accessEnum?.supportExtDevice == true) 4 else 2
            DeviceNavigator.startWebConfig(
                this@DetectorStatusActivity,
                1,
                extDevInfo.id,
                onLine,
                bypass,
                accessType,
                extDevInfo.detectorType?.value,
                fromSingleAlarm
            )
        } else {
            // The fallback route passes an empty string for a missing type or model. An unknown
            // online state defaults to true here.
            DeviceTaskHandler.startZoneSettingActivity(
                this@DetectorStatusActivity,
                extDevInfo.id,
                extDevInfo.detectorType?.value ?: "",
                bypass,
                extDevInfo.model ?: "",
                signalState,
                mPresenter.currentZoneConfig,
                onLine ?: true,
                null,
                null,
                extDevInfo.cameraConnected,
                extDevInfo.accessModuleType,
                abnormal = mPresenter.currentZoneStatus?.abnormalOrNot,
                abnormalReason = mPresenter.currentZoneStatus?.abnormalReason,
                relatedAccessModuleId = extDevInfo.relatedAccessModuleID,
                realSignal = signalIntensity,
                signalType = signalType,
                singleAlarm = fromSingleAlarm
            )
        }
    }

    /**
     * Only the entry whose id matches extDevInfo.id is used, and with no match nothing changes.
     * Types other than Detector and IPCZone are ignored.
     */
    override fun onDetectorStatusChanged(alarmHostInfo: AlarmHostInfo) {
        alarmHostInfo?.let {
            it.status?.let { status ->
                if (extDevInfo.typeEnum == ExtDevType.Detector) {
                    // Detector zones are matched on Zone.id inside zoneList.
                    val findZoneInfo =
                        it.status?.zoneList?.firstOrNull { zone -> zone.Zone.id == extDevInfo.id }
                    findZoneInfo?.Zone?.let { st ->
                        mPresenter.updateStatus(st, extDevInfo.detectorType)
                    }
                } else if (extDevInfo?.typeEnum == ExtDevType.IPCZone) {
                    // IPC zones are matched on channelID and converted to a ZoneStatusResp, so the
                    // presenter handles one status shape for both types.
                    status.ipcZoneList?.let { zoneList ->
                        val ipcZoneInfo =
                            zoneList.firstOrNull { zone -> zone.channelID == extDevInfo.id }
                        if (ipcZoneInfo != null) {
                            mPresenter.updateStatus(
                                ipcZoneInfo.convertToZoneStatusResp(),
                                extDevInfo.detectorType
                            )
                        }
                    }
                }
            }
        }
    }


    override fun initPage() {
        takePhotoIv?.setOnClickListener(ZoneClickListener(this, 0))
        addCameraTv?.setOnClickListener(ZoneClickListener(this, 1))
        //实例化presenter
        mPresenter = if (DeviceConfigCache.getInstance().hasPermissionLevel()) {
            DetectorStatusV2Presenter(extDevInfo, this)
        } else {
            DetectorStatusV1Presenter(extDevInfo, this)
        }
        //设置图片
        updateDeviceImage()
        // The take-photo button is shown only for an online single or double PIR camera detector,
        // and only when appType is not 2.
        if (extDevInfo.status != "offline" && (extDevInfo.detectorType == DetectorType.PIRCAM_DETECTOR
                || extDevInfo.detectorType == DetectorType.DOUBLE_PIRCAM_DETECTOR) &&
            ServiceLocator.getService(Axiom2Service::class.java).appType != 2
        ) {
            takePhotoIv?.visibility = View.VISIBLE
        }
        //默认值先采用提供的设备信息
        val statusResp = ZoneStatusResp();
        statusResp.id = extDevInfo.id
        statusResp.name = extDevInfo.name
        statusResp.model = extDevInfo.model
        statusResp.bypassed = extDevInfo.bypass
        statusResp.temperature = extDevInfo.temperature
        statusResp.signal = extDevInfo.signal
        statusResp.realSignal = extDevInfo.realSignal
        statusResp.signalType = extDevInfo.signalType
        statusResp.chargeValue = extDevInfo.chargeValue
        statusResp.charge = extDevInfo.charge
        statusResp.powerSupplySource = extDevInfo.powerSupplySource
        statusResp.batteryType = extDevInfo.batteryType
        statusResp.status = extDevInfo.status
        statusResp.tamperEvident = extDevInfo.tamperEvident
        statusResp.pollingOptionEnable = extDevInfo.pollingOptionEnable
        setRefreshing()
    }

    /**
     * A null camera state or a null detector type leaves the page untouched. Otherwise
     * cameraConnected is stored and both buttons are hidden first. On an offline device they stay
     * hidden and the image is not changed.
     */
    fun onCameraConnectedChange(testCameraState: Boolean?, detectorType: DetectorType?) {
        if (testCameraState != null) {
            detectorType?.let {
                extDevInfo.cameraConnected = testCameraState
                takePhotoIv?.visibility = View.GONE
                addCameraTv?.visibility = View.GONE
                if (extDevInfo.status != "offline") {
                    // With a camera connected, take-photo appears unless appType is 2. Without
                    // one, add-camera appears only for the outdoor type.
                    if (testCameraState) {
                        //显示拍照
                        if (ServiceLocator.getService(Axiom2Service::class.java)
                                .appType != 2
                        ) {
                            takePhotoIv?.visibility = View.VISIBLE
                            addCameraTv?.visibility = View.GONE
                        }

                    } else {
                        //室外带摄像机，显示添加摄像机
                        if ((DeviceConfigCache.getInstance().remotePermission?.let { permission ->
                                permission.parameterConfig ?: false
                            } ?: true)
                            && it == DetectorType.WIRELESS_OUTDOOR_DETECTOR
                        ) {
                            addCameraTv?.visibility = View.VISIBLE
                            takePhotoIv?.visibility = View.GONE
                        }
                    }
                    // Only the 180 panoramic and outdoor types switch images here. A model not
                    // found in ExtDeviceModelEnum sets resource 0.
                    when (it) {
                        DetectorType.WIRELESS_180_PANORAMIC_DETECTOR -> {
                            if (testCameraState) {
                                deviceImageIv?.setImageResource(R.drawable.ax2_180_pircam_lg_img)
                            } else {
                                val enum = ExtDeviceModelEnum.findByModel(extDevInfo.model)
                                deviceImageIv?.setImageResource(enum?.largeImg ?: 0)
                            }
                        }

                        DetectorType.WIRELESS_OUTDOOR_DETECTOR -> {
                            if (testCameraState) {
                                deviceImageIv?.setImageResource(R.drawable.axiom2_device_list_outdoor_camera_lg)
                            } else {
                                val enum = ExtDeviceModelEnum.findByModel(extDevInfo.model)
                                deviceImageIv?.setImageResource(enum?.largeImg ?: 0)
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求设备状态成功回调
     */
    fun onGetStatus(statusList: List<ExternalDeviceItemInfo2>) {
        // The list is replaced as a whole. The image is re-evaluated afterwards because the
        // presenter's zone config, wired or not, may have changed with this load.
        this.mStatusList.clear()
        this.mStatusList.addAll(statusList)
        mAdapter.notifyDataSetChanged()
        onRefreshComplete()
        updateDeviceImage()
    }

    override fun onDetectorTypeChange() {
        updateDeviceImage()
    }

    /**
     * 监听设备旁路状态的改变
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshBypass(deviceConfigHolder: BooleanHolder) {
        // A null value is ignored.
        deviceConfigHolder.value?.let {
            //修改状态
            extDevInfo.bypass = it
            deviceStatusHolder.visible = it
            mPresenter.currentZoneStatus?.bypassed = it
            EventBus.getDefault().post(deviceStatusHolder)
            //修改列表
            val exItem =
                mStatusList.firstOrNull { item -> item.nameResId == R.string.ax2_status_label_bypassed }
            exItem?.apply {
                statusDesc =
                    getString(if (it) R.string.ax2_yes else R.string.detector_status_no)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun refreshStatusData() {
        // The external device id is used as the zone ID.
        mPresenter.loadStatus(extDevInfo.id)
    }


    /**
     * Any config whose zoneAttrib is not "wired" takes the first branch, including a null config.
     * For example, before any status has loaded a wired zone still shows its wireless image.
     */
    fun updateDeviceImage() {
        val enum = ExtDeviceModelEnum.findByModel(extDevInfo.model)
        if (mPresenter.currentZoneConfig?.zoneAttrib != "wired") {
            // The image falls back in order: model image, then detector type image, then the
            // device-type big image.
            deviceImageIv?.setImageResource(enum?.largeImg ?: (extDevInfo.detectorType?.imgId
                ?: extDevInfo.typeEnum.bigImgResId))
            // An outdoor detector with a connected camera always ends with the camera image,
            // overriding the choice above.
            if (extDevInfo.detectorType == DetectorType.WIRELESS_OUTDOOR_DETECTOR
                && extDevInfo.cameraConnected == true
            ) {
                //室外带摄像机，显示摄像机图片
                deviceImageIv?.setImageResource(R.drawable.axiom2_device_list_outdoor_camera_lg)
            }
        } else {
            // Wired zones use the model image, then wiredBigResId, and otherwise resource 0.
            deviceImageIv?.setImageResource(enum?.largeImg ?: (extDevInfo.detectorType?.wiredBigResId
                ?: 0))
        }
    }
}

package ezpm.alarm

import app.log.Logger2
import com.hikvision.hikconnect.axiom2.http.bean.RacmCap
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.ChannelBean
import hik.common.os.axalarmmodule.api.model.HCCameraInfo
import kotlin.jvm.internal.Ref

/**
 * The mapping step of one of AlarmModuleServiceImpl's two channel queries, timed from timeRef.
 * The constructor overload fixes the variant. Model-first maps the device's channel list
 * (getChannelList, variant 0); ref-first maps the RACM capability (getIPCCap, variant 1).
 */
class TimedCallback : Function1<Any?, Any?> {
    val variant: Int
    val deviceModel: SiteDeviceModel
    val timeRef: Ref.LongRef

    constructor(deviceModel: SiteDeviceModel, timeRef: Ref.LongRef) {
        this.variant = 0
        this.deviceModel = deviceModel
        this.timeRef = timeRef
    }

    constructor(timeRef: Ref.LongRef, deviceModel: SiteDeviceModel) {
        this.variant = 1
        this.timeRef = timeRef
        this.deviceModel = deviceModel
    }

    override fun invoke(p1: Any?): Any? {
        // A p1 of the wrong type throws ClassCastException before anything is mapped.
        return when (this.variant) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<ChannelBean>
                val cameraList = ArrayList<HCCameraInfo>()
                for (bean in list) {
                    // Status 2 marks a channel online, and only an online channel with a non-empty
                    // name keeps that name. Every other channel is named like "Camera 3@ABC".
                    val name = if (bean.status == 2 && !bean.name.isNullOrEmpty()) {
                        bean.name
                    } else {
                        "Camera ${bean.channelNo}@${deviceModel.deviceSerial}"
                    }
                    cameraList.add(HCCameraInfo(deviceModel.deviceSerial, bean.channelNo, name, false, bean.status == 2))
                }
                Logger2.debug(TAG, "结束getChannelList onErrorReturn" + (System.currentTimeMillis() - timeRef.element))
                cameraList
            }
            else -> {
                val racmCap = p1 as RacmCap
                val inputProxyNums = racmCap.inputProxyNums
                val channelList = ArrayList<HCCameraInfo>()
                // Channels run from 1 to inputProxyNums inclusive; a null count gives no channel.
                if (inputProxyNums != null) {
                    for (channelNo in 1..inputProxyNums) {
                        channelList.add(
                            HCCameraInfo(
                                deviceModel.deviceSerial,
                                channelNo,
                                "camera $channelNo@${deviceModel.deviceSerial}",
                                DeviceTypeUtils.isAlarmHostCategory(deviceModel.deviceCategory)
                            )
                        )
                    }
                }
                Logger2.debug(TAG, "结束getIPCCap" + (System.currentTimeMillis() - timeRef.element))
                channelList
            }
        }
    }

    private companion object {
        /** The log tag of AlarmModuleServiceImpl, whose queries these steps belong to. */
        const val TAG = "AlarmModuleServiceImpl"
    }
}

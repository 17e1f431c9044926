package app.device.server

import ezpm.oblatix.SubDeviceConsumer
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.ezvizapi.OBLATIXDeviceSubBean
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.io.IOException
import java.io.Serializable
import java.util.function.Consumer

/**
 * Each secondary constructor fixes the action code. The primary constructor is private, so payload
 * and argument always match the casts in their accept branch.
 */
class DeviceActionConsumer private constructor(
    private val action: Int,
    private val owner: Any,
    private val identifier: String?,
    private val payload: Any?,
    private val argument: Serializable?
) : Consumer<Any?> {

    constructor(service: DeviceServer, identifier: String?, devices: ArrayList<Any?>?, deviceSerial: String?) :
        this(0, service, identifier, devices, deviceSerial)

    constructor(activity: DeviceDetailActivity, device: SiteDeviceModel?, sadpDevice: SADPDeviceModel?, identifier: String?) :
        this(2, activity, identifier, sadpDevice, device)

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        when (action) {
            0 -> {
                val service = owner as DeviceServer
                val list = payload as ArrayList<Any?>
                val deviceSerial = argument as String?
                val bean = value as OBLATIXDeviceSubBean
                try {
                    // A null or empty lookup adds nothing, and an IOException leaves the list
                    // unchanged. Existing entries are still passed to SubDeviceConsumer either
                    // way.
                    // DeviceServer builds this consumer in getOblatixDeviceSubList; the per-device lookup is its getOblatixCameraList.
                    val devices = DeviceServer.getOblatixCameraList(identifier!!, bean.deviceSerial)
                    if (devices != null && !devices.isEmpty()) {
                        list.addAll(devices)
                    }
                } catch (e: IOException) {
                    // A failed query leaves the list as it is
                }
                list.forEach(SubDeviceConsumer(service, identifier, bean, deviceSerial))
            }
            // Action 1 (a register step with its RegisterTask constructor) was written against another version of DeviceConfigPresenter (onPasswordEmpty / findSadpDevice / registerDevice); nothing builds it.
            else -> {
                val activity = owner as DeviceDetailActivity
                // device must be non-null, while sadpDevice may be null.
                val device = argument as SiteDeviceModel
                val sadpDevice = payload as SADPDeviceModel?
                val result = value as Map<*, *>
                val password = result["password"] as String?
                activity.deviceOperator.clickRemoteConfig(activity, device, sadpDevice, "admin", password, identifier)
            }
        }
    }
}

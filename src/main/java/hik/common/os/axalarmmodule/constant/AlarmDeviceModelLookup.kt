package hik.common.os.axalarmmodule.constant

import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel

/**
 * Host model lookup over the host model table (AX2DeviceModel). The first entry whose models hold
 * model, or whose customModels hold customModel, wins. With no match, alarmDeviceType picks the
 * default: 1 ECO, 2 PRO, 3 hybrid PRO, anything else PRO.
 */
fun AX2DeviceModel.Companion.getDeviceModel(model: String, alarmDeviceType: Int, customModel: String?): AX2DeviceModel {
    return AX2DeviceModel.values().find { entry ->
        entry.models?.contains(model) == true ||
            (customModel != null && entry.customModels?.contains(customModel) == true)
    } ?: when (alarmDeviceType) {
        1 -> AX2DeviceModel.AX_ECO_NORMAL
        2 -> AX2DeviceModel.AX_PRO_NORMAL
        3 -> AX2DeviceModel.AX_HYBRID_PRO_NORMAL
        else -> AX2DeviceModel.AX_PRO_NORMAL
    }
}

/*
 * Copies card-add and remote-control-add support onto external device records in place. apply
 * walks a device list, and applyToDevice picks a helper by device type. Each helper matches a
 * support entry by model, then by version or by first entry. Devices of other types are left
 * untouched.
 */
package hik.common.os.axalarmmodule.main.domain.handler

import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.http.resp.ExtensionSupportResp
import hik.common.os.axalarmmodule.http.resp.KeypadSupportResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

object SubDeviceSupportInfoApplier {
    private fun applyExtensionModuleSupportInfo(
        device: ExtDeviceInfo,
        extensionSupportList: List<ExtensionSupportResp>,
    ) {
        // When no entry has the same model, the device's support flags keep their current values.
        val respByModel = extensionSupportList.firstOrNull { device.model == it.model } ?: return
        // The flag is compared to true, so a null flag takes the version-free branch. When the
        // flag is enabled, a device at version V takes the info entry whose version equals V, and
        // with no such entry nothing changes.
        if (respByModel.isVersionEnabled == true) {
            val respByVersion = respByModel.info?.firstOrNull { it.version == device.version }
            if (respByVersion != null) {
                device.supportAddCard = respByVersion.isSptAddCard
                device.supportAddRemoteCtrl = respByVersion.isSptAddRemote
            }
        } else {
            // Without version matching, only the first info entry counts, and an empty or null
            // info list changes nothing.
            val singleInfo = respByModel.info?.firstOrNull()
            if (singleInfo != null) {
                device.supportAddCard = singleInfo.isSptAddCard
                device.supportAddRemoteCtrl = singleInfo.isSptAddRemote
            }
        }
    }

    private fun applyKeypadSupportInfo(
        device: ExtDeviceInfo,
        keypadSupportList: List<KeypadSupportResp>,
    ) {
        // Keypads follow the same lookup as extension modules, by model and then by version or
        // first entry, but against the keypad support list.
        val respByModel = keypadSupportList.firstOrNull { device.model == it.model } ?: return
        if (respByModel.isVersionEnabled == true) {
            val respByVersion = respByModel.info?.firstOrNull { it.version == device.version }
            if (respByVersion != null) {
                device.supportAddCard = respByVersion.isSptAddCard
                device.supportAddRemoteCtrl = respByVersion.isSptAddRemote
            }
        } else {
            val singleInfo = respByModel.info?.firstOrNull()
            if (singleInfo != null) {
                device.supportAddCard = singleInfo.isSptAddCard
                device.supportAddRemoteCtrl = singleInfo.isSptAddRemote
            }
        }
    }

    fun apply(
        deviceList: List<ExtDeviceInfo>,
        keypadSupportList: List<KeypadSupportResp>,
        extensionSupportList: List<ExtensionSupportResp>,
    ) {
        deviceList.forEach { device ->
            applyToDevice(device, keypadSupportList, extensionSupportList)
        }
    }

    fun applyToDevice(
        device: ExtDeviceInfo,
        keypadSupportList: List<KeypadSupportResp>,
        extensionSupportList: List<ExtensionSupportResp>,
    ) {
        when (device.devType) {
            ExtDevType.KeyPad -> applyKeypadSupportInfo(device, keypadSupportList)
            ExtDevType.ExtensionModule -> applyExtensionModuleSupportInfo(device, extensionSupportList)
            else -> Unit
        }
    }
}

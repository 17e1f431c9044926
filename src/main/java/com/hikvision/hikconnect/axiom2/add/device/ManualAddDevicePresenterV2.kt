/*
 * Builds the model picker for manually adding an extension device to an alarm host, taking each
 * category's model list from the cached AlarmHostCap capability object. populateModelOptions and
 * checkTypeCapability both switch on the same eight category strings and read the matching
 * securityCPCap list. The first refills the inherited typeOptions and shows the picker, and the
 * second only toggles the sub-type row. Each raw model string goes through parseModelInfo, which
 * pairs it with a display name and, when switchBandEnable is set, drops models outside the host's
 * frequency band.
 */
package com.hikvision.hikconnect.axiom2.add.device

import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.constant.FrequencyBandEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import app.util4.DeviceConfigCache
import app.model.DeviceCapStore
import ezpm.dialog9.NamedValue

class ManualAddDevicePresenterV2(view: ManualAddDeviceActivity, context: ManualAddDeviceActivity) : ManualAddDevicePresenter(view, context) {

    /**
     * Looked up once, at construction, by class name. When no AlarmHostCap is stored it is null,
     * so every category gives an empty list and hasCap stays false.
     */
    private val deviceCap =
        DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
    private val switchBandEnable = DeviceConfigCache.getInstance().isRefreshing
    // The host's communication band, as the status page stores it (the cache's extraInfo slot).
    private val regionBandStatus = DeviceConfigCache.getInstance().extraInfo
    /**
     * Filled by the first parseModelInfo call. If no FrequencyBandEnum status equals
     * regionBandStatus, it stays null, the search runs again on every call, and no band filtering
     * applies.
     */
    private var regionBandEnum: FrequencyBandEnum? = null

    /**
     * Each known category clears typeOptions before refilling it, so entries from an earlier
     * category do not linger. An unknown type skips the clear, and the picker shows whatever the
     * last call left. Models that parseModelInfo rejects are left out, so a category whose models
     * all fall outside the band shows an empty picker.
     */
    override fun populateModelOptions(type: String) {
        when (type) {
            "KeyPad" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.keypadModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
            "RemoteControl" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.remoteCtrlModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
            "CardReader" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.cardReaderModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
            "Repeater" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.repeaterModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
            "OutputModule" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.outputModuleModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
            "Transmitter" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.transmitterModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
            "Siren" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.sirenModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
            "Detector" -> {
                this@ManualAddDevicePresenterV2.typeOptions.clear()
                deviceCap?.securityCPCap?.detectorModel?.opt?.forEach {
                    val nameValue = it.parseModelInfo()
                    if (nameValue != null) this@ManualAddDevicePresenterV2.typeOptions.add(nameValue)
                }
            }
        }
        activity.showPicker(this@ManualAddDevicePresenterV2.typeOptions)
    }

    /**
     * hasCap becomes true only when the category's model list exists and has at least one entry. A
     * missing capability object or list leaves it false and hides the sub-type row. An unknown
     * type returns without changing visibility.
     */
    override fun checkTypeCapability(type: String) {
        var hasCap = false
        when (type) {
            "KeyPad" -> deviceCap?.securityCPCap?.keypadModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            "RemoteControl" -> deviceCap?.securityCPCap?.remoteCtrlModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            "CardReader" -> deviceCap?.securityCPCap?.cardReaderModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            "Repeater" -> deviceCap?.securityCPCap?.repeaterModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            "OutputModule" -> deviceCap?.securityCPCap?.outputModuleModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            "Transmitter" -> deviceCap?.securityCPCap?.transmitterModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            "Siren" -> deviceCap?.securityCPCap?.sirenModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            "Detector" -> deviceCap?.securityCPCap?.detectorModel?.opt?.let {
                hasCap = it.isNotEmpty()
            }
            else -> return
        }
        activity.setSubTypeVisible(hasCap)
    }

    /**
     * Returns the display name paired with the raw model string, or null to drop the model. A
     * model with no ExtDeviceModelEnum match keeps the raw string as its display name, except
     * under 433 or 868 MHz filtering, where it is dropped.
     */
    private fun String.parseModelInfo(): NamedValue? {
        val deviceType: ExtDeviceModelEnum? = ExtDeviceModelEnum.findByModel(this)
        if (regionBandEnum == null) {
            regionBandEnum = FrequencyBandEnum.values().firstOrNull {
                it.status == regionBandStatus
            }
        }
        if (switchBandEnable) {
            // Only models matching the region's frequency band are offered
            when (regionBandEnum) {
                // The 433 MHz band keeps only known models whose model contains "-WB" (the 433
                // MHz models); unknown models are dropped.
                FrequencyBandEnum.MHZ433 -> {
                    // For example, under MHZ433 a known model containing "-WE" fails this test,
                    // falls out of the when and returns null.
                    if (deviceType?.model?.contains("-WB") == true) {
                        return NamedValue(
                            deviceType.getDisplayModel(isDisplayModelEnabled()),
                            this
                        )
                    }
                }

                // The 868 MHz band keeps only known models whose model contains "-WE".
                FrequencyBandEnum.MHZ868 -> {
                    if (deviceType?.model?.contains("-WE") == true) {
                        return NamedValue(
                            deviceType.getDisplayModel(isDisplayModelEnabled()),
                            this
                        )
                    }
                }
                else -> return NamedValue(
                    deviceType?.getDisplayModel(isDisplayModelEnabled()) ?: this,
                    this
                )
            }
            // Reached only for 433 or 868 MHz when the model does not fit the band.
            return null
        }

        // With band switching off, every model is kept whatever the band.
        return NamedValue(
            deviceType?.getDisplayModel(isDisplayModelEnabled()) ?: this,
            this
        )
    }
}

/*
 * Ties each supported wireless peripheral model to its extension device type and to the resources
 * the add and registration screens show: list and detail images, tips, add and factory counts,
 * factory reset details and a user guide address. Each model appears as a WE and a WB variant that
 * repeat most values. Lookups scan entries in declaration order and return the first match, either
 * by model text, code string, custom model or scan list, or by extension type. A display helper
 * picks between the standard and the custom model name.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * @Description 枚举对应设备型号和扩展设备类型
 */
enum class ExtDeviceModelEnum(val model:String,
                               val modelStr:String,
                               val modeInt:Int,
                               val type:ExtDevType,
                               val smallImg:Int,
                               val largeImg:Int,
                               val addImg:Int = 0,
                               val refactoryImg:Int = 0,
                               val addTip:Int = 0,
                               val factoryTip:Int = 0,
                               val addNum:String = "",
                               val factoryTime:String = "",
                               val factoryNum:String = "",
                               val userGuide:String? = null,
                               val customModel:String? = null,
                               val supportScanModels:Array<String>? = null,
                               val supportFactory:Boolean = false,
                               val registerIntroduce:Int) {

    /**
     * The WE and WB entries of a model share modelStr and modeInt, e.g. "0x0004B" and 75 both here
     * and in DS_PD111_10F_WB, so a lookup by that code string stops at this WE entry because it is
     * declared first.
     */
    DS_PD111_10F_WE(
        "DS-PD111-10F-WE", "0x0004B", 75, ExtDevType.Detector,
        R.drawable.pir_detector_list_axalarm, R.drawable.pir_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/50b6f4f8",
        registerIntroduce = R.string.ax_alarm_register_ext_device,
    ),
    DS_PD121_WE(
        "DS-PD121-WE", "0x00041", 65, ExtDevType.Detector,
        R.drawable.door_detector_list_axalarm, R.drawable.door_detector_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/1175f9e8",
        registerIntroduce = R.string.ax_alarm_register_ext_device
    ),
    DS_PS110_WE(
        "DS-PS110-WE", "0x00017", 23, ExtDevType.Siren,
        R.drawable.sounder_internal_list_axalarm, R.drawable.sounder_internal_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/49ea5304",
        registerIntroduce = R.string.ax_alarm_register_ext_device
    ),
    /**
     * Only the two DS-PS1-E entries set supportFactory, refactoryImg, factoryTip, factoryTime and
     * factoryNum, and every other entry keeps their defaults of false, 0 and empty strings. Unlike
     * the other pairs, this one's code string differs from its WB twin's ("0x7D011", 512017), so a
     * code lookup tells them apart.
     */
    DS_PS1_E_WE(
        "DS-PS1-E-WE", "0x7D001", 512001, ExtDevType.Siren,
        R.drawable.sounder_out_list_axalarm, R.drawable.sounder_out_detail_lg_axalarm, refactoryImg = R.drawable.axiom2_siren_outside, addTip = R.string.ax_alarm_add_power_on_tip, factoryTip = R.string.ax_alarm_add_by_power_on_tip_format,
        addNum = "7",factoryTime = "8-15",factoryNum = "3",
        userGuide = "https://info.vendor.example/analysisQR/showQR/36092a3a",
        supportFactory = true,
        registerIntroduce = R.string.ax_alarm_register_open_power,
    ),
    DS_PC111_WE(
        "DS-PC111-WE", "0x00015", 21, ExtDevType.KeyPad,
        R.drawable.keypad_list_axalarm, R.drawable.keypad_detail_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/b2c4dfa5",
        registerIntroduce = R.string.ax_alarm_register_ext_device
    ),
    /**
     * Keyfob entries take the keyfob registration text instead of the extension device text that
     * most other entries use.
     */
    DS_PC120_WE(
        "DS-PC120-WE", "0x0001B", 27, ExtDevType.RemoteControl,
        R.drawable.keyforb_list_axalarm, R.drawable.keyforb_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/11128fb1",
        registerIntroduce = R.string.ax_alarm_register_keyfob_format
    ),
    DS_PD111_10F_WB(
        "DS-PD111-10F-WB", "0x0004B", 75, ExtDevType.Detector,
        R.drawable.pir_detector_list_axalarm, R.drawable.pir_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/50b6f4f8",
        registerIntroduce = R.string.ax_alarm_register_ext_device
    ),
    DS_PD121_WB(
        "DS-PD121-WB", "0x00041", 65, ExtDevType.Detector,
        R.drawable.door_detector_list_axalarm, R.drawable.door_detector_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/1175f9e8",
        registerIntroduce = R.string.ax_alarm_register_ext_device
    ),
    DS_PS110_WB(
        "DS-PS110-WB", "0x00017", 23, ExtDevType.Siren,
        R.drawable.sounder_internal_list_axalarm, R.drawable.sounder_internal_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/49ea5304",
        registerIntroduce = R.string.ax_alarm_register_ext_device
    ),
    DS_PS1_E_WB(
        "DS-PS1-E-WB", "0x7D011", 512017, ExtDevType.Siren,
        R.drawable.sounder_out_list_axalarm, R.drawable.sounder_out_detail_lg_axalarm, refactoryImg = R.drawable.axiom2_siren_outside, addTip = R.string.ax_alarm_add_power_on_tip, factoryTip = R.string.ax_alarm_add_by_power_on_tip_format,
        addNum = "7",factoryTime = "8-15",factoryNum = "3",
        userGuide = "https://info.vendor.example/analysisQR/showQR/36092a3a",
        supportFactory = true,
        registerIntroduce = R.string.ax_alarm_register_open_power,
    ),
    DS_PC111_WB(
        "DS-PC111-WB", "0x00015", 21, ExtDevType.KeyPad,
        R.drawable.keypad_list_axalarm, R.drawable.keypad_detail_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/b2c4dfa5",
        registerIntroduce = R.string.ax_alarm_register_ext_device
    ),
    DS_PC120_WB(
        "DS-PC120-WB", "0x0001B", 27, ExtDevType.RemoteControl,
        R.drawable.keyforb_list_axalarm, R.drawable.keyforb_detail_lg_axalarm, addTip = R.string.ax_alarm_device_add_tip,
        addNum = "7",
        userGuide = "https://info.vendor.example/analysisQR/showQR/11128fb1",
        registerIntroduce = R.string.ax_alarm_register_keyfob_format
    );

    /**
     * 获取设备model显示字符串
     * @param isCustomDevice 是否是包板设备，包板设备显示定制型号
     */
    fun getDisplayModel(isCustomDevice: Boolean): String {
        // No entry here sets customModel, so with the declared entries this returns model, e.g.
        // "DS-PC111-WE", whatever the flag.
        return if (isCustomDevice && customModel != null) customModel else this.model
    }

    companion object {
        /**
         * Each entry is tested against modelStr, model, customModel and its scan list, and the
         * first matching entry wins; a null or unknown model matches nothing and returns null.
         * With no scan lists or custom models declared, "DS-PD121-WB" finds DS_PD121_WB by model,
         * while "0x00041" finds DS_PD121_WE.
         */
        fun getDeviceModel(model: String?): ExtDeviceModelEnum? {
            values().forEach {
                val supportScan = model != null && it.supportScanModels?.contains(model) == true
                if (it.modelStr == model || it.model == model || (it.customModel != null && model == it.customModel) || supportScan) {
                    return it
                }
            }
            return null
        }

        /**
         * Returns the first declared entry of the type, so Detector gives DS_PD111_10F_WE and
         * Siren gives DS_PS110_WE; types with no model here, such as Relay or IPC, and a null type
         * return null.
         */
        fun getDeviceModel(extDevType: ExtDevType?): ExtDeviceModelEnum? {
            values().forEach {
                if (it.type == extDevType) {
                    return it
                }
            }
            return null
        }
    }
}

package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class WizardTypeEnum(val type:Int, val tag:String, val titleRes:Int) {
    /**
     * 信号检测
     */
    WIZARD_SIGNAL(1, "signal", R.string.ax_alarm_signal_test),

    /**
     * 语音测试
     */
    WIZARD_VOLUME(2, "volume", R.string.ax_alarm_voice_test),

    /**
     * 安装检测——主控
     */
    WIZARD_INSTRUCTION(3, "instruction", R.string.ax_alarm_install_test),

    /**
     * 安装检测——子设备
     */
    WIZARD_DEVICE(4, "device", R.string.ax_alarm_device_test),

    /**
     * 关联子系统
     */
    WIZARD_SUB_SYS(5, "subSys", R.string.ax_alarm_link_subsytem),

    /**
     * 安装检测——子设备（支持多种检测模式，WizardDeviceTestMultiFragmentDialog）
     */
    WIZARD_DEVICE_MULTI(6, "deviceMulti", R.string.ax_alarm_device_test),

    /**
     * 找我模式
     */
    WIZARD_FIND_ME(7, "findMe", R.string.ax_alarm_device_findme_test),

    /**
     * 安装检测——主机
     */
    HOST_INSTRUCTION(8, "hostInstruction", R.string.ax_alarm_host_install_title);


    companion object {
        /**
         * 获取类型
         *
         * @param type 类型
         * @return 对应的向导类型，未找到时为 null
         */
        fun getWizardType(type:Int): WizardTypeEnum? {
            // Lookup matches on type instead of ordinal; if two entries ever share a code, the
            // first declared wins.
            WizardTypeEnum.values().forEach {
                if (type == it.type) {
                    return it
                }
            }
            // Any unlisted code, such as 0, yields null, so callers must handle it.
            return null
        }
    }
}

/*
 * Describes, for each wireless extension model, the three LED states shown during a
 * signal-strength test, from strong (green) to weak (red). Each state pairs its animation drawable
 * with its hint text. Each entry covers two hardware variants of one model. getExtSignalModel
 * turns a device's model into the entry whose images and strings a screen should show. The outdoor
 * sounder entry DS_PS1_E differs from the rest: its middle state is a green-and-red flash with its
 * own hint string, not orange.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * 扩展模块的信号强度测试，灯光显示的颜色与提示语
 */
enum class ExtSignalTestEnum(val models: List<ExtDeviceModelEnum>,
                             val greenImgResId: Int,
                             val orangeImgResId: Int,
                             val redImgResId: Int,
                             val recommendInstallStrId: Int,
                             val canInstallStrId: Int,
                             val notInstallStrId: Int) {

    /*=====PIR模块 绿灯、橙灯、红灯闪烁=====*/
    DS_PD111_10F(
            arrayListOf(ExtDeviceModelEnum.DS_PD111_10F_WE, ExtDeviceModelEnum.DS_PD111_10F_WB),
            R.drawable.axeco_pir_green_light_flashing,
            R.drawable.axeco_pir_orange_light_flashing,
            R.drawable.axeco_pir_red_light_flashing,
            R.string.ax_alarm_flicker_green,
            R.string.ax_alarm_flicker_orange,
            R.string.ax_alarm_flicker_red),

    /*=====MC模块 绿灯、橙灯、红灯闪烁=====*/
    DS_PD121(
            arrayListOf(ExtDeviceModelEnum.DS_PD121_WE, ExtDeviceModelEnum.DS_PD121_WB),
            R.drawable.axeco_mc_green_light_flashing,
            R.drawable.axeco_mc_orange_light_flashing,
            R.drawable.axeco_mc_red_light_flashing,
            R.string.ax_alarm_flicker_green,
            R.string.ax_alarm_flicker_orange,
            R.string.ax_alarm_flicker_red),

    /*=====内报警 绿灯、橙灯、红灯闪烁=====*/
    DS_PS110(
            arrayListOf(ExtDeviceModelEnum.DS_PS110_WE, ExtDeviceModelEnum.DS_PS110_WB),
            R.drawable.axeco_sounder_in_green_light_flashing,
            R.drawable.axeco_sounder_in_orange_light_flashing,
            R.drawable.axeco_sounder_in_red_light_flashing,
            R.string.ax_alarm_flicker_green,
            R.string.ax_alarm_flicker_orange,
            R.string.ax_alarm_flicker_red),

    /*=====外报警 绿灯、绿红灯、红灯闪烁=====*/
    DS_PS1_E(
            arrayListOf(ExtDeviceModelEnum.DS_PS1_E_WE, ExtDeviceModelEnum.DS_PS1_E_WB),
            R.drawable.axeco_sounder_out_green_light_flashing,
            R.drawable.axeco_sounder_out_green_red_light_flashing,
            R.drawable.axeco_sounder_out_red_light_flashing,
            R.string.ax_alarm_flicker_green,
            R.string.ax_alarm_flicker_green_and_red,
            R.string.ax_alarm_flicker_red),

    /*=====无线键盘 绿灯、橙灯、红灯闪烁=====*/
    DS_PC111(
            arrayListOf(ExtDeviceModelEnum.DS_PC111_WE, ExtDeviceModelEnum.DS_PC111_WB),
            R.drawable.axeco_keypad_green_light_flashing,
            R.drawable.axeco_keypad_orange_light_flashing,
            R.drawable.axeco_keypad_red_light_flashing,
            R.string.ax_alarm_flicker_green,
            R.string.ax_alarm_flicker_orange,
            R.string.ax_alarm_flicker_red),

    /*=====遥控钥匙 绿灯、橙灯、红灯闪烁=====*/
    DS_PC120(
            arrayListOf(ExtDeviceModelEnum.DS_PC120_WE, ExtDeviceModelEnum.DS_PC120_WB),
            R.drawable.axeco_keyfob_green_light_flashing,
            R.drawable.axeco_keyfob_orange_light_flashing,
            R.drawable.axeco_keyfob_red_light_flashing,
            R.string.ax_alarm_flicker_green,
            R.string.ax_alarm_flicker_orange,
            R.string.ax_alarm_flicker_red);

    /**
     * Only a lookup lives here; the entries hold no mutable state, so calls need no particular
     * order.
     */
    companion object {
        /**
         * 获取扩展模块型号对应的测试方式
         */
        fun getExtSignalModel(model: ExtDeviceModelEnum?): ExtSignalTestEnum? {
            // Scans entries in declaration order and stops at the first match. No model appears in
            // two entries' lists, so the result does not depend on that order.
            values().forEach {
                // A null model matches nothing, because every list holds only non-null models.
                if (it.models.contains(model)) {
                    // A return inside the inline forEach ends the whole method, not just this
                    // iteration; e.g. DS_PC120_WB is found only at the last entry, DS_PC120.
                    return it
                }
            }
            // Reached for null or for any model outside the lists, so callers must be ready for
            // null.
            return null
        }
    }
}

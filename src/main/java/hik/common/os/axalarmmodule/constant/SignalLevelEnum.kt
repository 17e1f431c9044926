package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 * 定义信号强度等级枚举
 */
enum class SignalLevelEnum(
    val resId: Int
) {

    NONE(R.drawable.axeco_list_signal_disconnect),
    LEVEL_1(R.drawable.axeco_list_signal_strength_1),
    LEVEL_2(R.drawable.axeco_list_signal_strength_2),
    LEVEL_3(R.drawable.axeco_list_signal_strength_3),
    LEVEL_4(R.drawable.axeco_list_signal_strength_4),
    LEVEL_5(R.drawable.axeco_list_signal_strength_full);

    companion object {

        /**
         * 根据信号强度等级转换为图标
         */
        fun getSignalLevel(signalLevel: Int) = when (signalLevel) {
            // Levels 0 to 5 map one to one. Negative values map to the disconnected icon; values
            // above 5 fall back to the full-strength icon.
            in Int.MIN_VALUE..0 -> NONE
            1 -> LEVEL_1
            2 -> LEVEL_2
            3 -> LEVEL_3
            4 -> LEVEL_4
            5 -> LEVEL_5
            else -> LEVEL_5
        }
    }
}

/*
 * Picks the signal-bar drawable matching a mobile signal reading.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class MobileLevel(val resId: Int) {

    LEVEL_0(R.drawable.ic_info_signal_0_axalarm),
    LEVEL_1(R.drawable.ic_info_signal_1_axalarm),
    LEVEL_2(R.drawable.ic_info_signal_2_axalarm),
    LEVEL_3(R.drawable.ic_info_signal_3_axalarm),
    LEVEL_4(R.drawable.ic_info_signal_4_axalarm),
    LEVEL_5(R.drawable.ic_info_signal_5_axalarm);

    companion object {
        fun getLevel(mobileSignal: Int?): MobileLevel {
            return when (mobileSignal) {
                // Null, zero and negative readings all give LEVEL_0.
                null -> LEVEL_0
                5 -> LEVEL_5
                4 -> LEVEL_4
                in 3..Int.MAX_VALUE -> LEVEL_3
                2 -> LEVEL_2
                1 -> LEVEL_1
                else -> LEVEL_0
            }
        }
    }
}

/*
 * Lists the playback speeds, each pairing a label with a signed speed value. A value of 0 is
 * normal rate, positive values speed up by that factor and negative values slow down by it, so -4
 * is shown as 1/4X. The companion builds label lists for pickers and turns incoming numbers into
 * entries: getSpeed reads the SDK's codes 1 to 7, and getSpeed2 reads the signed speed values
 * themselves. Both fall back to RATE_0 for any unrecognised number, so they never return null.
 */
package hik.common.os.videoplayer.view.speed.controller

import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.constant.OSVPConstant

enum class OSVPPlaySpeed(var text: String, var speed: Int) {

    RATE_1_8("1/8X", -8),

    RATE_1_4("1/4X", -4),

    RATE_1_2("1/2X", -2),

    RATE_0("1X", 0),

    RATE_2("2X", 2),

    RATE_4("4X", 4),

    RATE_8("8X", 8);

    companion object {

        /**
         * Built on first access from values(), so it holds all seven labels in declaration order,
         * from slowest to fastest.
         */
        val speedTextList: List<String> by lazy {
            mutableListOf<String>().also { list ->
                values().forEach {
                    list.add(it.text)
                }
            }
        }

        val sdSpeedTextList = arrayListOf<String>()

        val cloudSpeedTextList = arrayListOf<String>()

        /**
         * Fills the SD list with all seven labels in ascending speed order and the cloud list with
         * only 1X, 4X and 8X.
         */
        init {
            sdSpeedTextList.add(RATE_1_8.text)
            sdSpeedTextList.add(RATE_1_4.text)
            sdSpeedTextList.add(RATE_1_2.text)
            sdSpeedTextList.add(RATE_0.text)
            sdSpeedTextList.add(RATE_2.text)
            sdSpeedTextList.add(RATE_4.text)
            sdSpeedTextList.add(RATE_8.text)
            cloudSpeedTextList.add(RATE_0.text)
            cloudSpeedTextList.add(RATE_4.text)
            cloudSpeedTextList.add(RATE_8.text)
        }

        /**
         * For example, code 5 yields RATE_1_4 and code 6 yields RATE_8. Odd codes from 3 upward
         * are slowdowns, even codes are speedups, and 1 is normal rate.
         */
        fun getSpeed(@Type.PlaybackSpeed pbsd: Int): OSVPPlaySpeed {

            return when (pbsd) {
                1 -> {
                    OSVPPlaySpeed.RATE_0
                }
                2 -> {
                    OSVPPlaySpeed.RATE_2
                }
                3 -> {
                    OSVPPlaySpeed.RATE_1_2
                }
                4 -> {
                    OSVPPlaySpeed.RATE_4
                }
                5 -> {
                    OSVPPlaySpeed.RATE_1_4
                }
                6 -> {
                    OSVPPlaySpeed.RATE_8
                }
                7 -> {
                    OSVPPlaySpeed.RATE_1_8
                }
                else -> {
                    OSVPPlaySpeed.RATE_0
                }
            }

        }


        /**
         * This maps the enum's own speed values back to entries, so -2 returns RATE_1_2 and 8
         * returns RATE_8.
         */
        fun getSpeed2(@OSVPConstant.PlaybackSpeed speed: Int): OSVPPlaySpeed {

            return when (speed) {
                2 -> {
                    OSVPPlaySpeed.RATE_2
                }
                -2 -> {
                    OSVPPlaySpeed.RATE_1_2
                }
                4 -> {
                    OSVPPlaySpeed.RATE_4
                }
                -4 -> {
                    OSVPPlaySpeed.RATE_1_4
                }
                8 -> {
                    OSVPPlaySpeed.RATE_8
                }
                -8 -> {
                    OSVPPlaySpeed.RATE_1_8
                }
                0 -> {
                    OSVPPlaySpeed.RATE_0
                }
                else -> {
                    OSVPPlaySpeed.RATE_0
                }
            }
        }
    }


}

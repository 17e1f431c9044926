/*
 * Keeps a fixed, read-only list of three model strings in a companion object.
 */
package hik.common.os.deviceaccess.search.axhome

class LowPowerAxHome {

    companion object {
        /**
         * Adds a static getter so Java callers can read the list without the companion instance.
         */
        @JvmStatic
        val MODEL_LIST = listOf(
            "DS_PA104_16P_WE",
            "DS_PA104_16P_WB",
            "DS-PA103-32P-WE"
        )
    }
}

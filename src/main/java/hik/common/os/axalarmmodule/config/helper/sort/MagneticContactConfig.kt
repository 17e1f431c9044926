/*
 * Holds a fixed table of thirteen pressType-to-sortId pairs and a companion lookup that delegates
 * to DetectorSortUtil. The list is a mutable list in a companion object, so all callers share it,
 * and any entry added at runtime changes every later lookup.
 */
package hik.common.os.axalarmmodule.config.helper.sort

class MagneticContactConfig {
    companion object {
        // pressType paired with its display sort order
        val configList = mutableListOf<ZoneOptionConfig>().apply {
            add(ZoneOptionConfig(21, 1))
            add(ZoneOptionConfig(22, 11))
            add(ZoneOptionConfig(23, 15))
            add(ZoneOptionConfig(61, 21))
            add(ZoneOptionConfig(62, 31))
            add(ZoneOptionConfig(84, 41))
            add(ZoneOptionConfig(83, 61))
            add(ZoneOptionConfig(66, 71))
            add(ZoneOptionConfig(29, 81))
            add(ZoneOptionConfig(11, 91))
            add(ZoneOptionConfig(12, 101))
            add(ZoneOptionConfig(14, 111))
            add(ZoneOptionConfig(16, 121))
        }
        /**
         * A pressType that is not in the table yields -1. For example, 501 appears only in the
         * passive infrared table, so this lookup returns -1 for it.
         */
        fun getConfigSortedId(pressType: Int) = DetectorSortUtil.getConfigSortedId(pressType, configList)
    }
}

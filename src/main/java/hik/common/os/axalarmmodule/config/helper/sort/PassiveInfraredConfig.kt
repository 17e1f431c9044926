/*
 * Holds a fixed table of fourteen pressType-to-sortId pairs and a companion lookup that delegates
 * to DetectorSortUtil. Apart from one extra entry, it matches the magnetic contact table.
 */
package hik.common.os.axalarmmodule.config.helper.sort

class PassiveInfraredConfig {
    companion object {
        // pressType paired with its display sort order
        val pirConfigList = mutableListOf<ZoneOptionConfig>().apply {
            add(ZoneOptionConfig(21, 1))
            add(ZoneOptionConfig(22, 11))
            add(ZoneOptionConfig(23, 15))
            add(ZoneOptionConfig(61, 21))
            add(ZoneOptionConfig(62, 31))
            add(ZoneOptionConfig(84, 41))
            // This is the only entry missing from the magnetic contact table. Its sortId of 51
            // places it between pressType 84 (41) and pressType 83 (61).
            add(ZoneOptionConfig(501, 51))
            add(ZoneOptionConfig(83, 61))
            add(ZoneOptionConfig(66, 71))
            add(ZoneOptionConfig(29, 81))
            add(ZoneOptionConfig(11, 91))
            add(ZoneOptionConfig(12, 101))
            add(ZoneOptionConfig(14, 111))
            add(ZoneOptionConfig(16, 121))
        }
        /**
         * For example, pressType 501 gives 51 and pressType 11 gives 91; any unlisted pressType
         * gives -1.
         */
        fun getConfigSortedId(pressType: Int) = DetectorSortUtil.getConfigSortedId(pressType, pirConfigList)
    }
}

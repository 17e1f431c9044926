/*
 * Finds the first config whose pressType matches and returns its sortId, or -1 when none matches.
 */
package hik.common.os.axalarmmodule.config.helper.sort

object DetectorSortUtil {
    fun getConfigSortedId(pressType: Int, configList: List<ZoneOptionConfig>): Int {
        configList.forEach {
            if (it.pressType == pressType) {
                return it.sortId
            }
        }
        return -1
    }
}

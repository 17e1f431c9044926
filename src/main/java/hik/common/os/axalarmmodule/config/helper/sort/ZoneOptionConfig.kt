/*
 * Pairs a pressType with its sortId, which the sort tables look up by pressType.
 */
package hik.common.os.axalarmmodule.config.helper.sort

data class ZoneOptionConfig(
    var pressType: Int, //Type
    var sortId: Int //排列顺序
)

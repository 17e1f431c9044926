/*
 * Describes one row of the zone settings list for a multi-type adapter through itemType. The three
 * factories fix the type and set the one field that type displays: value for option rows,
 * switchStatus for switch rows, and actionLeftIcon for operate rows.
 */
package hik.common.os.axalarmmodule.config.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 防区配置列表的一行：pressType 标识该行对应的配置项，nameStringId 为名称。
 * itemType 1 为带箭头的选项行(显示 value)，2 为开关行(switchStatus)，3 为操作行(带图标 actionLeftIcon)。
 * 选择后先存于 preValue，设备设置成功后才写入 value。
 */
class ZoneOptionItem(
    private val type: Int,
    var pressType: Int,
    val nameStringId: Int,
) : MultiItemEntity {
    var value: String? = null
    /**
     * For switch rows, ZoneSettingHelper stores "on" or "off" here before saving.
     */
    var preValue: String? = null
    var valueKey: String? = null
    var switchStatus: Boolean = false
    var actionLeftIcon: Int? = null
    var unenabled: Boolean? = null
    var bottom: Boolean = false
    var bottomDesc: String? = null
    var bottomAlertDesc: String? = null
    var ignore: Boolean = false

    /**
     * Returns the type given at construction; the factories below pass 1, 2 or 3.
     */
    override val itemType: Int get() = type

    companion object {
        fun generateOptionItem(pressType: Int, nameStringId: Int, value: String?): ZoneOptionItem =
            ZoneOptionItem(1, pressType, nameStringId).also { it.value = value }

        fun generateSwitchItem(pressType: Int, nameStringId: Int, switchStatus: Boolean): ZoneOptionItem =
            ZoneOptionItem(2, pressType, nameStringId).also { it.switchStatus = switchStatus }

        fun generateOperateItem(pressType: Int, nameStringId: Int, actionLeftIcon: Int?): ZoneOptionItem =
            ZoneOptionItem(3, pressType, nameStringId).also { it.actionLeftIcon = actionLeftIcon }
    }
}

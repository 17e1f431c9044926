/*
 * Common interface for handling option and switch presses on a detector option item.
 */
package hik.common.os.axalarmmodule.config.helper

import hik.common.os.axalarmmodule.config.model.ZoneOptionItem

/**
 * 探测器联动交互辅助类
 */
interface IDetectorHelper {
    fun handleOptionPress()
    fun handleSwitchPress()
    fun updateItem(item: ZoneOptionItem)
}

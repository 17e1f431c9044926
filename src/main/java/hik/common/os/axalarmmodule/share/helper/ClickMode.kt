/*
 * Pairs each integer selection state 0, 1, 2 with an entry holding its checkbox drawable.
 */
package hik.common.os.axalarmmodule.share.helper

import hik.common.os.axalarmmodule.resource.R

/**
 * 对应 PermissionBrowseAndEditData 的 clickMode 字段
 *
 */
enum class ClickMode(val type: Int, val imgResId: Int) {
    /**
     * 无点击
     */
    NoClick(0, R.drawable.ax_alarm_noclick),

    /**
     * 半选
     */
    ClickHalf(1, R.drawable.ax_alarm_click_half),

    /**
     * 全选
     */
    ClickAll(2, R.drawable.ax_alarm_click_all);

    companion object {
        /**
         * Returns the matching entry itself, or null for an unknown type.
         */
        fun getImgResId(type: Int) = values().find { it.type == type }
    }
}

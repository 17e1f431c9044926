/*
 * Holds what one external device row shows: icon, name or name resource, status text and colors,
 * and flags for the bottom tip, divider, left margin, tap, open and refresh support. Only the
 * constructor properties take part in the data class equals, hashCode and copy. The properties
 * declared in the body do not.
 */
package hik.common.os.axalarmmodule.status.model

/**
 * 外部设备列表项信息实体
 */
data class ExternalDeviceItemInfo(
    var iconResId: Int?,
    var nameResId: Int,
    var statusDesc: String?,
    var status: Boolean = false,
    var statusResId: Int = 0,
) {
    // 名称
    var name: String? = null

    // 标题色
    var titleColor: Int? = null

    // 状态颜色
    var statusColor: Int? = null

    // 名称下方提示语
    var bottomTipStr: String? = null

    // 是否显示底部提示语
    var bottom: Boolean = false

    /**
     * 子设备是否支持点击打开
     */
    var isSupportStatusOpen: Boolean? = null

    /**
     * 是否支持刷新
     */
    var isSupportStatusRefresh: Boolean = false

    /**
     * 是否支持点击
     */
    var supportTileClick: Boolean = false

    /**
     * @return 是否显示底部分割线
     */
    var isBottomLine = true

    /**
     * @return 是否显示左侧占位
     */
    var isSupportLeftMargin = true

    var isolatorStatus: MutableList<String>? = null

    var deviceOnline: Boolean? = null
}

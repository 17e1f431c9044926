package hik.common.os.videoplayer.view.access

/**
 * TopStrip 的刷新宿主协议。
 */
interface IAccessTopStripOwner {

    /**
     * 按最新 item 状态刷新整条 top strip 的显示。
     */
    fun notifyRefreshTopStripBar()

    /**
     * 刷新指定按钮。
     *
     * itemId 来自 [IAccessTopStripItem.itemId]；默认实现不做任何处理。
     */
    fun notifyRefreshTopStripItem(itemId: String) {
    }

    /**
     * 刷新 top strip 中的 item。
     */
    fun refreshItems()
}

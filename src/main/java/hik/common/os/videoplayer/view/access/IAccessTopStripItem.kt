package hik.common.os.videoplayer.view.access

/**
 * TopStrip Item 接口
 * 
 * 定义 TopStrip Item 的基本行为和数据结构
 */
interface IAccessTopStripItem {
    /**
     * item 的唯一标识，供容器刷新单个按钮时使用。
     */
    var itemId: String

    /**
     * item 的顺序。
     */
    var itemSequenceId: Int

    /**
     * top-strip 中单个 item 的可见性。
     */
    var isVisible: Boolean

    /**
     * item 的可用状态
     */
    var itemEnable: Boolean

    /**
     * item 是否处于选中状态
     */
    var itemActivated: Boolean

    /**
     * item 图标文本
     */
    var text: String

    /**
     * item 图标资源 ID
     */
    var imageRes: Int

    /**
     * item 图标边长。
     */
    var iconSizePx: Int

    /**
     * item 背景资源 ID
     */
    var backgroundRes: Int?

    /**
     * item 默认态图标是否沿用当前 top-strip 主题 tint。
     */
    var useDefaultIconTint: Boolean

    /**
     * item 点击事件的具体实现
     */
    fun onItemClick()

    /**
     * 刷新 item 状态和显示
     */
    fun refreshItem()

    /**
     * 刷新 item 并通知容器刷新显示
     */
    fun refreshItemAndNotifyBar()

    /**
     * item 被添加到 top strip 时的回调。
     */
    fun onAddTopStrip(owner: IAccessTopStripOwner)
}

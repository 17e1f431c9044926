/*
 * Implemented by the page that hosts the title bar, so the component can reach it and ask for
 * button refreshes.
 */
package hik.common.os.videoplayer.view.titlebar

interface ITitleBarOwner<BUTTON> {
    fun notifyRefreshTitleButtonBar()
    fun setComponent(component: ITitleBarComponent<BUTTON>)

    // 播放开始和停止时由 OSVPTitleBarControl 调用，刷新标题按钮
    fun refreshButtons()
}

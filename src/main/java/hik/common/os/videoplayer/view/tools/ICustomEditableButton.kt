/*
 * Extends the operation button contract with a name resource, shortcut and more bar visibility, an
 * add-shortcut event ID and dialog auto-dismissal.
 */
package hik.common.os.videoplayer.view.tools

import androidx.annotation.StringRes

interface ICustomEditableButton : IOperationButton {

    /**
     * 按钮名称资源
     */
    @get:StringRes
    var buttonNameRes: Int

    /**
     * 显示在快捷工具栏
     */
    val isVisibleInShortcutButtonBar: Boolean

    /**
     * 显示在更多工具栏
     */
    val isVisibleInMoreButtonBar: Boolean

    /**
     * 将按钮添加到快捷工具栏的事件 ID
     */
    val addShortcutButtonEventId: Int

    /**
     * 是否允许对话框自动消失
     */
    fun allowDialogAutoDismiss(): Boolean = true
}

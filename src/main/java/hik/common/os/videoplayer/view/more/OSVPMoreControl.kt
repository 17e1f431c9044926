/*
 * Holds the button list for the landscape more-dialog and fans out refresh events to registered
 * OSVPMoreControlCallback listeners.
 */
package hik.common.os.videoplayer.view.more

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.tools.ICustomEditableButton

/**
 * 更多
 */
class OSVPMoreControl(playControl: IOSVPPlayControl) :
    BaseCompControl(playControl), OSVPMoreControlCallback {

    // 记录当前可操作的按钮数据
    val mButtonList: MutableList<ICustomEditableButton> = mutableListOf()

    /**
     * Set and cleared by the dialog while its view exists.
     */
    var isMoreButtonDialogShow = false

    /**
     * The list is replaced, not merged, before listeners are told; an empty input leaves zero
     * rows.
     */
    fun refreshLandscapeMoreButton(buttonList: List<ICustomEditableButton>) {
        mButtonList.clear()
        mButtonList.addAll(buttonList)
        onRefreshLandscapeMoreButton()
    }

    override fun onRefreshLandscapeMoreButton() {
        // Only callbacks of this interface are notified.
        callbacks.filterIsInstance<OSVPMoreControlCallback>().forEach {
            it.onRefreshLandscapeMoreButton()
        }
    }

}

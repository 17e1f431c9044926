package hik.common.os.videoplayer.view.maintoolbar

import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.tools.IOperationButton

/**
 * 控制模块回调。
 */
interface OSVPMainToolbarControlCallback: BaseCompControlCallback {

    /**
     * 操作按钮回调。
     */
    fun onButtonAdjusted(buttonList: List<IOperationButton>) {}

}

package hik.common.os.videoplayer.view.fullscreen.play

import android.content.Context
import android.view.View
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer

/**
 * 包含 操作按钮 的播放视图控件
 *
 */
interface IFsOperationButtonContainer : IOperationButtonContainer {

    /**
     * 从 OperationButton 创建一个 View
     *
     * @param context 上下文
     * @return View
     */
    fun createButton(context: Context): View

    /**
     * button view 对应父控件的 ID
     *
     * @return 父控件 ID
     */
    fun getParentViewId(): Int

    /**
     * 操作按钮刷新
     *
     */
    fun refreshButton()
}

package hik.common.os.videoplayer.view.nvsoptim

import androidx.constraintlayout.widget.Group

/**
 * 状态类
 *
 */
interface OptimState {
    /**
     * 界面， 根据状态显示对应的界面。
     */
    val contentView: Group

    /**
     * 是否是可见
     */
    val isVisiable: Boolean

    /**
     * 更新数据
     */
    fun update()
}

package hik.common.os.videoplayer.view.nvsoptim.page

import hik.common.os.videoplayer.view.nvsoptim.State

/**
 * 状态
 *
 */
sealed interface NvsOptimState {

    /**
     * 关闭 弹窗
     */
    object CloseDialogEvent : NvsOptimState

    /**
     * 开始画面优化
     */
    object StartOptimEvent : NvsOptimState

    /**
     * 定义装填 检测中
     */
    object NvsOptimStateLoading : NvsOptimState

    /**
     * 重新开启播放
     */
    object reStartPlayEvent : NvsOptimState


    /**
     * 画面优化状态
     * @param state State
     */
    data class ChangeState(val state: State) : NvsOptimState
}

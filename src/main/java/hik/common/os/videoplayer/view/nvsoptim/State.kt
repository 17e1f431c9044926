/*
 * Three enum constants naming the pages the optimisation flow shows.
 */
package hik.common.os.videoplayer.view.nvsoptim

/**
 * 通道优化流程的页面状态：检测、结果、Wi-Fi 检测
 */
enum class State {
    OPTIM_CHECK,
    OPTIM_RESULT,
    OPTIM_CHECK_WIFI
}

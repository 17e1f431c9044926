/*
 * The diagnose page shows one of these two states, scanning first and then the result.
 */
package hik.common.os.videoplayer.view.plcnvsdiagnose

/**
 * 诊断流程的页面状态：扫描、结果
 */
enum class State {
    DIAGNOSE_SCAN,
    DIAGNOSE_RESULT
}

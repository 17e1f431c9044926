package hik.common.os.videoplayer.view.playview.videowall

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * VideoWall 业务策略回调。
 */
internal interface OSVPVideoWallWindowDelegate {
    /**
     * 获取当前窗口轻量状态。
     *
     * @param window 目标轻窗口
     * @return `(playState, needSecretKey)`；为空表示当前没有可恢复状态
     */
    fun getUiState(window: OSVPVideoWallLightPlayWindow): Pair<Int, Boolean>?

    /**
     * 获取当前窗口明确停止播放的提示文案。
     *
     * @param window 目标轻窗口
     * @return 明确停止提示文案
     */
    fun getExplicitStopMessage(window: OSVPVideoWallLightPlayWindow): String?

    /**
     * 清理窗口上的明确停止提示文案。
     *
     * @param window 目标轻窗口
     */
    fun clearExplicitStopMessage(window: OSVPVideoWallLightPlayWindow)

    /**
     * 同步轻窗口 UI 状态。
     *
     * @param window 目标轻窗口
     * @param playState 当前播放状态常量
     * @param needSecretKey 当前播放是否疑似需要设备密钥
     * @param explicitStopMessage 明确停止提示文案
     */
    fun onUiStateChanged(
        window: OSVPVideoWallLightPlayWindow,
        playState: Int,
        needSecretKey: Boolean,
        explicitStopMessage: String?,
    )

    /**
     * 获取窗口最近一次失败错误信息。
     *
     * @param window 目标轻窗口
     * @return 最近一次失败错误信息
     */
    fun getFailureError(window: OSVPVideoWallLightPlayWindow): ErrorEntity?

    /**
     * 同步窗口最近一次失败错误信息。
     *
     * @param window 目标轻窗口
     * @param error 最近一次失败错误信息
     */
    fun onFailureErrorChanged(window: OSVPVideoWallLightPlayWindow, error: ErrorEntity?)

    /**
     * 判断当前窗口是否处于人工暂停状态。
     *
     * @param window 目标轻窗口
     * @return true 表示人工暂停
     */
    fun isUserPaused(window: OSVPVideoWallLightPlayWindow): Boolean

    /**
     * 同步窗口人工暂停状态。
     *
     * @param window 目标轻窗口
     * @param paused true 表示人工暂停
     */
    fun onUserPausedChanged(window: OSVPVideoWallLightPlayWindow, paused: Boolean)

    /**
     * 确保当前轻窗口已绑定播放控制器。
     *
     * @param window 目标轻窗口
     * @return 当前窗口持有的播放控制器，可能为空
     */
    fun ensurePlayControl(window: OSVPVideoWallLightPlayWindow): OSVPBasePlayControl?

    /**
     * 触发宿主入口回调。
     *
     * @param resource 当前窗口绑定的播放资源
     */
    fun onEntranceClick(resource: IOSVPPlayResource)

    /**
     * 设备密钥状态已确定时回调。
     *
     * @param deviceSerial 目标设备序列号
     */
    fun onDeviceSecretKeyResolved(deviceSerial: String?)
}

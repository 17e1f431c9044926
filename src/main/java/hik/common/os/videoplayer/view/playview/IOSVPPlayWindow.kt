package hik.common.os.videoplayer.view.playview

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.view.PlayView

/**
 * View-side contract a play window offers to playback logic: state display, loading, errors,
 * dialogs and toasts.
 */
interface IOSVPPlayWindow {

    /**
     * 播放窗口
     */
    fun getPlayViews(): Array<PlayView>

    /**
     * 选中状态
     */
    fun isSelectWindow(): LiveData<Boolean>

    /**
     * 是否浮窗模式
     */
    fun isFloating(): Boolean

    /**
     * 是否原始比例展示
     */
    var displayOriginalRatio: Boolean

    /**
     * 设置当前播放窗口
     */
    fun setCurPlayView(curPlayView: PlayView)

    /**
     * A null message shows the loading indicator with no text.
     */
    fun showLoading(msg: String? = null)

    fun hideLoading()

    /**
     * play tells whether the window is playing; a stopped window that canResume offers to play
     * again. error is optional extra detail for the failure image.
     */
    fun updatePlayImage(play: Boolean, canResume: Boolean = true, error: ErrorEntity? = null)

    /**
     * Flag only; it records whether a password prompt should appear and shows nothing by itself.
     */
    var shouldShowPwdDialog: Boolean

    /**
     * 更新播放状态
     */
    fun setPlayState(playState: Int, recordName: String?, errorEntity: ErrorEntity? = null)

    fun showExtraInfo()

    fun hideExtraInfo()

    /**
     * 显示播放失败
     */
    fun showPlayFailureLayout()

    /**
     * 隐藏播放失败
     */
    fun hidePlayFailureLayout()

    fun showVerifyCodeDialog()

    fun showVerifyCodeFailedDialog()

    fun refreshPlayWindowRatio()

    fun showToast(@StringRes resId: Int)

    fun showToast(message: String)

    fun showFloatingMsg(msg: String)

    /**
     * coverLocalPath defaults to null when no local cover file is given.
     */
    fun loadLocalCoverPic(sourceType: Int, coverLocalPath: String? = null)

    fun clearLocalCoverPic(defaultCoverRes: Int? = null)

    /**
     * Progress value is passed through unchanged; its range is set by the implementation.
     */
    fun updateLoadingProgress(progress: Int)
}

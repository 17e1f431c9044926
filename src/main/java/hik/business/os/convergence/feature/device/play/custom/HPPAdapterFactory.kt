/*
 * Supplies the video player with a custom play window: the factory wraps the stock adapter so that
 * each window it builds is an HPPPlayWindow. Each window registers a play callback on attach and
 * removes it on detach. The callback reports start, success and failure with a play-way code and
 * copies quality and stream onto camera resources. A verification-code prompt restarts play on the
 * windows of the current page. Cached height, window count, the failure dialog and the computed
 * on-screen rectangle live in the companion object, so all windows share one copy.
 */
package hik.business.os.convergence.feature.device.play.custom

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import app.torvarex.AppHelper
import app.core.AppUtils2
import app.log.Logger2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.device.play.callback.VPPlayStateCallbackImpl
import hik.business.os.convergence.feature.device.play.log.BuriedPointCallBackImp
import hik.business.os.convergence.feature.device.play.model.PlayWindowInfo
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.playview.PlayWindowAdapterFactory
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.business.OSVPPlaybackControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowAdapter

class HPPAdapterFactory: PlayWindowAdapterFactory {
    /**
     * Returns an anonymous adapter whose only override is getPlayWindow, so every window it
     * creates is an HPPPlayWindow.
     */
    override fun create(fragment: BasePlayFragment, playMode: Int): PlayWindowAdapter<IOSVPPlayResource> {
        return object : OSVPPlayWindowAdapter(fragment, playMode) {
            override fun getPlayWindow(context: Context): OSVPPlayWindow {
                return HPPPlayWindow(context)
            }
        }
    }

    class HPPPlayWindow(context: Context) : OSVPPlayWindow(context, null, 0) {
        /**
         * Registered in onAttach and unregistered in onDetach; the retry, stop, pause, password
         * and stream overrides only delegate to the interface defaults.
         */
        private val playCallback = object : IOSVPPlayCallback {
            override fun onPlayRetry() {
                super.onPlayRetry()
            }

            override fun onPlayStop() {
                super.onPlayStop()
            }

            override fun onPlayFailure(entity: ErrorEntity?) {
                // The play way is 4096 when the window's control is an OSVPPlaybackControl and 256
                // otherwise; onPlaySuccess and doOnPlayStart use the same rule.
                val playWay = if (this@HPPPlayWindow.playControl is OSVPPlaybackControl) {
                    4096
                } else {
                    256
                }
                // The online flag passed on is null when playControl, playCtrl or deviceData is
                // null.
                VPPlayStateCallbackImpl.onPlayFailure(
                    entity,
                    playWay,
                    playResource,
                    this@HPPPlayWindow.playControl?.playCtrl?.deviceData?.isOnline
                )
            }

            override fun onPlaySuccess() {
                val playWay = if (this@HPPPlayWindow.playControl is OSVPPlaybackControl) {
                    4096
                } else {
                    256
                }

                // For camera resources, quality is set only when videoLevel is non-null, while the
                // stream is always set and falls back to 0 when fetchStreamType is unavailable.
                if (playResource is OSCVGCameraPlayResource) {
                    playControl?.playCtrl?.videoLevel?.let { (playResource as OSCVGCameraPlayResource).setPlayQuality(it) }
                    (playResource as OSCVGCameraPlayResource).setPlayStream(playControl?.playCtrl?.fetchStreamType ?: kotlin.run {
                        0
                    })
                }

                VPPlayStateCallbackImpl.onPlaySuccess(playWay, playResource)
            }

            override fun onPlayPause() {
                super.onPlayPause()
            }

            override fun onPlayStart() {
                // Every branch ends in doOnPlayStart, so the isSADPDevice result does not change
                // what happens on start.
                if (this@HPPPlayWindow.playResource is OSCVGCameraPlayResource) {
                    if ((this@HPPPlayWindow.playResource as OSCVGCameraPlayResource).presenter.isSADPDevice()) {
                        doOnPlayStart()
                    } else {
                        doOnPlayStart()
                    }
                } else {
                    doOnPlayStart()
                }
            }

            // Runs the default start handling, refreshes the shared playWindowInfo from this
            // window, then reports the start to the buried-point log, but only for camera
            // resources.
            private fun doOnPlayStart() {
                super.onPlayStart()
                //获取playwindow在屏幕的位置信息
                getWindowInfo(this@HPPPlayWindow, this@HPPPlayWindow.isLandscape)

                val playWay = if (this@HPPPlayWindow.playControl is OSVPPlaybackControl) {
                    4096
                } else {
                    256
                }

                if (this@HPPPlayWindow.playResource is OSCVGCameraPlayResource) {
                    BuriedPointCallBackImp.startPlay(playWay, this@HPPPlayWindow.playResource)
                }
            }

            override fun onPwdChanged(pwd: String) {
                super.onPwdChanged(pwd)
            }

            override fun onStreamChanged(@Type.FetchStream streamType: Int) {
                super.onStreamChanged(streamType)
            }
        }

        /**
         * Does nothing when the window has no control, and skips windows whose playState is 1 or
         * 2, so those are not restarted with the new key.
         */
        private fun startPlay(playView: OSVPPlayWindow, key: String) {
            val playControl = playView.playControl
            if (playControl != null) {
                val windowState = playControl.windowState
                val playState = windowState.playState
                if (playState == 1 || playState == 2) {
                    return
                }

                playControl.startPlay(key)
            }
        }

        override fun showVerifyCodeFailedDialog() {
            // No dialog is shown unless the current activity is a FragmentActivity.
            val activity = AppHelper.getInstance().getCurrentActivity() as? FragmentActivity ?: return
            // The dialog field is shared by all windows, so only one failure prompt can be open at
            // a time; dismissing it clears the field so a later failure can show it again.
            if (showVerifyCodeFailedPromptDialog == null) {
                showVerifyCodeFailedPromptDialog = PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.BASIC,
                        "",
                        AppUtils2.getString(R.string.osvp_verify_code_failed_name),
                        listOf(
                            AppUtils2.getString(R.string.kOSCVGCancel),
                            AppUtils2.getString(R.string.hcc_retry_button)
                        ),
                        listOf(
                            DialogInterface.OnClickListener { dialog, which ->
                                dismissVerifyCodeFailedPromptDialog()
                            },
                            DialogInterface.OnClickListener { dialog, which ->
                                showVerifyCodeDialog()
                                // Retry opens the code dialog first and then closes this prompt.
                                dismissVerifyCodeFailedPromptDialog()
                            }
                        )
                    ).setCancelListener {
                        dismissVerifyCodeFailedPromptDialog()
                    }
                    .build()
                showVerifyCodeFailedPromptDialog?.show(activity.supportFragmentManager, "HPPVerifyCodeFailedDialog")
            }
        }

        override fun onAttach() {
            super.onAttach()
            playControl?.registerCallback(playCallback)
        }

        override fun onDetach() {
            super.onDetach()
            playControl?.unregisterCallback(playCallback)
            // The failure prompt is shared, so detaching any window closes it even if another
            // window opened it.
            dismissVerifyCodeFailedPromptDialog()
        }

        /**
         * Recomputes the cached single-window height only in portrait and only when the layout
         * changed. When the split count differs from the last one seen, the cache is reset. For
         * example, going from 4 to 9 windows resets it, the next layout stores bottom minus top,
         * and playWindowInfo is rebuilt. While the count stays the same, the first measured height
         * is kept.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            //如果不是横屏，才去获取playwindow的虚拟体坐标
            if (!isLandscape && changed) {
                if (windowChildCount != windowCount) {
                    singleWindowHeightPx = 0
                }
                windowChildCount = windowCount
                //设置playwindow的高度
                if (singleWindowHeightPx == 0) {
                    singleWindowHeightPx = bottom - top
                    //获取playwindow在屏幕的位置信息
                    getWindowInfo(this, isLandscape)
                }
            }
        }

        override fun showVerifyCodeDialog() {
            val activity = AppHelper.getInstance().getCurrentActivity() as? FragmentActivity ?: return
            // Also returns when the window has no password dialog to show, so neither the dialog
            // nor the buried-point request is logged.
            if (!shouldShowPwdDialog) {
                return
            }
            getVerifyCodeDialog { verifyCode ->
                if (windowGroup == null || TextUtils.isEmpty(verifyCode)) {
                    return@getVerifyCodeDialog
                }

                // 只对当前页内的播放窗口重新取流
                val childCount = windowGroup!!.childCount
                for (index in 0 until childCount) {
                    val view = windowGroup!!.getChildAt(index)
                    var isPlayWindow = view is OSVPPlayWindow

                    val realPosition = windowGroup!!.getChildLayoutPosition(view)

                    // Limits the restart to the visible page. For example, with pageIndex 1 and
                    // windowCount 4, only layout positions 4 to 7 qualify.
                    val isRealPosition =
                        realPosition >= windowGroup!!.pageIndex * windowGroup!!.windowCount &&
                                realPosition < (windowGroup!!.pageIndex + 1) * windowGroup!!.windowCount

                    isPlayWindow = isPlayWindow && isRealPosition

                    if (isPlayWindow) {
                        startPlay(view as OSVPPlayWindow, verifyCode)
                        // The code is reported for each window on the page, including those
                        // startPlay skipped because of their state.
                        VPPlayStateCallbackImpl.verifyCode(view.playResource, verifyCode)
                    }
                }
            }.show(activity.supportFragmentManager, "HPPVerifyCodeDialog")

            // Logged every time the dialog is shown, whatever code is later entered.
            BuriedPointCallBackImp.requestVerifyCode()
        }

    }
    
    /**
     * @Description 保存playwindow的坐标
     */
    companion object {
        /**
         * Read by other code; it stays null until a portrait window with a valid position and
         * height has been measured.
         */
        var playWindowInfo: PlayWindowInfo? = null
        /**
         * Last split count seen in a portrait layout; onLayout compares it to detect a change of
         * split mode.
         */
        private var windowChildCount = 0
        /**
         * Height in px of one window; 0 means it has not been measured and the next portrait
         * layout will set it.
         */
        private var singleWindowHeightPx = 0
        private var showVerifyCodeFailedPromptDialog: PromptDialog? = null

        private fun dismissVerifyCodeFailedPromptDialog() {
            if (showVerifyCodeFailedPromptDialog != null) {
                showVerifyCodeFailedPromptDialog?.dismissNow()
                showVerifyCodeFailedPromptDialog = null
            }
        }

        /**
         * @Description
         * 设置playWindowInfo，播放器的实时播放虚拟体坐标
         */
        fun getWindowInfo(view: HPPPlayWindow, isLandscape: Boolean) {
            // In landscape nothing is computed and the previous playWindowInfo stays as it was.
            if (!isLandscape) {

                var location = IntArray(2)  //装置view的xy值
                var height = view.height //装置view的高度
                view.getLocationOnScreen(location) //xy值装进location
                // A view at or above the top of the screen, or one with no height, leaves the
                // earlier value in place.
                if (location[1] <= 0 || height <= 0) {  //如果location的值异常，不写里面值
                    return
                }
                //proto需要的虚拟体参数
                val x1 = 0
                val x2 = 0
                var y1 = 0
                var y2 = 0
                var x3 = AppUtils2.getScreenWidth() //横坐标
                var y3 = 0
                var y4 = 0

                //利用已知的参数，计算出一个playwindow的高度
                val oneWindowHeight = SystemUtils.pxToDp(App.instance, (singleWindowHeightPx + 2).toFloat())
                // y坐标等于 proto参数的高度 * 1个窗口的高度 + （行数 - 1）个边框的高度
                val vBSpace = OSVPWindowState.splitMode.row - 1
                // The rectangle height is rows times the window height plus one dp per gap between
                // rows. For example, 2 rows of 200 dp give 2 × 200 + 1 = 401.
                val rectActualHeight = OSVPWindowState.splitMode.row * oneWindowHeight + vBSpace

                //y1为状态栏高度 + 44
                y1 = SystemUtils.getStatusBarHeightDp() + 44
                //y2为左下角位置
                y2 = y1 + rectActualHeight
                //x3为横坐标，转换为dp
                x3 = SystemUtils.pxToDp(App.instance.applicationContext, x3.toFloat())
                //y3为右上角top值，与y1相同
                y3 = y1
                //y4为右下角top值，与y2相同
                y4 = y2

                // A new object replaces the old one, with both left corners at x 0 and both right
                // corners at the screen width in dp, so the rectangle spans the full width.
                playWindowInfo = PlayWindowInfo()
                this.playWindowInfo?.leftUpX = x1.toDouble()
                this.playWindowInfo?.leftUpY = y1.toDouble()
                this.playWindowInfo?.leftDownX = x2.toDouble()
                this.playWindowInfo?.leftDownY = y2.toDouble()
                this.playWindowInfo?.rightUpX = x3.toDouble()
                this.playWindowInfo?.rightUpY = y3.toDouble()
                this.playWindowInfo?.rightDownX = x3.toDouble()
                this.playWindowInfo?.rightDownY = y4.toDouble()

                Logger2.d("WindowInfo", "playWindowInfo splitMode: ${OSVPWindowState.splitMode.windowCount}")
                Logger2.d("WindowInfo", "playWindowInfo oneWindowHeight px: $height")
                Logger2.d("WindowInfo", "playWindowInfo singleWindowHeightPx px: $singleWindowHeightPx")
                Logger2.d("WindowInfo", "playWindowInfo leftDownY dp: ${playWindowInfo?.leftDownY}")
            }
        }
    }

}

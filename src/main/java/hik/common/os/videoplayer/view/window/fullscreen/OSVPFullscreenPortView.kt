/*
 * Shows a portrait-only button for videos taller than wide, and the button opens the fullscreen
 * play activity. refreshFullscreenButton decides visibility and records a show event each time it
 * runs, whether or not the button ends up visible. It runs when compControl is set, on
 * configuration change and on play success, while play start and stop hide the button. The click
 * saves the fragment's play controls and passes the resource and the video's long-to-short side
 * ratio through OSVPIntentUtils. It then records a start event and launches the activity without a
 * transition animation.
 */
package hik.common.os.videoplayer.view.window.fullscreen

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.OSVPIntentUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.fullscreen.play.OSVPFullscreenPlayActivity

internal class OSVPFullscreenPortView(context: Context) : WindowAttView(context), BaseCompControlCallback {
    private val mFullscreenIv: ImageView

    override val layerLevel: Int = 10


    init {
        registerControlCallback(this)
        setContentView(R.layout.osvp_fullscreen_button_port_view)

        mFullscreenIv = findViewById(R.id.fullscreen_iv)

        mFullscreenIv.setOnClickListener {
            val resource = playResource
            val compControl = this.compControl
            // Nothing happens on click unless both a controller and a play resource are present.
            if (compControl != null && resource != null) {
                val fragment = component.fragment
                fragment.savePlayControls()
                //取得窗口播放的码流信息
                val streamInfo = compControl.playControl.windowState.streamInfo
                //计算视频长边与短边的比例
                val videoRatio = streamInfo?.let {
                    // The result does not depend on orientation: 1080x1920 and 1920x1080 both give
                    // about 1.78. Without stream info the ratio is 0f.
                    maxOf(it.width, it.height).toFloat() / minOf(it.width, it.height)
                    } ?: 0f
                OSVPIntentUtils.put("play_resource", resource)
                OSVPIntentUtils.put("video_ratio", videoRatio)
                // Width and height fall back to "0" in the event when stream info is missing.
                this.compControl?.playControl?.playParam?.eventStatisticDelegate?.let {
                    it.recordEvent(
                        "fullScreenPageStart", mapOf(
                            "w" to (streamInfo?.width?.toString() ?: "0"),
                            "h" to (streamInfo?.height?.toString() ?: "0"),
                            "c" to resource.channelNo.toString(),
                            "s" to resource.deviceSerial.toString()
                        )
                    )
                }

                OSVPFullscreenPlayActivity.start(
                    context, component.playParam,
                    component.playMode, component.components
                )

                // Passing 0 for both animations makes the switch to the fullscreen activity happen
                // without a transition.
                fragment.activity?.overridePendingTransition(0, 0)
            }
        }
    }

    override var compControl: BaseCompControl?
        get() = super.compControl
        set(value) {
            super.compControl = value
            // Each controller assignment re-evaluates visibility, so it also records a show event.
            refreshFullscreenButton(value)
        }

    /**
     * 刷新全屏按钮状态, 根据当前状态更新全屏按钮可见性
     */
    fun refreshFullscreenButton(controller: BaseCompControl?) {
        controller ?: return
        val isLandscape = OSVPScreenUtils.isLandscape(context)
        // Only tall videos qualify: 1080x1920 shows the button in portrait, but 1920x1080 does
        // not.
        val isVisible = (!isLandscape
                && controller.isPlaying()
                && controller.videoWidth > 0
                && controller.videoHeight > controller.videoWidth)
            //发送埋点接口
        val deviceSerial = playResource?.deviceSerial ?: "null"
        val cameraNo = playResource?.channelNo?.toString() ?: "null"

        // Sent on every refresh, including refreshes that end with the button hidden; nothing is
        // sent if there is no delegate.
        controller.playControl.playParam.eventStatisticDelegate
            ?.recordEvent(
                "fullScreenBtnShow", mapOf(
                    "w" to controller.videoWidth.toString(),
                    "h" to controller.videoHeight.toString(),
                    "c" to cameraNo,
                    "s" to deviceSerial
                )
            )
        mFullscreenIv.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /*================系统方法======================*/
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        refreshFullscreenButton(compControl)
    }

    /*=============回调监听======================*/
    override fun onPlayStart() {
        mFullscreenIv.setVisibility(View.GONE)
    }

    override fun onPlaySuccess() {
        refreshFullscreenButton(compControl)
    }

    override fun onPlayStop() {
        mFullscreenIv.visibility = View.GONE
    }
}

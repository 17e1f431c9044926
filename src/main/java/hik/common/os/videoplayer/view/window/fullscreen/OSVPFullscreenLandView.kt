/*
 * Shows a landscape-only button that switches the play window between original-ratio and filled
 * display for very wide videos. refreshFullscreenButton decides whether the button is visible, and
 * refreshWindowRatio sets the window's ratio flag; both run again on configuration change and on
 * play success. Play start and play stop hide the button. The chosen ratio is saved on the play
 * resource under one property key, which the click handler and refreshWindowRatio share.
 * updateImage keeps the icon in step with the window's current flag.
 */
package hik.common.os.videoplayer.view.window.fullscreen

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.WindowAttView

internal class OSVPFullscreenLandView(context: Context) : WindowAttView(context), BaseCompControlCallback {
    private val mFullscreenIv: ImageView

    override val layerLevel: Int = 10

    init {

        registerControlCallback(this)
        setContentView(R.layout.osvp_fullscreen_button_land_view)

        mFullscreenIv = findViewById(R.id.fullscreen_iv)

        mFullscreenIv.setOnClickListener {
            // A null or false flag becomes true, and true becomes false; the new value is also
            // saved so that refreshWindowRatio picks it up later.
            val isOriginalRatio = compControl?.playControl?.playWindow?.displayOriginalRatio != true
            compControl?.playControl?.playWindow?.displayOriginalRatio = isOriginalRatio
            playResource?.saveProperty("PROPERTY_STREAM_RATIO_PLAY", isOriginalRatio)

            updateImage()
        }
    }

    override var compControl: BaseCompControl?
        get() = super.compControl
        set(value) {
            super.compControl = value
            // Setting a controller updates visibility and the icon but does not recalculate the
            // ratio flag itself.
            refreshFullscreenButton(value)

            updateImage()
        }

    /**
     * 刷新全屏按钮状态, 根据当前状态更新全屏按钮可见性
     */
    private fun refreshFullscreenButton(controller: BaseCompControl?) {
        controller ?: return

        // Example: 1920x800 gives 2.4, above the threshold, so the button shows; 1920x1080 gives
        // about 1.78, so the button is hidden.
        val videoRatio = controller.videoWidth.toFloat() / controller.videoHeight
        //横屏并且正在播放并且视频分辨率不为0,并且视频比列大于10:4.5
        val isVisible = (OSVPScreenUtils.isLandscape(context)
                && controller.isPlaying()
                && controller.videoWidth > 0
                && videoRatio > 2.2222223f)
        mFullscreenIv.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
    }

    /**
     * 横屏是原窗口铺满且支持显示原比例时, 切换画面显示比例
     */
    private fun refreshWindowRatio(controller: BaseCompControl?) {
        controller ?: return
        //判断是否横屏
        if (!OSVPScreenUtils.isLandscape(context)) {
            return
        }
        //取得视频的宽高比
        val windowAspect = controller.videoWidth.toFloat() / controller.videoHeight
        // Original ratio is turned on only for wide videos in landscape, and a property that was
        // never saved reads as not false, so such videos start in original ratio.
        compControl?.playControl?.playWindow?.displayOriginalRatio =
                (controller.videoWidth > 0
                && windowAspect > 2.2222223f
                //获取预览开始显示的比例
                && (playResource?.getProperty("PROPERTY_STREAM_RATIO_PLAY") != false))

        updateImage()
    }

    private fun updateImage() {
        if (compControl?.playControl?.playWindow?.displayOriginalRatio == true) {
            mFullscreenIv.setImageResource(R.drawable.osvp_fullscreen2)
        } else {
            mFullscreenIv.setImageResource(R.drawable.osvp_fullscreen2_s)
        }
    }

    /*================系统方法======================*/
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        refreshFullscreenButton(compControl)
        // Runs after the visibility check and ends in updateImage, so the icon matches the
        // recalculated flag.
        refreshWindowRatio(compControl)
    }

    /*=============回调监听======================*/
    override fun onPlayStart() {
        mFullscreenIv.setVisibility(View.GONE)
    }

    override fun onPlaySuccess() {
        refreshFullscreenButton(compControl)
        refreshWindowRatio(compControl)
    }

    override fun onPlayStop() {
        mFullscreenIv.setVisibility(View.GONE)
    }
}

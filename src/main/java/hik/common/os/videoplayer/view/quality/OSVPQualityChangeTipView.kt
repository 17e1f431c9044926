/*
 * Shows a quality-change notice layer that registers for control callbacks and hides its
 * resource's play view once playback stops or succeeds.
 */
package hik.common.os.videoplayer.view.quality

import android.content.Context

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * 切换清晰度通知窗口
 */
open class OSVPQualityChangeTipView(context: Context) : WindowAttView(context),
    QualityControlCallback {

    override val layerLevel = 10

    init {
        registerControlCallback(this)
        setContentView(R.layout.osvp_change_quality_tip_view)
    }

    override fun onPlayStop() {
        component.hidePlayView(playResource);
    }

    override fun onPlaySuccess() {
        component.hidePlayView(playResource);
    }

    /**
     * Start is ignored, so the notice stays up until stop or success.
     */
    override fun onPlayStart() {
        //do nothing
    }

}

/*
 * Hosts the video player screen: the base activity places the fragment from createPlayFragment
 * into video_root_layout, and this class adds page-level hooks around it. onCreate closes the
 * screen at once when no play parameter was supplied; otherwise it starts stream timing and
 * records a preview or playback show-begin time depending on the play mode. onDestroy ends the
 * stream timing and clears the OSVPCacheMgr cache. Turning the device to landscape dismisses any
 * guide overlay that is still showing.
 */
package hik.common.os.videoplayer.view

import android.content.res.Configuration
import android.os.Bundle
import hik.common.os.commonwidget.guideview.GuideViewHelper
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.OSVPStreamTimeUtils
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.databinding.OsvpVideoActivityBinding
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.utils.isLiveView
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.guide.GuideProcessor
import hik.common.os.videoplayer.view.playview.OSVPPlayFragment

/**
 * 视频的播放界面
 *
 */
class OSVPVideoActivity : BasePlayActivity<OsvpVideoActivityBinding>() {
    init {
        reInitFragment = true
    }
    companion object {
        private const val AUTO_HIDE_TIME = 5000L
    }

    override fun createPlayFragment(): BasePlayFragment {
        return OSVPPlayFragment.newInstance()
    }

    override fun playFragmentContainerRes(): Int {
        return R.id.video_root_layout
    }

    override fun onCreateBinding(savedInstanceState: Bundle?) =
        OsvpVideoActivityBinding.inflate(layoutInflater)

    override fun initListener() {}

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only landscape is checked; a guide shown in portrait is closed through the shared
        // GuideViewHelper, not through the processor itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            GuideProcessor.getInstance(this).run {
                if (isShowing) {
                    GuideViewHelper.instance.dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 参数错误，关闭界面
        val play: PlayParam? = playParam
        // Finishing and returning here skips both stream timing and the analytics start, so
        // nothing is recorded for a screen opened without parameters.
        if (play == null) {
            finish()
            return
        }

        OSVPStreamTimeUtils.onPageStart(play)

        // The play mode picks the analytics begin time: live view counts as preview, and every
        // other mode counts as playback.
        if (play.playMode.isLiveView()) {
            VideoAnalytics.previewVideoShowBeginTime()
        } else {
            VideoAnalytics.playbackVideoShowBeginTime()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs after the early finish in onCreate, so playParam can be null when it
        // is passed here.
        OSVPStreamTimeUtils.onPageFinish(playParam)
        OSVPCacheMgr.clearVSCache()
    }
}

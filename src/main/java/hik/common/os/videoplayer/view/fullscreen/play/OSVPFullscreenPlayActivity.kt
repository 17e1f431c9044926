package hik.common.os.videoplayer.view.fullscreen.play

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import hik.common.os.videoplayer.OSVPVideoPlayer
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpFullscreenPlayActivityBinding
import hik.common.os.videoplayer.view.base.BasePlayActivity
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp

/**
 * OSVP全屏播放界面
 *
 */
class OSVPFullscreenPlayActivity : BasePlayActivity<OsvpFullscreenPlayActivityBinding>() {
    // 视频模式
    private var videoPlaybackMode: Int? = null

    // The launch whose components this screen shows
    private val launchId = launchCount

    /**
     * 设置方向
     */
    private fun setScreenOrientation() {
        // Called on every resume, so portrait is restored even if another screen changed the
        // orientation.
        if(requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            requestedOrientation  = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * 获取ViewBinding
     *
     * @return ViewBinding
     */
    override fun onCreateBinding(savedInstanceState: Bundle?) =
        OsvpFullscreenPlayActivityBinding.inflate(layoutInflater)

    /**
     * 创建播放Fragment
     *
     * @return 播放Fragment
     */
    override fun createPlayFragment(): BasePlayFragment {
        // Extras always hold KEY_PARAM_ID when started through start(). A null playMode reads back
        // as 0 here, so isCorridorReplayMode becomes true.
        videoPlaybackMode = intent.extras?.getInt(PLAY_MODE)
        return OSVPFullscreenPlayFragment.newInstance(videoPlaybackMode).apply {
            isCorridorReplayMode = videoPlaybackMode != 256
        }
    }

    override fun playFragmentContainerRes() = R.id.fragment_container

    override fun finish() {
        (playFragment as? OSVPFullscreenPlayFragment)?.run {
            // Saved before super.finish() so the controls are stored while the fragment still
            // holds them.
            savePlayControls()
        }

        super.finish()
        // Must follow finish(); passing 0,0 turns off the exit animation.
        overridePendingTransition(0,0)
    }

    override fun onResume() {
        super.onResume()
        setScreenOrientation()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The list is static. Clearing it here drops the component references once this screen is
        // finished, unless a newer launch has already filled it.
        if (isFinishing && launchId == launchCount) {
            components.clear()
        }
    }

    companion object {
        /**
         * Static handoff. start() fills the list before launching, and the new activity reads it
         * through getComponents().
         */
        internal val components = mutableListOf<IBaseViewComp>()

        const val PLAY_MODE = "play_mode"

        private var launchCount = 0

        /**
         * 获取全屏播放的控件集合
         *
         * @return 控件集合
         */
        fun getComponents() = components

        /**
         * 启动全屏播放
         *
         * @param context
         * @param param 参数
         * @param playMode 视频播放模式
         */
        fun start(context: Context, param: PlayParam, playMode: Int? = null, components: List<IBaseViewComp>) {
            getComponents().run {
                // Replaced rather than appended, so components from an earlier launch are dropped.
                clear()
                addAll(components)
            }
            launchCount++
            val intent = Intent(context, OSVPFullscreenPlayActivity::class.java)
            intent.putExtra("KEY_PARAM_ID", param.id)
            intent.putExtra(PLAY_MODE, playMode)
            // The param travels through submitParam; the intent only carries its id.
            OSVPVideoPlayer.submitParam(param)
            context.startActivity(intent)
        }
    }
}

/*
 * Shows the fullscreen grid of play windows, with exit, quality and talk buttons laid over it.
 * onViewCreated must run initData, initView and initListener in that order. initView installs the
 * component manager, then the layout, then the play resource taken from OSVPIntentUtils. If there
 * is no resource, it closes the host activity instead. initListener places the overlay buttons
 * once after the first layout and sets their visibility from isCorridorReplayMode. Each onResume
 * posts startAllPlay, which starts every play window that is not already in state 1, 2 or 4.
 */
package hik.common.os.videoplayer.view.fullscreen.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import app.core.AppUtils2
import hik.common.os.videoplayer.databinding.OsvpFullscreenPlayFragmentBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPIntentUtils
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.playview.OSVPPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowAdapter
import hik.common.os.videoplayer.view.playview.OSVPPlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowLayoutManager
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 全屏播放界面.主播放页面.
 */
class OSVPFullscreenPlayFragment : BasePlayFragment() {
    companion object {
        const val VIDEO_RATIO = "video_ratio"
        const val PLAY_RESOURCE = "play_resource"

        /**
         * 创建播放页
         */
        fun newInstance(videoPlaybackMode: Int?): OSVPFullscreenPlayFragment {
            // videoPlaybackMode is kept only in a field and later handed to
            // OSVPFullscreenCompManager. The arguments Bundle stays empty.
            val fragment = OSVPFullscreenPlayFragment()
            fragment.videoPlaybackMode = videoPlaybackMode
            fragment.arguments = Bundle()
            return fragment
        }
    }

    private lateinit var binding: OsvpFullscreenPlayFragmentBinding
    private var initWindowSplitMode: WindowSplitMode? = null
    /**
     * Read only in initListener, so it must be set before the view is created. When true, the
     * quality button is gone, the talk button is invisible but still takes space, and the
     * component container is shown.
     */
    var isCorridorReplayMode = false
    var videoPlaybackMode: Int? = null

    /**
     * Handed unchanged to OSVPPlayWindowAdapter in initView.
     */
    private var initPlayMode: Int = 256

    /**
     * Reads the binding on each access, so it is valid only after onCreateView.
     */
    private val windowGroupView get() = binding.windowGroupView

    private fun initData() {
        initWindowSplitMode = WindowSplitMode.ONE
    }

    private fun initListener() {

        // The group's actualRect height is known only after layout, so the margins are set here.
        // The listener then removes itself so they are set just once. Example: with a 1920 px
        // height and 56 dp equal to 168 px, both buttons get a top margin of 1752 px.
        windowGroupView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Layout may finish after the fragment is detached, and then the views are left
                // alone.
                if (!isAdded) {
                    return
                }
                val screenHeight =
                    windowGroupView.actualRect.height() - AppUtils2.dpToPx(56F)
                val params = (binding.qualityButton.layoutParams as? ViewGroup.MarginLayoutParams)
                params?.topMargin = screenHeight
                val params2 =
                    (binding.exitFullscreenIv.layoutParams as? ViewGroup.MarginLayoutParams)
                params2?.topMargin = screenHeight
                windowGroupView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }

        })

        binding.exitFullscreenIv.setOnClickListener { finishFragmentActivity() } //关闭

        binding.qualityButton.visibility =
            if (isCorridorReplayMode) View.GONE else View.VISIBLE
        binding.walkieButton.visibility = // 隐藏对讲按钮
            if (isCorridorReplayMode) View.INVISIBLE else View.VISIBLE
        binding.compFragmentContainer.visibility = if (isCorridorReplayMode) View.VISIBLE else View.GONE
    }

    private fun finishFragmentActivity() {
        activity?.finish()
    }

    //初始化视图.
    private fun initView() {
        // The component manager is installed before the layout and the play source, so it exists
        // when windows are created for the resource.
        initComponentManager(
            OSVPFullscreenCompManager(
                this,
                binding.compFragmentContainer,
                videoPlaybackMode
            )
        )
        initPlayLayout(
            PlayWindowLayoutManager(requireContext()).also {
                // The ratio is 0F when the extra is missing or is not a Float.
                it.windowRatio = (OSVPIntentUtils.get(VIDEO_RATIO) as? Float) ?: 0F
            }, OSVPPlayWindowAdapter(this, initPlayMode)
        )
        val playResource = OSVPIntentUtils.get(PLAY_RESOURCE) as? IOSVPPlayResource
        // Without a play resource there is nothing to show, so the activity is closed.
        if (playResource != null) {
            setPlaySource(playResource)
        } else {
            //extra中没有设置播放资源
            activity?.finish() //关闭
        }
    }

    private fun startAllPlay() {
        if (!isAdded) {
            return
        }
        // windowGroupView and windowGroup return the same binding view. Children that are not
        // OSVPPlayWindow are skipped.
        repeat(windowGroupView.childCount) {
            val playView = windowGroup.getChildAt(it)
            if (playView is OSVPPlayWindow) {
                startPlay(playView)
            }
        }
    }

    /**
     * 开始播放；已处于状态 1、2、4 时只刷新窗口状态
     */
    private fun startPlay(playView: OSVPPlayWindow) {
        // A window with no play control is skipped.
        val playControl = playView.playControl ?: return

        val playState = playControl.windowState.playState
        // For these states the window is only redrawn, with an empty message. Any other state
        // calls startPlay on the control.
        if (playState == 1 || playState == 2 || playState == 4) {
            playView.setPlayState(playState, "")
        } else {
            playControl.startPlay()
        }
    }

    fun addView(view: View, containerId: Int) {
        // Looks up the container in this fragment's view. Nothing is added if the view is not
        // created yet or the id is not found. The added view fills the container.
        val container = this.view?.findViewById<ViewGroup>(containerId)
        if (container != null) {
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            container.addView(view)
        }
    }

    override val windowGroup: PlayWindowGroup get() = binding.windowGroupView

    override val layoutManager get() = super.layoutManager as OSVPPlayWindowLayoutManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's layout params come from the host container.
        binding = OsvpFullscreenPlayFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // startAllPlay checks isAdded again, since the fragment can be detached within the 100 ms
        // delay.
        handler.postDelayed({ startAllPlay() }, 100)
    }
}

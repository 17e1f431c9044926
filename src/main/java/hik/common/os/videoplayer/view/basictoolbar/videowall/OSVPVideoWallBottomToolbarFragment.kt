/*
 * Builds a video wall bottom toolbar entirely in code: a transparent full-size frame holding two
 * black bottom strips, a hidden Lottie wave animation, and a bar with a five-column button grid.
 * Buttons come from the base class's mAllButtonList and are rebuilt into fixedButtons, which the
 * adapter is constructed over, before each adapter notification. When the intercom button's
 * customButtonStatus is 2, the wave is sized, centered over that button's cell and looped;
 * otherwise it is stopped and hidden. Positioning is deferred with post and rerun after bar
 * refreshes, resizes and resume, and retried while the layout has no size yet.
 */
package hik.common.os.videoplayer.view.basictoolbar.videowall

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.basictoolbar.OSVPBaseBasicToolbarFragment
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.videowall.OSVPVideoWallLayoutInsets

class OSVPVideoWallBottomToolbarFragment : OSVPBaseBasicToolbarFragment() {

    private var rootLayout: FrameLayout? = null
    private var buttonRecyclerView: RecyclerView? = null
    private var adapter: OSVPVideoWallBottomButtonAdapter? = null
    private var talkWaveView: LottieAnimationView? = null
    private val fixedButtons = mutableListOf<IOperationButton>()
    /**
     * Screen-position buffers reused by both center calculations to avoid allocating on every
     * refresh; each call overwrites them.
     */
    private val locationRoot = IntArray(2)
    private val locationTarget = IntArray(2)
    private fun centerInRoot(root: ViewGroup, target: View): Pair<Int, Int> {
        root.getLocationOnScreen(locationRoot)
        target.getLocationOnScreen(locationTarget)
        // Converts screen coordinates into root coordinates, e.g. root at (0,100) and an 80x60
        // target at (40,900) give center (80,830).
        val x = locationTarget[0] - locationRoot[0] + target.width / 2
        val y = locationTarget[1] - locationRoot[1] + target.height / 2
        return x to y
    }

    // Estimates the talk button's center from the grid cell or, without a laid-out list, from the bar insets.
    private fun fallbackTalkWaveCenter(root: FrameLayout, talkIndex: Int): Pair<Int, Int> {
        val recyclerView = buttonRecyclerView
        if (recyclerView != null && recyclerView.width > 0 && recyclerView.height > 0) {
            root.getLocationOnScreen(locationRoot)
            recyclerView.getLocationOnScreen(locationTarget)
            val offsetX = locationTarget[0] - locationRoot[0]
            val offsetY = locationTarget[1] - locationRoot[1]
            // Integer division gives equal cells, e.g. a 1000 px list and talkIndex 2 give x =
            // offsetX + 400 + 100.
            val buttonWidth = recyclerView.width / VIDEO_WALL_BUTTON_COUNT
            val x = offsetX + buttonWidth * talkIndex + buttonWidth / 2
            val y = offsetY + recyclerView.height / 2
            return x to y
        }

        // Assumes the bar spans the full root width from x 0 and sits bottomBarBottomMargin above
        // the bottom, as laid out in onCreateNewView; root height 2000, margin 100 and bar 200
        // give y 1800.
        val recyclerWidth = root.width / VIDEO_WALL_BUTTON_COUNT
        val x = recyclerWidth * talkIndex + recyclerWidth / 2
        val y = root.height -
            OSVPVideoWallLayoutInsets.bottomBarBottomMargin -
            OSVPVideoWallLayoutInsets.bottomBarHeight / 2
        return x to y
    }

    private fun filterVideoWallButtons() {
        // mFixedButtonList is left empty; fixedButtons gets every button from mAllButtonList in
        // the order sortButtonBySequenceId returns.
        mFixedButtonList.clear()
        fixedButtons.clear()
        fixedButtons.addAll(mAllButtonList.toMutableList().sortButtonBySequenceId())
    }

    private fun findTalkWaveCenter(root: FrameLayout, talkIndex: Int): Pair<Int, Int>? {
        // Indexes outside the five grid cells yield null, which the caller answers with a posted
        // retry.
        if (talkIndex !in 0 until VIDEO_WALL_BUTTON_COUNT) return null
        // A holder is found only for an item that is currently bound and attached; otherwise the
        // estimate is used.
        val buttonView = (buttonRecyclerView?.findViewHolderForAdapterPosition(talkIndex) as? OSVPVideoWallBottomButtonAdapter.ButtonViewHolder)?.button
        if (buttonView == null || buttonView.width <= 0 || buttonView.height <= 0) {
            return fallbackTalkWaveCenter(root, talkIndex)
        }
        return centerInRoot(root, buttonView)
    }

    private fun refreshTalkWave() {
        val root = rootLayout ?: return
        val talkWave = talkWaveView ?: return
        // indexOfFirst gives -1 when no intercom button exists, so getOrNull returns null and the
        // wave is stopped.
        val talkIndex = fixedButtons.indexOfFirst { it.buttonId == BUTTON_ID_MAIN_LIVE_INTERCOM }
        val talkButton = fixedButtons.getOrNull(talkIndex)
        if (talkButton?.customButtonStatus != 2 || talkIndex < 0) {
            stopTalkWave()
            return
        }

        // Layout not ready yet; retry after the next pass.
        if (root.width <= 0 || root.height <= 0) {
            root.post(Runnable { refreshTalkWave() })
            return
        }
        // A missing center is retried on the next message loop pass instead of drawing the wave in
        // a wrong place.
        val center = findTalkWaveCenter(root, talkIndex) ?: run {
            root.post(Runnable { refreshTalkWave() })
            return
        }

        // 300 dp converted to pixels, e.g. density 3 gives a 900 px square.
        val waveSize = (TALK_WAVE_SIZE_DP * root.resources.displayMetrics.density).toInt()
        // Gravity is pinned to top-start with zero margins so the translations below alone place
        // the wave; the cast relies on the FrameLayout params set in onCreateNewView.
        talkWave.layoutParams = (talkWave.layoutParams as FrameLayout.LayoutParams).apply {
            width = waveSize
            height = waveSize
            gravity = Gravity.START or Gravity.TOP
            leftMargin = 0
            topMargin = 0
        }
        // Offsets by half the size to center it, e.g. center (500,1800) and size 900 give
        // translation (50,1350).
        talkWave.translationX = (center.first - waveSize / 2).toFloat()
        talkWave.translationY = (center.second - waveSize / 2).toFloat()
        talkWave.visibility = View.VISIBLE
        // Skipping playAnimation while it is running keeps repeated refreshes from restarting the
        // loop.
        if (!talkWave.isAnimating) {
            talkWave.playAnimation()
        }
    }

    private fun stopTalkWave() {
        // Resets progress and translation so the next show starts from frame 0 at a fresh
        // position; does nothing when talkWaveView is null.
        talkWaveView?.cancelAnimation()
        talkWaveView?.progress = 0f
        talkWaveView?.visibility = View.GONE
        talkWaveView?.translationX = 0f
        talkWaveView?.translationY = 0f
    }

    override fun refreshButtons() {
        // Each button refreshes its own state before the bar is rebuilt, so refreshTalkWave reads
        // current statuses.
        for (button in mAllButtonList) {
            button.refreshButton()
        }
        notifyRefreshCustomButtonBar()
    }

    override fun onViewUpdate() {
        refreshButtons()
    }

    override fun initView() {
        filterVideoWallButtons()
        // The adapter is attached only if onCreateNewView has already set buttonRecyclerView.
        adapter = OSVPVideoWallBottomButtonAdapter(requireContext(), fixedButtons)
        buttonRecyclerView?.adapter = adapter
    }

    override fun notifyRefreshCustomButtonBar() {
        filterVideoWallButtons()
        adapter?.notifyDataSetChanged()
        // Posted so the wave is placed after the grid has laid out the rebuilt items.
        buttonRecyclerView?.post(Runnable { refreshTalkWave() })
    }

    override fun onCreateNewView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Children are added back to front: strips, then the wave, then the button bar, so buttons
        // draw over the wave.
        val root = FrameLayout(context).also {
            rootLayout = it
            it.isClickable = false
            // Not clipping lets the large wave draw past this frame's bounds.
            it.clipChildren = false
            it.clipToPadding = false
            it.setBackgroundColor(Color.TRANSPARENT)
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Black strip filling the bottom margin below the bar.
        root.addView(View(context).apply {
            background = ColorDrawable(Color.BLACK)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                OSVPVideoWallLayoutInsets.bottomBarBottomMargin,
                Gravity.BOTTOM
            )
        })

        // Black strip behind the bar itself, sitting directly above the margin strip.
        root.addView(View(context).apply {
            background = ColorDrawable(Color.BLACK)
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                OSVPVideoWallLayoutInsets.bottomBarHeight,
                Gravity.BOTTOM
            ).apply {
                bottomMargin = OSVPVideoWallLayoutInsets.bottomBarBottomMargin
            }
        })

        root.addView(
            LottieAnimationView(context).apply {
                talkWaveView = this
                repeatCount = LottieDrawable.INFINITE
                setAnimation(R.raw.video_wall_walkie)
                isClickable = false
                isFocusable = false
                visibility = View.GONE
                scaleType = ImageView.ScaleType.FIT_CENTER
                // Starts hidden at 1x1; refreshTalkWave gives it its real size.
                layoutParams = FrameLayout.LayoutParams(1, 1, Gravity.START or Gravity.TOP)
            }
        )

        root.addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                // The bar consumes touches while the root frame is not clickable.
                isClickable = true
                clipChildren = false
                clipToPadding = false
                setBackgroundColor(Color.TRANSPARENT)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    OSVPVideoWallLayoutInsets.bottomBarHeight,
                    Gravity.BOTTOM
                ).apply {
                    bottomMargin = OSVPVideoWallLayoutInsets.bottomBarBottomMargin
                }

                addView(RecyclerView(context).apply {
                    buttonRecyclerView = this
                    clipChildren = false
                    clipToPadding = false
                    overScrollMode = View.OVER_SCROLL_NEVER
                    itemAnimator = null
                    // Five spans per row match VIDEO_WALL_BUTTON_COUNT, which the center math uses
                    // to divide widths.
                    layoutManager = GridLayoutManager(context, VIDEO_WALL_BUTTON_COUNT, GridLayoutManager.VERTICAL, false)
                    addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                            post(Runnable { refreshTalkWave() })
                        }
                    }
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                })
            }
        )

        return root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        registerControllerCallback(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebinds the grid and re-places the wave, which onPause stopped.
        adapter?.notifyDataSetChanged()
        buttonRecyclerView?.post(Runnable { refreshTalkWave() })
    }

    override fun onPause() {
        // Stops the looping animation while the fragment is not in the foreground.
        stopTalkWave()
        super.onPause()
    }

    override fun onDestroyView() {
        stopTalkWave()
        buttonRecyclerView?.adapter = null
        // With these cleared, any refreshTalkWave still posted returns at its null checks.
        buttonRecyclerView = null
        adapter = null
        talkWaveView = null
        rootLayout = null
        super.onDestroyView()
    }

    companion object {
        private const val VIDEO_WALL_BUTTON_COUNT = 5
        /**
         * Wave side length in dp, converted to pixels in refreshTalkWave.
         */
        private const val TALK_WAVE_SIZE_DP = 300f
        private const val BUTTON_ID_MAIN_LIVE_INTERCOM = "main_live_intercom"
    }
}

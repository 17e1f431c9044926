/*
 * Overlays a 24 dp button at the bottom-right of a video-wall play window; a tap hands the
 * window's play resource to the video-wall action delegate. The button is visible only while the
 * window is selected, has a resource and is not loading. Selection comes from the window's
 * isSelectWindow LiveData, observed from display or control attach and released in onHide. Every
 * play callback, display and control change re-runs refresh, which sets visibility and re-applies
 * size and margins.
 */
package hik.common.os.videoplayer.view.window.entrance.videowall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import app.core.AppUtils2

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPVideoWallChannelEntranceView(
    context: Context,
) : WindowAttView(context), BaseCompControlCallback {

    override val layerLevel = 21
    override var position: DisplayPosition = DisplayPosition.ROOT

    private val entranceButton = ImageButton(context)
    private var selected = false
    /**
     * Remembers the LiveData being observed, so repeat calls do not register twice and the old
     * source can be released when the window changes.
     */
    private var observedSelectedLiveData: LiveData<Boolean>? = null
    /**
     * Kept as one instance so removeObserver matches the registered observer.
     */
    private val selectedObserver: Observer<Boolean> = Observer { isSelected ->
        selected = isSelected
        refresh()
    }

    init {
        // No control exists yet, so the first refresh leaves the button GONE.
        registerControlCallback(this)
        setupEntranceButton()
        refresh()
    }

    override var compControl: BaseCompControl?
        get() = super.compControl
        set(value) {
            // Attaching a control can change which window's LiveData is observed, through
            // compControl.playControl.playWindow.
            super.compControl = value
            observeSelectedWindow()
            refresh()
        }

    override fun onDisplay() {
        super.onDisplay()
        observeSelectedWindow()
        refresh()
    }

    override fun onHide() {
        // observeForever is not tied to a lifecycle, so the observer must be removed here.
        observedSelectedLiveData?.removeObserver(selectedObserver)
        observedSelectedLiveData = null
        super.onHide()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refreshEntranceButtonPosition()
    }

    override fun onPlayStart() = refresh()
    override fun onPlaySuccess() = refresh()
    override fun onPlayFailure(entity: ErrorEntity?) = refresh()
    override fun onPlayPause() = refresh()
    override fun onPlayResume() = refresh()
    override fun onPlayStop() = refresh()
    override fun onPlayRetry() = refresh()

    private fun observeSelectedWindow() {
        // Prefers the view's own playWindow and falls back to the control's. For the same LiveData
        // only the current value is re-read, and a null source leaves selected false.
        val liveData = playWindow?.isSelectWindow()
            ?: compControl?.playControl?.playWindow?.isSelectWindow()
        if (observedSelectedLiveData === liveData) {
            selected = liveData?.value == true
            return
        }
        observedSelectedLiveData?.removeObserver(selectedObserver)
        observedSelectedLiveData = liveData
        liveData?.observeForever(selectedObserver)
        selected = liveData?.value == true
    }

    private fun setupEntranceButton() {
        entranceButton.setImageResource(R.drawable.osvp_window_jump_paly)
        entranceButton.setColorFilter(Color.WHITE)
        entranceButton.background = ColorDrawable(Color.TRANSPARENT)
        entranceButton.scaleType = ImageView.ScaleType.CENTER
        entranceButton.setOnClickListener {
            // A tap does nothing when there is no resource or no delegate.
            val resource = playResource ?: return@setOnClickListener
            playParam.videoWallActionDelegate?.onChannelEntranceClick(resource)
        }
        // These 24 dp size and 12 dp and 8 dp margins match what refreshEntranceButtonPosition
        // re-applies.
        val size = AppUtils2.dpToPx(24f)
        addView(entranceButton, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.BOTTOM).apply {
            rightMargin = AppUtils2.dpToPx(12f)
            bottomMargin = AppUtils2.dpToPx(8f)
        })
    }

    private fun refresh() {
        // With no control the status is 0, which counts as not loading.
        val status = compControl?.playStatus ?: 0
        // Hidden while the window is starting or retrying playback
        val loading = status == 1 || status == 6
        entranceButton.visibility = if (selected && playResource != null && !loading) View.VISIBLE else View.GONE
        refreshEntranceButtonPosition()
    }

    private fun refreshEntranceButtonPosition() {
        // In VIDEO_WALL_TWELVE mode the bottom margin shrinks from 8 dp to 6 dp. Reassigning
        // layoutParams makes the new size and margins take effect.
        val isTwelveScreen = compControl?.component?.windowMode == WindowSplitMode.VIDEO_WALL_TWELVE
        val bottomMargin = if (isTwelveScreen) AppUtils2.dpToPx(6f) else AppUtils2.dpToPx(8f)
        (entranceButton.layoutParams as? FrameLayout.LayoutParams)?.let { params ->
            params.width = AppUtils2.dpToPx(24f)
            params.height = AppUtils2.dpToPx(24f)
            params.rightMargin = AppUtils2.dpToPx(12f)
            params.bottomMargin = bottomMargin
            entranceButton.layoutParams = params
        }
    }
}

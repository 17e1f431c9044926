/*
 * Adds two tap targets to the top-end corner of each play window: an image button and a "playback"
 * text pill. Each target is shown or hidden by refresh(). refresh() runs on every play callback,
 * on changes to the window's selection LiveData, on display, and when a control is assigned. The
 * open predicates on the component decide visibility, mostly by asking the playParam delegates,
 * and clicks are forwarded to those delegates. The selection observer is attached with
 * observeForever and is detached only in onHide, so a displayed view keeps observing until it is
 * hidden.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import app.core.AppUtils2
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.record.OSVPRecordControl

open class OSVPAccessWindowEntranceComp(
    fragment: BasePlayFragment
) : BaseViewComp(fragment) {
    override val key = OSVPAccessWindowEntranceKey
    override val displayViewOnLoad = true
    override val displayViewOnOrientate = false
    override val viewDisplayType = ViewDisplayType.MULTIPLE

    /**
     * Uses a plain BaseCompControl, since this component has no control logic of its own; the view
     * reads playStatus and windowState from it.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return BaseCompControl(playControl)
    }

    /**
     * Landscape and portrait build the same view, so the entrance layout does not change with
     * orientation.
     */
    override fun createLandView(context: Context): WindowAttView {
        return OSVPAccessWindowEntranceView(context, this)
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPAccessWindowEntranceView(context, this)
    }

    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        // The cast gives the null a type, so the call binds to the IOSVPPlayResource? parameter.
        displayPlayView(null as IOSVPPlayResource?)
    }

    /**
     * Returned as the view's layerLevel; subclasses can override this and the other open values
     * below to restyle the entrance.
     */
    open val entranceLayerLevel: Int
        get() = 120

    open val entranceImageRes: Int
        get() = R.drawable.osvp_access_window_entrance_arrow

    /**
     * Applies only to the playback pill; the image button's top margin is fixed at 0.
     */
    open val entranceTopMarginPx: Int
        get() = AppUtils2.dpToPx(8f)

    open val entranceEndMarginPx: Int
        get() = AppUtils2.dpToPx(8f)

    /**
     * The base version ignores selected and loading and shows the button only for related preview
     * resources; subclasses receive both flags so they can use them.
     */
    open fun shouldShowEntrance(
        playResource: IOSVPPlayResource?,
        selected: Boolean,
        loading: Boolean
    ): Boolean {
        return isRelatedPreviewResource(playResource)
    }

    /**
     * Checks run in order and any failure returns false: null resource, then related preview
     * resource, then an active call or recording, and finally the delegate, which must exist and
     * answer true. Because of the second check, the base versions never show both entrances at
     * once.
     */
    open fun shouldShowPlaybackEntrance(
        playResource: IOSVPPlayResource?,
        selected: Boolean,
        loading: Boolean,
        windowState: OSVPWindowState? = null,
        compControl: BaseCompControl? = null
    ): Boolean {
        if (playResource == null) return false
        if (isRelatedPreviewResource(playResource)) return false
        if (isIntercomOrRecordingActive(windowState, compControl)) {
            return false
        }
        return playParam.videoWallActionDelegate?.shouldShowPlaybackEntrance(playResource) == true
    }

    /**
     * Without a window state the result is false, even if the record control is recording.
     */
    open fun isIntercomOrRecordingActive(
        windowState: OSVPWindowState?,
        compControl: BaseCompControl? = null
    ): Boolean {
        val state = windowState ?: return false
        // walkie states 1 and 2 mean a talk session is in progress
        val isCalling =
            state.liveViewState.walkieState == 1 ||
                state.liveViewState.walkieState == 2
        // The record control's flag is preferred; state.isRecording is used only when there is no
        // control or no record component.
        val isRecording =
            (compControl?.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?)?.isRecording
                ?: state.isRecording
        return isCalling || isRecording
    }

    /**
     * An access delegate, if set, decides alone.
     */
    open fun isRelatedPreviewResource(playResource: IOSVPPlayResource?): Boolean {
        if (playResource == null) return false
        val accessCallback = playParam.accessOperateDelegate
        if (accessCallback != null) {
            return accessCallback.isRelatedPreviewResource(playResource)
        }
        // Without a delegate, ask the resource itself if it exposes isRelatedPreviewWindow()
        return runCatching {
            val method = playResource.javaClass.getMethod("isRelatedPreviewWindow")
            method.invoke(playResource) as? Boolean
        }.getOrNull() == true
    }

    /**
     * True only when a delegate exists and reports true; the click listeners in the view ignore
     * this result.
     */
    open fun onEntranceClick(playResource: IOSVPPlayResource): Boolean {
        return playParam.videoWallActionDelegate?.onChannelEntranceClick(playResource) == true
    }

    open fun onPlaybackEntranceClick(playResource: IOSVPPlayResource): Boolean {
        return playParam.videoWallActionDelegate?.onPlaybackEntranceClick(playResource) == true
    }

    /**
     * Refreshes only the entrance views registered on each control. Other callbacks are not
     * notified.
     */
    fun refreshEntranceViews() {
        // Non-entrance callbacks are skipped; onPlaySuccess is reused here only because it
        // triggers refresh().
        getAllCompControl<BaseCompControl>().forEach {
            it.forEachCallback { callback ->
                if (callback is OSVPAccessWindowEntranceView) callback.onPlaySuccess()
            }
        }
    }

    /**
     * Registers itself as a callback of whatever control it is given, so play events drive
     * refresh().
     */
    class OSVPAccessWindowEntranceView(
        context: Context,
        private val entranceComp: OSVPAccessWindowEntranceComp
    ) : WindowAttView(context), BaseCompControlCallback {
        override var position: DisplayPosition = DisplayPosition.ROOT
        override val layerLevel: Int
            get() = entranceComp.entranceLayerLevel

        private val entranceButton = ImageButton(context)
        private val playbackEntranceButton = TextView(context)
        /**
         * Cached copy of the observed selection value, passed to both visibility predicates.
         */
        private var selected = false
        /**
         * The LiveData currently observed, kept so it can be detached or so the same one is not
         * observed twice.
         */
        private var observedSelectedLiveData: LiveData<Boolean>? = null
        private val selectedObserver = Observer<Boolean> {
            selected = it
            refresh()
        }

        init {
            registerControlCallback(this)
            setupEntranceButton()
            setupPlaybackEntranceButton()
            // At this point compControl may still be null, so refresh() treats the play status as
            // 0 (not loading).
            refresh()
        }

        override fun onDisplay() {
            super.onDisplay()
            observeSelectedWindow()
            refresh()
        }

        override fun onHide() {
            // Detaches before super.onHide() so a hidden view stops reacting to selection changes.
            observedSelectedLiveData?.removeObserver(selectedObserver)
            observedSelectedLiveData = null
            super.onHide()
        }

        override var compControl: BaseCompControl?
            get() = super.compControl
            set(value) {
                // A new control can mean a different play window, so the selection source is
                // re-resolved before refreshing.
                super.compControl = value
                observeSelectedWindow()
                refresh()
            }

        override fun onPlayStart() {
            refresh()
        }

        override fun onPlayRetry() {
            refresh()
        }

        override fun onPlayResume() {
            refresh()
        }

        override fun onPlayPause() {
            refresh()
        }

        override fun onPlaySuccess() {
            refresh()
        }

        override fun onPlayStop() {
            refresh()
        }

        override fun onPlayFailure(errorEntity: ErrorEntity?) {
            refresh()
        }

        override fun onStreamChanged(@Type.FetchStream newStream: Int) {
            // Forwards to the BaseCompControlCallback implementation only; stream and password
            // changes do not refresh visibility.
            super<BaseCompControlCallback>.onStreamChanged(newStream)
        }

        override fun onPwdChanged(pwd: String) {
            super<BaseCompControlCallback>.onPwdChanged(pwd)
        }

        private fun setupEntranceButton() {
            entranceButton.setImageResource(entranceComp.entranceImageRes)
            entranceButton.background = ColorDrawable(Color.TRANSPARENT)
            entranceButton.scaleType = ImageView.ScaleType.CENTER
            entranceButton.setOnClickListener {
                (playWindow as? OSVPAccessIsolatedLightPlayWindow)?.markAccessChildClick()
                playResource?.let { resource ->
                    entranceComp.onEntranceClick(resource)
                }
            }
            addView(
                entranceButton,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP or Gravity.END
                ).apply {
                    // The image button sits at the top edge, while the pill is offset by
                    // entranceTopMarginPx; both share the end margin and therefore the same
                    // corner.
                    topMargin = 0
                    rightMargin = entranceComp.entranceEndMarginPx
                }
            )
        }

        private fun setupPlaybackEntranceButton() {
            playbackEntranceButton.text = playbackEntranceButton.context.getString(R.string.live_playback)
            playbackEntranceButton.setTextColor(Color.WHITE)
            playbackEntranceButton.textSize = 12f
            playbackEntranceButton.maxLines = 1
            playbackEntranceButton.ellipsize = TextUtils.TruncateAt.END
            playbackEntranceButton.gravity = Gravity.CENTER_VERTICAL
            playbackEntranceButton.includeFontPadding = false
            playbackEntranceButton.setPadding(
                AppUtils2.dpToPx(8f),
                AppUtils2.dpToPx(3f),
                AppUtils2.dpToPx(8f),
                AppUtils2.dpToPx(3f)
            )
            playbackEntranceButton.background = GradientDrawable().apply {
                // The literal is a Long because it exceeds Int.MAX_VALUE; toInt() keeps its 32-bit
                // ARGB pattern.
                setColor(0xE6000000.toInt())
                // A 12dp radius is more than half of the 22dp height (11dp), so both ends render
                // fully rounded.
                cornerRadius = AppUtils2.dpToPx(12f).toFloat()
            }
            // Starts hidden; refresh() decides when it appears.
            playbackEntranceButton.visibility = View.GONE
            playbackEntranceButton.setOnClickListener {
                (playWindow as? OSVPAccessIsolatedLightPlayWindow)?.markAccessChildClick()
                playResource?.let { resource ->
                    entranceComp.onPlaybackEntranceClick(resource)
                }
            }
            // If the drawable is missing, getDrawable returns null and the pill has no end arrow.
            val arrow = ContextCompat.getDrawable(context, R.drawable.osvp_angle_right_10)
            playbackEntranceButton.setCompoundDrawablesWithIntrinsicBounds(null, null, arrow, null)
            playbackEntranceButton.compoundDrawablePadding = AppUtils2.dpToPx(4f)
            addView(
                playbackEntranceButton,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    AppUtils2.dpToPx(22f),
                    Gravity.TOP or Gravity.END
                ).apply {
                    topMargin = entranceComp.entranceTopMarginPx
                    rightMargin = entranceComp.entranceEndMarginPx
                }
            )
        }

        private fun refresh() {
            // A missing control counts as status 0, which is not a loading status.
            val playStatus = compControl?.playStatus ?: 0
            // play statuses 1 and 6 are treated as loading
            val isLoading =
                playStatus == 1 || playStatus == 6
            entranceButton.visibility =
                if (entranceComp.shouldShowEntrance(playResource, selected, isLoading)) View.VISIBLE else View.GONE
            // Re-reads the image and end margin on each refresh, so overridden open values that
            // change over time take effect.
            refreshEntranceButtonLayout()
            playbackEntranceButton.visibility =
                if (
                    entranceComp.shouldShowPlaybackEntrance(
                        playResource,
                        selected,
                        isLoading,
                        compControl?.windowState,
                        compControl
                    )
                ) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        private fun refreshEntranceButtonLayout() {
            entranceButton.setImageResource(entranceComp.entranceImageRes)
            // Returns early if the button does not yet have FrameLayout params; after addView it
            // does.
            val params = entranceButton.layoutParams as? FrameLayout.LayoutParams ?: return
            params.gravity = Gravity.TOP or Gravity.END
            params.topMargin = 0
            params.rightMargin = entranceComp.entranceEndMarginPx
            entranceButton.layoutParams = params
        }

        private fun observeSelectedWindow() {
            // Prefers this view's own play window and falls back to the window of the control's
            // play control.
            val selectedLiveData = playWindow?.isSelectWindow() ?: compControl?.playControl?.playWindow?.isSelectWindow()
            // Same LiveData as before: only resyncs the cached value, so the observer is not added
            // twice.
            if (observedSelectedLiveData === selectedLiveData) {
                selected = selectedLiveData?.value == true
                return
            }
            // The old source is detached before the new one is attached, so at most one LiveData
            // drives this view.
            observedSelectedLiveData?.removeObserver(selectedObserver)
            observedSelectedLiveData = selectedLiveData
            selectedLiveData?.observeForever(selectedObserver)
            // A null source resets selection to false.
            selected = selectedLiveData?.value == true
        }
    }
}

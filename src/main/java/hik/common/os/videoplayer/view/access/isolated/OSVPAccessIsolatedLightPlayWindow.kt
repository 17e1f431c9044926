/*
 * Hosts one video channel for an access-control grid, stacking a lazily created PlayView and the
 * cover, info, state, selection, offline and scroll overlays inside one content layer, with a
 * border view above that layer. The play control reports through setPlayState, which records the
 * state and error with the delegate, adjusts the state through resolveRenderState and draws it
 * with renderAccessPlayState. refreshAccessPlayState instead rereads the state from the play
 * control or the delegate and redraws it, applying user pause and offline rules first. Several
 * fields are shared across these paths: allowOfflineRetryRender,
 * playViewHiddenForOrientationChange and a delayed cover-hide runnable. Touch handling makes sure
 * a tap without movement produces exactly one performClick per gesture, even when a child or a
 * retry button already clicked.
 */
package hik.common.os.videoplayer.view.access.isolated

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ezpm.common.formatText
import app.core.ToastHelper

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.devChanTag
import hik.common.os.videoplayer.view.access.OSVPAccessSelectionOverlay
import hik.common.os.videoplayer.view.access.OSVPAccessStateOverlay
import hik.common.os.videoplayer.view.base.IUIHelper
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPVerifCodeDialog
import hik.common.os.videoplayer.view.playview.videowall.OSVPVideoWallAttachLayer
import hik.common.os.videoplayer.view.record.OSVPRecordControl

class OSVPAccessIsolatedLightPlayWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IOSVPComponentPlayWindow {

    private companion object {
        /**
         * Delay between a state-2 render and hiding the cover, so the cover stays up briefly after
         * that state arrives.
         */
        const val COVER_HIDE_DELAY_MS = 50L
        /**
         * Compared with error.code in showFailureState, so this error can choose the offline
         * overlay even when the resource itself is not marked offline.
         */
        const val DEVICE_OFFLINE_ERROR_CODE = "EZMIDWARE009007"
        /**
         * Used for both places that show the verify-code dialog.
         */
        const val VERIFY_CODE_DIALOG_TAG = "OSVPVerifyCodeDialog"
    }

    private val uiHelper = IUIHelper.create(context)

    /**
     * Main-thread handler; only hideCoverAfterPlayingRunnable is posted to it, and
     * cancelScheduledCoverHide removes it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Parent of the play view and every overlay; it is added before walkieBorderView, so the
     * border draws above all of them.
     */
    private val contentLayer = FrameLayout(context)
    /**
     * Starts false and is exposed through isSelectWindow; retryFromFailure also sets it true so
     * showVerifyCodeDialog can pass its selection check.
     */
    private val selectedLiveData = MutableLiveData(false)
    /**
     * The lambda reads playResource on each call, so the renderer always sees the current
     * resource; the trailing lambda lets the renderer start the loading presentation.
     */
    private val coverRenderer =
        OSVPAccessIsolatedCoverRenderer(contentLayer, { playResource }) {
            startAccessPlayLoading()
        }
    private val attachLayer = OSVPVideoWallAttachLayer(contentLayer)
    private val infoLayer = OSVPAccessIsolatedInfoLayer(
        this,
        contentLayer,
        { playResource }
    )
    private val stateOverlay =
        OSVPAccessStateOverlay(context, contentLayer, { playResource })
    private val selectionOverlay = OSVPAccessSelectionOverlay(context, contentLayer)
    private val offlineOverlay = OSVPAccessOfflineOverlay(context, contentLayer, { playResource })
    private val scrollIndicatorOverlay = OSVPAccessScrollIndicatorOverlay(context, contentLayer)
    /**
     * The stroke width is 2 dp converted to pixels, for example density 3.0 gives 6 px; the view
     * starts GONE and only refreshWalkieBorder changes that.
     */
    private val walkieBorderView = View(context).apply {
        background = GradientDrawable().apply {
            setColor(Color.TRANSPARENT)
            setStroke((2 * resources.displayMetrics.density).toInt(), Color.parseColor("#FA3239"))
        }
        visibility = View.GONE
    }
    /**
     * Kept alongside selectedLiveData because retryFromFailure changes the LiveData alone;
     * setAccessSelected skips work only when both already match.
     */
    private var accessSelected = false
    /**
     * Only the value "HCP" matters: it stops showFailureState from choosing the offline overlay.
     */
    internal var accessClientType: String = "HCB"
    /**
     * Set once a MOVE leaves the touch-slop square around the DOWN point; reset on every DOWN.
     */
    private var movedAfterDown = false
    private var downX = 0f
    private var downY = 0f
    private var curPlayView: PlayView? = null
    /**
     * While true, keepPlayViewRenderable leaves the play view as it is, so redraws cannot undo
     * hidePlayViewForOrientationChange.
     */
    private var playViewHiddenForOrientationChange = false
    internal var playView: PlayView? = null
    internal var accessDelegate: OSVPAccessIsolatedWindowDelegate? = null
    override var playControl: OSVPBasePlayControl? = null
    override var playResource: IOSVPPlayResource? = null
        set(value) {
            // The identity check means assigning the same object again does not reset the cover or
            // the overlays.
            if (field === value) return
            field = value
            // Offline-retry permission belongs to the previous resource, so it is dropped before
            // anything for the new one is drawn.
            allowOfflineRetryRender = false
            cancelScheduledCoverHide()
            keepPlayViewRenderable()
            coverRenderer.resetForResource(value)
            infoLayer.setPlayState(0)
            infoLayer.onResourceChanged()
            stateOverlay.hideState()
            offlineOverlay.hideOffline()
            attachLayer.setAttachViewsVisible(true)
            // Runs even when value is null, after every layer has been reset for the new resource.
            coverRenderer.loadInitialCover(value)
        }
    override var displayOriginalRatio = false
        set(value) {
            field = value
            refreshPlayWindowRatio()
        }
    private var attached = false
    /**
     * Guards against two clicks in one gesture; set by performClick, by retry callbacks and by
     * markAccessChildClick, and cleared on ACTION_DOWN.
     */
    private var clickPerformedInGesture = false
    override var shouldShowPwdDialog = false
    /**
     * When true, an offline resource in state 1 or 6 renders as that state instead of as a
     * failure; setPlayState clears it for every other state.
     */
    private var allowOfflineRetryRender = false

    /**
     * Held in a field so removeCallbacks can match the same instance that postDelayed queued.
     */
    private val hideCoverAfterPlayingRunnable = Runnable {
        coverRenderer.hideCover()
    }
    /**
     * Measured in pixels, compared against the distance moved on each axis in dispatchTouchEvent.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * isClickable makes onTouchEvent consume events; turning off child clipping lets overlays draw
     * beyond their bounds.
     */
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.core_ctrl_c_float_night))
        clipToPadding = false
        clipChildren = false
        isClickable = true
        addView(
            contentLayer,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
        addView(
            walkieBorderView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
        )
    }

    private fun cancelScheduledCoverHide() {
        mainHandler.removeCallbacks(hideCoverAfterPlayingRunnable)
    }

    /**
     * Depth-first in child-index order; any non-VISIBLE view ends its branch, and a TextureView is
     * collected without looking inside it, so callers that take lastOrNull get the last match in
     * that order.
     */
    private fun collectVisibleTextureViews(view: View, result: MutableList<TextureView>) {
        if (view.visibility != View.VISIBLE) {
            return
        }
        if (view is TextureView) {
            result.add(view)
            return
        }
        if (view is ViewGroup) {
            repeat(view.childCount) { index ->
                collectVisibleTextureViews(view.getChildAt(index), result)
            }
        }
    }

    private fun createVerifyCodeDialog(onVerifierResult: (String) -> Unit): DialogFragment {
        return OSVPVerifCodeDialog.newInstance().apply {
            callback = { key -> onVerifierResult(key) }
        }
    }

    /**
     * Prefers the play control's window state, adjusted by resolveRenderState, then the delegate's
     * stored state, and finally (0, false) when neither exists.
     */
    private fun currentAccessUiState(): Pair<Int, Boolean> {
        playControl?.windowState?.let {
            return resolveRenderState(it.playState, it.isNeedSecretKey)
        }
        return accessDelegate?.getUiState(this)?.let {
            it.playState to it.needSecretKey
        } ?: (0 to false)
    }

    private fun keepPlayViewRenderable() {
        if (!playViewHiddenForOrientationChange) {
            playView?.visibility = VISIBLE
        }
    }

    /**
     * An explicit error wins; otherwise the delegate's stored failure error is used, which may
     * also be null.
     */
    private fun resolveFailureError(error: ErrorEntity?): ErrorEntity? {
        return error ?: accessDelegate?.getFailureError(this)
    }

    private fun resolveFailureMsg(msg: String?): String? {
        return msg ?: accessDelegate?.getFailureMsg(this)
    }

    /**
     * Only states 0 and 3 can be replaced, and only by a delegate state of 4 or 5. For example,
     * the control reports 3 and the delegate holds 5 with a key flag of true, giving (5, true); a
     * reported 2 is returned unchanged.
     */
    private fun resolveRenderState(state: Int, needSecretKey: Boolean): Pair<Int, Boolean> {
        if (state != 0 && state != 3) {
            return state to needSecretKey
        }
        return accessDelegate?.getUiState(this)
            ?.takeIf {
                it.playState == 5 ||
                    it.playState == 4
            }
            ?.let { it.playState to it.needSecretKey }
            ?: (state to needSecretKey)
    }

    /**
     * Gets the control from the field or from the delegate, and does nothing if neither supplies
     * one. setAccessUserPaused(false) redraws before playback restarts; an existing playCtrl is
     * stopped before startPlay.
     */
    private fun resumeFromUserPause() {
        val control = playControl ?: accessDelegate?.ensurePlayControl(this) ?: return
        setAccessUserPaused(false)
        keepPlayViewRenderable()
        control.notifyPlayRetry()
        LogUtils.d(
            "AccessPlayTrace",
            "resumeFromUserPause.startPlay res=${playResource?.devChanTag} playState=${control.windowState.playState} playCtrl=${control.playCtrl != null}"
        )
        if (control.playCtrl != null) {
            control.stopPlay()
        }
        control.startPlay()
        stateOverlay.hideState()
    }

    /**
     * Same restart sequence as resumeFromUserPause, but it first allows offline rendering for an
     * offline resource and marks the window selected. It then sets shouldShowPwdDialog after
     * startPlay, so a later showVerifyCodeDialog call can open the dialog.
     */
    private fun retryFromFailure() {
        val control = playControl ?: accessDelegate?.ensurePlayControl(this) ?: return
        val resource = playResource
        // A null resource gives false here, so the retry flag is set only for a resource
        // explicitly marked offline.
        allowOfflineRetryRender = resource?.isOnline == false
        setAccessUserPaused(false)
        keepPlayViewRenderable()
        selectedLiveData.value = true
        control.notifyPlayRetry()
        LogUtils.d(
            "AccessPlayTrace",
            "retryFromFailure.startPlay res=${playResource?.devChanTag} playState=${control.windowState.playState} playCtrl=${control.playCtrl != null}"
        )
        if (control.playCtrl != null) {
            control.stopPlay()
        }
        control.startPlay()
        shouldShowPwdDialog = true
    }

    private fun scheduleCoverHideAfterPlaying() {
        // Cancelling first keeps at most one pending hide, so repeated state-2 renders restart the
        // 50 ms delay instead of stacking.
        cancelScheduledCoverHide()
        mainHandler.postDelayed(hideCoverAfterPlayingRunnable, COVER_HIDE_DELAY_MS)
    }

    private fun showExplicitStopState(msg: String) {
        offlineOverlay.hideOffline()
        stateOverlay.showExplicitStop(msg, ::onExplicitStopRetry)
    }

    /**
     * The offline overlay wins only when all three hold: the resource or error code says offline,
     * the client type is not "HCP", and the overlay has an offline time to show. Otherwise the
     * failure overlay is shown with the resolved message.
     */
    private fun showFailureState(
        error: ErrorEntity?,
        needSecretKey: Boolean,
        msg: String? = null
    ) {
        val shouldShowOfflineImage =
            (playResource?.isOnline == false) || error?.code == DEVICE_OFFLINE_ERROR_CODE
        val clientType = accessClientType == "HCP"
        if (shouldShowOfflineImage && !clientType && offlineOverlay.offlineTimeIsNotNullOrEmpty()) {
            stateOverlay.hideState()
            offlineOverlay.showOffline()
            return
        }
        offlineOverlay.hideOffline()
        stateOverlay.showFailure(error, needSecretKey, resolveFailureMsg(msg), ::onFailureStateRetry)
    }

    /**
     * The cover is reloaded with the key even when no delegate exists; playback restarts only when
     * a delegate is present and a control can be obtained.
     */
    private fun startPlayWithVerifyCode(key: String) {
        playResource?.let {
            coverRenderer.loadInitialCover(it, key)
        }
        val delegate = accessDelegate ?: return
        val control = playControl ?: delegate.ensurePlayControl(this) ?: return
        if (control.playCtrl != null) {
            control.stopPlay()
        }
        control.startPlay(key)
    }

    /**
     * Stops only a record component that reports isRecording, and passes false to stopRecord;
     * without a play control nothing happens.
     */
    private fun stopRecordingOnDetach() {
        val control = playControl ?: return
        val resource = playResource
        LogUtils.d("RecordStopDebug", "stopRecordingOnDetach resource=${resource?.name}")
        val recordControl = control.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
        LogUtils.d("RecordStopDebug", "stopRecordingOnDetach recordControl=${recordControl != null} isRecording=${recordControl?.isRecording}")
        recordControl?.takeIf { it.isRecording }?.stopRecord(false)
    }

    override fun addAttView(attView: WindowAttView) {
        attachLayer.addAttView(attView)
    }

    /**
     * Returns null when the window is unsized, there is no play view, no collected TextureView is
     * available with a positive size, or reading the bitmap throws.
     */
    internal fun captureCurrentFrame(): Bitmap? {
        if (width <= 0 || height <= 0) {
            return null
        }
        val playView = playView ?: return null
        val targetTextureView = mutableListOf<TextureView>().apply {
            collectVisibleTextureViews(playView, this)
        }.lastOrNull { textureView ->
            textureView.isAvailable && textureView.width > 0 && textureView.height > 0
        } ?: return null
        return runCatching { targetTextureView.bitmap }.getOrNull()
    }

    override fun clearLocalCoverPic(playMode: Int?) {
        coverRenderer.clearLocalCoverPic(playMode)
    }

    internal fun clearTemporaryFrameCover() {
        coverRenderer.clearTemporaryFrameCover()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                movedAfterDown = false
                clickPerformedInGesture = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Either axis is enough: with a slop of 24 px, a move of 30 px sideways and 0 px
                // down marks the gesture as moved, so the following UP does not click.
                if (kotlin.math.abs(ev.x - downX) > touchSlop || kotlin.math.abs(ev.y - downY) > touchSlop) {
                    movedAfterDown = true
                }
            }
        }
        // Children handle the event first, so a child that calls markAccessChildClick during this
        // UP suppresses the fallback click below.
        val handled = super.dispatchTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP && !movedAfterDown && !clickPerformedInGesture) {
            // 手指未移动且本次手势尚未触发点击时,在 dispatchTouchEvent 层补触发 performClick
            performClick()
            return true
        }
        return handled
    }

    /**
     * Created once and reused; it is added at index 0 so every overlay draws above it, and it is
     * not clickable so taps reach this window.
     */
    internal fun ensurePlayView(): PlayView {
        playView?.let { return it }
        return PlayView(context).apply {
            isClickable = false
            isFocusable = false
        }.also { view ->
            playView = view
            curPlayView = view
            contentLayer.addView(view, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * Pins the layout params to the current pixel size, and does nothing before the first layout;
     * unfreezePlayViewSize restores MATCH_PARENT.
     */
    internal fun freezePlayViewSize() {
        val view = playView ?: return
        if (view.width <= 0 || view.height <= 0) return
        val params = view.layoutParams
        params.width = view.width
        params.height = view.height
        view.layoutParams = params
    }

    override fun isFloating(): Boolean = false

    override fun isAttached(): Boolean = attached

    override fun getPlayViews(): Array<PlayView> {
        val view = playView ?: return emptyArray()
        return arrayOf(view)
    }

    override fun isSelectWindow(): LiveData<Boolean> {
        return selectedLiveData
    }

    internal fun isAccessOfflineRetrying(): Boolean = allowOfflineRetryRender

    internal fun isAccessUserPaused(): Boolean {
        return accessDelegate?.isUserPaused(this) == true
    }

    override fun hideExtraInfo() {
        attachLayer.setAttachViewsVisible(false)
    }

    override fun hideLoading() {
        uiHelper.hideLoading()
    }

    override fun hidePlayFailureLayout() {
        stateOverlay.hideState()
        offlineOverlay.hideOffline()
    }

    /**
     * Pairs with showPlayViewAfterOrientationChange, which clears the flag and makes the play view
     * visible again.
     */
    internal fun hidePlayViewForOrientationChange() {
        playViewHiddenForOrientationChange = true
        playView?.visibility = INVISIBLE
    }

    internal fun hideScrollIndicator() {
        scrollIndicatorOverlay.hide()
    }

    override fun loadLocalCoverPic(playMode: Int, filePath: String?) {
        coverRenderer.loadLocalCoverPic()
    }

    internal fun markAccessChildClick() {
        clickPerformedInGesture = true
    }

    internal fun markAccessOfflineRetrying() {
        allowOfflineRetryRender = playResource?.isOnline == false
    }

    /**
     * Sets attached before the info layer attaches and refreshes, so isAttached already reports
     * true during those calls.
     */
    internal fun onAttach() {
        attached = true
        infoLayer.onAttach()
        infoLayer.refresh()
    }

    /**
     * Cancels the pending hide and shows the cover, so a detached window always shows the cover,
     * then stops any active recording.
     */
    internal fun onDetach() {
        LogUtils.d("RecordStopDebug", "onDetach resource=${playResource?.name} hasControl=${playControl != null}")
        attached = false
        cancelScheduledCoverHide()
        coverRenderer.showCover()
        infoLayer.onDetach()
        stateOverlay.hideState()
        attachLayer.setAttachViewsVisible(true)
        stopRecordingOnDetach()
    }

    /**
     * Repeats the fallback click from dispatchTouchEvent; performClick's guard keeps the two paths
     * from clicking twice.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP && !movedAfterDown && !clickPerformedInGesture) {
            performClick()
            return true
        }
        return handled
    }

    /**
     * The first call in a gesture runs the listener; later calls return true without running it
     * again until the next ACTION_DOWN.
     */
    override fun performClick(): Boolean {
        if (clickPerformedInGesture) {
            return true
        }
        clickPerformedInGesture = true
        return super.performClick()
    }

    /**
     * Recomputes the state instead of taking one, and user pause forces state 4. Unlike
     * renderAccessPlayState, the 1/6 branch keeps a pending hide and the attach views, state 3
     * falls into the else branch, and the pause retry goes through onRefreshAccessRetry.
     */
    internal fun refreshAccessPlayState(error: ErrorEntity? = null, msg: String? = null) {
        refreshWalkieBorder()
        var (playState, needSecretKey) = currentAccessUiState()
        if (isAccessUserPaused()) {
            playState = 4
        }
        infoLayer.setPlayState(playState)
        // Checked before the state switch, so an offline resource shows failure or the offline
        // overlay whatever its state, unless a retry allowed rendering.
        if (playResource?.isOnline == false && !allowOfflineRetryRender) {
            cancelScheduledCoverHide()
            keepPlayViewRenderable()
            coverRenderer.showCover()
            coverRenderer.loadLocalCoverPic()
            attachLayer.setAttachViewsVisible(true)
            showFailureState(resolveFailureError(error), needSecretKey, msg)
            return
        }
        when (playState) {
            4 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                stateOverlay.showPause(::onRefreshAccessRetry)
            }

            5 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                showFailureState(resolveFailureError(error), needSecretKey, msg)
            }

            1,
            6 -> {
                keepPlayViewRenderable()
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                stateOverlay.hideState()
                offlineOverlay.hideOffline()
            }

            2 -> {
                keepPlayViewRenderable()
                scheduleCoverHideAfterPlaying()
                stateOverlay.hideState()
                offlineOverlay.hideOffline()
            }

            else -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                // Only state 0 with a non-empty message gets the explicit-stop overlay; state 3
                // and any other state just clear both overlays.
                val finalMsg = resolveFailureMsg(msg)
                if (playState == 0 && !finalMsg.isNullOrEmpty()) {
                    showExplicitStopState(finalMsg)
                } else {
                    stateOverlay.hideState()
                    offlineOverlay.hideOffline()
                }
            }
        }
    }

    override fun refreshPlayWindowRatio() = Unit

    /**
     * Takes walkieState from the control only when the control's resource key equals this
     * window's, so a control still bound to another resource cannot light the border. For example,
     * walkieState 2 with showBorder false stays GONE.
     */
    internal fun refreshWalkieBorder(showBorder: Boolean = true) {
        val control = playControl
        val resource = playResource
        val walkieState =
            if (control != null && resource != null && control.playResource.toAccessIsolatedResourceKey() == resource.toAccessIsolatedResourceKey()) {
                control.windowState?.liveViewState?.walkieState
            } else {
                null
            }
        val shouldShow =
            (walkieState == 2 || accessDelegate?.isTalkingResource(this) == true) && showBorder
        walkieBorderView.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            // Moves the border above contentLayer again, in case views were reordered after init.
            walkieBorderView.bringToFront()
        }
    }

    override fun removeAttView(attView: WindowAttView) {
        attachLayer.removeAttView(attView)
    }

    /**
     * Only TextureViews reached by collectVisibleTextureViews lose their listener; hidden ones
     * keep theirs.
     */
    internal fun removeSurfaceTextureUpdateListener() {
        val playView = playView ?: return
        mutableListOf<TextureView>().apply {
            collectVisibleTextureViews(playView, this)
        }.forEach { textureView ->
            textureView.surfaceTextureListener = null
        }
    }

    /**
     * Draws the given state directly; states outside 0 to 6 match no branch and change nothing.
     */
    internal fun renderAccessPlayState(
        state: Int,
        needSecretKey: Boolean,
        error: ErrorEntity? = null,
        msg: String? = null
    ) {
        when (state) {
            0 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                if (!msg.isNullOrEmpty()) {
                    showExplicitStopState(msg)
                } else {
                    stateOverlay.hideState()
                    offlineOverlay.hideOffline()
                }
            }

            1,
            6 -> {
                // An offline resource without retry permission is shown as failure, and the info
                // layer is told 5 even though 1 or 6 arrived.
                if (playResource?.isOnline == false && !allowOfflineRetryRender) {
                    cancelScheduledCoverHide()
                    keepPlayViewRenderable()
                    infoLayer.setPlayState(5)
                    coverRenderer.showCover()
                    coverRenderer.loadLocalCoverPic()
                    attachLayer.setAttachViewsVisible(true)
                    showFailureState(resolveFailureError(error), needSecretKey, msg)
                    return
                }
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                stateOverlay.hideState()
                offlineOverlay.hideOffline()
                // In the online 1/6 case the attach views are hidden, while every other branch
                // shows them.
                attachLayer.setAttachViewsVisible(false)
            }

            2 -> {
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                scheduleCoverHideAfterPlaying()
                stateOverlay.hideState()
                offlineOverlay.hideOffline()
                attachLayer.setAttachViewsVisible(true)
            }

            3 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                stateOverlay.hideState()
                offlineOverlay.hideOffline()
            }

            4 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                stateOverlay.showPause(::onAccessPlayPauseRetry)
            }

            5 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                showFailureState(resolveFailureError(error), needSecretKey, msg)
            }
        }
    }

    internal fun setAccessSelected(selected: Boolean) {
        // Both values are compared because retryFromFailure can set the LiveData without changing
        // accessSelected.
        if (accessSelected == selected && selectedLiveData.value == selected) return
        accessSelected = selected
        selectedLiveData.value = selected
        selectionOverlay.setSelected(selected)
        infoLayer.setSelected(selected)
    }

    /**
     * Redraws in every case, but notifies the delegate only when the paused flag actually changes.
     */
    internal fun setAccessUserPaused(paused: Boolean) {
        if (isAccessUserPaused() == paused) {
            refreshAccessPlayState()
            return
        }
        accessDelegate?.onUserPausedChanged(this, paused)
        refreshAccessPlayState()
    }

    fun setChannelNameEnabled(enabled: Boolean) {
        infoLayer.setChannelNameEnabled(enabled)
    }

    /**
     * Setting the flag first makes any later performClick in this gesture a no-op, so tapping the
     * pause overlay does not also click the window.
     */
    private fun onAccessPlayPauseRetry() {
        clickPerformedInGesture = true
        resumeFromUserPause()
    }

    /**
     * performClick runs first so the window's click listener fires once; the flag then blocks the
     * fallback click on the following UP.
     */
    private fun onFailureStateRetry() {
        performClick()
        clickPerformedInGesture = true
        retryFromFailure()
    }

    private fun onRefreshAccessRetry() {
        clickPerformedInGesture = true
        resumeFromUserPause()
    }

    private fun onExplicitStopRetry() {
        performClick()
        clickPerformedInGesture = true
        retryFromFailure()
    }

    private fun onVerifyCodeFailedCancel(dialogInterface: DialogInterface, index: Int) {
    }

    private fun onVerifyCodeFailedRetry(activity: FragmentActivity, dialogInterface: DialogInterface, index: Int) {
        createVerifyCodeDialog(::startPlayWithVerifyCode)
            .show(activity.supportFragmentManager, VERIFY_CODE_DIALOG_TAG)
    }

    override fun setCurPlayView(playView: PlayView) {
        curPlayView = playView
    }

    /**
     * Clears offline retry permission for every state except 1 and 6. The stored error is updated
     * for state 5 with an error or state 0 with a message, and cleared for 1, 2, 4 and 6; states 3
     * and 5 without an error leave it unchanged.
     */
    override fun setPlayState(state: Int, msg: String?, error: ErrorEntity?) {
        if (state != 1 && state != 6) {
            allowOfflineRetryRender = false
        }
        val needSecretKey = playControl?.windowState?.isNeedSecretKey == true
        accessDelegate?.onUiStateChanged(this, state, needSecretKey)
        if (state == 5 && error != null) {
            accessDelegate?.onFailureErrorChanged(this, error, msg)
        } else if (state == 0 && !msg.isNullOrEmpty()) {
            accessDelegate?.onFailureErrorChanged(this, error, msg)
        } else if (state == 1 || state == 6 || state == 2 || state == 4) {
            accessDelegate?.onFailureErrorChanged(this, null)
        }
        // The delegate was updated above with the raw state, so the override in resolveRenderState
        // sees the delegate's values after this update.
        val (renderState, renderNeedSecretKey) = resolveRenderState(state, needSecretKey)
        infoLayer.setPlayState(renderState)
        renderAccessPlayState(renderState, renderNeedSecretKey, error, msg)
    }

    /**
     * A one-shot listener: the first updated frame removes it and then calls onNewFrame. It
     * replaces any listener already on the last available TextureView, and does nothing when no
     * TextureView is available.
     */
    internal fun setSurfaceTextureUpdateListener(onNewFrame: () -> Unit) {
        val playView = playView ?: return
        val targetTextureView = mutableListOf<TextureView>().apply {
            collectVisibleTextureViews(playView, this)
        }.lastOrNull { textureView -> textureView.isAvailable } ?: return
        targetTextureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = Unit

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

            // Returning true lets the TextureView release the SurfaceTexture itself when the
            // surface is destroyed.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                targetTextureView.surfaceTextureListener = null
                onNewFrame()
            }
        }
    }

    internal fun showCoverIfLoaded(): Boolean {
        return coverRenderer.showCoverIfLoaded()
    }

    override fun showExtraInfo() {
        attachLayer.setAttachViewsVisible(true)
    }

    override fun showFloatingMsg(msg: String) {
        ToastHelper.show(0, formatText(msg))
    }

    override fun showLoading(msg: String?) {
        uiHelper.showLoading(msg)
    }

    override fun showPlayFailureLayout() {
        refreshAccessPlayState()
    }

    internal fun showPlayViewAfterOrientationChange() {
        playViewHiddenForOrientationChange = false
        playView?.visibility = VISIBLE
    }

    fun showTemporaryFrameCover(bitmap: Bitmap) {
        coverRenderer.showTemporaryFrameCover(bitmap)
    }

    internal fun showTemporaryFrameCoverPlaceholder() {
        coverRenderer.activateTemporaryCoverProtection()
    }

    override fun showToast(msg: String) {
        uiHelper.showToast(msg)
    }

    override fun showToast(resId: Int) {
        uiHelper.showToast(context.getString(resId))
    }

    override fun showVerifyCodeDialog() {
        // A window selected through setAccessSelected re-marks the LiveData before the check,
        // because other code may have changed the LiveData alone.
        if (accessSelected) {
            selectedLiveData.value = true
        }
        // Needs both the selection and shouldShowPwdDialog, and the framework's current activity
        // must be a FragmentActivity; otherwise no dialog appears.
        if (
            selectedLiveData.value == true &&
            shouldShowPwdDialog
        ) {
            (HiFrameworkApplication.getInstance().currentActivity as? FragmentActivity)?.let { activity ->
                createVerifyCodeDialog(::startPlayWithVerifyCode).show(activity.supportFragmentManager, VERIFY_CODE_DIALOG_TAG)
            }
        }
    }

    /**
     * The Retry button, second in the list, reopens the verify-code dialog; without a
     * FragmentActivity nothing is shown.
     */
    override fun showVerifyCodeFailedDialog() {
        val activity = HiFrameworkApplication.getInstance().currentActivity as? FragmentActivity ?: return
        val promptDialog = PromptDialog.Builder(activity)
            .showDialogWithType(
                DialogType.BASIC,
                "",
                context.getString(R.string.osvp_verify_code_failed_name),
                listOf(context.getString(R.string.kOSCVGCancel), context.getString(R.string.hcc_retry_button)),
                listOf(
                    DialogInterface.OnClickListener { dialogInterface, index ->
                        onVerifyCodeFailedCancel(dialogInterface, index)
                    },
                    DialogInterface.OnClickListener { dialogInterface, index ->
                        onVerifyCodeFailedRetry(activity, dialogInterface, index)
                    }
                )
            )
            .build()
        promptDialog.show(activity.supportFragmentManager, null)
    }

    /**
     * Acts only when the resolved state is 1 or 6; a user pause turns the state into 4, so a
     * paused window returns here without changes.
     */
    internal fun startAccessPlayLoading() {
        val playState = currentAccessUiState().first.let {
            if (isAccessUserPaused()) 4 else it
        }
        if (playState != 1 &&
            playState != 6
        ) {
            return
        }
        cancelScheduledCoverHide()
        keepPlayViewRenderable()
        infoLayer.setPlayState(playState)
        coverRenderer.showCover()
        stateOverlay.hideState()
        attachLayer.setAttachViewsVisible(false)
    }

    internal fun unfreezePlayViewSize() {
        val view = playView ?: return
        val params = view.layoutParams
        params.width = LayoutParams.MATCH_PARENT
        params.height = LayoutParams.MATCH_PARENT
        view.layoutParams = params
    }

    override fun updateLoadingProgress(progress: Int) = Unit

    /**
     * Ignores hasError and canResume and redraws from the current state, passing only the error
     * through.
     */
    override fun updatePlayImage(hasError: Boolean, canResume: Boolean, error: ErrorEntity?) {
        refreshAccessPlayState(error, null)
    }

    /**
     * Passes the values through unchanged to the scroll indicator overlay.
     */
    internal fun updateScrollIndicator(currentChannel: Float, itemCount: Int, visible: Boolean) {
        scrollIndicatorOverlay.update(currentChannel, itemCount, visible)
    }
}

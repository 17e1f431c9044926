/*
 * A video wall cell that stacks a lazily created PlayView under cover, info, attachment, state and
 * selection layers inside one content layer. Play state arrives either from the play control
 * through setPlayState or through refreshVideoWallPlayState, which reads the control's window
 * state or falls back to the delegate's cached UI state. Both paths choose what the cover, overlay
 * and attachments show, and they record a render signature that isVideoWallStateRendered compares
 * against. Touch dispatch tracks slop so a gesture yields at most one window click, and overlay
 * buttons set clickPerformedInGesture so a tap on them does not also click the window. onAttach
 * and onDetach bracket the window's active life, and the drag methods compose a bitmap of the cell
 * while the cover is forced visible.
 */
package hik.common.os.videoplayer.view.playview.videowall

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorInt
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.commonwidget.compose.core.theme.HzProductLine

import app.core.ToastHelper
import ezpm.common.formatText
import ezpm.utils.AppUtils2 as ThemeColorUtils

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.IUIHelper
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.playview.OSVPVerifCodeDialog

import kotlin.math.abs

/**
 * Open so subclasses can replace the info layer and selection overlay through the two factory
 * methods below.
 */
open class OSVPVideoWallLightPlayWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IOSVPComponentPlayWindow {
    private val uiHelper = IUIHelper.create(context)
    private val mainHandler = Handler(Looper.getMainLooper())
    private val contentLayer = FrameLayout(context)
    private val selectedLiveData = MutableLiveData(false)
    /**
     * The lambda reads playResource each time it is invoked, so the renderer always sees the
     * current resource rather than the null present during construction.
     */
    private val coverRenderer =
        OSVPVideoWallCoverRenderer(this, contentLayer) { playResource }
    private val attachLayer = OSVPVideoWallAttachLayer(contentLayer)
    /**
     * createInfoLayer is open and runs during this constructor, so an override executes before any
     * subclass property is initialised and must not read them.
     */
    private val infoLayer = createInfoLayer()
    /**
     * Both suppliers are read lazily; the two-column flag depends on the parent RecyclerView's
     * layout manager at the moment the overlay asks.
     */
    private val stateOverlay =
        OSVPVideoWallStateOverlay(
            context,
            contentLayer,
            { playResource },
            { isTwoColumnStateOverlayMode() },
        )
    private val selectionOverlay = createSelectionOverlay()
    /**
     * The delegate is kept separately so setVideoWallDragging and resetVideoWallDragging can check
     * isInitialized without creating the drag layer as a side effect.
     */
    private val dragLayerDelegate = lazy { OSVPVideoWallDragLayer(context, this, this) }
    private val dragLayer: OSVPVideoWallDragLayer by dragLayerDelegate
    /**
     * A single Runnable instance, so removeCallbacks in cancelScheduledCoverHide can cancel
     * exactly the pending hide.
     */
    private val hideCoverAfterPlayingRunnable =
        Runnable { coverRenderer.hideCover() }
    /**
     * Distance in pixels; movement beyond it on either axis marks the gesture as a drag, which
     * suppresses the click on ACTION_UP.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Created only by ensurePlayView and added at index 0 of contentLayer; while null,
     * getPlayViews is empty and the snapshot returns null.
     */
    private var playView: PlayView? = null
    private var curPlayView: PlayView? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * Both flags are reset on every ACTION_DOWN, so they describe only the current gesture.
     */
    private var movedAfterDown = false
    private var clickPerformedInGesture = false
    /**
     * Mirrors the selection set by setVideoWallSelected, while selectedLiveData can also be forced
     * to true by showVerifyCodeDialog and retryFromFailure without this flag changing.
     */
    private var channelSelected = false
    private var attached = false
    /**
     * Last state handed to the layers; reset to idle whenever the resource changes, so a
     * comparison for the new resource cannot match the old one's render.
     */
    private var renderedVideoWallSignature = VideoWallRenderSignature.idle()
    /**
     * True when the cover was hidden before a drag snapshot forced it visible;
     * restoreCoverAfterDragSnapshot hides it again and clears the flag.
     */
    private var hideCoverAfterDragSnapshot = false

    override var shouldShowPwdDialog: Boolean = false

    override var displayOriginalRatio: Boolean = false
        set(value) {
            field = value
            // refreshPlayWindowRatio is a no-op in this class, so here the setter only stores the
            // value.
            refreshPlayWindowRatio()
        }

    override var playResource: IOSVPPlayResource? = null
        set(value) {
            // Reassigning an equal resource (by equals) leaves cover, overlay and signature
            // untouched.
            if (field == value) {
                return
            }
            field = value
            renderedVideoWallSignature = VideoWallRenderSignature.idle()
            hideCoverAfterDragSnapshot = false
            // The pending cover hide from the previous resource's playing state is cancelled
            // before the cover is reset, otherwise it could hide the new resource's initial cover
            // 50 ms later.
            cancelScheduledCoverHide()
            keepPlayViewRenderable()
            coverRenderer.resetForResource(value)
            infoLayer.setPlayState(0)
            stateOverlay.hideState()
            attachLayer.setAttachViewsVisible(true)
            coverRenderer.loadInitialCover(value)
            infoLayer.onResourceChanged()
        }

    internal var videoWallDelegate: OSVPVideoWallWindowDelegate? = null

    override var playControl: OSVPBasePlayControl? = null

    init {
        // Background colour comes from the theme token in its dark variant; it is also what the
        // drag snapshot paints first.
        setBackgroundColor(findColorByToken("--core/ctrl/c-float", true))
        clipToPadding = false
        clipChildren = false
        // Clickable so this view's onTouchEvent consumes the gesture and keeps receiving events up
        // to ACTION_UP.
        isClickable = true
        addView(contentLayer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun contentLayerRef(): FrameLayout = contentLayer

    open fun createInfoLayer(): OSVPVideoWallInfoLayer {
        return OSVPVideoWallInfoLayer(this, contentLayer) { playResource }
    }

    open fun createSelectionOverlay(): OSVPVideoWallSelectionOverlay {
        return OSVPVideoWallSelectionOverlay(context, contentLayer)
    }

    /**
     * Example with touchSlop 8: down at (10, 10), move to (15, 20) gives a vertical distance of
     * 10, which exceeds 8, so movedAfterDown is set and the later ACTION_UP produces no click.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                movedAfterDown = false
                clickPerformedInGesture = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downX) > touchSlop || abs(ev.y - downY) > touchSlop) {
                    movedAfterDown = true
                }
            }
        }
        // Children and onTouchEvent run first, so any click they perform or mark is known before
        // the fallback click below.
        val handled = super.dispatchTouchEvent(ev)
        // Fallback for a tap whose ACTION_UP a child consumed without clicking the window or
        // calling markVideoWallChildClick; the window then clicks itself and reports the event as
        // handled.
        if (ev.actionMasked == MotionEvent.ACTION_UP && !movedAfterDown && !clickPerformedInGesture) {
            performClick()
            return true
        }
        return handled
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(event)
        // onTouchEvent runs inside super.dispatchTouchEvent. When super handled the tap, the
        // framework has posted its own click, so clickPerformedInGesture is set here and
        // dispatchTouchEvent then skips its own. The result is at most one click per gesture.
        if (event.actionMasked == MotionEvent.ACTION_UP && !movedAfterDown && !clickPerformedInGesture) {
            // When the framework did not handle the tap, the window clicks immediately and reports
            // it handled.
            if (!handled) {
                performClick()
                return true
            }
            clickPerformedInGesture = true
        }
        return handled
    }

    override fun performClick(): Boolean {
        // Every click path, including the one from the failure overlay's retry button, marks the
        // gesture so dispatchTouchEvent does not click a second time.
        clickPerformedInGesture = true
        return super.performClick()
    }

    override fun setCurPlayView(playView: PlayView) {
        curPlayView = playView
    }

    override fun getPlayViews(): Array<PlayView> {
        // Only the PlayView created by ensurePlayView is exposed, never the one passed to
        // setCurPlayView.
        val currentPlayView = playView ?: return emptyArray()
        return arrayOf(currentPlayView)
    }

    internal fun onAttach() {
        // Only the flag and the info layer react to attaching; playback is started elsewhere.
        attached = true
        infoLayer.onAttach()
    }

    internal fun onDetach() {
        attached = false
        // The pending hide is cancelled before the cover is shown, so a detached window is left
        // showing its cover rather than the last frame.
        cancelScheduledCoverHide()
        coverRenderer.showCover()
        resetVideoWallDragging()
        infoLayer.onDetach()
        // The control is stopped and destroyed, but the playControl reference itself is kept.
        playControl?.stopPlay()
        playControl?.destroy()
        stateOverlay.hideState()
        // The delegate is cleared last so the earlier steps can still reach it.
        videoWallDelegate = null
    }

    override fun setPlayState(state: Int, msg: String?, error: ErrorEntity?) {
        // Only the control's window state decides whether a secret key is needed; with no control
        // this is false.
        val secretKeyNeeded = playControl?.windowState?.isNeedSecretKey == true
        // A message counts as an explicit stop only for states 0 or 3 and only when not blank; in
        // any other state it is dropped here.
        val explicitStopMessage = msg
            ?.takeIf {
                (state == 0 || state == 3) &&
                    it.isNotBlank()
            }
        // The delegate receives the raw control state before any substitution by
        // resolveRenderState.
        videoWallDelegate?.onUiStateChanged(
            this,
            state,
            secretKeyNeeded,
            explicitStopMessage,
        )
        // With no fresh message, a stop message previously stored by the delegate is rendered
        // instead.
        val effectiveExplicitStopMessage = explicitStopMessage
            ?: videoWallDelegate?.getExplicitStopMessage(this)
        // State 5 with an error stores it, states 1, 6, 2 and 4 clear the stored error, and states
        // 0, 3 or 5 without an error leave it unchanged.
        if (state == 5 && error != null) {
            videoWallDelegate?.onFailureErrorChanged(this, error)
        } else if (
            state == 1 ||
            state == 6 ||
            state == 2 ||
            state == 4
        ) {
            videoWallDelegate?.onFailureErrorChanged(this, null)
        }
        // Example: the control reports 3 while the delegate caches (4, false); the window renders
        // paused rather than stopped.
        val (effectiveState, effectiveSecretKeyNeeded) = resolveRenderState(
            state,
            secretKeyNeeded,
        )
        infoLayer.setPlayState(effectiveState)
        renderVideoWallPlayState(
            effectiveState,
            effectiveSecretKeyNeeded,
            error,
            effectiveExplicitStopMessage,
        )
    }

    override fun showPlayFailureLayout() {
        // Does not force a failure view; it redraws whatever state is current, which shows the
        // failure only if that state resolves to 5.
        refreshVideoWallPlayState()
    }

    override fun hidePlayFailureLayout() {
        stateOverlay.hideState()
    }

    override fun updatePlayImage(hasError: Boolean, canResume: Boolean, error: ErrorEntity?) {
        // hasError and canResume are ignored; the error only matters when the current state
        // resolves to 5.
        refreshVideoWallPlayState(error)
    }

    private fun showFailureState(errorEntity: ErrorEntity?, isNeedSecretKey: Boolean) {
        stateOverlay.showFailure(
            errorEntity,
            isNeedSecretKey,
        ) {
            // performClick runs first so the window's click listener sees the retry as a click on
            // this window; the flag is then set again before retrying.
            performClick()
            clickPerformedInGesture = true
            retryFromFailure()
        }
    }

    override fun showLoading(msg: String?) {
        uiHelper.showLoading(msg)
    }

    override fun hideLoading() {
        uiHelper.hideLoading()
    }

    /**
     * Loading progress is not shown by this window.
     */
    override fun updateLoadingProgress(progress: Int) = Unit

    override fun showToast(msg: String) {
        uiHelper.showToast(msg)
    }

    override fun showToast(resId: Int) {
        uiHelper.showToast(context.getString(resId))
    }

    override fun showFloatingMsg(msg: String) {
        ToastHelper.showToast(0, formatText(msg))
    }

    override fun loadLocalCoverPic(playMode: Int, filePath: String?) {
        // Both arguments are ignored; the renderer finds its picture through the resource supplier
        // given at construction.
        coverRenderer.loadLocalCoverPic()
    }

    override fun clearLocalCoverPic(color: Int?) {
        coverRenderer.clearLocalCoverPic(color)
    }

    override fun addAttView(attView: WindowAttView) {
        attachLayer.addAttView(attView)
    }

    override fun removeAttView(attView: WindowAttView) {
        attachLayer.removeAttView(attView)
    }

    /**
     * No ratio handling in this window; displayOriginalRatio relies on this call.
     */
    override fun refreshPlayWindowRatio() = Unit

    override fun showExtraInfo() {
        attachLayer.setAttachViewsVisible(true)
    }

    override fun hideExtraInfo() {
        attachLayer.setAttachViewsVisible(false)
    }

    override fun isSelectWindow(): LiveData<Boolean> = selectedLiveData

    override fun showVerifyCodeDialog() {
        // A selected channel forces the LiveData to true before the check, so the dialog opens
        // only for a selected window whose prompt has been armed through shouldShowPwdDialog.
        if (channelSelected) {
            selectedLiveData.value = true
        }
        if (selectedLiveData.value == true && shouldShowPwdDialog) {
            findFragmentActivity()?.let { activity ->
                val manager = activity.supportFragmentManager
                // Showing a DialogFragment after the state is saved would throw, so the prompt is
                // silently skipped.
                if (manager.isStateSaved) {
                    return
                }
                // The tag is shared by every window, so at most one key dialog is open per
                // fragment manager.
                if (manager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG) != null) {
                    return
                }
                // The entered key reloads the cover with that key, restarts play with it, and
                // tells the delegate which device serial now has a key.
                getVerifyCodeDialog { key ->
                    playResource?.let { coverRenderer.loadInitialCover(it, key) }
                    playControl?.startPlay(key)
                    videoWallDelegate?.onDeviceSecretKeyResolved(playResource?.deviceSerial)
                }
                    .show(manager, VERIFY_CODE_DIALOG_TAG)
            }
        }
    }

    override fun showVerifyCodeFailedDialog() {
        findFragmentActivity()?.let { activity ->
            val manager = activity.supportFragmentManager
            // The same state-saved and duplicate-tag guards as the key dialog apply to this
            // prompt.
            if (manager.isStateSaved ||
                manager.findFragmentByTag(VERIFY_CODE_FAILED_DIALOG_TAG) != null
            ) {
                return
            }
            PromptDialog.Builder(activity).showDialogWithType(
                DialogType.BASIC,
                "",
                context.getString(R.string.osvp_verify_code_failed_name),
                listOf(
                    context.getString(R.string.kOSCVGCancel),
                    context.getString(R.string.hcc_retry_button),
                ),
                listOf(
                    DialogInterface.OnClickListener { _, _ -> },
                    DialogInterface.OnClickListener { dialog, which ->
                        onConfirmDialogClick(manager, this, dialog, which)
                    },
                ),
            ).build().show(manager, VERIFY_CODE_FAILED_DIALOG_TAG)
        }
    }

    override fun isFloating(): Boolean = false

    override fun isAttached(): Boolean = attached

    /**
     * Open so subclasses can supply another dialog; the result goes through onTextResult, so the
     * callback receives the raw entered text.
     */
    open fun getVerifyCodeDialog(callback: (String) -> Unit): DialogFragment {
        val onKey = callback
        return OSVPVerifCodeDialog.newInstance().apply {
            this.callback = { key: String -> onTextResult(key, onKey) }
        }
    }

    /**
     * Walks the ContextWrapper chain to the first FragmentActivity; any context that is neither
     * yields null, and then no dialog is shown.
     */
    private fun findFragmentActivity(): FragmentActivity? {
        var currentContext: Context? = context
        while (currentContext != null) {
            when (currentContext) {
                is FragmentActivity -> return currentContext
                is ContextWrapper -> currentContext = currentContext.baseContext
                else -> return null
            }
        }
        return null
    }

    @ColorInt
    private fun findColorByToken(token: String, dark: Boolean = false): Int {
        return ThemeColorUtils.getColorArgb(token, HzProductLine.hc, dark)
    }

    internal fun prepareVideoWallDragSnapshot() {
        // Records whether the cover was hidden, then shows it so the snapshot contains the cover
        // layer as well.
        hideCoverAfterDragSnapshot = coverRenderer.isCoverVisible.not()
        coverRenderer.showCover()
    }

    /**
     * Composes, in order: the background, the frame of the top visible TextureView at its
     * position, the non-texture leaves inside the PlayView, the other visible contentLayer
     * children, then the window's own visible children other than contentLayer. Returns null for
     * zero size, no PlayView, no usable TextureView or a failed bitmap; the caller owns the
     * returned bitmap.
     */
    internal fun createVideoWallDragSnapshot(): Bitmap? {
        if (width <= 0 || height <= 0) {
            return null
        }
        val playView = playView ?: return null
        val textureView = mutableListOf<TextureView>()
            .apply {
                collectVisibleTextureViews(playView, this)
            }
            .lastOrNull { view -> view.isAvailable && view.width > 0 && view.height > 0 }
            ?: return null
        // runCatching covers getBitmap returning null or throwing.
        val textureBitmap = runCatching { textureView.bitmap }.getOrNull() ?: return null
        // runCatching catches any Throwable, so an out-of-memory error also leads to null, after
        // the texture bitmap is freed.
        val snapshot = runCatching { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888) }
            .getOrNull() ?: run {
            textureBitmap.recycle()
            return null
        }
        return try {
            val canvas = Canvas(snapshot)
            background?.let { drawable ->
                drawable.setBounds(0, 0, width, height)
                drawable.draw(canvas)
            }
            val textureRect = Rect(0, 0, textureView.width, textureView.height)
            // Maps the texture's local rectangle through its ancestors into this window's
            // coordinates.
            offsetDescendantRectToMyCoords(textureView, textureRect)
            // A null source rectangle scales the whole frame into the texture's on-screen
            // rectangle.
            canvas.drawBitmap(textureBitmap, null, textureRect, null)
            drawPlayViewOverlays(canvas, playView)
            for (index in 0 until contentLayer.childCount) {
                val child = contentLayer.getChildAt(index)
                // The PlayView is skipped because its frame and overlays are already drawn; the
                // remaining children are painted in child order so later ones land on top.
                if (child !== playView && child.visibility == VISIBLE) {
                    drawViewIntoSnapshot(canvas, child, contentLayer)
                }
            }
            for (index in 0 until childCount) {
                val child = getChildAt(index)
                if (child !== contentLayer && child.visibility == VISIBLE) {
                    drawViewIntoSnapshot(canvas, child, this)
                }
            }
            snapshot
        } catch (e: RuntimeException) {
            snapshot.recycle()
            null
        } finally {
            if (!textureBitmap.isRecycled) {
                textureBitmap.recycle()
            }
        }
    }

    internal fun setVideoWallDragging(dragging: Boolean) {
        // Ending a drag that never created the drag layer only restores the cover, without
        // instantiating the lazy layer.
        if (!dragging && !dragLayerDelegate.isInitialized()) {
            restoreCoverAfterDragSnapshot()
            return
        }
        dragLayer.setDragging(dragging)
        if (!dragging) {
            restoreCoverAfterDragSnapshot()
        }
    }

    internal fun isVideoWallUserPaused(): Boolean {
        return videoWallDelegate?.isUserPaused(this) == true
    }

    internal fun setVideoWallUserPaused(paused: Boolean) {
        videoWallDelegate?.onUserPausedChanged(this, paused)
        refreshVideoWallPlayState()
    }

    /**
     * Example: the control reports 2 while the delegate says the user paused, so the effective
     * state is 4 and the pause overlay is shown; the traceReason only enables the log line.
     */
    internal fun refreshVideoWallPlayState(
        error: ErrorEntity? = null,
        traceReason: String? = null,
    ) {
        val (playState, isNeedSecretKey) = currentVideoWallUiState()
        val effectiveUserPaused = isVideoWallUserPaused()
        val effectivePlayState = when {
            // User pause overrides every control state, including a failure.
            effectiveUserPaused || playState == 4 ->
                4
            playState == 5 ->
                5
            else -> playState
        }
        val effectiveErrorEntity = when (effectivePlayState) {
            5 -> resolveVideoWallFailureError(error)
            else -> null
        }
        val explicitStopMessage = videoWallDelegate?.getExplicitStopMessage(this)
        val branch =
            when {
                effectiveUserPaused || playState == 4 -> "paused"
                playState == 5 -> "failed"
                playState == 1 -> "starting"
                playState == 6 -> "resuming"
                playState == 2 -> "playing"
                else -> "idle_or_stopped"
            }
        traceReason?.let { reason ->
            LogUtils.d(
                SELECTION_TRACE_TAG,
                "UI_REFRESH trace=" +
                    reason +
                    " branch=" +
                    branch +
                    " window=" +
                    System.identityHashCode(this) +
                    " attached=" +
                    attached +
                    " selected=" +
                    channelSelected +
                    " resource=" +
                    playResource?.uuid() +
                    " online=" +
                    playResource?.isOnline +
                    " control=" +
                    playControl?.let(System::identityHashCode) +
                    " controlResource=" +
                    playControl?.playResource?.uuid() +
                    " controlState=" +
                    playControl?.windowState?.playState +
                    " cacheState=" +
                    playState +
                    " effectiveState=" +
                    effectivePlayState +
                    " renderedState=" +
                    effectivePlayState +
                    " needSecretKey=" +
                    isNeedSecretKey +
                    " errorCode=" +
                    effectiveErrorEntity?.code +
                    " signatureBefore=" +
                    renderedVideoWallSignature,
            )
        }
        renderedVideoWallSignature = createRenderSignature(
            playState = effectivePlayState,
            isNeedSecretKey = isNeedSecretKey,
            errorEntity = effectiveErrorEntity,
            explicitStopMessage = explicitStopMessage,
        )
        infoLayer.setPlayState(effectivePlayState)
        // playState == 5 here matches effectivePlayState == 5, because a paused window already
        // took the first branch.
        when {
            effectivePlayState == 4 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                stateOverlay.showPause {
                    clickPerformedInGesture = true
                    resumeFromUserPause()
                }
            }

            playState == 5 -> {
                keepPlayViewRenderable()
                coverRenderer.showCover()
                showFailureState(effectiveErrorEntity, isNeedSecretKey)
            }

            // An explicit stop message is checked before the playing states, so a stored message
            // shows the stop overlay even while the control reports 1, 6 or 2.
            !explicitStopMessage.isNullOrBlank() -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                coverRenderer.showCover()
                attachLayer.setAttachViewsVisible(true)
                stateOverlay.showExplicitStop(explicitStopMessage) {
                    clickPerformedInGesture = true
                    retryFromExplicitStop()
                }
            }

            // Unlike renderVideoWallPlayState, this branch does not schedule the cover hide or
            // change the attachment visibility.
            effectivePlayState == 1 ||
                effectivePlayState == 6 ||
                effectivePlayState == 2 -> {
                keepPlayViewRenderable()
                stateOverlay.hideState()
            }

            else -> {
                keepPlayViewRenderable()
                coverRenderer.showCover()
                stateOverlay.hideState()
            }
        }
    }

    internal fun refreshVideoWallStateOverlayMode() {
        stateOverlay.refreshDisplayMode()
    }

    internal fun dispatchVideoWallEntranceClick(resource: IOSVPPlayResource) {
        videoWallDelegate?.onEntranceClick(resource)
    }

    internal fun performVideoWallEntranceClick() {
        infoLayer.performEntranceClick()
    }

    internal fun showCoverBeforeSchedulerStop() {
        cancelScheduledCoverHide()
        keepPlayViewRenderable()
        coverRenderer.showCover()
    }

    internal fun markVideoWallChildClick() {
        clickPerformedInGesture = true
    }

    internal fun startVideoWallPlayLoading() {
        val (currentState, _) = currentVideoWallUiState()
        // Nothing happens unless the state, after user pause, is 1 or 6.
        val effectiveState = if (isVideoWallUserPaused()) {
            4
        } else {
            currentState
        }
        val isLoading = effectiveState == 1 ||
            effectiveState == 6
        if (!isLoading) {
            return
        }
        cancelScheduledCoverHide()
        keepPlayViewRenderable()
        infoLayer.setPlayState(effectiveState)
        coverRenderer.showCover()
        stateOverlay.hideState()
        // Attachments are hidden while loading, matching the 1 and 6 branch of
        // renderVideoWallPlayState.
        attachLayer.setAttachViewsVisible(false)
    }

    // States: 0/3 idle or stopped, 1 starting, 6 resuming, 2 playing, 4 paused, 5 failed.
    internal fun renderVideoWallPlayState(
        state: Int,
        needSecretKey: Boolean,
        error: ErrorEntity? = null,
        explicitStopMessage: String? = null,
    ) {
        // An error is kept only for state 5; for every other state the signature and the overlay
        // get null.
        val resolvedError = when (state) {
            5 -> resolveVideoWallFailureError(error)
            else -> null
        }
        renderedVideoWallSignature = createRenderSignature(
            playState = state,
            isNeedSecretKey = needSecretKey,
            errorEntity = resolvedError,
            explicitStopMessage = explicitStopMessage,
        )
        // A state outside 0 to 6 updates the signature but changes no layer.
        when (state) {
            0, 3 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                attachLayer.setAttachViewsVisible(true)
                if (!explicitStopMessage.isNullOrBlank()) {
                    stateOverlay.showExplicitStop(explicitStopMessage) {
                        clickPerformedInGesture = true
                        retryFromExplicitStop()
                    }
                } else {
                    stateOverlay.hideState()
                }
            }

            1,
            6 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                stateOverlay.hideState()
                attachLayer.setAttachViewsVisible(false)
            }

            2 -> {
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                // The cover stays up and the posted runnable hides it 50 ms later; any other state
                // rendered before then cancels that hide.
                scheduleCoverHideAfterPlaying()
                stateOverlay.hideState()
                attachLayer.setAttachViewsVisible(true)
            }

            4 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                stateOverlay.showPause {
                    clickPerformedInGesture = true
                    resumeFromUserPause()
                }
            }

            5 -> {
                cancelScheduledCoverHide()
                keepPlayViewRenderable()
                infoLayer.setPlayState(state)
                coverRenderer.showCover()
                coverRenderer.loadLocalCoverPic()
                attachLayer.setAttachViewsVisible(true)
                showFailureState(resolvedError, needSecretKey)
            }
        }
    }

    /**
     * An error passed in wins; otherwise the failure error cached by the delegate is used, and
     * null if there is neither.
     */
    private fun resolveVideoWallFailureError(errorEntity: ErrorEntity?): ErrorEntity? {
        return errorEntity ?: videoWallDelegate?.getFailureError(this)
    }

    /**
     * Builds the signature a render with these arguments would record and compares it with the
     * last one. Because the signature reads playResource's online flag, a failed window whose
     * resource goes offline no longer matches.
     */
    internal fun isVideoWallStateRendered(
        state: Int,
        needSecretKey: Boolean = false,
        error: ErrorEntity? = null,
        explicitStopMessage: String? = null,
    ): Boolean {
        val resolvedError = when (state) {
            5 -> resolveVideoWallFailureError(error)
            else -> null
        }
        return renderedVideoWallSignature == createRenderSignature(
            playState = state,
            isNeedSecretKey = needSecretKey,
            errorEntity = resolvedError,
            explicitStopMessage = explicitStopMessage,
        )
    }

    /**
     * Diagnostic string only; reads state without changing anything.
     */
    internal fun videoWallSelectionDebugSnapshot(): String {
        val playControl = playControl
        return "window=" +
            System.identityHashCode(this) +
            ", attached=" +
            attached +
            ", selected=" +
            channelSelected +
            ", resource=" +
            playResource?.uuid() +
            ", online=" +
            playResource?.isOnline +
            ", control=" +
            playControl?.let(System::identityHashCode) +
            ", controlResource=" +
            playControl?.playResource?.uuid() +
            ", controlState=" +
            playControl?.windowState?.playState +
            ", controlNeedSecret=" +
            playControl?.windowState?.isNeedSecretKey +
            ", rendered=" +
            renderedVideoWallSignature
    }

    internal fun setVideoWallSelected(selected: Boolean) {
        // Both values are compared because the LiveData can be forced to true alone; with
        // channelSelected false and the LiveData true, setVideoWallSelected(false) still proceeds
        // and pushes false.
        if (channelSelected == selected && selectedLiveData.value == selected) {
            return
        }
        channelSelected = selected
        selectedLiveData.value = selected
        selectionOverlay.setSelected(selected)
        infoLayer.setSelected(selected)
    }

    internal fun ensurePlayView(): PlayView {
        // Created once; later calls return the same view.
        playView?.let { return it }
        return PlayView(context).apply {
            // Not clickable or focusable, so taps fall through to the window's own click handling.
            isClickable = false
            isFocusable = false
            playView = this
            curPlayView = this
            // Index 0 places the video beneath the cover, info, state and selection layers.
            contentLayer.addView(
                this,
                0,
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT),
            )
        }
    }

    private fun scheduleCoverHideAfterPlaying() {
        // Cancelling first keeps at most one hide pending.
        cancelScheduledCoverHide()
        mainHandler.postDelayed(hideCoverAfterPlayingRunnable, COVER_HIDE_DELAY_MS)
    }

    private fun cancelScheduledCoverHide() {
        mainHandler.removeCallbacks(hideCoverAfterPlayingRunnable)
    }

    private fun keepPlayViewRenderable() {
        // Does nothing before ensurePlayView has run.
        playView?.visibility = VISIBLE
    }

    private fun restoreCoverAfterDragSnapshot() {
        // Runs only after a snapshot found the cover hidden, so a cover that was visible before
        // the drag stays visible.
        if (hideCoverAfterDragSnapshot) {
            coverRenderer.hideCover()
            hideCoverAfterDragSnapshot = false
        }
    }

    private fun resetVideoWallDragging() {
        if (!dragLayerDelegate.isInitialized()) {
            return
        }
        // Ends any drag when the window detaches, then restores the cover as a normal drag end
        // would.
        dragLayer.setDragging(false, false)
        restoreCoverAfterDragSnapshot()
    }

    private fun resumeFromUserPause() {
        // Without a control on the window or from the delegate, the resume is dropped and the
        // pause overlay stays.
        val control = playControl ?: videoWallDelegate?.ensurePlayControl(this) ?: return
        // Clearing the pause first triggers refreshVideoWallPlayState, so the overlay reflects the
        // control's own state before play restarts.
        setVideoWallUserPaused(false)
        keepPlayViewRenderable()
        control.notifyPlayRetry()
        control.startPlay()
        stateOverlay.hideState()
    }

    private fun retryFromExplicitStop() {
        val control = playControl ?: videoWallDelegate?.ensurePlayControl(this) ?: return
        // The stored message is cleared first; otherwise the next refresh would show the stop
        // overlay again.
        videoWallDelegate?.clearExplicitStopMessage(this)
        keepPlayViewRenderable()
        control.notifyPlayRetry()
        control.startPlay()
        stateOverlay.hideState()
    }

    private fun retryFromFailure() {
        val control = playControl ?: videoWallDelegate?.ensurePlayControl(this) ?: return
        setVideoWallUserPaused(false)
        keepPlayViewRenderable()
        // Marks the window selected and then arms shouldShowPwdDialog, so a later
        // showVerifyCodeDialog call can prompt for a key if the retry needs one.
        selectedLiveData.value = true
        control.notifyPlayRetry()
        control.startPlay()
        shouldShowPwdDialog = true
    }

    private fun currentVideoWallUiState(): Pair<Int, Boolean> {
        // The control's window state takes precedence; the delegate cache is used only when no
        // control or no window state exists, and (0, false) when neither is there.
        playControl?.windowState?.let { state ->
            return resolveRenderState(state.playState, state.isNeedSecretKey)
        }
        return videoWallDelegate?.getUiState(this) ?: (0 to false)
    }

    // For idle or stopped states, a paused or failed state kept by the delegate takes precedence.
    private fun resolveRenderState(
        playState: Int,
        isNeedSecretKey: Boolean,
    ): Pair<Int, Boolean> {
        // Example: the control reports 3 with no key needed while the delegate caches (5, true);
        // the result is (5, true), including the delegate's key flag.
        return when (playState) {
            0, 3 -> {
                videoWallDelegate?.getUiState(this)
                    ?.takeIf {
                        it.first == 4 ||
                            it.first == 5
                    }
                    ?: (playState to isNeedSecretKey)
            }

            else -> playState to isNeedSecretKey
        }
    }

    private fun isTwoColumnStateOverlayMode(): Boolean {
        // False when the parent is not a RecyclerView using OSVPVideoWallLayoutManager, for
        // example while the window is detached.
        val recyclerView = parent as? RecyclerView ?: return false
        val manager = recyclerView.layoutManager as? OSVPVideoWallLayoutManager ?: return false
        return manager.videoWallMode.columns > 1
    }

    private fun collectVisibleTextureViews(
        view: View,
        result: MutableList<TextureView>,
    ) {
        // An INVISIBLE or GONE view hides its whole subtree, so nothing beneath it is collected.
        if (view.visibility != VISIBLE) {
            return
        }
        // A TextureView is collected without descending into it.
        if (view is TextureView) {
            result.add(view)
            return
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                collectVisibleTextureViews(view.getChildAt(index), result)
            }
        }
    }

    /**
     * Draws only visible leaf views; ViewGroup backgrounds are skipped, and TextureViews are
     * skipped because their frame was drawn from the bitmap.
     */
    private fun drawPlayViewOverlays(
        canvas: Canvas,
        view: View,
    ) {
        if (view.visibility != VISIBLE) {
            return
        }
        if (view is TextureView) {
            return
        }
        if (view is ViewGroup) {
            for (index in 0 until view.childCount) {
                drawPlayViewOverlays(canvas, view.getChildAt(index))
            }
            return
        }
        val bounds = Rect(0, 0, view.width, view.height)
        // Converts the leaf's bounds into window coordinates, then translates so the view's own
        // draw lands at that spot.
        offsetDescendantRectToMyCoords(view, bounds)
        val saveCount = canvas.save()
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        view.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private fun drawViewIntoSnapshot(
        canvas: Canvas,
        child: View,
        parent: ViewGroup,
    ) {
        val saveCount = canvas.save()
        // Offset is the child's layout position minus the parent's scroll plus its translation;
        // scale and rotation are not applied.
        canvas.translate(
            child.left - parent.scrollX + child.translationX,
            child.top - parent.scrollY + child.translationY,
        )
        child.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    private fun createRenderSignature(
        playState: Int,
        isNeedSecretKey: Boolean,
        errorEntity: ErrorEntity?,
        explicitStopMessage: String? = null,
    ): VideoWallRenderSignature {
        // Error code, key flag and offline flag count only in the failed state, so a stale error
        // does not change the signature of, say, state 2.
        val failed = playState == 5
        return VideoWallRenderSignature(
            state = playState,
            errorCode = errorEntity?.takeIf { failed }?.code,
            needSecretKey = failed && isNeedSecretKey,
            resourceOffline = failed && playResource?.isOnline == false,
            explicitStopMessage = explicitStopMessage,
        )
    }

    /**
     * Data class equality compares all five fields, which is what isVideoWallStateRendered relies
     * on.
     */
    data class VideoWallRenderSignature(
        val state: Int,
        val errorCode: String?,
        val needSecretKey: Boolean,
        val resourceOffline: Boolean,
        val explicitStopMessage: String?,
    ) {
        companion object {
            fun idle(): VideoWallRenderSignature {
                return VideoWallRenderSignature(
                    state = 0,
                    errorCode = null,
                    needSecretKey = false,
                    resourceOffline = false,
                    explicitStopMessage = null,
                )
            }
        }
    }

    companion object {
        /**
         * Delay between rendering state 2 and hiding the cover.
         */
        private const val COVER_HIDE_DELAY_MS = 50L
        /**
         * These tags are the same for every window, which makes the findFragmentByTag checks
         * prevent duplicates across the whole fragment manager.
         */
        private const val VERIFY_CODE_DIALOG_TAG = "OSVPVideoWallVerifyCodeDialog"
        private const val VERIFY_CODE_FAILED_DIALOG_TAG = "OSVPVideoWallVerifyCodeFailedDialog"
        private const val SELECTION_TRACE_TAG = "VideoWallSelectionTrace"

        /** The verify code dialog hands the entered text on to the window's callback. */
        @JvmStatic
        fun onTextResult(text: String, callback: ((String) -> Any?)?) {
            callback?.invoke(text)
        }

        /**
         * Retry of the failed-key prompt: asks for the key again, unless that dialog is already
         * up; the entered key reloads the cover and restarts play.
         */
        @JvmStatic
        fun onConfirmDialogClick(
            manager: FragmentManager,
            window: OSVPVideoWallLightPlayWindow,
            dialog: DialogInterface,
            which: Int
        ) {
            // Mirrors the guards in showVerifyCodeDialog but does not check selection or
            // shouldShowPwdDialog.
            if (!manager.isStateSaved &&
                manager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG) == null
            ) {
                window.getVerifyCodeDialog { key ->
                    window.playResource?.let { window.coverRenderer.loadInitialCover(it, key) }
                    window.playControl?.startPlay(key)
                    window.videoWallDelegate?.onDeviceSecretKeyResolved(window.playResource?.deviceSerial)
                }
                    .show(manager, VERIFY_CODE_DIALOG_TAG)
            }
        }
    }
}

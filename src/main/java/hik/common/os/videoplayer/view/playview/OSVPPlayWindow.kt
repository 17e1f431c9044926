/*
 * Builds one play window from a view-binding layout: three PlayViews (main plus two fisheye
 * panoramas) sit at index 0 of their containers, under the cover, loading, failure and message
 * layers and two containers for attached component views. The play control pushes states through
 * setPlayState, which drives the layers partly through delayed main-thread tasks; the loading and
 * cover tasks re-check the control's current state when they run. Setting playResource cancels
 * pending tasks and cover coroutines, resets the layers and starts a background cover decode.
 * onAttach and onDetach come in pairs, since they add and remove a forever observer on the
 * selection LiveData. While floating with a position listener, the window takes over drags past
 * the touch slop and reports finger deltas.
 */
package hik.common.os.videoplayer.view.playview

import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson

import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.databinding.OsvpPlayWindowBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.DisplayPosition
import hik.common.os.videoplayer.view.base.IUIHelper
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.nvsoptim.INvsOptimCompControl
import hik.common.os.videoplayer.view.plcnvsdiagnose.IDalriMexDiagnoseCompControl
import hik.common.os.videoplayer.view.window.sdcardinit.OSVPInitSdcardControl
import hik.common.os.videoplayer.widget.RatioFrameLayout
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import java.io.File

import kotlin.math.abs

/**
 * The play window of the window group: the play view with its fisheye panorama views, the cover,
 * the loading and failure layers and the attached component views of one play resource. It shows
 * the play states of its control (0/3 idle or stopped, 1 starting, 6 resuming, 2 playing,
 * 4 paused, 5 failed) and can float as a draggable picture-in-picture window.
 */
open class OSVPPlayWindow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), IOSVPComponentPlayWindow {

    /**
     * Inflated with attachToParent true, so the layout's views are children of this FrameLayout
     * from construction on; every other member reaches them through this binding.
     */
    val binding: OsvpPlayWindowBinding =
        OsvpPlayWindowBinding.inflate(LayoutInflater.from(context), this, true)

    private val uiHelper = IUIHelper.create(context)
    /**
     * Every delayed task of this class is posted to this main-thread handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Cover loads run in this scope; SupervisorJob keeps one failed child from cancelling the
     * others, and the playResource setter cancels the children when the resource changes.
     */
    private val coverScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Created only when a failure with an error is first logged.
     */
    private val gson: Gson by lazy { createGson() }
    /**
     * Minimum finger travel in pixels, on either axis, before a touch on a floating window counts
     * as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val mainPlayView = PlayView(context)
    private val roundPanoramaPlayView = PlayView(context)
    private val linePanoramaPlayView = PlayView(context)
    private var curPlayView: PlayView = mainPlayView

    /** Selection of this window; the adapter writes it, components observe it. */
    val isSelectedWindow = MutableLiveData(false)
    /**
     * Mirrors the selection into the card's selected state, with null taken as false; it is
     * registered only between onAttach and onDetach.
     */
    private val selectedObserver = Observer<Boolean> { binding.playWindowLayout.isSelected = it == true }

    /**
     * Several listeners share the single View click listener set in init; performClick reaches all
     * of them.
     */
    private val onClickListeners = ArrayList<View.OnClickListener>()
    private var attached = false
    private var floating = false
    /**
     * Receives (dx, dy) in raw screen pixels for each drag step; while it is null a floating
     * window handles touches like any other.
     */
    private var updatePipPositionListener: ((Float, Float) -> Unit)? = null
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    /**
     * True once the current gesture has moved past touchSlop; cleared on ACTION_DOWN in
     * onInterceptTouchEvent, on UP or CANCEL after a drag, and when floating is switched off.
     */
    private var pipDragging = false

    /**
     * Each task is one Runnable instance kept in a field, so removeCallbacks can drop exactly the
     * pending copy before the task is posted again.
     */
    private val delayShowLoadingTask = Runnable { runDelayShowPlayLoading(this) }
    private val hideCoverTask = Runnable { hideCoverForPlayState(this) }
    private val hideFloatingMsgTask = Runnable { binding.playInfo.visibility = View.GONE }
    private val updateReferenceRectTask = Runnable { updateReferenceRect(this) }

    /**
     * Gate for showVerifyCodeDialog; the retry icon and a key-needing failure click set it to
     * true, and this class does not set it back.
     */
    override var shouldShowPwdDialog: Boolean = false

    override var displayOriginalRatio: Boolean = false
        set(value) {
            // The new value takes effect at once, using the stream info the control holds now.
            field = value
            refreshPlayWindowRatio()
        }

    /**
     * A new resource resets the window: stale covers and states of the previous one go, and its
     * own local cover is loaded in the background.
     */
    override var playResource: IOSVPPlayResource? = null
        set(value) {
            // Setting an equal resource (by equals) keeps the current cover and layers untouched.
            if (field == value) {
                return
            }
            field = value
            mainHandler.removeCallbacks(hideCoverTask)
            mainHandler.removeCallbacks(delayShowLoadingTask)
            // Stops a cover decode or key cover load still running for the old resource, so it
            // cannot paint over the new one.
            coverScope.coroutineContext.cancelChildren()
            stopPlayLoading()
            hidePlayFailureLayout()
            binding.cover.setImageDrawable(null)
            // refreshCoverInBackground paints only while this tag is null, so clearing it lets the
            // new resource's capture show.
            binding.cover.tag = null
            // The cover stays up until state 2 hides it after COVER_HIDE_DELAY_MS.
            binding.cover.visibility = View.VISIBLE
            if (value != null) {
                // The file is decoded on the IO dispatcher; the bitmap is posted back to the main
                // thread.
                coverScope.launch(Dispatchers.IO) { refreshCoverInBackground(this@OSVPPlayWindow) }
            }
        }

    override var playControl: OSVPBasePlayControl? = null

    val playWindowLayout: MaterialCardView
        get() = binding.playWindowLayout

    val playViewLayout: RatioFrameLayout?
        get() = binding.playViewLayout

    /** Right-hand panorama of a fisheye channel (round correction). */
    val roundPanoramaPlayWindow: RatioFrameLayout?
        get() = binding.rightFisheyePlayViewLayout

    /** Bottom panorama of a fisheye channel (line correction). */
    val linePanoramaPlayWindow: RatioFrameLayout?
        get() = binding.bottomFisheyePlayViewLayout

    /** The window group that holds this window, while it is laid out in one. */
    val windowGroup: PlayWindowGroup?
        get() = parent as? PlayWindowGroup

    /** Windows per page of the group; 1 outside a group. */
    val windowCount: Int
        get() = windowGroup?.windowCount ?: 1

    val isLandscape: Boolean
        get() = OSVPScreenUtils.isLandscape(context)

    init {
        // Index 0 puts each PlayView beneath the other children of its container, so the overlays
        // declared in the layout draw on top.
        binding.playViewLayout.addView(mainPlayView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding.rightFisheyePlayViewLayout.addView(roundPanoramaPlayView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        binding.bottomFisheyePlayViewLayout.addView(linePanoramaPlayView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The panorama containers and the loading, failure and message layers all start hidden.
        binding.rightFisheyePlayViewLayout.visibility = View.GONE
        binding.bottomFisheyePlayViewLayout.visibility = View.GONE
        binding.loadingLayout.visibility = View.GONE
        binding.playFailureLayout.visibility = View.GONE
        binding.playInfo.visibility = View.GONE
        binding.refreshIv.setOnClickListener { onRetryPlayClick(this, it) }
        binding.playFailureLayout.setOnClickListener { onFailureLayoutClick(this, it) }
        binding.btnInitSdcard.setOnClickListener { onInitSdcardClick(this, it) }
        // The lambda walks a copy of the list, so a listener may add or remove listeners while a
        // click is being dispatched without a ConcurrentModificationException.
        super.setOnClickListener { v -> onClickListeners.toList().forEach { it.onClick(v) } }
    }

    fun addOnClickListener(listener: View.OnClickListener) {
        // The same listener (by equals) is added only once, so it runs once per click.
        if (!onClickListeners.contains(listener)) {
            onClickListeners.add(listener)
        }
    }

    fun removeOnClickListener(listener: View.OnClickListener) {
        onClickListeners.remove(listener)
    }

    /**
     * Must be paired with onDetach: observeForever keeps the observer, and with it this window,
     * registered until it is removed.
     */
    open fun onAttach() {
        attached = true
        isSelectedWindow.observeForever(selectedObserver)
    }

    /**
     * Drops the pending loading, cover and message tasks so none of them changes a window that has
     * left its group.
     */
    open fun onDetach() {
        attached = false
        isSelectedWindow.removeObserver(selectedObserver)
        mainHandler.removeCallbacks(delayShowLoadingTask)
        mainHandler.removeCallbacks(hideCoverTask)
        mainHandler.removeCallbacks(hideFloatingMsgTask)
    }

    override fun isAttached(): Boolean = attached

    override fun getPlayViews(): Array<PlayView> = arrayOf(mainPlayView)

    override fun isSelectWindow(): LiveData<Boolean> = isSelectedWindow

    override fun isFloating(): Boolean = floating

    /**
     * Switching floating off also ends a drag in progress, so later touches are not swallowed.
     */
    fun setFloatingPlayWindow(floating: Boolean) {
        this.floating = floating
        if (!floating) {
            pipDragging = false
        }
    }

    fun setUpdatePipPositionListener(listener: ((Float, Float) -> Unit)?) {
        updatePipPositionListener = listener
    }

    /**
     * Only a floating window with a listener takes touches from its children: ACTION_DOWN records
     * the start and clears the drag flag, a MOVE past touchSlop sets it, and from then on this
     * returns true, so the children receive ACTION_CANCEL and the rest of the gesture comes to
     * onTouchEvent.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!floating || updatePipPositionListener == null) {
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.rawX
                lastTouchY = ev.rawY
                pipDragging = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.rawX - lastTouchX) > touchSlop || abs(ev.rawY - lastTouchY) > touchSlop) {
                    pipDragging = true
                }
            }
        }
        return pipDragging || super.onInterceptTouchEvent(ev)
    }

    /**
     * Example with touchSlop 8: down at (100,100); a move to (105,103) reports nothing and keeps
     * the start point; a move to (112,100) starts the drag and reports (12,0); the next move to
     * (120,110) reports (8,10).
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val listener = updatePipPositionListener
        if (!floating || listener == null) {
            return super.onTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = event.rawX
                lastTouchY = event.rawY
            }

            MotionEvent.ACTION_MOVE -> {
                if (abs(event.rawX - lastTouchX) > touchSlop || abs(event.rawY - lastTouchY) > touchSlop) {
                    pipDragging = true
                }
                if (pipDragging) {
                    // The floating window follows the finger by the distance moved since the last event.
                    listener(event.rawX - lastTouchX, event.rawY - lastTouchY)
                    lastTouchX = event.rawX
                    lastTouchY = event.rawY
                    return true
                }
            }

            // Returning true without calling super ends a drag without the UP also being handled
            // as a click by the base view.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pipDragging) {
                    pipDragging = false
                    return true
                }
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Posting runs the update after the current layout pass, when the play view has its final
     * position; removing first collapses several layout passes into a single run.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            mainHandler.removeCallbacks(updateReferenceRectTask)
            mainHandler.post(updateReferenceRectTask)
        }
    }

    override fun setCurPlayView(curPlayView: PlayView) {
        this.curPlayView = curPlayView
    }

    override fun showLoading(msg: String?) {
        uiHelper.showLoading(msg)
    }

    override fun hideLoading() {
        uiHelper.hideLoading()
    }

    override fun updateLoadingProgress(progress: Int) {
        // Example: 0 or less clears the text, 37 shows "37%".
        binding.loadingText.text = if (progress > 0) "$progress%" else ""
    }

    /**
     * Shows the cover and, unless the start answers first, the loading layer a moment later.
     */
    fun startPlayLoading() {
        binding.cover.visibility = View.VISIBLE
        hidePlayFailureLayout()
        mainHandler.removeCallbacks(delayShowLoadingTask)
        mainHandler.postDelayed(delayShowLoadingTask, LOADING_DELAY_MS)
    }

    private fun stopPlayLoading() {
        // Cancelling the pending show here is what keeps a fast start from flashing the loading
        // layer.
        mainHandler.removeCallbacks(delayShowLoadingTask)
        binding.loadingProgress.cancelAnimation()
        binding.loadingLayout.visibility = View.GONE
        binding.loadingText.text = ""
    }

    /**
     * Each call first cancels a pending cover hide, so only a state 2 that is still current hides
     * the cover. States 1 and 6 start loading; 4 stops loading and leaves cover and failure layer
     * as they are; any other state (0, 3, 5 …) stops loading, shows the cover, and shows the
     * failure layer for 5 or whenever a record name is given, with that name as the message.
     */
    override fun setPlayState(playState: Int, recordName: String?, errorEntity: ErrorEntity?) {
        mainHandler.removeCallbacks(hideCoverTask)
        when (playState) {
            1, 6 -> startPlayLoading()
            2 -> {
                stopPlayLoading()
                hidePlayFailureLayout()
                // The ratio is applied again here, from the stream info the control holds once
                // play has started.
                refreshPlayWindowRatio()
                mainHandler.postDelayed(hideCoverTask, COVER_HIDE_DELAY_MS)
            }

            4 -> stopPlayLoading()
            else -> {
                stopPlayLoading()
                binding.cover.visibility = View.VISIBLE
                if (playState == 5 || !recordName.isNullOrEmpty()) {
                    showFailure(recordName, errorEntity)
                } else {
                    hidePlayFailureLayout()
                }
            }
        }
    }

    /**
     * The message is the given text if not empty, else the ErrorManager message for the error,
     * else empty. The SD card button shows only for the control's SD card error code, trouble
     * shooting needs an error and a control that supports it, and the stream button needs a
     * diagnose controller or an optimisation controller that reports no signal.
     */
    private fun showFailure(msg: String?, error: ErrorEntity?) {
        binding.errorMsgTv.text = if (!msg.isNullOrEmpty()) {
            msg
        } else if (error != null) {
            ErrorManager.getInstance().getErrorMessage(error)
        } else {
            ""
        }
        if (error != null) {
            LogUtils.d(TAG, "play failure ${playResource?.name}: ${gson.toJson(error)}")
        }
        val control = playControl
        binding.btnInitSdcard.visibility =
            if (error?.code == OSVPInitSdcardControl.INIT_SDCARD_ERROR_CODE) View.VISIBLE else View.GONE
        binding.btnTroubleShooting.visibility =
            if (error != null && control?.isSupportTroubleShooting() == true) View.VISIBLE else View.GONE
        // Listeners are set again on every failure so each click carries this failure's error.
        binding.btnTroubleShooting.setOnClickListener { onTroubleShootingClick(this, error, it) }
        val diagnose = control?.componentControllers?.any { it is IDalriMexDiagnoseCompControl } == true
        val optimal = control?.componentControllers?.any { it is INvsOptimCompControl && it.isNoSignal() } == true
        binding.btnNvsOptim.visibility = if (diagnose || optimal) View.VISIBLE else View.GONE
        binding.btnNvsOptim.setOnClickListener {
            // With both controllers present, diagnosis wins over optimisation.
            if (diagnose) {
                onDiagnoseStreamClick(this, error, it)
            } else {
                onOptimalStreamClick(this, error, it)
            }
        }
        showPlayFailureLayout()
    }

    override fun showPlayFailureLayout() {
        binding.playFailureLayout.visibility = View.VISIBLE
        binding.playFailure.visibility = View.VISIBLE
    }

    override fun hidePlayFailureLayout() {
        binding.playFailureLayout.visibility = View.GONE
    }

    /**
     * The retry icon shows only when stopped and resumable; a stop with an error also shows the
     * failure layer, with the error's own message.
     */
    override fun updatePlayImage(play: Boolean, canResume: Boolean, error: ErrorEntity?) {
        binding.refreshIv.visibility = if (!play && canResume) View.VISIBLE else View.GONE
        if (!play && error != null) {
            showFailure(null, error)
        }
    }

    override fun showExtraInfo() {
        binding.flExtraContainer.visibility = View.VISIBLE
        binding.topRefViewLl.visibility = View.VISIBLE
    }

    override fun hideExtraInfo() {
        binding.flExtraContainer.visibility = View.GONE
        binding.topRefViewLl.visibility = View.GONE
    }

    override fun addAttView(attView: WindowAttView) {
        // TOP views go into the top container; every other position goes into the root container.
        val container: ViewGroup =
            if (attView.position == DisplayPosition.TOP) binding.topRefViewLl else binding.rootRefViewFl
        (attView.parent as? ViewGroup)?.removeView(attView)
        attView.playWindow = this
        // Views of a higher layer level go above those of a lower one.
        var index = container.childCount
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i)
            if (child is WindowAttView && child.layerLevel > attView.layerLevel) {
                index = i
                break
            }
        }
        container.addView(attView, index)
    }

    override fun removeAttView(attView: WindowAttView) {
        (attView.parent as? ViewGroup)?.removeView(attView)
        // The back-reference is cleared only when it names this window.
        if (attView.playWindow === this) {
            attView.playWindow = null
        }
    }

    /**
     * With the original ratio the play view keeps the stream's width to height; otherwise it fills
     * the window.
     */
    override fun refreshPlayWindowRatio() {
        // Example: original ratio on and a 1920x1080 stream give 1920/1080 ≈ 1.78; the option off,
        // no stream info, or a zero width or height give 0.
        val info = playControl?.windowState?.streamInfo
        binding.playViewLayout.ratio =
            if (displayOriginalRatio && info != null && info.width > 0 && info.height > 0) {
                info.width.toFloat() / info.height
            } else {
                0f
            }
    }

    /** Drops any zoom of the play view, for a window whose size has just changed. */
    fun refreshPlayWindowScale() {
        playControl?.resetZoom()
    }

    override fun showToast(resId: Int) {
        uiHelper.showToast(context.getString(resId))
    }

    override fun showToast(message: String) {
        uiHelper.showToast(message)
    }

    /** Shows the message over the window for a moment. */
    override fun showFloatingMsg(msg: String) {
        // A new message restarts the FLOATING_MSG_DURATION_MS (2000 ms) timer, so the latest
        // message always stays the full time.
        binding.playInfo.text = msg
        binding.playInfo.visibility = View.VISIBLE
        mainHandler.removeCallbacks(hideFloatingMsgTask)
        mainHandler.postDelayed(hideFloatingMsgTask, FLOATING_MSG_DURATION_MS)
    }

    override fun loadLocalCoverPic(sourceType: Int, coverLocalPath: String?) {
        // A given path takes precedence over the resource's capture path for sourceType; a
        // missing, non-file or empty file leaves the cover as it is.
        val path = coverLocalPath ?: playResource?.getCaptureFilePathOnStop(sourceType)
        if (path.isNullOrEmpty() || !File(path).isFile || File(path).length() <= 0) {
            return
        }
        binding.cover.visibility = View.VISIBLE
        // Memory and disk caches are bypassed, so each load reads the file again instead of an
        // image cached from an earlier capture at the same path.
        Glide.with(binding.cover)
            .load(File(path))
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(binding.cover)
    }

    override fun clearLocalCoverPic(defaultCoverRes: Int?) {
        // Clearing the request also cancels a load still in flight, so it cannot set the image
        // after this; with a null defaultCoverRes the background is left as it is.
        Glide.with(binding.cover).clear(binding.cover)
        binding.cover.setImageDrawable(null)
        binding.cover.tag = null
        if (defaultCoverRes != null) {
            binding.cover.setBackgroundResource(defaultCoverRes)
        }
    }

    /**
     * Open, so subclasses can supply another dialog; the entered key reaches callback through
     * onTextResult.
     */
    open fun getVerifyCodeDialog(callback: (String) -> Unit): DialogFragment {
        val onKey = callback
        return OSVPVerifCodeDialog.newInstance().apply {
            this.callback = { key -> onTextResult(key, onKey) }
        }
    }

    /**
     * Shown only when the gate is set, an activity is found, its fragment manager has not saved
     * state (showing then would throw) and no dialog with the same tag is already up, so repeated
     * calls never stack dialogs.
     */
    override fun showVerifyCodeDialog() {
        if (!shouldShowPwdDialog) {
            return
        }
        val activity = findFragmentActivity() ?: return
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG) != null) {
            return
        }
        getVerifyCodeDialog { key -> onVerifyCodeSubmitted(this, key) }
            .show(manager, VERIFY_CODE_DIALOG_TAG)
    }

    /**
     * Not gated by shouldShowPwdDialog. Cancel only dismisses; retry dismisses and opens the key
     * dialog again, whose key restarts play through onVerifyCodeFailedRetry.
     */
    override fun showVerifyCodeFailedDialog() {
        val activity = findFragmentActivity() ?: return
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved || manager.findFragmentByTag(VERIFY_CODE_FAILED_DIALOG_TAG) != null) {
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
                DialogInterface.OnClickListener { dialog, which -> onVerifyFailedDialogDismissed(dialog, which) },
                DialogInterface.OnClickListener { dialog, which ->
                    onVerifyCodeDialogRetry(this, activity, dialog, which)
                },
            ),
        ).build().show(manager, VERIFY_CODE_FAILED_DIALOG_TAG)
    }

    /**
     * Restarts play with the entered key, and reloads the encrypted cover with it.
     */
    private fun startPlayWithKey(key: String) {
        // Without a resource nothing is restarted; the key cover load runs on IO alongside
        // startPlay and is cancelled if the resource changes.
        val resource = playResource ?: return
        coverScope.launch(Dispatchers.IO) { loadInitCover(this@OSVPPlayWindow, resource, key) }
        playControl?.startPlay(key)
    }

    /**
     * Walks the ContextWrapper chain to the first FragmentActivity; a context that is neither ends
     * the search with null. Example: a ContextThemeWrapper around the activity yields the
     * activity.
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

    companion object {
        private const val TAG = "OSVPPlayWindow"
        /**
         * Delays on mainHandler: loading appears after 500 ms of starting, the cover hides 50 ms
         * after play begins, and a floating message stays 2000 ms.
         */
        private const val LOADING_DELAY_MS = 500L
        private const val COVER_HIDE_DELAY_MS = 50L
        private const val FLOATING_MSG_DURATION_MS = 2000L
        private const val VERIFY_CODE_DIALOG_TAG = "OSVPVerifyCodeDialog"
        private const val VERIFY_CODE_FAILED_DIALOG_TAG = "OSVPVerifyCodeFailedDialog"

        @JvmStatic
        fun createGson(): Gson = Gson()

        /** The verify code dialog hands the entered text on to the window's callback. */
        @JvmStatic
        fun onTextResult(text: String, callback: ((String) -> Any?)?) {
            callback?.invoke(text)
        }

        @JvmStatic
        fun onVerifyFailedDialogDismissed(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onVerifyCodeDialogRetry(window: OSVPPlayWindow, activity: FragmentActivity, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            val manager = activity.supportFragmentManager
            // Checked again, as the retry can be pressed after state was saved or while a key
            // dialog is already up.
            if (manager.isStateSaved || manager.findFragmentByTag(VERIFY_CODE_DIALOG_TAG) != null) {
                return
            }
            window.getVerifyCodeDialog { key -> onVerifyCodeFailedRetry(window, key) }
                .show(manager, VERIFY_CODE_DIALOG_TAG)
        }

        @JvmStatic
        fun onVerifyCodeFailedRetry(window: OSVPPlayWindow, key: String) {
            window.startPlayWithKey(key)
        }

        @JvmStatic
        fun onVerifyCodeSubmitted(window: OSVPPlayWindow, key: String) {
            window.startPlayWithKey(key)
        }

        /** The retry icon selects the window and starts it again; a key failure may prompt then. */
        @JvmStatic
        fun onRetryPlayClick(window: OSVPPlayWindow, view: View) {
            // Clicking first runs the window's click listeners; then the failure layer goes, the
            // control is told of the retry and play starts without a key, and a later key failure
            // may prompt.
            window.performClick()
            val control = window.playControl ?: return
            window.hidePlayFailureLayout()
            control.notifyPlayRetry()
            control.startPlay()
            window.shouldShowPwdDialog = true
        }

        /** A failure that needs the device key asks for it; any other selects the window. */
        @JvmStatic
        fun onFailureLayoutClick(window: OSVPPlayWindow, view: View) {
            if (window.playControl?.windowState?.isNeedSecretKey == true) {
                // The gate is opened before the call, so showVerifyCodeDialog does not return
                // early.
                window.shouldShowPwdDialog = true
                window.showVerifyCodeDialog()
            } else {
                window.performClick()
            }
        }

        @JvmStatic
        fun onInitSdcardClick(window: OSVPPlayWindow, view: View) {
            // Without a resource there is no device serial to hand on, so nothing happens.
            val resource = window.playResource ?: return
            window.playControl?.gotoSDCardManagerPage(resource.deviceSerial)
        }

        @JvmStatic
        fun onDiagnoseStreamClick(window: OSVPPlayWindow, error: ErrorEntity?, view: View) {
            window.playControl?.diagnoseStream(error)
        }

        @JvmStatic
        fun onTroubleShootingClick(window: OSVPPlayWindow, error: ErrorEntity?, view: View) {
            val resource = window.playResource ?: return
            // The element id is the resource entry name of the clicked view's id, or empty when
            // the view has none; a missing error gives an empty code.
            val elementId = if (view.id != View.NO_ID) view.resources.getResourceEntryName(view.id) else ""
            window.playControl?.troubleShooting(
                resource.name,
                resource.deviceName,
                resource.deviceSerial,
                error?.code ?: "",
                elementId
            )
        }

        @JvmStatic
        fun onOptimalStreamClick(window: OSVPPlayWindow, error: ErrorEntity?, view: View) {
            window.playControl?.optimalStream(error)
        }

        /**
         * Decodes the resource's local capture (the last frame saved on stop) off the main thread
         * and shows it as the cover, if the window still shows that resource.
         */
        @JvmStatic
        fun refreshCoverInBackground(window: OSVPPlayWindow) {
            // Runs on the IO dispatcher; the capture path comes from the shared
            // OSVPWindowState.playMode, and a missing or empty file or a failed decode ends it
            // quietly.
            val resource = window.playResource ?: return
            val path = resource.getCaptureFilePathOnStop(OSVPWindowState.playMode)
            if (path.isNullOrEmpty() || File(path).length() <= 0) {
                return
            }
            val bitmap = BitmapFactory.decodeFile(path) ?: return
            // Re-checked on the main thread: the resource may have changed, or the cover may have
            // been tagged, while the file was decoding.
            window.post {
                if (window.playResource === resource && window.binding.cover.tag == null) {
                    window.binding.cover.setImageBitmap(bitmap)
                }
            }
        }

        @JvmStatic
        fun showPlayLoadingView(window: OSVPPlayWindow) {
            window.binding.loadingLayout.visibility = View.VISIBLE
            window.binding.loadingProgress.playAnimation()
        }

        /** Runs after the loading delay: the layer appears only if the start is still going on. */
        @JvmStatic
        fun runDelayShowPlayLoading(window: OSVPPlayWindow) {
            // The state is read when the delay ends, not when it was posted, so a start that has
            // finished meanwhile shows nothing.
            val state = window.playControl?.windowState?.playState
            if (state == 1 || state == 6) {
                showPlayLoadingView(window)
            }
        }

        /**
         * The attached views of the root layer align to the area that the play view takes up in
         * the window.
         */
        @JvmStatic
        fun updateReferenceRect(window: OSVPPlayWindow) {
            val playViewLayout = window.binding.playViewLayout
            val windowLocation = IntArray(2)
            val viewLocation = IntArray(2)
            window.getLocationInWindow(windowLocation)
            playViewLayout.getLocationInWindow(viewLocation)
            // Both positions are in window coordinates, so their difference places the play view
            // inside this window. Example: window at (0,200), play view at (0,260), 1080x608 give
            // Rect(0, 60, 1080, 668).
            val left = viewLocation[0] - windowLocation[0]
            val top = viewLocation[1] - windowLocation[1]
            window.binding.rootRefViewFl.referenceRect =
                Rect(left, top, left + playViewLayout.width, top + playViewLayout.height)
        }

        @JvmStatic
        fun hideCoverForPlayState(window: OSVPPlayWindow) {
            // The cover hides only if the state is still 2 when the delay ends; any state reached
            // in between keeps it.
            if (window.playControl?.windowState?.playState == 2) {
                window.binding.cover.visibility = View.GONE
            }
        }
    }
}

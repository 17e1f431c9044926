/*
 * Runs picture search for this control's play resource. It listens to play lifecycle, play-source,
 * play-mode and split-mode changes, and decides whether to start, cancel, restore or suppress the
 * analysis of a captured frame. PictureSearchPolicy holds the flags shared across events and the
 * last successful result. PictureSearchEngine captures the frame and runs analysis and person
 * segmentation on coroutineScope, then hands the outcome back on the main thread to callbacks that
 * drive PictureSearchViewUpdater, which updates the layout and notifies state listeners. Cancels
 * from the user, from a double click, from detach and from source or mode changes all go through
 * resetPictureSearchState, which clears the engine, view, gestures and policy together; onAttach
 * registers the listeners and onDetach removes them.
 */
package hik.common.os.videoplayer.view.picturesearch

import hik.common.os.videoplayer.view.base.IBaseViewComp
import android.graphics.RectF
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import hik.business.os.picturesearch.PictureSearchHelper
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.basictoolbar.IToolbarComponent
import hik.common.os.videoplayer.view.picturesearch.contour.RfDetrSegPersonSegmenter
import hik.common.os.videoplayer.view.titlebar.ITitleBarComponent
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import java.io.File
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 图片搜索组件的顶层 Control：监听播放生命周期与播放模式的变化，
 * 按需触发或取消截图分析流程，并将状态同步到界面与已注册的监听器。
 */
public abstract class OSVPPictureSearchControl(playController: OSVPBasePlayControl) :
    BaseCompControl(playController) {

    /** 最近一次停止播放的时间，用作截图的时间锚点。 */
    @Volatile
    private var lastStopMillis: Long = 0

    /**
     * SupervisorJob keeps one failed child (asset preparation, capture, analysis or segmentation)
     * from cancelling its siblings or the scope; work starts on the IO dispatcher and switches to
     * Main only to touch UI or deliver results.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds the last successful result and the navigation flags that later play events read to
     * choose between restoring the result and resetting.
     */
    internal val policy = PictureSearchPolicy()

    /** 下一次图片搜索是否按手动触发处理（仅生效一次）。 */
    @Volatile
    private var manualIntentOnce: Boolean = false

    /**
     * 组件是否已被销毁，销毁后不再创建模型实例。
     */
    @Volatile
    private var isDetached: Boolean = false

    /**
     * Owns the current picture-search state; the control's isPictureSearchActive is answered from
     * here, so any state other than Idle counts as active.
     */
    private val viewUpdater = PictureSearchViewUpdater()

    /**
     * Tracks at most one analysis job and one segmentation job; a new start cancels the previous
     * pair before launching.
     */
    private val engine = PictureSearchEngine()

    /**
     * One object is the play callback, the play-source listener and the play-mode listener, so
     * onAttach and onDetach register and remove the same instance.
     */
    private val playObserver = PictureSearchPlayObserver()

    /**
     * Keeps the double-click listener that exitPictureSearchMode adds so it can be removed later;
     * every add is preceded by a removal, so at most one is registered.
     */
    private var doubleClickAfterPictureSearch: (() -> Unit)? = null

    internal val TAG: String = "OSVPPictureSearchControl"

    var externalDelegate: IOSVPPictureSearchExternalDelegate? = null

    /**
     * 是否曾处于播放中（用于判断暂停/停止后是否自动发起图片搜索）。
     */
    private var wasPlaying: Boolean = false

    /** window分屏模式，切分屏模式的响应 */
    private val splitModeObserver =
        Observer<WindowSplitMode> { mode ->
            if (mode != WindowSplitMode.ONE && this.isPictureSearchActive()) {
                // Leaving single-window mode while a search is active cancels it. The cancel is
                // posted to the fragment view's queue, and the active check is repeated there
                // because the state can change before the post runs.
                LogUtils.d(TAG, "splitModeChanged mode=$mode -> post cancelPictureSearch")
                this.component?.fragment?.view?.post {
                    if (this@OSVPPictureSearchControl.isPictureSearchActive()) {
                        this@OSVPPictureSearchControl.cancelPictureSearch()
                    }
                }
            } else if (mode == WindowSplitMode.ONE && !this.isPictureSearchActive() && this.wasPlaying) {
                // Returning to single-window mode restarts a search only when none is active and
                // playback had been live; with no fragment view nothing is posted.
                LogUtils.d(TAG, "splitModeChanged mode=ONE -> post startPictureSearch")
                this.component?.fragment?.view?.post {
                    // Checked again after the post because another split change may come first.
                    // playStatus 4 restarts through the paused path; playStatus 0 with playMode
                    // 256 restarts through the stopped path; any other status does nothing. Both
                    // paths also need local readiness.
                    if (!this@OSVPPictureSearchControl.isPictureSearchActive() && this@OSVPPictureSearchControl.policy.isSingleWindowMode()) {
                        if (this@OSVPPictureSearchControl.playStatus == 4) {
                            if (this@OSVPPictureSearchControl.isLocalPictureSearchReady()) {
                                this@OSVPPictureSearchControl.startPictureSearchWhenPaused()
                            }
                        } else if (this@OSVPPictureSearchControl.playStatus == 0 &&
                            this@OSVPPictureSearchControl.component?.playMode == 256 &&
                            this@OSVPPictureSearchControl.isLocalPictureSearchReady()
                        ) {
                            this@OSVPPictureSearchControl.startPictureSearchWhenStopped()
                        }
                    }
                }
            }
        }

    /**
     * 携带设备、时间、图片信息跳转至图片搜索页面。
     *
     * @param deviceSerial 设备序列号
     * @param currentTime  搜索起始时间
     * @param pictureUrl   图片路径
     * @param cameraInfos  支持图片搜索的相机信息列表，可为空
     */
    public abstract fun gotoPictureSearchPage(
        deviceSerial: String?,
        currentTime: Calendar?,
        pictureUrl: String?,
        cameraInfos: List<OSVPCameraInfo>?
    )

    /**
     * 对本地图片路径进行修复或规范化处理，返回分析所用的图片路径。
     *
     * @param localImagePath 待修复的本地图片路径
     * @return 修复或规范化后的本地图片路径
     */
    public abstract fun fixedLocalImage(localImagePath: String): String

    /**
     * 获取当前多窗口播放页面（分屏能力）。
     */
    public fun getMultiWindowPlayPage(): IMultiWindowPlayPage? {
        // Null when the fragment does not implement IMultiWindowPlayPage; isSingleWindowMode then
        // compares null with ONE and returns false, which blocks every automatic start.
        return getPictureSearchComp()?.fragment as? IMultiWindowPlayPage
    }

    public fun getPictureSearchComp(): OSVPPictureSearchComp? {
        // Null when the attached component is another BaseViewComp, which also makes the layout
        // and multi-window lookups return null.
        return component as? OSVPPictureSearchComp
    }

    /**
     * 图片搜索状态监听。
     *
     * 用于上层注册监听器以跟踪图片搜索是否处于活跃状态，并在状态变化时刷新 UI（如 toolbar、页面交互等）。
     */
    public fun interface PictureSearchStateListener {
        public fun onPictureSearchActiveChanged(active: Boolean)
    }

    /**
     * From API 30 up no request is made; below it the permission request is started but not
     * awaited, so the capture in preGotoPictureSearchPage goes ahead in either case.
     */
    private fun captureCheck() {
        if (Build.VERSION.SDK_INT < 30) {
            captureWithPermissionCheck()
        }
    }

    private fun captureWithPermissionCheck() {
        // The rationale handler asks again whenever the system reports that a rationale is due;
        // the grant and denial callbacks take no further action.
        PermissionUtils.permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .rationale { _, shouldRequest -> shouldRequest.again(true) }
            .callback(object : PermissionUtils.SimpleCallback {
                override fun onGranted() {
                }

                override fun onDenied() {
                }
            })
            .request()
    }

    /**
     * 创建图片搜索失败时的回调处理
     */
    private fun createFailureCallback(): (OSVPPictureSearchState) -> Unit {
        // The engine runs the returned lambda on the main thread with a NoTarget or a Failure
        // state. The panel text comes from resources, not from the state's own message.
        return { state: OSVPPictureSearchState ->
            val text = ContextCompat.getString(Utils.getApp(), R.string.osvp_picturesearch_failure)
            val lastIntent = this@OSVPPictureSearchControl.engine.lastIntent
            when (state) {
                is OSVPPictureSearchState.NoTarget -> {
                    // Retry is offered only when the failed search was manual, and that panel
                    // stays longer: MANUAL gives a retry button and 4000 ms, while any automatic
                    // intent gives 2000 ms with no retry.
                    val showRetry = lastIntent == PictureSearchIntent.Start.MANUAL
                    this@OSVPPictureSearchControl.viewUpdater.showNoTarget(
                        text,
                        showRetry,
                        if (showRetry) 4000L else 2000L
                    ) {
                        // Retrying marks the next start as manual, so startPictureSearch turns the
                        // intent into MANUAL and another NoTarget again offers retry. The intent
                        // is captured when the failure is handled, and the retry goes through
                        // startAutoPictureSearch, so it does nothing outside single-window mode.
                        this@OSVPPictureSearchControl.manualIntentOnce = true
                        this@OSVPPictureSearchControl.startAutoPictureSearch(lastIntent)
                    }
                }

                is OSVPPictureSearchState.Failure -> {
                    this@OSVPPictureSearchControl.viewUpdater.showFailure(text, 2000L)
                }

                else -> {
                    LogUtils.w(
                        TAG,
                        "createFailureCallback unexpected state=$state"
                    )
                }
            }
            // Runs after the panel is set, for NoTarget, Failure and any unexpected state alike,
            // so gestures come back while the panel stays visible.
            this@OSVPPictureSearchControl.exitPictureSearchMode()
        }
    }

    /** 创建图片搜索成功时的处理回调逻辑 */
    private fun createSuccessCallback(): (PictureSearchSession, OSVPPictureSearchBBox, String) -> Unit {
        // Runs on the main thread with the session whose image path was already fixed. The result
        // is saved in the policy first, and while it is saved, automatic starts on pause or stop
        // are blocked until a reset clears it.
        return { session: PictureSearchSession, box: OSVPPictureSearchBBox, imagePath: String ->
            LogUtils.d(
                this@OSVPPictureSearchControl.TAG,
                "onPictureSearchSuccess mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name} size=${box.metadatas.size} path=$imagePath"
            )
            this@OSVPPictureSearchControl.policy.saveSuccessResult(session, box)
            this@OSVPPictureSearchControl.viewUpdater.showSuccess(
                box,
                imagePath,
                {
                    // Marking the navigation before the click handler runs lets restoreOnReturn
                    // and the play-start decisions bring this result back when the page returns.
                    this@OSVPPictureSearchControl.policy.markLeavingForPictureSearchResult()
                    this@OSVPPictureSearchControl.onPictureSearchDetailClick(session, box)
                },
                { metadata: OSVPPictureSearchBBox.Metadata ->
                    this@OSVPPictureSearchControl.policy.markLeavingForPictureSearchResult()
                    this@OSVPPictureSearchControl.onPictureSearchBoundClick(session, box, metadata)
                })
            this@OSVPPictureSearchControl.exitPictureSearchMode()
            // With any overlap the panel offers only a detail action, and the detail page is also
            // opened here at once without waiting for a click.
            if (box.hasAnyOverlap) {
                this@OSVPPictureSearchControl.policy.markLeavingForPictureSearchResult()
                this@OSVPPictureSearchControl.onPictureSearchDetailClick(session, box)
            }
        }
    }

    /**
     * 点击结果详情时触发的回调方法。
     *
     * @param session 截图会话对象
     * @param bBox    当前截图边界框对象
     */
    public abstract fun onPictureSearchDetailClick(session: PictureSearchSession, bBox: OSVPPictureSearchBBox)

    /**
     * 当用户点击边界框对应的项目时触发的回调方法。
     *
     * @param session  截图会话对象
     * @param bBox     当前截图边界框对象
     * @param metadata 当前分析框中点击的车辆/人员信息
     */
    public abstract fun onPictureSearchBoundClick(
        session: PictureSearchSession,
        bBox: OSVPPictureSearchBBox,
        metadata: OSVPPictureSearchBBox.Metadata
    )

    /**
     * 进入图片搜索模式，调整 UI、分屏等
     */
    private fun enterPictureSearchMode() {
        // In play modes 257 and 4098 the split mode and the gestures are left untouched.
        if (this@OSVPPictureSearchControl.component?.playMode in setOf(257, 4098)) {
            return
        }
        // Setting ONE notifies splitModeObserver at once. In the shown start paths the view state
        // is already non-Idle by then, so the observer's restart branch does nothing.
        this@OSVPPictureSearchControl.getMultiWindowPlayPage()?.splitModeLiveData?.let { liveData ->
            if (liveData.value != WindowSplitMode.ONE) {
                liveData.setValue(WindowSplitMode.ONE)
            }
        }
        // 禁用双击、长按与滑动手势
        this@OSVPPictureSearchControl.component?.fragment?.windowGroup?.let { group ->
            group.doubleClickable = false
            group.longPressable = false
            group.scrollable = false
        }
    }

    private fun exitPictureSearchMode() {
        // Called once a result or a failure is shown. Gestures come back first, then the old
        // double-click listener is removed so listeners never pile up across searches. A new one
        // is added unless the play mode is 4096, 4097 or 4099.
        this.restorePictureSearchGestureState()
        this.removeDoubleClickAfterPictureSearch()
        if (this@OSVPPictureSearchControl.component?.playMode in setOf(4096, 4097, 4099)) {
            return
        }
        // A double click on the window while a result is shown resets the whole picture-search
        // state, and that reset removes this listener again.
        val doubleClickAfterPictureSearch: () -> Unit = {
            this@OSVPPictureSearchControl.resetPictureSearchState(
                PictureSearchIntent.Cancel(
                    PictureSearchIntent.Cancel.Reason.DOUBLE_CLICK_EXIT
                )
            )
        }
        this@OSVPPictureSearchControl.component?.fragment?.windowGroup?.addOnDoubleClickListener(doubleClickAfterPictureSearch)
        this.doubleClickAfterPictureSearch = doubleClickAfterPictureSearch
    }

    /**
     * Does nothing when no listener is registered; otherwise it removes the stored listener and
     * forgets it.
     */
    private fun removeDoubleClickAfterPictureSearch() {
        val callback = this.doubleClickAfterPictureSearch
        if (callback != null) {
            this@OSVPPictureSearchControl.component?.fragment?.windowGroup?.removeOnDoubleClickListener(callback)
            this.doubleClickAfterPictureSearch = null
        }
    }

    public fun isPictureSearchActive(): Boolean {
        return viewUpdater.isPictureSearchActive()
    }

    /**
     * All three must hold: the resource supports local search, the segmentation model is
     * available, and PictureSearchHelper already has an instance. onAttach launches prepareAssets,
     * which calls PictureSearchHelper.getOrCreate; until an instance exists, automatic starts log
     * local_not_ready and do nothing.
     */
    public fun isLocalPictureSearchReady(): Boolean {
        return this.playResource
            .isSupportPictureSearchByLocal() && RfDetrSegPersonSegmenter.isModelAvailable(Utils.getApp()) && this.engine.isPictureSearchHelperReady()
    }

    /**
     * Passes the single-window check as the enabled flag, so outside split mode ONE the engine
     * skips the start.
     */
    private fun startAutoPictureSearch(intent: PictureSearchIntent.Start) {
        this.engine.startAutoPictureSearch(
            intent,
            this.policy.isSingleWindowMode(),
            this.viewUpdater::showAnalyzing,
            this.createSuccessCallback(),
            this.createFailureCallback()
        )
    }

    /**
     * 取消分析
     */
    public fun cancelPictureSearch() {
        LogUtils.d(
            TAG,
            "cancelPictureSearch mode=${this.component?.playMode} resource=${this.playResource.name} playStatus=${this.playStatus} active=${this.isPictureSearchActive()}"
        )
        this.resetPictureSearchState(
            PictureSearchIntent.Cancel(
                PictureSearchIntent.Cancel.Reason.MANUAL
            )
        )
    }

    public fun markNextPictureSearchManual() {
        // The next startPictureSearch consumes this flag whether or not that start goes ahead, and
        // any reset clears it too.
        this.manualIntentOnce = true
    }

    private fun shouldSuppressAutoPlayForMultiWindowPictureSearch(resource: IOSVPPlayResource?): Boolean {
        // Suppresses only when every condition holds: playback had been live, this control's
        // resource is the component's current one and supports search, the requested resource is
        // this one, playMode is 256 and playStatus is 0. For example, the same resource with
        // playStatus 4 is not suppressed.
        val shouldSuppress = this.wasPlaying && this.policy.isCurrentUserResource() && this.policy.isCurrentResourceSupportPictureSearch() && this.playResource == resource && this.component?.playMode == 256 && this.playStatus == 0
        if (shouldSuppress) {
            LogUtils.d(
                TAG,
                "shouldSuppressAutoPlayFor suppress reason=multi_window_picture_search"
            )
        }
        return shouldSuppress
    }

    public fun shouldSuppressAutoPlayFor(resource: IOSVPPlayResource?): Boolean {
        // Either rule suppresses: the policy's rule for returning from the result page, or the
        // multi-window rule above.
        return this.policy.shouldSuppressAutoPlayFor(resource) || this.shouldSuppressAutoPlayForMultiWindowPictureSearch(resource)
    }

    private fun resetPictureSearchState(cancel: PictureSearchIntent.Cancel) {
        LogUtils.d(
            TAG,
            "resetPictureSearchState reason=${cancel.reason} resetPlayState=${cancel.resetPlayState} mode=${this.component?.playMode} resource=${this.playResource.name}"
        )
        // Order of the steps: the manual flag is cleared, and wasPlaying too when asked; running
        // jobs are cancelled; the view goes to Idle, notifying listeners if a search was active;
        // the exit listener is removed; all gestures are re-enabled; and the policy forgets the
        // saved result, which allows automatic starts on pause or stop again.
        this.manualIntentOnce = false
        if (cancel.resetPlayState) {
            this.wasPlaying = false
        }
        // The reason name is used only in the engine's log line.
        this.engine.cancel(cancel.reason.name)
        this.viewUpdater.clear()
        // 退出图片搜索模式
        this.removeDoubleClickAfterPictureSearch()
        // Uses the full restore, long press included, unlike exitPictureSearchMode, which keeps
        // long press off while a result is shown.
        this.restoreWindowGroupGestureState()
        this.policy.reset()
        this.view.showPlayFailureLayout()
    }

    private fun restoreWindowGroupGestureState() {
        // Modes 257 and 4098 never had their gestures changed by enterPictureSearchMode, so there
        // is nothing to restore.
        if (this@OSVPPictureSearchControl.component?.playMode in setOf(257, 4098)) {
            return
        }

        this@OSVPPictureSearchControl.component?.fragment?.windowGroup?.let { group ->
            group.doubleClickable = true
            group.longPressable = true
            group.scrollable = true
        }
    }

    /**
     * 当前图片搜索状态
     */
    public fun getPictureSearchState(): OSVPPictureSearchState {
        return viewUpdater.picSearchState
    }

    /**
     * Called from the resume, play-success, return and auto-play-suppressed paths to show a saved
     * result again. It returns false without touching the view when the window is split or when
     * the session belongs to another resource.
     */
    internal fun restorePictureSearchResult(
        session: PictureSearchSession,
        bBox: OSVPPictureSearchBBox
    ): Boolean {
        LogUtils.d(
            TAG,
            "restorePictureSearchResult mode=${this.component?.playMode} resource=${this.playResource.name} size=${bBox.metadatas.size} path=${session.localImagePath}"
        )
        if (!this.policy.isSingleWindowMode()) {
            LogUtils.d(
                TAG,
                "restorePictureSearchResult skipped reason=not_single_window"
            )
            return false
        } else if (!this.policy.isSessionForCurrentResource(session)) {
            return false
        } else {
            this.viewUpdater.showSuccess(
                bBox,
                session.localImagePath,
                {
                    this@OSVPPictureSearchControl.policy.markLeavingForPictureSearchResult()
                    this@OSVPPictureSearchControl.onPictureSearchDetailClick(session, bBox)
                },
                { metadata: OSVPPictureSearchBBox.Metadata ->
                    this@OSVPPictureSearchControl.policy.markLeavingForPictureSearchResult()
                    this@OSVPPictureSearchControl.onPictureSearchBoundClick(
                        session,
                        bBox,
                        metadata
                    )
                })
            this.exitPictureSearchMode()
            // playStatus 2 triggers pausePlay; playStatus 4 leaves the layout alone; any other
            // status hides the play failure layout.
            if (this.playStatus == 2) {
                this.pausePlay()
            } else if (this.playStatus != 4) {
                this.view.hidePlayFailureLayout()
            }
            return true
        }
    }

    override fun onAttach(component: BaseViewComp) {
        // Cleared first so that a reattached control may create the segmenter and the helper
        // again.
        this.isDetached = false
        component.addPlaySourceChangeListener(this.playObserver)
        component.addOnPlayModeChangedListener(this.playObserver)
        this.playControl.registerCallback(this.playObserver)
        // observeForever has no lifecycle owner, so the observer stays registered until onDetach
        // removes it; if no multi-window page exists at attach time, no observer is added.
        this.getMultiWindowPlayPage()?.splitModeLiveData?.observeForever(this.splitModeObserver)
        // Asset preparation starts only for resources with local support, so cloud-only resources
        // never create the helper here.
        if (this.playResource.isSupportPictureSearchByLocal()) {
            // The asset preparation result is ignored. onDetach cancels only the scope's children,
            // so this launch runs again after a reattach.
            this.coroutineScope.launch { this@OSVPPictureSearchControl.engine.prepareAssets() }
        }
    }

    /**
     * 通知一次自动播放已被抑制，恢复最近一次成功的图片搜索结果。
     */
    public fun onAutoPlaySuppressed() {
        // The Boolean from the policy is dropped. With no saved result nothing is shown and only
        // the navigation flag is cleared.
        this.policy.notifyAutoPlaySuppressed { session, bBox ->
            this@OSVPPictureSearchControl.restorePictureSearchResult(
                session,
                bBox
            )
        }
    }

    override fun onDetach() {
        // 标记组件已销毁
        this.isDetached = true
        // Every registration made in onAttach is undone here with the same objects. isDetached was
        // set just before, so an analysis that finishes on Main during teardown drops its result.
        this.component?.removePlaySourceChangeListener(this.playObserver)
        this.component?.removeOnPlayModeChangedListener(this.playObserver)
        this.playControl.unregisterCallback(this.playObserver)
        this.getMultiWindowPlayPage()?.splitModeLiveData?.removeObserver(this.splitModeObserver)
        // 销毁时取消未完成的分析任务
        this.resetPictureSearchState(
            PictureSearchIntent.Cancel(
                PictureSearchIntent.Cancel.Reason.DETACH,
                true
            )
        )
        // The scope's running children are cancelled after the reset. The scope itself stays
        // usable so a reattached control can launch on it again.
        this.coroutineScope.coroutineContext.cancelChildren()
        super.onDetach()
    }

    override fun onStart() {
        super.onStart()
        // Shows the saved result only when the user had left for the result page. After the
        // restore the leaving flag stays set for 300 ms, so a play start or play success that
        // arrives soon after still sees it.
        this.policy.restoreOnReturn { session, bBox ->
            this@OSVPPictureSearchControl.restorePictureSearchResult(
                session,
                bBox
            )
        }
    }

    /**
     * 在进入图片搜索页前，先在协程中保存当前画面，再跳转到图片搜索页面。
     *
     * @param deviceSerial 设备唯一序列号，用于标识设备。
     * @param currentTime  搜索起始时间。
     * @param cameraInfos  支持图片搜索的相机信息列表，可为空。
     */
    public fun preGotoPictureSearchPage(
        deviceSerial: String?,
        currentTime: Calendar?,
        cameraInfos: List<OSVPCameraInfo>?
    ) {
        // Nothing happens when the time is null or the serial is null or empty. The capture is
        // written to a file in the cache directory of the fragment's context, named after the
        // current millis.
        if (currentTime != null) {
            if (!deviceSerial.isNullOrEmpty()) {
                this@OSVPPictureSearchControl.captureCheck()
                val tempFileName = "capture_${System.currentTimeMillis()}.jpg"
                val internalPicturePath = File(
                    this@OSVPPictureSearchControl.component?.fragment?.context?.cacheDir,
                    tempFileName
                ).absolutePath
                val pictureSearchPlayControl =
                    this@OSVPPictureSearchControl.playControl as? OSVPBasePlayControl
                // The capture runs on IO and finishes before navigation, which switches to Main;
                // when playControl is not an OSVPBasePlayControl, the launch does nothing.
                coroutineScope.launch {
                    pictureSearchPlayControl?.let {
                        it.captureSync(internalPicturePath)
                        withContext(Dispatchers.Main) {
                            this@OSVPPictureSearchControl.gotoPictureSearchPage(
                                deviceSerial,
                                currentTime,
                                internalPicturePath,
                                cameraInfos
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * 暂停（或录像检索模式下）时发起图片搜索。
     */
    public fun startPictureSearchWhenPaused() {
        // Allowed for playStatus 4 or 0, or for any status while vcaSearchMode is on; for example,
        // playStatus 2 with vcaSearchMode off is skipped. Unlike the automatic path, this entry
        // ignores wasPlaying and any saved result.
        if (!this.policy.isCurrentResourceSupportPictureSearch()) {
            LogUtils.d(
                TAG,
                "startPictureSearchWhenPaused skipped reason=unsupported"
            )
        } else if (this.playStatus != 4 && this.playStatus != 0 && !this.playbackState.vcaSearchMode) {
            LogUtils.d(
                TAG,
                "startPictureSearchWhenPaused skipped playStatus=${this.playStatus}"
            )
        } else if (!this.policy.isSingleWindowMode()) {
            LogUtils.d(
                TAG,
                "startPictureSearchWhenPaused skipped reason=not_single_window"
            )
        } else {
            // Analyzing is shown before the engine starts, so the view is already active when
            // enterPictureSearchMode forces the split mode.
            this.viewUpdater.showAnalyzing()
            this.engine.startPictureSearch(
                PictureSearchIntent.Start.PLAYBACK_PAUSE,
                this.viewUpdater::showAnalyzing,
                this.createSuccessCallback(),
                this.createFailureCallback()
            )
        }
    }

    /**
     * 停止播放时发起图片搜索。
     */
    public fun startPictureSearchWhenStopped() {
        // Only playStatus 0 is accepted, and the intent is LIVEVIEW_STOP rather than
        // PLAYBACK_PAUSE.
        if (!this.policy.isCurrentResourceSupportPictureSearch()) {
            LogUtils.d(
                TAG,
                "startPictureSearchWhenStopped skipped reason=unsupported"
            )
        } else if (this.playStatus != 0) {
            LogUtils.d(
                TAG,
                "startPictureSearchWhenStopped skipped playStatus=${this.playStatus}"
            )
        } else if (!this.policy.isSingleWindowMode()) {
            LogUtils.d(
                TAG,
                "startPictureSearchWhenStopped skipped reason=not_single_window"
            )
        } else {
            this.viewUpdater.showAnalyzing()
            this.engine.startPictureSearch(
                PictureSearchIntent.Start.LIVEVIEW_STOP,
                this.viewUpdater::showAnalyzing,
                this.createSuccessCallback(),
                this.createFailureCallback()
            )
        }
    }

    /**
     * 抑制下一次由“暂停”触发的自动图片搜索。
     */
    public fun suppressNextPauseAutoSearch() {
        // One-shot: the next onPlayPause consumes the flag and skips its automatic search, and
        // later pauses behave normally.
        this.policy.markSuppressNextPauseAutoSearch()
    }

    public fun fallbackToHistoryPictureSearch() {
        // Needs a non-empty serial and at least one camera info. The search time is the current
        // playTime, and preGotoPictureSearchPage captures the frame before navigating.
        val serialNumber = this.playResource.deviceSerial
        if (!serialNumber.isEmpty()) {
            val cameras = this.engine.buildPictureSearchCameraInfos(serialNumber)
            if (cameras.isNotEmpty()) {
                val pictureSearchTime = Calendar.getInstance()
                pictureSearchTime.setTimeInMillis(this.playTime)
                this.preGotoPictureSearchPage(serialNumber, pictureSearchTime, cameras)
            }
        }
    }

    public fun registerPictureSearchStateListener(listener: PictureSearchStateListener) {
        // The listener is called at once with the current active flag, so it needs no separate
        // first query.
        this.viewUpdater.registerListener(listener)
    }

    public fun unregisterPictureSearchStateListener(listener: PictureSearchStateListener) {
        viewUpdater.unregisterListener(listener)
    }

    public fun getOrCreateSegmenter(): RfDetrSegPersonSegmenter? {
        // No model is created after detach. Any Throwable from loading, errors included, yields
        // null, and callers treat null as having no local model.
        if (isDetached) return null
        return try {
            RfDetrSegPersonSegmenter.getShared(Utils.getApp())
        } catch (e: Throwable) {
            LogUtils.w(
                TAG,
                "getOrCreateSegmenter: model not available, skip",
                e
            )
            null
        }
    }

    private fun notifyToolbarRefreshButtons() {
        // The title bar, basic toolbar and main toolbar are each refreshed only if present and of
        // the expected type; a missing one is skipped. Called after every flip of the active flag.
        val component = this.component ?: return
        (component.getComponent<IBaseViewComp>(ComponentKey.TITLE) as? ITitleBarComponent<*>)?.titleBarOwner()
            ?.refreshButtons()
        (component.getComponent<IBaseViewComp>(ComponentKey.BASIC_TOOL_BAR) as? IToolbarComponent<*>)?.toolbarOwner()
            ?.refreshButtons()
        (component.getComponent<IBaseViewComp>(ComponentKey.MAIN_TOOL_BAR) as? IToolbarComponent<*>)?.toolbarOwner()
            ?.refreshButtons()
    }

    /** 状态计算器 */
    inner class PictureSearchViewUpdater {
        /** 当前ui控件状态 */
        var picSearchState: OSVPPictureSearchState = OSVPPictureSearchState.Idle
            /**
             * Written only through transitionTo, so every change passes through the listener
             * dispatch.
             */
            private set

        /** 状态监听列表 */
        private val pictureSearchStateListeners =
            CopyOnWriteArrayList<PictureSearchStateListener>()

        public fun isPictureSearchActive(): Boolean {
            return picSearchState !is OSVPPictureSearchState.Idle
        }

        public fun registerListener(listener: PictureSearchStateListener) {
            // A duplicate is not added to the list again, but it still gets the immediate callback
            // below.
            if (!this.pictureSearchStateListeners.contains(listener)) {
                this.pictureSearchStateListeners.add(listener)
            }
            listener.onPictureSearchActiveChanged(this.isPictureSearchActive())
        }

        public fun showAnalyzing() {
            // Retry is cleared because Analyzing never offers it, and the play failure layout is
            // hidden.
            clearActions()
            view.hidePlayFailureLayout()
            getPictureSearchLayout()?.setOnRetryClickListener(null)
            getPictureSearchLayout()?.setUIState(
                OSVPPictureSearchUIState(OSVPPictureSearchState.Analyzing)
            )
            this.transitionTo(OSVPPictureSearchState.Analyzing)
        }

        /** 切换状态，活跃状态变化时通知监听器 */
        private fun transitionTo(state: OSVPPictureSearchState) {
            // Listeners hear only flips of the active flag: Analyzing to Success keeps active true
            // and sends nothing, while Success to Idle sends false once.
            val before = this.isPictureSearchActive()
            picSearchState = state
            LogUtils.d(
                TAG,
                "transitionTo state=${state::class.java.simpleName} active=${this.isPictureSearchActive()} mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
            )
            if (this.isPictureSearchActive() != before) {
                this.dispatchPictureSearchActiveChanged(this.isPictureSearchActive())
            }
        }

        private fun dispatchPictureSearchActiveChanged(active: Boolean) {
            // CopyOnWriteArrayList iterates over a snapshot, so a listener may unregister itself
            // during the callback without breaking the loop.
            val iterator = this.pictureSearchStateListeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                listener.onPictureSearchActiveChanged(active)
            }
            this@OSVPPictureSearchControl.notifyToolbarRefreshButtons()
        }

        public fun showSuccess(
            bBox: OSVPPictureSearchBBox,
            imagePath: String,
            onDetailClick: () -> Unit,
            onBoundClick: (OSVPPictureSearchBBox.Metadata) -> Unit
        ) {
            clearActions()
            // Exactly one handler is wired: with any overlap only the detail click, and otherwise
            // a click on each box while the detail action is off.
            if (bBox.hasAnyOverlap) {
                getPictureSearchLayout()?.setOnBoundClickListener(null)
                getPictureSearchLayout()?.setOnDetailClickListener {
                    onDetailClick()
                }
            } else {
                getPictureSearchLayout()?.setOnDetailClickListener(null)
                getPictureSearchLayout()?.setOnBoundClickListener { metadata: OSVPPictureSearchBBox.Metadata ->
                    onBoundClick(metadata)
                }
            }
            getPictureSearchLayout()?.setOnRetryClickListener(null)
            val successState = OSVPPictureSearchState.Success(bBox, imagePath)
            getPictureSearchLayout()?.setUIState(
                OSVPPictureSearchUIState(successState)
            )
            this.transitionTo(successState)
        }

        public fun showNoTarget(
            message: String,
            showRetry: Boolean,
            autoDismissMs: Long,
            onRetryClick: () -> Unit
        ) {
            clearActions()
            // The retry handler is set only when showRetry is true; otherwise passing null clears
            // any earlier handler.
            getPictureSearchLayout()?.setOnRetryClickListener(
                if (showRetry) View.OnClickListener {
                    onRetryClick()
                } else null
            )
            val noTargetState = OSVPPictureSearchState.NoTarget(message)
            getPictureSearchLayout()?.setUIState(
                OSVPPictureSearchUIState(
                    noTargetState,
                    showRetry,
                    autoDismissMs
                )
            )
            this.transitionTo(noTargetState)
        }

        public fun showFailure(message: String, autoDismissMs: Long) {
            clearActions()
            getPictureSearchLayout()?.setOnRetryClickListener(null)
            val failureState = OSVPPictureSearchState.Failure(message)
            getPictureSearchLayout()?.setUIState(
                OSVPPictureSearchUIState(
                    failureState,
                    false,
                    autoDismissMs
                )
            )
            this.transitionTo(failureState)
        }

        public fun unregisterListener(listener: PictureSearchStateListener) {
            this.pictureSearchStateListeners.remove(listener)
        }

        public fun clear() {
            clearActions()
            getPictureSearchLayout()?.setOnRetryClickListener(null)
            // Returns both the layout and the state to Idle; listeners are told false only if a
            // search had been active.
            getPictureSearchLayout()?.setUIState(
                OSVPPictureSearchUIState(OSVPPictureSearchState.Idle)
            )
            transitionTo(OSVPPictureSearchState.Idle)
        }

        private fun clearActions() {
            getPictureSearchLayout()?.setOnBoundClickListener(null)
            getPictureSearchLayout()?.setOnDetailClickListener(null)
        }
    }

    private fun restorePictureSearchGestureState() {
        // Modes 257 and 4098 return early, as in restoreWindowGroupGestureState. Otherwise long
        // press stays off and scrolling comes back, while double click comes back in every mode
        // except 4097 and 4099.
        if (this.component?.playMode in setOf(257, 4098)) {
            return
        }
        val playMode = this.component?.playMode
        this.component?.fragment?.windowGroup?.let { windowGroup ->
            windowGroup.doubleClickable = playMode != 4097 && playMode != 4099
            windowGroup.longPressable = false
            windowGroup.scrollable = true
        }
    }

    public fun getPictureSearchLayout(): OSVPPictureSearchLayout? {
        // Resolved against the current playResource on each call, so after a source change the
        // lookup follows the new resource. It returns null when that view is not an
        // OSVPPictureSearchLayout; every UI call is then skipped while the state still changes.
        return this.getPictureSearchLayout(this.playResource)
    }

    private fun getPictureSearchLayout(targetPlayResource: IOSVPPlayResource): OSVPPictureSearchLayout? {
        val compView = this.getPictureSearchComp()?.getCompView(targetPlayResource)
        return if (compView is OSVPPictureSearchLayout) compView else null
    }

    /**
     * Returned by decideOnPlayStart. SUPPRESS stops the playback that just started, KEEP_RESULT
     * changes nothing, and NORMAL resets picture search.
     */
    enum class PlayStartAction {
        SUPPRESS,
        KEEP_RESULT,
        NORMAL
    }

    /**
     * 图片搜索的分析流程：截图、本地/云端分析、RF-DETR-Seg 人体分割与车辆框过滤。
     */
    inner class PictureSearchEngine {
        /**
         * Set only when a start passes the support check; the failure callback reads it to decide
         * whether to offer retry.
         */
        var lastIntent: PictureSearchIntent.Start = PictureSearchIntent.Start.LIVEVIEW_STOP
            private set

        /**
         * The running capture-and-analysis job. isCurrentAnalyzeJob compares it by identity, and
         * cancel clears it; it is written by the starting thread and read from the IO coroutine.
         */
        @Volatile
        internal var analyzeJob: Job? = null

        /**
         * The segmentation result for the current search, which filterCarFalsePositives awaits.
         * cancel sets it to null, and a null deferred then reads as an empty list.
         */
        @Volatile
        internal var rfDetrResult: Deferred<List<RectF>>? = null

        /**
         * Segmentation is launched directly on coroutineScope, not inside analyzeJob, so
         * cancelling analyzeJob does not stop it; this field lets cancel stop it as well.
         */
        @Volatile
        private var segmentationJob: Job? = null

        /**
         * The component is given through a lambda, so the capturer reads the current component on
         * each capture rather than the one present at construction.
         */
        private val capturer = OSVPPictureSearchCapturer(
            this@OSVPPictureSearchControl.playControl as OSVPBasePlayControl
        ) { this@OSVPPictureSearchControl.component }

        private suspend fun analyzeCloudPictureSearchSession(session: PictureSearchSession): OSVPPictureSearchBBox? {
            return withContext(Dispatchers.IO) {
                this@OSVPPictureSearchControl.analyzeCloudPictureSearchSession(session)
            }
        }

        internal suspend fun analyzePictureSearchSession(session: PictureSearchSession): OSVPPictureSearchBBox? {
            return withContext(Dispatchers.IO) {
                // Resources without local support go to the cloud path; the rest go to the
                // control-level local analysis, which receives this engine.
                if (!session.playResource.isSupportPictureSearchByLocal()) {
                    return@withContext analyzeCloudPictureSearchSession(session)
                }
                this@OSVPPictureSearchControl.analyzePictureSearchSession(this@PictureSearchEngine, session)
            }
        }

        internal fun createMetadata(
            type: Int,
            x: Float,
            y: Float,
            width: Float,
            height: Float
        ): OSVPPictureSearchBBox.Metadata {
            return OSVPPictureSearchBBox.Metadata(
                type,
                OSVPPictureSearchBBox.RawRect(x, y, width, height)
            )
        }

        /**
         * 等待 RF-DETR-Seg 结果后过滤车辆框（type 为 2），人体等其他框保留。
         */
        internal suspend fun filterCarFalsePositives(box: OSVPPictureSearchBBox?): OSVPPictureSearchBBox? {
            // Only metadata of type 2 is filtered and all other entries pass through. When there
            // are no type-2 entries, the segmentation result is not awaited at all.
            if (box == null) return null

            val carItems = box.metadatas.filter { it.type == 2 }
            val nonCarItems = box.metadatas.filter { it.type != 2 }

            if (carItems.isEmpty()) {
                LogUtils.d(TAG, "filterCarFalsePositives 无车框，跳过 RF-DETR Seg 等待")
                return box
            }

            // Waits at most 3000 ms. A timeout, a missing deferred, a failed await or an empty
            // segmentation all produce an empty list.
            val rfCarBoxes: List<RectF> = try {
                withTimeoutOrNull(RF_DETR_AWAIT_TIMEOUT_MS.milliseconds) {
                    rfDetrResult?.await()
                } ?: emptyList()
            } catch (e: Exception) {
                LogUtils.w(TAG, "filterCarFalsePositives rfDetrResult await failed", e)
                emptyList()
            }

            // The type-2 entries are kept as a group when segmentation returned any rectangle and
            // dropped as a group otherwise. Example: 2 persons and 1 type-2 entry with an empty
            // segmentation give a box with just the 2 persons; 0 persons and 3 type-2 entries give
            // null, which the caller reports as NoTarget.
            val matched = if (rfCarBoxes.isEmpty()) emptyList() else carItems
            LogUtils.d(
                TAG,
                "filterCarFalsePositives: persons=${nonCarItems.size} cars=${carItems.size} rfCarBoxes=${rfCarBoxes.size} matched=${matched.size}"
            )

            // ---------- 结果汇总 ----------
            return when {
                matched.isNotEmpty() -> {
                    if (matched.size == carItems.size) {
                        box
                    } else {
                        OSVPPictureSearchBBox(box.imgWidth, box.imgHeight, nonCarItems + matched)
                    }
                }

                nonCarItems.isNotEmpty() -> {
                    OSVPPictureSearchBBox(box.imgWidth, box.imgHeight, nonCarItems)
                }

                else -> null
            }
        }

        /**
         * Identity check against the stored job; a job replaced by a newer start or cleared by
         * cancel no longer matches.
         */
        internal fun isCurrentAnalyzeJob(job: Job?): Boolean {
            return job != null && analyzeJob === job
        }

        /**
         * 启动 RF-DETR-Seg 人体分割，分割结果通过 [deferred] 提供给车辆过滤逻辑。
         * 模型不可用时直接以空结果完成。
         */
        internal fun launchPersonSegmentation(
            session: PictureSearchSession,
            deferred: CompletableDeferred<List<RectF>>
        ) {
            // Without a segmenter the deferred is completed with an empty list at once, so
            // filterCarFalsePositives does not wait out its 3000 ms and simply drops the type-2
            // entries.
            val segmenter = this@OSVPPictureSearchControl.getOrCreateSegmenter() ?: run {
                LogUtils.w(
                    TAG,
                    "launchPersonSegmentation: local model not found, skip"
                )
                deferred.complete(emptyList())
                return
            }
            segmentationJob = this@OSVPPictureSearchControl.coroutineScope.launch {
                // 使用本地模型分割人体区域
                // Completes the deferred in every case: the car boxes, or empty on failure.
                launchPersonSegmentation(session, this@OSVPPictureSearchControl, segmenter, deferred)
            }
        }

        /**
         * 分析截图会话：修复图片路径、带超时分析、过滤车辆误报后在主线程回调结果。
         */
        internal suspend fun startAnalyzePictureSearchSession(
            session: PictureSearchSession,
            onAnalyzing: () -> Unit,
            onSuccess: (PictureSearchSession, OSVPPictureSearchBBox, String) -> Unit,
            onFailure: (OSVPPictureSearchState) -> Unit
        ) {
            LogUtils.d(
                TAG,
                "startAnalyzePictureSearchSession intent=${session.intent} mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${session.playResource.name} path=${session.localImagePath}"
            )

            // The resource check and onAnalyzing run on Main. If the current resource changed
            // since the start, the session is dropped with no callback at all.
            val shouldAnalyze = withContext(Dispatchers.Main) {
                if (!this@OSVPPictureSearchControl.policy.isSessionForCurrentResource(session)) {
                    return@withContext false
                }
                onAnalyzing()
                true
            }
            if (!shouldAnalyze) return

            // The fixed path replaces the original in the session passed on, so the saved result,
            // later restores and navigation all use it.
            val pathFixedSession = session.copy(
                localImagePath = this@OSVPPictureSearchControl.fixedLocalImage(session.localImagePath)
            )

            // Analysis is bounded by 10000 ms, and a timeout and a null result are both reported
            // as Failure. The segmentation wait comes afterwards, so a search with type-2 entries
            // can take up to about 13 seconds after capture.
            val bBox =
                withTimeoutOrNull(ANALYZE_TIMEOUT_MS.milliseconds) {
                    analyzePictureSearchSession(
                        pathFixedSession
                    )
                }
            if (bBox == null) {
                LogUtils.e(TAG, "startAnalyzePictureSearchSession timeout or failed")
                withContext(Dispatchers.Main) { onFailure(OSVPPictureSearchState.Failure("")) }
                return
            }
            val filteredBox = this.filterCarFalsePositives(bBox)

            withContext(Dispatchers.Main) {
                // After detach the result is dropped without calling either callback, so no UI is
                // touched on a torn-down component.
                if (this@OSVPPictureSearchControl.isDetached) {
                    return@withContext
                }
                if (filteredBox == null) {
                    onFailure(OSVPPictureSearchState.NoTarget(""))
                } else {
                    onSuccess(
                        pathFixedSession,
                        filteredBox,
                        pathFixedSession.localImagePath
                    )
                }
            }
        }

        public fun startPictureSearch(
            intent: PictureSearchIntent.Start,
            onAnalyzing: () -> Unit,
            onSuccess: (PictureSearchSession, OSVPPictureSearchBBox, String) -> Unit,
            onFailure: (OSVPPictureSearchState) -> Unit
        ) {
            LogUtils.d(TAG, "startPictureSearch intent=$intent")
            // The manual flag is consumed here even when the support check below stops the start.
            val finalIntent =
                if (manualIntentOnce) PictureSearchIntent.Start.MANUAL else intent
            manualIntentOnce = false
            if (!this@OSVPPictureSearchControl.policy.isCurrentResourceSupportPictureSearch()) {
                LogUtils.d(
                    TAG,
                    "startPictureSearch skip reason=unsupported"
                )
                return
            }

            lastIntent = finalIntent
            // Order matters: the mode is entered and the old jobs are cancelled before the new
            // deferred is stored, because cancel sets rfDetrResult to null and would otherwise
            // wipe out the new one.
            this@OSVPPictureSearchControl.enterPictureSearchMode()
            cancel("restart_$finalIntent")

            // The anchor is the last stop time, or now if playback has never stopped and
            // lastStopMillis is still 0.
            val anchor = lastStopMillis.takeIf { it > 0L } ?: System.currentTimeMillis()

            val deferred = CompletableDeferred<List<RectF>>()
            this.rfDetrResult = deferred
            // Inside the job, a failed session build is reported only while this job is still
            // current, so a superseded search stays silent.
            analyzeJob = this@OSVPPictureSearchControl.coroutineScope.launch {
                val job = coroutineContext[Job]
                val session = buildPictureSearchSession(finalIntent, anchor)
                if (session == null) {
                    if (isCurrentAnalyzeJob(job)) {
                        withContext(Dispatchers.Main) { onFailure(OSVPPictureSearchState.Failure("")) }
                    }
                    return@launch
                }
                // 在主分析之前发起分割，将结果注入 rfDetrResult 供 filterCarFalsePositives 使用
                launchPersonSegmentation(session, deferred)
                // Runs inside this job while the segmentation launched just above runs as a
                // sibling on coroutineScope, so the two overlap.
                startAnalyzePictureSearchSession(session, onAnalyzing, onSuccess, onFailure)
            }
        }

        public fun startAutoPictureSearch(
            intent: PictureSearchIntent.Start,
            enabled: Boolean,
            onAnalyzing: () -> Unit,
            onSuccess: (PictureSearchSession, OSVPPictureSearchBBox, String) -> Unit,
            onFailure: (OSVPPictureSearchState) -> Unit
        ) {
            // enabled carries the caller's single-window check; when it is false the start is
            // skipped with only a log line.
            if (!enabled) {
                LogUtils.d(
                    TAG,
                    "startAutoPictureSearch skip reason=auto_disable"
                )
                return
            }
            startPictureSearch(intent, onAnalyzing, onSuccess, onFailure)
        }

        private fun bestOverlapRatio(
            localRect: RectF,
            rfRects: List<RectF>
        ): Float {
            var best = 0f
            for (rf in rfRects) {
                val left = max(localRect.left, rf.left)
                val top = max(localRect.top, rf.top)
                val right = min(localRect.right, rf.right)
                val bottom = min(localRect.bottom, rf.bottom)
                val interW = right - left
                val interH = bottom - top
                if (interW <= 0f || interH <= 0f) continue
                val inter = interW * interH
                val area =
                    max(0f, localRect.width()) * max(0f, localRect.height())
                val areaRf = max(0f, rf.width()) * max(0f, rf.height())
                val denom = min(area, areaRf)
                if (denom <= 0f) continue
                val iof = inter / denom
                if (iof > best) best = iof
            }
            return best
        }

        /**
         * 获取相机信息并截图，构造一次图片搜索会话；任一步失败返回 null。
         */
        internal suspend fun buildPictureSearchSession(
            intent: PictureSearchIntent.Start,
            stopAnchorMillis: Long
        ): PictureSearchSession? {
            // A session needs both camera infos and a non-empty capture; if either is missing it
            // returns null, which startPictureSearch reports as Failure.
            val serialNumber: String = playResource.deviceSerial
            val cameraInfos = buildPictureSearchCameraInfos(serialNumber).takeIf { it.isNotEmpty() }

            if (cameraInfos == null) {
                LogUtils.d(TAG, "buildPictureSearchSession 获取相机信息失败")
                return null
            }

            // What is captured depends on the intent and on the stop anchor passed from
            // startPictureSearch.
            val capturedPath = capturer.capture(intent, stopAnchorMillis)

            // A null path or a file length of zero or less counts as a failed capture.
            if (capturedPath == null || FileUtils.getFileLength(capturedPath) <= 0L) {
                LogUtils.d(TAG, "buildPictureSearchSession 获取截图失败")
                return null
            }

            val pictureSearchTime = Calendar.getInstance()
            // The search time is the current playTime, not the capture anchor.
            pictureSearchTime.timeInMillis = this@OSVPPictureSearchControl.playTime

            return PictureSearchSession(
                this@OSVPPictureSearchControl.playResource,
                serialNumber,
                pictureSearchTime,
                "",
                capturedPath,
                cameraInfos,
                intent
            )
        }

        public fun buildPictureSearchCameraInfos(deviceSerial: String): List<OSVPCameraInfo> {
            // Camera infos in the play param's extras take priority. Only OSVPCameraInfo entries
            // are kept, so a non-empty extra list of other types returns an empty list without
            // trying the play resources.
            val fromExtra =
                this@OSVPPictureSearchControl.component?.playParam?.extra?.get("pic_search_camera_infos") as? List<*>
            if (!fromExtra.isNullOrEmpty()) {
                return fromExtra.filterIsInstance<OSVPCameraInfo>()
            }

            val playResources = this@OSVPPictureSearchControl.component?.playParam?.playResources ?: return emptyList()
            // Otherwise each play resource of the same device that supports picture search becomes
            // one camera info; with no match the list is empty.
            return playResources
                .filter { it.deviceSerial == deviceSerial && it.isSupportPictureSearch() }
                .map {
                    OSVPCameraInfo(
                        it.channelNo,
                        it.id,
                        it.name,
                        it.deviceSerial,
                        it.getDeviceId()
                    )
                }
        }

        suspend fun getOrCreatePictureSearchHelper(): PictureSearchHelper? {
            // No helper is created after detach.
            if (this@OSVPPictureSearchControl.isDetached) return null
            return try {
                PictureSearchHelper.getOrCreate(Utils.getApp())
            } catch (t: CancellationException) {
                throw t
            } catch (t: Throwable) {
                LogUtils.w(
                    TAG,
                    "getOrCreatePictureSearchHelper: model not available, skip",
                    t
                )
                null
            }
        }

        suspend fun prepareAssets(): Boolean {
            return getOrCreatePictureSearchHelper() != null
        }

        fun isPictureSearchHelperReady(): Boolean {
            // Reads the existing instance without creating one.
            return PictureSearchHelper.instance != null
        }

        fun cancel(reason: String) {
            // Logs only when a job exists, but the clearing below runs in every case.
            if (analyzeJob != null || segmentationJob != null) {
                LogUtils.d(
                    TAG,
                    "cancel reason=$reason mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
                )
            }
            analyzeJob?.cancel()
            analyzeJob = null
            segmentationJob?.cancel()
            segmentationJob = null
            rfDetrResult = null
        }
    }

    inner class PictureSearchPlayObserver : IOSVPPlayCallback,
        BaseViewComp.PlaySourceChangeListener,
        BaseViewComp.PlayModeChangeListener {
        override fun onAllComponentPlaySourceChanged(current: IOSVPPlayResource?) {
            // Any source change that leaves a different resource current resets this control and
            // passes resetPlayState true.
            if (current != this@OSVPPictureSearchControl.playResource) {
                LogUtils.d(
                    TAG,
                    "onAllComponentPlaySourceChanged current=${current?.name} -> reset"
                )
                this@OSVPPictureSearchControl.resetPictureSearchState(
                    PictureSearchIntent.Cancel(
                        PictureSearchIntent.Cancel.Reason.ALL_PLAY_SOURCE_CHANGED,
                        true
                    )
                )
            }
        }

        override fun onPlaySourceChange(
            old: IOSVPPlayResource?,
            resource: IOSVPPlayResource?
        ) {
            // Resets when this control's resource is either the old or the new one. For example,
            // switching from A to B resets the controls for A and B but not the one for C.
            if (old != this@OSVPPictureSearchControl.playResource) {
                if (resource != this@OSVPPictureSearchControl.playResource) {
                    return
                }
            }

            LogUtils.d(
                TAG,
                "onPlaySourceChange old=${old?.name} new=${resource?.name} -> reset"
            )
            this@OSVPPictureSearchControl.resetPictureSearchState(
                PictureSearchIntent.Cancel(
                    PictureSearchIntent.Cancel.Reason.PLAY_SOURCE_CHANGED
                )
            )
        }

        /**
         * Every play mode change resets, since the gesture handling, the exit listener and the
         * auto-start rules all depend on the mode.
         */
        override fun onPlayModeChanged(newPlayMode: Int) {
            LogUtils.d(
                TAG,
                "onPlayModeChanged newPlayMode=$newPlayMode -> reset"
            )
            this@OSVPPictureSearchControl.resetPictureSearchState(
                PictureSearchIntent.Cancel(
                    PictureSearchIntent.Cancel.Reason.PLAY_MODE_CHANGED,
                    true
                )
            )
        }

        override fun onPlayFailure(entity: ErrorEntity?) {
            LogUtils.d(
                TAG,
                "onPlayFailure mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name} error=${entity?.code}"
            )
        }

        override fun onPlayPause() {
            // An external one-shot suppression is checked first and is consumed even if the later
            // checks would have skipped the search anyway.
            if (this@OSVPPictureSearchControl.policy.consumeSuppressNextPauseAutoSearch()) {
                LogUtils.d(
                    TAG,
                    "onPlayPause suppressed by external request"
                )
                return
            }

            if (!this@OSVPPictureSearchControl.policy.shouldAutoStartOnPause()) {
                return
            }
            // Analyzing is shown before the start, and the single-window flag passed on was
            // already required by shouldAutoStartOnPause.
            if (this@OSVPPictureSearchControl.isLocalPictureSearchReady()) {
                viewUpdater.showAnalyzing()
                this@OSVPPictureSearchControl.engine.startAutoPictureSearch(
                    PictureSearchIntent.Start.PLAYBACK_PAUSE,
                    policy.isSingleWindowMode(),
                    this@OSVPPictureSearchControl.viewUpdater::showAnalyzing,
                    this@OSVPPictureSearchControl.createSuccessCallback(),
                    this@OSVPPictureSearchControl.createFailureCallback()
                )
                return
            }
            LogUtils.d(
                TAG,
                "onPlayPause skipped reason=local_not_ready"
            )
        }

        override fun onPlayResume() {
            // Marks that playback has been live, which the pause and stop auto-start rules and the
            // split-mode restart require.
            wasPlaying = true
            when (val decision = this@OSVPPictureSearchControl.policy.decideOnPlayResume()) {
                is RestoreDecision.Restore -> restorePictureSearchResult(
                    decision.session,
                    decision.bBox
                )
                RestoreDecision.Reset -> resetPictureSearchState(
                    PictureSearchIntent.Cancel(PictureSearchIntent.Cancel.Reason.PLAY_RESUME)
                )
            }

        }

        override fun onPlayStart() {
            // A fresh start clears wasPlaying, so a stop before playback succeeds does not start a
            // search automatically.
            wasPlaying = false
            when (this@OSVPPictureSearchControl.policy.decideOnPlayStart()) {
                PlayStartAction.SUPPRESS -> {
                    // SUPPRESS means a saved result exists and the user had left for the result
                    // page; the new playback is stopped and the failure layout hidden.
                    this@OSVPPictureSearchControl.stopPlay()
                    this@OSVPPictureSearchControl.view.hidePlayFailureLayout()
                }

                PlayStartAction.KEEP_RESULT -> Unit
                PlayStartAction.NORMAL -> this@OSVPPictureSearchControl.resetPictureSearchState(
                    PictureSearchIntent.Cancel(PictureSearchIntent.Cancel.Reason.PLAY_START)
                )
            }

        }

        override fun onPlayStop() {
            // The stop time is recorded before any check, so even a skipped stop updates the
            // anchor for the next capture.
            lastStopMillis = System.currentTimeMillis()
            if (!this@OSVPPictureSearchControl.policy.shouldAutoStartOnStop()) {
                return
            } else if (this@OSVPPictureSearchControl.isLocalPictureSearchReady()) {
                viewUpdater.showAnalyzing()
                this@OSVPPictureSearchControl.engine.startAutoPictureSearch(
                    PictureSearchIntent.Start.LIVEVIEW_STOP,
                    policy.isSingleWindowMode(),
                    this@OSVPPictureSearchControl.viewUpdater::showAnalyzing,
                    this@OSVPPictureSearchControl.createSuccessCallback(),
                    this@OSVPPictureSearchControl.createFailureCallback()
                )
            } else {
                LogUtils.d(
                    TAG,
                    "onPlayStop skipped reason=local_not_ready"
                )
            }
        }

        override fun onPlaySuccess() {
            // Same restore-or-reset rule as onPlayResume, and it also marks playback as live.
            wasPlaying = true
            when (val decision = this@OSVPPictureSearchControl.policy.decideOnPlaySuccess()) {
                is RestoreDecision.Restore -> restorePictureSearchResult(
                    decision.session,
                    decision.bBox
                )
                RestoreDecision.Reset -> resetPictureSearchState(
                    PictureSearchIntent.Cancel(
                        PictureSearchIntent.Cancel.Reason.PLAY_SUCCESS
                    )
                )
            }

        }
    }

    /**
     * Result of decideOnPlaySuccess and decideOnPlayResume: Restore carries the saved session and
     * boxes to show again, and Reset drops picture search.
     */
    sealed class RestoreDecision {
        data class Restore(val session: PictureSearchSession, val bBox: OSVPPictureSearchBBox) :
            RestoreDecision()

        object Reset : RestoreDecision()
    }

    inner class PictureSearchPolicy {
        /**
         * Used only to clear the leaving flag 300 ms after restoreOnReturn; each decision that
         * consumes the flag also removes that pending clear.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Holds only the last successful session and its boxes. While it is set, automatic starts
         * on pause and stop are blocked; reset clears it.
         */
        private var lastSuccessResult: Pair<PictureSearchSession, OSVPPictureSearchBBox>? = null

        /**
         * Set when the user opens the detail page or a box from the result panel; read when the
         * page returns or playback starts again.
         */
        private var isLeavingForPictureSearchResult: Boolean = false

        private var suppressNextPauseAutoSearch: Boolean = false

        private val clearPictureSearchResultNavigationRunnable =
            Runnable { this.isLeavingForPictureSearchResult = false }

        fun isCurrentResourceSupportPictureSearch(): Boolean {
            return this@OSVPPictureSearchControl.playResource.isSupportPictureSearch()
        }

        fun isCurrentUserResource(): Boolean {
            // True when this control's resource is the one the component is currently playing.
            return this@OSVPPictureSearchControl.component?.curPlayResource == this@OSVPPictureSearchControl.playResource
        }

        fun isSessionForCurrentResource(session: PictureSearchSession): Boolean {
            // Both this control's resource and the component's current resource must equal the
            // session's resource.
            return this@OSVPPictureSearchControl.playResource == session.playResource && this@OSVPPictureSearchControl.component?.curPlayResource == session.playResource
        }

        fun isSingleWindowMode(): Boolean {
            return this@OSVPPictureSearchControl.getMultiWindowPlayPage()?.splitModeLiveData?.value == WindowSplitMode.ONE
        }

        fun markLeavingForPictureSearchResult() {
            this.isLeavingForPictureSearchResult = true
            LogUtils.d(
                TAG,
                "markLeavingForPictureSearchResult mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
            )
        }

        fun notifyAutoPlaySuppressed(onRestore: (PictureSearchSession, OSVPPictureSearchBBox) -> Unit): Boolean {
            // Any pending delayed clear is removed first, because the flag is cleared here right
            // away.
            this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
            val last = this.lastSuccessResult
            if (last == null) {
                this.isLeavingForPictureSearchResult = false
                LogUtils.d(
                    TAG,
                    "notifyAutoPlaySuppressed result=false reason=no_success_result mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
                )
                return false
            }

            onRestore(last.first, last.second)
            this.isLeavingForPictureSearchResult = false
            LogUtils.d(
                TAG,
                "notifyAutoPlaySuppressed result=true mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
            )
            return true
        }

        fun markSuppressNextPauseAutoSearch() {
            this.suppressNextPauseAutoSearch = true
        }

        /**
         * Read-and-clear, so it returns true at most once per mark.
         */
        fun consumeSuppressNextPauseAutoSearch(): Boolean {
            val current = this.suppressNextPauseAutoSearch
            this.suppressNextPauseAutoSearch = false
            return current
        }

        fun reset() {
            this.isLeavingForPictureSearchResult = false
            this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
            this.lastSuccessResult = null
        }

        fun saveSuccessResult(session: PictureSearchSession, bBox: OSVPPictureSearchBBox) {
            this.lastSuccessResult = kotlin.Pair<PictureSearchSession, OSVPPictureSearchBBox>(
                session,
                bBox
            )
        }

        /**
         * Restores only when a saved result and the leaving flag are both set. With no result, a
         * stale leaving flag is dropped; with a result but no flag, nothing happens.
         */
        fun restoreOnReturn(onRestore: (PictureSearchSession, OSVPPictureSearchBBox) -> Unit): Boolean {
            val last = this.lastSuccessResult
            if (last == null) {
                if (this.isLeavingForPictureSearchResult) {
                    this.isLeavingForPictureSearchResult = false
                    this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
                }
                return false
            }

            val session = last.first
            val bBox = last.second
            if (!this.isLeavingForPictureSearchResult) {
                return false
            }

            LogUtils.d(
                TAG,
                "restoreOnReturn result=true reason=leaving_return mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
            )
            this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
            onRestore(session, bBox)
            this.mainHandler.postDelayed(
                this.clearPictureSearchResultNavigationRunnable,
                300L
            )
            return true
        }

        fun decideOnPlayStart(): PlayStartAction {
            val action: PlayStartAction
            // With a saved result and the flag set the action is SUPPRESS; with only the flag it
            // is KEEP_RESULT; otherwise it is NORMAL. The first two consume the flag and cancel
            // the delayed clear.
            if (this.lastSuccessResult != null && this.isLeavingForPictureSearchResult) {
                this.isLeavingForPictureSearchResult = false
                this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
                action = PlayStartAction.SUPPRESS
            } else if (this.isLeavingForPictureSearchResult) {
                this.isLeavingForPictureSearchResult = false
                this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
                action = PlayStartAction.KEEP_RESULT
            } else {
                action = PlayStartAction.NORMAL
            }

            LogUtils.d(
                TAG,
                "decideOnPlayStart action=$action mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
            )
            return action
        }

        fun decideOnPlaySuccess(): RestoreDecision {
            val last = this.lastSuccessResult ?: return RestoreDecision.Reset
            val session = last.first
            val bBox = last.second
            // Restore needs the leaving flag and a saved session that matches the current
            // resource; a saved result without these, or no result at all, gives Reset.
            if (this.isLeavingForPictureSearchResult && this.isSessionForCurrentResource(
                    session
                )
            ) {
                this.isLeavingForPictureSearchResult = false
                this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
                LogUtils.d(
                    TAG,
                    "decideOnPlaySuccess action=Restore mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
                )
                return RestoreDecision.Restore(session, bBox)
            } else {
                LogUtils.d(
                    TAG,
                    "decideOnPlaySuccess action=Reset mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
                )
                return RestoreDecision.Reset
            }
        }

        fun decideOnPlayResume(): RestoreDecision {
            val last = this.lastSuccessResult ?: return RestoreDecision.Reset
            val session = last.first
            val bBox = last.second
            // Same rule as decideOnPlaySuccess.
            if (this.isLeavingForPictureSearchResult && this.isSessionForCurrentResource(
                    session
                )
            ) {
                this.isLeavingForPictureSearchResult = false
                this.mainHandler.removeCallbacks(this.clearPictureSearchResultNavigationRunnable)
                LogUtils.d(
                    TAG,
                    "decideOnPlayResume action=Restore mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
                )
                return RestoreDecision.Restore(session, bBox)
            } else {
                LogUtils.d(
                    TAG,
                    "decideOnPlayResume action=Reset mode=${this@OSVPPictureSearchControl.component?.playMode} resource=${this@OSVPPictureSearchControl.playResource.name}"
                )
                return RestoreDecision.Reset
            }
        }

        fun shouldAutoStartOnPause(): Boolean {
            // Any saved result blocks a new automatic search on pause until a reset clears it.
            if (this.lastSuccessResult != null) {
                return false
            } else {
                val playMode = this@OSVPPictureSearchControl.component?.playMode
                // Example: playMode 4097, wasPlaying true, playStatus 4, a current and supported
                // resource and single-window mode give true; the same with playStatus 2 gives
                // false.
                val isSupportedMode =
                    playMode == 4096 || playMode == 4099 || playMode == 4097
                val shouldStart =
                    isSupportedMode && this@OSVPPictureSearchControl.wasPlaying && this@OSVPPictureSearchControl.playStatus == 4 && this.isCurrentUserResource() && this.isCurrentResourceSupportPictureSearch() && this.isSingleWindowMode()
                LogUtils.d(
                    TAG,
                    "shouldAutoStartOnPause mode=${playMode} resource=${this@OSVPPictureSearchControl.playResource.name} isSupportedMode=$isSupportedMode wasPlaying=${this@OSVPPictureSearchControl.wasPlaying} currentStatus=${this@OSVPPictureSearchControl.playStatus} result=$shouldStart"
                )
                return shouldStart
            }
        }

        fun shouldAutoStartOnStop(): Boolean {
            // Blocked by the leaving flag or by a saved result. Otherwise it starts only for
            // playMode 256 with wasPlaying, a current supported resource and single-window mode.
            if (!this.isLeavingForPictureSearchResult && !(this.lastSuccessResult != null)) {
                val playMode = this@OSVPPictureSearchControl.component?.playMode
                val shouldStart =
                    playMode == 256 && this@OSVPPictureSearchControl.wasPlaying && this.isCurrentUserResource() && this.isCurrentResourceSupportPictureSearch() && this.isSingleWindowMode()
                LogUtils.d(
                    TAG,
                    "shouldAutoStartOnStop mode=${playMode} resource=${this@OSVPPictureSearchControl.playResource.name} wasPlaying=${this@OSVPPictureSearchControl.wasPlaying} result=$shouldStart"
                )
                return shouldStart
            } else {
                return false
            }
        }

        fun shouldSuppressAutoPlayFor(resource: IOSVPPlayResource?): Boolean {
            // Suppresses only the saved session's resource, and only while the leaving flag is
            // set.
            val last = this.lastSuccessResult ?: return false
            val session = last.first
            return this.isLeavingForPictureSearchResult && resource == session.playResource
        }
    }

    companion object {
        /** 等待 RF-DETR-Seg 分割结果的超时时间（毫秒）。 */
        private const val RF_DETR_AWAIT_TIMEOUT_MS = 3_000L

        /** 截图分析的超时时间（毫秒）。 */
        private const val ANALYZE_TIMEOUT_MS = 10_000L

        private const val CLOUD_ANALYZE_TIMEOUT_MS = 30_000L
    }
}

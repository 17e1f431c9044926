/*
 * Drives one toolbar view shown over a single access play window at a time. It gathers buttons
 * from the other view components and shows the toolbar for a chosen window or resource. It hides
 * the toolbar on user action, on leaving landscape, when the source is cleared, or after a 5000 ms
 * idle timer. Shared state is currentDisplayWindow and currentDisplayResource plus the requested
 * and visible flags: show paths set them together and hide paths clear them, along with the play
 * callback and the hide runnable. A callback on the shown window's play control refreshes buttons
 * on every playback event, and clicks go through onToolbarButtonClick.
 */
package hik.common.os.videoplayer.view.access

import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.view.View
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.basictoolbar.IToolbarComponent
import hik.common.os.videoplayer.view.basictoolbar.IToolbarOwner
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import android.view.ViewGroup
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

private const val ACCESS_SCREEN_SWITCH_BUTTON_ID = "access_window_screen_switch"

/**
 * Yields direct children in index order and skips any index where getChildAt returns null;
 * childCount is read once when iteration starts.
 */
internal fun ViewGroup.children(): Sequence<View> = sequence {
    for (index in 0 until childCount) {
        val child = getChildAt(index) ?: continue
        yield(child)
    }
}

/**
 * Acts as the IToolbarOwner handed to buttons through onAddButtonBar, so kept buttons report to
 * this component.
 */
class OSVPAccessWindowToolbarComp(fragment: BasePlayFragment) : BaseViewComp(fragment),
    IToolbarOwner<IOperationButton> {

    private companion object {
        private const val ACCESS_TOOLBAR_DEBUG_TAG = "OSVPAccessToolbarDebug"
        private const val AUTO_HIDE_DELAY_MS = 5000L
        private const val REFRESH_AFTER_CLICK_DELAY_MS = 300L
    }

    /**
     * Ordered, id-deduplicated buttons passed to the view; rebuilt in place by collectButtons and
     * re-read by refreshButtons.
     */
    private val buttons = mutableListOf<IOperationButton>()
    /**
     * Shared with every provider call; entries are never removed here, so a component instance
     * keeps the button first resolved for it.
     */
    private val buttonCache = mutableMapOf<BaseViewComp, IOperationButton>()
    /**
     * Always appended to buttons; its landscapeButton is replaced on each collect with what the
     * landscape component exposes, possibly null.
     */
    private val screenSwitchButton = OSVPAccessScreenSwitchButton(this)
    private var isToolbarVisible = false
    /**
     * While true, play-source changes re-show the toolbar for the selected window instead of
     * leaving it closed.
     */
    private var toolbarRequested = false
    private var currentDisplayResource: IOSVPPlayResource? = null
    private var currentDisplayWindow: IOSVPComponentPlayWindow? = null
    private var registeredPlayCallback: IOSVPPlayCallback? = null
    /**
     * Set by showForSelectedWindow and consumed by the next displayForWindow on the same visible
     * target, which then refreshes and restarts the timer instead of hiding.
     */
    private var suppressToggleHide = false
    private var lastShowRequestAtMs = 0L

    override val key: OSVPAccessWindowToolbarKey = OSVPAccessWindowToolbarKey

    init {
        addPlaySourceChangeListener(object : PlaySourceChangeListener {
            override fun onAllComponentPlaySourceChanged(newPlayResource: IOSVPPlayResource?) {
                // Re-shows only if a toolbar had been requested; buttons refresh either way.
                if (toolbarRequested) {
                    showForSelectedWindow()
                }
                refreshButtons()
            }

            override fun onPlaySourceChange(
                oldPlayResource: IOSVPPlayResource?,
                newPlayResource: IOSVPPlayResource?
            ) {
                // A cleared source tears down the toolbar state and returns before refreshButtons,
                // so buttons are not refreshed on this path.
                if (newPlayResource == null) {
                    hidePlayView(oldPlayResource)
                    toolbarRequested = false
                    unregisterPlayStateCallback()
                    cancelHideTimer()
                    isToolbarVisible = false
                    currentDisplayWindow = null
                    return
                }
                if (toolbarRequested) {
                    showForSelectedWindow()
                }
                refreshButtons()
            }
        })
    }

    /**
     * Both false: the view never appears on load or rotation, only through the show paths below.
     */
    override val displayViewOnLoad: Boolean
        get() = false

    override val displayViewOnOrientate: Boolean
        get() = false

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.SINGLE

    /**
     * No control of its own; it works through the play controls of the windows it targets.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return null
    }

    override fun createPortView(context: Context): WindowAttView {
        return OSVPAccessWindowToolbarView(context, this)
    }

    override fun createLandView(context: Context): WindowAttView {
        return OSVPAccessWindowToolbarView(context, this)
    }

    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        // Buttons are re-collected because providers find them by component class in the new list.
        collectButtons(allComponents)
        refreshButtons()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-collecting moves door and intercom buttons between this toolbar and the operate bar
        // to match the new orientation.
        collectButtons(components)
        refreshButtons()
        if (!OSVPScreenUtils.isLandscape(fragment.context)) {
            hideToolbar()
        }
    }

    override fun notifyRefreshCustomButton(buttonId: String) {
        refreshButtons()
    }

    override fun notifyRefreshCustomButtonBar() {
        refreshButtons()
    }

    /**
     * Each button refreshes its own state first, then the play image and quality visibility
     * override it, and finally the list goes to the displayed view. With no displayed view the
     * state is updated but nothing is drawn.
     */
    override fun refreshButtons() {
        buttons.forEach { it.refreshButton() }
        resolvePlayButtonImage()
        resolveQualityButtonVisibility()
        LogUtils.d(
            ACCESS_TOOLBAR_DEBUG_TAG,
            "refreshButtons requested=$toolbarRequested visible=$isToolbarVisible" +
                    " currentWindow=${currentDisplayWindow != null}" +
                    " resource=${currentDisplayResource?.name}" +
                    " buttonCount=${buttons.size}" +
                    " displayedView=${getDisplayedToolbarView() != null}" +
                    " buttons=" + buttons.joinToString {
                        "${it.buttonId}:${it.isVisible}/${it.buttonEnable}"
                    }
        )
        getDisplayedToolbarView()?.refreshButtons(buttons)
    }

    override fun setComponent(buttonComponent: IToolbarComponent<IOperationButton>) {
        // Toolbar buttons are registered by the providers in collectButtons().
    }

    /**
     * Toggles: a second call on the same visible window and resource hides the toolbar.
     */
    fun displayForSelectedWindow() {
        displayForPlayWindow((fragment as? OSVPAccessFragment)?.selectedPlayWindow)
    }

    /**
     * Always shows, and marks the next same-target displayForWindow as non-toggling.
     */
    fun showForSelectedWindow() {
        suppressToggleHide = true
        showForPlayWindow((fragment as? OSVPAccessFragment)?.selectedPlayWindow)
    }

    fun displayForPlayWindow(playWindow: OSVPAccessIsolatedLightPlayWindow?) {
        // Falls back to the component's current play resource when the window is null or has no
        // resource.
        val targetResource = playWindow?.playResource ?: curPlayResource
        displayForWindow(
            targetWindow = playWindow,
            targetResource = targetResource
        )
    }

    fun showForPlayWindow(playWindow: OSVPAccessIsolatedLightPlayWindow?) {
        val targetResource = playWindow?.playResource ?: curPlayResource
        showForWindow(
            targetWindow = playWindow,
            targetResource = targetResource
        )
    }

    fun displayForWindow(
        targetWindow: IOSVPComponentPlayWindow?,
        targetResource: IOSVPPlayResource?
    ) {
        LogUtils.d(
            ACCESS_TOOLBAR_DEBUG_TAG,
            "displayForWindow targetWindow=${targetWindow != null}" +
                    " targetResource=${targetResource?.name}" +
                    " currentWindow=${currentDisplayWindow != null}" +
                    " currentResource=${currentDisplayResource?.name}" +
                    " toolbarVisible=$isToolbarVisible" +
                    " requested=$toolbarRequested"
        )
        // A missing resource, or one reported as a related preview, clears all toolbar state
        // instead of showing.
        if (targetResource == null || isRelatedPreviewResource(targetResource)) {
            unregisterPlayStateCallback()
            hidePlayView(currentDisplayWindow)
            toolbarRequested = false
            currentDisplayResource = null
            currentDisplayWindow = null
            isToolbarVisible = false
            cancelHideTimer()
            return
        }
        val resolvedWindow = targetWindow ?: (fragment as? OSVPAccessFragment)?.selectedPlayWindow
        // The window is compared by identity and the resource by equals.
        val sameResource = currentDisplayWindow === resolvedWindow && currentDisplayResource == targetResource
        val showAtMs = SystemClock.elapsedRealtime()
        // Example: tapping the same visible window twice hides the toolbar, but if
        // showForSelectedWindow ran first, the tap only refreshes and restarts the 5000 ms timer.
        if (isToolbarVisible && sameResource) {
            if (suppressToggleHide) {
                suppressToggleHide = false
                refreshToolbarView()
                scheduleAutoHide()
                return
            }
            hideToolbar()
            return
        }
        // Passes targetWindow, not resolvedWindow; showForWindow resolves the selected window
        // again when it is null.
        showForWindow(targetWindow, targetResource, showAtMs)
    }

    private fun showForWindow(
        targetWindow: IOSVPComponentPlayWindow?,
        targetResource: IOSVPPlayResource?,
        showAtMs: Long = SystemClock.elapsedRealtime()
    ) {
        if (targetResource == null || isRelatedPreviewResource(targetResource)) {
            unregisterPlayStateCallback()
            hidePlayView(currentDisplayWindow)
            toolbarRequested = false
            currentDisplayResource = null
            currentDisplayWindow = null
            isToolbarVisible = false
            cancelHideTimer()
            return
        }
        val resolvedWindow = targetWindow ?: (fragment as? OSVPAccessFragment)?.selectedPlayWindow
        if (currentDisplayWindow !== resolvedWindow || currentDisplayResource != targetResource) {
            // 切换到另一窗口或资源时，先关闭旧窗口的工具栏。
            if (currentDisplayWindow != null) {
                // Runs before hidePlayView, while getDisplayedToolbarView can still find the old
                // window's view through currentDisplayWindow.
                restoreWindowAttachLayer()
                hidePlayView(currentDisplayWindow)
            }
        }
        // Must run before currentDisplayWindow changes, because unregister finds the control
        // through that field.
        unregisterPlayStateCallback()
        toolbarRequested = true
        currentDisplayResource = targetResource
        currentDisplayWindow = resolvedWindow
        isToolbarVisible = true
        lastShowRequestAtMs = showAtMs
        // With a window, the view is bound to it and shown there; without one, the view is shown
        // by resource.
        if (resolvedWindow != null) {
            onBindPlayWindow(resolvedWindow)
            displayPlayView(resolvedWindow)
        } else {
            displayPlayView(targetResource)
        }
        refreshToolbarView()
        // Registered only after the fields are set, so the callback attaches to the new window's
        // play control.
        registerPlayStateCallback()
        scheduleAutoHide()
    }

    fun hideToolbarByUser() {
        hideToolbar()
    }

    fun refreshAfterLayoutSwap() {
        if (!isToolbarVisible) {
            refreshButtons()
            return
        }
        val swappedWindow = (fragment as? OSVPAccessFragment)?.selectedPlayWindow
        // After a layout swap the selected window can be a different object. The callback moves to
        // it, and it adopts that window's resource or keeps the old one if that window has none.
        if (swappedWindow != null && swappedWindow !== currentDisplayWindow) {
            unregisterPlayStateCallback()
            currentDisplayWindow = swappedWindow
            currentDisplayResource = swappedWindow.playResource ?: currentDisplayResource
            registerPlayStateCallback()
        }
        refreshButtons()
        // With no play control yet, one more refresh is posted to run after the current frame.
        if (swappedWindow?.playControl == null) {
            fragment.view?.post { refreshButtons() }
        }
    }

    fun onToolbarButtonClick(button: IOperationButton) {
        // Play syncs the user-pause flag and starts or stops playback before the button's own
        // action runs.
        if (button.buttonId == "main_play") {
            syncAccessUserPausedBeforePlayClick()
        }
        if (button.buttonId == "access_window_screen_switch") {
            (fragment as? OSVPAccessFragment)?.markManualOrientationTargetWindow(
                currentDisplayWindow as? OSVPAccessIsolatedLightPlayWindow,
                currentDisplayResource
            )
        }
        if (button.buttonId == "main_live_record" || button.buttonId == "main_live_capture") {
            // 点击录像/抓拍前同步提交 Fragment 事务。
            BaseFragmentComp.forceCommitTransaction(fragment)
        }
        // After the button's own action, play also refreshes the selected window. Buttons refresh
        // now and again after 300 ms, and the hide timer restarts.
        button.onButtonOperationClick()
        if (button.buttonId == "main_play") {
            refreshSelectedAccessWindowState()
        }
        refreshButtons()
        scheduleAutoHide()
        getDisplayedToolbarView()?.postDelayed({ refreshButtons() }, REFRESH_AFTER_CLICK_DELAY_MS)
    }

    fun isToolbarShowing(): Boolean {
        val view = getDisplayedToolbarView() ?: return false
        // True only when both flags are set and the view is visible itself and shown through all
        // its ancestors.
        return toolbarRequested &&
                isToolbarVisible &&
                view.visibility == View.VISIBLE &&
                view.isShown
    }

    fun isLandscapeDoorContainerVisible(): Boolean {
        return getDisplayedToolbarView()?.isLandscapeDoorContainerVisible() == true
    }

    private fun hideToolbar() {
        // Unregistering and restoring the attach layer both look up the window through
        // currentDisplayWindow, so they run before it is cleared.
        unregisterPlayStateCallback()
        restoreWindowAttachLayer()
        toolbarRequested = false
        isToolbarVisible = false
        cancelHideTimer()
        hidePlayView(currentDisplayWindow)
        currentDisplayWindow = null
        currentDisplayResource = null
    }

    private fun refreshToolbarView() {
        getDisplayedToolbarView()
        refreshButtons()
        (getDisplayedToolbarView()?.playWindow as? OSVPAccessIsolatedLightPlayWindow)?.showExtraInfo()
        // With no view yet, display is retried after the current frame. The retry checks
        // toolbarRequested first, so a hide before then cancels it.
        if (getDisplayedToolbarView() == null) {
            // 视图尚未创建时，在下一帧重新显示并刷新。
            fragment.view?.post {
                if (toolbarRequested && currentDisplayResource != null) {
                    currentDisplayWindow?.let {
                        onBindPlayWindow(it)
                        displayPlayView(it)
                    } ?: currentDisplayResource?.let { displayPlayView(it) }
                    LogUtils.d(
                        ACCESS_TOOLBAR_DEBUG_TAG,
                        "refreshToolbarView post displayView=${getDisplayedToolbarView() != null}" +
                                " currentWindow=${currentDisplayWindow != null}" +
                                " resource=${currentDisplayResource?.name}"
                    )
                    refreshButtons()
                    (getDisplayedToolbarView()?.playWindow as? OSVPAccessIsolatedLightPlayWindow)?.showExtraInfo()
                }
            }
        }
    }

    private fun scheduleAutoHide() {
        // Cancelling first means the toolbar hides 5000 ms after the latest show or click, not the
        // first one.
        cancelHideTimer()
        val runnable = Runnable { hideToolbar() }
        hideTimer = runnable
        fragment.view?.postDelayed(runnable, AUTO_HIDE_DELAY_MS)
    }

    private fun cancelHideTimer() {
        // Needs the same fragment view that posted the runnable; with no view only the field is
        // cleared.
        val hideRunnable = hideTimer ?: return
        fragment.view?.removeCallbacks(hideRunnable)
        hideTimer = null
    }

    private var hideTimer: Runnable? = null

    private fun getDisplayedToolbarView(): OSVPAccessWindowToolbarView? {
        // The view bound to the current window comes first, then the one for the current resource,
        // then the one for curPlayResource.
        val targetView = getCompView(currentDisplayWindow) ?: getCompView(currentDisplayResource ?: curPlayResource)
        return targetView as? OSVPAccessWindowToolbarView
    }

    private fun collectButtons(allComponents: List<IBaseViewComp>) {
        // Order is provider buttons, the screen switch button, then landscape door and intercom
        // buttons. distinctBy keeps the first button per id, so on a clash the provider's button
        // stays. Only kept buttons get onAddButtonBar(this).
        buttons.clear()
        OSVPAccessWindowToolbarProviders.toolbarButtonProviders.forEach { provider ->
            provider.resolveButton(allComponents, buttonCache)?.let { buttons.add(it) }
        }
        screenSwitchButton.landscapeButton =
            OSVPAccessWindowToolbarProviders.screenSwitchButtonProvider.resolveButton(allComponents, buttonCache)
        buttons.add(screenSwitchButton)
        // Door and intercom buttons join this toolbar only in landscape with a client type other
        // than HCB; otherwise they go back to the operate component's owner.
        if (OSVPScreenUtils.isLandscape(fragment.context) && fragment.playParam.clientType != "HCB") {
            collectLandscapeAccessDoorAndIntercomButtons(allComponents)
        } else {
            // 非横屏（或 HCB）时，把门禁/对讲按钮重新挂回操作组件的 ButtonBar。
            restoreOperateButtonBar(allComponents)
        }
        val deduplicated = buttons
            .distinctBy { it.buttonId }
        deduplicated.forEach { it.onAddButtonBar(this) }
        buttons.clear()
        buttons.addAll(deduplicated)
    }

    private fun collectLandscapeAccessDoorAndIntercomButtons(allComponents: List<IBaseViewComp>) {
        val accessButtonKeys = listOf(
            "main_access_door_open",
            "main_access_door_lock_1",
            "main_access_door_lock_2",
            "main_access_intercom"
        )
        // For each key, the first operation button with that id across all components is added
        // unless one is already present; keys with no match are skipped.
        accessButtonKeys.forEach { key ->
            allComponents.filterIsInstance<BaseViewComp>()
                .mapNotNull { it as? IOperationButtonContainer }
                .mapNotNull { it.operationButton }
                .find { it.buttonId == key }
                ?.let { button ->
                    if (buttons.none { it.buttonId == button.buttonId }) {
                        buttons.add(button)
                    }
                }
        }
    }

    private fun restoreOperateButtonBar(allComponents: List<IBaseViewComp>) {
        // Without an operate component or owner there is nowhere to hand the buttons back, so
        // nothing happens.
        val owner = allComponents.filterIsInstance<OSVPAccessOperateComp>().firstOrNull()?.toolbarOwner
            ?: return
        val accessButtonKeys = setOf(
            "main_access_door_open",
            "main_access_door_lock_1",
            "main_access_door_lock_2",
            "main_access_intercom"
        )
        allComponents.filterIsInstance<BaseViewComp>()
            .mapNotNull { it as? IOperationButtonContainer }
            .mapNotNull { it.operationButton }
            .filter { accessButtonKeys.contains(it.buttonId) }
            .forEach { it.onAddButtonBar(owner) }
    }

    private fun resolvePlayButtonImage() {
        val playButton = buttons.find { it.buttonId == "main_play" } ?: return
        val currentWindow = (fragment as? OSVPAccessFragment)?.selectedPlayWindow ?: return
        // A missing control counts as state 0. The playing icon shows for state 1 or 6, or state 2
        // without a user pause, and only the state-2 case is activated. Example: state 2 on a
        // user-paused resource shows the play icon, not activated.
        val playState = currentWindow.playControl?.windowState?.playState ?: 0
        val userPaused = (fragment.windowAdapter as? OSVPAccessIsolatedAdapter)
            ?.isUserPausedResource(currentWindow.playResource) == true
        val isProgressRunning = playState == 2 && !userPaused
        playButton.imageRes = if (isProgressRunning || playState == 1 || playState == 6) {
            R.drawable.osvp_ic_opt_playing
        } else {
            R.drawable.osvp_operation_play
        }
        playButton.buttonEnable = true
        playButton.buttonActivated = isProgressRunning
    }

    private fun syncAccessUserPausedBeforePlayClick() {
        val currentWindow = (fragment as? OSVPAccessFragment)?.selectedPlayWindow ?: return
        val resource = currentWindow.playResource ?: return
        val adapter = fragment.windowAdapter as? OSVPAccessIsolatedAdapter ?: return
        val playState = currentWindow.playControl?.windowState?.playState
        // Decided from the state before the click: 1, 2 and 6 pause, and any other value or a
        // missing control resumes. The flag goes to both the adapter and the window before acting.
        val shouldPause = playState == 1 ||
                playState == 6 ||
                playState == 2
        adapter.setUserPausedResource(resource, shouldPause)
        currentWindow.setAccessUserPaused(shouldPause)
        LogUtils.d(
            "CoverDebug",
            "syncAccessUserPausedBeforePlayClick playState=$playState shouldPause=$shouldPause" +
                    " controlExists=${currentWindow.playControl != null}" +
                    " res=${resource.deviceSerial}-${resource.channelNo}"
        )
        // If the window has no control one is taken from the adapter; if that is null too, only
        // the flag changes.
        val control = currentWindow.playControl ?: adapter.ensurePlayControl(currentWindow)
        control?.let {
            if (shouldPause) {
                LogUtils.d(
                    "CoverDebug",
                    "syncAccessUserPausedBeforePlayClick stopPlay controlType=${it.javaClass.simpleName}" +
                            " playState=$playState res=${resource.deviceSerial}-${resource.channelNo}"
                )
                stopRecordBeforeUserStopPlay(it)
                it.stopPlay()
            } else {
                currentWindow.markAccessOfflineRetrying()
                it.notifyPlayRetry()
                it.startPlay()
            }
        }
    }

    private fun stopRecordBeforeUserStopPlay(control: OSVPBasePlayControl) {
        // An active recording is stopped before playback stops. A stopper-type record control uses
        // its own path, and others get stopRecord(true).
        val recordControl = control.getComponentControl(ComponentKey.RECORD) as? OSVPRecordControl ?: return
        if (!recordControl.isRecording) {
            return
        }
        if (recordControl is OSVPAccessRecordWindowSwitchStopper) {
            recordControl.stopRecordByAccessWindowSwitch()
            return
        }
        recordControl.stopRecord(true)
    }

    private fun refreshSelectedAccessWindowState() {
        val selectedWindow = (fragment as? OSVPAccessFragment)?.selectedPlayWindow ?: return
        // Refreshed now and once more from the window's message queue after the click handling
        // returns.
        selectedWindow.refreshAccessPlayState()
        selectedWindow.post {
            selectedWindow.refreshAccessPlayState()
        }
    }

    private fun resolveQualityButtonVisibility() {
        val qualityButton = buttons.find {
            it.buttonId == "main_live_quality" ||
                    it.buttonId == "main_playback_quality"
        } ?: return
        // Only the first quality button found, live or playback, is affected; with no displayed
        // resource it is hidden.
        qualityButton.isVisible = currentDisplayResource?.isSupportQuality() == true
    }

    private fun registerPlayStateCallback() {
        unregisterPlayStateCallback()
        // At most one callback is held; with no control on the current window none is registered
        // and the field stays null.
        val control = currentDisplayWindow?.playControl ?: return
        val callback = object : IOSVPPlayCallback {
            override fun onPlayStart() {
                refreshButtons()
            }

            override fun onPlayStop() {
                refreshButtons()
            }

            override fun onPlayFailure(errorEntity: ErrorEntity?) {
                refreshButtons()
            }

            override fun onPlayPause() {
                refreshButtons()
            }

            override fun onPlayResume() {
                refreshButtons()
            }

            override fun onPlaySuccess() {
                refreshButtons()
            }
        }
        control.registerCallback(callback)
        registeredPlayCallback = callback
    }

    private fun unregisterPlayStateCallback() {
        val callback = registeredPlayCallback ?: return
        currentDisplayWindow?.playControl?.unregisterCallback(callback)
        // The stored callback is cleared even when there is no window or control to unregister
        // from.
        registeredPlayCallback = null
    }

    private fun restoreWindowAttachLayer() {
        (getDisplayedToolbarView()?.playWindow as? OSVPAccessIsolatedLightPlayWindow)?.refreshAccessPlayState()
    }

    private fun isRelatedPreviewResource(playResource: IOSVPPlayResource?): Boolean {
        val resource = playResource ?: return false
        // The operate delegate answers when present. Otherwise a public no-argument
        // isRelatedPreviewWindow is called by reflection, and any failure or non-Boolean result
        // counts as false.
        return fragment.playParam.accessOperateDelegate?.isRelatedPreviewResource(resource)
            ?: (runCatching {
                resource.javaClass.getMethod("isRelatedPreviewWindow").invoke(resource) as? Boolean
            }.getOrNull() == true)
    }

    fun currentToolbarTarget(): OSVPAccessWindowToolbarTarget? {
        // The window comes from current state, else from the displayed view. The resource comes
        // from that window, else from currentDisplayResource. The control is included only if it
        // plays the same resource.
        val window = currentDisplayWindow ?: getDisplayedToolbarView()?.playWindow
        val resource = window?.playResource ?: currentDisplayResource ?: return null
        return OSVPAccessWindowToolbarTarget(
            window,
            resource,
            window?.playControl?.takeIf { isSamePlayResource(it.playResource, resource) }
        )
    }
}

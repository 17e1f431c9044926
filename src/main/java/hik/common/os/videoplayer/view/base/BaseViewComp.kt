/*
 * Attaches one control object, and optionally one overlay view, to each play window a player
 * component is bound to, and keeps both in maps keyed by window. onBindPlayWindow reuses or
 * creates the control for a window, and removePlayWindow tears it down; overlays are shown or
 * hidden through displayPlayView and hidePlayView. A separate map records which resources should
 * show an overlay, and viewDisplayType decides how that map is read. Setting curPlayResource picks
 * curCompControl by matching resources, and listeners hear about resource, control, window-mode
 * and play-mode changes.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.View
import androidx.annotation.MainThread
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * Subclasses supply createControl, the landscape and portrait overlay factories, the display type
 * and the two display flags; the fragment provides playParam, play mode, window group and context.
 */
abstract class BaseViewComp(val fragment: BasePlayFragment) : IBaseViewComp {
    interface PlayModeChangeListener {
        fun onPlayModeChanged(newPlayMode: Int)
    }

    interface PlaySourceChangeListener {
        fun onAllComponentPlaySourceChanged(current: IOSVPPlayResource?) {}
        fun onPlaySourceChange(old: IOSVPPlayResource?, resource: IOSVPPlayResource?) {}
    }

    interface ControlChangeListener<T : BaseCompControl> {
        fun onControllerAdd(controller: T) {}
        fun onControllerRemove(controller: T) {}
        fun onCurrentControllerChange(old: T?, control: T?) {}
    }

    companion object {
        private val TAG = BaseViewComp::class.simpleName
    }

    /**
     * A window's control is stale when the window now uses a different play control, or when it
     * carries a resource that no longer matches the control's resource. A window with no resource
     * keeps its control.
     */
    private fun isStalePlayWindowControl(
        playWindow: IOSVPComponentPlayWindow,
        compControl: BaseCompControl
    ): Boolean {
        val playControl = playWindow.playControl
        if (playControl != compControl.playControl) {
            return true
        }
        val currentResource = playWindow.playResource?: return false
        return !isSamePlayResource(compControl.playResource, currentResource)
    }

    /**
     * Only an identity change does anything. curCompControl is looked up again by matching the new
     * resource against every bound window, and is null if nothing matches. Listeners are called
     * after that lookup, so they already see the new control.
     */
    open var curPlayResource: IOSVPPlayResource? = null
        set(value) {
            val oldV = field
            if (oldV === value) return

            field = value
            curCompControl = if (value == null) {
                null
            } else {
                compControlMap.entries.firstOrNull { (playWindow, _) ->
                    isSamePlayResource(value, playWindow.playResource)
                }?.value
            }

            playSourceChangeListeners.forEach {
                it.onPlaySourceChange(oldV, value)
            }
        }

    /**
     * The check uses equality, so assigning an equal control sends no callback. This setter is
     * private, and every change goes through the refresh methods, removePlayWindow or the
     * curPlayResource setter.
     */
    var curCompControl: BaseCompControl? = null
        private set(value) {
            val oldV = field
            if(oldV == value) return

            field = value
            for (l in controlChangeListeners) {
                l.onCurrentControllerChange(oldV, value)
            }
        }


    //playParam
    override val playParam: PlayParam = fragment.playParam

    //播放模式
    private val mPlayModeChangeListeners: MutableList<PlayModeChangeListener> = mutableListOf()
    /**
     * The value is read from and written to the fragment, and assigning null does nothing. Setting
     * it does not call mPlayModeChangeListeners; only onPlayModeChanged does.
     */
    var playMode: Int?
        get() = fragment.getPlayMode()
        set(value) {
            if (value == null) {
                return
            }
            fragment.changePlayMode(value)
        }

    fun addOnPlayModeChangedListener(listener: PlayModeChangeListener) {
        mPlayModeChangeListeners.add(listener)
    }

    fun removeOnPlayModeChangedListener(listener: PlayModeChangeListener) {
        mPlayModeChangeListeners.remove(listener)
    }

    //窗口模式
    open var windowMode: WindowSplitMode = WindowSplitMode.ONE
        set(value) {
            // Listeners are called on every assignment, even when the mode is unchanged; the
            // second argument always equals the value just stored.
            val oldV = field
            field = value
            windowModeChangeListener.forEach {
                it(oldV, windowMode)
            }
        }
    /**
     * Cleared in onDetach, unlike the other listener lists.
     */
    private val windowModeChangeListener = mutableListOf<(old: WindowSplitMode, newMode: WindowSplitMode) -> Unit>()

    fun addWindowModeChangeListener(callback: (old: WindowSplitMode, newMode: WindowSplitMode) -> Unit) {
        windowModeChangeListener.add(callback)
    }

    fun removeWindowModeChangeListener(callback: (old: WindowSplitMode, newMode: WindowSplitMode) -> Unit) {
        windowModeChangeListener.remove(callback)
    }


    //窗口管理
    val windowGroup: PlayWindowGroup get() = fragment.windowGroup
    /**
     * UNITY reads only the null key of viewDisplayMap; SINGLE lets at most one resource be true;
     * MULTIPLE keeps a flag per resource and falls back to the null key.
     */
    abstract val viewDisplayType: ViewDisplayType
    /**
     * When true, onStart shows the overlay for curPlayResource.
     */
    abstract val displayViewOnLoad: Boolean
    /**
     * When true, onConfigurationChanged rebuilds the overlay on every bound window, even windows
     * that are not marked for display.
     */
    abstract val displayViewOnOrientate: Boolean


    //更改组件列表
    override var components: List<IBaseViewComp> = listOf()
    /**
     * Returns the first component whose key matches. The cast is unchecked, so a wrong T fails
     * only where the result is used.
     */
    fun <T : IBaseViewComp> getComponent(key: IComponentKey): T? {
        for (c in components) {
            if (c.key == key) {
                return c as T
            }
        }
        return null
    }

    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {

    }


    /**
     * A key mapped to null means the window is bound but shows no overlay. A missing key means the
     * window is not bound.
     */
    private val compViewMap = hashMapOf<IOSVPComponentPlayWindow, WindowAttView?>()
    /**
     * Holds at most one control per window; an entry is added only in onBindPlayWindow and removed
     * only in removePlayWindow.
     */
    private val compControlMap = hashMapOf<IOSVPComponentPlayWindow, BaseCompControl>()
    private val playSourceChangeListeners = mutableListOf<PlaySourceChangeListener>()
    private val controlChangeListeners = mutableListOf<ControlChangeListener<BaseCompControl>>()

    open var pageIndex: Int = 0
    /**
     * Set only for the duration of onDetach, so that removePlayWindow skips the keep-control path
     * and fully detaches every control.
     */
    private var forceRemovePlayWindowOnDetach = false

    /**
     * Replaced each time onBindPlayWindow creates a new control; it wraps that control's onLoad
     * and is not run in this class.
     */
    var pendingRunnable: Runnable? = null
    /**
     * The null key stands for every window at once, for example {null: true} in UNITY mode.
     */
    private val viewDisplayMap = hashMapOf<IOSVPPlayResource?, Boolean>()

    fun addPlaySourceChangeListener(l: PlaySourceChangeListener) {
        playSourceChangeListeners.add(l)
    }

    fun removePlaySourceChangeListener(l: PlaySourceChangeListener) {
        playSourceChangeListeners.remove(l)
    }

    fun addControllerChangeListener(l: ControlChangeListener<BaseCompControl>) {
        controlChangeListeners.add(l)
    }

    fun removeControllerChangeListener(l: ControlChangeListener<BaseCompControl>) {
        controlChangeListeners.remove(l)
    }

    /**
     * MULTIPLE example: with {null: true}, resource A with no entry gives true, while {null: true,
     * A: false} gives false for A. In SINGLE mode a null source always gives false.
     */
    fun isDisplayPlayView(playSource: IOSVPPlayResource?): Boolean {
        return when (viewDisplayType) {
            ViewDisplayType.UNITY -> viewDisplayMap[null] ?: false
            ViewDisplayType.SINGLE -> playSource?.run { viewDisplayMap[this] == true }
                ?: run { false }
            ViewDisplayType.MULTIPLE -> playSource?.run {
                // 未单独记录的资源沿用统一的显示状态
                viewDisplayMap[this] ?: (viewDisplayMap[null] == true)
            } ?: (viewDisplayMap[null] == true)
        }
    }

    /*** 显示播放窗口 */
    @MainThread
    internal fun displayPlayView(playWindow: IOSVPComponentPlayWindow?) {
        // UNITY ignores the window and shows overlays on all bound windows.
        when (viewDisplayType) {
            ViewDisplayType.UNITY -> {
                displayPlayView(playWindow?.playResource)
            }
            ViewDisplayType.SINGLE -> {
                // Windows are compared by identity here: the given window gains an overlay and
                // every other window loses its own. Then all flags are reset and only this
                // window's resource is marked.
                compViewMap.forEach { (t, u) ->
                    if (t == playWindow && u == null) {
                        displayPlayViewInternal(t)
                    } else if (t != playWindow && u != null) {
                        hidePlayViewInternal(t, u)
                    }
                }
                viewDisplayMap.keys.toList().forEach {
                    viewDisplayMap[it] = false
                }
                playWindow?.playResource?.let {
                    viewDisplayMap[it] = true
                }
            }
            // If the window or its resource is null, the null key is set, which turns on display
            // for every resource that has no entry of its own.
            ViewDisplayType.MULTIPLE -> {
                playWindow?.let {
                    if (compViewMap[it] == null) {
                        displayPlayViewInternal(it)
                    }
                }
                viewDisplayMap[playWindow?.playResource] = true
            }
        }
    }


    /*** 显示播放窗口 */
    @MainThread
    fun displayPlayView(playSource: IOSVPPlayResource?) {
        when (viewDisplayType) {
            ViewDisplayType.UNITY -> {
                // Adds an overlay to each bound window that lacks one, then sets the shared flag
                // so windows bound later also display.
                compViewMap.forEach { (playWindow, attView) ->
                    if (attView == null) {
                        displayPlayViewInternal(playWindow)
                    }
                }
                viewDisplayMap[null] = true
            }
            ViewDisplayType.SINGLE -> {
                // Resources are matched with == here, not with isSamePlayResource. Windows whose
                // resource differs lose their overlay.
                compViewMap.forEach { (playWindow, attView) ->
                    if (playSource != null && playSource == playWindow.playResource) {
                        if (attView == null) {
                            displayPlayViewInternal(playWindow)
                        }
                    } else if (playSource != playWindow.playResource && attView != null) {
                        hidePlayViewInternal(playWindow, attView)
                    }
                }

                viewDisplayMap.keys.toList().forEach {
                    viewDisplayMap[it] = false
                }
                playSource?.let {
                    viewDisplayMap[playSource] = true
                }
            }
            ViewDisplayType.MULTIPLE -> {
                // Only the first matching window without an overlay gets one, then the loop stops.
                // With a null source that is the first empty window in hash order, and the null
                // flag is set so later bindings also display.
                for ((playWindow, attView) in compViewMap) {
                    if (playSource == null || playSource == playWindow.playResource) {
                        if (attView == null) {
                            displayPlayViewInternal(playWindow)
                            viewDisplayMap[playWindow.playResource] = true
                            break
                        }
                    }
                }
                viewDisplayMap[playSource] = true
            }
        }
    }

    /**
     * Steps: drop a stale control, then try a kept control, then create a new one, then register
     * the window and show its overlay if its resource is marked. Every path ends with onAttach,
     * including a rebind that keeps the existing control.
     */
    override fun onBindPlayWindow(playWindow: IOSVPComponentPlayWindow) {
        var compControl: BaseCompControl? = compControlMap[playWindow]
        // removePlayWindow may hand the stale control to the keep hook instead of detaching it.
        if (compControl != null && isStalePlayWindowControl(playWindow, compControl)) {
            removePlayWindow(playWindow)
            compControl = null
        }

        //1.使用现成的compControl
        if (compControl == null && playWindow.playControl != null) {
            // A reused control is not added to the play control again and gets no new
            // pendingRunnable, because the keep path in removePlayWindow never unregistered it.
            takeKeptControlForPlayWindow(playWindow)?.let { reusableCompControl ->
                compControl = reusableCompControl
                compControlMap[playWindow] = reusableCompControl
                controlChangeListeners.forEach { it.onControllerAdd(reusableCompControl) }
                if (isSamePlayResource(playWindow.playResource, curPlayResource)) {
                    curCompControl = reusableCompControl
                }
                compViewMap[playWindow]?.compControl = reusableCompControl
            }
        }

        //2.创建compCotrol
        if (compControl == null && playWindow.playControl != null) {
            // If createControl returns null, nothing is registered and only the window entry and
            // overlay steps below run.
            compControl = createControl(playWindow.playControl!!)
            compControl?.component = this
            compControl?.let {
                compControlMap[playWindow] = it
                controlChangeListeners.forEach { l ->
                    l.onControllerAdd(it)
                }
                if (isSamePlayResource(playWindow.playResource, curPlayResource)) {
                    curCompControl = it
                }
                playWindow.playControl!!.addComponentControl(it)
                pendingRunnable = Runnable { compControl?.onLoad() }
                compViewMap[playWindow]?.compControl = it
            }
        }

        // The null entry makes later displayPlayView and configuration-change loops see this
        // window even before it has an overlay.
        if (!compViewMap.containsKey(playWindow)) {
            compViewMap[playWindow] = null
        }

        if (isDisplayPlayView(playWindow.playResource) && compViewMap[playWindow] == null) {
            displayPlayViewInternal(playWindow)
        }

        compControl?.onAttach(this)
    }

    /**
     * Hook paired with shouldKeepControlOnPlayWindowDetach: it returns a control kept earlier, or
     * null to force creation.
     */
    open fun takeKeptControlForPlayWindow(playWindow: IOSVPComponentPlayWindow): BaseCompControl? {
        return null
    }

    @MainThread
    private fun hidePlayViewInternal(playWindow: IOSVPComponentPlayWindow) {
        hidePlayViewInternal(playWindow, compViewMap[playWindow])
    }

    /**
     * onHide runs before the view leaves the window. The view's links are cleared and the window's
     * entry is set back to null rather than removed.
     */
    private fun hidePlayViewInternal(
        playWindow: IOSVPComponentPlayWindow,
        windowAttView: WindowAttView?
    ) {
        if (windowAttView != null) {
            windowAttView.onHide()
            playWindow.removeAttView(windowAttView)
            windowAttView.playWindow = null
            windowAttView.compControl = null
            compViewMap[playWindow] = null
        }
    }

    private fun displayPlayViewInternal(playWindow: IOSVPComponentPlayWindow) {
        // Uses the window's own context if it is a View, otherwise the fragment's; with neither,
        // nothing is shown. Orientation is always read from the fragment's context.
        val context: Context = (playWindow as? View)?.context ?: fragment.context ?: return
        val windowAttView: WindowAttView? =
            if (OSVPScreenUtils.isLandscape(fragment.context)) createLandView(context) else createPortView(
                context
            )
        // A null result from the factory leaves the window's entry unchanged.
        if (windowAttView != null) {
            compViewMap[playWindow] = windowAttView
            windowAttView.playWindow = playWindow
            windowAttView.component = this
            windowAttView.compControl = compControlMap[playWindow]
            playWindow.addAttView(windowAttView)
            windowAttView.onDisplay()
        }
    }


    internal fun getCompView(playWindow: IOSVPComponentPlayWindow?): WindowAttView? {
        return playWindow?.let {
            compViewMap[playWindow]
        }
    }

    /**
     * Matches by resource equality and takes the first window found in hash order; a null resource
     * matches a window that has no resource.
     */
    fun getCompView(playResource: IOSVPPlayResource?): WindowAttView? {
        return compViewMap.keys.find { playWindowOfMap ->
            playWindowOfMap.playResource == playResource
        }?.let { playWindowOfMap ->
            compViewMap[playWindowOfMap]
        }
    }

    /**
     * Returns null for a null source; the cast to T is unchecked.
     */
    fun <T : BaseCompControl> getCompControl(playSource: IOSVPPlayResource?): T? {
        playSource ?: return null
        return compControlMap.entries.find { (playWindowOfMap, _) ->
            isSamePlayResource(playSource, playWindowOfMap.playResource)
        }?.value as T?
    }

    /**
     * Non-blank uuids decide the result: "a" against "a" gives true even if the uids differ. If
     * either uuid is blank, the uids are compared. A null on either side gives false, so two nulls
     * never match.
     */
    open fun isSamePlayResource(left: IOSVPPlayResource?, right: IOSVPPlayResource?): Boolean {
        if (left == null || right == null) {
            return false
        }

        val lhsCode = left.uuid()
        val rhsCode = right.uuid()
        if (lhsCode.isNotBlank() && rhsCode.isNotBlank()) {
            return lhsCode == rhsCode
        }

        return left.uid == right.uid
    }

    /**
     * Prefers the control bound to this exact window, and falls back to any window showing a
     * matching resource.
     */
    internal fun refreshCurCompControlForPlayWindow(playWindow: IOSVPComponentPlayWindow?) {
        curCompControl = when {
            playWindow == null -> null
            compControlMap.containsKey(playWindow) -> compControlMap[playWindow]
            else -> playWindow.playResource?.let { playResource ->
                compControlMap.entries.find { (boundPlayWindow, _) ->
                    isSamePlayResource(boundPlayWindow.playResource, playResource)
                }?.value
            }
        }
    }

    internal fun refreshCurCompControlForCurrentResource() {
        val resource = curPlayResource
        curCompControl = if (resource == null) {
            null
        } else {
            compControlMap.entries.find { (playWindow, _) ->
                isSamePlayResource(resource, playWindow.playResource)
            }?.value
        }
    }

    open fun onKeepControlOnPlayWindowDetach(compControl: BaseCompControl) {
    }

    /**
     * Returning true keeps the control registered with its play control and passes it to
     * onKeepControlOnPlayWindowDetach, ready for takeKeptControlForPlayWindow.
     */
    open fun shouldKeepControlOnPlayWindowDetach(compControl: BaseCompControl): Boolean {
        return false
    }


    /**
     * Each removePlayWindow call removes its key from both maps, so both loops end. The second
     * loop clears windows that have an overlay entry but no control.
     */
    internal fun removeAllPlayView() {
        while (compControlMap.isNotEmpty()) {
            removePlayWindow(compControlMap.keys.first())
        }
        while (compViewMap.isNotEmpty()) {
            removePlayWindow(compViewMap.keys.first())
        }
    }


    @MainThread
    internal fun removePlayWindow(playWindow: IOSVPComponentPlayWindow) {
        // The overlay is hidden while its map entry still exists, and only then are both entries
        // dropped.
        hidePlayViewInternal(playWindow)
        compViewMap.remove(playWindow)
        val compControl = compControlMap.remove(playWindow)
        if (compControl != null) {
            // Kept control: not detached and not unregistered, but listeners still get
            // onControllerRemove and curCompControl is cleared if it pointed at it. Otherwise
            // listeners hear first, then onDetach runs, then the control leaves its play control.
            if (!forceRemovePlayWindowOnDetach && shouldKeepControlOnPlayWindowDetach(compControl)) {
                onKeepControlOnPlayWindowDetach(compControl)
                if (curCompControl == compControl) {
                    curCompControl = null
                }
                controlChangeListeners.forEach { it.onControllerRemove(compControl) }
            } else {
                controlChangeListeners.forEach { it.onControllerRemove(compControl) }
                compControl.onDetach()
                compControl.playControl.removeComponentControl(compControl)
            }
        }
    }

    override fun onResume() {
        // Resume is forwarded to each control as onStart.
        compControlMap.values.forEach { it.onStart() }
    }

    override fun onStop() {
        compControlMap.values.forEach { it.onStop() }
    }

    override fun onStart() {
        // With a null curPlayResource, UNITY and MULTIPLE set the shared flag, while SINGLE hides
        // overlays on windows that have a resource.
        if (displayViewOnLoad) {
            displayPlayView(curPlayResource)
        }
    }

    open fun createLandView(context: Context): WindowAttView? {
        return null
    }

    open fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The old overlay is dropped and a new one built, so the landscape or portrait factory
        // matches the new orientation. Assigning values to existing keys during iteration adds no
        // keys.
        compViewMap.forEach { (t, u) ->
            if (isDisplayPlayView(t.playResource) || displayViewOnOrientate) {
                hidePlayViewInternal(t, u)
                displayPlayViewInternal(t)
            }
        }
    }

    /**
     * Only passes the new mode to the registered listeners; it does not change the fragment's
     * mode.
     */
    open fun onPlayModeChanged(newPlayMode: Int) {
        mPlayModeChangeListeners.forEach {
            it.onPlayModeChanged(newPlayMode)
        }
    }

    fun onAllComponentPlaySourceChanged() {
        playSourceChangeListeners.forEach {
            it.onAllComponentPlaySourceChanged(curPlayResource)
        }
    }

    /*** 隐藏播放窗口 */
    @MainThread
    fun hidePlayView(playResource: IOSVPPlayResource?) {
        // UNITY hides every overlay and clears the shared flag. SINGLE hides the first window
        // whose resource equals the given one. MULTIPLE hides the first matching window with an
        // overlay, or with a null resource the first window with any overlay.
        when (viewDisplayType) {
            ViewDisplayType.UNITY -> {
                compViewMap.forEach { (playWindow, attView) ->
                    attView?.run {
                        hidePlayViewInternal(playWindow, this)
                    }
                }
                viewDisplayMap[null] = false
            }
            ViewDisplayType.SINGLE -> {
                for ((playWindow, attView) in compViewMap) {
                    if (playResource != null && playResource == playWindow.playResource && attView != null) {
                        hidePlayViewInternal(playWindow, attView)
                        break
                    }
                }
                playResource?.let {
                    viewDisplayMap[playResource] = false
                }
            }
            ViewDisplayType.MULTIPLE -> {
                for ((playWindow, attView) in compViewMap) {
                    if ((playResource == null || playResource == playWindow.playResource) && attView != null) {
                        hidePlayViewInternal(playWindow, attView)
                        break
                    }
                }
                viewDisplayMap[playResource] = false
            }
        }
    }

    /*** 隐藏播放窗口 */
    @MainThread
    internal fun hidePlayView(playWindow: IOSVPComponentPlayWindow?) {
        // UNITY hides all overlays, whichever window is given. The other modes hide only this
        // window and clear its resource flag; MULTIPLE records a null resource under the shared
        // key.
        when (viewDisplayType) {
            ViewDisplayType.UNITY -> {
                hidePlayView(playWindow?.playResource)
            }
            ViewDisplayType.SINGLE -> {
                playWindow?.let {
                    hidePlayViewInternal(it, compViewMap[it])
                    playWindow.playResource?.let {
                        viewDisplayMap[it] = false
                    }
                }
            }
            ViewDisplayType.MULTIPLE -> {
                playWindow?.let {
                    hidePlayViewInternal(playWindow, compViewMap[playWindow])
                    viewDisplayMap[playWindow.playResource] = false
                }
            }
        }
    }

    @Deprecated("使用 OSVPScreenUtils", replaceWith = ReplaceWith("OSVPScreenUtils.isPortrait()"))
    fun isPortraitOrientation(): Boolean {
        // Gives false when the fragment has no activity.
        return fragment.activity?.resources?.configuration?.orientation == ORIENTATION_PORTRAIT
    }

    @Deprecated(
        "使用 OSVPScreenUtils",
        replaceWith = ReplaceWith("OSVPScreenUtils.isLandscape()")
    )
    fun isLandscapeOrientation(): Boolean {
        // Gives false when the fragment has no activity.
        return fragment.activity?.resources?.configuration?.orientation == ORIENTATION_LANDSCAPE
    }

    fun isPad(): Boolean {
        return playParam.isPad
    }

    override fun onDetach() {
        // The finally block resets the flag even if a removal throws, so later detaches can use
        // the keep hook again.
        forceRemovePlayWindowOnDetach = true
        try {
            removeAllPlayView()
        } finally {
            forceRemovePlayWindowOnDetach = false
        }
        windowModeChangeListener.clear()
    }

    /**
     * May return null, and then the window gets no control.
     */
    abstract fun createControl(playControl: OSVPBasePlayControl): BaseCompControl?
    override fun onAttach() {

    }

    /**
     * When onlyAttached is true, controls whose window reports isAttached false are skipped.
     * Elements are cast to T without a check.
     */
    fun <T : BaseCompControl> getAllCompControl(onlyAttached: Boolean = true): List<T> {
        return buildList {
            compControlMap.forEach { (playWindow, u) ->
                if (!onlyAttached || playWindow.isAttached()) {
                    this.add(u as T)
                }
            }
        }
    }
}

/*
 * Builds and coordinates the components of the access-control play page. It assembles a fixed list
 * of built-in components plus any custom component classes from the play parameters, hands that
 * list to the base manager, and then keeps every component in step with the selected play window.
 * Window clicks from the adapter go to handleAccessWindowClick and then
 * notifySelectedWindowChanged, which updates playResource, re-resolves primaryDoorResource and
 * fans refreshes out to the components, title bar, top strip, content, bottom operate bar and
 * window toolbar. Intercom queries and actions are delegated to the WALKIE component. Record
 * components get a refresher and a state keeper attached after loading, and both are detached in
 * onDestroyView.
 */
package hik.common.os.videoplayer.view.access

import android.graphics.Color
import android.view.View

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedAdapter
import hik.common.os.videoplayer.view.access.isolated.OSVPAccessIsolatedLightPlayWindow
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.access.OSVPAccessWalkieComp
import hik.common.os.videoplayer.widget.ExtReferenceLayout

/**
 * 门禁主播放页组件管理器，负责组件装配与窗口联动刷新。
 *
 * @param playFragment 当前主播放页
 * @param compContainer 组件容器
 */
class OSVPAccessCompManager(playFragment: BasePlayFragment, compContainer: ExtReferenceLayout) :
    BaseCompManager(playFragment, compContainer) {

    /**
     * Kept as a property so the listener, the posted lambdas and the methods can reach the
     * fragment; a plain constructor parameter is visible only in initializers and init blocks.
     */
    private val playFragment = playFragment
    /**
     * Ordered list handed to setComponent in init and again on every play-mode change;
     * addAccessComp keeps it free of duplicates.
     */
    private val accessComps = mutableListOf<BaseViewComp>()
    /**
     * Cache of custom component instances created by reflection, one per class, so every lookup of
     * the same class returns the same object.
     */
    private val customComps = mutableListOf<BaseViewComp>()
    internal val titleBarComp = OSVPAccessTitleBarComp(playFragment)
    /**
     * Default content component, used only when no custom component carries OSVPAccessContentKey.
     */
    private val contentComp = OSVPAccessContentComp(playFragment)
    internal val operateComp = OSVPAccessOperateComp(playFragment)
    private val topStripComp = OSVPAccessTopStripComp(playFragment)
    /**
     * Resolved during construction: a custom component keyed OSVPAccessWindowEntranceKey wins over
     * the default entrance. This works because playFragment and customComps are declared above it,
     * and property initializers run in declaration order.
     */
    private val windowEntranceComp: BaseViewComp = createWindowEntranceComp()
    private val windowToolbarComp = OSVPAccessWindowToolbarComp(playFragment)
    private val scrollIndicatorComp = OSVPAccessScrollIndicatorComp(playFragment)
    /**
     * Registered on the window adapter in onComponentLoadFinish and removed in onDestroyView; the
     * resource argument is ignored and only the clicked position is used.
     */
    private val accessWindowClickListener: (IOSVPPlayResource?, Int) -> Unit =
        { _, position ->
            val playView = playFragment.view
            if (playView != null) {
                // Defers handling to the view's message queue so it runs after the current click
                // dispatch has finished; the stage string only labels the log.
                playView.post { handleAccessWindowClick(position, "post") }
            } else {
                // Without a view there is no queue to post to, so the click is handled at once.
                handleAccessWindowClick(position, "immediate")
            }
        }

    /** 当前生效的主门控资源。 */
    var primaryDoorResource: IOSVPPlayResource? = null
        /**
         * Written only by syncPrimaryDoorResource.
         */
        private set

    /**
     * Last window and control applied by notifySelectedWindowChanged; they let it skip refreshes
     * when neither the resource nor the window or control has changed.
     */
    private var lastSelectedWindow: OSVPAccessIsolatedLightPlayWindow? = null
    private var lastSelectedControl: OSVPBasePlayControl? = null

    /**
     * The container and the component list must be ready before setComponent passes the list to
     * the base manager.
     */
    init {
        initAccessContainer(compContainer)
        initAccessComps()
        setComponent(accessComps)
    }

    private fun initAccessContainer(compContainer: ExtReferenceLayout) {
        // 容器背景设为透明
        compContainer.setBackgroundColor(Color.TRANSPARENT)

        // The lookups are nullable, so a container layout without these ids is left as it is.
        compContainer.findViewById<View?>(R.id.reference_root)?.setBackgroundColor(Color.TRANSPARENT)
        compContainer.findViewById<View?>(R.id.collapse_bar_layout)?.visibility = View.VISIBLE
        compContainer.findViewById<View?>(R.id.arrow_parent_layout)?.visibility = View.VISIBLE
    }

    /**
     * Addition order defines the order in accessComps. Custom classes from group 0 and then group
     * 1 are placed between the window toolbar and the bottom operate bar, and the content
     * component is added last.
     */
    private fun initAccessComps() {
        addAccessComp(titleBarComp)
        OSVPAccessWindowToolbarProviders.createComponents(playFragment).forEach { addAccessComp(it) }
        addAccessComp(OSVPAccessDoorOpenComponent(playFragment))
        addAccessComp(OSVPAccessDoorCloseComponent(playFragment))
        addAccessComp(OSVPAccessDoorLock1Component(playFragment))
        // The default intercom component is skipped when group 0 already supplies a WALKIE-keyed
        // component, so the two do not compete for that key.
        if (!hasCustomWalkieComp()) {
            addAccessComp(OSVPAccessWalkieComp(playFragment))
        }
        addAccessComp(OSVPAccessDoorLock2Component(playFragment))
        addAccessComp(OSVPAccessDoorAlwaysOpenComponent(playFragment))
        addAccessComp(OSVPAccessDoorAlwaysCloseComponent(playFragment))
        // When windowEntranceComp came from the custom groups, the loops below meet the same
        // cached instance, and addAccessComp ignores it.
        addAccessComp(windowEntranceComp)
        addAccessComp(windowToolbarComp)
        playFragment.playParam.customComps[0]?.forEach { clazz ->
            if (BaseViewComp::class.java.isAssignableFrom(clazz as Class<*>)) {
                // A class without a public constructor taking BasePlayFragment yields null and is
                // not added.
                getOrCreateCustomComp(clazz)?.let(::addAccessComp)
            }
        }
        playFragment.playParam.customComps[1]?.forEach { clazz ->
            if (BaseViewComp::class.java.isAssignableFrom(clazz as Class<*>)) {
                getOrCreateCustomComp(clazz)?.let(::addAccessComp)
            }
        }
        addAccessComp(operateComp)
        addAccessComp(topStripComp)
        addAccessComp(scrollIndicatorComp)
        // A custom content component was already added by the loops above, so it keeps that
        // earlier position; only the default one is appended here.
        addAccessComp(createContentComp())
    }

    /**
     * 判断接入方是否在第一组自定义组件中提供了 WALKIE key 的对讲组件；
     * 若已提供，则不再注入默认的门禁对讲组件。
     */
    private fun hasCustomWalkieComp(): Boolean {
        // Instantiates and caches each qualifying class just to read its key; returns false when
        // group 0 is absent or has no WALKIE match.
        return playFragment.playParam.customComps[0]?.any { clazz ->
            if (BaseViewComp::class.java.isAssignableFrom(clazz as Class<*>)) {
                getOrCreateCustomComp(clazz)?.key == ComponentKey.WALKIE
            } else {
                false
            }
        } ?: false
    }

    private fun createContentComp(): BaseViewComp {
        // Same key lookup as the entrance component: the custom instance first, the built-in one
        // otherwise.
        return findCustomCompByKey(OSVPAccessContentKey) ?: contentComp
    }

    private fun createWindowEntranceComp(): BaseViewComp {
        return findCustomCompByKey(OSVPAccessWindowEntranceKey)
            ?: OSVPAccessWindowEntranceComp(playFragment)
    }

    private fun findCustomCompByKey(targetKey: IComponentKey): BaseViewComp? {
        // Scans group 0 before group 1 and returns the first instance whose key matches, so a
        // match in group 0 shadows one in group 1. Every scanned class is instantiated and cached,
        // even when it does not match.
        playFragment.playParam.customComps[0]?.forEach { clazz ->
            if (BaseViewComp::class.java.isAssignableFrom(clazz as Class<*>)) {
                val comp = getOrCreateCustomComp(clazz)
                if (comp?.key == targetKey) {
                    return comp
                }
            }
        }
        playFragment.playParam.customComps[1]?.forEach { clazz ->
            if (BaseViewComp::class.java.isAssignableFrom(clazz as Class<*>)) {
                val comp = getOrCreateCustomComp(clazz)
                if (comp?.key == targetKey) {
                    return comp
                }
            }
        }
        return null
    }

    private fun addAccessComp(component: BaseViewComp) {
        // Membership is tested with equals; because custom instances are cached per class,
        // re-adding one is a no-op.
        if (component in accessComps) return
        accessComps.add(component)
    }

    override fun onComponentLoad(component: BaseViewComp) {
        super.onComponentLoad(component)
        // Only components outside the window toolbar are candidates, so a toolbar button with a
        // matching id is not bound to the bottom bar.
        if (component is IOperationButtonContainer && !isAccessWindowToolbarProvider(component)) {
            component.operationButton?.let { button ->
                if (isAccessOperateButton(button)) {
                    // Example: a component whose button id is main_access_door_open has that
                    // button registered with operateComp, which refreshes it later in
                    // refreshRegisteredButtons.
                    operateComp.bindButton(button)
                }
            }
        }
    }

    override fun onComponentLoadFinish(components: List<BaseViewComp>) {
        super.onComponentLoadFinish(components)
        // The primary door is resolved before the click listener goes live and before the first
        // selection sync.
        syncPrimaryDoorResource()
        playFragment.windowAdapter?.addOnItemClickListener(accessWindowClickListener)
        val refresher = OSVPAccessRecordEntranceRefresher(this)
        // The refresher and the keeper are attached to every RECORD-keyed component and stored, so
        // onDestroyView can detach the same objects.
        getRecordComponents().forEach { refresher.attachTo(it) }
        recordEntranceRefresher = refresher
        val keeper = OSVPAccessRecordStateKeeper(playFragment)
        getRecordComponents().forEach { keeper.attachTo(it) }
        recordStateKeeper = keeper
        // Called with no target, so the fragment's currently selected window decides the initial
        // playResource.
        notifySelectedWindowChanged()
    }

    override fun onDestroyView() {
        // The listener is removed and the helpers are detached before super.onDestroyView, so no
        // click reaches handleAccessWindowClick after destruction.
        playFragment.windowAdapter?.removeOnItemClickListener(accessWindowClickListener)
        // getRecordComponents is queried again here, so each detach matches an attach only while
        // the installed component list is unchanged.
        recordEntranceRefresher?.let { refresher ->
            getRecordComponents().forEach { refresher.detachFrom(it) }
        }
        recordEntranceRefresher = null
        recordStateKeeper?.let { keeper ->
            getRecordComponents().forEach { keeper.detachFrom(it) }
        }
        recordStateKeeper = null
        super.onDestroyView()
    }

    fun updateTitle() {
        LogUtils.d("AccessTitleDebug", "CompManager.updateTitle")
        titleBarComp.updateTitle()
    }

    /** 仅刷新标题栏中的操作状态。 */
    fun refreshTitleBarOperateStatusesOnly() {
        titleBarComp.refreshOperateStatusesOnly()
    }

    /** 仅应用标题栏顶部间距，并刷新底部操作栏布局。 */
    fun refreshLayoutDependentComponents() {
        titleBarComp.applyTopInsetOnly()
        operateComp.refreshLayout()
    }

    /** 仅刷新操作区与窗口工具栏的按钮状态。 */
    fun refreshButtonStateOnly() {
        operateComp.refreshRegisteredButtons()
        windowToolbarComp.refreshButtons()
    }

    /** 刷新底部操作栏布局。 */
    internal fun refreshOperateLayout() {
        operateComp.refreshLayout()
    }

    /** 切屏后刷新窗口工具栏。 */
    internal fun refreshWindowToolbarAfterLayoutSwap() {
        windowToolbarComp.refreshAfterLayoutSwap()
    }

    /** 冻结标题栏更新，并始终跳过标题栏刷新。 */
    private fun shouldSkipTitleBarRefresh(): Boolean {
        titleBarComp.titleBarUpdateFrozen = true
        return true
    }

    /**
     * 根据窗口中的资源解析主门资源；窗口中没有资源时回退到播放参数中的资源列表。
     */
    private fun syncPrimaryDoorResource() {
        // Example: adapter resources [null, doorA, null] become [doorA]. If every slot is null, or
        // there is no adapter, the play parameter list is used instead.
        val modeledResources = playFragment.windowAdapter?.allPlayResources
            ?.filterNotNull()
            ?.takeIf { it.isNotEmpty() }
            ?: playFragment.playParam.playResources
        // Resolution is delegated with both delegates from playParam, and the result may be null.
        primaryDoorResource = OSVPAccessResourceResolver.resolvePrimaryDoorResource(
            modeledResources,
            playFragment.playParam.accessDoorActionDelegate,
            playFragment.playParam.accessOperateDelegate
        )
        LogUtils.d(
            ACCESS_DEBUG_TAG,
            StringBuilder()
                .append("syncPrimaryDoorResource ")
                .append("selected=").append(playResource?.name)
                .append(" primary=").append(primaryDoorResource?.name)
                .append(" resources=").append(
                    modeledResources.joinToString { it.name }
                )
                .toString()
        )
    }

    /**
     * 多窗口与底部控件以当前选中窗口为准，先同步解析后的主门，再统一刷新所有组件。
     */
    fun notifySelectedWindowChanged(targetWindow: OSVPAccessIsolatedLightPlayWindow? = null) {
        // An explicit target window wins; otherwise the fragment's selected window is used, and
        // only an OSVPAccessFragment provides one.
        val selectedWindow = targetWindow ?: (playFragment as? OSVPAccessFragment)?.selectedPlayWindow
        // Without a window, the adapter's selected item supplies the resource and the control is
        // null.
        val selectedResource = selectedWindow?.playResource ?: playFragment.windowAdapter?.selectedItem
        val selectedControl = selectedWindow?.playControl
        LogUtils.d(
            ACCESS_DEBUG_TAG,
            StringBuilder()
                .append("notifySelectedWindowChanged ")
                .append("targetWindow=").append(targetWindow != null)
                .append(" selectedWindow=").append(selectedWindow != null)
                .append(" resource=").append(selectedResource?.name)
                .append(" control=").append(selectedControl != null)
                .append(" oldResource=").append(playResource?.name)
                .append(" sameResource=").append(playResource === selectedResource)
                .append(" sameWindow=").append(lastSelectedWindow === selectedWindow)
                .toString()
        )
        // Identity comparison: a different object counts as a change even when it is equal to the
        // old one.
        if (playResource !== selectedResource) {
            LogUtils.d(
                "RecordStopDebug",
                "notifySelectedWindowChanged setting playResource old=${playResource?.name} new=${selectedResource?.name}"
            )
            // First case, the resource changed: components are rebound to the window and the
            // shared refresh runs; onAllComponentPlaySourceChanged is not called on this path.
            playResource = selectedResource
            syncPrimaryDoorResource()
            this.components.forEach { component ->
                component.refreshCurCompControlForPlayWindow(selectedWindow)
            }
            lastSelectedWindow = selectedWindow
            lastSelectedControl = selectedControl
            onSelectedResourceChanged()
            return
        }
        // Second case, same resource, window and control: nothing to do. Clicking the window that
        // is already selected ends here.
        if (lastSelectedWindow === selectedWindow && lastSelectedControl === selectedControl) {
            return
        }
        // Third case, the same resource object but a different window or control, for example two
        // windows showing one resource: components are rebound and told that the play source
        // changed.
        lastSelectedWindow = selectedWindow
        lastSelectedControl = selectedControl
        syncPrimaryDoorResource()
        this.components.forEach { component ->
            component.refreshCurCompControlForPlayWindow(selectedWindow)
        }
        this.components.forEach { component -> component.onAllComponentPlaySourceChanged() }
        onSelectedResourceChanged()
    }

    /** 当前选中窗口的播放状态变化时，重新刷新绑定到当前播放控制器的控件状态。 */
    internal fun onAccessWindowPlayStateChanged(window: OSVPAccessIsolatedLightPlayWindow) {
        // Only the selected window's state matters. Events from other windows, or events arriving
        // when the fragment has no selected window, are dropped.
        val selectedWindow = (playFragment as? OSVPAccessFragment)?.selectedPlayWindow ?: return
        if (selectedWindow !== window) return
        this.components.forEach { component ->
            component.refreshCurCompControlForPlayWindow(window)
        }
        // Button states are refreshed after the controls are rebound, so they read the newly bound
        // control.
        windowToolbarComp.refreshButtons()
        operateComp.refreshRegisteredButtons()
    }

    /**
     * 当前选中资源变化时，统一刷新依赖 playResource 的底层组件。
     */
    fun onSelectedResourceChanged() {
        // Re-resolves the primary door first, so the refreshes below see the current value.
        syncPrimaryDoorResource()
        if (!shouldSkipTitleBarRefresh()) {
            titleBarComp.refreshTitleBar()
        }
        topStripComp.refreshTopStrip()
        titleBarComp.refreshOperateStatusesOnly()
        // The content component is looked up by key. A custom component that is not an
        // OSVPAccessContentComp is not notified.
        getContentComp()?.onSelectedResourceChanged(playResource)
        operateComp.refreshRegisteredButtons()
        windowToolbarComp.refreshButtons()
    }

    /** 切换布局模式时，同步更新主门与标题、内容区状态。 */
    internal fun onLayoutModeChanged(mode: OSVPAccessLayoutMode) {
        LogUtils.d(
            ACCESS_DEBUG_TAG,
            "onLayoutModeChanged mode=$mode playResource=${playResource} primaryDoor=${primaryDoorResource} singleWindowOnly=${OSVPAccessLayoutInsets.singleWindowOnly}"
        )
        // The component is captured now, while the posted lambda reads playResource only when it
        // runs.
        val contentComp = getContentComp()
        syncPrimaryDoorResource()
        // In non-expanded modes the content update is posted, so it runs after the mode change has
        // been laid out.
        if (!mode.isExpanded) {
            playFragment.view?.post {
                contentComp?.onSelectedResourceChanged(playResource)
            }
        }
        if (!shouldSkipTitleBarRefresh()) {
            titleBarComp.refreshTitleBar()
        }
        topStripComp.refreshTopStrip()
        operateComp.refreshRegisteredButtons()
        windowToolbarComp.refreshButtons()
        scrollIndicatorComp.refreshVisibility()
        (playFragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.updateWindowIndicators()
        // In landscape the title page and the selected window's toolbar are shown again, and the
        // indicators are refreshed a second time after that.
        if (OSVPScreenUtils.isLandscape(playFragment.context)) {
            titleBarComp.displayPage()
            if (!shouldSkipTitleBarRefresh()) {
                titleBarComp.refreshTitleBar()
            }
            windowToolbarComp.showForSelectedWindow()
            scrollIndicatorComp.refreshVisibility()
            (playFragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.updateWindowIndicators()
        }
        // Posted so the toolbar refresh runs after the layout swap has been applied to the views.
        playFragment.view?.post { windowToolbarComp.refreshAfterLayoutSwap() }
    }

    override fun onPlayModeChange(playMode: Int) {
        // Reinstalls the access list before the base handling, so a play-mode change keeps these
        // components.
        setComponent(accessComps)
        super.onPlayModeChange(playMode)
    }

    /** 刷新窗口入口组件的视图。 */
    internal fun refreshWindowEntrance() {
        (windowEntranceComp as? OSVPAccessWindowEntranceComp)?.refreshEntranceViews()
    }

    /** 窗口解绑时是否允许继续保留对讲控制。 */
    internal fun allowKeepTalkingControlOnWindowDetach(): Boolean {
        // False when there is no WALKIE component or when that component is not the access
        // intercom type.
        return (getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp)
            ?.allowKeepTalkingControlOnWindowDetach() == true
    }

    /** 正在对讲的资源所在的窗口位置。 */
    internal fun findTalkingWalkiePosition(): Int? {
        // Requires both the isolated adapter and the access intercom component; otherwise returns
        // null.
        val adapter = playFragment.windowAdapter as? OSVPAccessIsolatedAdapter ?: return null
        val walkieComp = getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp ?: return null
        // Returns the position of the first talking resource in adapter order; later talking
        // resources are not reported.
        adapter.allPlayResources.filterNotNull().forEach { resource ->
            if (walkieComp.isTalkingWalkieResource(resource)) {
                val position = adapter.findResourcePosition(resource)
                LogUtils.d(
                    "AccessLayoutSwap",
                    "findTalkingWalkiePosition resource=${resource.name} position=$position state=talking"
                )
                return position
            }
        }
        LogUtils.d("AccessLayoutSwap", "findTalkingWalkiePosition none")
        return null
    }

    /** 当前是否存在正在对讲的资源。 */
    fun hasTalkingWalkie(): Boolean = (getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp)?.hasTalkingWalkie() == true

    /** 当前是否已有在线播放中的窗口。 */
    internal fun hasOnlinePreviewSuccess(): Boolean =
        (playFragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.hasOnlinePlayingWindow() == true

    private fun handleAccessWindowClick(position: Int, stage: String) {
        // Null when the fragment is not an OSVPAccessFragment or has no window at that position;
        // the later steps accept null.
        val selectedWindow = (playFragment as? OSVPAccessFragment)?.getPlayWindowAt(position)
        val isLandscape = OSVPScreenUtils.isLandscape(playFragment.context)
        LogUtils.d(
            ACCESS_DEBUG_TAG,
            "windowClick($stage) position=$position targetWindow=${selectedWindow != null} resource=${selectedWindow?.playResource?.name} selectedIndex=${playFragment.windowAdapter?.selectedIndex}"
        )
        // In landscape, a click while the toolbar or the title bar is visible only hides both, and
        // the selection does not change.
        if (isLandscape && (windowToolbarComp.isToolbarShowing() || isTitleBarShowing())) {
            windowToolbarComp.hideToolbarByUser()
            titleBarComp.hidePage()
            return
        }
        (playFragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.ensurePlayControlForWindow(selectedWindow)
        notifySelectedWindowChanged(selectedWindow)
        // Landscape shows the toolbar and the title page for the clicked window. Portrait displays
        // the toolbar for that window, or for the adapter's selected window when the lookup
        // returned null.
        if (isLandscape) {
            windowToolbarComp.showForPlayWindow(selectedWindow)
            titleBarComp.displayPage()
            if (!shouldSkipTitleBarRefresh()) {
                titleBarComp.refreshTitleBar()
            }
            return
        }
        selectedWindow?.let { windowToolbarComp.displayForPlayWindow(it) } ?: windowToolbarComp.displayForSelectedWindow()
    }

    private fun isAccessOperateButton(button: IOperationButton): Boolean {
        // Only these seven button ids are bound to the bottom operate bar; any other id returns
        // false.
        return when (button.buttonId) {
            "main_access_door_open",
            "main_access_door_close",
            "main_access_door_lock_1",
            "main_access_intercom",
            "main_access_door_lock_2",
            "main_access_door_always_open",
            "main_access_door_always_close" -> true
            else -> false
        }
    }

    private fun isAccessWindowToolbarProvider(comp: BaseViewComp): Boolean {
        // Covers components created by the toolbar providers as well as the window toolbar itself.
        return OSVPAccessWindowToolbarProviders.isManagedComponent(comp) || comp is OSVPAccessWindowToolbarComp
    }

    private fun isTitleBarShowing(): Boolean {
        // Both the display flag and the actual view visibility must hold; a page flagged as
        // displayed whose view is not shown counts as hidden.
        return titleBarComp.isDisplayPage && titleBarComp.currentPage?.view?.isShown == true
    }

    private fun getContentComp(): OSVPAccessContentComp? {
        // Null when the content key maps to a component of another type.
        return getComponent(OSVPAccessContentKey) as? OSVPAccessContentComp
    }

    private fun getRecordComponents(): List<BaseViewComp> {
        // Filtered from the base manager's current components, so the result follows whichever
        // list is installed.
        return components.filter { it.key == ComponentKey.RECORD }
    }

    /**
     * Set in onComponentLoadFinish and cleared in onDestroyView.
     */
    private var recordEntranceRefresher: OSVPAccessRecordEntranceRefresher? = null

    private var recordStateKeeper: OSVPAccessRecordStateKeeper? = null

    private fun getOrCreateCustomComp(cls: Class<*>): BaseViewComp? {
        // A cache hit needs exact class equality, so a subclass gets its own instance.
        return customComps.firstOrNull { it.javaClass == cls } ?: run {
            val constructor = try {
                // Only a public constructor taking exactly BasePlayFragment is found; a failed
                // lookup gives null, and the class is skipped.
                cls.getConstructor(BasePlayFragment::class.java)
            } catch (e: Exception) {
                null
            }
            // An instance is cached only when it is a BaseViewComp.
            val instance = constructor?.newInstance(playFragment)
            (instance as? BaseViewComp)?.also { customComps.add(it) }
        }
    }

    /**
     * 根据选中资源与主门资源解析主操作区应操作的资源。
     */
    internal fun resolveOperateResource(selectedResource: IOSVPPlayResource?): IOSVPPlayResource? {
        // Uses primaryDoorResource as last set by syncPrimaryDoorResource, together with both
        // delegates from playParam.
        return OSVPAccessResourceResolver.resolveOperateResource(
            selectedResource,
            primaryDoorResource,
            playFragment.playParam.accessDoorActionDelegate,
            playFragment.playParam.accessOperateDelegate
        )
    }

    /** 解析主操作区对讲按钮对应的资源。 */
    internal fun resolveOperateWalkieResource(): IOSVPPlayResource? {
        // Same fallback as syncPrimaryDoorResource: the non-null adapter resources, or the play
        // parameter list when none remain.
        val resources = playFragment.windowAdapter
            ?.allPlayResources
            ?.filterNotNull()
            .orEmpty()
            .ifEmpty { playFragment.playParam.playResources }
        return OSVPAccessResourceResolver.resolveOperateWalkieResource(resources, primaryDoorResource)
    }

    /** 获取当前主操作区应该操作的对讲控制器。 */
    fun getOperateWalkieControl(): BaseCompControl? {
        val walkieComp = getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp
        if (walkieComp == null) {
            LogUtils.d(ACCESS_DEBUG_TAG, "getOperateWalkieControl: WALKIE component not found")
            return null
        }

        val operateResource = resolveOperateWalkieResource()
        // A null control is logged and returned as null to the caller.
        val control = walkieComp.getWalkieControlForResource(operateResource)

        if (control != null) {
            LogUtils.d(ACCESS_DEBUG_TAG, "getOperateWalkieControl: found control for resource=${operateResource?.name}")
            return control
        }

        LogUtils.d(ACCESS_DEBUG_TAG, "getOperateWalkieControl: no available control found, resource=${operateResource?.name}")
        return null
    }

    /** 当前正在通话的门禁对讲控制器。 */
    internal fun getTalkingWalkieControl(): OSVPWalkieControl? =
        (getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp)?.findTalkingWalkieControl()

    /** 停止所有窗口资源上正在进行的对讲。 */
    internal fun stopAllIntercom() {
        (getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp)?.let { walkieComp ->
            (playFragment.windowAdapter as? OSVPAccessIsolatedAdapter)?.apply {
                (allPlayResources?.filterNotNull() ?: emptyList()).forEach { resource ->
                    walkieComp.getWalkieControlForResource(resource)?.let { control ->
                        if (control.isNowTalking()) {
                            // Only adapter resources are checked, without the play parameter
                            // fallback used elsewhere; controls that are not currently talking are
                            // left untouched.
                            control.stopIntercom(false)
                        }
                    }
                }
            }
        }
    }

    /** 指定资源当前是否存在正在对讲的控制器。 */
    internal fun isTalkingWalkieResource(resource: IOSVPPlayResource?): Boolean =
        (getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp)?.isTalkingWalkieResource(resource) == true

    /** 指定资源的远程对讲是否已真正建立成功。 */
    internal fun isWalkieResourceTalkingSuccess(resource: IOSVPPlayResource?): Boolean =
        (getComponent(ComponentKey.WALKIE) as? OSVPAccessWalkieComp)?.isWalkieResourceTalkingSuccess(resource) == true

    /** 横屏门容器当前是否可见。 */
    internal fun isLandscapeDoorContainerVisible(): Boolean = windowToolbarComp.isLandscapeDoorContainerVisible()

    /** 配置底部操作栏的手势回调。 */
    internal fun configureBottomBarGesture(
        currentLayoutModeProvider: () -> OSVPAccessLayoutMode,
        onSwipeToMode: (OSVPAccessLayoutMode) -> Boolean,
        onToggleLayoutMode: () -> Boolean,
        onDragOffsetChanged: (Float) -> Unit
    ) {
        // The callbacks are only stored on operateComp; this manager keeps no copy of them.
        operateComp.currentLayoutModeProvider = currentLayoutModeProvider
        operateComp.onSwipeToMode = onSwipeToMode
        operateComp.onToggleLayoutMode = onToggleLayoutMode
        operateComp.onDragOffsetChanged = onDragOffsetChanged
    }

    private companion object {
        /**
         * Tag shared by the click, selection and primary-door logs.
         */
        private const val ACCESS_DEBUG_TAG = "OSVPAccessClickDebug"
    }
}

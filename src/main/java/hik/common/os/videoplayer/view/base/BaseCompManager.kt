/*
 * Holds the view components of a play fragment and drives their lifecycle from the fragment's
 * lifecycle, which it observes from construction. setComponent compares the list by key, detaches
 * and drops missing components, and attaches new ones; if the fragment is already started or
 * resumed, the new ones are started or resumed on the spot. Play resource changes and window-click
 * events are passed to the components. A global layout listener copies the window group's area
 * into the container's reference rect. An inner adapter interceptor binds and unbinds play windows
 * as their views attach and detach.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.ViewTreeObserver

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.widget.ExtReferenceLayout
import hik.common.os.videoplayer.widget.windowgroup.IPlayResource
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowAdapter
import hik.common.os.videoplayer.widget.windowgroup.PlayWindowGroup
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * @param fragment 绑定当前组件的 fragment。此 fragment 需要是 [BasePlayFragment]
 * @param compContainer 当前 fragment 的顶级 view。使用 windowGroup 事件给各个组件做垫片。
 */
abstract class BaseCompManager(val fragment: BasePlayFragment, val compContainer: ExtReferenceLayout) :
    DefaultLifecycleObserver {

    /**
     * Last resource reported by a play-window click, used to tell a click on a new resource from a
     * repeated one.
     */
    private var lastSelectedRes: IPlayResource? = null

    /**
     * 当前播放资源被设置，需要触发组件改变。
     */
    open var playResource: IOSVPPlayResource? = null
        set(value) {
            val oldValue = field
            // Assigning an equal value does nothing, so components are not notified twice.
            if (oldValue != value) {
                LogUtils.d("RecordStopDebug", "playResource setter old=${oldValue?.name} new=${value?.name}")
                field = value
                // Every component receives the resource and shows or hides its play view before
                // any gets onAllComponentPlaySourceChanged, so that callback sees a consistent
                // state across all components.
                if (components.isNotEmpty()) {
                    components.forEach {
                        it.curPlayResource = playResource
                        if (it.isDisplayPlayView(value)) {
                            it.displayPlayView(value)
                        } else {
                            it.hidePlayView(value)
                        }
                    }
                    components.forEach {
                        it.onAllComponentPlaySourceChanged()
                    }
                }
            }
        }

    /**
     * Start-loading runs only on the first onStart; components added later are started inside
     * setComponent instead.
     */
    var firstOnStart = true

    val context: Context
        get() {
            // Falls back to the application instance when the fragment has no context, for example
            // when it is detached.
            return fragment.context ?: HiFrameworkApplication.getInstance()
        }

    private val componentList: ArrayList<BaseViewComp> = arrayListOf()

    val components: List<BaseViewComp>
        get() = componentList

    /**
     * Only BaseFragmentComp entries whose flag for the current orientation is set react. A click
     * on a different resource always displays the page; a repeated click toggles it, so clicking
     * the same window twice shows and then hides it.
     */
    var onPlayLayoutClickListener: (IOSVPPlayResource?, Int) -> Unit = { playResource, playWindowIndex ->
        var isPlayResourceChanged = false
        if (lastSelectedRes != playResource) {
            lastSelectedRes = playResource
            isPlayResourceChanged = true
        }
        if (components.isNotEmpty()) {
            components.forEach {
                if (it is BaseFragmentComp) {
                    if (OSVPScreenUtils.isLandscape(fragment.context) && it.landPageDisplayHideOnClick ||
                        OSVPScreenUtils.isPortrait(fragment.context) && it.portPageDisplayHideOnClick
                    ) {
                        if (isPlayResourceChanged) {
                            it.displayPage()
                        } else {
                            if (it.isDisplayPage) {
                                it.hidePage()
                            } else {
                                it.displayPage()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in the order they are written, so the layout
     * listener below is assigned before the second init block registers it.
     */
    init {
        fragment.lifecycle.addObserver(this)
    }

    // 根据播放窗口区域更新组件容器的参考区域
    private val onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        if (fragment.isAdded) {
            val windowGroup = windowGroup
            if (windowGroup != null) {
                // Copied so that adjusting it leaves the window group's rect untouched.
                val referenceRect = Rect(windowGroup.actualRect)

                val ratio = fragment.windowScaleRatio
                // In portrait with ratio below 1 the rect is narrowed evenly on both sides and
                // shortened from the bottom only. Example: 1000×600 with ratio 0.8 gives 200 px
                // width and 120 px height to remove, so left +100, right −100, bottom −120, top
                // unchanged.
                val isScale = OSVPScreenUtils.isPortrait(fragment.context) && ratio < 1
                if (isScale) {
                    val left = ((referenceRect.width() * (1 - ratio)).toInt() / 2) + referenceRect.left
                    val right = referenceRect.right - (referenceRect.width() * (1 - ratio)).toInt() / 2
                    val bottom = referenceRect.bottom - (referenceRect.height() * (1 - ratio)).toInt()
                    referenceRect.left = left
                    referenceRect.right = right
                    referenceRect.bottom = bottom
                }

                compContainer.referenceRect = referenceRect
            }
        }
    }

    init {
        // Registered only if the window group already exists when the manager is constructed.
        windowGroup?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    fun addComponent(vararg components: BaseViewComp) {
        setComponent(components.toList())
    }

    fun getComponent(key: IComponentKey): BaseViewComp? {
        return components.firstOrNull { it.key == key }
    }

    val windowGroup: PlayWindowGroup?
        get() = fragment.windowGroup


    fun addComponent(components: List<BaseViewComp>) {
        setComponent(components.toList())
    }

    /**
     * Removal is decided by key, while additions drop entries equal to a component already in the
     * list.
     */
    fun setComponent(newComponents: List<BaseViewComp>) {
        // 把没传入的组件都移除
        val removeFragment = ArrayList<BaseViewComp>()
        components.forEach { oldC ->
            var isAddNeedRemove = true
            newComponents.forEach { newC ->
                if (newC.key == oldC.key) {
                    isAddNeedRemove = false
                }
            }
            if (isAddNeedRemove) {
                removeFragment.add(oldC)
            }
        }
        // Components are told to detach while they are still in the list.
        doOnComponentDetach(removeFragment)
        componentList.removeAll(removeFragment.toSet())

        // 把传入的组件都加上
        val addFragment = ArrayList<BaseViewComp>()
        addFragment.addAll(newComponents)
        addFragment.removeAll(components.toSet())
        componentList.addAll(addFragment)
        doOnComponentAttach(addFragment)
        // Components added after the fragment passed onStart or onResume would otherwise never
        // receive those calls, so they are replayed here for the new ones only.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && fragment.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            doOnComponentStartLoad(addFragment)
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                doOnComponentResume(addFragment)
            }
        }
        // Every component, including ones already present, gets the updated full list.
        doOnComponentUpdate()
    }

    private fun doOnComponentAttach(components: List<BaseViewComp>) {
        components.forEach { comp ->
            comp.components = this.components

            // 只有是 fragment 的组件才设置 compContainer
            if (comp is BaseFragmentComp) {
                comp.compContainer = compContainer
            }
            comp.windowMode = getWindowMode()
            comp.onAttach()
        }
    }

    private fun doOnComponentDetach(components: List<IBaseViewComp>) {
        components.forEach {
            it.onDetach()
        }
    }

    private fun doOnComponentResume(components: List<IBaseViewComp>) {
        components.forEach {
            it.onResume()
        }
    }

    private fun doOnComponentStartLoad(components: List<BaseViewComp>) {
        if (components.isNotEmpty()) {
            components.forEach {
                // Each component gets the current resource before onStart. The fragment
                // transaction is committed once, after all of them, and then the finish hook runs.
                onComponentLoad(it)
                it.onStart()
            }
            // 立即提交页面组件的 fragment 事务
            BaseFragmentComp.forceCommitTransaction(fragment)
            onComponentLoadFinish(components)
        }
    }

    private fun doOnComponentUpdate() {
        components.forEach { c ->
            c.onComponentUpdate(components)
        }
    }

    open fun onComponentLoad(component: BaseViewComp) {
        component.curPlayResource = playResource
    }

    open fun onComponentLoadFinish(components: List<BaseViewComp>) {
    }

    private fun getWindowMode(): WindowSplitMode {
        // Fragments that are not multi-window pages, or that have no split mode yet, fall back to
        // ONE.
        val fragment = fragment as? IMultiWindowPlayPage
        return (fragment?.splitModeLiveData?.value) ?: WindowSplitMode.ONE
    }


    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        // Later onStart calls, for example after returning from the background, do not start the
        // components again.
        if (firstOnStart) {
            firstOnStart = false
            doOnComponentStartLoad(components)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        doOnComponentResume(components)
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stop is forwarded on every fragment stop, unlike start, which runs only once.
        components.forEach { c ->
            c.onStop()
        }
    }

    /**
     * [BasePlayFragment] 的页面销毁的时候对应处理顺序。
     */
    open fun onDestroyView() {
        (windowGroup?.adapter as? PlayWindowAdapter<IOSVPPlayResource>)?.removeOnItemClickListener(onPlayLayoutClickListener)
        // Removes the click listener and the layout listener, then detaches every component; the
        // list itself is kept.
        windowGroup?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)

        components.forEach { c -> c.onDetach() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    fun onInit() {
    }


    /**
     * 供横竖屏界面切换
     */
    open fun onConfigurationChanged(newConfig: Configuration) {
        components.forEach { c ->
            c.onConfigurationChanged(newConfig)
        }
    }

    open fun onPlayModeChange(playMode: Int) {
        components.forEach {
            it.onPlayModeChanged(playMode)
        }
    }


    open fun onPageChanged(newPage: Int) {
        components.forEach {
            // Every component gets the new page index; only fragment components with the landscape
            // flag, and only in landscape, also display their page.
            it.pageIndex = newPage

            if (it is BaseFragmentComp && OSVPScreenUtils.isLandscape(fragment.context) && it.landPageDisplayOnPageChange) {
                it.displayPage()
            }
        }
    }

    open fun onWindowModeChanged(newWindowMode: WindowSplitMode) {
        components.forEach {
            it.windowMode = newWindowMode
        }
    }

    /**
     * Adapter 里面的 onViewAttachedToWindow 等方法触发的 interceptor.
     */
    inner class ComponentAdapterInterceptor : PlayWindowAdapter.Interceptor {
        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            val playWindow = holder.itemView
            // All components bind the window before any pending runnable runs, so a pending
            // operation can rely on every component having the window.
            if (playWindow is IOSVPComponentPlayWindow) {
                components.forEach { c ->
                    c.onBindPlayWindow(playWindow)
                }
                // 处理等待中的 view 操作
                components.forEach { c ->
                    c.pendingRunnable?.run()
                }
            }
        }

        override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
            val playWindow = holder.itemView
            // Only item views that are component play windows are unbound, mirroring the attach
            // path.
            if (playWindow is IOSVPComponentPlayWindow) {
                components.forEach { c ->
                    c.removePlayWindow(playWindow)
                }
            }
        }
    }
}

/*
 * Runs walkie-talkie intercom for access-control playback. It swaps in an access-specific control,
 * a state overlay view and a toolbar button. The component keeps the button subscribed to
 * whichever walkie control is the current operate target, and re-resolves that target on every
 * source or controller change. Resources are matched by an isolated key rather than by the default
 * comparison. When a subclass enables it, a control that is talking can be parked in a pool at
 * window detach and handed once to a new window that shares the same key and play control.
 */
package hik.common.os.videoplayer.view.walkie.access

import android.content.Context
import android.content.res.Configuration

import androidx.fragment.app.FragmentActivity

import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.access.OSVPAccessCompManager
import hik.common.os.videoplayer.view.access.OSVPAccessWalkieStateView
import hik.common.os.videoplayer.view.access.isolated.toAccessIsolatedResourceKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControl
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypeDialog
import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypeLandDialog
import hik.common.os.videoplayer.view.walkie.OSVPWalkieTypePortDialog

/**
 * 门禁/可视对讲对讲组件，组合 [OSVPAccessWalkieStateView]（画面覆盖层）与 [OSVPAccessWalkieButton]（工具栏入口）。
 *
 * 与普通 [OSVPWalkieComp] 的差异集中在：
 * - [shouldStopIntercomOnPlayModeChanged]：模式切换时不停止当前对讲；
 * - [createControl]：返回门禁专用控制封装 [OSVPAccessWalkieControl]；
 * - [shouldKeepTalkingControlOnWindowDetach] / [keptTalkingControls]：允许保活时，
 *   在窗口 detach 阶段暂存正在对讲的控制器，并提供 [takeKeptControlForPlayWindow] 供同资源窗口复用。
 */
open class OSVPAccessWalkieComp(fragment: BasePlayFragment) :
    OSVPWalkieComp(fragment), IOperationButtonContainer, OSVPWalkieControlCallback {

    /** 门禁对讲入口按钮，同时作为编辑按钮与操作按钮。 */
    private val accessWalkieButton = OSVPAccessWalkieButton(this)
    /** detach 时暂存、但应继续维持对讲的控制器，按门禁隔离 key 索引。 */
    private val keptTalkingControls = LinkedHashMap<String, OSVPWalkieControl>()

    /** 门禁对讲类型选择弹窗，由 [showAccessTalkTypeSelect] 控制显隐。 */
    private var accessTalkTypeDialog: OSVPWalkieTypeDialog? = null
    /** 当前订阅按钮回调的控制器，切换时在 [observeWalkieControl] 中注册/反注册。 */
    private var observedWalkieControl: OSVPWalkieControl? = null

    /**
     * Both editableButton and operationButton are read from this getter once, at construction, so
     * by default they are the same object as accessWalkieButton.
     */
    open val accessButton: OSVPAccessWalkieButton
        get() = accessWalkieButton

    override val editableButton: OSVPWalkieEditableButton = accessButton

    override val operationButton: IOperationButton = accessButton

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl = OSVPAccessWalkieControl(playControl)

    /**
     * Portrait and landscape use the same overlay view class and supply no fragment.
     */
    override fun createPortView(context: Context): WindowAttView = OSVPAccessWalkieStateView(context)

    override fun createPortFragment(): IBaseCompFragment? = null

    override fun createLandView(context: Context): WindowAttView = OSVPAccessWalkieStateView(context)

    override fun createLandFragment(): IBaseCompFragment? = null

    /** 门禁模式切换时不停止对讲。 */
    override fun shouldStopIntercomOnPlayModeChanged(): Boolean = false

    /**
     * Off by default, so controls are never parked unless a subclass overrides this to return
     * true.
     */
    open fun shouldKeepTalkingControlOnWindowDetach(): Boolean = false

    /**
     * Three gates must pass before a control is kept. The subclass policy must allow it. The
     * delegate must not ask to stop intercom on play stop (a null delegate passes). The control
     * must be a walkie control that is talking at this moment.
     */
    override fun shouldKeepControlOnPlayWindowDetach(compControl: BaseCompControl): Boolean {
        if (!shouldKeepTalkingControlOnWindowDetach()) {
            return false
        }

        val playAccessOperateDelegate = playParam.accessOperateDelegate
        if (playAccessOperateDelegate?.shouldStopIntercomOnPlayStop() == true) {
            return false
        }

        val walkieControl = compControl as? OSVPWalkieControl ?: return false
        // 仅保留正在对讲的控制器。
        return walkieControl.isNowTalking()
    }

    override fun onKeepControlOnPlayWindowDetach(compControl: BaseCompControl) {
        val walkieControl = compControl as? OSVPWalkieControl ?: return
        // A resource with no isolated key is not parked. A second control with the same key
        // replaces the earlier pool entry.
        val key = accessResourceKey(walkieControl.playResource) ?: return
        // 登记到保持池，后续同资源窗口可通过 `takeKeptControlForPlayWindow` 取回。
        keptTalkingControls[key] = walkieControl
    }

    /**
     * A pool hit is given out only once. It is removed from the pool before being returned, so a
     * repeat call for the same key gets null.
     */
    override fun takeKeptControlForPlayWindow(playWindow: IOSVPComponentPlayWindow): BaseCompControl? {
        // 仅当新窗口内部已持有同一个播放控制器时，才接管保留下来的对讲实例，避免不同控制器被错误接线。
        val playControl = playWindow.playControl ?: return null
        val resourceKey = accessResourceKey(playWindow.playResource) ?: return null
        val walkieControl = keptTalkingControls[resourceKey] ?: return null
        // If the play control differs, the entry stays in the pool and remains reachable for a
        // later window or for stopTalkingControls.
        if (walkieControl.playControl != playControl) {
            return null
        }

        keptTalkingControls.remove(resourceKey)
        return walkieControl
    }



    /** 操作分屏播放资源发生变化时，刷新按钮显隐与状态。 */
    private val operateResourceListener = object : BaseViewComp.PlaySourceChangeListener {
        // Every source and controller callback below does the same thing: re-resolve the observed
        // control, then refresh the button and bar.
        override fun onAllComponentPlaySourceChanged(resource: IOSVPPlayResource?) {
            observeOperateControl()
            editableButton.refreshButtonAndNotifyBar()
        }

        override fun onPlaySourceChange(oldPlayResource: IOSVPPlayResource?, newPlayResource: IOSVPPlayResource?) {
            observeOperateControl()
            editableButton.refreshButtonAndNotifyBar()
        }
    }

    private val operateControlListener = object : BaseViewComp.ControlChangeListener<BaseCompControl> {
        override fun onControllerAdd(controller: BaseCompControl) {
            observeOperateControl()
            editableButton.refreshButtonAndNotifyBar()
        }

        override fun onControllerRemove(controller: BaseCompControl) {
            observeOperateControl()
            editableButton.refreshButtonAndNotifyBar()
        }

        override fun onCurrentControllerChange(oldController: BaseCompControl?, newController: BaseCompControl?) {
            observeOperateControl()
            editableButton.refreshButtonAndNotifyBar()
        }
    }

    /** 门禁扩展点：子类可覆写选择"操作对象"资源。默认跟随当前焦点。 */
    open fun resolveOperateWalkieResource(): IOSVPPlayResource? = curPlayResource

    /**
     * Returns null when the current control is not a walkie control. observeWalkieControl then
     * drops the button's subscription.
     */
    open fun resolveOperateControl(): OSVPWalkieControl? {
        return curCompControl as? OSVPWalkieControl
    }

    /** 判断给定播放资源所对应的对讲控制器是否处于对讲中。 */
    internal fun isTalkingWalkieResource(resource: IOSVPPlayResource?): Boolean {
        val resourceKey = accessResourceKey(resource) ?: return false
        val walkieControl = getWalkieControlForResource(resource) ?: return false
        return walkieControl.isNowTalking() && accessResourceKey(walkieControl.playResource) == resourceKey
    }

    /**
     * 返回与 [resource] 同门禁隔离 key 的对讲控制器，优先返回正在对讲的；若都不对讲，
     * 则返回首个匹配实例或保持池中的保活实例。
     */
    internal fun getWalkieControlForResource(resource: IOSVPPlayResource?): OSVPWalkieControl? {
        val resourceKey = accessResourceKey(resource) ?: return null
        val walkieControls = getAllCompControl<OSVPWalkieControl>(false)
            .filter { accessResourceKey(it.playResource) == resourceKey }
        // Example for key A with live controls [c1 idle, c2 talking]: c2 is returned. With no
        // talking live control, a talking pooled control wins. After that comes c1, and last an
        // idle pooled control.
        return walkieControls.firstOrNull { it.isNowTalking() }
            ?: keptTalkingControls[resourceKey]?.takeIf { it.isNowTalking() }
            ?: walkieControls.firstOrNull()
            ?: keptTalkingControls[resourceKey]
    }

    /**
     * Uses the same key-matched lookup, but checks the live-view walkie state against the value 2
     * instead of isNowTalking.
     */
    internal fun isWalkieResourceTalkingSuccess(resource: IOSVPPlayResource?): Boolean {
        val resourceKey = accessResourceKey(resource) ?: return false
        val walkieControl = getWalkieControlForResource(resource) ?: return false
        return walkieControl.windowState.liveViewState.walkieState == 2 &&
            accessResourceKey(walkieControl.playResource) == resourceKey
    }

    override fun onAttach() {
        super.onAttach()
        addPlaySourceChangeListener(operateResourceListener)
        addControllerChangeListener(operateControlListener)
        // Subscribes the button right away rather than waiting for the first change event.
        observeOperateControl()
    }

    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        observeOperateControl()
    }

    /**
     * Order matters. Listeners are removed first so no refresh runs during teardown. Talking
     * controls, pooled ones included, are stopped before super.onDetach. The pool is cleared only
     * after super returns, so nothing registered during it survives.
     */
    override fun onDetach() {
        removePlaySourceChangeListener(operateResourceListener)
        removeControllerChangeListener(operateControlListener)
        dismissAccessTalkTypeDialog()
        observeWalkieControl(null)
        stopTalkingControls()
        super.onDetach()
        keptTalkingControls.clear()
    }

    override fun onPlayModeChanged(newPlayMode: Int) {
        super.onPlayModeChanged(newPlayMode)
    }

    internal fun hasOnlinePreviewSuccess(): Boolean {
        // Returns false when the component manager is not an access manager.
        return (fragment.componentManager as? OSVPAccessCompManager)?.hasOnlinePreviewSuccess() == true
    }

    /** 当前是否有任一门禁控制器处于对讲状态。 */
    internal fun hasTalkingWalkie(): Boolean {
        return findTalkingWalkieControl() != null
    }

    /** 返回首个正在对讲的控制器，先查当前控制器，再查保持池。 */
    internal fun findTalkingWalkieControl(): OSVPWalkieControl? {
        // Live controls are searched before the pool, so a live talking control is preferred over
        // a pooled one.
        return getAllCompControl<OSVPWalkieControl>(false).firstOrNull { it.isNowTalking() }
            ?: keptTalkingControls.values.firstOrNull { it.isNowTalking() }
    }

    /**
     * 两侧都有门禁隔离 key 时按 key 比较，否则回落到组件的默认比较。
     */
    override fun isSamePlayResource(left: IOSVPPlayResource?, right: IOSVPPlayResource?): Boolean {
        val sourceKey = accessResourceKey(left)
        val targetKey = accessResourceKey(right)
        // If either side has no isolated key, for example when it is null, the base comparison
        // decides.
        return if (sourceKey != null && targetKey != null) {
            sourceKey == targetKey
        } else {
            super.isSamePlayResource(left, right)
        }
    }

    /** 弹出对讲类型选择弹窗，选择后以所选类型开始对讲。 */
    internal fun showAccessTalkTypeSelect(walkieControl: OSVPWalkieControl) {
        // Any dialog already showing is dismissed first, so at most one type dialog is held at a
        // time.
        dismissAccessTalkTypeDialog()

        // The dialog variant follows the fragment's orientation when it opens. Any orientation
        // other than landscape gets the portrait dialog.
        val dialog = if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            OSVPWalkieTypeLandDialog()
        } else {
            OSVPWalkieTypePortDialog()
        }

        dialog.listener = object : OSVPWalkieTypeDialog.OnTalkTypeSelectListener {
            override fun onTalkTypeSelectListener(selectType: Int) {
                // The chosen type goes straight to the control that was passed in, not to whatever
                // control is current when the selection happens.
                walkieControl.startIntercom(selectType)
            }

            override fun onManualDismiss() {
                accessTalkTypeDialog = null
            }
        }

        accessTalkTypeDialog = dialog

        // Shows nothing unless the framework's current activity is a FragmentActivity.
        val currentActivity = (HiFrameworkApplication.getInstance().currentActivity as? FragmentActivity) ?: return
        val fragmentManager = currentActivity.supportFragmentManager ?: return
        accessTalkTypeDialog?.show(fragmentManager, "accessTalkTypeDialog")
    }

    /**
     * A null resource yields a null key, and every key-based lookup in this class treats a null
     * key as no match.
     */
    private fun accessResourceKey(resource: IOSVPPlayResource?): String? {
        return if (resource != null) resource.toAccessIsolatedResourceKey() else null
    }

    private fun dismissAccessTalkTypeDialog() {
        // Uses state-loss-tolerant dismissal because this can run from onDetach.
        accessTalkTypeDialog?.dismissAllowingStateLoss()
        accessTalkTypeDialog = null
    }

    /** 停止当前组件及保持池中所有正在对讲的控制器。 */
    private fun stopTalkingControls() {
        // A linked set removes duplicates, so a control that is both live and pooled is stopped
        // only once.
        val walkieControls = linkedSetOf<OSVPWalkieControl>()
        walkieControls.addAll(getAllCompControl(false))
        walkieControls.addAll(keptTalkingControls.values)
        walkieControls.forEach { walkieControl ->
            if (walkieControl.isNowTalking()) {
                walkieControl.stopIntercom(false)
            }
        }
    }

    /** 让入口按钮订阅当前操作控制器的对讲回调。 */
    private fun observeOperateControl() {
        observeWalkieControl(resolveOperateControl())
    }

    private fun observeWalkieControl(walkieControl: OSVPWalkieControl?) {
        // The identity check avoids registering the button twice on the same control. The old
        // control is unregistered before the new one is registered.
        if (observedWalkieControl === walkieControl) {
            return
        }

        observedWalkieControl?.unregisterCallback(accessButton)
        observedWalkieControl = walkieControl
        walkieControl?.registerCallback(accessButton)
    }

    /**
     * Exposes the open keep policy to other classes in the same module.
     */
    internal fun allowKeepTalkingControlOnWindowDetach(): Boolean {
        return shouldKeepTalkingControlOnWindowDetach()
    }
}

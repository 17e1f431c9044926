/*
 * Shared base for access-door player components that hide their view on load and on orientation
 * change and have no control object. Its refresh methods post work to the fragment's view, so it
 * runs after the current frame. That work goes to the fragment's component manager when that
 * manager is an OSVPAccessCompManager. Resource lookups go to the same manager and fall back to
 * curPlayResource. The delegates are read from playParam.
 */
package hik.common.os.videoplayer.view.access

import android.view.View

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.callback.OSVPAccessDoorActionDelegate
import hik.common.os.videoplayer.callback.OSVPAccessOperateDelegate
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer

/**
 * 门禁播放控件公共基类：
 * 1. 继承播放组件体系，复用播放页组件生命周期。
 * 2. 封装门禁控件通用能力，例如标题栏操作区、按钮状态和 UI 状态的刷新。
 */
abstract class BaseOSVPAccessDoorComponent(
    fragment: BasePlayFragment,
) : BaseViewComp(fragment), IOperationButtonContainer {
    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    /**
     * Returning null means no BaseCompControl is created for these components, whatever play
     * control is passed.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = null

    /**
     * 在下一帧刷新门禁标题栏操作区状态。
     */
    internal fun refreshTitleBarOperateStatuses() {
        // If the fragment has no view yet, nothing is posted and this refresh is dropped rather
        // than queued for later.
        fragment.view?.post {
            (fragment.componentManager as? OSVPAccessCompManager)
                ?.refreshTitleBarOperateStatusesOnly()
        }
    }

    /**
     * 在下一帧刷新按钮状态。
     */
    internal fun refreshAccessButtonState() {
        fragment.view?.post {
            (fragment.componentManager as? OSVPAccessCompManager)
                ?.refreshButtonStateOnly()
        }
    }

    /**
     * 在下一帧刷新播放相关 UI 状态：
     * 优先交给门禁 Fragment，否则交给门禁 Manager。
     */
    internal fun refreshAccessUiState() {
        fragment.view?.post {
            // The access fragment path takes priority. The manager's onSelectedResourceChanged
            // runs only when the fragment is some other type.
            val accessFragment = fragment as? OSVPAccessFragment
            if (accessFragment != null) {
                accessFragment.refreshSelectedResourceUiState()
            } else {
                (fragment.componentManager as? OSVPAccessCompManager)
                    ?.onSelectedResourceChanged()
            }
        }
    }

    /**
     * 当前参与操作区状态计算的门禁通道：
     * 优先由 Manager 解析出操作归属通道，解析不到时退回 curPlayResource。
     */
    internal fun resolveOperateResource(): IOSVPPlayResource? {
        // The fallback applies both when the manager is not an OSVPAccessCompManager and when it
        // resolves no resource.
        return (fragment.componentManager as? OSVPAccessCompManager)
            ?.resolveOperateResource(curPlayResource)
            ?: curPlayResource
    }

    /**
     * 主门资源：
     * 优先取 Manager 提供的主门资源，没有时退回 curPlayResource。
     */
    internal fun resolvePrimaryDoorResource(): IOSVPPlayResource? {
        return (fragment.componentManager as? OSVPAccessCompManager)
            ?.primaryDoorResource
            ?: curPlayResource
    }

    /**
     * 从操作区控件中查找指定按钮对应的 View，作为定位锚点。
     */
    internal fun findOperateButtonAnchor(buttonId: String): View? {
        // If no component is registered under OSVPAccessOperateKey, the anchor is null rather than
        // an exception.
        val operateComp = getComponent(OSVPAccessOperateKey) as OSVPAccessOperateComp?
        return operateComp?.findOperateView(buttonId)
    }

    /**
     * 外部传入的门禁操作回调。
     */
    internal val accessOperateDelegate: OSVPAccessOperateDelegate? get() {
        // Read from playParam on every access, so a delegate replaced in playParam is seen on the
        // next call.
        return playParam.accessOperateDelegate
    }

    internal fun getDoorActionDelegate(): OSVPAccessDoorActionDelegate? {
        return playParam.accessDoorActionDelegate
    }
}

/*
 * Controller for the status page that passes page show and hide events to every registered
 * callback that implements OSVPMainStatusVisibleListener. onLoad looks up the playback panel's
 * controller and registers a search-mode callback on it. onDetach unregisters that callback, so it
 * only has an effect after onLoad has set the field.
 */
package hik.common.os.videoplayer.view.status.controller

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControl
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackCompControlCallback
import hik.common.os.videoplayer.view.status.OSVPMainStatusVisibleListener
import hik.common.os.videoplayer.view.traffic.OSVPTrafficControl

/**
 * Description：播放器播放状态组件控制器
 */
class OSVPMainStatusControl(playController: OSVPBasePlayControl)
    : OSVPTrafficControl(playController) {

    /**
     * Set in onLoad. It stays null if no PLAYBACK_PANEL controller is found, and then search-mode
     * changes are never received.
     */
    private var playbackCompControl: OSVPPlaybackCompControl? = null

    /**
     * 监听回放界面的检索类型变化
     */
    private val playbackCompControlCallback by lazy {
        // Lazy, so the one instance registered in onLoad is the same one unregistered in onDetach.
        object : OSVPPlaybackCompControlCallback {

            override fun onSearchModeChanged(isVcaSearch: Boolean) {
                super.onSearchModeChanged(isVcaSearch)
                // Example: when isVcaSearch is true, the page is hidden and hide-on-click becomes
                // false. When it is false, hide-on-click becomes true and the page is left as it
                // is.
                if (isVcaSearch) {
                    getComponent()?.hidePage(component?.curPlayResource)
                }
                getComponent()?.portPageDisplayHideOnClick = !isVcaSearch
            }

        }
    }

    /**
     * 状态界面可见性改变时通知界面更新
     * @param isVisible 是否可见
     */
    fun changeStatusViewVisible(isVisible: Boolean, isLandscape: Boolean?) {
        // The safe cast skips any callback that is not a visibility listener.
        callbacks.forEach {
            val listener = it as? OSVPMainStatusVisibleListener
            listener?.onStatusViewVisibleChange(isVisible, isLandscape)
        }
    }

    override fun onDetach() {
        super.onDetach()
        playbackCompControl?.unregisterCallback(playbackCompControlCallback)
    }

    override fun onLoad() {
        super.onLoad()
        // 监听回放组件控制器中的事件
        playbackCompControl =
                getComponentControl<OSVPPlaybackCompControl>(ComponentKey.PLAYBACK_PANEL)
        playbackCompControl?.registerCallback(playbackCompControlCallback)
    }

    /**
     * Tells every listener that the page is now visible, passing the orientation through
     * unchanged.
     */
    override fun onPageDisplay(isLandscape: Boolean?) {
        callbacks.forEach {
            val listener = it as? OSVPMainStatusVisibleListener
            listener?.onStatusViewVisibleChange(true, isLandscape)
        }
    }

    override fun onPageHide(isLandscape: Boolean?) {
        super.onPageHide(isLandscape)
        // Listeners are told after the base hide handling has run.
        callbacks.forEach {
            val listener = it as? OSVPMainStatusVisibleListener
            listener?.onStatusViewVisibleChange(false, isLandscape)
        }
    }

    /**
     * Returns null when the component is not a BaseFragmentComp, and then the search callback's
     * calls do nothing.
     */
    fun getComponent(): BaseFragmentComp? =
            component as? BaseFragmentComp

}

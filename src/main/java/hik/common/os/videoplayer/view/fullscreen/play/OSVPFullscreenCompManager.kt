/*
 * Builds the fullscreen player's component set and attaches an operation button for each loaded
 * component that offers one. Each button is created with the fragment's context and added under
 * its component's parent view id. All buttons share one debounce timestamp. Setting playResource
 * refreshes every button so they follow the new resource.
 */
package hik.common.os.videoplayer.view.fullscreen.play

import android.os.SystemClock
import android.view.View
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompManager
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackPanelComp
import hik.common.os.videoplayer.widget.ExtReferenceLayout

/**
 * OSVP全屏播放控件管理类
 *
 */
class OSVPFullscreenCompManager(private val playFragment: OSVPFullscreenPlayFragment, referenceLayout: ExtReferenceLayout, private val videoPlaybackMode: Int? = null) : BaseCompManager(playFragment, referenceLayout) {
    /**
     * Time of the last accepted click, shared by all buttons, so a click on any button blocks
     * clicks on every button for 150 ms.
     */
    private var clickTime: Long = 0

    override var playResource: IOSVPPlayResource?
        get() = super.playResource
        set(value) {
            super.playResource = value
            // Runs after the base setter so buttons refresh against the new resource.
            refreshOperationButton()
        }

    init {
        addComponent(
            OSVPFullscreenQualityComp(playFragment),
            OSVPFullscreenWalkieComp(playFragment),
            OSVPFullscreenZoomComp(playFragment)
        )

        // 回放模式下显示回放面板
        if (videoPlaybackMode == 4096 || videoPlaybackMode == 4097) {
            addComponent(OSVPPlaybackPanelComp(playFragment))
        }
    }

    override fun onComponentLoad(component: BaseViewComp) {
        super.onComponentLoad(component)

        // With no context, no button is created for this component.
        playFragment.context?.also {
            if(component is IFsOperationButtonContainer) {
                component.operationButton?.also {operationButton ->
                    val button = component.createButton(it)
                    button.setOnClickListener { view: View? ->
                        if (SystemClock.elapsedRealtime() - clickTime < 150) {
                            return@setOnClickListener
                        }
                        // Clicks with no resource are dropped without updating clickTime.
                        if (playResource == null) {
                            return@setOnClickListener
                        }
                        operationButton.onButtonOperationClick()
                        clickTime = SystemClock.elapsedRealtime()
                    }
                    playFragment.addView(button, component.getParentViewId())
                    // Refreshes the new button once so it starts in the current state.
                    operationButton.refreshButton()
                }
            }
        }

    }

    /**
     * 刷新所有的操作的按钮
     *
     */
    fun refreshOperationButton() {
        for (component in components) {
            // Components without an operation button are skipped.
            if(component is IFsOperationButtonContainer && component.operationButton != null) {
                component.refreshButton()
            }
        }
    }
}

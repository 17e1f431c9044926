/*
 * An abstract layout tied to a player component, which tracks whether it is shown and keeps one
 * play callback attached to whichever control it currently holds. The callback can be registered
 * before or after the control is set; either way it ends up on the current control and is removed
 * from the previous one. The play resource comes from the control's play control when there is
 * one, otherwise from the play window.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.view.LayoutInflater

import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.playview.IOSVPComponentPlayWindow
import hik.common.os.videoplayer.widget.BaseLayout

abstract class WindowAttView(context: Context) : BaseLayout(context) {
    companion object {
        private val TAG: String = "WindowAttView"
    }

    /**
     * This is lateinit, so reading playParam before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: BaseViewComp
        internal set

    open var compControl: BaseCompControl? = null
        set(value) {
            // Setting the same control again changes nothing.
            if (field != value) {
                // Without a registered callback only the reference changes; with one, the callback
                // moves from the old control to the new one.
                if (controlCallback != null) {
                    field?.unregisterCallback(controlCallback!!)
                    value?.registerCallback(controlCallback!!)
                }
                field = value
            }
        }

    open var position: DisplayPosition = DisplayPosition.ROOT

    open val layerLevel = 1
    private var isDisplay = false
    private var controlCallback: IOSVPPlayCallback? = null
    var playWindow: IOSVPComponentPlayWindow? = null
        internal set

    val playParam: PlayParam
        get() = component.playParam
    val playResource: IOSVPPlayResource?
        get() = compControl?.playControl?.playResource ?: playWindow?.playResource


    val isLandscape: Boolean
        get() = OSVPScreenUtils.isLandscape(context)

    open fun onDisplay() {
        isDisplay = true
    }

    open fun onHide() {
        isDisplay = false
    }

    fun registerControlCallback(callback: BaseCompControlCallback) {
        // The previous callback is removed from the current control first, so a control never
        // keeps two callbacks from this view.
        if (controlCallback != null) {
            compControl?.unregisterCallback(controlCallback!!)
        }
        controlCallback = callback
        compControl?.registerCallback(controlCallback!!)
    }

    fun setContentView(layoutResId: Int) {
        // The two-argument inflate attaches the inflated layout to this view as its child.
        LayoutInflater.from(context).inflate(layoutResId, this)
    }
}

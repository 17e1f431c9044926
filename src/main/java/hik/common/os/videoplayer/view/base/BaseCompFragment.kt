/*
 * Links a page fragment to a component and keeps a list of controller callbacks attached to
 * whichever controller that component reports as current. Assigning the component registers a
 * change listener, which moves every stored callback from the old controller to the new one and
 * records the new controller. The stored callbacks are registered on the current controller when
 * it exists, so they carry over when the controller is replaced. On view destruction the page
 * reports hide, unregisters the callbacks and removes the listener.
 */
package hik.common.os.videoplayer.view.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View

import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.model.IOSVPPlayResource

abstract class BaseCompFragment : BaseCacheFragment(), IBaseCompFragment {

    override var component: BaseFragmentComp? = null
        set(value) {
            field = value
            field?.addControllerChangeListener(controllerChangeListener)
            // Identity check: when the component's current controller differs from the stored one,
            // the callbacks are moved at once instead of waiting for the component to report a
            // change.
            if (controller !== field?.curCompControl) {
                controllerChangeListener.onCurrentControllerChange(controller, field?.curCompControl)
            }
        }

    override val playFragment: BasePlayFragment?
        get() = component?.fragment

    override val playParam: PlayParam?
        get() = component?.fragment?.playParam


    override val isPad: Boolean get() {
        // Without a play parameter the page is treated as non-pad.
        return playParam?.isPad ?: false
    }

    override val playSource: IOSVPPlayResource? get() {
        return component?.curPlayResource
    }

    var isCacheable: Boolean = false

    override var controller: BaseCompControl? = null
    override var isLandscape: Boolean = false
    override val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Follows the fragment's added state, not whether its view has been inflated.
     */
    override val isViewCreated: Boolean
        get() = isAdded

    var controllerCallbacks: ArrayList<BaseCompControlCallback> = ArrayList()

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        controller?.onPageDisplay(isLandscape)
    }

    override fun onInherit(fragment: IBaseCompFragment) {
        super.onInherit(fragment)
    }

    override fun onPreHide() {
        super.onPreHide()
    }

    override fun onViewUpdate() {
        super.onViewUpdate()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hide is reported before the callbacks are detached, so they can still observe it.
        controller?.onPageHide(isLandscape)
        controllerCallbacks.forEach {
            controller?.unregisterCallback(it)
        }
        component?.removeControllerChangeListener(controllerChangeListener)
    }

    /**
     * The callback is kept in the list so later controller switches re-register it; it is
     * registered immediately only if a controller already exists.
     */
    override fun registerControllerCallback(callback: BaseCompControlCallback) {
        controllerCallbacks.add(callback)
        controller?.registerCallback(callback)
    }

    private val controllerChangeListener = object : BaseViewComp.ControlChangeListener<BaseCompControl> {

        override fun onControllerAdd(control: BaseCompControl) {
            super.onControllerAdd(control)
        }

        override fun onControllerRemove(control: BaseCompControl) {
            super.onControllerRemove(control)
        }

        // Unregistering from the old controller before registering on the new one keeps a callback
        // from staying attached to both.
        override fun onCurrentControllerChange(old: BaseCompControl?, control: BaseCompControl?) {
            controllerCallbacks.forEach {
                old?.unregisterCallback(it)
            }
            controllerCallbacks.forEach {
                control?.registerCallback(it)
            }
            controller = control
        }
    }
}

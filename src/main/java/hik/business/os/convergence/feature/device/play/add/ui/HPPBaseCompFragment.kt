/*
 * Abstract fragment base that follows the current BaseCompControl of an attached BaseFragmentComp.
 * It keeps the callbacks registered on whichever controller is current. Assigning component moves
 * the change listener from the old component to the new one. It then fires
 * onCurrentControllerChange by hand, which unregisters every stored callback from the old
 * controller, registers it on the new one and updates currentController through setController.
 * onDestroyView hides the page, unregisters the callbacks and removes the listener. isCacheable is
 * only a stored flag.
 */
package hik.business.os.convergence.feature.device.play.add.ui

import android.os.Handler
import android.os.Looper

import androidx.viewbinding.ViewBinding

import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment

abstract class HPPBaseCompFragment<T: ViewBinding> : BaseFragment2<T>(), IBaseCompFragment{
    override var component: BaseFragmentComp? = null
        set(component) {
            // Detaches from the previous component so its later controller changes no longer reach
            // this fragment.
            field?.removeControllerChangeListener(this.controllerChangeListener)
            val oldControl = this.currentController
            field = component
            field?.addControllerChangeListener(this.controllerChangeListener)
            // Fired at once so callbacks move now; with a null component they are unregistered and
            // the controller becomes null.
            this.controllerChangeListener.onCurrentControllerChange(oldControl, field?.curCompControl)
        }
    private var currentController: BaseCompControl? = null
    private var isCacheable = false
    override var isLandscape = false
    /**
     * Created on first access and bound to the main thread.
     */
    override val handler : Handler by lazy { Handler(Looper.getMainLooper()) }

    override val controller: BaseCompControl?
        get() = this.currentController

    override val playFragment: BasePlayFragment?
        get() {
            val playFragment = this.parentFragment
            // Null when the parent is not a BasePlayFragment, including when there is no parent.
            return if (playFragment is BasePlayFragment) playFragment else null
        }

    override val playSource: IOSVPPlayResource?
        get() = this.component?.curPlayResource

    fun isCacheable(): Boolean {
        return this.isCacheable
    }

    override val isViewCreated: Boolean
        get() = this.isAdded

    override fun onDestroyView() {
        super.onDestroyView()
        val mController = this.controller
        mController?.onPageHide()
        // The callbacks stay in the list, so a later controller change registers them again.
        this.controllerCallbacks.forEach {
            this.controller?.unregisterCallback(it)
        }
        // The component field itself is not cleared here.
        this.component?.removeControllerChangeListener(this.controllerChangeListener)
    }

    override fun onInherit(fragmentComp: IBaseCompFragment) {
        super<IBaseCompFragment>.onInherit(fragmentComp)
    }

    override fun onPreHide() {
        super<IBaseCompFragment>.onPreHide()
    }

    override fun onViewUpdate() {
        super<IBaseCompFragment>.onViewUpdate()
    }

    override fun registerControllerCallback(callback: BaseCompControlCallback) {
        this.controllerCallbacks.add(callback)
        // Stored even with no controller yet, so the next controller change registers it.
        this.controller?.registerCallback(callback)
    }

    fun setCacheable(isCacheable: Boolean) {
        this.isCacheable = isCacheable
    }

    /**
     * Called by the change listener; subclasses can override it to react to a new controller.
     */
    open fun setController(control: BaseCompControl?) {
        this.currentController = control
    }

    private val controllerCallbacks = ArrayList<BaseCompControlCallback>()
    private val controllerChangeListener = object:
        BaseViewComp.ControlChangeListener<BaseCompControl> {
        override fun onControllerAdd(control: BaseCompControl) {
            super.onControllerAdd(control)
        }

        override fun onControllerRemove(control: BaseCompControl) {
            super.onControllerRemove(control)
        }

        // Move registered callbacks from the previous controller to the new one
        override fun onCurrentControllerChange(oldControl: BaseCompControl?, newControl: BaseCompControl?) {
            // Unregistering all callbacks before registering keeps a callback from being bound to
            // both controllers.
            controllerCallbacks.forEach {
                oldControl?.unregisterCallback(it)
            }
            controllerCallbacks.forEach {
                newControl?.registerCallback(it)
            }
            setController(newControl)
        }
    }

}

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

/**
 * Holds the component and controller for IBaseCompFragment and keeps registered callbacks attached
 * to whichever controller is current.
 */
abstract class HPPBaseCompFragment<T: ViewBinding> : BaseFragment2<T>(), IBaseCompFragment{
    internal var component: BaseFragmentComp? = null
    private var controller: BaseCompControl? = null
    private var isCacheable = false
    private var isLandscape = false
    /**
     * Lazy, so the main-looper Handler is only created on first use.
     */
    private val handler : Handler by lazy { Handler(Looper.getMainLooper()) }

    override fun getComponent(): BaseFragmentComp? {
        return this.component
    }

    override fun getController(): BaseCompControl? {
        return this.controller
    }

    override fun getHandler(): Handler {
        return this.handler
    }

    /**
     * Null unless the parent fragment is a BasePlayFragment.
     */
    override fun getPlayFragment(): BasePlayFragment? {
        val playFragment = this.parentFragment
        return if (playFragment is BasePlayFragment) playFragment else null
    }

    override fun getPlaySource(): IOSVPPlayResource? {
        return this.getComponent()?.curPlayResource
    }

    fun isCacheable(): Boolean {
        return this.isCacheable
    }

    override fun isLandscape(): Boolean {
        return this.isLandscape
    }

    /**
     * Reports isAdded (attached to an activity), not whether the view has been created.
     */
    override fun isViewCreated(): Boolean {
        return this.isAdded
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches every stored callback and the change listener from the current controller and
        // component. The callback list itself is kept.
        val mController = this.getController()
        mController?.onPageHide()
        this.controllerCallbacks.forEach {
            this.getController()?.unregisterCallback(it)
        }
        this.getComponent()?.removeControllerChangeListener(this.controllerChangeListener)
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
        // Kept in the list as well, so it follows controller changes and is removed in
        // onDestroyView. With no controller yet, it is only registered on the next controller
        // change.
        this.controllerCallbacks.add(callback)
        this.getController()?.registerCallback(callback)
    }

    fun setCacheable(isCacheable: Boolean) {
        this.isCacheable = isCacheable
    }

    override fun setComponent(component: BaseFragmentComp?) {
        // The listener is added before the controller is taken, so later controller switches are
        // followed.
        this.component = component
        this.component?.addControllerChangeListener(this.controllerChangeListener)
        this.setController(this.component?.curCompControl)
    }

    open fun setController(control: BaseCompControl?) {
        this.controller = control
    }

    override fun setLandscape(landscape: Boolean) {
        this.isLandscape = landscape
    }

    /**
     * Initialized during construction with the other properties, so it exists before any method
     * can be called from outside.
     */
    private val controllerCallbacks = ArrayList<BaseCompControlCallback>()
    private val controllerChangeListener = object:
        BaseViewComp.ControlChangeListener<BaseCompControl> {
        override fun onControllerAdd(control: BaseCompControl?) {
            super.onControllerAdd(control!!)
        }

        override fun onControllerRemove(control: BaseCompControl?) {
            super.onControllerRemove(control!!)
        }

        // Move registered callbacks from the previous controller to the new one
        override fun onCurrentControllerChange(oldControl: BaseCompControl?, newControl: BaseCompControl?) {
            controllerCallbacks.forEach {
                oldControl?.unregisterCallback(it)
            }
            controllerCallbacks.forEach {
                newControl?.registerCallback(it)
            }
            // setController is open, so subclasses see every switch.
            setController(newControl)
        }
    }

}

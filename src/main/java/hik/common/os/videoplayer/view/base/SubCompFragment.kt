/*
 * Base for a cached child fragment that belongs to a parent component fragment. Nearly every
 * IBaseCompFragment property reads from or writes through parent(), falling back to null or false
 * when there is no parent. Visibility is driven by isSelfContainerShow, whose changes call onShow
 * or onHide, and the same hooks run each time a new view is created. A fragment recreated from
 * saved state marks itself invalid, which isParentInvalid then reports.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.model.IOSVPPlayResource

abstract class SubCompFragment: BaseCacheFragment(), IBaseCompFragment{

    /**
     * onShow and onHide fire only on a real change. For example, setting false twice calls onHide
     * once, and setting true afterwards calls onShow.
     */
    var isSelfContainerShow: Boolean = true
        set(value) {
            val old = field
            field = value
            if (value != old) {
                if (value) {
                    onShow()
                } else {
                    onHide()
                }
            }
        }

    private val KEY_INVALID_FRAGMENT = "KEY_INVALID_FRAGMENT"

    override val playFragment: BasePlayFragment?
        get() = component?.fragment

    /**
     * This is shared with the parent: setting it here replaces the parent's component, and a null
     * parent makes the getter return null.
     */
    override var component: BaseFragmentComp?
        get() =parent()?.component
        set(value) {parent()?.component = value}

    override val playParam: PlayParam?
        get() = component?.fragment?.playParam

    override val playSource: IOSVPPlayResource?
        get() = parent()?.playSource

    override var isLandscape: Boolean
        get() = parent()?.isLandscape ?: false
        set(value) {
            parent()?.isLandscape = value
        }

    /**
     * Read from the component's play parameters rather than from the parent; it is false if any
     * link in that chain is null.
     */
    override val isPad: Boolean
        get() = component?.fragment?.playParam?.isPad ?: false

    override val isViewCreated: Boolean
        get() = isAdded && view != null

    override val handler: Handler?
        get() = parent()?.handler

    override val controller: BaseCompControl?
        get() = parent()?.controller

    private  var isInvalid = false

    /**
     * True when the parent has no component, or when this instance was rebuilt from saved state.
     */
    fun isParentInvalid():Boolean = (parent()?.component == null) || isInvalid

    abstract fun parent():BaseCompFragment?

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance reads true here, because onSaveInstanceState always writes true
        // under this key.
        isInvalid = savedInstanceState?.getBoolean(KEY_INVALID_FRAGMENT) ?: false
    }


    /**
     * Applies the current isSelfContainerShow value to each newly created view by calling the
     * matching hook.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isSelfContainerShow) {
            onShow()
        } else {
            onHide()
        }
    }

    open fun onHide(){

    }

    open fun onShow(){

    }

    override fun onViewUpdate() {
        super<IBaseCompFragment>.onViewUpdate()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks any instance later rebuilt from this state as invalid.
        outState.putBoolean(KEY_INVALID_FRAGMENT, true)
    }

    override fun onInherit(fragment: IBaseCompFragment) {
        super<IBaseCompFragment>.onInherit(fragment)
    }

    override fun onPreHide() {
        super<IBaseCompFragment>.onPreHide()
    }

    override fun registerControllerCallback(callback: BaseCompControlCallback){
        parent()?.registerControllerCallback(callback)
    }

}

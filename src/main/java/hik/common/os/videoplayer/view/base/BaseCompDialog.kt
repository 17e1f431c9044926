/*
 * Provides a DialogFragment whose showing and hiding go through its BaseFragmentComp, via
 * displayPage and hidePage, instead of a FragmentManager. The standard show overloads throw to
 * enforce this. The dialog keeps its own list of controller callbacks and moves them whenever the
 * component's current controller changes. Window size, gravity and padding set beforehand are
 * applied to the dialog window in onStart. The controller's onPageDisplay and onPageHide are tied
 * to view creation and destruction.
 */
package hik.common.os.videoplayer.view.base

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils

abstract class BaseCompDialog: DialogFragment(), IBaseCompFragment {

    override var isLandscape: Boolean = false

    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0

    /**
     * The defaults are WRAP_CONTENT and centered. These take effect only when onStart copies them
     * into the window attributes.
     */
    private var width = WindowManager.LayoutParams.WRAP_CONTENT
    private var height = WindowManager.LayoutParams.WRAP_CONTENT
    private var gravity = Gravity.CENTER

    /**
     * Created lazily on first use, and bound to the main looper.
     */
    override val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    override var component: BaseFragmentComp? = null
        set(value) {
            // Each assignment adds a listener to the new component that keeps controller and the
            // registered callbacks in step with its current control.
            field = value
            value?.apply {
                addControllerChangeListener(object : BaseViewComp.ControlChangeListener<BaseCompControl> {

                    override fun onControllerAdd(control: BaseCompControl) {
                        super.onControllerAdd(control)
                    }

                    override fun onControllerRemove(control: BaseCompControl) {
                        super.onControllerRemove(control)
                    }

                    override fun onCurrentControllerChange(old: BaseCompControl?, control: BaseCompControl?) {

                        // Every dialog callback is unregistered from the old controller and
                        // registered on the new one before controller is updated, so no callback
                        // stays on both.
                        controllerCallbacks.forEach {
                            old?.unregisterCallback(it)
                        }
                        controllerCallbacks.forEach {
                            control?.registerCallback(it)
                        }
                        controller = control
                    }
                })
            }
            // Syncs immediately with the component's current control. A null component gives a
            // null newControl, so callbacks are only unregistered and controller becomes null.
            val newControl = component?.curCompControl
            controllerCallbacks.forEach {
                controller?.unregisterCallback(it)
                newControl?.registerCallback(it)
            }
            controller = newControl
        }

    override var controller: BaseCompControl? = null

    /**
     * Kept across controller changes so that each new controller receives the same callbacks.
     */
    private var controllerCallbacks: ArrayList<BaseCompControlCallback> = ArrayList()

    override fun dismiss() {
        // Routes dismissal through the component, not through DialogFragment.dismiss.
        component?.hidePage()
    }

    fun fullScreen(window: Window? = null) {
        // Uses the given window, else the dialog's window, and returns if neither exists.
        val target = window ?: dialog?.window ?: return
        val windowInsetsController =
            WindowCompat.getInsetsController(target, target.decorView)
        // Configure the behavior of the hidden system bars
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE

        // Hide both the status bar and the navigation bar
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
    }

    override val playFragment: BasePlayFragment?
        get() {
            // Null when there is no parent. A parent of another type makes the cast throw a
            // ClassCastException.
            return parentFragment as BasePlayFragment?
        }

    override val playParam: PlayParam?
        get() {
            return component?.fragment?.playParam
        }

    override val playSource: IOSVPPlayResource?
        get() {
            return component?.curPlayResource
        }

    override val isPad: Boolean
        get() = playParam?.isPad == true

    override val isViewCreated: Boolean
        get() = isAdded

    override fun onDestroyView() {
        super.onDestroyView()
        // The page is hidden and callbacks are unregistered from the controller, but controller
        // and controllerCallbacks are kept for a later reassignment.
        controller?.onPageHide()
        controllerCallbacks.forEach {
            controller?.unregisterCallback(it)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // When the dialog closes by some path other than dismiss() while the component still shows
        // the page, calling dismiss() here syncs the component by hiding it.
        if(component?.isDisplayPage == true) {
            dismiss()
        }
        activity?.let {
            // In landscape, the activity window's system bars are hidden again after the dialog
            // closes.
            if(OSVPScreenUtils.isLandscape(it)) {
                fullScreen(it.window)
            }
        }

    }


    override fun onViewUpdate() {
        super<IBaseCompFragment>.onViewUpdate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called only after the view exists, pairing with onPageHide in onDestroyView.
        controller?.onPageDisplay()
    }

    override fun onInherit(fragment: IBaseCompFragment) {
        super<IBaseCompFragment>.onInherit(fragment)
    }

    override fun onPreHide() {
        super<IBaseCompFragment>.onPreHide()
    }

    override fun onStart() {
        super.onStart()
        // Applies the stored padding, gravity and size on each start, so setters called after that
        // take effect on the next start.
        dialog?.window?.decorView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val attr = dialog?.window?.attributes
        attr?.gravity = gravity
        attr?.width = width
        attr?.height = height
        dialog?.window?.attributes = attr
    }

    override fun registerControllerCallback(callback: BaseCompControlCallback) {
        // Stored for future controllers, and also registered at once if a controller is already
        // set.
        controllerCallbacks.add(callback)
        controller?.registerCallback(callback)
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        this.paddingLeft = paddingLeft
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingBottom = paddingBottom
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setSize(width: Int, height: Int, gravity: Int) {
        this.width = width
        this.height = height
        this.gravity = gravity
    }

    fun show() {
        // Showing goes through the component's displayPage.
        component?.displayPage()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Every FragmentManager-based show path throws IllegalAccessException, directing callers
        // to show().
        throw IllegalAccessException(" Please use show() ")
    }

    @Throws(IllegalAccessException::class)
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        throw IllegalAccessException(" Please use show() ")
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        throw IllegalAccessException(" Please use show() ")
    }

}

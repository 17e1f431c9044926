/*
 * Splits part of a screen into a module with its own root view and presenter, driven by the host's
 * lifecycle. attachHost must come first: it sets the context, view-model owner and UI helper from
 * an activity or fragment, then registers the module as an observer. The host's create event then
 * builds the presenter and runs the init hooks, and its destroy event detaches the presenter and
 * unregisters the module.
 */
package hik.common.os.frameworkbase.mvp

import android.content.Context
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

import hik.common.os.frameworkbase.IUiHelper
import hik.common.os.frameworkbase.util.FrameworkBaseUtils

/**
 * Fragment 或 Activity 中内部拆分组件
 */
@Suppress("NAME_SHADOWING")
abstract class BaseViewModule<V : IBaseViewModule, P : IBasePresenter<in V>> constructor(
    rootView: View
) : IBaseViewModule, DefaultLifecycleObserver {

    var rootView = rootView

    var uiHelper: IUiHelper? = null
    var presenter: P? = null
    lateinit var context: Context
    lateinit var lifecycleOwner: LifecycleOwner
    lateinit var viewModelStoreOwner: ViewModelStoreOwner

    abstract fun createPresenter(): P

    open fun initView() {}
    open fun initListener() {}

    /**
     * Only AppCompatActivity and Fragment owners set context and viewModelStoreOwner. For any
     * other owner those stay uninitialized and reading them throws, though the observer is still
     * added.
     */
    override fun attachHost(owner: LifecycleOwner) {
        when (owner) {
            is AppCompatActivity -> {
                this.context = owner as Context
                this.viewModelStoreOwner = owner as ViewModelStoreOwner
                this.uiHelper = FrameworkBaseUtils.creator?.createUiHelper(owner as FragmentActivity)
            }
            is Fragment -> {
                this.context = owner.requireContext()
                this.viewModelStoreOwner = owner as ViewModelStoreOwner
                this.uiHelper = FrameworkBaseUtils.creator?.createUiHelper(owner.requireActivity())
            }
        }
        lifecycleOwner = owner
        // Lifecycle replays past events to a new observer, so attaching after the host is already
        // created still triggers onCreate at once.
        addLCObserver()
    }

    fun addLCObserver() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun removeLCObserver() {
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        // A fresh presenter is made on each create event and attached before initView and
        // initListener, so those hooks can already use it.
        presenter = createPresenter()
        presenter?.attachView(this as V)
        initView()
        initListener()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.detachView()
        presenter = null
        removeLCObserver()
    }

    override val lifecycle: Lifecycle get() = lifecycleOwner.lifecycle

    override fun showLoading() {
        uiHelper?.showLoading()
    }

    override fun showErrorView() {

    }

    override fun hideLoading() {
        uiHelper?.hideLoading()
    }

    override fun showToast(message: String) {
        uiHelper?.showToast(message)
    }

    fun <T : View> findViewById(id: Int): T? = rootView.findViewById(id) as T?

    fun getVisibility(): Int {
        return rootView.visibility
    }

    fun setVisibility(value: Int) {
        rootView.visibility = value
    }


}

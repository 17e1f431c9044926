/*
 * Fragment base that adds a UI helper for loading and toast calls and runs initView, then
 * initListener, in the binding-created hook. The helper is created from the host activity in
 * onAttach and cleared in onDetach.
 */
package hik.common.os.frameworkbase.viewbinding

import android.content.Context
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.IUiHelper
import hik.common.os.frameworkbase.util.FrameworkBaseUtils

/**
 * Fragment 基类
 */
abstract class BaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>(), IBaseView {

    var uiHelper: IUiHelper? = null

    open fun initView() = Unit

    open fun initListener() = Unit

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set after super.onAttach so that the host activity is available to requireActivity.
        uiHelper = FrameworkBaseUtils.creator?.createUiHelper(requireActivity())
    }

    override fun VB.onBindingCreated(savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    override fun onDetach() {
        super.onDetach()
        uiHelper = null
    }

    /**
     * Throws IllegalStateException outside the window from attach to detach.
     */
    fun requireUiView(): IUiHelper = checkNotNull(uiHelper)

    override fun showLoading() {
        uiHelper?.showLoading()
    }

    override fun hideLoading() {
        uiHelper?.hideLoading()
    }

    override fun showErrorView() {

    }

    override fun showToast(message: String) {
        uiHelper?.showToast(message)
    }

}

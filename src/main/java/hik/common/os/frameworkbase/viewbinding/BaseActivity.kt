/*
 * Activity base that adds a UI helper for loading and toast calls and pins the font scale to 1.
 * The helper is made in the pre-binding hook, so it exists before initView and initListener run in
 * the binding-created hook, and it is dropped on destroy.
 */
package hik.common.os.frameworkbase.viewbinding

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle

import androidx.viewbinding.ViewBinding

import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.IUiHelper
import hik.common.os.frameworkbase.util.FrameworkBaseUtils

/**
 * Activity 基类
 */
abstract class BaseActivity<VB : ViewBinding> : BaseBindingActivity<VB>(), IBaseView {

    var uiHelper: IUiHelper? = null

    open fun initView() = Unit

    open fun initListener() = Unit

    override fun onPreCreateBinding(savedInstanceState: Bundle?) {
        uiHelper = FrameworkBaseUtils.creator?.createUiHelper(this)
    }

    override fun VB.onBindingCreated(savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        uiHelper = null
    }

    fun requireUiView(): IUiHelper = checkNotNull(uiHelper)

    override fun showLoading() {
        uiHelper?.showLoading()
    }

    override fun hideLoading() {
        uiHelper?.hideLoading()
    }

    override fun showErrorView() { }

    override fun showToast(message: String) {
        uiHelper?.showToast(message)
    }

    override fun getResources(): Resources {
        // When the user's font scale differs, for example 1.3, the configuration is reset to
        // defaults with scale 1, so sp text renders at normal size.
        val res: Resources = super.getResources()
        if (res.configuration.fontScale != 1f) {
            val newConfig = Configuration()
            newConfig.setToDefaults() //设置默认
            newConfig.fontScale = 1f
            res.updateConfiguration(newConfig, res.displayMetrics)
        }
        return res
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.fontScale != 1f) {
            // Reading resources runs the override above, which resets the scale before super
            // handles the change.
            resources
        }
        super.onConfigurationChanged(newConfig)
    }
}

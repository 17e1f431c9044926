/*
 * Base MVP activity that inflates its layout, pads it for system bar insets, creates and attaches
 * its presenter, and pins the font scale at 1. onCreate runs a fixed order: set the content view,
 * install the inset listener, attach the presenter, get the UI helper from the configured creator,
 * colour the status bar, then call initView and initListener. Loading and toast calls go to the UI
 * helper and do nothing when no creator is configured. The presenter is detached and dropped in
 * onDestroy.
 */
package hik.common.os.frameworkbase.mvp

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.IUiHelper
import hik.common.os.frameworkbase.R
import hik.common.os.frameworkbase.util.FrameworkBaseUtils
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity

abstract class BaseActivity<V : IBaseView, P : IBasePresenter<in V>> : LangUpdateBaseAppCompatActivity(), IBaseView {
    val tag = this.javaClass.simpleName
    private var rootView: View? = null
    var uiHelper: IUiHelper? = null
    var presenter: P? = null
    private val subViewModules: MutableMap<String, IBaseViewModule> = HashMap()

    fun addSubViewModule(tag: String, view: IBaseViewModule) {
        subViewModules[tag] = view
        view.attachHost(this)
    }

    abstract fun createPresenter(): P

    /**
     * Read only by the default inflateView; subclasses that build their view in code can override
     * inflateView instead.
     */
    open fun getLayoutId(): Int = 0

    // Keeps the font scale fixed at 1 regardless of the system setting
    override fun getResources(): Resources {
        val resources = super.getResources()
        // The configuration is rewritten only when the scale differs, and then the whole
        // configuration is reset to defaults, not just the font scale.
        if (resources.configuration.fontScale != 1f) {
            val configuration = Configuration()
            configuration.setToDefaults()
            configuration.fontScale = 1f
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        return resources
    }

    override fun hideLoading() {
        uiHelper?.hideLoading()
    }

    open fun inflateView(): View {
        return LayoutInflater.from(this).inflate(getLayoutId(), null)
    }

    open fun initListener() {}

    open fun initView() {}

    open fun isStatusBarBackgroundLightColor() = true

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The read goes through the getResources override above, so the scale is back to 1 before
        // the superclass handles the change.
        if (newConfig.fontScale != 1f) {
            // Accessing resources resets the font scale
            resources
        }
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = inflateView().also {
            rootView = it
        }
        setContentView(contentView)
        handleEdgeToEdge()
        // The cast is unchecked at runtime, so the subclass itself must implement V.
        presenter = createPresenter().also {
            it.attachView(this as V)
        }
        // Stays null when FrameworkBaseUtils.creator is null, which makes showLoading, hideLoading
        // and showToast no-ops.
        uiHelper = FrameworkBaseUtils.creator?.createUiHelper(this)

        StatusBarUtils.setBackgroundColor(
            this, statusBarBackgroundColor(), isStatusBarBackgroundLightColor()
        )
        // Runs after the presenter and UI helper exist, so both hooks may use them.
        initView()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
        presenter = null
    }

    @Throws(IllegalAccessException::class)
    fun showDialog(dialog: DialogFragment, tag: String?) {
        dialog.show(supportFragmentManager.beginTransaction(), tag)
    }

    override fun showErrorView() {}

    override fun showLoading() {
        uiHelper?.showLoading()
    }

    override fun showToast(message: String) {
        uiHelper?.showToast(message)
    }

    @ColorInt
    open fun statusBarBackgroundColor(): Int {
        return ContextCompat.getColor(applicationContext, R.color.os_theme_white)
    }

    private fun handleEdgeToEdge() {
        val rootView = rootView ?: return
        // Pads the root view by the system bar insets so content is not drawn under the bars; the
        // insets are passed on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                systemBarsInsets.left,
                systemBarsInsets.top,
                systemBarsInsets.right,
                systemBarsInsets.bottom
            )
            insets
        }
    }
}

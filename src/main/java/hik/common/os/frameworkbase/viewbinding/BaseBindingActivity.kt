/*
 * Activity base that builds a view binding in onCreate, sets it as the content view and exposes it
 * until destroy. Subclasses supply onCreateBinding. The pre-binding hook runs before it, and the
 * binding-created hook runs on the binding after the content is set. The status bar colour and its
 * light style come from two overridable methods, and system bar insets become root padding.
 */
package hik.common.os.frameworkbase.viewbinding

import android.os.Bundle

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding

import hik.common.os.commonwidget.title.StatusBarUtils
import hik.common.os.frameworkbase.R
import hik.common.os.langupdate.base.LangUpdateBaseAppCompatActivity

/**
 * Activity 基类
 *
 * 提供了 viewbinding 的简化操作，该基类需要使用泛型传入实现类的 [ViewBinding] 类型
 */
abstract class BaseBindingActivity<VB : ViewBinding> : LangUpdateBaseAppCompatActivity() {

    var binding: VB? = null

    abstract fun onCreateBinding(savedInstanceState: Bundle?): VB

    open fun onPreCreateBinding(savedInstanceState: Bundle?) {}

    open fun VB.onBindingCreated(savedInstanceState: Bundle?) {

    }

    // 设置状态栏背景颜色，默认为白色；而需要特殊定制的页面则在基类中定义覆写即可
    @ColorInt
    open fun statusBarBackgroundColor(): Int {
        return ContextCompat.getColor(applicationContext, R.color.os_theme_white)
    }

    // 判断状态栏背景是否为亮色
    // true： 亮色
    // false：暗色
    open fun isStatusBarBackgroundLightColor(): Boolean {
        return true
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the pre-binding hook runs before the binding exists, and onBindingCreated
        // follows setContentView so the views are already attached.
        onPreCreateBinding(savedInstanceState)
        val binding = onCreateBinding(savedInstanceState)
        this.binding = binding

        // 设置状态栏背景颜色及亮暗样式
        StatusBarUtils.setBackgroundColor(this, statusBarBackgroundColor(), isStatusBarBackgroundLightColor())

        setContentView(binding.root)
        binding.onBindingCreated(savedInstanceState)

        handleEdgeToEdge()
    }

    /**
     * 高版本手机支持沉浸式状态栏，导致布局内容被系统栏遮挡，这里将系统栏的 insets 设置为根布局的 padding
     */
    private fun handleEdgeToEdge() {
        val contentView = binding?.root ?: return

        ViewCompat.setOnApplyWindowInsetsListener(contentView) { view, windowInsets ->
            // Get the insets for the systembars (status bar and navigation bar)
            val systemBarsInsets: Insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply the insets as padding to the view
            view.setPadding(systemBarsInsets.left, systemBarsInsets.top,
                systemBarsInsets.right, systemBarsInsets.bottom)
            windowInsets // Return the insets
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    fun requireBinding(): VB {
        // Throws IllegalStateException before onCreate stores the binding or after onDestroy
        // clears it.
        return checkNotNull(binding)
    }
}

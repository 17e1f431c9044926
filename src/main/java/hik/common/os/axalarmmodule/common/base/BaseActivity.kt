/*
 * Base screen for the alarm module. onCreate sets screen orientation and system bar styling before
 * calling super, pads the root view by the system bar insets on API 35 and up, and logs a page
 * view for mapped classes. The toast, dialog and presenter calls are passed to a BaseView that is
 * created at the start of onCreate. Rx subscriptions added through addDisposable are disposed in
 * onDestroy.
 */
package hik.common.os.axalarmmodule.common.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import ezpm.service.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.EventLogUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

import java.lang.reflect.Field
import java.lang.reflect.Method

open class BaseActivity : RootActivity(), BaseContract.View {

    /**
     * Null until onCreate runs. Before then, the delegating calls do nothing, but
     * registerPresenter throws IllegalStateException and isPad throws NullPointerException.
     */
    private var mBaseView: BaseView? = null
    private var alarmModuleInnerService: AlarmModuleInnerService? = null

    /**
     * These three hooks are read once by fullScreen during onCreate. Subclasses override them to
     * change bar colors, and a true light style asks for dark system bar icons.
     */
    open fun getStatusBarColor() = Color.WHITE

    open fun getNavBarColor() = Color.WHITE

    open fun isSystemUiLightStyle() = true

    /**
     * Disposed in onDestroy; RxJava disposes anything added after that at once.
     */
    private val compositeDisposable = CompositeDisposable()

    @CallSuper
    override fun showToast(@StringRes resId: Int) {
        mBaseView?.showToast(resId)
    }

    @CallSuper
    override fun showToast(content: String) {
        mBaseView?.showToast(content)
    }

    override fun closePage() {
        // Finishes the activity first, then notifies BaseView.
        finish()
        mBaseView?.closePage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mBaseView = BaseView(this, lifecycle)

        // Android 8.0 rejects fixed orientation requests from translucent or floating activities.
        // In that case portrait is written straight into mActivityInfo instead of going through
        // requestedOrientation.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            fixOrientation()
        }else{
            // Pads are locked to reverse landscape; all other devices are locked to portrait.
            if((ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService).isPad() ){
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            }else{
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        }
        // 全屏显示
        fullScreen(this, getStatusBarColor(), getNavBarColor(), isSystemUiLightStyle())
        super.onCreate(savedInstanceState)

        // Runs only when both the device and targetSdkVersion are 35 or higher, where edge-to-edge
        // drawing is enforced. Padding the root view by the system bar insets keeps content out
        // from under the bars.
        if (Build.VERSION.SDK_INT >= 35 && applicationInfo.targetSdkVersion >= 35) {
            val rootView = window.decorView.rootView
            ViewCompat.setOnApplyWindowInsetsListener(rootView){
                    view, windowInsetsCompat ->
                val systemBarsInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())

                view.setPadding(
                    systemBarsInsets.left,
                    systemBarsInsets.top,
                    systemBarsInsets.right,
                    systemBarsInsets.bottom
                )

                // Returns the insets unconsumed, so child views still receive them.
                windowInsetsCompat
            }
        }

        // 记录日志
        val pageName = EventLogUtil.alarmPageViewMap[this.javaClass.simpleName.ifEmpty { "Unknown" }]
        // Only classes listed in alarmPageViewMap log an event; all others are skipped.
        if(pageName != null) {
            EventLogUtil.actionEvent("AXALARM_PAGE_COMMON", "220022", mapOf("pageName" to pageName))
        }
    }

    override fun onResume() {
        super.onResume()


    }

    @Suppress("DEPRECATION")
    private fun fixOrientation(): Boolean {
        try {
            val field: Field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o: Any = field.get(this)
            (o as ActivityInfo).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("PrivateApi")
    @Suppress("DEPRECATION")
    private fun isTranslucentOrFloating(): Boolean {
        // Stays false if any reflective step fails, so onCreate then takes the normal orientation
        // branch.
        var isTranslucentOrFloating = false
        try {
            // Reads the platform's internal Window styleable and passes the theme's attributes to
            // ActivityInfo's hidden static check.
            val styleableRes: IntArray = Class.forName("com.android.internal.R\$styleable")
                .getField("Window")[null] as IntArray
            val ta: TypedArray = obtainStyledAttributes(styleableRes)
            val m: Method = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    @CallSuper
    override fun onDestroy() {
        // Runs super first, then BaseView cleanup, then disposes the subscriptions.
        super.onDestroy()
        mBaseView?.onDestroy()
        compositeDisposable.dispose()
    }

    override fun getCurrentContext(): Context? = this

    override fun isFinish() = isFinishing

    @CallSuper
    override fun showWaitingDialog() {
        mBaseView?.showWaitingDialog(null)
    }

    /**
     * 显示等待框
     *
     * @param text 等待框文字
     */
    @CallSuper
    override fun showWaitingDialog(text: String?) {
        mBaseView?.showWaitingDialog(text)
    }

    /**
     * 隐藏等待框
     */
    @CallSuper
    override fun dismissWaitingDialog() {
        mBaseView?.dismissWaitingDialog()
    }

    /**
     * 注册Presenter对象
     */
    override fun registerPresenter(presenter: BaseContract.Presenter) {
        // The local copy allows a smart cast. Calling this before onCreate throws.
        val baseView = mBaseView

        if (baseView != null) {
            baseView.registerPresenter(presenter)
        } else {
            throw IllegalStateException()
        }
    }

    override fun isPad() = mBaseView!!.isPad()

    override fun showCommonPromptDialog(
        type: DialogType,
        title: String?,
        content: String?,
        buttonTextList: List<String>
    ) {
        PromptDialog.Builder(this)
            .showDialogWithType(type, title?:"", content?:"", buttonTextList)
            .build()
            .show(supportFragmentManager)
    }

    /**
     * 获取当前请求的设备id
     */
    open fun resolvePageDeviceId(): String? {
        // Gives the serial of the DeviceId parcelable stored under INTENT_DEVICE_ID, or null when
        // there is no such extra. Subclasses may override it.
        return intent?.getParcelableExtra<DeviceId>("INTENT_DEVICE_ID")?.deviceSerial
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    /**
     * 设置沉浸式状态栏,背景为home_bg图片
     */
    fun initImmersiveStatusBar() {
        // Looks up the platform status bar height so the decor view's top padding starts content
        // below the bar drawn over the background image. This overwrites the system UI flags set
        // by fullScreen.
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBarHeight = resources.getDimensionPixelSize(identifier)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.decorView.setBackgroundResource(R.drawable.image_home_bg_2)
        window.decorView.setPadding(0, statusBarHeight, 0, 0)
    }

    /**
     * Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets
     * statusBarColor and navigationBarColor take effect.
     */
    private fun fullScreen(
        activity: Activity,
        statusBarColor: Int,
        navBarColor: Int,
        isSystemUiLightStyle: Boolean
    ) {
        // 全屏显示
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = activity.window.decorView
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        val modelName = Build.MODEL
        // On model VIE-AL10 only the status bar icons are styled, and the navigation bar color is
        // left unchanged. Other models also get light navigation bar icons and navBarColor.
        if(modelName == "VIE-AL10") {
            decorView.systemUiVisibility = if (isSystemUiLightStyle) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }else{
            // The non-light style sets only LAYOUT_STABLE, which clears any light bar flags.
            decorView.systemUiVisibility = if (isSystemUiLightStyle)
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            else View.SYSTEM_UI_FLAG_LAYOUT_STABLE

            activity.window.navigationBarColor = navBarColor
        }
        activity.window.statusBarColor = statusBarColor
    }
}

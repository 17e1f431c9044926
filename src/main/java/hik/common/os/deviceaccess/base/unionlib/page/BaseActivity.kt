/*
 * Base activity that sets system bar colours and flags before its content is created, pads the
 * root view for the system bars on newer platforms, and forwards view-contract calls such as
 * dialogs, toasts and presenter registration to a BaseView tied to its lifecycle. Subclasses
 * change the bar colours and light style by overriding the three getters, which onCreate reads
 * once. RxJava disposables added through addDisposable are disposed in onDestroy, after the
 * BaseView is torn down.
 */
package hik.common.os.deviceaccess.base.unionlib.page

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import hik.common.os.deviceaccess.base.R

open class BaseActivity: RootActivity(), BaseContract.View {

    private var mBaseView: BaseView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created before super.onCreate so that registerPresenter, dialogs and toasts work from a
        // subclass's onCreate; while it is null, the forwarding calls are skipped, isPad returns
        // false and registerPresenter throws.
        mBaseView = BaseView(this, lifecycle)
        fullScreen(this, getStatusBarColor(), getNavBarColor(), isSystemUiLightStyle())
        handleEdgeToEdge()
        super.onCreate(savedInstanceState)
    }

    private fun handleEdgeToEdge() {
        // Runs only when the device runs API 35 or newer and the app also targets it, the case in
        // which the platform draws content edge to edge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
            && applicationInfo.targetSdkVersion >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {

            val rootview = window.decorView.rootView

            ViewCompat.setOnApplyWindowInsetsListener(rootview) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Padding by the system bar insets keeps content out from under the bars;
                // returning the insets unconsumed lets child views still receive them.
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }

            // The white window background fills the padded strips behind the bars.
            window.setBackgroundDrawableResource(android.R.color.white)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseView?.onDestroy()
        compositeDisposable.dispose()
    }

    override fun isPad() = mBaseView?.isPad() ?: false

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        if (mBaseView == null) {
            throw IllegalStateException()
        }
        mBaseView?.registerPresenter(presenter)
    }

    override fun showWaitingDialog(text: String?) {
        mBaseView?.showWaitingDialog(text)
    }

    override fun showWaitingDialog() {
        mBaseView?.showWaitingDialog(null)
    }

    override fun showToast(@StringRes resId: Int) {
        mBaseView?.showToast(resId)
    }

    override fun showToast(content: String) {
        mBaseView?.showToast(content)
    }

    override fun dismissWaitingDialog() {
        mBaseView?.dismissWaitingDialog()
    }

    override fun closePage() {
        finish()
        mBaseView?.closePage()
    }

    open fun getStatusBarColor(): Int {
        return resources.getColor(R.color.device_access_common_title_bg)
    }

    open fun getNavBarColor(): Int {
        return Color.WHITE
    }

    open fun isSystemUiLightStyle(): Boolean {
        return true
    }

    // 全面屏模式
    open fun fullScreen(activity: Activity, statusBarColor: Int, navBarColor: Int, isLight: Boolean) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decorView = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // On the one model matched here, only the light status bar flag is set and the navigation
        // bar colour is left unchanged; all other devices also get a light navigation bar and
        // navBarColor.
        if ("VIE-AL10" == Build.MODEL) {
            decorView.systemUiVisibility = if (isLight) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            decorView.systemUiVisibility = if (isLight) (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
            else View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.navigationBarColor = navBarColor
        }
        window.statusBarColor = statusBarColor
    }

    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}

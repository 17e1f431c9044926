/*
 * Base activity whose WaitingDialogController, created at the start of onCreate, backs presenter
 * binding, waiting dialogs and toasts. Rx disposables added with addDisposable are disposed when
 * the activity is destroyed. Before super.onCreate runs, onCreate fixes the screen orientation and
 * styles the system bars. Phones are held in portrait and pads in reverse landscape, except that
 * on API 26 a translucent or floating window gets portrait written into its ActivityInfo by
 * reflection. Subclasses change bar colors by overriding getStatusBarColor and getNavBarColor.
 */
package com.hikvision.hikconnect.axiom2.base

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.ViewCompat
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamImageDetailActivity
import ezpm.audio4.ModeHandler
import ezpm.subscriber.PresenterView
import ezpm.subscriber.WaitingDialogController
import ezpm.service.ServiceLocator
import app.util4.AxiomUtils as ToastUtils
import hik.common.os.axalarmmodule.api.service.AlarmModuleService

open class BaseActivity : RootActivity(), PresenterView {

    internal var viewHelper: WaitingDialogController? = null
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Valid only once onCreate has set viewHelper, and throws IllegalStateException before that.
     * BasePresenter calls this from its constructor, so a presenter must not be built before
     * onCreate.
     */
    override fun setPresenter(presenter: BasePresenter) {
        (viewHelper ?: throw IllegalStateException()).setPresenter(presenter)
    }

    fun addDisposable(disposable: io.reactivex.disposables.Disposable) {
        disposables.add(disposable)
    }

    override fun dismissWaitingDialog() {
        viewHelper?.dismissWaitingDialog()
    }

    override fun showToast(content: String) {
        viewHelper?.showToast(content)
    }

    fun showWaitingDialog() {
        viewHelper?.showWaitingDialog(null)
    }

    /**
     * Does nothing until viewHelper exists, and shows the text through the throttled toast helper,
     * unlike showToast(String), which goes through viewHelper.
     */
    fun showToast(resId: Int) {
        val context = viewHelper?.context
        if (context != null) {
            ToastUtils.showToastThrottled(context, context.getString(resId))
        }
    }

    protected open fun getStatusBarColor(): Int {
        return resources.getColor(R.color.hc_v4_title_bg)
    }

    protected open fun getNavBarColor(): Int {
        return Color.WHITE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Created first, so setPresenter and the dialog helpers work for the rest of onCreate,
        // including during super.onCreate.
        viewHelper = WaitingDialogController(this, lifecycle)
        // On API 26 a translucent or floating activity gets portrait through its ActivityInfo
        // instead of setRequestedOrientation
        var isTranslucentOrFloating = false
        if (Build.VERSION.SDK_INT == 26) {
            try {
                // Reads the Window styleable array and calls ActivityInfo.isTranslucentOrFloating
                // on it by reflection. Any failure leaves the flag false, and the normal
                // orientation path is taken.
                val windowStyleable =
                    Class.forName("com.android.internal.R\$styleable").getField("Window").get(null) as IntArray
                val typedArray = obtainStyledAttributes(windowStyleable)
                val m =
                    ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                m.isAccessible = true
                isTranslucentOrFloating = m.invoke(null, typedArray) as Boolean
                typedArray.recycle()
                m.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (isTranslucentOrFloating) {
            try {
                // Writes portrait directly into Activity.mActivityInfo, so these windows skip the
                // pad check below and stay portrait even on a pad.
                val activityInfo = Activity::class.java.getDeclaredField("mActivityInfo")
                activityInfo.isAccessible = true
                val o: ActivityInfo = activityInfo.get(this) as ActivityInfo
                o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                activityInfo.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // A pad is held in SCREEN_ORIENTATION_REVERSE_LANDSCAPE, which is landscape turned 180
            // degrees, and it does not follow the sensor.
            if(ServiceLocator.getService(AlarmModuleService::class.java).isPad()) {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        //修改状态栏和导航栏的背景颜色，
        val statusBarColor = getStatusBarColor()
        val navBarColor = getNavBarColor()
        // PircamImageDetailActivity gets only SYSTEM_UI_FLAG_LAYOUT_STABLE with no light-bar
        // flags, so its bar icons stay light-colored.
        val isPircamPage = this is PircamImageDetailActivity
        val window = window
        // Clearing the translucent flags and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is the
        // combination that makes the statusBarColor and navigationBarColor assignments take
        // effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        val decor = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // On model VIE-AL10 only the status bar is styled: the light navigation bar flag is left
        // out and getNavBarColor's value is not applied.
        if (android.os.Build.MODEL == "VIE-AL10") {
            decor.systemUiVisibility = if (isPircamPage) View.SYSTEM_UI_FLAG_LAYOUT_STABLE else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decor.systemUiVisibility = if (isPircamPage) View.SYSTEM_UI_FLAG_LAYOUT_STABLE else (View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            window.navigationBarColor = navBarColor
        }
        window.statusBarColor = statusBarColor

        // A ModeHandler insets listener is installed on the root view only when both the device
        // and the app's target are API 35 or higher, where edge-to-edge layout is enforced.
        if (Build.VERSION.SDK_INT >= 35 && applicationInfo.targetSdkVersion >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(
                window.decorView.rootView, ModeHandler(11)
            )
        }
        // Runs last, after orientation and window styling have been applied.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        viewHelper?.removeObservers()
        // CompositeDisposable.dispose also disposes any disposable added to it later, so
        // addDisposable after destroy cancels the subscription at once.
        disposables.dispose()
    }

    companion object {
        const val ZERO: Int = 0
    }

}

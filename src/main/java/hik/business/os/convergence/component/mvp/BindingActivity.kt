/*
 * Base activity that builds its content from a ViewBinding in a fixed order. It sets the status
 * bar colour and, on newer platform levels, an insets listener. It then calls onPreCreateBinding,
 * onCreateBinding, setContentView and onBindingCreated, in that order. After that it posts a
 * title-bar adjustment if the standard title views are present, and it may redirect to the login
 * guide.
 */
package hik.business.os.convergence.component.mvp

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import app.location.DismissListener
import app.wrappers.EmailSuggestionPopup
import app.log.Logger2
import ui.bridge.DispatchRunnable
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import app.torvarex.AppHelper

abstract class BindingActivity<T : ViewBinding> : HPCRootActivity() {

    /**
     * Null before onCreate and after onDestroy. requireBinding throws IllegalStateException in
     * both windows.
     */
    var binding: T? = null

    internal var loginGuard: EmailSuggestionPopup? = null

    fun requireBinding(): T = checkNotNull(binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonUtils2.setStatusBarColor2(this, R.color.color_status_bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // 适配 Android 15 target35
            val rootView = window.decorView.rootView
            ViewCompat.setOnApplyWindowInsetsListener(rootView, DismissListener(kind = 18))
        }
        // Subclasses can prepare here any state that onCreateBinding needs, as BaseActivity2 does
        // with its DialogHelper.
        onPreCreateBinding(savedInstanceState)
        val binding = onCreateBinding(savedInstanceState)
        this.binding = binding
        setContentView(binding.root)
        // Runs with the binding as receiver, after setContentView, so the views are already
        // attached.
        binding.onBindingCreated(savedInstanceState)

        try {
            val leftView =
                findViewById<FrameLayout>(R.id.hi_portal_title_left_layout)
            val rightView =
                findViewById<RelativeLayout>(R.id.hi_portal_title_right_layout)
            val titleTextLayout =
                findViewById<LinearLayout>(R.id.hi_portal_center_title_layout)
            // Needs all three title views. Layouts without the standard title bar skip this step.
            if (leftView != null && rightView != null && titleTextLayout != null) {
                // post runs the runnable later on the main thread, after the content view has been
                // set.
                leftView.post(
                    DispatchRunnable(
                        leftView, 4,
                        rightView, titleTextLayout
                    )
                )
            }
        } catch (e: Exception) {
            // A failure in the title lookup is only printed, so onCreate carries on.
            e.printStackTrace()
        }

        // A trackable screen opened while logged out goes to the login guide and finishes. The
        // return skips the loginGuard assignment, so that property stays null on this path.
        if (AppHelper.getInstance()
                .isTrackable(this) && !LoginServer.getInstance().isLoggedIn
        ) {
            val act = javaClass.simpleName
            val top = AppHelper.getInstance().currentActivity?.javaClass?.simpleName
            val stack = Log.getStackTraceString(Throwable())
            Logger2.warn("BindingActivity", "trace bindingActivity forceRelogin activity=$act top=$top stack=$stack")


            RegisterLoginGuideActivity.start(this)
            finish()
            return
        }

        loginGuard = EmailSuggestionPopup(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A subclass that calls super.onDestroy() first, as BaseActivity2 does, sees binding as
        // null afterwards.
        binding = null
    }

    abstract fun onCreateBinding(savedInstanceState: Bundle?): T

    open fun onPreCreateBinding(savedInstanceState: Bundle?) {

    }

    /**
     * Declared as an extension on T, so overrides can reach the binding's views directly.
     */
    open fun T.onBindingCreated(savedInstanceState: Bundle?) {

    }
}

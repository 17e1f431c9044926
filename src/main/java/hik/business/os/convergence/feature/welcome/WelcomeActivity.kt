/*
 * Shows the welcome screen with the logo fully visible, a loading background at half opacity and
 * the welcome text fading in over one second. Handling the end of that animation is left to
 * WelcomeAnimatorListener, which receives both the binding and this activity.
 */
package hik.business.os.convergence.feature.welcome

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.KeyEvent

import androidx.core.view.ViewCompat

import app.device.DeviceCallback
import ezpm.welcome.WelcomeAnimatorListener

import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityWelcomeBinding

class WelcomeActivity : BaseActivity2<ActivityWelcomeBinding>(), DeviceCallback {

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityWelcomeBinding {
        return ActivityWelcomeBinding.inflate(layoutInflater)
    }
    override fun ActivityWelcomeBinding.onBindingCreated(savedInstanceState: Bundle?) {
        loginLogoView.run {
            // Shared-element transitions pair views by transition name, so "logo" and "bg" must
            // match the names used on the screen this one transitions with.
            ViewCompat.setTransitionName(this, "logo")
            alpha = 1f
        }
        hcLoading2.run {
            ViewCompat.setTransitionName(this, "bg")
            alpha = 0.5f
        }
        val animator = ObjectAnimator.ofFloat(welcomeText, "alpha", 0f, 1f).setDuration(1000)
        animator.addListener(WelcomeAnimatorListener(this, this@WelcomeActivity))
        animator.start()
    }

    /**
     * Every back key event, press and release alike, is consumed, so the user cannot leave while
     * the welcome animation runs.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}

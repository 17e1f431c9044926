/*
 * When the welcome animation ends, posts a DispatchRunnable built from the activity and 12 on the
 * binding's container, to run two seconds later.
 */
package ezpm.welcome

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import ezpm.ui2.DispatchRunnable

import hik.business.os.convergence.databinding.ActivityWelcomeBinding
import hik.business.os.convergence.feature.welcome.WelcomeActivity

class WelcomeAnimatorListener(
    val binding: ActivityWelcomeBinding,
    val activity: WelcomeActivity
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        binding.container.postDelayed(DispatchRunnable(activity, 12), 2000L)
    }
}

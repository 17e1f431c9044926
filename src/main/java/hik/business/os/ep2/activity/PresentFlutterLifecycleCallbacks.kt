/*
 * Animates the hosting activity's views as fragment lifecycle events arrive. When a fragment's
 * activity is created, the Flutter container slides up from the bottom of the screen while the
 * transition background fades in. When a fragment's view is destroyed, the container slides back
 * down off the screen. Both animations run unless animationEnabled is exactly false.
 */
package hik.business.os.ep2.activity

import android.os.Bundle
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.core.AppUtils2
import app.detector.ZoneAnimationListener

class PresentFlutterLifecycleCallbacks(
  val animationEnabled: Boolean?,
  val activity: PresentFlutterActivity,
) : FragmentManager.FragmentLifecycleCallbacks() {

  override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
    super.onFragmentViewDestroyed(fm, f)
    // Null counts as enabled, so only an explicit false skips the animation.
    if (animationEnabled != false) {
      val animation: Animation = TranslateAnimation(
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, AppUtils2.getScreenHeight().toFloat()
      ).apply {
        duration = 600
        // fillAfter keeps the container off-screen after the exit animation ends.
        fillAfter = true
        setAnimationListener(ZoneAnimationListener(activity, 2))
      }
      activity.flutterContainerView?.startAnimation(animation)
    }
  }

  override fun onFragmentActivityCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
    super.onFragmentActivityCreated(fm, f, savedInstanceState)
    if (animationEnabled != false) {
      val animation: Animation = TranslateAnimation(
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, 0f,
        Animation.ABSOLUTE, AppUtils2.getScreenHeight().toFloat(),
        Animation.ABSOLUTE, 0f
      ).apply {
        duration = 600
        fillAfter = true
      }
      activity.flutterContainerView?.startAnimation(animation)
      val alphaAnimation = AlphaAnimation(0f, 1f).apply {
        duration = 600
      }
      activity.transitionBgView?.startAnimation(alphaAnimation)
    }
  }
}

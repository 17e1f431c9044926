/*
 * Builds one of two overlay views on the controller's activity and returns it as Any?, so callers
 * must cast the result. Kind 0 creates a floating-ball view, pins it to the top-start corner of
 * the content frame and sets the controller's ballAttached flag. Any other kind inflates the blur
 * pop layout, adds it to the content frame and wires its back and close buttons to
 * PopClickListener codes 0 and 1.
 */
package ezpm.feedback.callback

import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.CommonBlurPopBinding
import hik.business.os.convergence.feature.functiondocs.globefloat.EnFloatingView

class BlurPopFactory(private val manager: FloatingBallController, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val floatingBall = EnFloatingView(manager.activity, R.layout.layout_float_view)
            val floatLayout = ActivityCompat.requireViewById<ViewGroup>(manager.activity, android.R.id.content)
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.TOP or Gravity.START
            }
            floatLayout.addView(floatingBall, params)
            manager.ballAttached = true
            floatingBall
        }
        else -> {
            val activity = manager.activity
            // Passing false for attachToRoot makes the parent supply only layout params, so the
            // next line has to add the root explicitly.
            val binding = CommonBlurPopBinding.inflate(
                activity.layoutInflater,
                ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content),
                false
            )
            ActivityCompat.requireViewById<ViewGroup>(activity, android.R.id.content).addView(binding.root)
            binding.ivPopupWindowBack.setOnClickListener(PopClickListener(manager, 0))
            binding.floatClose.setOnClickListener(PopClickListener(manager, 1))
            binding
        }
    }
}

/*
 * Starts or stops an endless spin on the loading icon inside an operation button view. The first
 * ImageView found in a depth-first search from the given view is treated as the icon. Its animator
 * is kept in a view tag, so later calls reuse or cancel the same one.
 */
package hik.common.os.videoplayer.view.tools

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import hik.common.os.videoplayer.R

object OperationButtonLoadingHelper {

    private fun View.findLoadingImageView(): ImageView? {
        if (this is ImageView) {
            return this
        }
        if (this is ViewGroup) {
            for (i in 0 until childCount) {
                val imageView = getChildAt(i).findLoadingImageView()
                if (imageView != null) {
                    return imageView
                }
            }
        }
        return null
    }

    fun syncLoadingIcon(targetView: View?, loading: Boolean) {
        // A null view, or one with no ImageView under it, does nothing.
        val imageView = targetView?.findLoadingImageView() ?: return
        if (!loading) {
            val animator = imageView.getTag(R.id.operation_button_loading_animator) as? ObjectAnimator
            animator?.cancel()
            imageView.setTag(R.id.operation_button_loading_animator, null)
            imageView.animate().cancel()
            imageView.rotation = 0f
            return
        }

        var animator = imageView.getTag(R.id.operation_button_loading_animator) as? ObjectAnimator
        // A missing tag, or an animator aimed at a different view, is replaced; the isStarted
        // check below keeps an icon that is already spinning from restarting at 0.
        if (animator?.target !== imageView) {
            animator?.cancel()
            animator = ObjectAnimator.ofFloat(imageView, View.ROTATION, 0f, 360f).apply {
                duration = 900
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
            imageView.setTag(R.id.operation_button_loading_animator, animator)
        }
        if (animator != null && !animator.isStarted) {
            animator.start()
        }
    }
}

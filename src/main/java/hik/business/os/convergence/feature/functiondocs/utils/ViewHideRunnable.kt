package hik.business.os.convergence.feature.functiondocs.utils

import android.view.View

/**
 * Written from its one caller, ViewControllerImpl's blur pop: the pop's root is left INVISIBLE and
 * this is posted on it with the duration of the background fade, so it runs once the root has been
 * laid out (its height is known). It brings the root in from below over that duration.
 */
class ViewHideRunnable(private val view: View, private val duration: Long) : Runnable {
    override fun run() {
        view.translationY = view.height.toFloat()
        view.visibility = View.VISIBLE
        view.animate().translationY(0f).setDuration(duration).start()
    }
}

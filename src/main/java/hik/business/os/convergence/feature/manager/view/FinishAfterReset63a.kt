/*
 * Wraps an activity as a no-argument function; invoking it finishes that activity.
 */
package hik.business.os.convergence.feature.manager.view

import androidx.fragment.app.FragmentActivity

internal class FinishAfterReset63a(
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}

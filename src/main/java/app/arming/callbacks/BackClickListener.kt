/*
 * Forwards a click on any view to the group detail activity's back-press handling.
 */
package app.arming.callbacks

import android.view.View

import hik.business.os.convergence.feature.device.arming.GroupDetailActivity

class BackClickListener(val activity: GroupDetailActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

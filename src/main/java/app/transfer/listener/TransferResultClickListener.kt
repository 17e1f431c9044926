/*
 * Click handler whose only action is calling finishWithSuccessSerials on the transfer result
 * activity.
 */
package app.transfer.listener

import android.view.View
import hik.business.os.convergence.feature.site.transfer.ui.TransferResultActivity

class TransferResultClickListener(
    private val activity: TransferResultActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finishWithSuccessSerials()
    }
}

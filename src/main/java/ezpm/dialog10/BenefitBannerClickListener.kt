/*
 * Closes the new-user benefit banner on click; when its banner info's loginServer is a
 * ConsentHolder, that holder's callback is also finished with true.
 */
package ezpm.dialog10

import android.view.View
import ezpm.dialogtask.ConsentHolder
import hik.business.os.convergence.component.widget.dialog.NewUserBenefitBannerDialog

class BenefitBannerClickListener(val dialog: NewUserBenefitBannerDialog) : View.OnClickListener {
  override fun onClick(v: View) {
    with(dialog) {
      (bannerInfo.loginServer as ConsentHolder?)?.let {
        val callback = it.callback
        dismissAllowingStateLoss()
        callback.finish(true)
      }
      dismiss()
    }
  }
}

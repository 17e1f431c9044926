/*
 * Handles a back tap from the delivery screen: while the host InviteSiteGroupActivity is
 * submitting, the tap does nothing; otherwise it pops the parent fragment manager's back stack if
 * it has entries, and finishes the activity when the stack is empty.
 */
package ezpm.delivery

import android.view.View
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment
import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity

class BackNavigationClickListener(val fragment: DeliveryFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        if (fragment.activity is InviteSiteGroupActivity && (fragment.activity as InviteSiteGroupActivity).submitting) {
            return
        }

        if (fragment.activity is InviteSiteGroupActivity && (fragment.activity as InviteSiteGroupActivity).submitting) {
            return
        }

        if (fragment.parentFragmentManager.backStackEntryCount > 0) {
            fragment.parentFragmentManager.popBackStack()
        } else {
            fragment.requireActivity().finish()
        }
    }
}

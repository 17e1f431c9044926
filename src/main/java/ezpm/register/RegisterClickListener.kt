/*
 * Handles clicks on the company-info registration fragment, with mode choosing the action. Modes 0
 * and 1 both open the company address screen. Any other mode toggles the marketing-subscription
 * choice and reports an analytics event for an HPC registration that has just been subscribed.
 */
package ezpm.register

import android.view.View
import ezpm.analytics.LoginAnalytics
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.account.register.RegisterType

class RegisterClickListener(val fragment: LoginV3ImproveCompanyInfoFragment,
                            val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                fragment.openCompanyAddress()
            }
            1 -> {
                fragment.openCompanyAddress()
            }
            else -> {
                // The !! needs the binding to exist. The old state is read once and inverted, so
                // the fragment's flag and the view's selected state always match.
                val selected = fragment.binding!!.subscribeMarketing.isSelected
                fragment.subscribeMarketing = !selected
                fragment.binding?.subscribeMarketing?.isSelected = !selected
                // Only a toggle to subscribed during an HPC registration is logged; unsubscribing
                // sends nothing.
                if (LoginV3ImproveCompanyInfoFragment.registerType === RegisterType.HPC && fragment.subscribeMarketing) {
                    // The event carries the base register parameters plus a type entry set to HPC.
                    val map = LoginAnalytics.baseRegisterParams()
                    map[LoginAnalysis.Key.TYPE.key] = LoginAnalysis.Value.HPC.value
                    FlurryReporter.logEventChecked(
                        LoginAnalysis.EventId.SUBSCRIBE_MESSAGE_CLICK.eventId,
                        map
                    )
                }
            }
        }
    }

}

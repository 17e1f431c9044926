package checkin.ui

import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import ezpm.utils.AppUtils2
import ezpm.navigation3.CipherProvider as CheckInRulesHandler
import ezpm.util6.SiteDetailNavigator
import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.CheckInRulesBean

/**
 * value is cast to CheckInRulesBean; a mismatched value throws.
 */
class ActivityResultConsumer(
    val type: Int,
    val activity: FragmentActivity
): Consumer<Any> {
    /**
     * handler is not kept. This constructor only fixes type to 2.
     */
    constructor(handler: CheckInRulesHandler, activity: FragmentActivity) : this(2, activity)

    override fun accept(value: Any){
        when(type) {
            // kinds 0, 1: androidx FragmentActivity's own configuration and new-intent listeners, merged here by R8; nothing in the program builds them
            else-> {
                val rule = value as CheckInRulesBean
                // Rules with no staircase rules show a not-supported alert instead of opening the
                // points home.
                if (rule.staircaseRules.isEmpty()) {
                    AppUtils2.showAlertDialog(R.string.kOSCVGNotSupportFunction, activity)
                } else {
                    SiteDetailNavigator.openEpPointsHome(activity)
                }
            }
        }
    }
}

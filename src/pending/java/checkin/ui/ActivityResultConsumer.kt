package checkin.ui

import android.content.Intent
import android.content.res.Configuration
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import ezpm.utils.AppUtils2
import ezpm.checkin.CheckInRulesHandler
import ezpm.util6.SiteDetailNavigator
import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.CheckInRulesBean

/**
 * type fixes how value is cast: 0 to Configuration, 1 to Intent, anything else to
 * CheckInRulesBean. A mismatched value throws.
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
            0-> FragmentActivity.c2(activity, value as Configuration)
            1-> FragmentActivity.e2(activity, value as Intent)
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

package ezpm.ruleholder

import android.view.View
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel

/**
 * Tap on the mask over a rule row's enable switch (EventRuleHolder): the switch can't be used, so
 * the tap only runs the activity's edit check, whose toast tells why (the same check as the row
 * tap in EventRuleHolder.onItemViewClick); its result is not used.
 */
class MaskingClickListener(val holder: EventRuleHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a presenter the click is ignored.
        val presenter = holder.presenter ?: return
        val activity = presenter.activity
        val rule = activity.eventRuleAdapter!!.data[holder.adapterPosition] as EventRuleModel?
        if (rule != null) {
            EventRuleManageActivity.canEditRule(activity, rule)
        }
    }
}

package ezpm.ruleholder

import android.view.View
import ezpm.eventrule.EventRuleRefreshListener
import ezpm.util6.SystemUtils
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.fragment.ReceiveModeFragment
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel

/**
 * Tap on a rule row's receive-mode area (EventRuleHolder): written from its call sites. Opens the
 * receive-mode sheet for the row's rule, as MultiCall kind 3 opens the device-exception sheet:
 * fast repeated taps and rules the activity refuses to edit open nothing; the activity keeps the
 * shown sheet (it dismisses it once the save is done) and the sheet hands its change back through
 * `callback.activity.applyEventRule`.
 */
class ReceiveModeClickListener(val holder: EventRuleHolder) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (SystemUtils.isFastClick()) {
            return
        }
        // Without a presenter the click is ignored.
        val presenter = holder.presenter ?: return
        val activity = presenter.activity
        val position = holder.adapterPosition
        val rule = activity.eventRuleAdapter!!.data[position] as EventRuleModel?
        if (rule != null && EventRuleManageActivity.canEditRule(activity, rule)) {
            val fragment = ReceiveModeFragment()
            fragment.ruleIndex = position
            fragment.eventRule = rule
            fragment.callback = EventRuleRefreshListener(activity)
            activity.receiveModeFragment = fragment
            fragment.show(activity.supportFragmentManager)
        }
    }
}

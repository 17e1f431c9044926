package ezpm.ruleswitch

import com.dalsabex.hui.huiwitch.HUISwitch
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChangeType
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel

/**
 * The enable switch of a rule row (EventRuleHolder; EventRuleAdapter builds one per holder):
 * written from its call sites. The row's rule takes the new state and is saved through the
 * activity's saveEventRule (row index, task type 0, change type ENABLE_MODE: the order in which
 * ReceiveModeFragment hands its change to applyEventRule). A switch the user may not change is
 * covered by the row's mask (MaskingClickListener), so no edit check runs here.
 */
class EventRuleSwitchListener(val holder: EventRuleHolder) : HUISwitch.OnCheckedChangeListener {

    override fun onCheckedChanged(huiSwitch: HUISwitch, isChecked: Boolean) {
        // Without a presenter the change is ignored.
        val presenter = holder.presenter ?: return
        val position = holder.adapterPosition
        // A stale row (RecyclerView.NO_POSITION) is ignored.
        if (position < 0) {
            return
        }
        val activity = presenter.activity
        val rule = activity.eventRuleAdapter!!.data[position] as EventRuleModel? ?: return
        rule.setEnable(isChecked)
        activity.saveEventRule(rule, position, 0, EventRuleChangeType.ENABLE_MODE.type)
    }
}

package ezpm.linkage.listeners

import android.view.View
import android.widget.AdapterView

import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity

/**
 * The rule list's long-click listener on LinkRuleManagerActivity (its LinkageRuleAdapter's
 * longClickListener). Written from its caller and from LinkRuleLongClickListener beside it, which
 * takes the same step for LinkRuleManagerFragment: a long press on a rule that can't be selected
 * asks to delete that one rule.
 */
class LinkRuleItemListener(@JvmField val activity: LinkRuleManagerActivity) : AdapterView.OnItemLongClickListener {

    override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        val rule = activity.ruleAdapter!!.data[position]
        // Only a rule that can't be selected opens the delete dialog, which receives a one-element
        // id list.
        if (!rule.isCanSelected) {
            val selectedIds = ArrayList<String>()
            selectedIds.add(rule.ruleId)
            activity.showDeleteConfirmDialog(selectedIds)
        }
        return true
    }
}

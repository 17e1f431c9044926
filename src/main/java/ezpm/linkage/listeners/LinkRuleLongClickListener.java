/*
 * Handles a long press on a link-rule list row by opening the fragment's delete dialog for that
 * single rule. The row position indexes the adapter's data list directly, so it must lie within
 * that list's bounds.
 */
package ezpm.linkage.listeners;

import android.view.View;
import android.widget.AdapterView;

import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment;
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;

import java.util.ArrayList;

public final class LinkRuleLongClickListener implements AdapterView.OnItemLongClickListener {
    public final LinkRuleManagerFragment fragment;
    public LinkRuleLongClickListener(LinkRuleManagerFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        LinkRuleManagerFragment fragment = this.fragment;
        LinkRuleModel rule = fragment.linkageRuleAdapter.getData().get(position);
        // Only a rule whose isCanSelected() is false opens the dialog, and the dialog gets a
        // one-element list holding that rule's id.
        if(!rule.isCanSelected()) {
            ArrayList selectedIds = new ArrayList();
            selectedIds.add(rule.getRuleId());
            fragment.showDeleteDialog(selectedIds);
        }
        // Returns true in both branches, so the long press is reported as consumed even when no
        // dialog opens.
        return true;
    }
}

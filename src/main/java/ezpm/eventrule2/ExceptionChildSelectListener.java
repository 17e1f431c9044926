/*
 * Handles a tap on one child row of the exception-class list: it flips that child's selected flag,
 * then sets the parent group's select type from all of its children and redraws the group with
 * refreshGroup. The adapter's inflaterOrData field is cast to the list of group models each time
 * it is read, so it must hold that list whenever a click arrives.
 */
package ezpm.eventrule2;

import android.view.View;

import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassChildListModel;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassExpandListModel;
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSelectedEnum;

import java.util.List;

public final class ExceptionChildSelectListener implements View.OnClickListener {

    public final EventRuleExpandableAdapter2 adapter;
    public final int groupPosition;
    public final int childPosition;

    public ExceptionChildSelectListener(EventRuleExpandableAdapter2 adapter, int groupPosition, int childPosition) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public final void onClick(View v) {
        // The positions were captured at bind time and must still index the group data
        // (inflaterOrData) and the child list, or get throws.
        List<ExceptionClassExpandListModel> data = (List<ExceptionClassExpandListModel>) adapter.inflaterOrData;
        List<ExceptionClassChildListModel> children = data.get(groupPosition).getChildren();
        ExceptionClassChildListModel child = children.get(childPosition);
        child.setSelected(!child.getSelected());

        data = (List<ExceptionClassExpandListModel>) adapter.inflaterOrData;
        // The group counts as fully selected only when no child is unselected; for example, three
        // children all selected give ALL_SELECTED, and the method returns early after refreshing.
        boolean allSelected = true;
        children = data.get(groupPosition).getChildren();
        for (ExceptionClassChildListModel model : children) {
            if (!model.getSelected()) {
                allSelected = false;
                break;
            }
        }
        if (allSelected) {
            data = (List<ExceptionClassExpandListModel>) adapter.inflaterOrData;
            data.get(groupPosition).setSelectedType(ExceptionSelectedEnum.ALL_SELECTED.getValue());
            adapter.refreshGroup(groupPosition);
            return;
        }

        boolean noneSelected = true;
        data = (List<ExceptionClassExpandListModel>) adapter.inflaterOrData;
        children = data.get(groupPosition).getChildren();
        for (ExceptionClassChildListModel model : children) {
            if (model.getSelected()) {
                noneSelected = false;
                break;
            }
        }
        // Reaching here means at least one child is unselected, so any selected child gives
        // PART_SELECTED (say two of three) and none gives UNSELECTED.
        if (noneSelected) {
            data = (List<ExceptionClassExpandListModel>) adapter.inflaterOrData;
            data.get(groupPosition).setSelectedType(ExceptionSelectedEnum.UNSELECTED.getValue());
        } else {
            data = (List<ExceptionClassExpandListModel>) adapter.inflaterOrData;
            data.get(groupPosition).setSelectedType(ExceptionSelectedEnum.PART_SELECTED.getValue());
        }
        adapter.refreshGroup(groupPosition);
    }
}

package app.feedback.listener;

import android.view.View;

import hik.business.os.convergence.feature.site.delivery.AddHCAccountAdapter;
import hik.business.os.convergence.feature.site.model.HCAccountType;
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel;

/**
 * Item click handler for log and stream file lists, or for an HC account row, selected by {@code variant}.
 */
public final class LogClickListener implements View.OnClickListener {

    public final int variant;
    public final Object data;
    public final Object extra;
    public final int groupPosition;
    public final int childPosition;

    public LogClickListener(int groupPosition, Object data, Object extra,
                            int childPosition, int variant) {
        this.variant = variant;
        this.data = data;
        this.extra = extra;
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    @Override
    public void onClick(View v) {
        switch (variant) {
            // Variants 0 and 1 (LoggerExpandableAdapter.onItemClick / PlayStreamExpandableAdapter.onItemClick): their bodies stand
            // inline in those adapters' own getChildView click lambdas; nothing builds them.
            default: {
                AddHCAccountAdapter.ViewHolder holder = (AddHCAccountAdapter.ViewHolder) data;
                HCAccountType elem = (HCAccountType) extra;
                InviteSiteViewmodel invite = holder.viewModel;
                // true when the clicked position is the last one
                int keepLeft = groupPosition == (childPosition - 1) ? 1 : 0;
                invite.addOrReduceHcAccount(elem, keepLeft != 0, groupPosition);
                holder.onAccountChanged.invoke(elem, true);
                break;
            }
        }
    }
}

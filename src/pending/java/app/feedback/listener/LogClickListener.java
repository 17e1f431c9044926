package app.feedback.listener;

import android.view.View;

import hik.business.os.convergence.feature.site.delivery.AddHCAccountAdapter;
import hik.business.os.convergence.feature.site.model.HCAccountType;
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel;
import hik.common.os.usersubmitlog.ui.adapter.LoggerExpandableAdapter;
import hik.common.os.usersubmitlog.ui.adapter.PlayStreamExpandableAdapter;
import hik.common.os.usersubmitlog.ui.model.LoggerEntity;
import hik.common.os.usersubmitlog.ui.model.StreamEntity;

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
            case 0: {
                LoggerEntity.LogFileData fileData = (LoggerEntity.LogFileData) data;
                LoggerExpandableAdapter adapter = (LoggerExpandableAdapter) extra;
                LoggerExpandableAdapter.onItemClick(fileData, adapter,
                        groupPosition, childPosition, v);
                break;
            }
            case 1: {
                StreamEntity.StreamFileData fileData = (StreamEntity.StreamFileData) data;
                PlayStreamExpandableAdapter adapter = (PlayStreamExpandableAdapter) extra;
                PlayStreamExpandableAdapter.onItemClick(fileData, adapter,
                        groupPosition, childPosition, v);
                break;
            }
            default: {
                AddHCAccountAdapter.ViewHolder holder = (AddHCAccountAdapter.ViewHolder) data;
                HCAccountType elem = (HCAccountType) extra;
                InviteSiteViewmodel invite = holder.viewModel;
                // true when the clicked position is the last one
                int keepLeft = groupPosition == (childPosition - 1) ? 1 : 0;
                invite.addOrReduceHcAccount(elem, keepLeft != 0, groupPosition);
                holder.callback.invoke(elem, true);
                break;
            }
        }
    }
}

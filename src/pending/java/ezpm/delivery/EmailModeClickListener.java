/*
 * Switches one delivery account row's email mode, with the mode code given at construction
 * choosing the direction: 0 turns email mode on, and any other value turns it off. Each click
 * writes the same flag to the view model and to the row's OemConnectBean. It then redraws the mode
 * view and refreshes the row state, so all three stay in step.
 */
package ezpm.delivery;

import android.view.View;

import hik.business.os.convergence.feature.site.delivery.DeliveryAccountListAdapter;
import hik.business.os.convergence.model.bean.OemConnectBean;

public final class EmailModeClickListener implements View.OnClickListener {
    public final int mode;
    public final DeliveryAccountListAdapter.MyViewHolder holder;
    public final OemConnectBean bean;

    public EmailModeClickListener(DeliveryAccountListAdapter.MyViewHolder holder, OemConnectBean bean, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0: {
                holder.viewModel.updateEmailMode(true);
                bean.setEmailMode(true);
                holder.updateModeView(true);
                holder.refreshState();
                break;
            }

            default: {
                holder.viewModel.updateEmailMode(false);
                bean.setEmailMode(false);
                holder.updateModeView(false);
                holder.refreshState();
                break;
            }
        }
    }
}

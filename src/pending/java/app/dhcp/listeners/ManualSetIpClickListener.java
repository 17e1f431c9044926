package app.dhcp.listeners;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.dhcpconfig.ManualSetIpActivity;

/**
 * Click listener for the manual IP screen, dispatching on the index fixed at construction. 0 runs
 * the next handler, 1 clears the address text, and any other value clears the gateway text, each
 * with the activity and the clicked view.
 */
public final class ManualSetIpClickListener implements View.OnClickListener {
    public final int index;
    public final ManualSetIpActivity activity;

    public ManualSetIpClickListener(ManualSetIpActivity ctx, int idx) {
        this.index = idx;
        this.activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                ManualSetIpActivity.onNextClicked(this.activity, v);
                return;
            case 1:
                ManualSetIpActivity.clearAddressText(this.activity, v);
                return;
            default:
                ManualSetIpActivity.clearGatewayText(this.activity, v);
                return;
        }
    }
}

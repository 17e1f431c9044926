/*
 * One click listener class serving the DHCP config screen's controls. The index given at
 * construction picks which static handler of the activity runs, and it is passed the activity and
 * the clicked view. Index 0 goes to back, 1 to manual IP, 2 to the switch, and any other value to
 * next.
 */
package app.dhcp.listeners;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.dhcpconfig.DhcpConfigOpenActivity;

public final class DhcpConfigClickListener implements View.OnClickListener {
    public final int index;
    public final DhcpConfigOpenActivity activity;

    public DhcpConfigClickListener(DhcpConfigOpenActivity ctx, int idx) {
        this.index = idx;
        this.activity = ctx;
    }

    @Override
    public final void onClick(View v) {
        switch (this.index) {
            case 0:
                DhcpConfigOpenActivity.onBackClick(this.activity, v);
                return;
            case 1:
                DhcpConfigOpenActivity.onManualSetIpClick(this.activity, v);
                return;
            case 2:
                DhcpConfigOpenActivity.onSwitchClick(this.activity, v);
                return;
            default:
                DhcpConfigOpenActivity.onNextClick(this.activity, v);
                return;
        }
    }
}

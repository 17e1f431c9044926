/*
 * Forwards clicks on the network configuration screen to the activity's TCP/IP, Wi-Fi or data-flow
 * handler, picked by a kind code fixed at construction.
 */
package app.network3;

import android.view.View;

import hik.common.os.axalarmmodule.setting.network.NetworkConfigActivity;

public final class NetworkConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final NetworkConfigActivity activity;

    public NetworkConfigClickListener(NetworkConfigActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 and 1 select TCP/IP and Wi-Fi; every other value, such as 2 or -1, goes to the
        // data-flow handler.
        switch (this.kind) {
            case 0:
                NetworkConfigActivity.onTcpIpClick(this.activity, view);
                return;
            case 1:
                NetworkConfigActivity.onWifiClick(this.activity, view);
                return;
            default:
                NetworkConfigActivity.onDataFlowClick(this.activity, view);
                return;
        }
    }
}

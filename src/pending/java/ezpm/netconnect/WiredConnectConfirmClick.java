/*
 * Click listener for the wired connection confirm screen: type 0 calls
 * WiredConnectConfirmActivity.onBackClick and any other type calls onLineConnectClick, each given
 * the activity and the clicked view.
 */
package ezpm.netconnect;

import android.view.View;

import hik.common.os.deviceaccess.netconnect.WiredConnectConfirmActivity;

public final class WiredConnectConfirmClick implements View.OnClickListener {
    public final int type;
    public final WiredConnectConfirmActivity activity;

    public WiredConnectConfirmClick(WiredConnectConfirmActivity wiredConnectConfirmActivity, int i) {
        this.type = i;
        this.activity = wiredConnectConfirmActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The type is fixed at construction, so one instance always leads to the same handler.
        switch (this.type) {
            case 0:
                WiredConnectConfirmActivity.onBackClick(this.activity, view);
                return;
            default:
                WiredConnectConfirmActivity.onLineConnectClick(this.activity, view);
                return;
        }
    }
}

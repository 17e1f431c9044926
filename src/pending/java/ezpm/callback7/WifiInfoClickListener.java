/*
 * Routes a view click to one of three ApInputWifiInfoActivity handlers by the mode fixed at
 * construction: 0 to onBackButtonClick, 1 to onChangeWifiClick and any other value to
 * onEnsureClick, each given the activity and the clicked view.
 */
package ezpm.callback7;

import android.view.View;

import hik.common.os.deviceaccess.base.ap.activity.ApInputWifiInfoActivity;

public final class WifiInfoClickListener implements View.OnClickListener {
    public final ApInputWifiInfoActivity activity;
    public final int mode;

    public WifiInfoClickListener(ApInputWifiInfoActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ApInputWifiInfoActivity.onBackButtonClick(this.activity, view);
                return;
            case 1:
                ApInputWifiInfoActivity.onChangeWifiClick(this.activity, view);
                return;
            default:
                ApInputWifiInfoActivity.onEnsureClick(this.activity, view);
                return;
        }
    }
}

/*
 * Click listener that forwards each click, with its activity and view, to one of two static
 * handlers on WifiDeviceApGuideActivity.
 */
package ezpm.wifiguide.listeners;

import android.view.View;

import hik.common.os.deviceaccess.wificonfig.ap.activity.WifiDeviceApGuideActivity;

/**
 * Click listener that forwards clicks to WifiDeviceApGuideActivity by action.
 */
public final class WifiDeviceApGuideClickListener implements View.OnClickListener {
    
    public final int action;
    public final WifiDeviceApGuideActivity activity;
    
    public WifiDeviceApGuideClickListener(WifiDeviceApGuideActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                WifiDeviceApGuideActivity.onBackClick(activity, view);
                break;
                
            // Any action other than 0 goes to onNextClick, so 1, 7 and -1 all behave the same.
            default:
                WifiDeviceApGuideActivity.onNextClick(activity, view);
                break;
        }
    }
}

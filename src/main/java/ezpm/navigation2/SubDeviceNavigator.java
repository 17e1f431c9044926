/*
 * Contract for one navigation call taking an activity and a device serial string.
 */
package ezpm.navigation2;

import android.app.Activity;

public interface SubDeviceNavigator {

    public void goSubDeviceUpgrade(Activity activity, String deviceSerial);
}

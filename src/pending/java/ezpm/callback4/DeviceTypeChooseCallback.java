/*
 * Adapts a three-argument Kotlin function to DeviceTypeChooseHelper.gotoApConfigForTeamToken. The
 * activity, device type, select mode and title are captured at construction. The three strings
 * supplied at call time are passed after them, and the helper's result is returned as is.
 */
package ezpm.callback4;

import android.app.Activity;

import hik.common.os.deviceaccess.choose.DeviceTypeChooseHelper;

import kotlin.jvm.functions.Function3;

public final class DeviceTypeChooseCallback implements Function3 {
    public final Activity activity;
    public final int deviceType;
    public final int selectMode;
    public final String title;

    /**
     * The constructor takes title before selectMode, but the helper receives selectMode before
     * title.
     */
    public DeviceTypeChooseCallback(Activity activity, int deviceType, String title, int selectMode) {
        this.activity = activity;
        this.deviceType = deviceType;
        this.selectMode = selectMode;
        this.title = title;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        // Each argument is cast to String: null passes through, and any other type throws
        // ClassCastException.
        String str = (String) p1;
        String selectedDeviceInfo = (String) p2;
        String selectAxEcoInfo = (String) p3;
        return DeviceTypeChooseHelper.gotoApConfigForTeamToken(this.activity, this.deviceType, this.selectMode, this.title, str, selectedDeviceInfo, selectAxEcoInfo);
    }
}

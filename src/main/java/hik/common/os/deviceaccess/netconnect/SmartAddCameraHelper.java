/*
 * Wraps the SADP device-discovery SDK behind a lazily created singleton. startSadp stops any
 * running session, then starts a new one with an internal JNA callback. For each device reported,
 * the callback converts the native record to a SadpDeviceInfo and passes it to the listener
 * currently set. inquiry clears up and sends a new probe, stopSadp ends the session, and
 * getLastErrorCode reads the SDK's last error. All SDK calls go through the shared JavaInterface
 * instance.
 */
package hik.common.os.deviceaccess.netconnect;

import com.sun.jna.Pointer;

import common.os.sadp.HCSadpSDKByJNA;
import hik.common.os.deviceaccess.base.common.sadp.JavaInterface;
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo;
import hik.common.os.deviceaccess.base.common.utils.SadpUtils;

public class SmartAddCameraHelper {
    private static SmartAddCameraHelper instance;
    private OnDeviceFoundListener onDeviceFoundListener;

    private SmartAddCameraHelper() {}

    /**
     * Creates the instance under a class-level lock, so concurrent first calls get the same
     * object. The lock is taken on every call, not only the first.
     */
    public static SmartAddCameraHelper getInstance() {
        synchronized (SmartAddCameraHelper.class) {
            if (instance == null) {
                instance = new SmartAddCameraHelper();
            }
        }

        return instance;
    }

    public int activate(String deviceSerial, String newPassword) {
        return 0;
    }

    public int getLastErrorCode() {
        return JavaInterface.getInstance().SADP_GetLastError();
    }

    public OnDeviceFoundListener getOnDeviceFoundListener() {
        return onDeviceFoundListener;
    }

    /**
     * SADP_Clearup runs before SADP_SendInquiry, so the clear-up always happens first and the new
     * probe goes out after it.
     */
    public void inquiry() {
        JavaInterface.getInstance().SADP_Clearup();
        JavaInterface.getInstance().SADP_SendInquiry();
    }

    public void setOnDeviceFoundListener(OnDeviceFoundListener onDeviceFoundListener) {
        this.onDeviceFoundListener = onDeviceFoundListener;
    }

    /**
     * Stopping first means a repeated call restarts discovery rather than starting from an unknown
     * state. Service status is marked true only when SADP_Start_V50 succeeds; on failure, the
     * SDK's last error code is logged.
     */
    public boolean startSadp() {
        JavaInterface.getInstance().SADP_Stop();
        HCSadpSDKByJNA.SADP_START_PARAM fSadpStartParam = new HCSadpSDKByJNA.SADP_START_PARAM();
        fSadpStartParam.fnDevCB = this.deviceFindCallBack;
        fSadpStartParam.pUserData = Pointer.NULL;
        boolean ret = JavaInterface.getInstance().SADP_Start_V50(fSadpStartParam);
        if (ret) {
            SadpUtils.setServiceStatus(true);
            SadpUtils.printLog("SADP_Start_V50()", 0, true);
        } else {
            SadpUtils.printLog("SADP_Start_V50()", JavaInterface.getInstance().SADP_GetLastError(), false);
        }

        return ret;
    }

    public void stopSadp() {
        JavaInterface.getInstance().SADP_Stop();
    }

    /**
     * Kept in a field so the JNA callback object stays strongly referenced while native code may
     * call it. JNA callbacks that get garbage-collected can no longer be invoked.
     */
    private HCSadpSDKByJNA.DeviceFindCallBack_V40 deviceFindCallBack = new HCSadpSDKByJNA.DeviceFindCallBack_V40() {
        @Override
        public void invoke(HCSadpSDKByJNA.SADP_DEVICE_INFO_V40 deviceInfo) {
            // Reads the listener once into a local, so a concurrent setOnDeviceFoundListener(null)
            // between the null check and the call cannot cause a NullPointerException.
            OnDeviceFoundListener listener = onDeviceFoundListener;
            if (deviceInfo != null && listener != null) {
                listener.onDeviceFound(SadpDeviceInfo.parseFrom(deviceInfo));
            }
        }
    };
}

/*
 * Turns on a device's Oblatix access setting for a verification code, starting from the login
 * handle produced by an earlier step. With a valid handle it reads the access config struct
 * through the JNA SDK binding, sets it enabled, copies the code into both code fields and writes
 * it back, logging out on failure and on success. With a negative handle it asks SADP to verify
 * the code with the password, then runs the follow-up step and checks an error slot filled by the
 * subscriber. Both paths that succeed end by marking the serial through SadpServer and emitting
 * true.
 */
package ezpm.device3;

import android.text.TextUtils;

import java.util.Arrays;

import com.hikvision.netsdk.HCNetSDK;
import com.sun.jna.ptr.IntByReference;

import app.analytics.EventDatabase;
import app.device.dispatch.DispatchHandler;
import app.ui.manualadd.MultiCallback;
import io.reactivex.Observable;
import ezpm.sadp4.SadpMarker;
import io.reactivex.functions.Function;

import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import hik.pm.business.hppfoundation.error.ErrorType;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

public final class OblatixAccessActivator implements Function {
    public final String verificationCode;
    public final String password;
    public final SADPDeviceModel device;

    public OblatixAccessActivator(SADPDeviceModel device, String verificationCode, String password) {
        this.verificationCode = verificationCode;
        this.password = password;
        this.device = device;
    }

    @Override
    public final Object apply(Object obj) {
        Integer userId = (Integer) obj;
        int intValue = userId.intValue();
        SADPDeviceModel sADPDeviceModel = this.device;
        String code = this.verificationCode;
        // A negative handle means the login failed. The SADP path below needs no handle, so it
        // does no logout.
        if (intValue >= 0) {
            HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG net_dvr_oblatix_access_cfg = new HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG();
            IntByReference intByReference = new IntByReference(0);
            // Current settings are read first, so only the enable flag and the codes change when
            // the struct is written back.
            if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(userId.intValue(), 3398, 1, net_dvr_oblatix_access_cfg.getPointer(), net_dvr_oblatix_access_cfg.size(), intByReference)) {
                int lastError = HCNetSDK.getInstance().NET_DVR_GetLastError();
                HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
                return Observable.error(new APIException(lastError, ErrorType.NETSDK));
            }
            // read() copies native memory into the Java fields. The edits below start from the
            // device's values, not from empty fields.
            net_dvr_oblatix_access_cfg.read();
            net_dvr_oblatix_access_cfg.byEnable = (byte) 1;
            // An empty or null code leaves both code fields as they were read from the device.
            if (!TextUtils.isEmpty(code)) {
                // getBytes() uses the platform default charset, which on Android is UTF-8.
                copyCode(net_dvr_oblatix_access_cfg.byVerificationCode, code.getBytes());
                copyCode(net_dvr_oblatix_access_cfg.byOperateCode, code.getBytes());
            }
            // write() copies the edited fields into native memory before the pointer goes to the
            // set call.
            net_dvr_oblatix_access_cfg.write();
            if (!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(userId.intValue(), 3399, 1, net_dvr_oblatix_access_cfg.getPointer(), net_dvr_oblatix_access_cfg.size())) {
                int lastError = HCNetSDK.getInstance().NET_DVR_GetLastError();
                HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
                return Observable.error(new APIException(lastError, ErrorType.NETSDK));
            }
            HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId.intValue());
        } else {
            // login failed: fall back to enabling access through SADP, collecting any error
            Throwable[] thArr = new Throwable[1];
            SadpMarker sadp = SadpServer.getInstance();
            String serialNo = sADPDeviceModel.getSerialNo();
            ((SadpServer) sadp).verifyCode(this.password, serialNo, code).flatMap((io.reactivex.functions.Function) new MultiCallback(this, 4)).subscribe(new EventDatabase(6), new DispatchHandler(thArr, 9));
            // The slot is read right after subscribe returns. Only an error already stored there
            // becomes an APIException, built from ErrorMapper's code and message.
            Throwable th = thArr[0];
            if (th != null) {
                ErrorInfo errorInfo = ErrorMapper.toErrorInfo(th);
                return Observable.error(new APIException(errorInfo.getErrorCodeString(), errorInfo.getErrorMessage()));
            }
        }
        // Reached after a successful set call or an error-free SADP path. The device's serial is
        // marked in SadpServer either way.
        SadpMarker sadp2 = SadpServer.getInstance();
        String serialNo2 = sADPDeviceModel.getSerialNo();
        ((SadpServer) sadp2).markHikConnectOpen(serialNo2);
        return Observable.just(Boolean.TRUE);
    }

    /**
     * Zeroes the whole destination, then copies at most dst.length bytes, so a longer code is cut
     * off and a shorter one is NUL-padded. Example: a 3-byte code in a 16-byte field leaves bytes
     * 3 to 15 at zero, while a 16-byte code fills the field with no terminating zero.
     */
    private static void copyCode(byte[] dst, byte[] src) {
        Arrays.fill(dst, (byte) 0);
        System.arraycopy(src, 0, dst, 0, Math.min(src.length, dst.length));
    }
}

package ezpm.device3;

import com.hikvision.netsdk.HCNetSDK;
import com.sun.jna.ptr.IntByReference;

import ezpm.devicesetup.DeviceTaskHandler;
import ezpm.dispatch12.CallbackDispatcher;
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

/**
 * Takes a login user ID. A non-negative ID writes the code into the device config over that SDK
 * session, and a negative one sends it by IP and serial number through SADP instead. Both paths
 * emit true on success.
 */
public final class VerificationCodeFunction implements Function {

    public final String verificationCode;
    public final String ip;
    public final SADPDeviceModel device;

    public VerificationCodeFunction(DeviceApiClient apiClient, String verificationCode, String ip, SADPDeviceModel device) {
        this.verificationCode = verificationCode;
        this.ip = ip;
        this.device = device;
    }

    @Override
    public Object apply(Object lUserID) throws Exception {
        Integer userID = (Integer) lUserID;
        String code = verificationCode;
        if (userID >= 0) {

            HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG cfg = new HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG();
            IntByReference intByReference = new IntByReference(0);
            if (!HCNetSDKJNAInstance.getInstance().NET_DVR_GetDVRConfig(
                    userID,
                    3398,
                    1,
                    cfg.getPointer(),
                    cfg.size(),
                    intByReference)) {
                // The session is logged out on every exit so it is never left open.
                int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userID);
                return Observable.error(new APIException(errorCode, ErrorType.NETSDK));
            }

            // This loads the fetched native bytes into the fields, so only the code fields change
            // and the rest are written back as read.
            cfg.read();
            byte[] byVerificationCode = new byte[32];
            // The code is GB2312-encoded and cut to the field length, with the tail left zero. A
            // 40-byte code fills the 32-byte field here but fits whole in the 64-byte field below.
            System.arraycopy(code.getBytes("GB2312"), 0, byVerificationCode, 0, Math.min(cfg.byVerificationCode.length, code.getBytes("GB2312").length));
            System.arraycopy(byVerificationCode, 0, cfg.byVerificationCode, 0, 32);

            byte[] byOperateCode = new byte[64];
            System.arraycopy(code.getBytes("GB2312"), 0, byOperateCode, 0, Math.min(cfg.byOperateCode.length, code.getBytes("GB2312").length));
            System.arraycopy(byOperateCode, 0, cfg.byOperateCode, 0, 64);
            // This pushes the edited fields to native memory before the set call reads the
            // pointer.
            cfg.write();

            if (!HCNetSDKJNAInstance.getInstance().NET_DVR_SetDVRConfig(
                    userID,
                    3399,
                    1,
                    cfg.getPointer(),
                    cfg.size())) {
                int errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError();
                HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userID);
                return Observable.error(new APIException(errorCode, ErrorType.NETSDK));
            }
            HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userID);

        } else {
            Throwable[] throwables = new Throwable[1];
            SadpMarker sadpApi = SadpServer.getInstance();
            ((SadpServer) sadpApi).verifyCode(ip, device.getSerialNo(), code)
                    .subscribe(new DeviceTaskHandler(6), new CallbackDispatcher(throwables, 5));
            // The error handler was given throwables. A non-null first slot is mapped to an
            // APIException with its code and message.
            if (throwables[0] != null) {
                ErrorInfo errorInfo = ErrorMapper.toErrorInfo(throwables[0]);
                return Observable.error(new APIException(errorInfo.getErrorCodeString(), errorInfo.getErrorMessage()));
            }
        }

        return Observable.just(true);
    }
}

package ezpm.device3;

import com.hikvision.netsdk.HCNetSDK;

import ezpm.devicetask.DeviceOperationHandler;
import app.listener.DstPickerListener;
import app.log.Logger2;
import device.mapper.ConfigResultFunction;
import io.reactivex.Observable;

import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient;
import hik.business.os.convergence.model.bean.isapi.request.HikConnectOpenParam;
import hik.common.os.devicecompatibilitylist.model.DeviceMainType;
import hik.common.os.hcnetsdk.HCNetSDKByJNA;
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.nio.charset.StandardCharsets;

import kotlin.text.Charsets;

/**
 * Logs in to devices through the JNA SDK and chains setup steps into reactive pipelines.
 */
public final class DeviceApiClient implements DeviceApi {

    /**
     * This is volatile so the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    public static volatile DeviceApiClient instance;


    public final Observable<HikConnectOpenParam> getServerConfig(int userId, String deviceIp, String username, String password) {
        return ISAPIRetrofitClient.getInstance().getDeviceISAPI(deviceIp, userId, username, password, false).getHikServerConfig();
    }


    /**
     * Emits true without contacting the device when Hik Connect is already open, and otherwise
     * runs the config step and then the activator.
     */
    public final Observable resolveHikConnect(SADPDeviceModel deviceModel, String password, String username) {
        if (deviceModel.isHikConnectOpen()) {
            return Observable.just(true);
        } else {
            return Observable.just(deviceModel)
                    .flatMap((io.reactivex.functions.Function) new ConfigResultFunction(this, password))
                    .flatMap(new OblatixAccessActivator(deviceModel, username, password));
        }
    }

    public final Observable startOperation(String deviceId, String regionCode, String deviceIp, int userId, String username, String password, boolean isSDKOverTLSOpen) {
        Observable just = Observable.just(isSDKOverTLSOpen);
        DstPickerListener pickerListener = new DstPickerListener(password, userId, deviceId, deviceIp, username, 2);
        DeviceOperationHandler operationHandler = new DeviceOperationHandler(regionCode, 6);
        Observable flatMap = just.flatMap(pickerListener);
        return flatMap.flatMap(operationHandler);
    }


    public static DeviceApi getInstance() {
        if (instance == null) {
            synchronized (DeviceApiClient.class) {
                if (instance == null) {
                    instance = new DeviceApiClient();
                }
            }
        }
        return instance;
    }


    /**
     * Address, user name and password are UTF-8 bytes cut to their fixed field sizes. The user
     * name is always "admin".
     */
    public static Observable login(SADPDeviceModel deviceInfo, String password) {
        HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO login_info = new HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO();
        String ipv4 = deviceInfo.getIPV4Address();
        System.arraycopy(ipv4.getBytes(Charsets.UTF_8), 0, login_info.sDeviceAddress, 0, Math.min(login_info.sDeviceAddress.length, ipv4.getBytes(Charsets.UTF_8).length));

        // The cast keeps the low 16 bits, so port 40000 becomes -25536 with the same bit pattern.
        login_info.wPort = (short) deviceInfo.getPort();
        if (deviceInfo.getSdkOverTLSStatus() == Boolean.TRUE) {
            login_info.byHttps = 2;
            // A TLS port of zero or less falls back to 8443.
            login_info.wPort = (short) (deviceInfo.getDwSDKOverTLSPort() > 0 ? deviceInfo.getDwSDKOverTLSPort() : 8443);
        }
        byte[] sUserName = "admin".getBytes(Charsets.UTF_8);
        System.arraycopy(sUserName, 0, login_info.sUserName, 0, Math.min(login_info.sUserName.length, sUserName.length));

        byte[] sPassword = password.getBytes(Charsets.UTF_8);
        System.arraycopy(sPassword, 0, login_info.sPassword, 0, Math.min(login_info.sPassword.length, sPassword.length));
        // This copies the Java fields into the native struct, because the login reads native
        // memory.
        login_info.write();
        //设备信息, 输出参数
        HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40 deviceinfo_v40 = new HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40();
        // A non-negative result is the session handle, and a negative one means failure with the
        // cause in the last error.
        int lUserID = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(login_info, deviceinfo_v40);
        if (lUserID >= 0) {
            return Observable.just(lUserID);
        }
        return Observable.error(new APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK));
    }


    /**
     * Logs in with the given credentials, and for access control devices it may retry once on
     * httpPort.
     */
    public static Observable loginWithFallback(String ip, int port, String username, String password,
                                       int deviceMainType, int httpPort, boolean isSdkOverTlsOpen) {
        HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO login_info = new HCNetSDKByJNA.NET_DVR_USER_LOGIN_INFO();
        System.arraycopy(ip.getBytes(Charsets.UTF_8), 0, login_info.sDeviceAddress, 0,
                Math.min(login_info.sDeviceAddress.length, ip.getBytes(Charsets.UTF_8).length));

        login_info.wPort = (short) port;
        if (isSdkOverTlsOpen) {
            login_info.byHttps = 2;
        }

        byte[] sUserName = username.getBytes(Charsets.UTF_8);
        System.arraycopy(sUserName, 0, login_info.sUserName, 0,
                Math.min(login_info.sUserName.length, sUserName.length));

        byte[] sPassword = password.getBytes(Charsets.UTF_8);
        System.arraycopy(sPassword, 0, login_info.sPassword, 0,
                Math.min(login_info.sPassword.length, sPassword.length));
        login_info.write();
        HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40 deviceinfoV40 =
                new HCNetSDKByJNA.NET_DVR_DEVICEINFO_V40();
        int lUserID = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(login_info, deviceinfoV40);
        // Access control devices rejecting the first login are retried on the given port in login mode 1
        if (lUserID < 0
                && deviceMainType == DeviceMainType.AccessControl.getValue()
                && HCNetSDK.getInstance().NET_DVR_GetLastError() == 7) {
            login_info.wPort = (short) httpPort;
            login_info.byLoginMode = 1;
            // The struct is rewritten so the new port and login mode reach native memory before
            // the retry.
            login_info.write();
            lUserID = HCNetSDKJNAInstance.getInstance().NET_DVR_Login_V40(login_info, deviceinfoV40);
        }
        if (lUserID >= 0) {
            return Observable.just(lUserID);
        }
        // The error is read after any retry, so it describes the last attempt.
        APIException exception = new APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK);
        Logger2.debug("hc_service", "原生netsdk开启HC服务 登录失败1  " + HCNetSDK.getInstance().NET_DVR_GetLastError() + "  " + ip + "   " + port + "   " + username + "   sdkOverTLS=" + isSdkOverTlsOpen);
        Logger2.debug("hc_service", "原生netsdk开启HC服务 登录失败2  " + exception.getErrorCodeString() + "   " + exception.getMessage() + "   " + exception.getExMessage());
        return Observable.error(exception);
    }


    /**
     * Gives lowercase two-digit hex per byte, comma separated. For example, {10, -1} gives
     * "0a,ff", since & 0xff maps -1 to ff, and null gives "".
     */
    public static String toHexString(byte[] s) {
        if (s == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int b : s) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Describes a string by its length, its UTF-16 code units and its UTF-8 bytes in hex,
     * and whether it contains the Unicode replacement character.
     */
    public static String describeString(String value) {
        // Null is described the same way as an empty string.
        if (value == null) {
            value = "";
        }

        StringBuilder utf16 = new StringBuilder();
        byte[] utf8Bytes = value.getBytes(StandardCharsets.UTF_8);
        boolean hasReplacementChar = false;

        // This walks UTF-16 code units, so a surrogate pair gives two entries. For example, "é"
        // gives codeUnits=[00e9] and utf8=[c3,a9].
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            if (utf16.length() > 0) {
                utf16.append(',');
            }
            utf16.append(String.format("%04x", (int) ch));
            if (ch == '\uFFFD') {
                hasReplacementChar = true;
            }
        }

        return "nameLen=" + value.length()
                + " codeUnits=[" + utf16 + "]"
                + " utf8=[" + toHexString(utf8Bytes) + "]"
                + " hasReplacementChar=" + hasReplacementChar;
    }
}

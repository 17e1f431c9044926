/*
 * Wraps the SADP native interface to discover, activate and configure devices on the local
 * network. Public entry points take an ApDeviceInfo and pull out its uniform device ID. When that
 * ID is set, a local IPv6 address is bound first, and discovery-only devices are also logged in as
 * admin. Then the native activate, verification-code or platform-status call runs. After
 * activation, refreshDeviceInfoAfterActivate restarts discovery with its own callback and waits
 * for the device to report itself activated, then copies the fresh fields back. Lock and retry
 * data from the last configuration call live in one field, and error details come from the native
 * last-error value.
 */
package hik.common.os.deviceaccess.base.activate;

import android.content.Context;
import android.text.TextUtils;

import com.sun.jna.Pointer;

import hik.common.os.commonwidget.toast.ToastEx;
import hik.common.os.deviceaccess.base.R;
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo;
import common.os.sadp.HCSadpSDKByJNA.BYTE_ARRAY;
import common.os.sadp.HCSadpSDKByJNA.DeviceFindCallBack_V40;
import hik.common.os.deviceaccess.base.common.sadp.HCSadpSDKByJNA.LOCAL_IP_INFO;
import common.os.sadp.HCSadpSDKByJNA.SADP_DEVICE_INFO_V40;
import common.os.sadp.HCSadpSDKByJNA.SADP_DEV_LOCK_INFO;
import common.os.sadp.HCSadpSDKByJNA.SADP_HCPLATFORM_STATUS_INFO;
import common.os.sadp.HCSadpSDKByJNA.SADP_LOGIN_PARAM_V50;
import common.os.sadp.HCSadpSDKByJNA.SADP_LOGIN_RET_INFO;
import common.os.sadp.HCSadpSDKByJNA.SADP_START_PARAM;
import hik.common.os.deviceaccess.base.common.sadp.HCSadpSDKByJNA.SADP_VERIFICATION_CODE_INFO;
import hik.common.os.deviceaccess.base.common.sadp.JavaInterface;
import hik.common.os.deviceaccess.base.common.sadp.SadpDeviceInfo;
import hik.common.os.deviceaccess.base.common.utils.ApplicationUtils;
import hik.common.os.deviceaccess.base.union.LogUtil;
import hik.common.os.deviceaccess.base.unionlib.utils.DeviceAccessPwdUtils;
import hik.common.os.deviceaccess.base.unionlib.utils.ValidateUtil;

import java.io.File;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class ActivateManager {

    /**
     * Result codes returned by activate; callers read getLastErrorCode or getLastErrorName for the
     * reason after ACTIVATE_FAIL.
     */
    public static final int ACTIVATE_FAIL = 0;
    public static final int ACTIVATE_SUCC = 1;

    /**
     * Compared with SadpDeviceInfo.isActivated: zero means the device reports itself activated, so
     * the refresh callback accepts only devices with this value.
     */
    private static final int DEVICE_ACTIVATED = 0;
    private static final int DEVICE_NOT_ACTIVATED = 1;
    private static final int LOG_ALL = 3;
    private static final int LOG_CLOSE = 0;
    private static final int LOG_ERROR = 1;
    private static final int LOG_ERROR_DEBUG = 2;
    /**
     * Public int constants in this group are the names getLastErrorName finds by reflection, so a
     * new native error code gets a readable name just by adding a public int field here.
     */
    public static final int SADP_ALLOC_RESOURCE_ERROR = 2001;
    public static final int SADP_BIND_SOCKET_ERROR = 2013;
    public static final int SADP_CREATE_SOCKET_ERROR = 2012;
    public static final int SADP_DENY_OR_TIMEOUT_ERROR = 2009;
    public static final int SADP_NPF_INSTALL_FAILED = 2010;
    public static final int SADP_GET_ADAPTER_FAIL_ERROR = 2004;
    public static final int SADP_NETWORK_RECV_ERROR = 2016;
    public static final int SADP_NETWORK_SEND_ERROR = 2015;
    public static final int SADP_NOT_START_ERROR = 2002;
    public static final int SADP_NOT_ADAPTER_ERROR = 2003;
    public static final int SADP_LOCKED = 2018;
    public static final int SADP_JOIN_MULTI_CAST_ERROR = 2014;
    public static final int SADP_HAS_ACTIVATED = 2021;
    public static final int SADP_NOT_ACTIVATED = 2019;
    public static final int SADP_OPEN_ADAPTER_FAIL_ERROR = 2006;
    public static final int SADP_PASSWORD_ERROR = 2024;
    public static final int SADP_PARAMETER_ERROR = 2005;
    @ErrorNameAnnotation("密码强度太弱")
    public static final int SADP_RISK_PASSWORD = 2020;
    public static final int SADP_SEND_PACKET_FAIL_ERROR = 2007;
    public static final int SADP_SYSTEM_CALL_ERROR = 2008;
    public static final int SADP_TIMEOUT = 2011;
    public static final int SADP_XML_PARSE_ERROR = 2017;
    private static ActivateManager instance = null;
    public static byte SADP_ISACTIVATE = -1;
    public static byte SADP_HC_PLAFORM = -1;
    public static byte SADP_HC_ENABLEPLAFORM = -1;
    public static byte SADP_ISMODIFY_PASSWORD = -1;
    /**
     * Evaluated when the class is first loaded, so the application held by ApplicationUtils must
     * already be available at that point.
     */
    private static final String logFilePath =
            ApplicationUtils.INSTANCE.getApplication().getFilesDir()
                    + File.separator + "sadpLogs" + File.separator;
    // sadp开启标志
    private static final int SADP_START_SUCC = 1;
    private static final int SADP_START_FAIL = 0;

    /**
     * SADP是否停止的标记，1成功 0失败
     */
    private static final int SADP_STOP_SUCC = 1;
    private static final int SADP_STOP_FAIL = 0;
    private static final int SADP_NOERROR = 0;

    public byte hasSupportHCPlatform = 1;
    private DeviceFindCallBack_V40 deviceFindCallBack;
    private OnDeviceFoundListener onDeviceFoundListener;
    private DeviceFindCallBack_V40 refreshDeviceFindCallBack;
    /**
     * Filled by the native side during the last setDeviceConfig or setDeviceHikServer call. It
     * stays null until one of them runs, and the lock-time and retry getters return 0 in that
     * case.
     */
    private SADP_DEV_LOCK_INFO struCodeLockInfo = null;
    /**
     * Every native call goes through this shared interface, and its last-error value reflects the
     * most recent failing call, whichever method made it.
     */
    private JavaInterface m_sadp = JavaInterface.getInstance();

    private ActivateManager() {
    }

    /**
     * Copies the default-charset bytes of value into a fixed native field and silently truncates.
     * For example, a 20-byte password into a 16-byte field keeps the first 16 bytes with no room
     * left for a terminator. Null input or an empty target leaves the field unchanged.
     */
    private void copyStringToByteArray(String value, byte[] target) {
        if (value == null || target == null || target.length == 0) {
            return;
        }
        byte[] sourceBytes = value.getBytes();
        int count = Math.min(sourceBytes.length, target.length);
        System.arraycopy(sourceBytes, 0, target, 0, count);
    }

    /**
     * Sizes the buffer one byte longer than the encoded string, so "abc" yields 4 bytes. Null
     * becomes a 1-byte buffer. write() pushes the Java-side bytes into the structure's native
     * memory before its pointer is handed to the SDK.
     */
    private BYTE_ARRAY createByteArray(String value) {
        byte[] sourceBytes = value == null ? new byte[0] : value.getBytes();
        BYTE_ARRAY array = new BYTE_ARRAY(sourceBytes.length + 1);
        if (sourceBytes.length > 0) {
            System.arraycopy(sourceBytes, 0, array.byValue, 0,
                    Math.min(sourceBytes.length, array.byValue.length));
        }
        array.write();
        return array;
    }

    /**
     * Uses the length of SADP_DEVICE_INFO_V40.szUniformDevID so the SDK always receives a buffer
     * of the size it reports IDs in. Shorter IDs are zero-padded, longer ones truncated.
     */
    private BYTE_ARRAY createUniformDevIdByteArray(byte[] uniformDevId) {
        BYTE_ARRAY array = new BYTE_ARRAY(new SADP_DEVICE_INFO_V40().szUniformDevID.length);
        if (uniformDevId != null && uniformDevId.length > 0) {
            int copyLength = Math.min(uniformDevId.length, array.byValue.length);
            System.arraycopy(uniformDevId, 0, array.byValue, 0, copyLength);
        }
        array.write();
        return array;
    }

    /**
     * Scans every up, non-loopback interface and keeps the IPv6 address with the highest
     * getIpv6ScopeScore. Because best starts at -1, any IPv6 address qualifies, and on a tie the
     * first one seen wins. Returns null when no IPv6 address exists or the enumeration throws.
     */
    private AndroidIpv6ScopeInfo getBestAndroidIpv6ScopeInfo() {
        try {
            AndroidIpv6ScopeInfo result = null;
            int best = -1;
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface ni = interfaces.nextElement();
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                Enumeration<InetAddress> addresses = ni.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!(address instanceof Inet6Address) || address.isLoopbackAddress()) {
                        continue;
                    }
                    Inet6Address ipv6Address = (Inet6Address) address;
                    String hostAddress = ipv6Address.getHostAddress();
                    int percent = hostAddress.indexOf('%');
                    // Strips the "%scope" suffix such as "%wlan0", because the scope is passed
                    // separately as a numeric ID.
                    if (percent >= 0) {
                        hostAddress = hostAddress.substring(0, percent);
                    }
                    int score = getIpv6ScopeScore(ni.getName(), hostAddress);
                    if (score > best) {
                        best = score;
                        result = new AndroidIpv6ScopeInfo(hostAddress, ipv6Address.getScopeId());
                    }
                }
            }
            return result;
        } catch (Exception e) {
            LogUtil.INSTANCE.e("asdp", "get android ipv6 failed:" + e);
            return null;
        }
    }

    /**
     * Creation is guarded by the class lock, so concurrent first calls still produce a single
     * instance.
     */
    public static ActivateManager getInstance() {
        synchronized (ActivateManager.class) {
            if (instance == null) {
                instance = new ActivateManager();
            }
        }
        return instance;
    }

    /**
     * Prefers Wi-Fi, then peer-to-peer, and adds a bonus for link-local fe80 addresses. For
     * example, wlan0 with fe80::1 scores 1100, wlan1 with a global address 800, p2p0 with fe80::2
     * 400, and any other interface with fe80:: 100.
     */
    private int getIpv6ScopeScore(String interfaceName, String hostAddress) {
        int score = 0;
        if ("wlan0".equals(interfaceName)) {
            score += 1000;
        } else if (interfaceName != null && interfaceName.startsWith("wlan")) {
            score += 800;
        } else if (interfaceName != null && interfaceName.startsWith("p2p")) {
            score += 300;
        }

        if (hostAddress != null && hostAddress.toLowerCase().startsWith("fe80:")) {
            score += 100;
        }
        return score;
    }

    /**
     * An array that is null, empty or all zero bytes counts as having no uniform ID, which makes
     * the prepare steps skip IPv6 binding and login entirely.
     */
    private boolean hasUniformDevId(byte[] uniformDevId) {
        if (uniformDevId == null || uniformDevId.length == 0) {
            return false;
        }
        for (byte b : uniformDevId) {
            if (b != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches in either direction: the reported full serial contains the expected short serial, or
     * the expected full serial contains the reported one. The caller has already ensured
     * expectedDevice.deviceSerialNo is non-empty.
     */
    private boolean isTargetSadpDevice(ApDeviceInfo expectedDevice, SadpDeviceInfo device) {
        if (device == null || TextUtils.isEmpty(device.fullSerialNo)) {
            return false;
        }
        return device.fullSerialNo.contains(expectedDevice.deviceSerialNo)
                || (!TextUtils.isEmpty(expectedDevice.fullSerialNo)
                && expectedDevice.fullSerialNo.contains(device.fullSerialNo));
    }

    /**
     * Activation only needs the local IPv6 binding. Without a uniform ID there is nothing to
     * prepare and the call proceeds.
     */
    private boolean prepareDeviceActivateAuth(byte[] uniformDevId) {
        if (!hasUniformDevId(uniformDevId)) {
            return true;
        }
        return setLocalIP(uniformDevId);
    }

    /**
     * Configuration additionally needs an admin login when the device is discovery-only, using the
     * same password that will be sent in the configuration request. Any failing step makes the
     * caller return false before the native set call.
     */
    private boolean prepareDeviceConfigAuth(byte[] uniformDevId, int byDiscoveryOnly,
                                            String devicePassword) {
        if (!hasUniformDevId(uniformDevId)) {
            return true;
        }
        if (!setLocalIP(uniformDevId)) {
            return false;
        }
        if (byDiscoveryOnly == 1) {
            return sadpLogin(uniformDevId, "admin", devicePassword);
        }
        return true;
    }

    /**
     * The login result structure is filled by the SDK but not read; only the boolean outcome is
     * used.
     */
    private boolean sadpLogin(byte[] uniformDevId, String userName, String password) {
        BYTE_ARRAY uniformDevIdArray = createUniformDevIdByteArray(uniformDevId);
        SADP_LOGIN_PARAM_V50 loginParam = new SADP_LOGIN_PARAM_V50();
        copyStringToByteArray(userName, loginParam.szUserName);
        copyStringToByteArray(password, loginParam.szPassword);
        SADP_LOGIN_RET_INFO loginRet = new SADP_LOGIN_RET_INFO();
        return m_sadp.SADP_LoginDevice_V50(uniformDevIdArray.getPointer(), loginParam, loginRet);
    }

    /**
     * Returns false when no IPv6 address was found, so any device with a uniform ID cannot be
     * prepared without an IPv6-capable interface. byIPType 1 is set together with an IPv6 address,
     * and the scope ID is narrowed to a byte.
     */
    private boolean setLocalIP(byte[] uniformDevId) {
        AndroidIpv6ScopeInfo ipv6ScopeInfo = getBestAndroidIpv6ScopeInfo();
        if (ipv6ScopeInfo == null) {
            return false;
        }
        BYTE_ARRAY uniformDevIdArray = createUniformDevIdByteArray(uniformDevId);
        LOCAL_IP_INFO localIpInfo = new LOCAL_IP_INFO();
        localIpInfo.byIPType = 1;
        localIpInfo.byScopeID = (byte) AndroidIpv6ScopeInfo.getScopeId(ipv6ScopeInfo);
        copyStringToByteArray(AndroidIpv6ScopeInfo.getIpv6Address(ipv6ScopeInfo), localIpInfo.szIP);
        return m_sadp.SADP_SetLocalIP(uniformDevIdArray.getPointer(), localIpInfo);
    }

    /**
     * Overwrites state flags, ports and MAC address unconditionally. Serial numbers, IP, version
     * and type change only when the fresh value is non-empty, and the uniform ID only when
     * present, so gaps in a discovery reply never erase known data. Updates the caller's object in
     * place.
     */
    private void updateApDeviceInfo(ApDeviceInfo target, ApDeviceInfo source) {
        target.isActivated = source.isActivated;
        target.isOpenHCPlatform = source.isOpenHCPlatform;
        target.isModifyPassword = source.isModifyPassword;
        target.enableHCPlatform = source.enableHCPlatform;
        target.byDiscoveryOnly = source.byDiscoveryOnly;
        if (!TextUtils.isEmpty(source.deviceSerialNo)) {
            target.deviceSerialNo = source.deviceSerialNo;
        }
        if (!TextUtils.isEmpty(source.fullSerialNo)) {
            target.fullSerialNo = source.fullSerialNo;
        }
        if (!TextUtils.isEmpty(source.ipV4Address)) {
            target.ipV4Address = source.ipV4Address;
        }
        if (!TextUtils.isEmpty(source.mSoftwareVersion)) {
            target.mSoftwareVersion = source.mSoftwareVersion;
        }
        if (!TextUtils.isEmpty(source.mDeviceType)) {
            target.mDeviceType = source.mDeviceType;
        }
        target.httpPort = source.httpPort;
        target.port = source.port;
        if (source.hasUniformDevID()) {
            target.setSzUniformDevID(source.getSzUniformDevID());
        }
        target.macAddress = source.macAddress;
    }

    /**
     * 激活具体方法
     */
    private int activate(String devicePwd, byte[] uniformDevId) {
        if (!prepareDeviceActivateAuth(uniformDevId)) {
            return ACTIVATE_FAIL;
        }

        BYTE_ARRAY uniformDevIdArray = createUniformDevIdByteArray(uniformDevId);
        BYTE_ARRAY deviceSendInfo = createByteArray(devicePwd);
        boolean result =
                m_sadp.SADP_ActivateDevice(uniformDevIdArray.getPointer(), deviceSendInfo.getPointer());
        if (result) {
            return ACTIVATE_SUCC;
        } else {
            return ACTIVATE_FAIL;
        }
    }

    public int activate(ApDeviceInfo info, String gatewayPwdString) {
        if (info == null) {
            return ACTIVATE_FAIL;
        }
        byte[] uniformDevId = info.getSzUniformDevID();
        return activate(gatewayPwdString, uniformDevId);
    }

    public int getLastErrorCode() {
        return m_sadp.SADP_GetLastError();
    }

    /**
     * Looks up the native last error among this class's public int constants and returns the
     * field's name, or its ErrorNameAnnotation text when present. For example, 2024 gives
     * "SADP_PASSWORD_ERROR", and 2020 gives the annotation text. A code with no matching field
     * comes back as its number, such as "9999".
     */
    public String getLastErrorName() {
        int error = m_sadp.SADP_GetLastError();
        Field[] fields = ActivateManager.class.getFields();
        for (Field field : fields) {
            try {
                if (field.getType() == int.class && (int) field.get(this) == error) {
                    String fieldName = field.getName();
                    if (field.isAnnotationPresent(ErrorNameAnnotation.class)) {
                        ErrorNameAnnotation annotation =
                                field.getAnnotation(ErrorNameAnnotation.class);
                        fieldName = annotation.value();
                    }
                    return fieldName;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return String.valueOf(error);
    }

    public int getLockDeviceTime() {
        return struCodeLockInfo != null ? struCodeLockInfo.bySurplusLockTime : 0;
    }

    public OnDeviceFoundListener getOnDeviceFoundListener() {
        return onDeviceFoundListener;
    }

    public int getRetryTimes() {
        return struCodeLockInfo != null ? struCodeLockInfo.byRetryTime : 0;
    }

    /**
     * Clears the SDK's cached device list before sending a new inquiry, so replies arrive through
     * whatever callback was registered at start.
     */
    public void inquiry() {
        m_sadp.SADP_Clearup();
        m_sadp.SADP_SendInquiry();
    }

    /**
     * Returns true when the password is rejected and shows a toast for the first rule it breaks
     * only. Checks run in order: empty, under 8 characters, over 16, fewer than two character
     * types, contains "admin", repeated characters, consecutive sequences, then the weak-password
     * list.
     */
    public boolean isInvalidPassword(Context context, String password) {
        if (TextUtils.isEmpty(password)) {
            ToastEx.showTips(context, context.getString(R.string.password_is_null));
            return true;
        }
        if (password.length() < 8) {
            ToastEx.showTips(context, context.getString(R.string.hcc_password_rule1_name));
            return true;
        }
        if (password.length() > 16) {
            ToastEx.showTips(context, context.getString(R.string.password_too_long));
            return true;
        }
        if (DeviceAccessPwdUtils.checkPasswordTypeNum(password) < 2) {
            ToastEx.showTips(context, context.getString(R.string.hcc_password_rule1_name));
            return true;
        }
        if (ValidateUtil.isHasAdminOrUserName(password, "admin")) {
            ToastEx.showTips(context, context.getString(R.string.hcc_password_rule2_name));
            return true;
        }

        if (ValidateUtil.checkSequentialSameChars(password)) {
            ToastEx.showTips(context, context.getString(R.string.hcc_password_rule4_name));
            return true;
        }
        if (ValidateUtil.isPasswordContinuous(password)) {
            ToastEx.showTips(context, context.getString(R.string.hcc_password_rule3_name));
            return true;
        }
        if (ValidateUtil.checkWeakpass(password)) {
            ToastEx.showTips(context, context.getString(R.string.hcc_risky_password_msg));
            return true;
        }
        return false;
    }

    public void openLog() {
    }

    /**
     * Restarts the SDK with a callback that fires on the SDK's thread, hence the AtomicReference
     * and latch. It then sends up to three inquiries, waiting one second after each, so it gives
     * up after about three seconds. The SDK is left running with this callback afterwards.
     */
    public boolean refreshDeviceInfoAfterActivate(ApDeviceInfo expectedDevice) {
        if (expectedDevice == null || TextUtils.isEmpty(expectedDevice.deviceSerialNo)) {
            return false;
        }

        AtomicReference<ApDeviceInfo> refreshedDeviceInfo = new AtomicReference<>();
        CountDownLatch latch = new CountDownLatch(1);
        // Stored in a field so the JNA callback object stays reachable while native code may still
        // invoke it.
        refreshDeviceFindCallBack = pDeviceInfo -> {
            if (pDeviceInfo == null) {
                return;
            }
            SadpDeviceInfo sadpDeviceInfo = SadpDeviceInfo.parseFrom(pDeviceInfo);
            if (isTargetSadpDevice(expectedDevice, sadpDeviceInfo)
                    && sadpDeviceInfo.isActivated == DEVICE_ACTIVATED) {
                refreshedDeviceInfo.set(ApDeviceInfo.convertBySadp(sadpDeviceInfo));
                latch.countDown();
            }
        };

        SADP_START_PARAM startParam = new SADP_START_PARAM();
        startParam.fnDevCB = refreshDeviceFindCallBack;
        startParam.pUserData = Pointer.NULL;
        // Stops any running session first, so the new start registers this callback instead of an
        // earlier one.
        m_sadp.SADP_Stop();
        if (!m_sadp.SADP_Start_V50(startParam)) {
            LogUtil.INSTANCE.e("ActivateManager",
                    "refresh sadpInfo after activate start sadp failed,error:"
                            + m_sadp.SADP_GetLastError());
            return false;
        }

        try {
            for (int i = 0; i < 3 && latch.getCount() > 0; i++) {
                m_sadp.SADP_Clearup();
                m_sadp.SADP_SendInquiry();
                latch.await(1, TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            m_sadp.SADP_Clearup();
        }

        ApDeviceInfo refreshedInfo = refreshedDeviceInfo.get();
        if (refreshedInfo == null) {
            LogUtil.INSTANCE.e("ActivateManager",
                    "refresh sadpInfo after activate timeout,serial:" + expectedDevice.deviceSerialNo);
            return false;
        }

        updateApDeviceInfo(expectedDevice, refreshedInfo);
        LogUtil.INSTANCE.e("ActivateManager",
                "refresh sadpInfo after activate success,serial:" + expectedDevice.deviceSerialNo
                        + " ,isActivated" + expectedDevice.isActivated);
        return true;
    }

    /**
     * A null device returns false without touching struCodeLockInfo, so the lock and retry getters
     * keep the values from the previous call.
     */
    public boolean setDeviceConfig(ApDeviceInfo sadpDeviceInfo, String gatewayPwdString,
                                   String verificationCode) {
        if (sadpDeviceInfo == null) {
            return false;
        }
        return setDeviceConfig(gatewayPwdString, verificationCode,
                sadpDeviceInfo.getSzUniformDevID(), sadpDeviceInfo.byDiscoveryOnly);
    }

    public boolean setDeviceHikServer(ApDeviceInfo sadpDeviceInfo, String devicePassword,
                                      String verificationCode, byte status) {
        if (sadpDeviceInfo == null) {
            return false;
        }
        return setDeviceHikServer(devicePassword, verificationCode, status,
                sadpDeviceInfo.getSzUniformDevID(), sadpDeviceInfo.byDiscoveryOnly);
    }

    public void setOnDeviceFoundListener(OnDeviceFoundListener listener) {
        this.onDeviceFoundListener = listener;
    }

    /**
     * Starts the SDK with no device callback and null user data, and returns whether the native
     * start succeeded.
     */
    public boolean startSadp() {
        SADP_START_PARAM startParam = new SADP_START_PARAM();
        startParam.pUserData = Pointer.NULL;
        return m_sadp.SADP_Start_V50(startParam);
    }

    public void stopSadp() {
        m_sadp.SADP_Stop();
    }

    /**
     * 设置设备秘钥等
     */
    private boolean setDeviceConfig(String gatewayPwdString, String verifyCode, byte[] uniformDevId,
                                    int byDiscoveryOnly) {
        SADP_VERIFICATION_CODE_INFO deviceInfo = new SADP_VERIFICATION_CODE_INFO();
        struCodeLockInfo = new SADP_DEV_LOCK_INFO();
        deviceInfo.dwSize = deviceInfo.size();

        copyStringToByteArray(gatewayPwdString, deviceInfo.szPassword);
        copyStringToByteArray(verifyCode, deviceInfo.szVerificationCode);

        if (!prepareDeviceConfigAuth(uniformDevId, byDiscoveryOnly, gatewayPwdString)) {
            int errorCode = m_sadp.SADP_GetLastError();
            LogUtil.INSTANCE.e("asdp",
                    "sadp prepare SADP_SET_VERIFICATION_CODE fail,iError:" + errorCode);
            return false;
        }

        BYTE_ARRAY uniformDevIdArray = createUniformDevIdByteArray(uniformDevId);
        boolean result = m_sadp.SADP_SetVerificationCode(uniformDevIdArray.getPointer(), deviceInfo,
                struCodeLockInfo);
        if (result) {
            LogUtil.INSTANCE.e("asdp", "sadp SADP_SET_VERIFICATION_CODE success");
            return result;
        }
        int errorCode = m_sadp.SADP_GetLastError();
        LogUtil.INSTANCE.e("asdp", "sadp SADP_SET_VERIFICATION_CODE fail,iError:" + errorCode);
        return result;
    }

    /**
     * 是否启用综合平台设置
     */
    private boolean setDeviceHikServer(String devicePassword, String verificationCode, byte status,
                                       byte[] uniformDevId, int byDiscoveryOnly) {
        SADP_HCPLATFORM_STATUS_INFO hikServerInfo = new SADP_HCPLATFORM_STATUS_INFO();
        hikServerInfo.dwSize = hikServerInfo.size();
        hikServerInfo.byEnableHCPlatform = status;

        copyStringToByteArray(devicePassword, hikServerInfo.szPassword);
        copyStringToByteArray(verificationCode, hikServerInfo.szVerificationCode);

        struCodeLockInfo = new SADP_DEV_LOCK_INFO();
        if (!prepareDeviceConfigAuth(uniformDevId, byDiscoveryOnly, devicePassword)) {
            int errorCode = m_sadp.SADP_GetLastError();
            LogUtil.INSTANCE.e("asdp",
                    "sadp prepare SADP_SET_HCPLATFORM_STATUS fail,iError:" + errorCode);
            return false;
        }

        BYTE_ARRAY uniformDevIdArray = createUniformDevIdByteArray(uniformDevId);
        boolean result = m_sadp.SADP_SetHCPlatFormStatus(uniformDevIdArray.getPointer(),
                hikServerInfo, struCodeLockInfo);
        if (result) {
            LogUtil.INSTANCE.e("asdp", "setDeviceHikServer sadp SADP_SET_HCPLATFORM_STATUS success");
            return result;
        }
        int errorCode = m_sadp.SADP_GetLastError();
        LogUtil.INSTANCE.e("asdp", "sadp SADP_SET_VERIFICATION_CODE fail,iError:" + errorCode);
        return result;
    }

    /**
     * Holds the chosen IPv6 address without its "%" suffix and the numeric scope ID, both read
     * through the static getters when filling LOCAL_IP_INFO.
     */
    public static class AndroidIpv6ScopeInfo {
        private final String ipv6Address;
        private final int scopeId;

        // the third argument is ignored
        public AndroidIpv6ScopeInfo(String ipv6Address, int scopeId, int ignored) {
            this(ipv6Address, scopeId);
        }

        private AndroidIpv6ScopeInfo(String ipv6Address, int scopeId) {
            this.ipv6Address = ipv6Address;
            this.scopeId = scopeId;
        }

        public static int getScopeId(AndroidIpv6ScopeInfo info) {
            return info.scopeId;
        }

        public static String getIpv6Address(AndroidIpv6ScopeInfo info) {
            return info.ipv6Address;
        }
    }

    /**
     * Runtime retention is required because getLastErrorName reads the annotation by reflection.
     */
    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ErrorNameAnnotation {
        String value();
    }
}

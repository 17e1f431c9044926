/*
 * Acts as an RxJava Function of one of two kinds, chosen by the constructor. Kind 0 maps a device
 * serial to a cloud enauth test request built from the installer's company id, the site's delegate
 * state and the stored credentials. Kind 1 takes a SADP platform status structure, fills in the
 * stored password and verification code, enables the cloud platform and writes the structure to
 * the device through the native SADP SDK, retrying once after rediscovery on error 2002. Both
 * kinds return an Observable, and any throwable is rethrown unchecked.
 */
package app.device.server;

import android.text.TextUtils;

import ezpm.builder.Helpers;
import app.log.Logger2;

import com.hikvision.sadp.Sadp;

import common.os.sadp.HCSadpSDKByJNA;
import common.os.sadp.HCSadpSDKJNAInstance;

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.bean.param.EnauthTestParam;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.pm.business.hppfoundation.error.APIException;
import hik.pm.business.hppfoundation.error.ErrorType;
import hik.pm.business.sadp.sdk.SadpServer;

import java.util.HashMap;

public final class SadpDeviceFunction implements io.reactivex.functions.Function {
    /**
     * Kind 0 reads sadpSerial as a site id, password as the user name and verificationCode as the
     * password. Kind 1 reads them as the device serial, the device password and the verification
     * code.
     */
    public final int kind;
    public final String sadpSerial;
    public final String password;
    public final String verificationCode;

    public SadpDeviceFunction(String siteId, String userName, String password) {
        this.kind = 0;
        this.sadpSerial = siteId;
        this.password = userName;
        this.verificationCode = password;
    }

    public SadpDeviceFunction(SadpServer sadpServer, String deviceSerial, String password, String verificationCode) {
        this.kind = 1;
        this.sadpSerial = deviceSerial;
        this.password = password;
        this.verificationCode = verificationCode;
    }

    @Override
    public final Object apply(Object param) {
        try {
            switch (kind) {
                case 0:
                    String deviceSerial = (String) param;
                    EnauthTestParam enauthTestParam = new EnauthTestParam();
                    enauthTestParam.setCompanyId(LoginServer.getInstance().getInstallerEntity().getCompanyId());
                    SiteModel siteDataById = RepositoryManager.getInstance().getSiteDataById(this.sadpSerial);
                    // Delegate is true only when the site exists and its delegate state is 2; a
                    // missing site counts as state 0.
                    enauthTestParam.setDelegate((siteDataById != null ? siteDataById.getDelegateState() : 0) == 2);
                    enauthTestParam.setDeviceSerial(deviceSerial);
                    enauthTestParam.setUserName(this.password);
                    enauthTestParam.setPassword(this.verificationCode);
                    return CloudRetrofitClient.getInstance().getApi().enauthTest(enauthTestParam);
                default:
                    HCSadpSDKByJNA.SADP_HCPLATFORM_STATUS_INFO platformStatusInfo = (HCSadpSDKByJNA.SADP_HCPLATFORM_STATUS_INFO) param;
                    // The buffer is one byte longer than the serial's length, so the copied serial
                    // bytes are followed by a byte that is not written here.
                    HCSadpSDKByJNA.BYTE_ARRAY deviceByteArray = new HCSadpSDKByJNA.BYTE_ARRAY(sadpSerial.length() + 1);
                    System.arraycopy(sadpSerial.getBytes(), 0, deviceByteArray.byValue, 0, sadpSerial.length());
                    deviceByteArray.write();

                    // Clamping to the field's length truncates long values: if szPassword held 16
                    // bytes, a 20-byte password would copy only its first 16.
                    int len = Math.min(password.getBytes().length, platformStatusInfo.szPassword.length);
                    System.arraycopy(password.getBytes(), 0, platformStatusInfo.szPassword, 0, len);

                    // 开启云平台
                    platformStatusInfo.dwSize = platformStatusInfo.size();
                    platformStatusInfo.byEnableHCPlatform = 1;
                    // An empty or null verification code leaves the field as it arrived.
                    if (!TextUtils.isEmpty(verificationCode)) {
                        int codeLength = Math.min(platformStatusInfo.szVerificationCode.length, verificationCode.getBytes().length);
                        System.arraycopy(verificationCode.getBytes(), 0, platformStatusInfo.szVerificationCode, 0, codeLength);
                    }
                    HCSadpSDKByJNA.SADP_DEV_LOCK_INFO deviceLockInfo = new HCSadpSDKByJNA.SADP_DEV_LOCK_INFO();
                    // write() pushes the Java-side fields into native memory; without it the SDK
                    // would read stale values. It is repeated before the retry for the same
                    // reason.
                    platformStatusInfo.write();
                    // Passes the serial buffer, the status structure and an output lock-info
                    // structure, each with its size.
                    int res = HCSadpSDKJNAInstance.getInstance().SADP_SetDeviceConfig(deviceByteArray.getPointer(), 8, platformStatusInfo.getPointer(), platformStatusInfo.size(), deviceLockInfo.getPointer(), deviceLockInfo.size());
                    io.reactivex.Observable<Boolean> single;
                    // A result of 0 means the configuration failed
                    if (res != 0) {
                        single = io.reactivex.Observable.just(Boolean.TRUE);
                        Logger2.error("onsitesadp", "openHikConnectP2P success " + sadpSerial);
                        SadpServer.getInstance().markHikConnectOpen(sadpSerial);
                    } else {
                        HashMap<String, Object> data = new HashMap<>();
                        // The SDK's last error decides the path: 2002 leads to a full rediscovery,
                        // a two-second pause and one more attempt, while any other code fails at
                        // once with the lock info attached.
                        int errorCode = Sadp.getInstance().SADP_GetLastError();
                        if (errorCode == 2002) {
                            SadpServer.getInstance().discoverAll();
                            // Blocks the thread running this function for two seconds.
                            Thread.sleep(2000L);
                            platformStatusInfo.write();
                            res = HCSadpSDKJNAInstance.getInstance().SADP_SetDeviceConfig(deviceByteArray.getPointer(), 8, platformStatusInfo.getPointer(), platformStatusInfo.size(), deviceLockInfo.getPointer(), deviceLockInfo.size());
                            if (res == 0) {
                                // The error code and lock info are refreshed from the second
                                // attempt. If the retry succeeds, the device is marked open and
                                // success is returned.
                                errorCode = Sadp.getInstance().SADP_GetLastError();
                                deviceLockInfo.read();
                                // After the failed retry, the lock info's retry and surplus-lock
                                // values are passed with the keys retryLoginTime and
                                // surplusLockTime so they end up in data.
                                Helpers.putTwoEntries(deviceLockInfo.byRetryTime, (HashMap) data, "retryLoginTime", deviceLockInfo.bySurplusLockTime, "surplusLockTime");
                            } else {
                                Logger2.error("onsitesadp", "openHikConnectP2P success " + sadpSerial);
                                SadpServer.getInstance().markHikConnectOpen(sadpSerial);
                                return io.reactivex.Observable.just(Boolean.TRUE);
                            }
                        } else {
                            deviceLockInfo.read();
                            Helpers.putTwoEntries(deviceLockInfo.byRetryTime, (HashMap) data, "retryLoginTime", deviceLockInfo.bySurplusLockTime, "surplusLockTime");
                        }

                        Logger2.error("onsitesadp", "openHikConnectP2P error: " + errorCode + ", sadpSerial: " + sadpSerial);
                        // The error carries the last SDK error code, the SADP error type and the
                        // lock-info map for the caller.
                        single = io.reactivex.Observable.error(new APIException(errorCode, ErrorType.SADP, data));
                    }

                    return single;
            }
        } catch (Throwable throwable) {
            // Checked exceptions, such as an InterruptedException from the sleep, leave apply
            // unwrapped, so RxJava sees the original throwable.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is. The
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }
}

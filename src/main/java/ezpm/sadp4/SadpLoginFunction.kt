/*
 * Kind 0 copies the device's uniformDevID and credentials into JNA structures and calls
 * SADP_LoginDevice_V50 while holding SadpServer.startLock. It returns an Observable of either an
 * APIException carrying the SDK's last error code, or a DiscoveryOnlyLoginResult. On success the
 * result is saved to DeviceInfoStore, copied into the device and the shared deviceInfos map, and
 * passed to SadpServer.updateDevice. The other kind answers devices that are not discovery-only at
 * once and otherwise delegates to DiscoveryOnlyDeviceManager.login.
 */
package ezpm.sadp4

import android.text.TextUtils
import com.hikvision.sadp.Sadp
import common.os.sadp.HCSadpSDKByJNA
import common.os.sadp.HCSadpSDKJNAInstance
import app.log.Logger2
import ezpm.text.toText
import io.reactivex.Observable
import app.wifi.scan.WifiScanListener
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyDeviceInfo
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

// Kind 0 logs the device in over SADP; other kinds log in only when the device needs it.
class SadpLoginFunction(
    private val username: String?,
    private val password: String?,
    private val callback: WifiScanListener,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(device: Any?): Any? {
        when (kind) {
            // All native work happens eagerly inside invoke, not on subscription; the Observable
            // only carries the finished outcome.
            0 -> {
                val device = device as SADPDeviceModel
                val uniformDevID = device.uniformDevID
                // The buffer is one byte longer than the ID, leaving a trailing zero byte. A null
                // uniformDevID throws NullPointerException here.
                val devIdNative: HCSadpSDKByJNA.BYTE_ARRAY = HCSadpSDKByJNA.BYTE_ARRAY(uniformDevID!!.length + 1)
                val sysCharset = Charsets.UTF_8
                val idBytes = uniformDevID.toByteArray(sysCharset)
                // The copy count is the string's character count; for a 12-character ASCII ID,
                // bytes fill indexes 0 to 11 and index 12 stays zero.
                System.arraycopy(idBytes, 0, devIdNative.byValue, 0, uniformDevID.length)
                // write() pushes the Java-side bytes into native memory before the pointer is
                // handed to the SDK.
                devIdNative.write()
                val loginParam = HCSadpSDKByJNA.SADP_LOGIN_PARAM_V50()
                // dwSize carries the structure's native byte size as computed by JNA's size().
                loginParam.dwSize = loginParam.size()

                val user = this.username
                // The copy below is truncated to the field's length; with a 32-byte field, a
                // 40-byte name would keep only its first 32 bytes.
                val effectiveUser: String = if (user == null || user.length == 0) "admin" else user!!
                val userBytes = effectiveUser.toByteArray(sysCharset)
                System.arraycopy(
                    userBytes, 0, loginParam.szUserName!!, 0,
                    Math.min(userBytes.size, loginParam.szUserName.size)
                )

                val pw = this.password
                // A null password leaves szPassword untouched; an empty one copies nothing either.
                if (pw != null) {
                    val passwordBytes = pw.toByteArray(sysCharset)
                    System.arraycopy(
                        passwordBytes, 0, loginParam.szPassword!!, 0,
                        Math.min(passwordBytes.size, loginParam.szPassword.size)
                    )
                }
                val loginRet = HCSadpSDKByJNA.SADP_LOGIN_RET_INFO()
                loginRet.dwSize = loginRet.size()
                // The write, the native call and the read all run under the lock shared with other
                // code that synchronizes on SadpServer.startLock.
                synchronized(SadpServer.startLock) {
                    loginParam.write()
                    val result = HCSadpSDKJNAInstance.getInstance()
                        .SADP_LoginDevice_V50(devIdNative.pointer, loginParam.pointer, loginRet.pointer)
                    // read() copies the native reply into loginRet's fields; it runs before the
                    // result check, so they are filled either way.
                    loginRet.read()
                    // A return of 0 means failure; the error code is fetched right after, still
                    // inside the lock.
                    if (result == 0) {
                        val err = Sadp.getInstance().SADP_GetLastError()
                        Logger2.error("DiscoveryOnlyDeviceManager", "SADP_LoginDevice_V50 failed: $err")

                        return Observable.error<DiscoveryOnlyLoginResult>(
                            APIException(err, ErrorType.SADP)
                        )
                    } else {
                        val loginResult = DiscoveryOnlyLoginResult(
                            loginRet.szSerialNumber.toText(),
                            loginRet.szDevDescEx.toText(),
                            loginRet.szFirmwareVersion.toText(),
                            loginRet.byLockStatus.toInt() and 255
                        )
                        DeviceInfoStore.saveLoginResult(device, loginResult)
                        val realSerial = loginResult.realSerialNo
                        // An empty or null real serial leaves device.realSerialNo as it was.
                        if (realSerial != null && realSerial.length != 0) {
                            device.realSerialNo = realSerial
                        }
                        if (device.discoveryOnly && !TextUtils.isEmpty(device.uniformDevID)) {
                            val key = device.uniformDevID
                            if (key != null) {
                                // A capability cached before stays; the login result replaces
                                // the earlier one.
                                DiscoveryOnlyDeviceManager.deviceInfos
                                    .compute(key) { _, info ->
                                        (info ?: DiscoveryOnlyDeviceInfo()).also { it.loginResult = loginResult }
                                    }
                            }
                        }
                        (callback.target as SadpServer).updateDevice(device)
                        Logger2.info("DiscoveryOnlyDeviceManager", "SADP_LoginDevice_V50 success, uniformDevID=${device.uniformDevID}")
                        // The lock is released as this returns, before any subscriber sees the
                        // value.
                        return Observable.just<DiscoveryOnlyLoginResult>(loginResult)
                    }
                }
            }
            else -> {
                val device = device as SADPDeviceModel
                // Only discovery-only devices need a login (DiscoveryOnlyDeviceManager's); for the
                // others the plain serial is reported as the real one. The result always carries
                // serialNo, even when it is empty.
                if (!device.discoveryOnly) {
                    if (!device.serialNo.isNullOrEmpty()) {
                        device.realSerialNo = device.serialNo
                    }
                    val loginResult = DiscoveryOnlyLoginResult()
                    loginResult.realSerialNo = device.serialNo
                    return Observable.just(loginResult)
                }

                // Credentials and listener are passed on unchanged.
                return DiscoveryOnlyDeviceManager.login(device, username, password, callback)
            }
        }
    }
}

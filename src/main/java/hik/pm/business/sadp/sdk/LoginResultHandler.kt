/*
 * Finishes a login started by DiscoveryOnlyDeviceManager.login. Under sessionLock it either
 * publishes the result into the device's session as a new holder, or, if the session was removed
 * or invalidated while the login ran, clears it and logs the device back out. In both cases
 * notifyAll wakes callers waiting in login, so they either reuse the published session or see the
 * invalidation and fail.
 */
package hik.pm.business.sadp.sdk

import android.text.TextUtils
import ezpm.callbacks8.CaseDispatchFunction
import app.wifi.scan.WifiScanListener
import app.log.Logger2
import io.reactivex.Observable
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager.errorResult
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager.loginSessions
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager.logoutDevice
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager.sessionLock
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

class LoginResultHandler(
    private val deviceModel: SADPDeviceModel,
    private val host: WifiScanListener,
    private val deviceKey: String,
) : (DiscoveryOnlyLoginResult) -> Observable<Any> {
    override fun invoke(loginResult: DiscoveryOnlyLoginResult): Observable<Any> {
        // 会话已不存在或已失效时，需要先登出刚登录的设备。
        val shouldLogoutBeforePublish = synchronized(sessionLock) {
            // A missing key means releaseLogin removed the session while the login was still in
            // progress.
            val state = loginSessions[deviceKey]
            if (state == null) {
                sessionLock.notifyAll()
                true
            } else if (state.invalidated) {
                // A session invalidated by SadpServer.reset is cleared and removed even though the
                // login succeeded.
                state.status = DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGED_OUT
                state.refCount = 0
                state.loginResult = null
                loginSessions.remove(deviceKey)
                sessionLock.notifyAll()
                true
            } else {
                state.status = DiscoveryOnlyDeviceManager.LoginSessionStatus.LOGGED_IN
                // The caller whose login this is becomes a holder, so its later releaseLogin
                // balances this increment.
                state.refCount += 1
                state.loginResult = loginResult
                state.uniformDevID = deviceModel.uniformDevID
                sessionLock.notifyAll()
                Logger2.info(
                    "DiscoveryOnlyDeviceManager",
                    "acquire login session success, mac=${deviceModel.macAddress}, refCount=${state.refCount}"
                )
                false
            }
        }
        // On the undo path, the login result is not emitted.
        return if (shouldLogoutBeforePublish) {
            val logoutSingle: Observable<Any> = if (TextUtils.isEmpty(deviceModel.uniformDevID).not()) {
                logoutDevice(deviceModel.uniformDevID, host)
            } else {
                Logger2.e("DiscoveryOnlyDeviceManager", "SADP_LogoutDevice_V50 invalid param")
                errorResult()
            }
            // Logout errors are mapped by CaseDispatchFunction 11, and CaseDispatchFunction 12
            // decides what the stream emits afterwards.
            logoutSingle.onErrorReturn { CaseDispatchFunction(11).invoke(it) }
                .flatMap { CaseDispatchFunction(12).invoke(it) as Observable<Any> }
        } else {
            Observable.just<Any>(loginResult)
        }
    }
}

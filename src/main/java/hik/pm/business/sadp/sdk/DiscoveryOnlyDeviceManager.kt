/*
 * Keeps one shared SADP login session per discovery-only device. Sessions are keyed by the
 * lowercased uniformDevID, or by the MAC when there is no ID. login checks the session map under
 * sessionLock, with three outcomes: a caller that finds a login already in progress waits on the
 * lock, a logged-in session gains one more holder and hands back its cached result, and otherwise
 * the caller claims the slot and runs the SADP login, whose result LoginResultHandler writes back.
 * releaseLogin drops a holder and logs the device out only when none are left, or marks an
 * unfinished login invalid so the late result is undone. runOperation and runOperationAuto run
 * work inside that login. applyCachedDeviceInfo copies the cached login result and capability into
 * a device model.
 */
package hik.pm.business.sadp.sdk

import android.text.TextUtils
import ezpm.devicesite.DispatchStage
import ezpm.alarm.DispatchLambda
import app.functional.Mapper
import app.wifi.scan.WifiScanListener
import app.log.Logger2
import app.functions.DispatchFunction1
import ezpm.devicesite.DiscoveryDeviceFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import ezpm.sadp4.LoginSessionRunnable
import ezpm.sadp4.SadpLoginFunction
import hik.pm.business.sadp.sdk.LoginSessionCanceler
import app.dispatch10.SwitchingCallback
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyDeviceInfo
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.pm.business.sadp.sdk.model.SadpDeviceCapabilityV50
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * 发现模式设备的登录会话管理。
 */
object DiscoveryOnlyDeviceManager {

    /**
     * A session is LOGGED_OUT when created. login moves it to LOGGING_IN when a caller claims it,
     * and LoginResultHandler moves it to LOGGED_IN. releaseLogin or invalidation moves it back to
     * LOGGED_OUT.
     */
    internal enum class LoginSessionStatus {
        LOGGED_OUT,
        LOGGING_IN,
        LOGGED_IN
    }

    /**
     * A plain Object, so it can serve as both the monitor for loginSessions and every
     * LoginSessionState, and the wait/notify object on which login callers wait out another
     * caller's login.
     */
    @JvmField
    internal val sessionLock = Object()
    /**
     * Entries are removed when the last holder releases a session, or when a session is
     * invalidated before or after its login finishes.
     */
    @JvmField
    internal val loginSessions = ConcurrentHashMap<String, LoginSessionState>()
    /**
     * Keyed by uniformDevID exactly as given, not lowercased like the session keys. getCapability
     * and applyCachedDeviceInfo read it, and SadpServer.reset clears it.
     */
    val deviceInfos = ConcurrentHashMap<String, DiscoveryOnlyDeviceInfo>()

    /**
     * 登录发现模式设备；同一设备在多组件间复用一份登录会话，仅在最后一个持有者释放时触发真正登出。
     */
    fun login(
        deviceModel: SADPDeviceModel,
        modifyVerificationCode: String?,
        resetPassword: String?,
        host: WifiScanListener
    ): Observable<Any> {
        // With neither a uniformDevID nor a MAC there is no session key, and the caller gets the
        // shared APIException.
        val deviceKey = getSessionKey(deviceModel) ?: return errorResult()

        // 步骤一：先检查该设备是否已有登录上下文。
        val cachedResult = synchronized(sessionLock) {
            // A new device gets a fresh state: LOGGED_OUT, refCount 0, not invalidated.
            val state = loginSessions.getOrPut(deviceKey) { LoginSessionState() }
            // wait releases sessionLock while blocked. notifyAll wakes waiters for every device,
            // so the status is checked again after each wake-up.
            while (state.status == LoginSessionStatus.LOGGING_IN) {
                try {
                    sessionLock.wait()
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag before failing, so code further up the thread
                    // still sees the interruption.
                    Thread.currentThread().interrupt()
                    return@login Observable.error(e)
                }
                // releaseLogin or SadpServer.reset invalidated the login this caller was waiting
                // for. The caller fails instead of sharing a session that is being torn down.
                if (state.invalidated) {
                    return@login Observable.error(
                        APIException("OSCVG000000", "")
                    )
                }
            }
            // An invalidated session left over from reset is dropped, so the next call to login
            // starts from a new state.
            if (state.invalidated) {
                loginSessions.remove(deviceKey)
                return@login Observable.error(
                    APIException("OSCVG000000", "")
                )
            }
            if (state.status == LoginSessionStatus.LOGGED_IN) {
                // 已登录时直接复用上下文，避免重复登录，并用缓存信息补齐设备模型。
                state.refCount += 1
                Logger2.info(
                    "DiscoveryOnlyDeviceManager",
                    "reuse login session, mac=${deviceModel.macAddress}, refCount=${state.refCount}"
                )
                // Fills the caller's model from deviceInfos, even though the login itself is not
                // repeated.
                applyCachedDeviceInfo(deviceModel)
                (state.loginResult ?: deviceInfos[deviceModel.uniformDevID]?.loginResult)?.also {
                    // Leaves the synchronized block with the result, either the session's own or
                    // the one cached in deviceInfos.
                    return@synchronized it
                }
                // With no cached result anywhere, null sends the caller on to a new SADP login
                // below.
                null
            } else {
                // 预先抢占登录位，避免多个页面同时发起同一设备的登录。
                state.status = LoginSessionStatus.LOGGING_IN
                // Stored so that releaseLogin logs out this ID even if the model passed to it
                // lacks one.
                state.uniformDevID = deviceModel.uniformDevID
                null
            }
        }
        // The cached path never calls SADP. The stream emits the stored result, and
        // LoginSessionRunnable kind 1 runs when it is disposed.
        if (cachedResult != null) {
            return Observable.just<Any>(cachedResult)
                .doOnDispose(LoginSessionRunnable(deviceModel, host, 1))
        }

        // 步骤二：发起登录。
        val loginSingle: Observable<DiscoveryOnlyLoginResult> = if (TextUtils.isEmpty(deviceModel.uniformDevID)) {
            // A session keyed only by MAC cannot log in. The error then reaches doOnError, which
            // runs LoginSessionCanceler for the slot claimed above.
            Logger2.e("DiscoveryOnlyDeviceManager", "SADP_LoginDevice_V50 invalid param")
            errorResult()
        } else {
            // The SADP login itself runs through SadpLoginFunction kind 0, with the verification
            // code and reset password.
            Observable.just(deviceModel)
                .flatMap { SadpLoginFunction(modifyVerificationCode, resetPassword, host, 0).invoke(it) as Observable<DiscoveryOnlyLoginResult> }
        }

        // 步骤三：登录成功后写入共享登录会话，后续组件只增加持有者，不重复发起登录。
        return loginSingle
            .flatMap(LoginResultHandler(deviceModel, host, deviceKey))
            .doOnError { LoginSessionCanceler(deviceKey).invoke(it) }
            .doOnDispose(LoginSessionTimeoutTask(deviceKey))
    }

    /**
     * 统一退出发现模式设备。
     */
    fun logoutDevice(uniformDevID: String?, host: WifiScanListener): Observable<Any> {
        // An empty ID fails at once, without calling SADP.
        if (TextUtils.isEmpty(uniformDevID)) {
            Logger2.e("DiscoveryOnlyDeviceManager", "SADP_LogoutDevice_V50 invalid param")
            return errorResult()
        }

        // The logout runs through DispatchFunction1 kind 28 with the ID and host.
        return Observable.just<Any>(uniformDevID!!)
            .flatMap { DispatchFunction1(28, uniformDevID, host).invoke(it) as Observable<Any> }
    }

    /**
     * 释放发现模式设备当前复用的登录会话；只有最后一个持有者离开页面时才真正退出设备。
     */
    fun releaseLogin(deviceModel: SADPDeviceModel, host: WifiScanListener, operationName: String) {
        // A model with neither ID nor MAC has no session to release.
        val deviceKey = getSessionKey(deviceModel) ?: return
        // The block yields the ID to log out, or returns from releaseLogin when no logout is
        // needed.
        val uniformDevID = synchronized(sessionLock) {
            // An unknown key (never logged in, or already released) is a no-op.
            val state = loginSessions[deviceKey] ?: return@releaseLogin
            // refCount never goes below 0, so extra releases cannot push it negative.
            if (state.refCount > 0) {
                state.refCount -= 1
            }
            Logger2.info(
                "DiscoveryOnlyDeviceManager",
                "release login session, operationName=$operationName, mac=${deviceModel.macAddress}, refCount=${state.refCount}, status=${state.status}"
            )
            // The session stays if holders remain, or if it is not logged in and no logout is
            // pending. For example, refCount 2 becomes 1 and the method returns, while refCount 1
            // on a LOGGED_IN session becomes 0 and falls through to the logout.
            if (state.refCount > 0 || (state.status != LoginSessionStatus.LOGGED_IN && !state.pendingLogout)) {
                // The last holder left while the login was still running.
                if (state.refCount <= 0 && state.status == LoginSessionStatus.LOGGING_IN) {
                    // 步骤一：若释放发生在登录成功前，只标记待失效，等登录返回后统一由回调兜底登出。
                    state.status = LoginSessionStatus.LOGGED_OUT
                    // When the login returns, LoginResultHandler finds the key gone and logs the
                    // device out, and waiters in login wake to this flag and fail.
                    state.invalidated = true
                    loginSessions.remove(deviceKey)
                }
                // 步骤二：若仍有其他页面在复用，只发出唤醒，避免等待方一直阻塞在 wait。
                sessionLock.notifyAll()
                // Nothing is logged out here.
                return@releaseLogin
            }
            // 步骤二：最后一个持有者离开时，清理本地登录状态，后续真正退出设备。
            val targetUniformDevID = state.uniformDevID ?: deviceModel.uniformDevID
            state.status = LoginSessionStatus.LOGGED_OUT
            state.loginResult = null
            state.pendingLogout = false
            // The key is removed before the logout, so a new login for the device starts a fresh
            // session instead of reusing this one.
            loginSessions.remove(deviceKey)
            sessionLock.notifyAll()
            targetUniformDevID
        }
        // Runs outside sessionLock and blocks the calling thread until the logout emits. Errors
        // are mapped by DiscoveryDeviceFunction with operationName, and a stream that emits
        // nothing yields false.
        logoutDevice(uniformDevID, host)
            .onErrorReturn { DiscoveryDeviceFunction(operationName, 5).invoke(it) }
            .blockingFirst(false)
    }

    /**
     * 基于统一发现模式登录态执行业务运算。
     */
    fun runOperation(
        deviceModel: SADPDeviceModel?,
        modifyVerificationCode: String?,
        resetPassword: String?,
        operationName: String,
        host: WifiScanListener,
        operation: io.reactivex.functions.Function<Any?, Any?>
    ): Observable<Any> {
        // A null deviceModel gives errorResult's APIException, and the operation is not run.
        return deviceModel?.let {
            // DispatchLambda kind 20 (its else branch): the operation runs at once on an ordinary
            // device; a discovery-only one is logged in first and released when the stream ends.
            // Named arguments with operationName as Any? select the primary constructor, whose
            // fields keep this order.
            Observable.just<Any>(it)
                .flatMap { model ->
                    DispatchLambda(
                        bound1 = operation,
                        bound2 = operationName as Any?,
                        bound3 = modifyVerificationCode,
                        bound4 = resetPassword,
                        bound5 = host,
                        switchIndex = 20
                    ).invoke(model) as ObservableSource<Any>
                }
        } ?: errorResult()
    }

    /**
     * 设备真序列号为空时，使用包装后的运算执行；否则直接执行统一运算。
     */
    fun runOperationAuto(
        deviceModel: SADPDeviceModel?,
        resetPassword: String?,
        operationName: String,
        host: WifiScanListener,
        operation: Mapper<Any?, Any?>
    ): Observable<Any> {
        return deviceModel?.let {
            // A model without a real serial number gets the operation wrapped in SwitchingCallback
            // kind 27 together with operationName. A model that has one gets the operation as is.
            // Both paths pass no verification code.
            if (it.realSerialNo.isNullOrEmpty()) {
                return@let runOperation(
                    it,
                    null,
                    resetPassword,
                    operationName,
                    host,
                    SwitchingCallback(27, operation, operationName)
                )
            }
            runOperation(it, null, resetPassword, operationName, host, operation)
        } ?: errorResult()
    }

    /**
     * 确保发现模式设备处于可执行运算的登录态。
     */
    internal fun ensureLogin(
        deviceModel: SADPDeviceModel?,
        host: WifiScanListener,
        forceLogin: Boolean
    ): Observable<Any> {
        val targetModel = deviceModel
        // A null model, or one without a uniformDevID, fails before any dispatch.
        return if (targetModel == null || TextUtils.isEmpty(targetModel.uniformDevID)) {
            errorResult()
        } else {
            // DispatchStage kind 16 carries forceLogin and the host.
            Observable.just<Any>(targetModel)
                .flatMap(DispatchStage(forceLogin, host, 16))
        }
    }

    /**
     * 获取发现模式设备的能力缓存。
     */
    fun getCapability(uniformDevID: String?): SadpDeviceCapabilityV50? {
        // Null or empty IDs return null without a map lookup.
        if (TextUtils.isEmpty(uniformDevID)) {
            return null
        }
        // The lookup is case-sensitive, unlike the lowercased session keys.
        return deviceInfos[uniformDevID!!]?.capability
    }

    /**
     * 用缓存的登录结果和能力集补齐发现模式设备模型的字段。
     */
    fun applyCachedDeviceInfo(deviceModel: SADPDeviceModel?) {
        val targetModel = deviceModel
        // Only discovery-only models that have a uniformDevID take cached values.
        if (targetModel == null || !targetModel.discoveryOnly || TextUtils.isEmpty(targetModel.uniformDevID)) {
            return
        }
        val cachedInfo = deviceInfos[targetModel.uniformDevID] ?: return
        // Each login field is copied only when the cached value is non-empty, so an empty cached
        // value never clears what the model already has.
        cachedInfo.loginResult?.also { loginResult ->
            val realSerialNo = loginResult.realSerialNo
            if (!realSerialNo.isNullOrEmpty()) {
                targetModel.realSerialNo = loginResult.realSerialNo
            }
            val deviceType = loginResult.deviceType
            if (!deviceType.isNullOrEmpty()) {
                targetModel.deviceType = loginResult.deviceType
            }
            val softwareVersion = loginResult.softwareVersion
            if (!softwareVersion.isNullOrEmpty()) {
                targetModel.softwareVersion = loginResult.softwareVersion
            }
        }
        cachedInfo.capability?.also { capability ->
            if (capability.partial != true) {
                // The three flags below apply only when the capability is not partial; a null
                // partial counts as a full capability. Each flag maps 1 to true and 2 to false,
                // and leaves the model unchanged for any other value. For example, hcPlatform 2
                // sets isSupportHikConnect to false, and hcPlatform 0 changes nothing.
                val hcPlatform = capability.hcPlatform
                if (hcPlatform != 1) {
                    if (hcPlatform == 2) {
                        targetModel.isSupportHikConnect = false
                    }
                } else {
                    targetModel.isSupportHikConnect = true
                }
                val modifyVerificationCode = capability.modifyVerificationCode
                if (modifyVerificationCode != 1) {
                    if (modifyVerificationCode == 2) {
                        targetModel.isNeedSetVerificationCode = false
                    }
                } else {
                    targetModel.isNeedSetVerificationCode = true
                }
                val supportOblatixUnbind = capability.supportOblatixUnbind
                if (supportOblatixUnbind != 1) {
                    if (supportOblatixUnbind == 2) {
                        targetModel.isSupportOblatixUnbind = false
                    }
                } else {
                    targetModel.isSupportOblatixUnbind = true
                }
            }
            // Password reset support is applied even for a partial capability, as an int: 1 stays
            // 1, 2 becomes 0, and other values are ignored.
            when (capability.supportReset2) {
                1 -> targetModel.isSupportDevicePwdReset = 1
                2 -> targetModel.isSupportDevicePwdReset = 0
                else -> Unit
            }
        }
    }

    /**
     * 能力值为 1 时写入 true，为 2 时写入 false，其他值不写入。
     */
    fun putCapabilityFlag(map: MutableMap<String, Any?>, key: String, value: Int) {
        // For example, value 1 stores true, 2 stores false, and 0 or 3 leaves the key absent or
        // unchanged.
        if (value != 1) {
            if (value != 2) {
                return
            }
            map[key] = false
            return
        }
        map[key] = true
    }

    /**
     * Prefers the uniformDevID and falls back to the MAC, lowercased with Locale.ROOT, so "AA:BB"
     * and "aa:bb" share one session. A device seen first without an ID and later with one gets two
     * different keys.
     */
    private fun getSessionKey(deviceModel: SADPDeviceModel?): String? {
        val uniformDevID = deviceModel?.uniformDevID
        if (!TextUtils.isEmpty(uniformDevID)) {
            return uniformDevID!!.lowercase(Locale.ROOT)
        }

        val macAddress = deviceModel?.macAddress
        if (TextUtils.isEmpty(macAddress)) {
            return null
        }

        return macAddress!!.lowercase(Locale.ROOT)
    }

    /**
     * Invalid input and invalidated sessions all fail with this same APIException code.
     */
    internal fun <T> errorResult(): Observable<T> {
        return Observable.error(
            APIException("OSCVG000000", "")
        )
    }
}

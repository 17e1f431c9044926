/*
 * Keeps one Bluetooth client and its address as process-wide state, shared by every screen in a
 * login flow. connectAndReadActiveState either reuses a ready client for the same address or
 * releases it, builds and connects a new BleOtapClient, and then reads the activation state.
 * activate and verify act on whatever client that call left, so it must run first; otherwise the
 * retry path finds a blank address and fails. On failure, activate and verify reconnect to the
 * stored address and try at most once more. The second try passes retryOnFailure = false, so a
 * repeated failure is reported instead of looping. Every result reaches its caller through
 * dispatch on the main thread.
 */
package hik.common.os.deviceaccess.base.blelogin

import android.content.Context
import android.os.Handler
import android.os.Looper
import hik.common.os.deviceaccess.base.union.LogUtil

/**
 * This top-level tag is private to the file and shared by all log calls in the object.
 */
private const val TAG = "BleLoginManager"

/**
 * 蓝牙登录连接管理器
 *
 * 蓝牙连接保存在当前登录流程内，同一地址复用已就绪的连接。
 */
object BleLoginManager {

    /** 当前统一蓝牙客户端。 */
    private var client: BleOtapClient? = null

    /** 主线程 Handler，统一保证结果回调在主线程执行。 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 当前设备蓝牙地址，用于连接重试和多设备场景区分连接。 */
    private var currentAddress: String = ""

    /** 设备激活状态：未激活。 */
    const val ACTIVE_STATE_INACTIVE = 0

    /** 设备激活状态：已激活。 */
    const val ACTIVE_STATE_ACTIVE = 1

    /** 设备激活状态：不支持。 */
    const val ACTIVE_STATE_NOT_SUPPORT = -1

    /** 连接或重连设备，并快速读取激活状态。 */
    fun connectAndReadActiveState(
        context: Context,
        address: String,
        callback: (BleLoginResult<Int>) -> Unit,
    ) {
        LogUtil.d(TAG, "connectAndReadActiveState start address=$address")
        // A blank address is reported through the callback as a failure rather than thrown.
        if (address.isBlank()) {
            LogUtil.e(TAG, "connectAndReadActiveState failed: address is blank")
            dispatch(callback, BleLoginResult.failure(message = "蓝牙地址为空"))
            return
        }
        // Reading the field once means the null check, the ready check and the call all use the
        // same instance.
        val existedClient = client
        // Reuse needs all three conditions. A different address or a client that is not ready
        // falls through and gets a fresh connection.
        if (existedClient != null && currentAddress == address && existedClient.isReady()) {
            LogUtil.d(TAG, "connectAndReadActiveState reuse existed connection address=$address")
            existedClient.getActiveState { result ->
                logActiveStateResult(result)
                dispatch(callback, result)
            }
            return
        }
        LogUtil.d(TAG, "connectAndReadActiveState create new connection address=$address")
        // release() clears currentAddress, so the new address must be assigned after it and not
        // before.
        release()
        currentAddress = address
        // The client receives the application context rather than the caller's screen.
        val newClient = BleOtapClient(
            context = context.applicationContext,
            address = address
        )
        // The client is stored before connect finishes, so release() or reconnect can still
        // disconnect it while the connection is pending.
        client = newClient
        newClient.connect { connectError ->
            if (connectError == null) {
                LogUtil.d(TAG, "connectAndReadActiveState connect success address=$address")
                newClient.getActiveState { result ->
                    logActiveStateResult(result)
                    dispatch(callback, result)
                }
            } else {
                LogUtil.e(
                    TAG,
                    "connectAndReadActiveState connect failed address=$address error=${connectError.message}"
                )
                dispatch(
                    callback,
                    BleLoginResult.failure(message = connectError.message ?: "连接蓝牙设备失败")
                )
            }
        }
    }

    /** 释放当前蓝牙连接。 */
    fun release() {
        LogUtil.d(TAG, "release address=$currentAddress")
        // This is harmless when no client exists, and it leaves the object ready for a fresh
        // connectAndReadActiveState.
        client?.disconnect()
        client = null
        currentAddress = ""
    }

    /** 激活设备，失败后重连再激活一次。 */
    fun activate(
        context: Context,
        password: String,
        callback: (BleLoginResult<Unit>) -> Unit,
    ) {
        LogUtil.d(TAG, "activate start address=$currentAddress retryOnFailure=true")
        // Public calls always start with retry allowed; only the internal retry passes false.
        activate(context.applicationContext, password, true, callback)
    }

    /** 蓝牙登录校验，失败后重连再校验一次。 */
    fun verify(
        context: Context,
        username: String,
        password: String,
        callback: (BleLoginResult<Unit>) -> Unit,
    ) {
        // The username is logged, but the password is not.
        LogUtil.d(TAG, "verify start address=$currentAddress username=$username retryOnFailure=true")
        verify(context.applicationContext, username, password, true, callback)
    }

    /** 断开当前蓝牙连接并重新连接。 */
    private fun reconnect(
        context: Context,
        callback: (BleLoginResult<Unit>) -> Unit,
    ) {
        val appContext = context.applicationContext
        val address = currentAddress
        LogUtil.d(TAG, "reconnect start address=$address")
        // The address is blank when no connect has run yet or after release(). In that case the
        // failure says the device is not connected.
        if (address.isBlank()) {
            LogUtil.e(TAG, "reconnect failed: context or address invalid")
            dispatch(callback, BleLoginResult.failure(message = "蓝牙设备未连接"))
            return
        }
        // Unlike release(), this keeps currentAddress, so the new client targets the same device.
        client?.disconnect()
        client = null
        val newClient = BleOtapClient(
            context = appContext,
            address = address
        )
        client = newClient
        newClient.connect { connectError ->
            if (connectError == null) {
                LogUtil.d(TAG, "reconnect success address=$address")
                // Success carries Unit, and retryOrDispatch then runs the retry action.
                dispatch(callback, BleLoginResult.success(Unit))
            } else {
                LogUtil.e(
                    TAG,
                    "reconnect failed address=$address error=${connectError.message}"
                )
                dispatch(
                    callback,
                    BleLoginResult.failure(message = connectError.message ?: "连接蓝牙设备失败")
                )
            }
        }
    }

    /** 激活设备，失败时按是否允许重试执行一次蓝牙重连和重试。 */
    private fun activate(
        context: Context,
        password: String,
        retryOnFailure: Boolean,
        callback: (BleLoginResult<Unit>) -> Unit,
    ) {
        val currentClient = client
        // A null or not-ready client skips sending the password and goes straight to the reconnect
        // path.
        if (currentClient != null && currentClient.isReady()) {
            currentClient.activate(password) { result ->
                if (result.isSuccess) {
                    LogUtil.d(TAG, "activate success address=$currentAddress retryOnFailure=$retryOnFailure")
                    dispatch(callback, result)
                } else {
                    LogUtil.e(
                        TAG,
                        "activate failed address=$currentAddress retryOnFailure=$retryOnFailure error=${result.logMessage}"
                    )
                    // Trace: the first attempt fails, so retryOrDispatch(true) reconnects and
                    // calls activate(false). If that also fails, retryOrDispatch(false) dispatches
                    // the failure. This gives at most two attempts and one reconnect.
                    retryOrDispatch(
                        context = context,
                        retryOnFailure = retryOnFailure,
                        callback = callback,
                        fallbackMessage = result.logMessage ?: "设备激活失败",
                        retryAction = { activate(context, password, false, callback) }
                    )
                }
            }
        } else {
            LogUtil.e(
                TAG,
                "activate client not ready address=$currentAddress retryOnFailure=$retryOnFailure"
            )
            retryOrDispatch(
                context = context,
                retryOnFailure = retryOnFailure,
                callback = callback,
                fallbackMessage = "蓝牙设备未连接",
                retryAction = { activate(context, password, false, callback) }
            )
        }
    }

    /** 蓝牙登录校验，失败时按是否允许重试执行一次蓝牙重连和重试。 */
    private fun verify(
        context: Context,
        username: String,
        password: String,
        retryOnFailure: Boolean,
        callback: (BleLoginResult<Unit>) -> Unit,
    ) {
        val currentClient = client
        if (currentClient != null && currentClient.isReady()) {
            // This follows the same flow as activate, but sends the username and password through
            // login.
            currentClient.login(username, password) { result ->
                if (result.isSuccess) {
                    LogUtil.d(
                        TAG,
                        "verify success address=$currentAddress retryOnFailure=$retryOnFailure"
                    )
                    dispatch(callback, result)
                } else {
                    LogUtil.e(
                        TAG,
                        "verify failed address=$currentAddress retryOnFailure=$retryOnFailure error=${result.logMessage}"
                    )
                    retryOrDispatch(
                        context = context,
                        retryOnFailure = retryOnFailure,
                        callback = callback,
                        fallbackMessage = result.logMessage ?: "设备验证失败",
                        retryAction = { verify(context, username, password, false, callback) }
                    )
                }
            }
        } else {
            LogUtil.e(
                TAG,
                "verify client not ready address=$currentAddress retryOnFailure=$retryOnFailure"
            )
            retryOrDispatch(
                context = context,
                retryOnFailure = retryOnFailure,
                callback = callback,
                fallbackMessage = "蓝牙设备未连接",
                retryAction = { verify(context, username, password, false, callback) }
            )
        }
    }

    /** 需要重试时先断开并重新连接，再执行 retryAction；不需要重试则直接回调失败。 */
    private fun retryOrDispatch(
        context: Context,
        retryOnFailure: Boolean,
        callback: (BleLoginResult<Unit>) -> Unit,
        fallbackMessage: String,
        retryAction: () -> Unit,
    ) {
        // On the second attempt the failure goes out with the attempt's own message, or with the
        // fallback text.
        if (!retryOnFailure) {
            LogUtil.e(
                TAG,
                "retryOrDispatch final failed address=$currentAddress error=$fallbackMessage"
            )
            dispatch(callback, BleLoginResult.failure(message = fallbackMessage))
            return
        }
        LogUtil.d(
            TAG,
            "retryOrDispatch prepare retry address=$currentAddress reason=$fallbackMessage"
        )
        // reconnect delivers its result through dispatch, so retryAction runs on the main thread.
        reconnect(context) { reconnectResult ->
            if (reconnectResult.isSuccess) {
                LogUtil.d(
                    TAG,
                    "retryOrDispatch reconnect success, run retryAction address=$currentAddress"
                )
                retryAction()
            } else {
                LogUtil.e(
                    TAG,
                    "retryOrDispatch reconnect failed address=$currentAddress error=${reconnectResult.logMessage}"
                )
                dispatch(
                    callback,
                    BleLoginResult.failure(
                        message = reconnectResult.logMessage ?: fallbackMessage
                    )
                )
            }
        }
    }

    /** 在主线程触发回调。 */
    private fun <T> dispatch(
        callback: (BleLoginResult<T>) -> Unit,
        result: BleLoginResult<T>,
    ) {
        // A caller already on the main thread is called back before dispatch returns. For example,
        // the blank-address failure arrives before connectAndReadActiveState returns. Calls from
        // other threads are posted instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback(result)
        } else {
            mainHandler.post { callback(result) }
        }
    }

    /** 输出激活状态读取结果日志。 */
    private fun logActiveStateResult(result: BleLoginResult<Int>) {
        // This only writes a log entry and has no effect on what is dispatched.
        if (result.isSuccess) {
            LogUtil.d(
                TAG,
                "getActiveState success address=$currentAddress activeState=${result.value}"
            )
        } else {
            LogUtil.e(
                TAG,
                "getActiveState failed address=$currentAddress error=${result.logMessage}"
            )
        }
    }
}

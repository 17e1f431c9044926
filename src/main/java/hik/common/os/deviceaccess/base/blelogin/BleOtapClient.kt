/*
 * Connects over Bluetooth LE to one device address and runs request/response exchanges over a
 * single GATT service: commands go out as writes and answers come back as notifications. connect
 * drives a chain of GATT callbacks (connect, MTU request, service discovery, enabling
 * notifications) and reports the result once notifications are on and ready is true. After that,
 * getActiveState, activate and login go through sendRequest, which registers a callback under a
 * message id, splits the encoded message to fit the MTU and writes the parts in order on a worker
 * thread. handleNotify matches each decoded notification to its pending request by id and command,
 * reassembles chunked answers and completes the callback. A response, a timeout or a write failure
 * ends a request, whichever first removes its pendingRequests entry.
 */
package hik.common.os.deviceaccess.base.blelogin

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Handler
import android.os.Looper

import hik.common.os.deviceaccess.base.union.LogUtil

import java.io.ByteArrayOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * One instance serves one device address; ready, mtu, the GATT handle and both characteristics are
 * set by the GATT callbacks and cleared again by disconnect, so connect can be called again
 * afterwards.
 */
internal class BleOtapClient(
    private val context: Context,
    private val address: String
) {
    companion object {
        /**
         * Covers the whole connect chain up to the notification descriptor write, not just the
         * link itself; if ready is still false after 15 s the attempt is abandoned.
         */
        private const val CONNECT_TIMEOUT_MS = 15_000L
        /**
         * Used both as the wait for a whole response in sendRequest and as the wait for each
         * single write confirmation in writeMessages.
         */
        private const val REQUEST_TIMEOUT_MS = 60_000L
        private const val REQUEST_MTU = 512
        /**
         * Used before MTU negotiation and when it fails; buildMessages still never plans for less
         * than 20 payload bytes per write.
         */
        private const val DEFAULT_MTU = 20
        /**
         * Subtracted from the negotiated MTU to get the bytes one write can carry, e.g. 512 gives
         * 509.
         */
        private const val GATT_HEADER_SIZE = 3
        /**
         * Message ids wrap modulo this value, so they range over 0..63 and the same id comes back
         * after 64 requests.
         */
        private const val MAX_MSG_ID = 64

        private val OTAP_SERVICE_UUID = UUID.fromString("00000000-1edb-486f-a6b5-43a2b68264d0")
        private val OTAP_WRITE_UUID = UUID.fromString("00000001-1edb-486f-a6b5-43a2b68264d0")
        private val OTAP_NOTIFY_UUID = UUID.fromString("00000002-1edb-486f-a6b5-43a2b68264d0")
        /**
         * Standard Client Characteristic Configuration descriptor; writing it is what switches
         * notifications on at the device.
         */
        private val CLIENT_CHARACTERISTIC_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }

    /**
     * The command is kept so a notification carrying the right msgId but another command is
     * rejected instead of completing the request.
     */
    data class PendingRequest(
        val command: Int,
        val callback: (BleLoginResult<ByteArray>) -> Unit
    )

    /**
     * Collects the parts of one chunked response by sequence number until the expected count has
     * arrived.
     */
    class ChunkBuffer(
        private val total: Int
    ) {
        /**
         * Keyed by seq, so a repeated chunk overwrites the earlier one and is not counted twice.
         */
        val chunks = ConcurrentHashMap<Int, ByteArray>()

        /**
         * Compares the number of distinct seq keys with total.
         */
        fun isCompleted() = chunks.size == total

        /**
         * Joins chunks in seq order 0 until total; a missing index contributes no bytes. Example:
         * chunks of 5, 5 and 2 bytes give a 12-byte result.
         */
        fun merge(): ByteArray {
            val output = ByteArrayOutputStream()
            for (index in 0 until total) {
                output.write(chunks[index] ?: ByteArray(0))
            }
            return output.toByteArray()
        }
    }

    /**
     * Request and connect timeouts and write-failure callbacks run on the main thread through this
     * handler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val loginProtocol = BleLoginProtocol()
    private val activeProtocol = BleActiveProtocol()
    /**
     * Whoever removes an entry first (response, timeout or write failure) is the one that invokes
     * its callback; the others find null and stay silent.
     */
    private val pendingRequests = ConcurrentHashMap<Int, PendingRequest>()
    private val chunkBuffers = ConcurrentHashMap<Int, ChunkBuffer>()
    /**
     * Hands onCharacteristicWrite statuses from the GATT callback thread to the writer thread
     * started in writeMessages.
     */
    private val writeResults = LinkedBlockingQueue<Int>()

    private var msgId = 0
    private var mtu = DEFAULT_MTU
    private var bluetoothGatt: BluetoothGatt? = null
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null
    /**
     * Set to null after each invocation, so whichever of success, failure, disconnect or timeout
     * reports first is the only one reported.
     */
    private var connectedCallback: ((Throwable?) -> Unit)? = null
    /**
     * Becomes true only in onDescriptorWrite after the notification descriptor was written
     * successfully; sendRequest refuses to send while it is false.
     */
    private var ready = false

    fun isReady(): Boolean = ready

    /**
     * The callback gets null on success or a Throwable otherwise. Success runs through
     * onConnectionStateChange, onMtuChanged, onServicesDiscovered, enableNotification and finally
     * onDescriptorWrite.
     */
    @SuppressLint("MissingPermission")
    fun connect(callback: (Throwable?) -> Unit) {
        LogUtil.d("BleLoginManager", "BleOtapClient.connect start address=$address")
        val adapter = getBluetoothAdapter()
        if (adapter == null) {
            LogUtil.e("BleLoginManager", "BleOtapClient.connect failed: adapter is null address=$address")
            callback(IllegalStateException("当前终端不支持蓝牙"))
            return
        }
        connectedCallback = callback
        try {
            // autoConnect false makes a direct attempt; TRANSPORT_LE forces the LE transport even
            // for dual-mode devices.
            bluetoothGatt = adapter.getRemoteDevice(address).connectGatt(
                context,
                false,
                gattCallback,
                BluetoothDevice.TRANSPORT_LE
            )
        } catch (throwable: Throwable) {
            LogUtil.e("BleLoginManager", "BleOtapClient.connect exception address=$address error=${throwable.message}")
            connectedCallback = null
            callback(throwable)
            return
        }
        // The timeout is never cancelled. It checks ready instead, so after a successful connect
        // it does nothing; after an earlier failure connectedCallback is already null, but
        // disconnect still runs.
        mainHandler.postDelayed({
            if (!ready) {
                LogUtil.e("BleLoginManager", "BleOtapClient.connect timeout address=$address")
                connectedCallback?.invoke(IllegalStateException("连接蓝牙设备超时"))
                connectedCallback = null
                disconnect()
            }
        }, CONNECT_TIMEOUT_MS)
    }

    /**
     * Pending requests are dropped without invoking their callbacks; their timeouts later find no
     * entry and do nothing.
     */
    @SuppressLint("MissingPermission")
    fun disconnect() {
        LogUtil.d("BleLoginManager", "BleOtapClient.disconnect address=$address ready=$ready")
        ready = false
        pendingRequests.clear()
        chunkBuffers.clear()
        // close follows disconnect to release the GATT client; the fields are cleared in finally
        // even when a SecurityException is thrown.
        try {
            bluetoothGatt?.disconnect()
            bluetoothGatt?.close()
        } catch (ignored: SecurityException) {
            LogUtil.e("BleLoginManager", "BleOtapClient.disconnect SecurityException address=$address")
        } finally {
            bluetoothGatt = null
            writeCharacteristic = null
            notifyCharacteristic = null
        }
    }

    /**
     * Command 1; a success with a null value is parsed as an empty array.
     */
    fun getActiveState(callback: (BleLoginResult<Int>) -> Unit) {
        LogUtil.d("BleLoginManager", "BleOtapClient.getActiveState request address=$address")
        sendRequest(1, activeProtocol.activeStateRequest()) { result ->
            if (result.isSuccess) {
                val activeState = activeProtocol.parseActiveState(result.value ?: ByteArray(0))
                LogUtil.d(
                    "BleLoginManager",
                    "BleOtapClient.getActiveState response address=$address activeState=$activeState"
                )
                callback(BleLoginResult.success(activeState))
            } else {
                LogUtil.e(
                    "BleLoginManager",
                    "BleOtapClient.getActiveState failed address=$address error=${result.logMessage}"
                )
                callback(BleLoginResult.failure(result.logMessage ?: "获取设备激活状态失败"))
            }
        }
    }

    /**
     * Two exchanges: command 2 fetches a challenge, which parseChallengeResponse combines with the
     * password, and only then is command 3 built and sent from inside the first callback. Each
     * step's failure ends the chain with a failure result.
     */
    fun activate(password: String, callback: (BleLoginResult<Unit>) -> Unit) {
        LogUtil.d("BleLoginManager", "BleOtapClient.activate challenge request address=$address")
        sendRequest(2, activeProtocol.challengeRequest()) { challengeResult ->
            if (!challengeResult.isSuccess) {
                LogUtil.e(
                    "BleLoginManager",
                    "BleOtapClient.activate challenge request failed address=$address error=${challengeResult.logMessage}"
                )
                callback(BleLoginResult.failure(challengeResult.logMessage ?: "获取激活挑战码失败"))
                return@sendRequest
            }
            // activeRequest takes no arguments, so command 3 can only be built after this parse
            // has succeeded on the same activeProtocol.
            if (!activeProtocol.parseChallengeResponse(challengeResult.value ?: ByteArray(0), password)) {
                LogUtil.e("BleLoginManager", "BleOtapClient.activate parse challenge failed address=$address")
                callback(BleLoginResult.failure("获取激活挑战码失败"))
                return@sendRequest
            }
            LogUtil.d("BleLoginManager", "BleOtapClient.activate active request address=$address")
            sendRequest(3, activeProtocol.activeRequest()) { activeResult ->
                if (!activeResult.isSuccess) {
                    LogUtil.e(
                        "BleLoginManager",
                        "BleOtapClient.activate active request failed address=$address error=${activeResult.logMessage}"
                    )
                    callback(BleLoginResult.failure(activeResult.logMessage ?: "设备激活失败"))
                    return@sendRequest
                }
                if (activeProtocol.parseActiveResponse(activeResult.value ?: ByteArray(0))) {
                    LogUtil.d("BleLoginManager", "BleOtapClient.activate active response success address=$address")
                    callback(BleLoginResult.success(Unit))
                } else {
                    LogUtil.e("BleLoginManager", "BleOtapClient.activate active response failed address=$address")
                    callback(BleLoginResult.failure("设备激活失败"))
                }
            }
        }
    }

    /**
     * Same two-step pattern as activate: command 8 carries the credentials and asks for a salt,
     * and command 9 is sent only after parseSaltResponse accepts the answer.
     */
    fun login(username: String, password: String, callback: (BleLoginResult<Unit>) -> Unit) {
        LogUtil.d("BleLoginManager", "BleOtapClient.login salt request address=$address username=$username")
        sendRequest(8, loginProtocol.saltRequest(username, password)) { saltResult ->
            if (!saltResult.isSuccess) {
                LogUtil.e(
                    "BleLoginManager",
                    "BleOtapClient.login salt request failed address=$address error=${saltResult.logMessage}"
                )
                callback(BleLoginResult.failure(saltResult.logMessage ?: "获取盐值失败"))
                return@sendRequest
            }
            if (!loginProtocol.parseSaltResponse(saltResult.value ?: ByteArray(0))) {
                LogUtil.e("BleLoginManager", "BleOtapClient.login parse salt failed address=$address")
                callback(BleLoginResult.failure("获取盐值失败"))
                return@sendRequest
            }
            LogUtil.d("BleLoginManager", "BleOtapClient.login login request address=$address username=$username")
            sendRequest(9, loginProtocol.loginRequest()) { loginResult ->
                if (!loginResult.isSuccess) {
                    LogUtil.e(
                        "BleLoginManager",
                        "BleOtapClient.login login request failed address=$address error=${loginResult.logMessage}"
                    )
                    callback(BleLoginResult.failure(loginResult.logMessage ?: "设备验证失败"))
                    return@sendRequest
                }
                if (loginProtocol.parseLoginResponse(loginResult.value ?: ByteArray(0))) {
                    LogUtil.d("BleLoginManager", "BleOtapClient.login login response success address=$address")
                    callback(BleLoginResult.success(Unit))
                } else {
                    LogUtil.e("BleLoginManager", "BleOtapClient.login login response failed address=$address")
                    callback(BleLoginResult.failure("设备验证失败"))
                }
            }
        }
    }

    /**
     * Fails at once, on the caller's thread, when not connected. Otherwise the callback later runs
     * on the GATT callback thread for a response, or on the main thread for a timeout or write
     * failure.
     */
    @SuppressLint("MissingPermission")
    private fun sendRequest(command: Int, data: ByteArray, callback: (BleLoginResult<ByteArray>) -> Unit) {
        val gatt = bluetoothGatt
        val characteristic = writeCharacteristic
        if (!ready || gatt == null || characteristic == null) {
            LogUtil.e(
                "BleLoginManager",
                "sendRequest failed: client not ready address=$address command=$command ready=$ready"
            )
            callback(BleLoginResult.failure("蓝牙设备未就绪"))
            return
        }
        val requestMsgId = nextMsgId()
        // Ids wrap after 64, so a buffer left by an older request with the same id is discarded
        // before the new one can receive chunks.
        chunkBuffers.remove(requestMsgId)
        // Registered before anything is written so that a fast notification already finds the
        // entry.
        pendingRequests[requestMsgId] = PendingRequest(command, callback)
        LogUtil.d("BleLoginManager", "sendRequest command=$command msgId=$requestMsgId address=$address")
        // Left posted after success; by then the entry is gone and the runnable returns without
        // calling back.
        val timeoutRunnable = Runnable {
            val pending = pendingRequests.remove(requestMsgId) ?: return@Runnable
            LogUtil.e("BleLoginManager", "sendRequest timeout command=${pending.command} msgId=$requestMsgId address=$address")
            pending.callback(BleLoginResult.failure("蓝牙命令响应超时"))
        }
        mainHandler.postDelayed(timeoutRunnable, REQUEST_TIMEOUT_MS)

        val messages = buildMessages(command, requestMsgId, data)
        try {
            writeMessages(gatt, characteristic, messages) {
                LogUtil.e("BleLoginManager", "sendRequest write failed command=$command msgId=$requestMsgId address=$address")
                if (pendingRequests.remove(requestMsgId) != null) {
                    callback(BleLoginResult.failure("蓝牙命令发送失败"))
                }
            }
        } catch (throwable: Throwable) {
            LogUtil.e(
                "BleLoginManager",
                "sendRequest exception command=$command msgId=$requestMsgId address=$address error=${throwable.message}"
            )
            pendingRequests.remove(requestMsgId)
            callback(BleLoginResult.failure(throwable.message ?: "蓝牙命令发送失败"))
        }
    }

    @SuppressLint("MissingPermission")
    private fun writeMessages(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        messages: List<ByteArray>,
        onFailed: () -> Unit
    ) {
        // Writes run on their own thread because each one waits for onCharacteristicWrite before
        // the next is issued, plus a 10 ms pause between messages. The first failed write aborts
        // the remaining messages. onFailed is posted so that it runs on the main thread, like the
        // timeout.
        Thread {
            messages.forEach { message ->
                writeResults.clear()
                characteristic.value = message
                // false means the write was not queued; poll returns null on timeout, which is
                // also not GATT_SUCCESS, so both cases abort.
                if (!gatt.writeCharacteristic(characteristic) ||
                    writeResults.poll(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS) != BluetoothGatt.GATT_SUCCESS
                ) {
                    LogUtil.e("BleLoginManager", "writeMessages failed address=$address messageSize=${message.size}")
                    mainHandler.post { onFailed() }
                    return@Thread
                }
                Thread.sleep(10)
            }
        }.start()
    }

    /**
     * Sends the unchunked encoding when it fits in one write; otherwise splits data into chunks
     * that each carry seq and total.
     */
    private fun buildMessages(command: Int, requestMsgId: Int, data: ByteArray): List<ByteArray> {
        val firstMessage = BleOtapMessageCodec.encode(command, requestMsgId, false, 0, 0, data)
        // Example: mtu 512 gives 509; the default 20 gives 17, raised to 20.
        val payloadCapacity = (mtu - GATT_HEADER_SIZE).coerceAtLeast(20)
        if (firstMessage.size <= payloadCapacity) {
            return listOf(firstMessage)
        }
        // Split the payload so that each chunk, with its header, fits into one write
        val packetCapacity = (
            payloadCapacity -
                BleOtapMessageCodec.encodeVarInt(command).size -
                9 -
                BleOtapMessageCodec.encodeVarInt(data.size).size
            ).coerceAtLeast(1)
        // Ceiling division. Example: packetCapacity 497 and 1000 data bytes give total = (1000 +
        // 496) / 497 = 3, sent as 497, 497 and 6 bytes with seq 0, 1 and 2.
        val total = (data.size + packetCapacity - 1) / packetCapacity
        val messages = ArrayList<ByteArray>(total)
        var seq = 0
        var start = 0
        while (start < data.size) {
            val end = (start + packetCapacity).coerceAtMost(data.size)
            messages.add(
                BleOtapMessageCodec.encode(
                    command,
                    requestMsgId,
                    true,
                    seq++,
                    total,
                    data.copyOfRange(start, end)
                )
            )
            start = end
        }
        return messages
    }

    /**
     * Starts from 0, so the first id is 1; (63 + 1) % 64 gives 0 next.
     */
    private fun nextMsgId(): Int {
        msgId = (msgId + 1) % MAX_MSG_ID
        return msgId
    }

    /**
     * Runs on the GATT callback thread. Undecodable, unknown-id and wrong-command notifications
     * are logged and dropped, leaving the request to its timeout or a later matching answer.
     */
    private fun handleNotify(data: ByteArray) {
        LogUtil.d("BleLoginManager", "handleNotify address=$address dataSize=${data.size}")
        val response = BleOtapMessageCodec.decode(data)
        if (response == null) {
            LogUtil.e("BleLoginManager", "handleNotify decode failed address=$address dataSize=${data.size}")
            return
        }
        // Read without removing, because a chunked answer needs the entry until its last chunk
        // arrives.
        val pending = pendingRequests[response.msgId]
        if (pending == null) {
            LogUtil.e("BleLoginManager", "handleNotify pending not found address=$address msgId=${response.msgId}")
            return
        }
        if (response.command != pending.command) {
            LogUtil.e(
                "BleLoginManager",
                "handleNotify command mismatch address=$address msgId=${response.msgId} " +
                    "response=${response.command} pending=${pending.command}"
            )
            return
        }
        if (!response.chunked) {
            LogUtil.d(
                "BleLoginManager",
                "handleNotify complete command=${response.command} msgId=${response.msgId} address=$address"
            )
            // Removing and invoking in one step means a request that a timeout has just removed
            // gets no second callback.
            pendingRequests.remove(response.msgId)?.callback?.invoke(BleLoginResult.success(response.data))
            return
        }
        // The expected total is taken from whichever chunk of this msgId arrives first.
        val buffer = chunkBuffers.getOrPut(response.msgId) { ChunkBuffer(response.total) }
        buffer.chunks[response.seq] = response.data
        if (buffer.isCompleted()) {
            LogUtil.d(
                "BleLoginManager",
                "handleNotify chunks complete command=${response.command} msgId=${response.msgId} address=$address"
            )
            // The buffer is dropped before the callback so a reused msgId starts empty.
            chunkBuffers.remove(response.msgId)
            pendingRequests.remove(response.msgId)?.callback?.invoke(
                BleLoginResult.success(buffer.merge())
            )
        }
    }

    /**
     * Enables notifications locally, then writes the descriptor on the device. true only means the
     * write was queued; its outcome arrives in onDescriptorWrite.
     */
    @SuppressLint("MissingPermission")
    private fun enableNotification(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ): Boolean {
        if (!gatt.setCharacteristicNotification(characteristic, true)) {
            LogUtil.e("BleLoginManager", "enableNotification setCharacteristicNotification failed address=$address")
            return false
        }
        val descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG_UUID)
        if (descriptor == null) {
            LogUtil.e("BleLoginManager", "enableNotification descriptor not found address=$address")
            return false
        }
        // Uses the pre-API-33 style of setting the value on the descriptor before writeDescriptor.
        descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
        LogUtil.d("BleLoginManager", "enableNotification writeDescriptor address=$address")
        @Suppress("DEPRECATION")
        return gatt.writeDescriptor(descriptor)
    }

    private fun getBluetoothAdapter(): BluetoothAdapter? {
        // A null manager or adapter makes connect fail at once.
        val manager = context.getSystemService(BluetoothManager::class.java)
        return manager?.adapter
    }

    /**
     * These callbacks run on a thread of the Bluetooth stack, not through mainHandler, so they
     * share ready, mtu and connectedCallback with the main thread.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        @SuppressLint("MissingPermission")
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            LogUtil.d(
                "BleLoginManager",
                "onConnectionStateChange address=$address status=$status newState=$newState"
            )
            when (newState) {
                BluetoothGatt.STATE_CONNECTED -> {
                    LogUtil.d("BleLoginManager", "onConnectionStateChange requestMtu address=$address")
                    // The next step is onMtuChanged, which starts service discovery.
                    gatt.requestMtu(REQUEST_MTU)
                }
                // Pending requests are not failed here; they end by timeout, and ready = false
                // makes new requests fail at once.
                BluetoothGatt.STATE_DISCONNECTED -> {
                    LogUtil.e(
                        "BleLoginManager",
                        "onConnectionStateChange disconnected address=$address status=$status"
                    )
                    ready = false
                    connectedCallback?.invoke(IllegalStateException("蓝牙设备连接断开"))
                    connectedCallback = null
                }
                else -> LogUtil.d(
                    "BleLoginManager",
                    "onConnectionStateChange ignore state address=$address newState=$newState"
                )
            }
        }

        @SuppressLint("MissingPermission")
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            LogUtil.d("BleLoginManager", "onMtuChanged address=$address mtu=$mtu status=$status")
            // Discovery goes on even when negotiation failed, then with DEFAULT_MTU.
            this@BleOtapClient.mtu = if (status == BluetoothGatt.GATT_SUCCESS) mtu else DEFAULT_MTU
            gatt.discoverServices()
        }

        @SuppressLint("MissingPermission")
        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            LogUtil.d("BleLoginManager", "onServicesDiscovered address=$address status=$status")
            if (status != BluetoothGatt.GATT_SUCCESS) {
                LogUtil.e(
                    "BleLoginManager",
                    "onServicesDiscovered failed address=$address status=$status"
                )
                connectedCallback?.invoke(IllegalStateException("未发现设备蓝牙服务"))
                connectedCallback = null
                return
            }
            // Fills writeCharacteristic and notifyCharacteristic as a side effect.
            if (!findOtapCharacteristics(gatt.services)) {
                LogUtil.e("BleLoginManager", "onServicesDiscovered otap characteristics not found address=$address")
                connectedCallback?.invoke(IllegalStateException("未发现设备蓝牙服务"))
                connectedCallback = null
                return
            }
            val notifyCharacteristic = notifyCharacteristic
            // On success nothing is reported here; the connect result waits for onDescriptorWrite.
            if (notifyCharacteristic == null || !enableNotification(gatt, notifyCharacteristic)) {
                LogUtil.e("BleLoginManager", "onServicesDiscovered enable notification failed address=$address")
                connectedCallback?.invoke(IllegalStateException("蓝牙通知开启失败"))
                connectedCallback = null
            }
        }

        override fun onDescriptorWrite(
            gatt: BluetoothGatt,
            descriptor: BluetoothGattDescriptor,
            status: Int
        ) {
            // Only the configuration descriptor write decides readiness; other descriptor writes
            // are ignored.
            if (descriptor.uuid != CLIENT_CHARACTERISTIC_CONFIG_UUID) {
                LogUtil.d(
                    "BleLoginManager",
                    "onDescriptorWrite ignore descriptor=${descriptor.uuid} address=$address status=$status"
                )
                return
            }
            ready = status == BluetoothGatt.GATT_SUCCESS
            LogUtil.d("BleLoginManager", "onDescriptorWrite address=$address status=$status ready=$ready")
            if (ready) {
                connectedCallback?.invoke(null)
            } else {
                LogUtil.e(
                    "BleLoginManager",
                    "onDescriptorWrite failed address=$address status=$status"
                )
                connectedCallback?.invoke(IllegalStateException("蓝牙通知开启失败"))
            }
            connectedCallback = null
        }

        // Called on API 33 and later with the value passed in; the overload below serves older
        // platforms by reading it from the characteristic, and a null value is skipped.
        override fun onCharacteristicChanged(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            value: ByteArray
        ) {
            handleNotify(value)
        }

        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            handleNotify(characteristic.value ?: return)
        }

        override fun onCharacteristicWrite(
            gatt: BluetoothGatt,
            characteristic: BluetoothGattCharacteristic,
            status: Int
        ) {
            // Only confirmations for the write characteristic are queued, so the writer thread
            // never consumes another characteristic's status.
            if (characteristic.uuid == OTAP_WRITE_UUID) {
                writeResults.offer(status)
            }
        }
    }

    /**
     * Both characteristics are stored even when one is missing; the result is true only when both
     * exist in the service.
     */
    private fun findOtapCharacteristics(services: List<BluetoothGattService>): Boolean {
        val service = services.firstOrNull { it.uuid == OTAP_SERVICE_UUID }
        if (service == null) {
            LogUtil.e("BleLoginManager", "findOtapCharacteristics service not found address=$address")
            return false
        }
        writeCharacteristic = service.getCharacteristic(OTAP_WRITE_UUID)
        notifyCharacteristic = service.getCharacteristic(OTAP_NOTIFY_UUID)
        LogUtil.d(
            "BleLoginManager",
            "findOtapCharacteristics address=$address write=${writeCharacteristic != null} " +
                "notify=${notifyCharacteristic != null}"
        )
        return writeCharacteristic != null && notifyCharacteristic != null
    }
}

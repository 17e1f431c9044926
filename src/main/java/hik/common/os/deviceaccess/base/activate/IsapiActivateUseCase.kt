/*
 * Drives device activation and the follow-up service setup over a device's local HTTP interface,
 * reporting progress to the UI only through emit(ActivateEvent). activateDevice picks one of two
 * paths from ApBootBlock.isNeedManualSetOperateCode(). One path is an RSA/AES challenge exchange,
 * retried by RxJava. The other is a looped ActivateManager call. openHikServer validates input,
 * then runs emitHikServerState on the io scheduler and turns its XML reply into saved credentials
 * and a SetServerComplete event. ApBootBlock is shared global state: it decides the path and the
 * logging, and receives the cached verification code and change notifications.
 */
package hik.common.os.deviceaccess.base.activate

import android.text.TextUtils

import com.google.common.base.Optional

import ezpm.subscriber.SubscriberBase
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.ap.ApBootBlock
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.encrypt.AESUtils
import hik.common.os.deviceaccess.base.common.encrypt.RSAUtils
import hik.common.os.deviceaccess.base.common.http.APHttpClient
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.union.XmlUtils
import hik.common.os.deviceaccess.base.unionlib.utils.Base64
import hik.common.os.deviceaccess.base.unionlib.utils.ByteArrayUtil
import hik.common.os.deviceaccess.entry.device.add.NetConfigType

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Uses apDeviceInfo's IP, HTTP port and serial numbers for every request and event. eventCallback
 * receives each ActivateEvent through the base class's emit.
 */
class IsapiActivateUseCase(apDeviceInfo: ApDeviceInfo,
                           eventCallback: (ActivateEvent) -> Unit) : BaseActivateUseCase(apDeviceInfo, eventCallback) {

    companion object {
        /**
         * Log tag for the challenge-path debug lines; other lines use their own literal tags.
         */
        const val TAG = "IsapiActivateUseCase"
    }

    /**
     * When no manual operate code is needed, the whole call goes to the ActivateManager path; the
     * code below it runs only in the manual case.
     */
    override fun activateDevice(password: String) {
        if (!ApBootBlock.isNeedManualSetOperateCode()) {
            activateRadarDevice(password)
            return
        }

        emit(ActivateEvent.StartActivateDevice)

        // Event logging throughout this class happens only when apConfigInfo exists and its
        // purpose is DEVICE_ADD; a null apConfigInfo skips it.
        if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
            EventLog.event(190014, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.getEventLogName()).toMapWithInfo())
        }

        //失败后最多尝试3次，每次间隔2秒
        val retryCount = AtomicInteger(3)
        // Any exception in activateWithChallenge, including a `!!` on a null response body,
        // reaches retryWhen. With the counter at 3, the first error decrements it to 2 and the
        // second to 1, so each waits 2 s and resubscribes; the third reaches 0 and passes the
        // error on, for 3 attempts in all.
        val observable = Observable.fromCallable { activateWithChallenge(this, password) }
                .retryWhen { retryFlatMap(retryCount, it) }

        subscribeAsync(observable, object : SubscriberBase<ActivateResult>() {
            override fun onComplete() {

            }

            // A completed attempt with a non-"ok" status arrives here rather than in onError,
            // because activateWithChallenge returns a result instead of throwing.
            override fun onNext(t: ActivateResult) {
                emit(ActivateEvent.DismissWaitingDialog)
                if (t.resultCode == 1) {
                    if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                        EventLog.event(190015, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.getEventLogName()).toMapWithInfo())
                    }
                } else {
                    if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                        EventLog.event(190016, hashMapOf<String, String>("serial" to apDeviceInfo.deviceSerialNo, "deviceModel" to (ApBootBlock.apConfigInfo?.deviceType ?: ""), "netConfigType" to NetConfigType.AP_MODE.getEventLogName(), "errorCode" to t.resultCode.toString()))
                    }
                }
                // ActivateComplete is emitted for success and failure alike; callers must read
                // resultCode and errorCode to tell them apart.
                emit(ActivateEvent.ActivateComplete(t, activateEventSerial, password))
            }

            // Reached only after all retries fail; the exception text goes to the event log as the
            // error code.
            override fun onError(e: Throwable) {
                emit(ActivateEvent.DismissWaitingDialog)
                if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                    EventLog.event(190016, hashMapOf<String, String>("serial" to apDeviceInfo.deviceSerialNo, "deviceModel" to (ApBootBlock.apConfigInfo?.deviceType ?: ""), "netConfigType" to NetConfigType.AP_MODE.getEventLogName(), "errorCode" to "${e.message}"))
                }
                // A synthetic failed result lets the UI finish through the same ActivateComplete
                // event as a normal reply.
                val result = ActivateResult()
                result.errorCode = 0
                emit(ActivateEvent.ActivateComplete(result, activateEventSerial, password))
            }
        }, Schedulers.newThread(), AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the device's verification-code XML; both outcomes here only dismiss the waiting
     * dialog.
     */
    override fun getVerificationCode(inPassword: String) {
        Observable.create<Optional<String>> { emitter -> emitVerificationCode(this, inPassword, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SubscriberBase<Optional<String>>() {
                    override fun onComplete() {

                    }

                    override fun onNext(s: Optional<String>) {
                        emit(ActivateEvent.DismissWaitingDialog)
                    }

                    override fun onError(throwable: Throwable) {
                        emit(ActivateEvent.DismissWaitingDialog)
                    }
                })
    }

    /**
     * The verification code given here is passed as the operate code of setHikServerState.
     */
    override fun openHikServer(verifyCode: String, password: String) {
        setHikServerState(password, verifyCode)
    }

    /**
     * Calls ActivateManager up to maxRetries times with no delay between tries. The loop stops
     * early on success, on error 2020, on error 2021 (rewritten as success) or when the use case
     * is cleared. For example, with maxRetries 3 and errors 0, 0, 0, the result holds the third
     * attempt's values with isSuccess false.
     */
    private fun activateRadarWithRetries(maxRetries: Int, self: IsapiActivateUseCase, password: String): ActivateResult {
        val result = ActivateResult()
        ActivateManager.getInstance().openLog()
        var i = 0
        while (i < maxRetries) {
            // Checked before each attempt so a cleared use case sends no further requests.
            if (self.isCleared) break
            LogUtil.e("ActivateManager IsapiActivateUseCase", """doInBackground aaa i= $i ,serialNo:${self.apDeviceInfo.fullSerialNo}""")
            // resultCode, errorName and errorCode are overwritten on every pass, so the returned
            // result reflects only the last attempt.
            result.resultCode = ActivateManager.getInstance().activate(self.apDeviceInfo, password)
            result.errorName = ActivateManager.getInstance().lastErrorName
            result.errorCode = ActivateManager.getInstance().lastErrorCode

            LogUtil.e("ActivateManager IsapiActivateUseCase", """doInBackground aaa i= $i ,errorName=${result.errorName},errorCode = ${result.errorCode},cuurent resultCode = ${result.resultCode}""")

            if (result.resultCode == 1) { //如果激活中，成功了
                result.isSuccess = true
                break
            }
            // 2020 is also the code activateWithChallenge gives a "riskPassword" reply; no further
            // attempt is made.
            if (result.errorCode == 2020) break

            if (result.errorCode == 2021) {
                result.resultCode = 1
                result.isSuccess = true
                break
            }

            i++
        }
        return result
    }

    /**
     * Key exchange: the device receives our RSA public key, returns an encrypted random key, and
     * the password is AES-encrypted with it before the activate request. Both HTTP bodies are
     * forced non-null with `!!`, so a missing body throws and triggers the retry in
     * activateDevice.
     */
    private fun activateWithChallenge(self: IsapiActivateUseCase, password: String): ActivateResult {
        val result = ActivateResult()
        //生成公私钥
        val keyPair = RSAUtils.genKeyPair()
        val publicKey = RSAUtils.getPublicKey(keyPair)
        //获取公钥的bytearray
        val publicKeyBytes = RSAUtils.getPublicKeyBytes(keyPair)
        val privateKey = RSAUtils.getPrivateKey(keyPair)
        // The public key is sent as hex text, Base64-encoded, matching how the device's reply is
        // decoded below.
        val publicKeyBase64 = Base64.encode(ByteArrayUtil.byte2Hex(publicKeyBytes!!).toByteArray())

        LogUtil.d(TAG, "publicKey:$publicKey")
        LogUtil.d(TAG, "publicKeyBase64:$publicKeyBase64")
        LogUtil.d("HikTestActivity", "-----获取挑战串-----")
        val activateChallengeResponse = APHttpClient.getActivateChallenge(self.apDeviceInfo.ipV4Address, self.apDeviceInfo.httpPort, publicKeyBase64!!)
        val activateChallengeXmlContent = activateChallengeResponse?.body?.string()!!
        // The reply's "key" value is Base64 of a hex string; it is undone in the reverse order,
        // Base64 then hex, before RSA decryption.
        val secretKeyBase64Encoded = XmlUtils.getStringValue(activateChallengeXmlContent, "key")
        val secretKeyBase64 = Base64.decode(secretKeyBase64Encoded)
        val secretKeyBase64String = String(secretKeyBase64)
        LogUtil.d("HikTestActivity", "RSA 解密前的挑战串:$secretKeyBase64String")
        // Only the private key of this call's freshly generated pair can decrypt it, so a retry
        // repeats the whole exchange.
        val secretKey = RSAUtils.decryptByPrivateKey(ByteArrayUtil.hex2Byte(secretKeyBase64String), privateKey)
        LogUtil.d(TAG, "-----开始激活-----")
        val passwordEncrypt = getEncryptPwd(secretKey!!, password)
        LogUtil.d(TAG, "passwordEncrypt:$passwordEncrypt")
        val activationResponse = APHttpClient.activate(self.apDeviceInfo.ipV4Address, self.apDeviceInfo.httpPort, passwordEncrypt)
        val activationXmlContent = activationResponse?.body?.string()!!
        var OK = false
        val subStatusCode = XmlUtils.getStringValue(activationXmlContent, "subStatusCode")
        // "ok" is compared case-insensitively, while "riskPassword" must match exactly; any other
        // status, or a missing one, becomes errorCode 0.
        if ("ok" == subStatusCode?.lowercase()) {
            OK = true
            result.resultCode = 1
            result.isSuccess = OK
        } else if ("riskPassword" == subStatusCode) {
            result.errorCode = 2020
        } else {
            result.errorCode = 0
        }

        return result
    }

    private fun retryFlatMap(integer: AtomicInteger, errors: Observable<Throwable>): Observable<Long> {
        // Each upstream error is mapped to either a timer, whose emission makes retryWhen
        // resubscribe, or an error, which ends the chain.
        return errors.flatMap { error -> retryOrError(integer, error) }
    }

    /**
     * The counter is shared across all errors of one activateDevice call, so it counts attempts,
     * not time.
     */
    private fun retryOrError(integer: AtomicInteger, error: Throwable): Observable<Long> = if (integer.decrementAndGet() > 0) {
        Observable.timer(2L, TimeUnit.SECONDS)
    } else Observable.error(error)

    /**
     * Input checks emit DeviceConfigFailed(0) synchronously and show no dialog. An empty
     * operateCode is allowed on the automatic path, where the device is asked for its own
     * verification code.
     */
    private fun setHikServerState(password: String, operateCode: String) {
        if (TextUtils.isEmpty(password)) {
            emit(ActivateEvent.DeviceConfigFailed(0))
            return
        }

        if (TextUtils.isEmpty(operateCode) && ApBootBlock.isNeedManualSetOperateCode()) {
            emit(ActivateEvent.DeviceConfigFailed(0))
            return
        }

        // Shown before the background work; onNext and onError each dismiss it.
        emit(ActivateEvent.ShowWaitingDialog)

        if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
            EventLog.event(190017, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.getEventLogName()).toMapWithInfo())
        }
        // The emitter runs on the io scheduler and results arrive on the main thread, where UI
        // events are emitted.
        Observable.create<Optional<String>> { emitter -> emitHikServerState(this, password, operateCode, emitter) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SubscriberBase<Optional<String>>() {
                    override fun onComplete() {

                    }

                    override fun onNext(t: Optional<String>) {
                        // isDeviceConfig is set for any response that arrives, before the
                        // status is checked. Only an "ok" subStatusCode saves the password and
                        // operate code.
                        isDeviceConfig = true
                        emit(ActivateEvent.DismissWaitingDialog)
                        // A null body reaches here as an absent Optional and is parsed as empty
                        // XML, which yields a failure.
                        val xml = t.orNull() ?: ""
                        val subStatusCode = XmlUtils.getStringValue(xml, "subStatusCode")
                        // A missing or non-numeric statusCode becomes 0, so SetServerComplete
                        // always carries an Int.
                        val statusCode = XmlUtils.getStringValue(xml, "statusCode")?.toIntOrNull()?: 0
                        val statusSuccess = ("ok" == subStatusCode?.lowercase())
                        if(statusSuccess){
                            // If ServiceLocator has no service registered, both saves are skipped
                            // silently while the rest of the success path still runs.
                            ServiceLocator.get(IDeviceAccessNormalService::class.java)?.saveDeviceAdminPwd(apDeviceInfo.deviceSerialNo, password)
                            ServiceLocator.get(IDeviceAccessNormalService::class.java)?.saveDeviceVerifyCode(apDeviceInfo.deviceSerialNo, operateCode)

                            apDeviceInfo.verifyCode = operateCode
                            // Called after verifyCode is updated so listeners see the new value.
                            ApBootBlock.notifyDataChange()

                            if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                                EventLog.event(190018, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.AP_MODE.getEventLogName()).toMapWithInfo())
                            }

                        }else{
                            if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                                EventLog.event(190019, hashMapOf<String, String>("serial" to apDeviceInfo.deviceSerialNo, "deviceModel" to (ApBootBlock.apConfigInfo?.deviceType ?: ""), "netConfigType" to NetConfigType.AP_MODE.getEventLogName(), "errorCode" to (subStatusCode?.toString() ?: "-1")))
                            }
                        }
                        emit(ActivateEvent.SetServerComplete(statusSuccess, statusCode))

                        LogUtil.d("HikTestActivity", "开启HC服务结果")
                        LogUtil.d("HikTestActivity", xml)
                    }

                    override fun onError(throwable: Throwable) {
                        emit(ActivateEvent.DismissWaitingDialog)
                        emit(ActivateEvent.DeviceConfigFailed(0))
                        LogUtil.d("HikTestActivity", throwable.localizedMessage)
                        if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                            EventLog.event(190019, hashMapOf<String, String>("serial" to apDeviceInfo.deviceSerialNo, "deviceModel" to (ApBootBlock.apConfigInfo?.deviceType ?:""), "netConfigType" to NetConfigType.AP_MODE.getEventLogName(), "errorCode" to "${throwable.message}"))
                        }
                    }
                })
    }

    /**
     * Same event flow as the challenge path, but events are logged as LINE_CONNECT and the retry
     * loop is synchronous inside one callable, with no RxJava retry.
     */
    private fun activateRadarDevice(password: String)
    {
        emit(ActivateEvent.StartActivateDevice)

        if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
            EventLog.event(190014, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.LINE_CONNECT.getEventLogName()).toMapWithInfo())
        }

        // Exceptions thrown by ActivateManager are not retried here; they go straight to onError.
        val observable = Observable.fromCallable { activateRadarWithRetries(3, this, password) }

        subscribeAsync(observable, object : SubscriberBase<ActivateResult>() {
            // The dialog is dismissed here rather than in onNext, so ActivateComplete is emitted
            // before DismissWaitingDialog on this path.
            override fun onComplete() {
                emit(ActivateEvent.DismissWaitingDialog)
            }

            override fun onNext(t: ActivateResult) {
                if (t.resultCode == 1) {
                    if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                        EventLog.event(190015, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.LINE_CONNECT.getEventLogName()).toMapWithInfo())
                    }
                } else {
                    if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                        EventLog.event(190016, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.LINE_CONNECT.getEventLogName()).toMapWithInfo())
                    }
                }
                emit(ActivateEvent.ActivateComplete(t, activateEventSerial, password))
            }

            override fun onError(e: Throwable) {
                emit(ActivateEvent.DismissWaitingDialog)
                if(ApBootBlock.apConfigInfo?.netConfigPurpose == NetConfigPurpose.DEVICE_ADD){
                    EventLog.event(190016, DeviceAddEventExtraInfo(apDeviceInfo.deviceSerialNo, ApBootBlock.apConfigInfo?.deviceType, NetConfigType.LINE_CONNECT.getEventLogName()).toMapWithInfo())
                }
                val result = ActivateResult()
                result.errorCode = 0
                emit(ActivateEvent.ActivateComplete(result, activateEventSerial, password))
            }
        }, Schedulers.newThread(), AndroidSchedulers.mainThread())
    }

    /**
     * fullSerialNo must be non-null or `!!` throws; an empty value falls back, so "" yields
     * deviceSerialNo.
     */
    private val activateEventSerial: String
        get() = apDeviceInfo.fullSerialNo!!.takeIf { it.isNotEmpty() } ?: apDeviceInfo.deviceSerialNo

    /**
     * Builds the activation payload: a 16-byte block derived from the key, then the encrypted
     * password block. The result is hex-encoded and then Base64-encoded.
     */
    private fun getEncryptPwd(secretKey: ByteArray, inPassword: String): String {
        // The decrypted key bytes are themselves hex text; decoding them gives the bytes passed as
        // the first argument to both encryptTest calls.
        val randomHex = String(secretKey)
        val randomHexBytes = ByteArrayUtil.hex2Byte(randomHex)
        // Only the first 16 bytes of this output are used, as the payload's leading block.
        val ivRandomBytes = AESUtils.encryptTest(randomHexBytes, secretKey, "AES/CBC/NoPadding")
        // AES/CBC/NoPadding only accepts whole 16-byte blocks, so the password is zero-padded into
        // a single block. A password longer than 16 bytes makes the copy below throw.
        val freezingSize = 16
        val passwordFreezingData = ByteArray(freezingSize)
        // ByteArray already starts zeroed; this loop writes zeros again.
        for (i in 0..15) passwordFreezingData[i] = '\u0000'.code.toByte()
        // toByteArray uses UTF-8, so the 16-byte limit counts bytes, not characters.
        val passwordBytes = inPassword.toByteArray()
        System.arraycopy(passwordBytes, 0, passwordFreezingData, 0, passwordBytes.size)

        val encryptedPasswordBytes = AESUtils.encryptTest(randomHexBytes, passwordFreezingData, "AES/CBC/NoPadding")
        // Size is 16 plus the ciphertext length; for a 16-byte ciphertext that is 32 bytes, or 64
        // hex characters before Base64.
        val ivPasswordEncrypted = ByteArray(freezingSize + encryptedPasswordBytes.size)
        System.arraycopy(ivRandomBytes, 0, ivPasswordEncrypted, 0, freezingSize)
        System.arraycopy(encryptedPasswordBytes, 0, ivPasswordEncrypted, freezingSize, encryptedPasswordBytes.size)
        return Base64.encode(ByteArrayUtil.byte2Hex(ivPasswordEncrypted).toByteArray())
    }


    /**
     * The account name "admin" is fixed. A null body is wrapped as an absent Optional instead of
     * being treated as an error.
     */
    private fun emitVerificationCode(self: IsapiActivateUseCase, password: String, it: ObservableEmitter<Optional<String>>) {
        try {
            // Any exception from the request is passed to the emitter as an error rather than
            // thrown.
            val otapResponse = APHttpClient.getVerificationCode(self.apDeviceInfo.ipV4Address, self.apDeviceInfo.httpPort, "admin", password)
            val otapXmlContent = otapResponse?.body?.string()
            it.onNext(Optional.fromNullable(otapXmlContent))
        } catch (e: Exception) {
            it.onError(e)
        }
        it.onComplete()
    }

    /**
     * Automatic-code devices get three sequential requests: a verification-code fetch, a read of
     * the current server settings, and a versioned set. Manual-code devices get a single set with
     * the given operateCode. Either way, exactly one reply body is sent to onNext.
     */
    private fun emitHikServerState(self: IsapiActivateUseCase, password: String, operateCode: String, it: ObservableEmitter<Optional<String>>) {
        try {
            var otapVerificationCode: String? = ""
            if (!ApBootBlock.isNeedManualSetOperateCode()) {
                // The fetched body is cached in ApBootBlock even when null, stored as an empty
                // string.
                val otapResponse = APHttpClient.getVerificationCode(self.apDeviceInfo.ipV4Address, self.apDeviceInfo.httpPort, "admin", password)
                otapVerificationCode = otapResponse?.body?.string()

                //缓存一下
                ApBootBlock.otapVerifyCodeString = otapVerificationCode ?: ""
                val hcServerResponse = APHttpClient.getHikServerState(self.apDeviceInfo.ipV4Address, self.apDeviceInfo.httpPort, "admin", password)
                val hcServerResponseXmlContent = hcServerResponse?.body?.string() ?: ""

                // Values read from the current settings are written back unchanged; a missing tag
                // falls back to the defaults given here.
                val addressingFormatType = XmlUtils.getStringValue(hcServerResponseXmlContent, "addressingFormatType") ?: "hostname"
                val hostName = XmlUtils.getStringValue(hcServerResponseXmlContent, "hostName") ?: "device-cloud.example"

                // The true flag and operateCode are sent in both branches; only this branch also
                // passes the addressing type and host name.
                val setHCServerResponse = APHttpClient.setHikServerConfigForVersion3(self.apDeviceInfo.ipV4Address, self.apDeviceInfo.httpPort, "admin", password, true, operateCode, addressingFormatType, hostName)
                val openHcServerXmlContent = setHCServerResponse?.body?.string()
                it.onNext(Optional.fromNullable(openHcServerXmlContent))
            } else {
                val setHCServerResponse = APHttpClient.setHikServerConfig(self.apDeviceInfo.ipV4Address, self.apDeviceInfo.httpPort, "admin", password, true, operateCode)
                val openHcServerXmlContent = setHCServerResponse?.body?.string()
                it.onNext(Optional.fromNullable(openHcServerXmlContent))
            }
        } catch (e: Exception) {
            it.onError(e)
        }

        it.onComplete()
    }

}

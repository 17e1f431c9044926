/*
 * Runs the access-point stage of device setup over ISAPI: it finds the device at a fixed address,
 * reads its activation state and activates it with an encrypted password. searchDevice builds an
 * ApDeviceInfo from the config and stores it in mApDeviceInfo, which getActivateState then fills
 * from the IsapiSearchHelper result. Every outcome reaches the caller only as a
 * NewApConnectDeviceWifiEvent passed to emit. activateDeviceAuto runs performAutoActivate off the
 * main thread with retries. Activation uses apConfigInfo.defaultFixedIP, which a successful search
 * overwrites, so the search is expected to finish first.
 */
package hik.common.os.deviceaccess.base.ap.activity

import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.deviceaccess.base.activate.ActivateResult
import hik.common.os.deviceaccess.base.ap.ApConfigInfo
import hik.common.os.deviceaccess.base.common.ap.AP_TYPE
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import hik.common.os.deviceaccess.base.common.ap.FIXED_IP
import hik.common.os.deviceaccess.base.common.ap.NetConfigPurpose
import hik.common.os.deviceaccess.base.common.encrypt.AESUtils
import hik.common.os.deviceaccess.base.common.encrypt.RSAUtils
import hik.common.os.deviceaccess.base.common.http.APHttpClient
import hik.common.os.deviceaccess.base.common.utils.IsapiSearchHelper
import hik.common.os.deviceaccess.base.common.utils.IsapiSearchResultListener
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.union.XmlUtils
import hik.common.os.deviceaccess.base.unionlib.utils.Base64
import hik.common.os.deviceaccess.base.unionlib.utils.ByteArrayUtil

import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * Adds the ISAPI search and activation steps on top of BaseApConnectUseCase, which supplies emit,
 * subscribeAsync, resetStatus, isCleared and mApDeviceInfo.
 */
class NewApConnectDeviceWifiISAPIUseCase(
    apConfigInfo: ApConfigInfo,
    eventCallback: (NewApConnectDeviceWifiEvent) -> Unit
) : BaseApConnectUseCase(apConfigInfo, eventCallback) {

    override fun activateDeviceAuto(password: String) {
        // One counter is shared by the retryWhen chain and onError, so both see the same remaining
        // budget.
        val retryCount = AtomicInteger(3)
        // Any exception thrown in performAutoActivate, including a failed non-null assertion on a
        // missing response, becomes an error that retryWhen turns into another attempt after a
        // delay.
        subscribeAsync(Observable.fromCallable {
            performAutoActivate(password)
        }.retryWhen { errors ->
            errors.flatMap { error -> delayOrError(retryCount, error) }
        }, object : DisposableObserver<ActivateResult>() {
            override fun onComplete() {}
            // Errors reach here only after delayOrError has used up the counter, so this branch
            // reports an empty ActivateResult, which counts as a failure.
            override fun onError(e: Throwable) {
                if (retryCount.decrementAndGet() <= 0) {
                    emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                    emit(
                        NewApConnectDeviceWifiEvent.ActivateComplete(
                            ActivateResult(), apConfigInfo.deviceSN, password
                        )
                    )
                }
            }

            override fun onNext(t: ActivateResult) {
                emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                // 发布激活结果
                emit(
                    NewApConnectDeviceWifiEvent.ActivateComplete(
                        t, apConfigInfo.deviceSN, password
                    )
                )
            }
        }, Schedulers.newThread(), AndroidSchedulers.mainThread())

    }

    /**
     * Each call makes a fresh RSA key pair, so the challenge from one attempt can only be
     * decrypted by that attempt's private key.
     */
    private fun performAutoActivate(password: String): ActivateResult {
        val activateResult = ActivateResult()
        val keyPair = RSAUtils.genKeyPair()
        val publicKey = RSAUtils.getPublicKey(keyPair)
        val publicKeyBytes = RSAUtils.getPublicKeyBytes(keyPair)
        val privateKey = RSAUtils.getPrivateKey(keyPair)
        val publicKeyHex = ByteArrayUtil.byte2Hex(publicKeyBytes!!)
        val httpClient = APHttpClient
        // The public key travels as Base64 of its hex text, not of the raw key bytes.
        val publicKeyBase64 = Base64.encode(publicKeyHex.toByteArray())
        LogUtil.d("HikTestActivity", "privateKey:***")
        LogUtil.d("HikTestActivity", "publicKey:$publicKey")
        LogUtil.d("HikTestActivity", "publicKeyBase64:$publicKeyBase64")
        LogUtil.d("HikTestActivity", "-----获取挑战串-----")
        // This throws if defaultFixedIP is null, which can happen when no search has succeeded
        // yet.
        val challengeKeyResp = httpClient.getActivateChallenge(
            apConfigInfo.defaultFixedIP!!.ip,
            apConfigInfo.defaultFixedIP!!.port,
            publicKeyBase64)
        val challengeStr = challengeKeyResp!!.body!!.string()
        // 获取 keyBase64
        val challenge = XmlUtils.getStringValue(challengeStr, "key")
        // The device's "key" value is Base64 of hex text, so it is decoded twice: Base64 here,
        // then hex below.
        val keyBase64 = Base64.decode(challenge)
        // RSA 加密后的key=keyBase64, key解码
        val keyResult = String(keyBase64, StandardCharsets.UTF_8)
        LogUtil.d("HikTestActivity", "RSA 解密前的挑战串:$keyResult")
        val keyHex = ByteArrayUtil.hex2Byte(keyResult)
        // RSA解密
        val randomKeyBytes = RSAUtils.decryptByPrivateKey(keyHex, privateKey)

        LogUtil.d(
            "NewApConnectDeviceWifiISAPIUseCase",
            "-----开始激活-----"
        )
        LogUtil.d(
            "NewApConnectDeviceWifiISAPIUseCase",
            "输入密码：***"
        )

        // 先进行加密,然后再发送加密后的密码
        val passwordEncrypt = getEncryptPwd(randomKeyBytes!!, password)
        LogUtil.d("NewApConnectDeviceWifiISAPIUseCase", "passwordEncrypt:$passwordEncrypt")
        val activateResp = httpClient.activate(
            apConfigInfo.defaultFixedIP!!.ip,
            apConfigInfo.defaultFixedIP!!.port,
            passwordEncrypt
        )
        // Only subStatusCode is read from the reply; the HTTP status is not checked.
        val activateStr = activateResp!!.body!!.string()
        val subStatusCode = XmlUtils.getStringValue(
            activateStr,
            "subStatusCode"
        )
        var subStatusCodeLower: String? = null
        if (subStatusCode != null) subStatusCodeLower =
            subStatusCode.lowercase(Locale.ROOT)
        // "ok" is matched in any letter case, but "riskPassword" only in exact case. A missing
        // code leaves the lowercase value null, so it falls through to errorCode 0.
        if ("ok" == subStatusCodeLower) {
            activateResult.resultCode = 1
            activateResult.isSuccess = true
        } else if ("riskPassword" == subStatusCode) {
            activateResult.errorCode = 2020
        } else {
            activateResult.errorCode = 0
        }
        return activateResult

    }

    override fun searchDevice() {

        var apDeviceInfo: ApDeviceInfo? = null
        // Only the two ISAPI AP types with a known default address can be searched this way; any
        // other config fails at once.
        if ((apConfigInfo.apConfigType === AP_TYPE.HIK_PRIVATE_ISAPI ||
                    apConfigInfo.apConfigType === AP_TYPE.HIK_ISAPI_NO_VERIFY_CODE) &&
            apConfigInfo.defaultFixedIP != null
        ) {
            apDeviceInfo = ApDeviceInfo()
            apDeviceInfo.deviceSerialNo = apConfigInfo.deviceSN
            apDeviceInfo.verifyCode = apConfigInfo.verifyCode
        }
        // mApDeviceInfo must be set before getActivateState, because its success callback writes
        // into it with non-null assertions.
        if (apDeviceInfo != null) {
            mApDeviceInfo = apDeviceInfo
            getActivateState()
        } else {
            resetStatus()
            emit(NewApConnectDeviceWifiEvent.DeviceSearchFailed)
        }

    }

    override fun stopSearchDevice() {
    }

    /**
     * 获取激活状态。
     */
    private fun getActivateState() {
        emit(NewApConnectDeviceWifiEvent.RefreshWifi)
        // The event log records only device-add flows; other purposes skip all three EventLog
        // calls.
        if (apConfigInfo.netConfigPurpose === NetConfigPurpose.DEVICE_ADD) {
            EventLog.event(
                190062,
                DeviceAddEventExtraInfo(
                    apConfigInfo.deviceSN,
                    apConfigInfo.deviceType
                ).toMapWithInfo()
            )
        }
        // Note that this search reads fixedIP, while searchDevice checked defaultFixedIP.
        IsapiSearchHelper.getActivateState(apConfigInfo.fixedIP!!, object: IsapiSearchResultListener{
            // The helper polls this to stop once the use case has been cleared.
            override fun isCancel(): Boolean {
                return isCleared
            }

            override fun onSearchTimeOut() {
                emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                resetStatus()
                emit(NewApConnectDeviceWifiEvent.DeviceSearchFailed)
                if (apConfigInfo.netConfigPurpose === NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190064,
                        DeviceAddEventExtraInfo(
                            apConfigInfo.deviceSN,
                            apConfigInfo.deviceType
                        ).toMapWithInfo()
                    )
                }
            }

            override fun retry() {
                emit(NewApConnectDeviceWifiEvent.RefreshWifi)
            }

            // The address that answered replaces defaultFixedIP, so later activation calls go to
            // the address that answered.
            override fun onSearchSuccess(apDeviceInfo: ApDeviceInfo, fixedIp: FIXED_IP.IP_PORT) {
                emit(NewApConnectDeviceWifiEvent.DismissWaitingDialog)
                // When activation checking is on, the device's reported state is copied. Otherwise
                // both HC platform flags are forced to 1 and isActivated is left unchanged.
                if (apConfigInfo.needCheckActivate) {
                    apConfigInfo.defaultFixedIP = fixedIp
                    mApDeviceInfo!!.ipV4Address = fixedIp.ip
                    mApDeviceInfo!!.httpPort = fixedIp.port
                    mApDeviceInfo!!.isActivated = apDeviceInfo.isActivated
                    mApDeviceInfo!!.enableHCPlatform = apDeviceInfo.enableHCPlatform
                    mApDeviceInfo!!.isOpenHCPlatform =
                        apDeviceInfo.isOpenHCPlatform
                } else {
                    apConfigInfo.defaultFixedIP = fixedIp
                    mApDeviceInfo!!.ipV4Address = fixedIp.ip
                    mApDeviceInfo!!.httpPort = fixedIp.port
                    mApDeviceInfo!!.enableHCPlatform =
                        1
                    mApDeviceInfo!!.isOpenHCPlatform = 1
                }
                if (apConfigInfo.netConfigPurpose === NetConfigPurpose.DEVICE_ADD) {
                    EventLog.event(
                        190063,
                        DeviceAddEventExtraInfo(
                            apConfigInfo.deviceSN,
                            apConfigInfo.deviceType
                        ).toMapWithInfo()
                    )
                }
                // The false flag is passed as-is to the event.
                emit(NewApConnectDeviceWifiEvent.SearchSuccess(mApDeviceInfo!!, false))
            }


        })
    }

    /**
     * Builds the activate payload: randomBytes, read as hex text, gives the AES key tempBytes, and
     * the output is 16 bytes of encrypted random data followed by the encrypted 16-byte password
     * block.
     */
    private fun getEncryptPwd(randomBytes: ByteArray, inPassword: String): String {
        // 第1个需要加密的参数的加密密钥
        var randomHex: String? = null
        // randomBytes is taken to be UTF-8 hex text; for example, 32 hex characters decode to a
        // 16-byte AES key.
        randomHex = String(randomBytes, StandardCharsets.UTF_8)
        LogUtil.d("NewApConnectDeviceWifiISAPIUseCase", "randomHex:***")
        // 将temp的密钥进行hex加密的数据
        val tempBytes = ByteArrayUtil.hex2Byte(randomHex)
        // 用tempBytes 保护randomBytes
        val encRandom = AESUtils.encryptTest(tempBytes, randomBytes, "AES/CBC/NoPadding")

        // 第2个需要加密的参数的加密密钥
        val encKey = ByteArray(16)
        for (i in 0..15) {
            encKey[i] = 0
        }
        val pwdBytes = inPassword.toByteArray(StandardCharsets.UTF_8)
        // Copies all password bytes into the 16-byte zeroed key, so a password longer than 16
        // bytes throws IndexOutOfBoundsException; shorter ones keep trailing zero bytes.
        System.arraycopy(pwdBytes, 0, encKey, 0, pwdBytes.size)

        // 用tempBytes 保护 encKey
        val encPwd = AESUtils.encryptTest(tempBytes, encKey, "AES/CBC/NoPadding")
        //合并加密后的数据(16字节)+ 保护后的encKey(16字节)
        val encBody = ByteArray(encPwd.size + 16)
        // Only the first 16 bytes of encRandom are kept, whatever its full length.
        System.arraycopy(encRandom, 0, encBody, 0, 16)
        System.arraycopy(encPwd, 0, encBody, 16, encPwd.size)
        // With a 16-byte encPwd, the 32-byte body becomes 64 hex characters, and Base64 of those
        // is 88 characters.
        val encResult = ByteArrayUtil.byte2Hex(encBody)
        val pwdEncrypt = Base64.encode(encResult.toByteArray())
        return pwdEncrypt!!
    }

    companion object {
        const val TAG = "NewApConnectDeviceWifiISAPIUseCase"
        /**
         * Trace with a start of 3: the first error leaves 2 and waits 2 s, the second leaves 1 and
         * waits, and the third leaves 0 and passes the error on. That gives three attempts in all.
         */
        private fun delayOrError(
            retryCount: AtomicInteger, error: Throwable): Observable<*> {
            return if (retryCount.decrementAndGet() > 0) {
                // delay 2 seconds
                Observable.timer(2, TimeUnit.SECONDS)
            } else {
                Observable.error<Throwable>(error)
            }
        }
    }
}

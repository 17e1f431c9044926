/*
 * Drives a device over HTTP from a test screen: buttons query activation state, capabilities,
 * security capabilities and a server state, write that server's config, and run an activation
 * handshake, all against the host and port typed into two text fields. Each request has the same
 * shape: an Observable wraps one blocking APHttpClient call on the io scheduler, hands the body
 * string to the main thread, and is held in a CompositeDisposable that onDestroy clears. Results
 * go to toasts and to an on-screen log that logPrint appends to. Activation takes two chained
 * requests: startActivate sends a fresh RSA public key and decrypts the challenge it gets back,
 * then activiate sends the password encrypted by getEncryptPwd.
 */
package hik.common.os.deviceaccess.base.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import io.reactivex.observers.DisposableObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.common.os.deviceaccess.base.common.encrypt.AESUtils
import hik.common.os.deviceaccess.base.common.encrypt.RSAUtils
import hik.common.os.deviceaccess.base.common.http.APHttpClient
import hik.common.os.deviceaccess.base.databinding.HikTestActivateActivityBinding
import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.union.XmlUtils
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.Base64
import hik.common.os.deviceaccess.base.unionlib.utils.ByteArrayUtil

import okhttp3.Response

class HikTestActivateActivity : BaseActivity() {

    /**
     * Target host for every request, replaced on each edit of the ipAddress field with no
     * validation, so clearing the field leaves an empty host.
     */
    private var ip = "192.168.8.253"
    /**
     * Target HTTP port, rewritten by the httpPort watcher on every edit; it stays 80 until the
     * field parses to another number.
     */
    private var port = 80

    /**
     * Assigned in onCreate before initListener runs; any use before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: HikTestActivateActivityBinding

    /**
     * Holds every in-flight request so that onDestroy can dispose all of them at once and no
     * callback touches the views of a destroyed activity.
     */
    private val disposables = CompositeDisposable()

    /**
     * Needs no password, unlike the security, server and activation calls. The answer is reduced
     * to the text of the Activated element.
     */
    private fun getActivateState() {
        showWaitingDialog()

        // The HTTP call blocks, which is why it runs inside create on the io scheduler. A null
        // response or body makes the !! throw NullPointerException, and the catch turns that into
        // onError like any network failure.
        Observable.create { activateStateRespEmitter: ObservableEmitter<String> ->
            try {
                val resp: Response? =
                    APHttpClient.getActivateState(ip, port)
                activateStateRespEmitter.onNext(resp?.body?.string()!!)
            } catch (e: Exception) {
                activateStateRespEmitter.onError(e)
            }

            // After onError the emitter has already terminated, so RxJava ignores this onComplete;
            // on success it ends the one-item stream.
            activateStateRespEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                // Runs on the main thread because of observeOn, so the dialog and toast can be
                // touched directly.
                override fun onNext(t: String) {
                    dismissWaitingDialog()

                    val respStringValue = t
                    LogUtil.d("HikTestActivity", "激活状态：")
                    LogUtil.d("HikTestActivity", respStringValue)

                    val activateState =
                        XmlUtils.getStringValue(respStringValue, "Activated")

                    showToast("激活状态$activateState")
                    logPrint("激活状态$activateState")
                }

                // localizedMessage is nullable, so an exception without a message reaches LogUtil
                // and showToast as null.
                override fun onError(throwable: Throwable) {
                    dismissWaitingDialog()

                    LogUtil.d("HikTestActivity", throwable.localizedMessage)

                    showToast(throwable.localizedMessage)
                }

                override fun onComplete() {}
            }).let { disposables.add(it) }
    }

    /**
     * Only the OBLATIXEnabled element is pulled out; the whole XML body is also appended to the
     * log.
     */
    private fun getCapabilities() {
        showWaitingDialog()

        Observable.create { capabilitiesRespEmitter: ObservableEmitter<String> ->
            try {
                val resp: Response? =
                    APHttpClient.getCapabilities(ip, port)
                capabilitiesRespEmitter.onNext(resp?.body?.string()!!)
            } catch (e: Exception) {
                capabilitiesRespEmitter.onError(e)
            }

            capabilitiesRespEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(t: String) {
                    dismissWaitingDialog()

                    val respStringValue = t
                    LogUtil.d("HikTestActivity", "能力状态：")
                    LogUtil.d("HikTestActivity", respStringValue)

                    val oblatixEnabled =
                        XmlUtils.getStringValue(respStringValue, "OBLATIXEnabled")

                    logPrint("OBLATIXEnabled：$oblatixEnabled")
                    logPrint("能力状态：")
                    logPrint(respStringValue)
                }

                override fun onError(throwable: Throwable) {
                    dismissWaitingDialog()

                    LogUtil.d("HikTestActivity", throwable.localizedMessage)

                    showToast(throwable.localizedMessage)
                }

                override fun onComplete() {}
            }).let { disposables.add(it) }
    }

    /**
     * The device credentials are the fixed user admin plus the activation password field, so an
     * empty field stops the call before the dialog is shown.
     */
    private fun getSecurityCapabilities() {
        val inputPwd = binding.activatePwd.text.toString()
        if (TextUtils.isEmpty(inputPwd)) {
            showToast("请先输入激活密码")
            binding.activatePwd.requestFocus()
            return
        }

        showWaitingDialog()

        Observable.create { securityCapabilityRespEmitter: ObservableEmitter<String> ->
            try {
                val resp: Response? =
                    APHttpClient.getSecurityCapabilities(ip, port, "admin", inputPwd)
                securityCapabilityRespEmitter.onNext(resp?.body?.string()!!)
            } catch (e: Exception) {
                securityCapabilityRespEmitter.onError(e)
            }

            securityCapabilityRespEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(t: String) {
                    dismissWaitingDialog()

                    val respStringValue = t
                    LogUtil.d("HikTestActivity", "能力状态：")
                    LogUtil.d("HikTestActivity", respStringValue)

                    val keyIterateNum =
                        XmlUtils.getStringValue(respStringValue, "keyIterateNum")

                    logPrint("keyIterateNum：$keyIterateNum")

                    // getAttrValue is given the securityVersion tag and the name opt, and the
                    // value is logged as is, null included.
                    val securityVersion =
                        XmlUtils.getAttrValue(respStringValue, "securityVersion", "opt")

                    logPrint("securityVersion：$securityVersion")

                    logPrint("能力状态：")
                    logPrint(respStringValue)
                }

                override fun onError(throwable: Throwable) {
                    dismissWaitingDialog()

                    LogUtil.d("HikTestActivity", throwable.localizedMessage)

                    showToast(throwable.localizedMessage)
                }

                override fun onComplete() {}
            }).let { disposables.add(it) }
    }

    /**
     * Step one of activation. A new RSA key pair is made on each press, and its private key is
     * captured by the callback below, which needs it to decrypt the challenge.
     */
    private fun startActivate() {
        if (TextUtils.isEmpty(binding.activatePwd.text.toString())) {
            showToast("请先输入激活密码")
            binding.activatePwd.requestFocus()
            return
        }

        showWaitingDialog()

        val keyPair = RSAUtils.genKeyPair()

        val rsaPublicKey = RSAUtils.getPublicKey(keyPair)
        val publicKeyBytes = RSAUtils.getPublicKeyBytes(keyPair)
        val rsaPrivateKey = RSAUtils.getPrivateKey(keyPair)

        // The public key goes out double-wrapped: its bytes become hex text, and the ASCII of that
        // text is Base64-encoded. For example two key bytes become four hex characters before
        // Base64 runs.
        val publicKeyHex = ByteArrayUtil.byte2Hex(publicKeyBytes!!)
        val publicKeyBase64 = Base64.encode(publicKeyHex.toByteArray())

        LogUtil.d("HikTestActivity", "privateKey:******")
        logPrint("privateKey:$rsaPrivateKey")
        LogUtil.d("HikTestActivity", "publicKey:$rsaPublicKey")
        logPrint("publicKey:$rsaPublicKey")
        LogUtil.d("HikTestActivity", "publicKeyBase64:$publicKeyBase64")
        logPrint("publicKeyBase64:$publicKeyBase64")

        LogUtil.d("HikTestActivity", "-----获取挑战串-----")

        // The dialog shown above stays up through this request only; onNext dismisses it before
        // activiate starts the second request.
        Observable.create { challengeRespEmitter: ObservableEmitter<String> ->
            try {
                val resp: Response? =
                    APHttpClient.getActivateChallenge(ip, port, publicKeyBase64!!)
                challengeRespEmitter.onNext(resp?.body?.string()!!)
            } catch (e: Exception) {
                challengeRespEmitter.onError(e)
            }

            challengeRespEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(respObj: String) {
                    dismissWaitingDialog()

                    val respStringValue = respObj
                    LogUtil.d("HikTestActivity", respStringValue)

                    logPrint("-----挑战串结果-----")
                    logPrint(respStringValue)

                    // The challenge is unwrapped in reverse order: Base64-decode the key element,
                    // read the bytes as hex text, turn the hex into raw bytes, and decrypt them
                    // with the private key. A failure at any step is caught and shown as a toast,
                    // and activation is not sent.
                    try {
                    val keyBase64 = XmlUtils.getStringValue(respStringValue, "key")

                    val keyBytes = Base64.decode(keyBase64)
                    LogUtil.d("HikTestActivity", "keyBytes size " + keyBytes.size)
                    val keyString = String(keyBytes!!)
                    LogUtil.d("HikTestActivity", "keyString:$keyString")
                    logPrint("RSA 解密前的挑战串:$keyString")


                    val keyDecryptedBytes = RSAUtils.decryptByPrivateKey(
                        ByteArrayUtil.hex2Byte(keyString), rsaPrivateKey
                    )

                    activiate(keyDecryptedBytes!!)
                    } catch (e: Exception) {
                        LogUtil.d("HikTestActivity", e.localizedMessage)
                        showToast(e.localizedMessage)
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtil.d("HikTestActivity", e.localizedMessage)

                    showToast(e.localizedMessage)

                    dismissWaitingDialog()
                }

                override fun onComplete() {}
            }).let { disposables.add(it) }
    }

    /**
     * Needs the admin credentials like the other password-guarded calls; the body is only logged,
     * not parsed.
     */
    private fun getHikServerState() {
        val inputPwd = binding.activatePwd.text.toString()
        if (TextUtils.isEmpty(inputPwd)) {
            showToast("请先输入激活密码")
            binding.activatePwd.requestFocus()
            return
        }

        showWaitingDialog()

        Observable.create { hikServerStateRespEmitter: ObservableEmitter<String> ->
            try {
                val resp: Response? =
                    APHttpClient.getHikServerState(ip, port, "admin", inputPwd)
                hikServerStateRespEmitter.onNext(resp?.body?.string()!!)
            } catch (e: Exception) {
                hikServerStateRespEmitter.onError(e)
            }

            hikServerStateRespEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(t: String) {
                    dismissWaitingDialog()

                    val respStringValue = t
                    LogUtil.d("HikTestActivity", "萤石服务状态：")
                    LogUtil.d("HikTestActivity", respStringValue)

                    showToast("请看下方日志")

                    logPrint("萤石服务状态：")
                    logPrint(respStringValue)
                }

                override fun onError(throwable: Throwable) {
                    dismissWaitingDialog()

                    LogUtil.d("HikTestActivity", throwable.localizedMessage)

                    showToast(throwable.localizedMessage)
                }

                override fun onComplete() {}
            }).let { disposables.add(it) }
    }

    /**
     * Both the password and the operate code must be filled before anything is sent. The
     * isOpenServer checkbox is read inside the emitter, so its state at the moment the request
     * runs is what gets sent.
     */
    private fun setHikServerState() {
        val inputPwd = binding.activatePwd.text.toString()
        val inputOperateCode = binding.operateCode.text.toString()
        if (TextUtils.isEmpty(inputPwd)) {
            showToast("请先输入激活密码")
            binding.activatePwd.requestFocus()
            return
        }

        if (TextUtils.isEmpty(inputOperateCode)) {
            showToast("请先输入操作码")
            binding.operateCode.requestFocus()
            return
        }

        showWaitingDialog()

        Observable.create { hikServerSetRespEmitter: ObservableEmitter<String> ->
            try {
                val resp: Response? =
                    APHttpClient.setHikServerConfig(
                        ip,
                        port,
                        "admin",
                        inputPwd,
                        binding.isOpenServer.isChecked,
                        inputOperateCode
                    )
                hikServerSetRespEmitter.onNext(resp?.body?.string()!!)
            } catch (e: Exception) {
                hikServerSetRespEmitter.onError(e)
            }

            hikServerSetRespEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                override fun onNext(t: String) {
                    dismissWaitingDialog()

                    val respStringValue = t
                    LogUtil.d("HikTestActivity", "开启HC服务结果：")
                    LogUtil.d("HikTestActivity", respStringValue)

                    showToast("请看下方日志")

                    logPrint("开启HC服务结果：")
                    logPrint(respStringValue)
                }

                override fun onError(throwable: Throwable) {
                    dismissWaitingDialog()

                    LogUtil.d("HikTestActivity", throwable.localizedMessage)

                    showToast(throwable.localizedMessage)
                }

                override fun onComplete() {}
            }).let { disposables.add(it) }
    }

    /**
     * Builds the activation payload from the decrypted challenge. The challenge bytes are
     * themselves hex text, so their hex-decoded form and the raw bytes are both handed to
     * AESUtils.encryptTest, together with the mode typed into aesMode, to make the seed. The
     * password is then encrypted the same way, and the result is 16 seed bytes followed by the
     * encrypted password.
     */
    private fun getEncryptPwd(randomBytes: ByteArray, inPassword: String): String {
        val randomHex = String(randomBytes)
        LogUtil.d("HikTestActivity", "randomHex:$randomHex")
        logPrint("randomHex（解密后的随机串Hex格式）:\n$randomHex")
        val randomHexBytes = ByteArrayUtil.hex2Byte(randomHex)

        val seed = AESUtils.encryptTest(
            randomHexBytes,
            randomBytes,
            binding.aesMode.text.toString()
        )

        // With padding off, the password bytes go in at their own length; with it on, an 8-byte
        // password becomes those 8 bytes followed by 8 zero bytes.
        val password: ByteArray
        val passwordBytes = inPassword.toByteArray()
        // With padding on, the password is copied into a zeroed 16-byte block. A password longer
        // than 16 bytes makes arraycopy throw here.
        if (binding.isAddZero.isChecked) {
            password = ByteArray(16)
            for (i in 0..15) {
                password[i] = 0x00
            }

            System.arraycopy(passwordBytes, 0, password, 0, passwordBytes.size)
        } else {
            password = inPassword.toByteArray()
        }

        val passwordEncrypt = AESUtils.encryptTest(
            randomHexBytes,
            password,
            binding.aesMode.text.toString()
        )

        // The seed must hold at least 16 bytes, or the first arraycopy throws
        // IndexOutOfBoundsException. A 16-byte encrypted password gives a 32-byte buffer here.
        val pwdWithSeed = ByteArray(16 + passwordEncrypt.size)

        System.arraycopy(seed, 0, pwdWithSeed, 0, 16)
        System.arraycopy(passwordEncrypt, 0, pwdWithSeed, 16, passwordEncrypt.size)

        // The output is wrapped the same way as the public key: the 32 bytes of the example become
        // 64 hex characters, and the ASCII of those characters is Base64-encoded.
        val finalPwdHex = ByteArrayUtil.byte2Hex(pwdWithSeed)
        logPrint("finalPwdHex:$finalPwdHex")
        val finalPwdBase64 = Base64.encode(finalPwdHex.toByteArray())
        logPrint("finalPwdBase64:$finalPwdBase64")

        return finalPwdBase64!!
    }

    /**
     * Step two of activation, called on the main thread from the challenge callback with the
     * RSA-decrypted random bytes. The password is encrypted on the main thread, and only the HTTP
     * call moves to the io scheduler.
     */
    private fun activiate(randomBytes: ByteArray) {
        // The field is read when the challenge arrives, not when the button was pressed, so edits
        // made in between are used. startActivate checks it only before the request, so a field
        // emptied in between reaches here as an empty string.
        val inputPwd = binding.activatePwd.text.toString()

        LogUtil.d("HikTestActivity", "-----开始激活-----")
        LogUtil.d("HikTestActivity", "输入密码：******")

        val passwordEncrypt = getEncryptPwd(randomBytes, inputPwd)

        LogUtil.d("HikTestActivity", "passwordEncrypt:$passwordEncrypt")

        Observable.create { activateRespEmitter: ObservableEmitter<String> ->
            try {
                val resp: Response? =
                    APHttpClient.activate(ip, port, passwordEncrypt)
                activateRespEmitter.onNext(resp?.body?.string()!!)
            } catch (e: Exception) {
                activateRespEmitter.onError(e)
            }

            activateRespEmitter.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<String>() {
                // The activation answer is not parsed; its raw body is logged for the user to
                // read.
                override fun onNext(t: String) {
                    dismissWaitingDialog()

                    LogUtil.d("HikTestActivity", "-----激活结果-----")
                    logPrint("-----激活结果-----")

                    val activiateResp = t
                    LogUtil.d("HikTestActivity", activiateResp)
                    logPrint(activiateResp)
                }

                override fun onError(throwable: Throwable) {
                    dismissWaitingDialog()

                    LogUtil.d("HikTestActivity", throwable.localizedMessage)

                    showToast(throwable.localizedMessage)
                }

                override fun onComplete() {}
            }).let { disposables.add(it) }
    }

    /**
     * The orientation request is set before super.onCreate. SCREEN_ORIENTATION_BEHIND follows the
     * activity beneath this one in the stack.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_BEHIND

        super.onCreate(savedInstanceState)

        // The layout must be inflated before initListener, because every listener is attached
        // through binding.
        binding = HikTestActivateActivityBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())

        initListener()
    }

    override fun onDestroy() {
        // clear disposes every pending request but leaves the container usable.
        disposables.clear()
        super.onDestroy()
    }

    private fun initListener() {
        // The host is taken on every keystroke, so a request started mid-edit uses whatever text
        // is in the field at that moment.
        binding.ipAddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // No Op
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // No Op
            }

            override fun afterTextChanged(editable: Editable?) {
                ip = editable.toString()
            }
        })

        binding.httpPort.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // No Op
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // No Op
            }

            // Parsing has no range check: "8080" gives 8080, an empty or non-numeric field gives
            // 80, and a number such as 99999 is kept as is.
            override fun afterTextChanged(editable: Editable?) {
                var targetPort = 80
                try {
                    targetPort = editable.toString().toInt()
                } catch (ex: java.lang.Exception) {
                    // invalid input falls back to the default port
                }

                port = targetPort
            }
        })

        binding.activateState.setOnClickListener { getActivateState() }

        binding.supportBtn.setOnClickListener { getCapabilities() }

        binding.supportSecurityBtn.setOnClickListener { getSecurityCapabilities() }

        binding.activateTest.setOnClickListener { startActivate() }

        binding.clearLog.setOnClickListener { logClear() }

        binding.hcServerState.setOnClickListener { getHikServerState() }

        binding.hcServerSet.setOnClickListener { setHikServerState() }
    }

    private fun logClear() {
        binding.logOut.text = ""
    }

    /**
     * The whole log text is rebuilt on each call, with a blank line before every new entry, so the
     * log grows until logClear empties it.
     */
    private fun logPrint(log: String) {
        binding.logOut.text =
            binding.logOut.text.toString() + "\n\n" + log
    }
}

package ezpm.dispatch13

import android.text.TextUtils
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.ptr.IntByReference
import ezpm.router.BannerUtils
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import hik.business.os.convergence.model.bean.device.OblatixStatus
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam
import java.util.concurrent.ExecutorService

/**
 * One object stands in for many callback interfaces, and `type` picks the behaviour in every
 * method. A type a method does not list falls to that method's else branch.
 */
class DispatchAdapter(@JvmField val type: Int) : Consumer<Any?>, Function<Any?, Any?>, VisualTransformation {

    /**
     * The owner argument is ignored; only the type is kept.
     */
    constructor(owner: Any?, type: Int) : this(type)

    /**
     * Types 0, 3 and 4 do nothing. Every other type casts the value to ExecutorService and shuts
     * it down, so any other value throws ClassCastException.
     */
    override fun accept(obj: Any?) {
        when (type) {
            // These callbacks ignore the value they receive.
            0 -> Unit
            3 -> Unit
            4 -> Unit
            else -> (obj as ExecutorService).shutdown()
        }
    }

    override fun apply(input: Any): Any? {
        return when (type) {
            // type 1: CameraX view's own tap-to-focus mapping lambda (androidx.arch Function), merged here by R8; nothing in the program builds it
            2 -> {
                val param = input as StartSADPParam
                val server = SadpServer.getInstance()
                val listener = param.listener
                val filterRule = param.filterRule
                // The refresh time is read but not passed on.
                param.refreshTime
                (server as SadpServer).start(listener, filterRule)
            }
            6 -> {
                val userId = input as Int
                val cfg = HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG()
                val reference = IntByReference(0)
                val result: Any
                if (HCNetSDKJNAInstance.getInstance()
                        .NET_DVR_GetDVRConfig(userId, 3398, 1, cfg.pointer, cfg.size(), reference)) {
                    // JNA only copies native memory into the structure's fields on read(), so the
                    // status and code fields would keep their initial values without this call.
                    cfg.read()
                    // The session for userId is logged out on success and on failure, so the
                    // caller must not reuse that id afterwards.
                    HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId)
                    // Only a status byte of exactly 1 counts as online. Any other value, including
                    // 0 and 2, reads as offline.
                    val online = cfg.byDeviceStatus.toInt() == 1
                    val enabled = cfg.byEnable.toInt() == 1
                    val verificationCode = BannerUtils.bytesToString(cfg.byVerificationCode)
                    val operateCode = BannerUtils.bytesToString(cfg.byOperateCode)
                    // Falls back to the operate code when no verification code is set.
                    val code = if (TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(operateCode)) operateCode else verificationCode
                    result = Observable.just(OblatixStatus(online, enabled, code))
                } else {
                    val errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
                    HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId)
                    // A failed config call is returned as an error stream carrying the SDK's last
                    // error code, not thrown.
                    result = Observable.error<OblatixStatus>(APIException(errorCode, ErrorType.NETSDK))
                }
                result
            }
            7 -> {
                val userId = input as Int
                val result: Any
                // A negative user id skips the SDK entirely. There is no config call and no
                // logout, and the result is an empty string.
                if (userId >= 0) {
                    val cfg = HCNetSDKByJNA.NET_DVR_OBLATIX_ACCESS_CFG()
                    val reference = IntByReference(0)
                    if (HCNetSDKJNAInstance.getInstance()
                            .NET_DVR_GetDVRConfig(userId, 3398, 1, cfg.pointer, cfg.size(), reference)) {
                        cfg.read()
                        val verificationCode = BannerUtils.bytesToString(cfg.byVerificationCode)
                        val operateCode = BannerUtils.bytesToString(cfg.byOperateCode)
                        // Falls back to the operate code when no verification code is set.
                        val code = if (TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(operateCode)) operateCode else verificationCode
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId)
                        result = Observable.just(code)
                    } else {
                        val errorCode = HCNetSDK.getInstance().NET_DVR_GetLastError()
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId)
                        result = Observable.error<String>(APIException(errorCode,
                            ErrorType.NETSDK))
                    }
                } else {
                    result = Observable.just("")
                }
                result
            }
            else -> 30 - (input as Long)
        }
    }

    // c (types 17, 18 and the rest): Tink's own primitive-constructor lambdas, merged here by R8; nothing in the program builds this class with those types.

    /**
     * Type 5 returns the text unchanged.
     */
    override fun filter(text: AnnotatedString): TransformedText {
        return when (type) {
            5 -> VisualTransformation.None.filter(text)
            // Swaps spaces for non-breaking spaces so the line doesn't wrap at them.
            else -> if (text.text.contains(' '))
                // Each space is swapped for exactly one character, so the length stays the same
                // and the identity offset mapping remains valid. For example, "a b" stays three
                // characters long.
                TransformedText(AnnotatedString(text.text.replace(' ', '\u00a0')), OffsetMapping.Identity)
            else
                TransformedText(text, OffsetMapping.Identity)
        }
    }

    // get (types 19-25 and the rest): Tink's own streaming-AEAD parameter presets (AES-GCM-HKDF / AES-CTR-HMAC, 4 KB and 1 MB segments), merged here by R8; nothing in the program builds this class with those types.

    // log (HttpLoggingInterceptor.Logger): the remote-config client's own logger, whose body stands inline in InputProxyChannelService.getClientBuilder (and DeviceConfigViewBuilderConfig); nothing hands this class to an HttpLoggingInterceptor
}

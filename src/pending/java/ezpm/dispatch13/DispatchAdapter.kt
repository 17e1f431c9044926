package ezpm.dispatch13

import android.text.TextUtils
import androidx.arch.core.util.Function
import androidx.camera.view.TapToFocusInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.media3.common.util.Consumer
import com.hikvision.netsdk.HCNetSDK
import com.sun.jna.ptr.IntByReference
import ezpm.bytes.ByteStrings
import ezpm.dispatch6.d0
import ezpm.dispatch6.p0
import ezpm.ki.d
import ezpm.ki.e
import ezpm.ki.h
import io.reactivex.Observable as a0
import ezpm.keyset.l
import dynamite.f
import io.reactivex.functions.Consumer as g
import io.reactivex.functions.Function as o
import ezpm.zj.n
import hik.business.os.convergence.model.bean.device.OblatixStatus
import hik.common.os.deviceconfigwebview.remoteconfig.data.repository.RetrofitConfigLogger
import hik.common.os.hcnetsdk.HCNetSDKByJNA
import hik.common.os.hcnetsdk.HCNetSDKJNAInstance
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam
import java.security.GeneralSecurityException
import java.util.concurrent.ExecutorService
import okhttp3.logging.HttpLoggingInterceptor

/**
 * One object stands in for many callback interfaces, and `type` picks the behaviour in every
 * method. A type a method does not list falls to that method's else branch.
 */
class DispatchAdapter(@JvmField val type: Int) : g<Any?>, Function<Any?, Any?>, o<Any?, Any?>, VisualTransformation, Consumer<Any?>, d0, p0, HttpLoggingInterceptor.Logger {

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
            1 -> (input as TapToFocusInfo).focusState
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
                    val verificationCode = ByteStrings.toText(cfg.byVerificationCode)
                    val operateCode = ByteStrings.toText(cfg.byOperateCode)
                    // Falls back to the operate code when no verification code is set.
                    val code = if (TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(operateCode)) operateCode else verificationCode
                    result = a0.just(OblatixStatus(online, enabled, code))
                } else {
                    HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId)
                    // A failed config call is returned as an error stream carrying the SDK's last
                    // error code, not thrown.
                    result = a0.error<OblatixStatus>(APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(), ErrorType.NETSDK))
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
                        val verificationCode = ByteStrings.toText(cfg.byVerificationCode)
                        val operateCode = ByteStrings.toText(cfg.byOperateCode)
                        // Falls back to the operate code when no verification code is set.
                        val code = if (TextUtils.isEmpty(verificationCode) && !TextUtils.isEmpty(operateCode)) operateCode else verificationCode
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId)
                        result = a0.just(code)
                    } else {
                        HCNetSDKJNAInstance.getInstance().NET_DVR_Logout(userId)
                        result = a0.error<String>(APIException(HCNetSDK.getInstance().NET_DVR_GetLastError(),
                            ErrorType.NETSDK))
                    }
                } else {
                    result = a0.just("")
                }
                result
            }
            else -> 30 - (input as Long)
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun c(key: f): Any {
        return when (type) {
            17 -> ezpm.mi.b(key as ezpm.ki.a)
            18 -> ezpm.mi.f(key as ezpm.ki.f)
            else -> {
                val params = (key as ezpm.di.k).n
                ezpm.di.k.B(params)
                ezpm.di.c.d.a(l::class.java, params.a).a(params.c) as l
            }
        }
    }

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

    // Preset parameter sets with 16- or 32-byte sizes and 4096- or 1048576-byte values.
    @Throws(GeneralSecurityException::class)
    override fun get(): Any {
        return when (type) {
            19 -> {
                val builder = e.b()
                builder.a_3 = 16
                builder.b_2 = 16
                builder.e = d.d
                builder.f = d.d
                builder.c = 32
                builder.d_2 = 4096
                builder.c()
            }
            20 -> {
                val builder = e.b()
                builder.a_3 = 16
                builder.b_2 = 16
                builder.e = d.d
                builder.f = d.d
                builder.c = 32
                builder.d_2 = 1048576
                builder.c()
            }
            21 -> {
                val builder = e.b()
                val size = 32
                builder.a_3 = size
                builder.b_2 = size
                builder.e = d.d
                builder.f = d.d
                builder.c = size
                builder.d_2 = 4096
                builder.c()
            }
            22 -> {
                val builder = e.b()
                val size = 32
                builder.a_3 = size
                builder.b_2 = size
                builder.e = d.d
                builder.f = d.d
                builder.c = size
                builder.d_2 = 1048576
                builder.c()
            }
            23 -> {
                val builder = h.b()
                builder.b_2 = 16
                builder.c_2 = 16
                builder.d_2 = d.g
                builder.e_2 = 4096
                builder.l()
            }
            24 -> {
                val builder = h.b()
                builder.b_2 = 16
                builder.c_2 = 16
                builder.d_2 = d.g
                builder.e_2 = 1048576
                builder.l()
            }
            25 -> {
                val builder = h.b()
                builder.b_2 = 32
                builder.c_2 = 32
                builder.d_2 = d.g
                builder.e_2 = 4096
                builder.l()
            }
            else -> {
                val builder: n = h.b()
                builder.b_2 = 32
                builder.c_2 = 32
                builder.d_2 = d.g
                builder.e_2 = 1048576
                builder.l()
            }
        }
    }

    /**
     * Every HTTP log line is forwarded unfiltered to RetrofitConfigLogger.
     */
    override fun log(message: String) {
        RetrofitConfigLogger.log(message)
    }
}

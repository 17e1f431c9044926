package app.callbacks2

import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.WorkSpecDao_Impl
import androidx.work.impl.utils.PreferenceUtils

import ezpm.analytics.LoginAnalytics
import app.login2.LoginAuthorityUtil
import app.log.Logger2

import hik.business.os.convergence.component.flurry.LoginAnalysis
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.common.os.alarm.hpp.usecase.interactor.HppScanAlarmSubDeviceUseCase
import hik.common.os.deviceaccess.base.ap.activity.BaseApConnectUseCase
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.SadpWorker
import hik.common.os.playersdk.internal.util.Utils

import java.security.cert.X509Certificate

import javax.xml.namespace.QName


import okhttp3.Response

/**
 * Stateless counterpart of StringSwitchFunction. Selector picks the helper, and any value outside
 * 0 to 28 runs invoke30.
 */
class SwitchFunction(val selector: Int) : Function1<Any?, Any?> {
    override fun invoke(a1: Any?): Any? = when(selector) {
        0 -> invoke1(a1 as SQLiteConnection?)
        1 -> invoke2(a1 as SQLiteConnection?)
        2 -> invoke3(a1 as SQLiteConnection?)
        3 -> invoke4(a1 as SQLiteConnection?)
        4 -> invoke5(a1 as SQLiteConnection?)
        5 -> invoke6(a1 as ezpm.t01.h?)
        6 -> invoke7(a1 as Int?)
        7 -> invoke8(a1 as io.ktor.client.a)
        8 -> invoke9(a1)
        9 -> invoke10(a1)
        10 -> invoke11(a1)
        11 -> invoke12(a1)
        12 -> invoke13(a1)
        13 -> invoke14(a1)
        14 -> invoke15(a1)
        15 -> invoke16(a1)
        // Selector 16 rejects null with a NullPointerException before invoke17 runs.
        16 -> invoke17(a1!!)
        17 -> invoke18(a1)
        18 -> invoke19(a1)
        19 -> invoke20(a1)
        20 -> invoke21(a1)
        21 -> invoke22(a1)
        22 -> invoke23(a1)
        23 -> invoke24(a1)
        24 -> invoke25(a1)
        25 -> invoke26(a1)
        26 -> invoke27(a1)
        27 -> invoke28(a1)
        28 -> invoke29(a1)
        else -> invoke30(a1)
    }
    fun invoke1(a1: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.z(a1)
    }
    fun invoke2(a1: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.l(a1)
    }
    fun invoke3(a1: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.B(a1)
    }
    fun invoke4(a1: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.i(a1)
    }
    fun invoke5(a1: SQLiteConnection?): Any? {
        return WorkSpecDao_Impl.v(a1)
    }
    fun invoke6(a1: ezpm.t01.h?): Any? {
        return HppScanAlarmSubDeviceUseCase.configureJson(a1)
    }
    fun invoke7(a1: Int?): Any? {
        return Utils.fromInteger(a1)
    }
    fun invoke8(a1: io.ktor.client.a): Unit {
        io.ktor.client.plugins.c.a(a1)
    }
    /**
     * Selectors 8 to 11 and 14 ignore their argument and return Unit.
     */
    fun invoke9(a1: Any?): Unit {
    }
    fun invoke10(a1: Any?): Unit {
    }
    fun invoke11(a1: Any?): Unit {
    }
    fun invoke12(a1: Any?): Unit {
    }
    // Hands its argument back unchanged
    fun invoke13(a1: Any?): Any? {
        return a1
    }
    fun invoke14(a1: Any?): Unit {
        val xmlScope = a1 as ezpm.u11.y
        // Falls back to the shared format cache when the default one can't be created
        val formatCache: ezpm.u11.l = try {
            ezpm.u11.m(ezpm.u11.e(), 1)
        } catch (e: Error) {
            ezpm.u11.k.a
        }
        val config = SwitchFunction(14)
        val policyBuilder = ezpm.u11.g()
        config.invoke(policyBuilder)
        xmlScope.d(ezpm.u11.i(formatCache, policyBuilder))
    }
    fun invoke15(a1: Any?): Unit {
    }
    fun invoke16(a1: Any?): String {
        val encoder = a1 as ezpm.w11.s
        return encoder.s().toString()
    }
    fun invoke17(a1: Any): String {
        if (a1 is ezpm.u11.o) {
            // Example: a_3 "size" and c.r() "int" give "size (int)". Any other type falls back to
            // toString.
            return "${a1.a_3} (${a1.c.r()})"
        }
        return a1.toString()
    }
    fun invoke18(a1: Any?): Any? {
        return PreferenceUtils.a(a1 as Long?)
    }
    fun invoke19(a1: Any?): Unit {
        val contentConfig = a1 as ezpm.bw0.b
        // SwitchFunction(19) runs invoke20, which sets fixed flags on the builder it is given.
        ezpm.bx0.b.a(contentConfig, ezpm.pm.a.b(ezpm.t01.b.d, SwitchFunction(19)))
    }
    fun invoke20(a1: Any?): Unit {
        val builder = a1 as ezpm.t01.h
        builder.c = true
        builder.d = true
        builder.a = true
        builder.b = false
    }
    fun invoke21(a1: Any?): Any? {
        return BaseApConnectUseCase.handleResponse(a1 as Response?)
    }
    fun invoke22(a1: Any?): Any? {
        return SadpWorker.handleUnit(a1 as Unit?)
    }
    fun invoke23(a1: Any?): Any? {
        return SadpWorker.handleThrowable(a1 as Throwable?)
    }
    fun invoke24(a1: Any?): Any? {
        return SadpWorker.logThrowable(a1 as Throwable?)
    }
    fun invoke25(a1: Any?): Any? {
        return SadpWorker.handleResult(a1 as Boolean?)
    }
    fun invoke26(a1: Any?): Any? {
        return SadpWorker.reportThrowable(a1 as Throwable?)
    }
    fun invoke27(a1: Any?): Unit {
        val sink = a1 as ezpm.k01.k
        val certificates = arrayOf<X509Certificate>()
        val buffer = ezpm.k01.a()
        // The length must fit in 24 bits, and anything above bit 23 is dropped. Example: 70000 is
        // 0x011170, written as 0x01 then 0x1170.
        val length = ezpm.ox0.b.c(buffer).toInt()
        // 24-bit length: the high byte first, then the low 16 bits
        sink.m((length ushr 16 and 0xff).toByte())
        sink.writeShort((length and 0xffff).toShort())
        // The body goes after its prefix, so the length is taken from the buffer before the buffer
        // is written.
        ezpm.ox0.b.j(sink, buffer)
    }
    fun invoke28(a1: Any?): Any? {
        // The cast is unchecked, so element types are not verified here.
        @Suppress("UNCHECKED_CAST")
        val list = a1 as List<Nothing>?
        LoginAnalytics.markEnd(LoginAnalysis.AutoLoginHomeEventId.FetchAbilityDuration)
        Logger2.debug("登录埋点", "公司能力接口的结束********")
        val server = LoginServer.getInstance() as LoginServer
        // The list is set before requestAuthority so that call reads it from the same installer
        // entity.
        server.installerEntity!!.setCompanyAbilityList(list)
        LoginAuthorityUtil.requestAuthority(server.installerEntity, null)
        Logger2.debug("登录埋点", "开始自动登录 公司能力接口的cacheCompanyAbilityList*")
        return null
    }
    fun invoke29(a1: Any?): Any? {
        return CacheDrawScopeDragShadowCallback.a(a1 as ContentDrawScope?)
    }
    fun invoke30(a1: Any?): Any {
        val entry = a1 as Map.Entry<*, *>
        // Only the local part of the key is kept and its namespace is dropped. A key that is not a
        // QName throws.
        return ezpm.v11.f((entry.key as QName).localPart, entry.value)
    }

}

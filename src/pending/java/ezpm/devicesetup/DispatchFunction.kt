package ezpm.devicesetup

import android.content.Context

import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.input.pointer.PointerType
import androidx.datastore.preferences.PreferenceDataStoreDelegateKt
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity

import ezpm.json.b
import app.cookies.c
import ezpm.logging.m
import ezpm.image.ImageState
import ezpm.io.k
import io.reactivex.Observable as a0
import kotlinx.serialization.json.JsonBuilder as h
import io.ktor.client.plugins.HttpTimeoutConfig as w

import hik.business.os.convergence.model.bean.apconfig.WifiConfigResponse
import hik.business.os.convergence.model.db.ArcServiceDao_Impl
import hik.common.os.axalarmmodule.common.qrcode.parse.core.QRCodeParser
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortActivity
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.otapclient.kmp.repository.OTAPOriginalRepository
import hik.os.common.PlatformException
import hik.pm.business.hppfoundation.error.ErrorMapper

import unnamed.CommonUtils2

/** Runs the callback body selected by [caseIndex]. */
class DispatchFunction(@JvmField val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Each caseIndex selects one body, and p1 is cast to the type that body expects. A mismatched
     * argument throws ClassCastException, and any index above 28 falls through to the last branch.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Only the status code string "1" counts as success. Any other value, including null,
            // yields false.
            0 -> a0.just((p1 as WifiConfigResponse).statusCode == "1")
            // The error is discarded and the result is always false.
            1 -> { p1 as Throwable; false }
            2 -> {
                val errorInfo = ErrorMapper.toErrorInfo(p1 as Throwable)
                // The request path travels in the attachment so that reportErrorForSerials can
                // append it to the error code.
                val errorAttachment = CommonUtils2.singletonMap("request_url", "site/device/v1/device/risk/search")
                // The error is returned as a failed single carrying a PlatformException, not
                // thrown.
                a0.error<Any>(PlatformException(errorInfo.errorCodeString, errorInfo.errorMessage, errorAttachment))
            }
            3 -> { p1 as Context; PreferenceDataStoreDelegateKt.a(p1) }
            4 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a(p1 as SupportSQLiteDatabase)
            5 -> p1 as ImageState?
            6 -> ArcServiceDao_Impl.queryOnConnection(p1 as SQLiteConnection)
            // Two limits are set to Long.MAX_VALUE and the third to 30000 ms (30 s). Each value
            // goes through w.a before it is stored.
            7 -> { p1 as w; val noLimit: Long = Long.MAX_VALUE; w.a(noLimit); p1.a = noLimit; w.a(noLimit); p1.c = noLimit; val timeoutMillis = 30000L; w.a(timeoutMillis); p1.b = timeoutMillis; Unit }
            // Cases 8 and 9 run identical bodies.
            8 -> { p1 as h; p1.ignoreUnknownKeys = true; p1.isLenient = true; p1.encodeDefaults = true; p1.explicitNulls = false; Unit }
            9 -> { p1 as h; p1.ignoreUnknownKeys = true; p1.isLenient = true; p1.encodeDefaults = true; p1.explicitNulls = false; Unit }
            10 -> QRCodeParser.ignoreError(p1 as Throwable)
            11 -> DeviceSortActivity.firstSortSelector(p1 as ExtDeviceInfo)
            12 -> DeviceSortActivity.secondSortSelector(p1 as ExtDeviceInfo)
            13 -> { val error = p1 as Throwable?; val code = CommonVoiceSelectActivity.refreshType; Unit }
            14 -> OTAPOriginalRepository.configureJson(p1 as h)
            15 -> OTAPOriginalRepository.installContentNegotiation(p1 as b)
            16 -> OTAPOriginalRepository.installCookies(p1 as c)
            17 -> OTAPOriginalRepository.installLogging(p1 as m)
            18 -> OTAPOriginalRepository.configureTimeouts(p1 as w)
            // Cases 19 and 20 only check the argument type and return Unit.
            19 -> { p1 as Boolean; Unit }
            20 -> { p1 as k; Unit }
            21 -> AnchoredDraggableDefaults.a(p1 as Float)
            22 -> AnchoredDraggableKt.c(p1)
            23 -> AnchoredDraggableKt.e(p1)
            24 -> AnchoredDraggableKt.b(p1 as PointerType)
            25 -> AnchoredDraggableKt.a(p1 as Int)
            26 -> AnchoredDraggableState.c(p1)
            27 -> AnchoredDraggableState.b(p1)
            28 -> AnchoredDraggableState.Companion.f(p1)
            else -> AnchoredDraggableState.Companion.e(p1)
        }
    }
}

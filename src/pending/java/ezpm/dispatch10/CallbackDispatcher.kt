package ezpm.dispatch10

import androidx.camera.video.internal.config.DynamicRangeFormatComboRegistry
import androidx.camera.video.internal.config.FormatComboRegistry
import androidx.compose.foundation.selection.SelectableGroupKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.AnnotatedStringKt
import androidx.compose.ui.text.MultiParagraphKt
import androidx.compose.ui.text.ParagraphInfo
import androidx.compose.ui.text.SaversKt

import com.alibaba.fastjson.JSON

import ezpm.disposal.DisposableStore
import app.log.Logger2 as AppLog
import app.strings.logPair
import io.reactivex.Observable as a0
import io.reactivex.disposables.Disposable

import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.common.os.playersdk.record.RecordFile
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.seekbar.OSVPEventPlayProgressFragment
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.StartSADPParam

import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt

/**
 * Single-argument callback whose behaviour is selected by [dispatchIndex].
 */
class CallbackDispatcher(@JvmField val dispatchIndex: Int) : Function1<Any?, Any?> {

    /**
     * The argument is cast to the type each index expects, so a mismatched argument throws
     * ClassCastException. Any index outside 0..28 falls through to the final branch.
     */
    override fun invoke(o: Any?): Any? {
        return when (dispatchIndex) {
            0 -> DynamicRangeFormatComboRegistry.a(o as FormatComboRegistry.Builder.ContainerScope)
            1 -> SelectableGroupKt.a(o as SemanticsPropertyReceiver)
            2 -> {
                val param = o as StartSADPParam
                val sadp = SadpServer.getInstance()
                val listener = param.listener
                val filterRule = param.filterRule
                param.refreshTime
                (sadp as SadpServer).startSadp(listener, filterRule)
            }
            3 -> {
                // The logging branches return Unit so every index yields a value through the same
                // Any? result.
                AppLog.d("DeviceBatchAddPresenter", "sadp \u5f00\u542f\u6210\u529f")
                Unit
            }
            // Branches 4, 6 and 11 serialise the argument with fastjson into the log line.
            // Branches 3, 5 and 10 ignore it.
            4 -> {
                logPair(
                    "sadp\u5f00\u542f\u5931\u8d25: ", JSON.toJSONString(o),
                    "DeviceBatchAddPresenter"
                )
                Unit
            }
            5 -> {
                AppLog.d("DeviceBatchAddPresenter", "sadp \u91cd\u65b0\u5f00\u542f\u6210\u529f")
                Unit
            }
            6 -> {
                logPair(
                    "sadp \u91cd\u65b0\u5f00\u542f\u5931\u8d25: ", JSON.toJSONString(o),
                    "DeviceBatchAddPresenter"
                )
                Unit
            }
            // A null argument throws here, because the cast target is non-nullable Int.
            7 -> OSVPBasePlayControl.onIntResult(o as Int)
            // The argument may be null. When DisposableStore.disposables is null, the disposable
            // is not registered anywhere.
            8 -> {
                val disposable = o as Disposable?
                val disposables = DisposableStore.disposables
                disposables?.a(disposable)
                Unit
            }
            9 -> OSVPEventPlayProgressFragment.onRecordFile(o as RecordFile)
            10 -> {
                AppLog.d("DeviceAccessModule", "refreshSADPWithoutClearData \u6210\u529f")
                Unit
            }
            11 -> {
                logPair(
                    "refreshSADPWithoutClearData \u5931\u8d25\uff1a ", JSON.toJSONString(o),
                    "DeviceAccessModule"
                )
                Unit
            }
            // Branches 12, 13 and 14 behave identically: each wraps the info's userTokenInfo via
            // a0.just.
            12 -> {
                val info = o as AddDevicePreInfo
                a0.just(info.userTokenInfo)
            }
            13 -> {
                val info = o as AddDevicePreInfo
                a0.just(info.userTokenInfo)
            }
            14 -> {
                val info = o as AddDevicePreInfo
                a0.just(info.userTokenInfo)
            }
            15 -> ResourceFileSystem.a(o as ZipEntry)
            16 -> ZipFilesKt.b(o as ZipEntry)
            17 -> AnnotatedStringKt.e(o as AnnotatedString.Annotation)
            18 -> MultiParagraphKt.a(o as ParagraphInfo)
            19 -> SaversKt.x(o)
            20 -> SaversKt.k(o)
            21 -> SaversKt.G(o)
            22 -> SaversKt.j0(o)
            23 -> SaversKt.D(o)
            24 -> SaversKt.B(o)
            25 -> SaversKt.c0(o)
            26 -> SaversKt.w(o)
            27 -> SaversKt.L(o)
            28 -> SaversKt.h(o)
            else -> SaversKt.J(o)
        }
    }
}

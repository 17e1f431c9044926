package ezpm.util5

import android.os.Looper

import androidx.camera.camera2.impl.CapturePipelineImpl
import androidx.camera.camera2.impl.FlashControl
import androidx.camera.camera2.impl.TorchControl
import androidx.camera.camera2.pipe.FrameInfo
import androidx.camera.camera2.pipe.Result3A
import androidx.camera.video.internal.config.DynamicRangeFormatComboRegistry
import androidx.camera.video.internal.config.FormatComboRegistry
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.internal.NavBackStackEntryImpl
import androidx.navigation.internal.NavControllerImpl
import androidx.navigation.internal.NavGraphImpl

import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.network.NetworkSnapshotReporter

import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.common.os.playersdk.stream.local.IPDeviceDownloader
import hik.common.os.videoplayer.view.tools.walkie.OSVPWalkieEditableButton

import java.lang.reflect.Type

// Single-argument function whose behaviour is selected by switchTarget.
class SwitchFunction(@JvmField val switchTarget: Int) : ((Any?) -> Any?) {
    /**
     * Any switchTarget other than 0 to 28, including a negative one, falls to the else branch. An
     * argument of the wrong type throws ClassCastException at the cast and is never returned as
     * null.
     */
    override operator fun invoke(interface_premain: Any?): Any? {
        when(switchTarget) {
            0 -> {
                // The argument must be a java.lang.reflect.Type. The result is its toString()
                // text.
                return (interface_premain as Type).toString()
            }
            1 -> {
                return CapturePipelineImpl.c(interface_premain as FrameInfo)
            }
            2 -> {
                return FlashControl.a(interface_premain as Throwable)
            }
            3 -> {
                return FlashControl.c(interface_premain as Throwable)
            }
            4 -> {
                return TorchControl.b(interface_premain as Result3A)
            }
            5 -> {
                return NavBackStackEntryImpl.a(interface_premain as CreationExtras)
            }
            6 -> {
                return NavControllerImpl.d(interface_premain as NavBackStackEntry)
            }
            7 -> {
                return NavControllerImpl.j(interface_premain as NavDestination)
            }
            8 -> {
                return NavControllerImpl.k(interface_premain as NavDestination)
            }
            9 -> {
                return NavControllerImpl.m(interface_premain as NavDestination)
            }
            10 -> {
                return NavControllerImpl.e(interface_premain as NavBackStackEntry)
            }
            11 -> {
                return NavControllerImpl.l(interface_premain as NavOptionsBuilder)
            }
            12 -> {
                return NavGraphImpl.a(interface_premain as NavDestination)
            }
            13 -> {
                // Only the type is checked: a non-DeviceListModel throws ClassCastException, and
                // anything else yields Unit.
                interface_premain as DeviceListModel
                return Unit
            }
            14 -> {
                val stackElem = interface_premain as StackTraceElement
                // Formats one stack-trace frame, for example "a.B.run(B.kt:12)". A null fileName
                // prints as "null" in the text.
                return "${stackElem.className}.${stackElem.methodName}(${stackElem.fileName}:${stackElem.lineNumber})"
            }
            15 -> {
                val stackElem = interface_premain as StackTraceElement
                // Same frame format as target 14.
                return "${stackElem.className}.${stackElem.methodName}(${stackElem.fileName}:${stackElem.lineNumber})"
            }
            16 -> {
                val stackElem = interface_premain as StackTraceElement
                // Same frame format as target 14.
                return "${stackElem.className}.${stackElem.methodName}(${stackElem.fileName}:${stackElem.lineNumber})"
            }
            17 -> {
                return IPDeviceDownloader.passUnitSingle(interface_premain as Unit)
            }
            18 -> {
                return IPDeviceDownloader.passUnitMul(interface_premain as Unit)
            }
            19 -> {
                return OSVPWalkieEditableButton.onIntercomStateResult(interface_premain as Boolean)
            }
            20 -> {
                // The cast only checks that the argument is a Map. Key and value types are not
                // verified here.
                val map = interface_premain as Map<String, Any?>
                EntryProvider.getNativeToFlutterEntry().networkConnectivityChanged(map)
                return Unit
            }
            21 -> {
                val ex = interface_premain as Exception
                // The exception is logged and swallowed, and the caller gets Unit.
                Logger2.error("NetworkChangeDispatcher", "Network notification failed", ex)
                return Unit
            }
            22 -> {
                val map = interface_premain as Map<String, Any?>
                // Throws IllegalStateException off the main thread, before the lazy reporter is
                // created or used.
                check(Looper.myLooper() == Looper.getMainLooper())
                // The reporter is created on first access to the lazy value.
                val reporter = NetworkSnapshotReporter.deviceInfoLazy.value
                reporter.report(map, true)
                return Unit
            }
            23 -> {
                val ex = interface_premain as Exception
                // The exception is logged and swallowed, and the caller gets Unit.
                Logger2.error("NetworkStatus", "Network recovery failed", ex)
                return Unit
            }
            24 -> {
                return DynamicRangeFormatComboRegistry.h(interface_premain as FormatComboRegistry.Builder.ContainerScope)
            }
            25 -> {
                return DynamicRangeFormatComboRegistry.i(interface_premain as FormatComboRegistry.Builder.ContainerScope)
            }
            26 -> {
                return DynamicRangeFormatComboRegistry.d(interface_premain as FormatComboRegistry.Builder.ContainerScope)
            }
            27 -> {
                return DynamicRangeFormatComboRegistry.f(interface_premain as FormatComboRegistry.Builder.ContainerScope)
            }
            28 -> {
                return DynamicRangeFormatComboRegistry.b(interface_premain as FormatComboRegistry.Builder.ContainerScope)
            }
            else -> {
                return DynamicRangeFormatComboRegistry.c(interface_premain as FormatComboRegistry.Builder.ContainerScope)

            }
        }
    }
}

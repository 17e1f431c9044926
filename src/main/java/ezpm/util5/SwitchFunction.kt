package ezpm.util5

import android.os.Looper


import app.log.Logger2
import app.navigation.EntryProvider
import ezpm.network.NetworkSnapshotReporter

import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel

import java.lang.reflect.Type

// Single-argument function whose behaviour is selected by switchTarget.
class SwitchFunction(@JvmField val switchTarget: Int) : ((Any?) -> Any?) {
    /**
     * Any switchTarget not listed, including a negative one, throws IllegalStateException. An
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
            // kinds 1 to 4: CameraX camera2's own lambdas, kinds 5 to 12: Navigation's own lambdas, merged here by R8; nothing in the program builds them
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
                // IPDeviceDownloader's single-file download success step: it passes the Unit on.
                return interface_premain as Unit
            }
            18 -> {
                // IPDeviceDownloader's merged (multi-file) download success step: it passes the
                // Unit on.
                return interface_premain as Unit
            }
            // kind 19: the checkRuntimePermission(6, false) callback of OSVPWalkieEditableButton.onIntercomClicked, whose body stands there inline; nothing builds this kind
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
                val reporter = NetworkSnapshotReporter.deviceInfoLazy.value as NetworkSnapshotReporter
                reporter.report(map, true)
                return Unit
            }
            23 -> {
                val ex = interface_premain as Exception
                // The exception is logged and swallowed, and the caller gets Unit.
                Logger2.error("NetworkStatus", "Network recovery failed", ex)
                return Unit
            }
            // kind 24 and the kinds past it: CameraX video's own lambdas, merged here by R8; nothing in the program builds them
            else -> throw IllegalStateException("SwitchFunction target $switchTarget is not built by the program")
        }
    }
}

package app.flutter.bridge

import ezpm.service.ServiceLocator
import hik.business.os.convergence.entry.IHPCEntry
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object TimeZoneChannelHandler : FlutterRenderBridge(), MethodChannel.MethodCallHandler {
    override fun attachMessenger(messenger: BinaryMessenger) {
        val methodChannel = MethodChannel(messenger, "HCBTimeZoneMethodChannel")
        channels[messenger] = methodChannel
        methodChannel.setMethodCallHandler(this)
    }

    override fun onMethodCall(methodCall: MethodCall, result: MethodChannel.Result) {
        when (methodCall.method) {
            "fetchTimeZone" -> {
                val IHPCEntry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
                // The result is answered later by the service; OnceResult passes on only its first
                // reply, so the Flutter result is never answered twice.
                IHPCEntry.fetchHCBTimeZone(OnceResult(result))
            }
        }

    }

}

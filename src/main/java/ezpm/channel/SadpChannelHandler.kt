package ezpm.channel

import app.bridge.MessageSink
import app.flutter.bridge.FlutterRenderBridge
import ezpm.service.ServiceLocator
import hik.business.os.convergence.pro_flutter.arouter.AddProxyDeviceService
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.Objects

/**
 * SADP 通道处理器，负责 SADP 设备消息在 native 与 Flutter 之间的收发。
 */
internal object SadpChannelHandler : FlutterRenderBridge(), MessageSink, MethodChannel.MethodCallHandler {

    /**
     * 向 Flutter 发送 sadpDeviceAdd。
     */
    override fun onSadpDeviceAdd(arguments: String) {
        dispatch(arguments, "sadpDeviceAdd")
    }

    /**
     * 向 Flutter 发送 sadpDeviceUpdate。
     */
    override fun onSadpDeviceUpdate(arguments: String) {
        dispatch(arguments, "sadpDeviceUpdate")
    }

    /**
     * 向 Flutter 发送 sadpDeviceRemove。
     */
    override fun onSadpDeviceRemove(arguments: String) {
        dispatch(arguments, "sadpDeviceRemove")
    }

    /**
     * Unlike the sending-only bridge, this registers itself as the handler, so Flutter can call
     * native code too. Every attached messenger's channel shares this single handler.
     */
    override fun attachMessenger(messenger: BinaryMessenger) {
        val methodChannel = MethodChannel(messenger, "sadp_method_channel")
        methodChannel.setMethodCallHandler(this)
        channels[messenger] = methodChannel
    }

    /**
     * 处理 Flutter → native 方法调用。
     */
    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result,
    ) {
        call.method
        Objects.toString(call.arguments)
        // startSadpSearch starts the SADP search and backToSite goes back to the site. Both look up
        // AddProxyDeviceService on each call, and the cast throws if the locator returns another
        // type. Any other method name is answered as not implemented.
        when (call.method) {
            "startSadpSearch" -> {
                (
                    ServiceLocator.getService(
                        AddProxyDeviceService::class.java,
                    ) as AddProxyDeviceService
                ).startSadp()
                result.success(null)
            }

            "backToSite" -> {
                (
                    ServiceLocator.getService(
                        AddProxyDeviceService::class.java,
                    ) as AddProxyDeviceService
                ).backToSite()
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }
}

/*
 * Connects the device remote-upgrade method channel to DeviceUpgradeService. attachMessenger
 * creates a channel for each messenger and sends that channel's calls to onMethodCall.
 * onMethodCall looks up the service on every call and picks the action by method name.
 */
package ezpm.channel

import app.flutter.bridge.FlutterRenderBridge
import ezpm.service.ServiceLocator
import hik.business.os.convergence.pro_flutter.arouter.DeviceUpgradeService
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

object DeviceUpgradeChannel : FlutterRenderBridge(), MethodChannel.MethodCallHandler {
  override fun attachMessenger(messenger: BinaryMessenger) {
    // Each messenger gets its own channel, stored under that messenger as the key. If the same
    // messenger is attached again, the new channel replaces the stored one.
    MethodChannel(messenger, "device_remote_upgrade_channel").also {
      channels[messenger] = it
        it.setMethodCallHandler(this)
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // Any method name not listed here is answered with notImplemented.
    when (call.method) {
      "upgradeDevice" -> {
        ServiceLocator.getService(DeviceUpgradeService::class.java).apply {
          // The raw call arguments are passed to startUpgrade without any check.
          startUpgrade(call.arguments)
        }
      }
      "syncRemoteUpdateInfo" -> {
        // Arguments that are not a map are ignored without a reply.
        (call.arguments as? Map<Any, Any?>)?.also {
          ServiceLocator.getService(DeviceUpgradeService::class.java).apply {
            reportUpgradeProgress(it)
          }
          result.success(true)
        }
      }
      "currentUpgradeStatus" -> {
        ServiceLocator.getService(DeviceUpgradeService::class.java).let {
          // Whatever getUpgradeInfo returns for the raw arguments is sent back as the success
          // value.
          result.success(it.getUpgradeInfo(call.arguments))
        }
      }
      else -> result.notImplemented()
    }
  }
}

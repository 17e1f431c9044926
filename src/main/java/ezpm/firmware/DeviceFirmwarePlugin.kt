/*
 * Bridges Flutter calls on one method channel to the routed device firmware query provider.
 * Attaching to the engine creates the channel and registers this handler, and detaching
 * unregisters it. Each call looks up the provider, then dispatches on the method name: a platform
 * version string, a single-serial query, a multi-serial getAll, or not-implemented. Both query
 * paths pull option codes through parseOptions and reply with a null success once the provider
 * call returns.
 */
package ezpm.firmware

import app.router.RouterFacade

import hik.pm.business.devicefirmware.api.DeviceFirmwareOption
import hik.pm.business.devicefirmware.api.IDeviceFirmwareQueryProvider

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class DeviceFirmwarePlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that handles the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  private lateinit var channel : MethodChannel

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "component_b_devicefirmwarequeryplugin")
    channel.setMethodCallHandler(this)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {

    // The provider is resolved on every call, before the method name is checked, so
    // getPlatformVersion also goes through this lookup and cast.
    val firmwareQueryProvider = RouterFacade.findProvider(IDeviceFirmwareQueryProvider::class.java) as IDeviceFirmwareQueryProvider
    if (call.method == "getPlatformVersion") {
      result.success("Android ${android.os.Build.VERSION.RELEASE}")
    } else if(call.method == "query"){
      val deviceSerial:String?
      val options = ArrayList<DeviceFirmwareOption>()
      val args = call.arguments
      // A missing or non-map argument leaves deviceSerial null and options empty, and a null
      // serial is then passed to the provider as an empty string.
      if(args!=null && args is Map<*, *>){
        deviceSerial = args["deviceSerial"]?.toString()

        options.addAll(parseOptions(args).toList())
      }else{
        deviceSerial = null
      }
      firmwareQueryProvider.query(deviceSerial = deviceSerial?:"", options)
      // Flutter gets a null success right after the provider call, so no query outcome is returned
      // over the channel.
      result.success(null)
    }else if(call.method == "getAll"){
      val deviceSerialList = ArrayList<String>()
      val options = ArrayList<DeviceFirmwareOption>()
      val args = call.arguments
      if(args!=null && args is Map<*, *>){
        val deviceSerialList1 = args["deviceSerialList"]
        (deviceSerialList1 as List<*>).forEach {
          if(it is String) deviceSerialList.add(it)
        }

        options.addAll(parseOptions(args).toList())
      }
      firmwareQueryProvider.getAll(deviceSerialList.toList(),options)
      result.success(null)
    }else {
      result.notImplemented()
    }
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  // Maps the integer codes under "options" to DeviceFirmwareOption values, skipping unknown codes
  private fun parseOptions(args:Map<*, *>):ArrayList<DeviceFirmwareOption>{
    val options = ArrayList<DeviceFirmwareOption>()
    // A missing or non-list options value throws on the cast, and the catch turns that into an
    // empty list instead of an error.
    try {
      (args["options"] as List<*>).forEach {
        if(it is Int){
          val optionInt = it
          var temp:DeviceFirmwareOption?=null
          // Linear scan for the first constant whose value equals the code; a code that matches no
          // constant adds nothing.
          for(value in DeviceFirmwareOption.values()){
            if(value.value == optionInt){
              temp = value
              break
            }
          }
          if(temp!=null){
            options.add(temp)
          }
        }
      }
    }catch (e:Exception){}
    return options
  }
}

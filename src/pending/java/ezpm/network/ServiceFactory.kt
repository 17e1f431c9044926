package ezpm.network

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.camera.video.internal.config.DynamicRangeFormatComboRegistry
import androidx.compose.ui.text.SpanStyleKt
import androidx.window.area.WindowAreaController
import ezpm.common.ConfigFactory
import ezpm.common.DefaultConfig
import app.log.Logger2
import app.util3.AppUtils2
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl
import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity
import hik.common.os.axalarmmodule.add.registermode.RegisterModePresenter
import hik.common.os.axalarmmodule.nex.AXEcoAddHelper
import hik.common.os.axalarmmodule.nex.AXEcoAlarmHelper
import hik.common.os.axalarmmodule.nex.NexAlarmDeviceHolder
import hik.common.os.axalarmmodule.nex.NexExtDeviceManger
import hik.common.os.deviceaccess.base.network.DeviceAccessNetworkManager
import hik.common.os.playersdk.stream.local.v2.AbsIPDevicePlayer

/**
 * Each id picks one provider; any id not listed, 29 and above, falls to the last branch.
 */
class ServiceFactory(private val id: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (id) {
            0 -> {
                // A missing system service gives null here instead of failing the cast.
                val systemService = NetworkManager.context.getSystemService("phone")
                if (systemService == null) return null
                return systemService as TelephonyManager
            }

            1 -> {
                System.nanoTime()
                var simOperator = ""
                var mcc = 0
                val telephonyManager = NetworkManager.telephonyManagerLazy.value
                if (telephonyManager != null && telephonyManager.simState == TelephonyManager.SIM_STATE_READY) {
                    val operator = NetworkManager.telephonyManagerLazy.value?.simOperator
                    if (operator != null) simOperator = operator
                    // The length check is needed because isDigitsOnly is true for an empty string
                    // and toInt on it would throw. The full operator string is parsed, so "12345"
                    // gives 12345; anything unreadable leaves 0.
                    if (simOperator.length != 0 && TextUtils.isDigitsOnly(simOperator)) {
                        mcc = simOperator.toInt()
                    }
                }
                return mcc
            }

            2 -> {
                val systemService2 = NetworkStatusMonitor.context!!.getSystemService("connectivity")
                if (systemService2 == null) return null
                return systemService2 as ConnectivityManager
            }

            3 -> {
                val systemService3 = NetworkStatusMonitor.context!!.getSystemService("wifi")
                if (systemService3 != null) {
                    return systemService3 as WifiManager
                }
                return null
            }

            4 -> {
                CommonServiceImpl.ioScheduler
                return AppUtils2.getNetworkStatus()
            }

            5 -> {
                // Runs only for its side effect and returns Unit.
                NetworkChangeDispatcher.start()
                return Unit
            }

            6 -> return DynamicRangeFormatComboRegistry.e()

            7 -> return DynamicRangeFormatComboRegistry.g()

            8 -> return DynamicRangeFormatComboRegistry.j()

            9 -> return ConfigFactory(DefaultConfig, 0)

            10 -> return WindowAreaController.a()

            11 -> return AXEcoAddHelper.createInstance()

            12 -> return AXEcoAlarmHelper.createInstance()

            13 -> return NexAlarmDeviceHolder.createInstance()

            14 -> return NexExtDeviceManger.createInstance()

            15 -> return DeviceAccessNetworkManager.createInstance()

            16 -> return DeviceAccessNetworkManager.createDefaultInstance()

            17 -> return AbsIPDevicePlayer.createDefault()

            18 -> return Unit

            19 -> return SpanStyleKt.a()

            // Ids 20 and 21 always throw.
            20 -> throw IllegalStateException("should not be used in favor of LocalKoinScopeContext")

            21 -> throw IllegalStateException("should not be used in favor of getKoin()")

            22 -> {
                // Ids 22 to 25 throw IllegalStateException while ezpm.k41.a.b is null. Ids 22 and
                // 23 pass on ServiceFactory(24) and ServiceFactory(25), which repeat the check
                // whenever they are invoked.
                val application = ezpm.k41.a.b
                if (application == null) {
                    throw IllegalStateException("KoinApplication has not been started")
                }
                return ezpm.h41.a(application.c.d, ServiceFactory(24))
            }

            23 -> {
                val application = ezpm.k41.a.b
                if (application == null) {
                    throw IllegalStateException("KoinApplication has not been started")
                }
                return ezpm.h41.a(application, ServiceFactory(25))
            }

            24 -> {
                val application = ezpm.k41.a.b
                if (application == null) {
                    throw IllegalStateException("KoinApplication has not been started")
                }
                return application.c.d
            }

            25 -> {
                val application = ezpm.k41.a.b
                if (application == null) {
                    throw IllegalStateException("KoinApplication has not been started")
                }
                return application
            }

            26 -> {
                Logger2.d("go2Score", "")
                return Unit
            }

            27 -> return true

            28 -> return RegisterModeActivity.createDefault()

            else -> return RegisterModePresenter.createDefault()
        }
    }
}

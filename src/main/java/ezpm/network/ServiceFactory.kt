package ezpm.network

import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.log.Logger2
import app.util3.AppUtils2
import hik.business.os.convergence.feature.flutter.service.CommonServiceImpl

/**
 * Each id picks one provider; an id not listed throws.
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
                NetworkChangeListener.refreshNetworkState()
                return Unit
            }

            // kinds 6-8: CameraX's own lambdas (DynamicRangeFormatComboRegistry), merged here by R8; nothing in the program builds them

            // kind 9: a new ezpm.common.ConfigFactory(DefaultConfig, 0), written against another version of its host (ConfigFactory / DefaultConfig in no file); nothing builds it

            // kind 10: androidx.window's own lambda (WindowAreaController), merged here by R8; nothing in the program builds it

            // kinds 11-14: the `by lazy` kmpDependencies of AXEcoAddHelper, AXEcoAlarmHelper, NexAlarmDeviceHolder and NexExtDeviceManger stand in those hosts; nothing builds these kinds

            // kinds 15, 16: the `by lazy` managers of DeviceAccessNetworkManager, and kind 17: AbsIPDevicePlayer's `by lazy` scope, stand in those hosts; nothing builds these kinds

            18 -> return Unit

            // kind 19: Compose's own lambda (SpanStyleKt), merged here by R8; nothing in the program builds it

            // kinds 20-25: Koin's own lambdas (koin-compose LocalKoinScopeContext / getKoin and the KoinApplication lookups; 24 and 25 are built only by 22 and 23), merged here by R8; nothing in the program builds them

            26 -> {
                Logger2.d("go2Score", "")
                return Unit
            }

            27 -> return true

            // kind 28 and the other ids (RegisterModeActivity's and RegisterModePresenter's defaults): RegisterModeActivity's `by lazy` values stand in them; nothing builds these ids
            else -> throw IllegalStateException("unknown id $id")
        }
    }
}

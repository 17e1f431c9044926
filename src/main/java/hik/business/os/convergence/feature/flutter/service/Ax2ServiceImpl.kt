/*
 * Routed service that exposes AX2 helpers to Flutter. It maps error codes to messages, fetches
 * translation config into a Flutter result, and opens an AX2 alarm device from the current screen.
 * init must run before getErrorMessage, because that method reads the lateinit context.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.torvarex.AppHelper as ActivityStackManager
import app.ax2.Ax2ConfigCallback
import app.ui.DialogHelper as LoadingController
import ezpm.function.FunctionAdapter as RxLambdaAdapter
import app.flutter.bridge.OnceResult as FlutterResult
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.pro_flutter.arouter.Ax2Service
import hik.pm.business.hppfoundation.error.ErrorMapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

@Route(path = "/flutter/Ax2Service")
class Ax2ServiceImpl : Ax2Service {
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun getErrorMessage(errorCode: Int): String {
        // -1、0 不作为错误码匹配；未匹配到时按网络异常处理
        val code = (if (errorCode != -1 && errorCode != 0) {
            ErrorHandler.ERROR_CODE.values().firstOrNull { it.errorCode == errorCode }
        } else {
            null
        }) ?: ErrorHandler.ERROR_CODE.ERROR_WEB_NET_EXCEPTION
        // Example: an errorCode of 0 and an unmatched code both resolve to
        // ERROR_WEB_NET_EXCEPTION, so a message string is returned either way.
        return context.getString(code.resId)
    }

    override fun queryConfig(result: FlutterResult) {
        // Success and failure of the fetch both go to an Ax2ConfigCallback holding the same
        // FlutterResult, told apart by its second argument.
        DeviceServer2.fetchTranslations().subscribe(
            RxLambdaAdapter(Ax2ConfigCallback(result, 0), 14),
            RxLambdaAdapter(Ax2ConfigCallback(result, 1), 15)
        )
    }

    override fun init(context: Context) {
        this.context = context
    }

    override fun go2AX2Device(siteId: String, deviceSerial: String) {
        // Does nothing when the top activity is not a FragmentActivity, since a lifecycleScope is
        // needed.
        val activity = ActivityStackManager.getInstance().currentActivity as? FragmentActivity ?: return
        // Because the coroutine runs in the activity's lifecycleScope, the request is cancelled
        // when the activity is destroyed.
        activity.lifecycleScope.launch {
            val loading = LoadingController(activity)
            try {
                loading.showLoading()
                val device = DeviceServer2.requestDevice(siteId, deviceSerial, null)!!
                Ax2DeviceHelper.goToAlarmDevice(activity, device)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so the coroutine ends quietly and no error toast is
                // shown.
                throw e
            } catch (e: Exception) {
                loading.showErrorToast(ErrorMapper.toErrorInfo(e).errorMessage!!)
            } finally {
                // The loading dialog is dismissed on success, error and cancellation alike.
                loading.dismissLoading()
            }
        }
    }

}

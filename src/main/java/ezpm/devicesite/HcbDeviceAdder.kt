/*
 * Submits one device, identified by serial and verify code, to the HCB system. The response is
 * mapped and handed to AddDeviceResultHandler with the io and main schedulers applied. A separate
 * poll queries the resulting add task every three seconds and passes each result to a
 * caller-supplied callback. resolveAddDeviceResult turns the server's per-device outcome into
 * either a combined response or an error.
 */
package ezpm.devicesite

import app.webview2.AddDeviceResultHandler
import ezpm.ping2.DelegatingCallback
import ezpm.callbacks.DispatchFunction as TaskQueryLambda
import app.util.callbacks.FunctionDispatcher as HttpResultHelper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import app.executors.ContentHelpers
import app.callbacks2.SwitchFunction2
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceParam
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceParams
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceRequest
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.pm.business.hppfoundation.error.APIException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Adds a device to the HCB system and polls the add task.
 */
object HcbDeviceAdder{

    @JvmStatic
    fun addDeviceToHcb(addDeviceModel: AddDeviceModel): Observable<*> {
        val param = HCBAddDeviceParam(addDeviceModel.serial, addDeviceModel.verifyCode)
        // The request always carries a list with exactly one device, and the third field is null.
        val params = HCBAddDeviceParams(addDeviceModel.storeId, ArrayList<HCBAddDeviceParam>().apply { add(param) }, null)
        val mapped = CloudRetrofitClient.getInstance().api.addDeviceToHCBSystem(HCBAddDeviceRequest(addDeviceRequest = params)).

        map(DelegatingCallback(HttpResultHelper(26), 17))

        return ContentHelpers.applyIoMain(mapped).

        flatMap(DelegatingCallback(AddDeviceResultHandler(addDeviceModel, 3), 25) as io.reactivex.functions.Function<Any?, Observable<Any>>)
    }

    @JvmStatic
    fun pollAddDeviceTask(device: AddDeviceModel, taskId: String, callback:(Any?) -> Any?): Disposable {
        val storeId: String = device.storeId
        val resultCallback = SwitchFunction2(19, callback, device)
        val ref = Ref.ObjectRef<Disposable>()
        // interval(0, 3) fires at once and then every 3 s; each tick becomes a query for taskId
        // within storeId.
        val disposable = Observable.interval(0, 3, TimeUnit.SECONDS).//间隔时间3s
            flatMap(DelegatingCallback(TaskQueryLambda(taskId, storeId, 15), 18) as io.reactivex.functions.Function<Any?, Observable<Any>>).
            subscribe(DelegatingCallback(SwitchFunction2(18, ref, resultCallback), 19))
        // ref.element is set only after subscribe returns, so the subscriber's wrapper can reach
        // the Disposable through the ref.
        ref.element = disposable
        return disposable
    }

    @JvmStatic
    fun resolveAddDeviceResult(model: AddDeviceModel, result: HCBAddDeviceResult): Observable<*> {
        val taskId = result.taskId
        // Only the first entry whose deviceSerial equals the model's serial counts; any other
        // devices in the result are ignored.
        val code = result.importDeviceResult?.deviceList?.firstOrNull { it.deviceSerial == model.serial }
        return when {
            // A matching successful entry is emitted with taskId, or an empty string if taskId is
            // null. A failed entry becomes an APIException carrying its own errorCode. When no
            // entry matches, the error uses the fixed code "OSCVG000001".
            code != null -> if (code.isSuccess()) {
                Observable.just(AddDeviceCombineResponse(taskId ?: "", code))
            } else {
                Observable.error<Any>(APIException(code.errorCode, ""))
            }
            else -> Observable.error<Any>(APIException("OSCVG000001", ""))
        }
    }
}

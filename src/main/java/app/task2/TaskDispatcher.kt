package app.task2

import androidx.media3.common.util.Consumer
import ezpm.actions.ActionConsumers
import app.functions.MappingFunction
import app.bias.CallbackRouter
import app.device.server.ResponseMapper as CloudFunctions
import app.device.server.DeviceServer
import ezpm.site.mapper.SiteResponseMapper
import ezpm.devicesite.SiteDeviceRepository as DeviceRequester
import ezpm.session2.LoginCallbackDispatcher as FallbackFunctions
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function
import ezpm.function.FunctionAdapter as MappingFunctions
import io.reactivex.Observable
import ezpm.recovery.RecoveryFunctions
// ArcDeviceLoader (in no file): the ARC device list's presenter, the one class that holds the site's `devices` for the ARC relevance flow (likely).
import ezpm.arc.ArcServiceManagePresenter as ArcDeviceLoader
import app.device.setup.ActionHandler
import ezpm.taskutil.TaskUtils
import ezpm.tasks.TaskRunner as CancellationSource
import ezpm.tasks.Continuation2
import ezpm.tasks.Task
import ezpm.tasks.TaskCompletionSource as TaskSource
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.arc.server.ArcServer as ArcServerManager
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.DeviceArcSupportResultBean
import hik.business.os.convergence.model.bean.RequestUpgradeDetectParam
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.bean.param.DeviceArcSupportParam
import hik.business.os.convergence.model.bean.param.UpdateTypeParam
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object: [kind] selects which behaviour each interface method runs,
 * using the three captured values [arg2], [arg1] and [arg3].
 */
class TaskDispatcher : ValueConsumer<Any>, Function<Any, Any?>, Consumer<Any>, Continuation2 {
    // CameraX's surface processors (attachCompleter), media3's HLS ads loader (accept kinds 12 and
    // other), datatransport's event store reads (apply kinds 0 and 1, with the event store's own
    // Function supertype) and the geolocator plugin's
    // location-settings failure (onFailure): those libraries' own lambdas, merged here by R8; nothing
    // in the program builds them.
    @JvmField
    val arg2: Any?
    @JvmField
    val arg1: Any?
    @JvmField
    val arg3: Any?
    @JvmField
    val kind: Int

    /**
     * The second parameter, named arg2, becomes kind, and obj is stored in the arg2 field. Callers
     * pass the target object first and the kind second.
     */
    constructor(obj: Any?, arg2: Int, arg1: Any?, arg3: Any?) {
        this.kind= arg2
        this.arg2 = obj
        this.arg1 = arg1
        this.arg3 = arg3
    }

    /**
     * Used only as the onErrorReturn fallback at the end of kind 7. It always takes kind 8, which
     * runs the else branch of apply. That branch appends list into arrayList and returns the bean
     * unchanged.
     */
    constructor(arrayList: ArrayList<*>, list: List<*>, siteArcRelevanceDevicesBean: SiteArcRelevanceDevicesBean) {
        this.kind= 8
        this.arg1 = arrayList
        this.arg2 = list
        this.arg3 = siteArcRelevanceDevicesBean
    }

    // subscribe (kind 2: IsapiActivateUseCase's hik-server state step; other kinds: BaseApConnectUseCase's Wi-Fi put): their bodies stand inline in
    // IsapiActivateUseCase.setHikServerState's Observable.create (emitHikServerState) and BaseApConnectUseCase.configWifi's create block; nothing builds them.

    override fun accept(value: Any) {
        when (this.kind) {
            3 -> DeviceConfigPresenter.notifyDeviceAdded(this.arg2 as DeviceConfigPresenter, this.arg1 as AddDeviceCombineResponse, this.arg3 as AddDeviceModel, value as AddDeviceCombineResponse)
            11 -> {
                val activity = this.arg2 as DeviceDetailActivity
                val model = this.arg1 as SiteDeviceModel
                val text = this.arg3 as String?
                activity.hideLoading()
                activity.deviceItemClickDelegate.clickRemoteConfig(activity, model, null, null, null, text)
            }
        }
    }

    override fun apply(arg0: Any): Any? {
        when (this.kind) {
            6 -> {
                var requestBuilder: DeviceRequester = this.arg2 as DeviceRequester
                val insertCallback: String? = this.arg1 as String?
                var title: String? = this.arg3 as String?
                val result: AddDeviceSuccessResponse = arg0 as AddDeviceSuccessResponse
                // A failing device query is recovered into a value instead of ending the zip.
                val packed_keywords = requestBuilder.fetchDeviceBySerial(insertCallback, title).onErrorReturn(RecoveryFunctions(insertCallback, title, 2))
                DeviceServer.getInstance()
                val entityRefName = CloudRetrofitClient.getInstance().getApi()
                // Upgrade-status errors are replaced by a fallback value, so this source still
                // emits for the zip.
                val headersBuilder = entityRefName.requestRealTimeDeviceUpgradeStatus(title, UpdateTypeParam(0)).map(CloudFunctions(15)).onErrorReturn(FallbackFunctions(23)).doOnNext(ActionConsumers(title, 17))
                val timeSource: RequestUpgradeDetectParam = RequestUpgradeDetectParam()
                val valueProvider: ArrayList<String> = ArrayList<String>()
                // Upgrade detection is requested only for the serial of the device just added.
                valueProvider.add(result.getDeviceSerial())
                timeSource.setDeviceSerials(valueProvider)
                timeSource.setDetectType(1)
                val mapField = DeviceServer.getInstance().requestMustUpgradeDetect(timeSource)
                // Constant second input to the zip. Zip emits only when all four sources have
                // emitted.
                val definition = Observable.just(java.lang.Boolean.FALSE)
                // The zip step of these four types stands as SiteResponseMapper.transformQuad (upgrade bean, the
                // constant, the site's device, the need-update flag -> DeviceUpgradeState); the chain step that
                // copies it onto the added device's response and emits that is CallbackRouter's default kind.
                val format = SiteResponseMapper(24)
                return Observable.zip(mapField as Observable<Any>, definition as Observable<Any>, packed_keywords as Observable<Any>, headersBuilder as Observable<Any>,
                    io.reactivex.functions.Function4<Any, Any, Any, Any, Any> { upgrade, constant, device, needUpdate -> format.transformQuad(upgrade, constant, device, needUpdate) })
                    .flatMap(CallbackRouter(result, 26) as Function<Any, Observable<Any>>)
            }
            7 -> {
                var fieldNumber: ArcDeviceLoader = this.arg2 as ArcDeviceLoader
                var newFieldName: ArrayList<*> = this.arg1 as ArrayList<*>
                var fields: List<*> = this.arg3 as List<*>
                var data: SiteArcRelevanceDevicesBean = arg0 as SiteArcRelevanceDevicesBean
                ArcServerManager.getInstance()
                var dependencies: List<SiteDeviceModel>? = fieldNumber.devices as List<SiteDeviceModel>?
                var condition: DeviceArcSupportParam = DeviceArcSupportParam()
                var objects: ArrayList<DeviceArcSupportParam.DeviceTypeBean> = ArrayList<DeviceArcSupportParam.DeviceTypeBean>()
                // With no devices, the support request is sent without device types.
                if (dependencies != null) {
                    for (model: SiteDeviceModel in dependencies) {
                        val dev: DeviceArcSupportParam.DeviceTypeBean = DeviceArcSupportParam.DeviceTypeBean()
                        dev.setCategory(model.deviceCategory.getValue())
                        dev.setVersion(model.getDeviceVersion())
                        dev.setSubType(model.deviceSubType.getValue())
                        dev.setDeviceType(model.getDeviceType())
                        objects.add(dev)
                    }
                    condition.setDeviceTypes(objects)
                }
                var result = CloudRetrofitClient.getInstance().getApi()
                val ip: Observable<BaseObjectBean<DeviceArcSupportResultBean>> = result.getDeviceArcSupport(condition)
                // The unwrap of the ARC support reply is MappingFunction 25.
                var objects2 = MappingFunction(25)
                val input = ip.map(MappingFunctions(objects2, 19))
                // Keeps the devices whose type the support result grants ARC access:
                // ActionHandler's Mapper role reads the same four slots (list to fill, devices, relevance bean).
                val packageController = ActionHandler(7, fieldNumber, newFieldName, fields, data)
                // If the support query or the mapping fails, the kind-8 fallback adds fields to
                // newFieldName and emits the incoming bean as is. The error itself is discarded.
                return input.map(packageController).onErrorReturn(TaskDispatcher(newFieldName, fields, data))
            }
            else -> {
                var data: ArrayList<Any?> = this.arg1 as ArrayList<Any?>
                val message: List<*> = this.arg2 as List<*>
                val event: SiteArcRelevanceDevicesBean = this.arg3 as SiteArcRelevanceDevicesBean
                data.addAll(message)
                return event
            }
        }
    }

    // onItemSelected (WheelOptions' linked-wheel listener): its body stands inline in WheelOptions' OnWheelItemSelectedListener lambdas; nothing builds it.

    override fun then(text: Task): Any? {
        var textVisibility: TaskSource = this.arg2 as TaskSource
        val view: AtomicBoolean = this.arg1 as AtomicBoolean
        val callback: CancellationSource = this.arg3 as CancellationSource
        // Success and failure are forwarded to the source. A task that ends with neither, as when
        // cancelled, cancels callback only if the shared flag was already set. The first such task
        // just sets the flag.
        if (text.isSuccessful()) {
            textVisibility.setResult(text.getResult())
        } else if (text.getException() != null) {
            textVisibility.setException(text.getException())
        } else if (view.getAndSet(true)) {
            callback.start()
        }
        // An immediately completed task is returned so that a chained continuation can proceed.
        return TaskUtils.forResult(null)
    }
}

package app.task2

import android.app.Activity
import android.content.IntentSender
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.camera.core.DynamicRange
import androidx.camera.core.processing.DefaultSurfaceProcessor
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import com.baseflow.geolocator.errors.ErrorCodes
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import ezpm.actions.ActionConsumers
import ezpm.arc.ArcFunctions
import ezpm.builders.MetricsBuilder
import ezpm.callbacks.LocationErrorCallback
import ezpm.chain.ChainFunctions
import ezpm.cloud.CloudFunctions
import ezpm.cloud.CloudService
import ezpm.combine.ZipFunctions
import ezpm.device.DeviceRequester
import ezpm.encoding.Encoding
import ezpm.fallback.FallbackFunctions
import io.reactivex.functions.Consumer as ValueConsumer
import io.reactivex.functions.Function as ValueFunction
import ezpm.location.PlayLocationClient
import ezpm.logging.Logging
import ezpm.mapping.MappingFunctions
import ezpm.metrics.ClientStats
import ezpm.metrics.DroppedCount
import ezpm.metrics.GlobalStats
import ezpm.metrics.SourceMetrics
import ezpm.metrics.StorageStats
import ezpm.metrics.TimeWindow
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import ezpm.recovery.RecoveryFunctions
import ezpm.runtime.EncodedPayload
import ezpm.runtime.EventBuilder
import ezpm.runtime.EventInternal
import ezpm.runtime.EventRequest
import ezpm.site.ArcDeviceLoader
import ezpm.sitearc.SiteArcFunctions
import ezpm.taskutil.TaskUtils
import ezpm.tasks.TaskRunner as CancellationSource
import ezpm.tasks.Continuation2
import ezpm.tasks.FailureListener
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
import hik.common.os.commonwidget.dialog.xpop.pickeroptions.WheelOptions
import hik.common.os.commonwidget.wheelview.widget.WheelView
import hik.common.os.deviceaccess.base.activate.IsapiActivateUseCase
import hik.common.os.deviceaccess.base.ap.activity.BaseApConnectUseCase
import hik.common.os.deviceaccess.base.ap.http.ApWifiListResp
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo
import java.io.IOException
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shared callback object: [kind] selects which behaviour each interface method runs,
 * using the three captured values [arg2], [arg1] and [arg3].
 */
class TaskDispatcher : CameraSortComparator<Any?, Any?>, ObservableOnSubscribe<Any?>, ValueConsumer<Any>, WheelView.OnWheelItemSelectedListener<Any?>, ValueFunction<Any, Any?>, FailureListener, CallbackToFutureAdapter.Resolver<Any?>, Consumer<Any>, Continuation2 {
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

    /**
     * Kind 10 goes to DefaultSurfaceProcessor, and every other kind goes to DualSurfaceProcessor,
     * with the same argument layout.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (this.kind) {
            10 -> return DefaultSurfaceProcessor.i(this.arg2 as DefaultSurfaceProcessor, this.arg1 as DynamicRange, this.arg3 as Map<*, *>, completer)
            else -> return DualSurfaceProcessor.i(this.arg2 as DualSurfaceProcessor, this.arg1 as DynamicRange, this.arg3 as Map<*, *>, completer)
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    override fun subscribe(emitter: ObservableEmitter<Any?>) {
        // Kind 2 runs the ISAPI activation. Any other kind runs the AP connect.
        when (this.kind) {
            2 -> IsapiActivateUseCase.subscribeActivate(this.arg2 as IsapiActivateUseCase, this.arg1 as String?, this.arg3 as String?, emitter)
            else -> BaseApConnectUseCase.subscribeConnect(this.arg2 as BaseApConnectUseCase, this.arg1 as ApDeviceInfo?, this.arg3 as ApWifiListResp.SecurityInfo?, emitter)
        }
    }

    override fun accept(value: Any) {
        when (this.kind) {
            3 -> DeviceConfigPresenter.onCombineResponse(this.arg2 as DeviceConfigPresenter, this.arg1 as AddDeviceCombineResponse?, this.arg3 as AddDeviceModel?, value as AddDeviceCombineResponse)
            11 -> {
                val activity = this.arg2 as DeviceDetailActivity
                val model = this.arg1 as SiteDeviceModel
                val text = this.arg3 as String?
                activity.hideLoading()
                activity.deviceItemClickDelegate.clickRemoteConfig(activity, model, null, null, null, text)
            }
            // Kind 12 and the fallback both receive the listener as the accepted value.
            12 -> HlsInterstitialsAdsLoader.h(this.arg2 as AdsMediaSource, this.arg1, this.arg3 as Timeline, value as HlsInterstitialsAdsLoader.Listener)
            else -> HlsInterstitialsAdsLoader.a(this.arg2 as MediaItem, this.arg1, this.arg3 as AdViewProvider, value as HlsInterstitialsAdsLoader.Listener)
        }
    }

    override fun apply(arg0: Any): Any? {
        when (this.kind) {
            0 -> {
                var depRef: ScanOwner = this.arg2 as ScanOwner
                var padding: ArrayList<Any?> = this.arg1 as ArrayList<Any?>
                var condition: EventRequest = this.arg3 as EventRequest
                var result: Cursor = arg0 as Cursor
                while (result.moveToNext()) {
                    var sibling: Long = result.getLong(0)
                    // Non-zero: the payload is stored inline in the row; otherwise it is split over event_payloads.
                    val isCompressed = result.getInt(7) != 0
                    val builder = EventBuilder()
                    builder.metadata = HashMap()
                    val transportName: String? = result.getString(1)
                    // Column 1 must not be null. A null stops the whole scan with an exception,
                    // and rows already added to the caller's list stay there.
                    if (transportName == null) {
                        throw NullPointerException("Null transportName")
                    }
                    builder.transportName = transportName
                    builder.eventMillis = result.getLong(2)
                    builder.uptimeMillis = result.getLong(3)
                    if (isCompressed) {
                        val extension: String? = result.getString(4)
                        val compression: Encoding = if (extension == null) ScanOwner.DEFAULT_ENCODING else Encoding(extension)
                        val contents = result.getBlob(5)
                        builder.payload = EncodedPayload(compression, contents)
                    } else {
                        val header: String? = result.getString(4)
                        val packageProcessor: Encoding = if (header == null) ScanOwner.DEFAULT_ENCODING else Encoding(header)
                        val content = arrayOfNulls<String>(1).also { it[0] = sibling.toString() }
                        // Chunks are read in sequence_num order, so joining them in cursor order
                        // rebuilds the payload bytes as they were stored.
                        var cursor: Cursor = depRef.getDb().query("event_payloads", arrayOf("bytes"), "event_id = ?", content, null, null, "sequence_num")
                        val payload: ByteArray = try {
                            var fieldPadding: ArrayList<ByteArray> = ArrayList<ByteArray>()
                            var numElements: Int = 0
                            while (cursor.moveToNext()) {
                                val data: ByteArray = cursor.getBlob(0)
                                fieldPadding.add(data)
                                numElements += data.size
                            }
                            // The total length is summed first so that only one array is
                            // allocated. For example, chunks of 3 and 5 bytes give an 8-byte
                            // array, with the second chunk copied at offset 3.
                            val joined = ByteArray(numElements)
                            var offSet: Int = 0
                            for (x: Int in 0 until fieldPadding.size) {
                                val _byteArray: ByteArray = fieldPadding.get(x)
                                System.arraycopy(_byteArray, 0, joined, offSet, _byteArray.size)
                                offSet += _byteArray.size
                            }
                            joined
                        } finally {
                            cursor.close()
                        }
                        builder.payload = EncodedPayload(packageProcessor, payload)
                    }
                    // Columns 6 and 8–11 are optional. A null column leaves that builder field at
                    // its default.
                    if (!result.isNull(6)) {
                        builder.code = result.getInt(6)
                    }
                    if (!result.isNull(8)) {
                        builder.productId = result.getInt(8)
                    }
                    if (!result.isNull(9)) {
                        builder.pseudonymousId = result.getString(9)
                    }
                    if (!result.isNull(10)) {
                        builder.experimentIdsClear = result.getBlob(10)
                    }
                    if (!result.isNull(11)) {
                        builder.experimentIdsEncrypted = result.getBlob(11)
                    }
                    val event: EventInternal = builder.build()
                    // Rows are appended to the caller's list in cursor order. Each one carries its
                    // row id from column 0 and the shared request. The result is delivered through
                    // the list, so apply returns null.
                    padding.add(GetDeviceInfoAction(sibling, condition, event))
                }
                return null
            }
            1 -> {
                var associatedPreference: ScanOwner = this.arg2 as ScanOwner
                var message: HashMap<String?, Any?> = this.arg1 as HashMap<String?, Any?>
                val depRefer: MetricsBuilder = this.arg3 as MetricsBuilder
                var stringBuilder: ArrayList<Any?> = depRefer.sourceMetrics as ArrayList<Any?>
                var data: Cursor = arg0 as Cursor
                while (data.moveToNext()) {
                    val entityRefName: String? = data.getString(0)
                    val reasonCode: Int = data.getInt(1)
                    var reason: Reason = Reason.REASON_UNKNOWN
                    // Each known Reason is tried in turn. A code that matches none of them is
                    // logged and counted as REASON_UNKNOWN rather than failing the scan.
                    if (reasonCode != reason.getNumber()) {
                        reason = Reason.MESSAGE_TOO_OLD
                        if (reasonCode != reason.getNumber()) {
                            reason = Reason.CACHE_FULL
                            if (reasonCode != reason.getNumber()) {
                                reason = Reason.PAYLOAD_TOO_BIG
                                if (reasonCode != reason.getNumber()) {
                                    reason = Reason.MAX_RETRIES_REACHED
                                    if (reasonCode != reason.getNumber()) {
                                        reason = Reason.INVALID_PAYLOD
                                        if (reasonCode != reason.getNumber()) {
                                            reason = Reason.SERVER_ERROR
                                            if (reasonCode != reason.getNumber()) {
                                                Logging.d("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", Integer.valueOf(reasonCode))
                                                reason = Reason.REASON_UNKNOWN
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    val startTimeMs: Long = data.getLong(2)
                    // Drop counts are grouped by the source name in column 0. A null name is a
                    // valid key and forms its own group.
                    if (!message.containsKey(entityRefName)) {
                        message.put(entityRefName, ArrayList<Any?>())
                    }
                    (message.get(entityRefName) as MutableList<Any?>).add(DroppedCount(startTimeMs, reason))
                }
                // One SourceMetrics is created per source. Order follows the HashMap iteration,
                // not the cursor order.
                for (i: MutableMap.MutableEntry<*, *> in message.entries) {
                    val builder: String? = i.key as String?
                    val property_container: List<Any?> = Collections.unmodifiableList(i.value as List<Any?>)
                    stringBuilder.add(SourceMetrics(builder, property_container))
                }
                var offSet: Long = associatedPreference.clock.time
                var padding: SQLiteDatabase = associatedPreference.getDb()
                // The last upload time is read inside a transaction that is marked successful only
                // after the read completes. endTransaction always runs.
                padding.beginTransaction()
                depRefer.timeWindow = try {
                    var cursor: Cursor = padding.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", arrayOf<String>())
                    val window = try {
                        cursor.moveToNext()
                        val extension: Long = cursor.getLong(0)
                        // The window runs from the stored last upload time to the current clock
                        // time.
                        TimeWindow(extension, offSet)
                    } finally {
                        cursor.close()
                    }
                    padding.setTransactionSuccessful()
                    window
                } finally {
                    padding.endTransaction()
                }
                var objID = associatedPreference.getDb().compileStatement("PRAGMA page_count")
                var sourceId: Long = objID.simpleQueryForLong()
                var simpleQueryForLong = associatedPreference.getDb().compileStatement("PRAGMA page_size")
                // Bytes used is page_size multiplied by page_count. For example, 4096 × 250 =
                // 1,024,000 bytes.
                var xstate: Long = (simpleQueryForLong.simpleQueryForLong() * sourceId)
                var sValue: Long = EventSink.DEFAULT.value
                val maxByteSize: StorageStats = StorageStats(xstate, sValue)
                depRefer.globalStats = GlobalStats(maxByteSize)
                // The namespace supplier must return a non-null String, otherwise the cast throws.
                depRefer.namespace = associatedPreference.namespaceSupplier.get() as String
                var eventMetrics_: ClientStats = ClientStats(depRefer.timeWindow as TimeWindow, Collections.unmodifiableList(stringBuilder), depRefer.globalStats as GlobalStats, depRefer.namespace as String)
                return eventMetrics_
            }
            6 -> {
                var requestBuilder: DeviceRequester = this.arg2 as DeviceRequester
                val insertCallback: String? = this.arg1 as String?
                var title: String? = this.arg3 as String?
                val result: AddDeviceSuccessResponse = arg0 as AddDeviceSuccessResponse
                // A failing device query is recovered into a value instead of ending the zip.
                val packed_keywords = requestBuilder.queryDevice(insertCallback, title).onErrorReturn(RecoveryFunctions(insertCallback, title, 2))
                CloudService.get()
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
                val mapField = (CloudService.get() as CloudService).detectUpgrade(timeSource)
                // Constant second input to the zip. Zip emits only when all four sources have
                // emitted.
                val definition = Observable.just(java.lang.Boolean.FALSE)
                val format = ZipFunctions(24)
                return Observable.zip(mapField, definition, packed_keywords, headersBuilder, format).flatMap(ChainFunctions(result, 26))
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
                var objects2 = ArcFunctions(25)
                val input = ip.map(MappingFunctions(objects2, 19))
                val packageController = SiteArcFunctions(7, fieldNumber, newFieldName, fields, data)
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

    override fun onFailure(exception: Exception) {
        var resolution: PlayLocationClient = this.arg2 as PlayLocationClient
        var content: Activity? = this.arg1 as Activity?
        var req: LocationErrorCallback = this.arg3 as LocationErrorCallback
        // A resolvable error cannot be resolved without an Activity, so it is reported as disabled
        // location services.
        if (exception is ResolvableApiException) {
            if (content == null) {
                req.onError(ErrorCodes.locationServicesDisabled)
                return
            }
            // Only status 6 starts the resolution flow. The outcome returns to the Activity under
            // activityRequestCode rather than to this callback.
            if ((exception as ResolvableApiException).getStatusCode() == 6) {
                try {
                    (exception as ResolvableApiException).startResolutionForResult(content, resolution.activityRequestCode)
                    return
                } catch (sendEx: IntentSender.SendIntentException) {
                    req.onError(ErrorCodes.locationServicesDisabled)
                    return
                }
            }
            req.onError(ErrorCodes.locationServicesDisabled)
            return
        }
        // Any failure that is not resolvable must be an ApiException, otherwise this cast throws.
        // Status 8502 retries updates with the existing options instead of reporting an error.
        if ((exception as ApiException).getStatusCode() == 8502) {
            resolution.requestPositionUpdates(resolution.locationOptions)
            return
        }
        req.onError(ErrorCodes.locationServicesDisabled)
    }

    override fun onItemSelected(index: Int, item: Any?) {
        WheelOptions.handleItemSelected(this.arg2 as WheelOptions<*>, this.arg1 as List<*>?, this.arg3 as List<*>?, index, item)
    }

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

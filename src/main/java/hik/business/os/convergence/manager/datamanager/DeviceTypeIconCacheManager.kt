/*
 * Keeps an in-memory map from device type to icon model, filled lazily from the cloud and mirrored
 * to a local file. doInit merges the file in the background. fetchDeviceTypeIcon answers at once
 * with the cached URL and queues the model. A coroutine started 500 ms later drains the queue into
 * one batched request. Successful results update the model, call its stored callback and trigger a
 * debounced save.
 */
package hik.business.os.convergence.manager.datamanager

import android.text.TextUtils
import app.log.Logger2
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.DeviceAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.model.bean.DeviceTypeIconViewModel
import hik.business.os.convergence.model.bean.FetchDevicePictureRequest
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 机型图标url缓存，开始时不全部查询，需要的时候再进行查询
 */
internal object DeviceTypeIconCacheManager {
    private const val MODULE_NAME = "DeviceTypeIconCacheManager"
    private const val DEVICE_TYPE_ICON_CACHE_FILE = "device_type_icon.json"

    /**
     * The pending delayed write, replaced on each save so only the last of several saves within
     * one second reaches disk.
     */
    private var saveJob: Job? = null
    /**
     * Models waiting for the next batched request; every access synchronizes on this set.
     */
    private val pendingModels = HashSet<DeviceTypeIconViewModel>()
    /**
     * Concurrent because doInit, fetch coroutines and callers use it from different threads.
     */
    private val iconMap = ConcurrentHashMap<String, DeviceTypeIconViewModel>()

    private fun  saveMapToNative() {
        val saveList = ArrayList<DeviceTypeIconViewModel>()
        // Iterates a copy so fetches can keep changing the live map; entries without a URL are not
        // saved.
        ConcurrentHashMap(iconMap).values.forEach { model ->
            model.url?.let {
                // Saves new objects holding only type, callback and URL, so the fetch flags of
                // live models are not written.
                saveList.add(DeviceTypeIconViewModel(model.deviceType, model.dataCallback, model.url))
            }
        }
        // A cancelled job is stopped at its delay and never writes.
        saveJob = saveJob?.let {
            it.cancel()
            null
        }
        saveJob = CoroutineScope(Dispatchers.IO).launch {
            // Another save within this second cancels this write, and the later snapshot is
            // written instead.
            delay(1000L)
            if (saveJob?.isCancelled == true) {
                Logger2.debug(MODULE_NAME, "saveMap isCancelled")
            } else {
                Logger2.debug(MODULE_NAME, "saveMap write")
                CommonUtils2.saveObject(App.instance.applicationContext, saveList, DEVICE_TYPE_ICON_CACHE_FILE)
            }
        }
    }

    // region public

    fun doInit() {
        CoroutineScope(Dispatchers.IO).launch {
            CommonUtils2.loadObject(App.instance.applicationContext, DEVICE_TYPE_ICON_CACHE_FILE)?.let { obj ->
                try {
                    val list = ArrayList<DeviceTypeIconViewModel>()
                    if(obj is List<*>){
                        obj.forEach {
                            if (it is DeviceTypeIconViewModel) {
                                list.add(it)
                            }
                        }
                    }
                    list.forEach { model->
                        val oldModel = iconMap[model.deviceType]
                        // An entry created by an earlier fetch call stays the same object, so its
                        // callback is kept and only its URL may come from the file.
                        if(oldModel == null){
                            iconMap[model.deviceType] = model
                        }else{
                            // 假如不是新的数据再进行替换url
                            if(oldModel.isUpdated != true){
                                oldModel.url = model.url
                            }
                        }
                    }
                    Logger2.debug(MODULE_NAME, "doInit map: $iconMap")
                } catch (e: Exception) {
                    Logger2.debug(MODULE_NAME, "doInit error: $e")
                }
            }
        }
    }

    fun fetchDeviceTypeIcon(deviceType: String, dataCallback: (String?) -> Unit) {
        // An existing model keeps the callback of the call that created it; the one passed here is
        // used only for the immediate answer.
        var model = iconMap[deviceType]
        if (model == null) {
            model = DeviceTypeIconViewModel(deviceType, dataCallback)
            iconMap[deviceType] = model
        }
        // Null for a type never fetched or loaded.
        dataCallback(model.url)
        // Updated models need no refetch, and models in flight are answered when their batch
        // returns.
        if (model.isUpdated == true || model.isFetching == true) {
            return
        }
        synchronized(pendingModels) {
            if (!pendingModels.contains(model)) {
                pendingModels.add(model)
            }
        }
        CoroutineScope(Dispatchers.IO).launch {
                // Calls within these 500 ms all add to pendingModels; the first coroutine to wake
                // takes them all and later ones find the set empty and stop.
                delay(500L)
                val newSet = synchronized(pendingModels) {
                    if (pendingModels.isEmpty()) return@launch
                    HashSet(pendingModels).also { pendingModels.clear() }
                }
                // Set before the request so repeat calls for these types return early instead of
                // queueing them again.
                newSet.forEach { it.isFetching = true }
                val deviceTypes = newSet.map { it.deviceType }
                try {
                    val request = FetchDevicePictureRequest()
                    request.deviceTypes = deviceTypes
                    val response = CloudRetrofitClient.getInstance().getApi().fetchDeviceTypeIcon(request).awaitFirstData()

                    // Percentage of requested types that came back, e.g. 3 results for 4 types
                    // gives 75.00.
                    val ratio = (response.size.toDouble() / request.deviceTypes.size) * 100
                    val formattedRatio = String.format("%.2f", ratio) // 保留两位小数
                    val eventParams = mapOf(
                        DeviceAnalysis.Key.RATE.key to formattedRatio
                    )
                    FlurryReporter.logEventChecked(DeviceAnalysis.EventId.DEV_DEVICE_IMAGE_EVENT.eventId, eventParams)
                    Logger2.debug(MODULE_NAME, "fetchDeviceTypeIcon success: $response")
                    if (response.isNotEmpty()) {
                        var needToSave = false
                        for (resp in response) {
                            resp.deviceType?.let {
                                if (it.isEmpty()) return@let
                                // Only types in this batch are matched; other types in the
                                // response are ignored.
                                val viewModel = newSet.firstOrNull { it.deviceType == resp.deviceType }
                                if (viewModel != null) {
                                    if (!TextUtils.isEmpty(resp.thumbUrl)) {
                                        needToSave = true
                                        viewModel.url = resp.thumbUrl
                                        // Calls the callback stored on the model, not necessarily
                                        // the one from the latest call.
                                        viewModel.dataCallback(viewModel.url!!)
                                        viewModel.isFetching = false
                                        viewModel.isUpdated = true
                                        iconMap[viewModel.deviceType] = viewModel
                                    } else {
                                        viewModel.isFetching = false
                                        // Re-queued without a new request; it is retried only when
                                        // a later fetch call starts another batch.
                                        synchronized(pendingModels) { pendingModels.add(viewModel) }
                                    }
                                }
                            }
                        }
                        if (needToSave) {
                            saveMapToNative()
                        }
                    } else {
                        // An empty answer, like a failure below, re-queues the whole batch for the
                        // next call's request.
                        newSet.forEach { it.isFetching = false }
                        synchronized(pendingModels) { pendingModels.addAll(newSet) }
                    }
                } catch (e: Exception) {
                    Logger2.debug(MODULE_NAME, "fetchDeviceTypeIcon error: $e")
                    newSet.forEach { it.isFetching = false }
                    synchronized(pendingModels) { pendingModels.addAll(newSet) }
                }
            }
    }

    // endregion
}

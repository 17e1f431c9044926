/*
 * Wraps the cloud API calls for arming groups and keeps shared page-request state in step with
 * them. Fetch, rename and arming calls go to the API first, then patch the cached list in
 * stateHolder and emit a fresh copy through its resultFlow. Per-group polling tasks live in tasks,
 * are created on demand by getTask and outlive reset only while their job is running. The holder
 * fields are public and mutable, so callers must assign stateHolder and callback before the
 * refresh calls do anything.
 */
package hik.business.os.convergence.feature.device.server

import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.model.bean.armingcontrol.AddGroupParam
import hik.business.os.convergence.model.bean.armingcontrol.ArmingControlParam
import hik.business.os.convergence.model.bean.armingcontrol.ArmingResult
import hik.business.os.convergence.model.bean.armingcontrol.DeviceGroup
import hik.business.os.convergence.model.bean.armingcontrol.GroupId
import hik.business.os.convergence.model.bean.armingcontrol.ModifyGroupParam
import hik.pm.business.hppfoundation.rx.awaitFirstObservable
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

object ArmingServer {
    /**
     * When this is null, every list-patching and refresh step that reads it is skipped.
     */
    @JvmField
    var stateHolder: ArmingListPageRequest? = null

    @JvmField
    var queue: ArmingDetailDeviceListPageRequest? = null

    @JvmField
    var callback: ArmingListPageRequest? = null

    /**
     * Keyed by the group id passed to getTask.
     */
    @JvmField
    val tasks: ConcurrentHashMap<String, ArmingGroupControlResultRequest> = ConcurrentHashMap()

    @JvmStatic
    val api2: CloudAPIService
        get() {
            return CloudRetrofitClient.getInstance().api
        }

    suspend fun getDeviceGroup(id: String): DeviceGroup {
        // runCatching lets the cache be patched only on success, while getOrThrow still passes any
        // failure on to the caller.
        val result = runCatching {
            api2.fetchDeviceGroup(GroupId(id)).awaitFirstData()
        }
        result.onSuccess { group ->
            val holder = stateHolder
            if (holder != null) {
                // Replace the cached entry of this group and publish the updated list
                val items = holder.results
                // A group missing from the cached list gives index -1, so nothing is replaced or
                // emitted.
                val index = items.indexOfFirst { it.first.groupId == group.groupId }
                if (index != -1) {
                    items[index] = group to items[index].second
                    // toList emits a snapshot, so later in-place edits of results do not alter a
                    // value already emitted.
                    holder.resultFlow.emit(Result.success(items.toList()))
                }
            }
        }
        return result.getOrThrow()
    }

    @JvmStatic
    fun getTask(id: String): ArmingGroupControlResultRequest {
        // The holder is captured only when the task is first created; later calls with the same id
        // return that task with whatever holder it got then.
        return tasks.getOrPut(id) { ArmingGroupControlResultRequest(id, api2, stateHolder) }
    }

    fun reset() {
        // Only tasks whose job is still running survive a reset
        val kept = LinkedHashMap<String, ArmingGroupControlResultRequest>()
        for ((key, task) in tasks) {
            // A task with no polling job is dropped, as is one whose job has completed.
            if (task.pollingJob?.isCompleted == false) {
                kept[key] = task
            }
        }
        // Rebuilding in place keeps the same map object that other code holds through the field.
        tasks.clear()
        tasks.putAll(kept)
        stateHolder = null
        queue = null
        callback = null
    }

    suspend fun refreshGroups() {
        val holder = stateHolder ?: return
        // A refresh is skipped while a load is in progress, so results are not cleared under it.
        if (!holder.loading) {
            holder.nextPage = 1
            holder.results.clear()
            holder.requestAndSaveData()
        }
    }

    suspend fun refreshDevices() {
        // Unlike refreshGroups, this does not check a loading flag before clearing.
        val loader = callback ?: return
        loader.nextPage = 1
        loader.results.clear()
        loader.requestAndSaveData()
    }

    suspend fun addGroup2(items: List<String>, groupNumber: String): String {
        return api2.addGroup(AddGroupParam(items, groupNumber, null)).awaitFirstData().groupId
    }

    suspend fun stayArming(id: String, safeGroup: Boolean) {
        // If armingControl2 throws, the local result update is skipped.
        armingControl2(id, ArmingControlParam(0, 0), safeGroup)
        stateHolder?.updateArmingResult(ArmingResult(id, "", 1, 0))
    }

    suspend fun awayArming(id: String, safeGroup: Boolean) {
        armingControl2(id, ArmingControlParam(0, 1), safeGroup)
        stateHolder?.updateArmingResult(ArmingResult(id, "", 1, 1))
    }

    suspend fun disarming(id: String, safeGroup: Boolean) {
        armingControl2(id, ArmingControlParam(1, null), safeGroup)
        stateHolder?.updateArmingResult(ArmingResult(id, "", 3, -1))
    }

    suspend fun armingControl2(id: String, armingType: ArmingControlParam, safeGroup: Boolean) {
        // Mapping to Unit and ignoring elements reduce the response to completion, which the await
        // suspends on.
        api2.armingControl(id, armingType)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it.data ?: Unit }
            .ignoreElements()
            .awaitFirstObservable()
        if (safeGroup) {
            // Start polling the arming result right away
            val task = getTask(id)
            // A new result request replaces any earlier one on a reused task.
            task.resultRequest = ArmingResultRequest(id)
            task.loopUntilComplete(0L, true)
        }
    }

    suspend fun armingControlRetry2(id: String) {
        // Unlike armingControl2, a retry starts no polling and leaves the cached list unchanged.
        api2.armingControlRetry(id)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { it.data ?: Unit }
            .ignoreElements()
            .awaitFirstObservable()
    }

    suspend fun modifyGroup(id: String, groupName: String) {
        api2.updateGroup(ModifyGroupParam(id, groupName, null)).awaitFirstData()
        val holder = stateHolder
        if (holder != null) {
            // Rename the cached group and publish the updated list
            val items = holder.results
            val index = items.indexOfFirst { it.first.groupId == id }
            if (index != -1) {
                val pair = items[index]
                // copy changes only the name; the paired second value is kept as is.
                items[index] = pair.first.copy(groupName = groupName) to pair.second
                holder.resultFlow.emit(Result.success(items.toList()))
            }
        }
    }
}

/*
 * Backs an arming group's detail screen by loading the group's counters, paging through its
 * devices, and sending away, stay and disarm commands, group deletion and device removal. Posting
 * an id to listTrigger starts a paged device request that is also stored as ArmingServer.queue,
 * which refreshStatus and listScrolled then drive. Each command runs in viewModelScope, sets
 * loading around the call and hands its outcome as a Result to its own LiveData. Arming commands
 * also restart the group task's polling. Removing a device edits the cached group counters
 * locally, and clearing the view model resets SiteHelper.quotaFlag.
 */
package hik.business.os.convergence.feature.device.arming.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope

import app.arming.GroupDeviceItemViewModel
import app.chat.SiteHelper

import hik.business.os.convergence.component.mvx.SingleLiveEvent
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.feature.device.arming.vo.ArmingGroupViewModel
import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus
import app.arming.GroupDeviceItemViewModel as DeviceItemViewModel
import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel.DeviceStatus
import hik.business.os.convergence.feature.device.server.ArmingDetailDeviceListPageRequest
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.armingcontrol.AddOrDeleteDeviceToGroupParam
import hik.business.os.convergence.model.bean.armingcontrol.GroupId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/**
 * groupId stays fixed for the view model's lifetime and keys the group fetch, the commands and the
 * polled task; the device list takes its id from listTrigger instead.
 */
class GroupDetailViewModel(internal val groupId: String) : ViewModel() {

    private val groupServer = ArmingServer

    /**
     * Each new value makes switchMap drop the previous list source and build a new request; the
     * value must be non-null because the request reads it with id!!.
     */
    val listTrigger = MutableLiveData<String?>()

    val allDeviceList = listTrigger.switchMap { id ->
        liveData {
            // The request's device / status pairs become item view models through the
            // same-package DeviceItemFlowCollector (a failed Result passes through).
            emitSource(
                flow<Result<List<DeviceItemViewModel>>> {
                    // The request becomes the shared ArmingServer.queue before it is collected, so
                    // refreshStatus and listScrolled act on the request for the latest listTrigger
                    // value.
                    ArmingDetailDeviceListPageRequest(id!!, ArmingServer.api2)
                        .also { ArmingServer.queue = it }
                        .resultFlow
                        .collect(DeviceItemFlowCollector(this, this@GroupDetailViewModel))
                }
                    .asLiveData(Dispatchers.Main)
            )
            // Runs after emitSource has attached the flow, so the group data is refreshed each
            // time the list restarts.
            groupServer.refreshGroups()
        }
    }

    // The group task's control result (another version read the task's `data` as a DeviceGroupModel,
    // in no file); GroupDetailActivity's one observer only stops the refresh spinner on it.
    val groupInfo = groupServer.getTask(groupId).resultLiveData

    /**
     * Holds the last group summary; deleteDevice adjusts it in place, so it only changes there
     * once requestGroup has loaded a successful value.
     */
    private val _groupResult = MutableLiveData<Result<ArmingGroupViewModel>>()
    val groupResult get() = _groupResult

    var armingStatus: ArmingStatus? = null

    val disarmingResult = MutableLiveData<Result<Unit>>()
    val stayArmingResult = MutableLiveData<Result<Unit>>()
    val awayArmingResult = MutableLiveData<Result<Unit>>()
    val deleteGroupResult = MutableLiveData<Result<Unit>>()
    val deleteDeviceResult = MutableLiveData<Result<Unit>>()

    val loading = MutableLiveData<Boolean>()

    /**
     * Starts three independent refreshes: the groups in a coroutine, the group summary, and the
     * task's polling, which do not wait on each other.
     */
    fun refresh() {
        viewModelScope.launch {
            groupServer.refreshGroups()
        }
        requestGroup()
        // The task's polling restarts at once (reserve(delay) in another version).
        groupServer.getTask(groupId).loopUntilComplete(0L, true)
    }

    fun requestGroup() {
        viewModelScope.launch {
            _groupResult.value = runCatching {
                val group = groupServer.getDeviceGroup(groupId)
                // totalCount is the sum of the four status counts: 3 arming, 2 disarming, 1
                // offline and 0 no-permission give 6. Any exception from the fetch becomes a
                // failed Result.
                ArmingGroupViewModel(
                    group.groupId,
                    group.groupName,
                    group.armingCount + group.disarmingCount + group.offlineCount + group.noPermissionCount,
                    group.armingCount, group.disarmingCount,
                    group.offlineCount, group.noPermissionCount
                )
            }
        }
    }

    fun refreshStatus() {
        viewModelScope.launch {
            // Does nothing until allDeviceList has created a queue.
            groupServer.queue?.refreshStatus()
        }
    }

    // Loads the next page once the list is scrolled to within 5 items of its end.
    fun listScrolled(firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        // For example, first 10, visible 6 and total 20 give 10 + 6 + 5 = 21 >= 20, so a load is
        // tried; with total 30 it is not.
        if (firstVisibleItem + visibleItemCount + 5 >= totalItemCount) {
            viewModelScope.launch {
                with(groupServer.queue ?: return@launch) {
                    // requesting keeps loads from overlapping, and a currentPage of -1 stops
                    // further loading.
                    if (requesting || currentPage == -1) return@launch
                    requestAndSaveData()
                }
            }
        }
    }

    fun awayArming() {
        viewModelScope.launch {
            try {
                loading.value = true

                // quotaFlag is set only after the arming call succeeds. A failure skips it and the
                // reschedule.
                // safeGroup true, as ArmingGroupListViewModel arms a group: its result is polled.
                awayArmingResult.value = Result.success(groupServer.awayArming(groupId, true))
                SiteHelper.quotaFlag = true

                // The group task's polling restarts with a 2000 ms interval, unlike the
                // back-to-back polling restarted in refresh (reserve(delay) in another version).
                groupServer.getTask(groupId).loopUntilComplete(2000L, true)
            } catch (e: Exception) {
                // Any exception from the arming call or from loopUntilComplete lands here, so a
                // polling failure replaces an already posted success with a failure.
                awayArmingResult.value = Result.failure(e)
            } finally {
                // Clears loading on both the success and the failure path.
                loading.value = false
            }
        }
    }

    fun stayArming() {
        viewModelScope.launch {
            try {
                loading.value = true
                // Follows the same order as awayArming: the result first, then quotaFlag, then
                // polling every 2000 ms.
                stayArmingResult.value = Result.success(groupServer.stayArming(groupId, true))
                SiteHelper.quotaFlag = true

                groupServer.getTask(groupId).loopUntilComplete(2000L, true)
            } catch (e: Exception) {
                stayArmingResult.value = Result.failure(e)
            } finally {
                loading.value = false
            }
        }
    }

    fun disarming() {
        viewModelScope.launch {
            try {
                loading.value = true
                // The disarm path follows that same order, and a failure skips both quotaFlag and
                // the polling restart.
                disarmingResult.value = Result.success(groupServer.disarming(groupId, true))
                SiteHelper.quotaFlag = true
                groupServer.getTask(groupId).loopUntilComplete(2000L, true)
            } catch (e: Exception) {
                disarmingResult.value = Result.failure(e)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * A SingleLiveEvent, so each device model result reaches an observer once instead of being
     * replayed.
     */
    private val _deviceModelEvent = SingleLiveEvent<Result<SiteDeviceModel>>()
    val deviceModelEvent get() = _deviceModelEvent

    fun requestDeviceModel(siteId: String, deviceSerial: String) {
        // Runs on the IO dispatcher, so the LiveData values are set with postValue rather than
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)

            // A null device turns into a NullPointerException through !!, and runCatching wraps it
            // as a failed Result.
            val result = runCatching { DeviceServer2.requestDevice(siteId, deviceSerial, null)!! }
            _deviceModelEvent.postValue(result)

            loading.postValue(false)
        }
    }

    fun deleteGroup() {
        viewModelScope.launch {
            loading.value = true
            deleteGroupResult.value = runCatching {
                // Errors thrown while awaiting the first data become a failed deleteGroupResult;
                // loading is cleared afterwards in either case.
                ArmingServer.api2.deleteGroup(GroupId(groupId))
                    .awaitFirstData()
            }

            loading.value = false
        }
    }

    fun deleteDevice(item: GroupDeviceItemViewModel) {
        viewModelScope.launch {
            loading.value = true
            deleteDeviceResult.value = runCatching {
                val request = AddOrDeleteDeviceToGroupParam(listOf(item.deviceSerial), groupId)
                ArmingServer.api2.deleteDeviceFromGroup(request)
                    .awaitFirstData()
            }.onSuccess {
                // Take the removed device out of the group's counters.
                val updated = _groupResult.value?.map { group ->
                    val status = item.status
                    // A device with no status leaves the counters unchanged. Removing an Offline
                    // device from total 6 and offline 1 gives total 5 and offline 0.
                    if (status != null) {
                        group.copy(
                            totalCount = group.totalCount - 1,
                            armingCount = if (status == DeviceStatus.Arming) group.armingCount - 1 else group.armingCount,
                            disarmingCount = if (status == DeviceStatus.Disarming) group.disarmingCount - 1 else group.disarmingCount,
                            offlineCount = if (status == DeviceStatus.Offline) group.offlineCount - 1 else group.offlineCount,
                            noPermissionCount = if (status == DeviceStatus.NoPermission) group.noPermissionCount - 1 else group.noPermissionCount
                        )
                    } else {
                        group
                    }
                }
                // Only a successful cached summary is replaced; a failed or null one stays as it
                // was.
                if (updated != null && updated.isSuccess) {
                    _groupResult.value = updated
                }
            }

            loading.value = false
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the flag that the arming commands set to true once this view model is cleared.
        SiteHelper.quotaFlag = false
    }
}

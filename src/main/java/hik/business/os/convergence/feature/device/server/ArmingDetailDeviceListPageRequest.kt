/*
 * Pages through a group's devices 20 at a time, keeping every loaded device paired with its arming
 * status (or null) in deviceStatusList and emitting each snapshot or error through resultFlow.
 * requestAndSaveData loads the page named by currentPage and emits the new devices with null
 * statuses. It then fetches statuses for new devices whose configPermission is 1 and emits again
 * with them attached. currentPage turns -1 once the last page is reached or a fetch returns no
 * data, and requesting is set while a call runs. refreshStatus re-queries statuses for the whole
 * list.
 */
package hik.business.os.convergence.feature.device.server

import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.component.utils.rx.awaitFirstDataOrNull
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupStatus
import hik.business.os.convergence.model.bean.armingcontrol.ArmingGroupStatusParam
import hik.business.os.convergence.model.bean.armingcontrol.GroupDevice
import hik.business.os.convergence.model.bean.armingcontrol.PageGroupId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ArmingDetailDeviceListPageRequest(
    private val groupId: String,
    private val cloudApi: CloudAPIService,
) {

    /**
     * Grows by one page per successful requestAndSaveData; refreshStatus replaces its pairs in
     * place, keeping their order.
     */
    val deviceStatusList = mutableListOf<Pair<GroupDevice, ArmingGroupStatus?>>()

    /**
     * Next page to fetch, starting at 1; -1 means nothing more to load.
     */
    internal var currentPage = 1

    internal var requesting = false

    private val resultLiveData = MutableSharedFlow<Result<List<Pair<GroupDevice, ArmingGroupStatus?>>>>()

    val resultFlow = resultLiveData.asSharedFlow()

    suspend fun refreshStatus() {
        // Only devices with configPermission 1 are queried, but every pair is rebuilt below. So a
        // device missing from the reply, or not queried at all, ends with a null status: [A(perm
        // 1), B(perm 0)] with a reply for A only gives [A to statusA, B to null].
        val offlineList = deviceStatusList.filter { it.first.configPermission == 1 }.map { it.first.deviceSerial }
        if (offlineList.isEmpty()) {
            return
        }
        try {
            val statusList = cloudApi.getArmingGroupStatus(
                groupId,
                ArmingGroupStatusParam(offlineList.toMutableList())
            ).awaitFirstData()
            val statusMap = statusList.associateBy { it.deviceSerial }
            val newList = deviceStatusList.map {
                it.first to statusMap[it.first.deviceSerial]
            }
            deviceStatusList.clear()
            deviceStatusList.addAll(newList)
            resultLiveData.emit(Result.success(newList))
        } catch (e: Exception) {
            // A failed refresh leaves deviceStatusList unchanged.
            resultLiveData.emit(Result.failure(e))
        }
    }

    suspend fun requestAndSaveData() {
        requesting = true
        try {
            val requestParam = PageGroupId(groupId, page = currentPage, pageSize = 20)
            val pageBean =
                cloudApi.fetchGroupDeviceList(requestParam).awaitFirstDataOrNull()
            if (pageBean == null) {
//                Fail
                currentPage = -1
                resultLiveData.emit(Result.success(deviceStatusList))
                return
            }

            // With totalPage 3, page 1 sets currentPage to 2, while page 3 sets it to -1.
            currentPage = if (pageBean.totalPage != pageBean.page) {
                pageBean.page + 1
            } else {
                -1
            }
            val newDevices = pageBean.rows

            if (newDevices.isEmpty()) {
                deviceStatusList.addAll(emptyList())
//                更新数据
                resultLiveData.emit(Result.success(deviceStatusList.toList()))
            } else {
                // The first emission shows the new devices before their statuses arrive.
                // deviceStatusList itself is not changed yet; lastList is a separate copy.
                val newList = newDevices.map { it to null }
                val lastList = deviceStatusList.toMutableList()
                lastList.addAll(newList)
                resultLiveData.emit(Result.success(lastList))

                val offlineList = newDevices.filter { it.configPermission == 1 }.map { it.deviceSerial }
                if (offlineList.isNotEmpty()) {
                    // This call sits outside the inner try. If it fails, the outer catch emits a
                    // failure and the page's devices are not added to deviceStatusList.
                    val statusList = cloudApi.getArmingGroupStatus(
                        groupId,
                        ArmingGroupStatusParam(offlineList.toMutableList())
                    ).awaitFirstData()
                    try {
                        val newList = newDevices.map {
                            // Linear search per device; devices without a matching serial keep a
                            // null status.
                            it to statusList.firstOrNull { status -> status.deviceSerial == it.deviceSerial }
                        }
                        deviceStatusList.addAll(newList)
                        resultLiveData.emit(Result.success(deviceStatusList.toList()))
                    } catch (e: Exception) {
                        // Matching the statuses failed: keep the list that was already emitted
                        deviceStatusList.clear()
                        deviceStatusList.addAll(lastList)
                    }
                }
            }

        } catch (e: Exception) {
//            Fail
            resultLiveData.emit(Result.failure(e))
        }

        // Also reached after the outer catch, since the catch does not rethrow.
        requesting = false
    }
}

/*
 * Pages through a company's device groups from the cloud API, 20 per page, and pairs each group
 * with its arming result. requestAndSaveData fetches the page held in nextPage. It emits the
 * accumulated list with the new groups paired to null, then fetches arming status for those groups
 * and emits again with the results filled in. updateArmingResult replaces one pair's result and
 * re-emits. The results, nextPage and loading fields persist between calls, and a nextPage of -1
 * marks that no pages remain.
 */
package hik.business.os.convergence.feature.device.server

import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.component.utils.rx.awaitFirstData
import hik.business.os.convergence.component.utils.rx.awaitFirstDataOrNull
import hik.business.os.convergence.model.bean.armingcontrol.ArmingResult
import hik.business.os.convergence.model.bean.armingcontrol.ArmingResultParam
import hik.business.os.convergence.model.bean.armingcontrol.DeviceGroup
import hik.business.os.convergence.model.bean.armingcontrol.DeviceGroupParam
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class ArmingListPageRequest(
    private val companyId: String, private val api: CloudAPIService
) {

    /**
     * Page number the next request asks for; it becomes -1 after the last page or a null response.
     */
    internal var nextPage = 1

    /**
     * 设备分组列表 + 备案结果列表
     */
    internal val results = mutableListOf<Pair<DeviceGroup, ArmingResult?>>()


    /**
     * Each emission is a copied or freshly built list, so later changes to results do not alter
     * values already sent.
     */
    internal val resultFlow = MutableSharedFlow<Result<List<Pair<DeviceGroup, ArmingResult?>>>>()

    val resultState = resultFlow.asSharedFlow()

    /**
     * Set at the start of each request and cleared on every exit path, including failures.
     */
    internal var loading = false

    suspend fun requestAndSaveData() {
        loading = true
        try {

            val param = DeviceGroupParam(companyId, nextPage, 20)
            val pageData = api.fetchDeviceGroupList(param).awaitFirstDataOrNull()
            if (pageData == null) {  //  没有备案的数据可加载了
                nextPage = -1
                resultFlow.emit(Result.success(results.toList()))  //  数据没有更新，再次下发一次原来的数据给 UI
                loading = false
                return
            }
            // Example: page 3 of totalPage 3 gives -1, and page 2 of 3 gives 3.
            nextPage = if (pageData.totalPage == pageData.page) {
                -1
            } else {
                pageData.page + 1
            }

            val groupList = pageData.rows
            if (groupList.isEmpty()) {
                resultFlow.emit(Result.success(results.toList()))  //  数据没有更新，再次下发一次原来的数据给 UI
                loading = false
                return
            }

            val newlyData = groupList.map { group ->
                group to null
            }

            // New groups appear immediately with null results; results itself stays unchanged
            // until the arming status arrives.
            val newestData = results.toMutableList()
            newestData.addAll(newlyData)
            resultFlow.emit(Result.success(newestData))

            val groupIdList = groupList.map { it.groupId }
            if (groupIdList.isEmpty()) {
                loading = false
                return
            }
            val armingResultParam = ArmingResultParam(groupIdList.toMutableList())
            try {
                val armingResultList =
                    api.getArmingStatus(armingResultParam).awaitFirstData()

                // Each group takes the first arming result with the same groupId, or null when
                // none matches.
                val data = groupList.map { group ->
                    group to armingResultList!!.find { it.groupId == group.groupId }
                }

                results.addAll(data)

                resultFlow.emit(Result.success(results.toList()))

            } catch (e: Exception) {
                //  keep the new groups without arming results
                results.addAll(newlyData)
            }

            loading = false
        } catch (e: Exception) {
            // Only failures outside the inner try reach here; a failed arming-status call is
            // handled by the inner catch.
            resultFlow.emit(Result.failure(e))
            loading = false
        }
    }

    /**
     * 更新某个备案结果
     */
    suspend fun updateArmingResult(result: ArmingResult) {
        // Entries are matched by their group's id, so those still holding a null result are updated too.
        val index = results.indexOfFirst { it.first.groupId == result.groupId }
        // An unknown group id leaves the list unchanged and emits nothing.
        if (index == -1) {
            return
        }
        results[index] = results[index].first to result
        resultFlow.emit(Result.success(results.toList()))
    }

}

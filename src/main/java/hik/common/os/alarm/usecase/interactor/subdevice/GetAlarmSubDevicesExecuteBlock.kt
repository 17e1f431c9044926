/*
 * Fetches a device's sub-device list page by page from the SaaS service and writes it into
 * alarmStore in stages, while upgrade information is loaded in parallel. When hasNoCache is true,
 * each page and each later stage is published through update, so the UI can show partial results;
 * otherwise only the final commit writes. Every write replaces the whole list, copies the sorted
 * flag and raises mainDomainRevisions.subDevices by one. Every write also advances the shared
 * pushCount and reports it, with !hasNoCache, to pushCountCallback.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.util.AxLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * 子事件防区列表业务编排
 *
 * 从 GetAlarmSubDevicesUseCaseImpl.execute 中提取的核心业务逻辑：
 * SaaS 分页拉取子设备 → 中间结果发布 → 低功耗补全 → 紧急按钮联动 → 最终提交。
 */

internal suspend fun GetAlarmSubDevicesUseCaseImpl.executeGetAlarmSubDevices(
    saasContext: SaasContext,
    device: AlarmDevice,
    params: GetAlarmSubDevicesUseCase.Param,
    traceId: Int,
    hasNoCache: Boolean,
    pushCount: Ref.IntRef,
    isLowEnergyMode: Boolean,
    _coroutineScope: CoroutineScope
) {
    //  异步拉取升级信息，最终提交前 await
    val upgradeDef = _coroutineScope.async {
        // Started before paging so the upgrade request overlaps the page requests; its result is
        // needed only at the final commit.
        fetchUpgradeMap(saasContext, device, params)
    }

    val allSubDevices: MutableList<SubDeviceWithShadow> = mutableListOf()
    // The last page's hasSorted value wins, and it is written as subDevicesSorted at every publish
    // and at the commit.
    val hasFilterCameraRef = Ref.BooleanRef()
        hasFilterCameraRef.element = false

    //  SaaS 分页拉取，页码从 1 开始
    var pageIndex = 1
    // The first page is requested before the loop; each later page is requested at the loop's end
    // only while hasMore is true.
    var subDeviceListResp = fetchSubDevicePage(
        saasService = saasService,
        saasContext = saasContext,
        reqDto = GetSubDeviceListReqDto(
            page = pageIndex,
            deviceSerial = device.deviceSerial,
            startTime = params.startTime,
            productId = platformProperties.getSubDeviceProductId,
        ),
    )
    while (true) {
        // first holds the mapped items and second the raw response, so pageItems in the log can
        // differ from rawGroups.
        val page = subDeviceListResp.first
        val content = subDeviceListResp.second

        hasFilterCameraRef.element = content.extendInfo.hasSorted
        // Pages accumulate, so each intermediate publish holds every item fetched so far, not just
        // the current page.
        allSubDevices.addAll(page)

        val hasMore = content.hasMore

        AxLogger.d(
            "AlarmSubDeviceTrace" + " page trace=" + traceId + " page=" + pageIndex
                    + " rawGroups=" + content.deviceList.size + " pageItems=" + page.size
                    + " accumulated=" + allSubDevices.size + " hasMore=" + hasMore + " sorted=" + hasFilterCameraRef.element,
        )

        //  无缓存时先发布已拉取的中间结果
        if (hasNoCache) {
            // Example: three pages with hasNoCache publish three times, raising the revision by 3
            // and pushCount by 3 before any later stage.
            val updated = alarmStore.update(params.deviceId) { current ->
                current.copy(
                    subDevices = allSubDevices.map { swb -> swb.subDevice },
                    subDevicesSorted = hasFilterCameraRef.element,
                    mainDomainRevisions = current.mainDomainRevisions.copy(
                        subDevices = current.mainDomainRevisions.subDevices + 1,
                    ),
                )
            }
            // The count is raised and reported even when update returned false; inside this branch
            // the second argument is always false.
            params.pushCountCallback?.let { it(++pushCount.element, !hasNoCache) }
            // A rejected update ends the whole function, skipping the remaining pages,
            // compensation, enrichment and the commit.
            if (!updated) return
            run {
                // The revision is re-read after the update only for the trace log.
                val _beforeRevision = alarmStore.getDevice(params.deviceId)?.mainDomainRevisions?.subDevices
                AxLogger.d(
                    "AlarmSubDeviceTrace" + " intermediate published trace=" + traceId
                            + " count=" + allSubDevices.size + " revision=" + _beforeRevision,
                )
            }
        }
        if (!hasMore) break

        pageIndex++
        subDeviceListResp = fetchSubDevicePage(
            saasService = saasService,
            saasContext = saasContext,
            reqDto = GetSubDeviceListReqDto(
                page = pageIndex,
                deviceSerial = device.deviceSerial,
                startTime = params.startTime,
                productId = platformProperties.getSubDeviceProductId,
            ),
        )
    }

    //  兜底补全 LOW_POWER 防区的物模型属性
    var mergedSubDevices = allSubDevices.toList()
    // Compensation applies only in low-energy mode and only when at least one sub-device was
    // fetched.
    if (isLowEnergyMode && mergedSubDevices.isNotEmpty()) {
        //  无缓存时先推入，不等待补全
        if (hasNoCache) {
            // The list is published before compensation, so a slow property query does not delay
            // display; this update's result is not checked.
            alarmStore.update(params.deviceId) { current ->
                current.copy(
                    subDevices = mergedSubDevices.map { swb -> swb.subDevice },
                    subDevicesSorted = hasFilterCameraRef.element,
                    mainDomainRevisions = current.mainDomainRevisions.copy(
                        subDevices = current.mainDomainRevisions.subDevices + 1,
                    ),
                )
            }
            params.pushCountCallback?.let { it(++pushCount.element, !hasNoCache) }
        }
        //  补全 LOW_POWER 设备的物模型属性（封装为 SubDeviceWithShadow）
        mergedSubDevices = compensateWithLowPowerShadow(params.deviceId, mergedSubDevices, queryLowPowerProperty)
    }
    //  紧急按钮联动参数填充
    mergedSubDevices = enrichPanicButtonLinkageParam(params.deviceId, mergedSubDevices)

    //  无缓存且要求在升级信息前发布时，先推入 Shadow 列表，不 await 升级结果
    if (hasNoCache && params.publishListBeforeUpgrade && !upgradeDef.isCompleted) {
        val updated = alarmStore.update(params.deviceId) { current ->
            current.copy(
                subDevices = mergedSubDevices.map { swb -> swb.subDevice },
                subDevicesSorted = hasFilterCameraRef.element,
                mainDomainRevisions = current.mainDomainRevisions.copy(
                    subDevices = current.mainDomainRevisions.subDevices + 1,
                ),
            )
        }
        params.pushCountCallback?.let { it(++pushCount.element, !hasNoCache) }
        if (!updated) return
        run {
            val _beforeRevision = alarmStore.getDevice(params.deviceId)?.mainDomainRevisions?.subDevices
            AxLogger.d(
                "AlarmSubDeviceTrace" + " stable published trace=" + traceId
                        + " count=" + mergedSubDevices.size + " revision=" + _beforeRevision,
            )
        }
    }

    //  提交升级增强后的完整列表
    val upgradeMap = upgradeDef.await()
    // An empty upgrade map keeps the list as is instead of copying every element.
    val commitSubDevices = if (upgradeMap.isEmpty()) {
        mergedSubDevices
    } else {
        mergedSubDevices.map { swb ->
            val merged = mergeUpgrade(
                source = swb.subDevice,
                upgradeMap = upgradeMap,
            )
            // Only subDevice is replaced; the rest of each SubDeviceWithShadow is kept.
            swb.copy(subDevice = merged)
        }
    }
    // Unlike update, commit names SUB_DEVICES as the section to persist; its result is only logged
    // and does not stop the callback below.
    val committed = alarmStore.commit(
        params.deviceId,
        setOf(AlarmPersistSection.SUB_DEVICES),
    ) { current ->
        current.copy(
            subDevices = commitSubDevices.map { swb -> swb.subDevice },
            subDevicesSorted = hasFilterCameraRef.element,
            mainDomainRevisions = current.mainDomainRevisions.copy(
                subDevices = current.mainDomainRevisions.subDevices + 1,
            ),
        )
    }
    // Example: two pages, low-energy mode and publishing before the upgrade finishes, with
    // hasNoCache, gives 2+1+1+1 = 5 callbacks; with a cache there is just this one, with true.
    params.pushCountCallback?.let { it(++pushCount.element, !hasNoCache) }
    run {
        val _beforeRevision = alarmStore.getDevice(params.deviceId)?.mainDomainRevisions?.subDevices
        AxLogger.d(
            "AlarmSubDeviceTrace" + " commit trace=" + traceId + " count=" + commitSubDevices.size
                    + " accepted=" + committed + " revision=" + _beforeRevision,
        )
    }
}

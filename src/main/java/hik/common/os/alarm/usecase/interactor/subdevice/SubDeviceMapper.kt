/*
 * Fetches a host's sub-devices page by page from the SaaS service, turns each row into an
 * AlarmSubDevice with its shadow properties applied, and can refresh those shadows with low-power
 * property data. fetchSubDevicesPaged calls fetchSubDevicePage until a page reports no more data.
 * Each page has its shadow data parsed, drops tombstone rows and maps the rest through
 * toAlarmSubDevice. compensateWithLowPowerShadow sends every shadow in one query, matches replies
 * by a composite key built the same way on both sides, and reapplies the updated shadows.
 * updateHostImageModel separately stores the host's virtualModel taken from a page.
 */
package hik.common.os.alarm.usecase.interactor.subdevice

import kotlinx.serialization.json.JsonObject
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.entiies.model.AlarmSubDevice
import hik.common.os.alarm.entiies.model.deviceSerial
import hik.common.os.alarm.entiies.store.AlarmPersistSection
import hik.common.os.alarm.entiies.store.AlarmStore
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiDevicePropReqDto
import hik.common.os.alarm.transparent.usecase.dto.LowPowerMultiPropShadowRespDto
import hik.common.os.alarm.usecase.dto.saas.GetSubDeviceListReqDto
import hik.common.os.alarm.usecase.dto.saas.PageDataDto
import hik.common.os.alarm.usecase.dto.saas.PropShadowItem
import hik.common.os.alarm.usecase.dto.saas.SubDeviceDto
import hik.common.os.alarm.usecase.dto.saas.applyShadowInfo
import hik.common.os.alarm.usecase.dto.saas.parseShadowData
import hik.common.os.alarm.usecase.interactor.main.QueryLowPowerPropertyUseCase
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.SaasService
import hik.common.os.alarm.util.AxLogger
import hik.common.os.alarm.util.otapJson

const val SUB_DEVICE_PAGE_SIZE = 20

fun PageDataDto.applyHostImageModel(device: AlarmDevice): AlarmDevice {
    // The host is found in the page by serial; its virtualModel is trimmed, so "  X1 " becomes
    // "X1". A missing host or a null virtualModel leaves the device unchanged.
    val virtualModel = deviceList.firstOrNull { it.deviceSerial == device.deviceSerial }?.virtualModel?.trim()
    return if (virtualModel == null) device else device.copy(virtualModel = virtualModel)
}

fun AlarmStore.updateHostImageModel(deviceId: String, page: PageDataDto) {
    val current = getDevice(deviceId) ?: return
    // This pre-check skips the commit when nothing would change. Inside commit the page is applied
    // again to the device commit supplies, so the log fires only if that copy still differs.
    if (page.applyHostImageModel(current).virtualModel == current.virtualModel) return
    // Only the HOST section is persisted.
    commit(deviceId, setOf(AlarmPersistSection.HOST)) { device ->
        page.applyHostImageModel(device).also {
            if (it.virtualModel != device.virtualModel) {
                AxLogger.d("hostImageModel serial=${device.deviceSerial} page=${page.page} " +
                        "virtualModel=${it.virtualModel} useVirtualModel=${!it.virtualModel.isNullOrBlank()}")
            }
        }
    }
}

suspend fun fetchSubDevicesPaged(
    saasService: SaasService,
    saasContext: SaasContext,
    deviceSerial: String,
    startTime: Long?,
    moduleType: List<String>?,
    productId: String?,
): List<SubDeviceWithShadow> {
    // Pages are numbered from 1. Any exception from a page aborts the whole fetch and discards the
    // rows already gathered.
    val all = mutableListOf<SubDeviceWithShadow>()
    var page = 0
    var hasMore = true
    while (hasMore) {
        page++
        val reqDto = GetSubDeviceListReqDto(
            page = page,
            deviceSerial = deviceSerial,
            startTime = startTime,
            moduleType = moduleType,
            productId = productId,
        )
        val (items, pageData) = fetchSubDevicePage(saasService, saasContext, reqDto)
        all += items
        hasMore = pageData.hasMore
    }
    return all
}

// A row whose shadow entries all carry empty values is a deleted tombstone;
// a row without any shadow counts as one only where a shadow is expected.
fun SubDeviceDto.isDeletedShadowTombstone(expectShadow: Boolean): Boolean {
    val info = shadowInfo
    // A row with no shadow list is a tombstone only when the request expects shadows.
    if (info == null) return expectShadow
    // An empty list is not a tombstone. Two entries that both have empty value maps make the row a
    // tombstone; one non-empty entry keeps it.
    return info.isNotEmpty() && info.all { it.value.values.isEmpty() }
}

fun SubDeviceDto.toAlarmSubDevice(deviceSerial: String): SubDeviceWithShadow {
    // Tag lookups fall back in order: subModuleType to moduleType, portNo to httpPortNo, and
    // parentNode to the host serial.
    val tags = this.tags
    // addChild uses the lenient toBoolean. version defaults to "1.0.0", while modelVersion keeps a
    // null version.
    val baseSubDevice = AlarmSubDevice(
        name = tags["childDescription"] ?: childDeviceId.orEmpty(),
        version = version ?: "1.0.0",
        deviceNo = deviceNo,
        subDeviceId = childDeviceId.orEmpty(),
        serialNumber = childDeviceId.orEmpty(),
        combinedSerial = "$deviceSerial-$childDeviceId",
        subModuleType = tags["subModuleType"] ?: tags["moduleType"],
        moduleType = tags["moduleType"],
        customModel = customType,
        color = tags["color"],
        childDescription = tags["childDescription"],
        streamType = tags["streamType"],
        parentDeviceId = tags["parentNode"] ?: deviceSerial,
        zoneId = tags["relatedZoneID"],
        ipcUserName = tags["userName"],
        ipAddress = tags["ipv4Address"],
        portNo = tags["portNo"] ?: tags["httpPortNo"],
        accessProType = tags["accessProType"],
        upgradeAvailable = upgradeFlag == 1,
        isSubDevice = tags["addChild"]?.toBoolean() ?: false,
        hikProtocolType = tags["HIKProtocolType"],
        accessType = tags["accessType"],
        modelType = modelType,
        modelVersion = version,
    )
    // The shadow overlays the tag-based fields; the raw shadow list and the source row travel with
    // the result.
    return SubDeviceWithShadow(applyShadowInfo(baseSubDevice, shadowInfo), shadowInfo, this)
}

suspend fun compensateWithLowPowerShadow(
    deviceId: String,
    items: List<SubDeviceWithShadow>,
    queryLowPowerProperty: QueryLowPowerPropertyUseCase,
): List<SubDeviceWithShadow> {
    // Shadows from every item go into one query; with none, no query is made.
    val shadowItems = items.mapNotNull { it.shadowInfo }.flatten()
    if (shadowItems.isEmpty()) return items
    val response = queryLowPowerProperty(
        QueryLowPowerPropertyUseCase.Param(
            hostDeviceId = deviceId,
            propItems = shadowItems.map { it.toLowPowerReq() },
        ),
    )
    // Keep only timestamp-bearing shadows that carry a command.
    val shadowMap = response
        .filter { (it.startTime ?: 0L) > 0L && it.command != null }
        .associateBy { it.matchKey() }
    // With no usable reply, the items are returned unchanged.
    if (shadowMap.isEmpty()) return items
    return items.map { item ->
        val enrichedShadow = item.shadowInfo?.map { shadow ->
            val dto = shadowMap[shadow.matchKey()] ?: return@map shadow
            // The filter above guarantees command is non-null. A parse failure or a
            // non-JsonObject element keeps the original shadow.
            val value = runCatching { otapJson.parseToJsonElement(dto.command!!) as? JsonObject }.getOrNull()
                ?: return@map shadow
            // startTime is positive here because of the filter, so it always replaces the
            // timestamp.
            shadow.copy(value = value, timestamp = dto.startTime ?: shadow.timestamp)
        }
        // Items without shadows pass through. Only subDevice is rebuilt; the item's shadowInfo
        // keeps the pre-query list.
        if (enrichedShadow == null) item else {
            // The replaced values are parsed before applyShadowInfo reads them, as
            // fetchSubDevicePage does for fresh rows.
            enrichedShadow.parseShadowData()
            item.copy(
                subDevice = applyShadowInfo(item.subDevice, enrichedShadow),
            )
        }
    }
}

/**
 * The field order must match the response key below, or no reply would match.
 */
fun PropShadowItem.matchKey(): String = "$deviceSerial|$resourceCategory|$domainId|$propId|$localIndex"
fun PropShadowItem.toLowPowerReq(): LowPowerMultiDevicePropReqDto = LowPowerMultiDevicePropReqDto(
    deviceSerial = deviceSerial,
    domainIdentifier = domainId,
    localIndex = localIndex,
    propIdentifier = propId,
    resourceCategory = resourceCategory,
)

fun LowPowerMultiPropShadowRespDto.matchKey(): String {
    // All replies lacking modelInfo share one key, which no shadow key can equal because shadow
    // keys always contain separators. associateBy keeps the last reply for a duplicated key.
    val modelInfo = modelInfo ?: return ""
    return "$deviceSerial|${modelInfo.resourceCategory}|${modelInfo.domainIdentifier}|${modelInfo.propIdentifier}|${modelInfo.localIndex}"
}

/** How a sub-device row is named in the logs: "childDeviceId:customType". */
fun toSubDeviceLabel(subDevice: SubDeviceDto): String = "${subDevice.childDeviceId}:${subDevice.customType}"

suspend fun fetchSubDevicePage(
    saasService: SaasService,
    saasContext: SaasContext,
    reqDto: GetSubDeviceListReqDto,
): Pair<List<SubDeviceWithShadow>, PageDataDto> {
    val pageData = saasService.getSubDevices(saasContext, reqDto)
    // Sub-device rows from every host entry in the page are merged into one list.
    val entries = pageData.deviceList.flatMap { it.subdeviceList }
    // Shadows are parsed in place before the tombstone check and mapping read them.
    entries.forEach { it.shadowInfo.parseShadowData() }
    // An empty page that still claims more data would leave the caller's loop without progress, so
    // it fails instead.
    if (pageData.hasMore && entries.isEmpty()) {
        throw IllegalStateException("Sub-device pagination returned an empty page before completion")
    }
    // Rows of data type 1 are not expected to carry a shadow.
    val shouldContainShadow = reqDto.dataType != 1
    // At most 10 dropped rows are named in the log, though the count covers all of them.
    entries.filter { it.isDeletedShadowTombstone(shouldContainShadow) }
        .takeIf { it.isNotEmpty() }
        ?.let { droppedDeleted ->
            val serials = droppedDeleted.take(10)
                .joinToString { "${it.childDeviceId}:${it.customType}" }
            AxLogger.d(
                "SubDeviceMapper drop deleted tombstone rows=${droppedDeleted.size} " +
                    "page=${reqDto.page} device=${reqDto.deviceSerial} dataType=${reqDto.dataType} " +
                    "expectShadow=$shouldContainShadow serials=$serials",
            )
        }
    // The same predicate as the log, so exactly the logged rows are removed.
    val visibleEntries = entries.filterNot { it.isDeletedShadowTombstone(shouldContainShadow) }
    // pageData is returned too so callers can read hasMore and the host entries.
    return visibleEntries.map { it.toAlarmSubDevice(reqDto.deviceSerial) } to pageData
}

/*
 * Adapts the cloud API contract to the HPP platform by turning each request into an otapObservable
 * call and reshaping the replies into the module's shared response types. Before any call it works
 * out the device's host serial, looks up that device's runtime data manager, and uses it to pick
 * the platform context: either a template config or the device's HPP site data. Many operations
 * first check low-power mode; in that mode the value is read from or written to the device shadow
 * through the low-power endpoints instead. Some responses are merged, batched or rebuilt as
 * success objects here rather than passed through as they came.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hpp

import io.reactivex.Observable
import kotlinx.serialization.json.JsonObject
import hik.common.os.alarm.entiies.model.DeviceSource
import hik.common.os.alarm.entiies.model.PlatformDeviceInfo
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.alarm.hpp.usecase.HppPlatformService
import hik.common.os.alarm.transparent.usecase.dto.BatchTipDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.platform.SaasUrls
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.BaseCloudApiService
import hik.common.os.axalarmmodule.http.api.kmp.mapSuccess
import hik.common.os.axalarmmodule.http.api.kmp.otapObservable
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq
import hik.common.os.axalarmmodule.http.req.hpp.HppOfflineOperateReq
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.MultiPutShadowReq
import hik.common.os.axalarmmodule.http.req.ys.modifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.multiPropShadowObservable
import hik.common.os.axalarmmodule.http.req.ys.offlineMultiPropFromShadow
import hik.common.os.axalarmmodule.http.req.ys.productProfileObservable
import hik.common.os.axalarmmodule.http.req.ys.subDeviceBindStatusObservable
import hik.common.os.axalarmmodule.http.req.ys.subDeviceListObservable
import hik.common.os.axalarmmodule.http.req.ys.supportAddDeviceList
import hik.common.os.axalarmmodule.http.api.kmp.hpp.setSingleSubsystemBasic as performSetSingleSubsystemBasic
import hik.common.os.axalarmmodule.http.req.ys.ProductProfileReq
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp
import hik.common.os.axalarmmodule.http.resp.hc.MultiPutShadowResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.QueryPropByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.invokeBySerial
import hik.common.os.axalarmmodule.utils.JsonMergeUtils
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.otapclient.kmp.consts.CloudScene
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.UUID

/**
 * HPP platform implementation of [BaseCloudApiService].
 */
internal object HppApiService : BaseCloudApiService() {
    /**
     * Resolved lazily on first use, so the dependency provider is only asked for it once a context
     * or cloud scene is actually needed.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * Injected through Koin; getSubDeviceListH5 calls it directly as a suspend service instead of
     * going through otapObservable.
     */
    internal val hppService: HppPlatformService by inject()
    /**
     * URL set used by createSaasContext when the device has a template config id; it is the
     * binding qualified as "TemplateSaas".
     */
    private val templateUrls: SaasUrls by inject(named("TemplateSaas"))
    private val hppUrls: SaasUrls by inject(named("Saas"))

    /**
     * Builds the SaaS context from the device's platform info. A template config id, when present,
     * selects both the lookup and the URL set; otherwise the device is found by serial in the
     * alarm store. It throws AlarmException when no info is found or the info is not from an HPP
     * source. For example, devId "A-123" is looked up as serial "123".
     */
    override fun createSaasContext(devId: String): SaasContext {
        val deviceSerial = if (devId.contains("-")) devId.substringAfter("-") else devId
        val dataManager = dataManagerOf(devId)
        val configId = dataManager?.templateConfigId
        // Here a non-null but empty configId still counts as a template config, whereas
        // getCloudScene treats an empty id like a missing one.
        val platformInfo: PlatformDeviceInfo? = if (configId != null) {
            kmpDependencies.getPlatformDeviceInfo(configId)
        } else {
            kmpDependencies.getPlatformDeviceInfo.invokeBySerial(
                deviceSerial,
                kmpDependencies.alarmStore,
            )
        }
        val deviceInfo = platformInfo?.deviceSource as? DeviceSource.HPP
            ?: throw AlarmException("HPP device info is unavailable")

        // teamFlag carries the numeric systemType as text, so systemType 1 is sent as "1".
        val staticParams = mutableMapOf(
            "siteId" to deviceInfo.siteId,
            "teamFlag" to deviceInfo.systemType.toString(),
        )
        configId?.let { staticParams["configId"] = it }

        return SaasContext(
            if (configId != null) templateUrls else hppUrls,
            staticParams,
        )
    }

    override fun addSubDevice(req: AddSubDeviceReq): Observable<AddSubDeviceResp> {
        val deviceSerial = req.deviceSerial ?: ""
        return otapObservable { addSubDevice(deviceSerial, req) }
    }

    override fun deleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto): Observable<Unit> {
        // The package-qualified name is needed because an unqualified call with this signature
        // would resolve to this override and call itself.
        return otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hpp.deleteLowPowerPropertyTask(value) }
    }

    override fun deleteSubDevice(req: DeleteSubDeviceReq): Observable<SubDeviceCommonResp> {
        val deviceSerial = req.deviceSerial ?: ""
        // Each child id becomes its own delete request; a null delChildList yields an empty
        // request list rather than an error.
        val reqs = req.delChildList
            ?.map { HppDeleteChildDeviceReq().apply { childDevID = it } }
            .orEmpty()
        return otapObservable { deleteSubDevice(deviceSerial, reqs) }
            .mapSuccess()
    }

    /**
     * Returns one response that lists a tip per returned item, or an error when the platform
     * returns no tips at all.
     */
    override fun getDeviceUpgradeTips(
        devId: String,
        devSerials: String,
        language: String,
    ): Observable<DeviceUpgradeTipsResp> {
        // The serial list is comma separated, so "S1,S2" is sent as ["S1", "S2"].
        val serials = devSerials.split(",")
        return otapObservable { getDeviceUpgradeTips(devId, serials) }
            .flatMap { resp: List<BatchTipDto> ->
                Observable.create<DeviceUpgradeTipsResp> { emitter ->
                    if (resp.isNotEmpty()) {
                        val data = DeviceUpgradeTipsResp.Data()
                        val upgradeTipsResp = DeviceUpgradeTipsResp()
                        data.list = resp.mapTo(ArrayList()) { dto ->
                            DeviceUpgradeTipsResp.Data.DeviceUpgradeTips().apply {
                                deviceSerial = dto.deviceSerial
                                // The platform's tipLevel is carried over as tipType.
                                tipType = dto.tipLevel
                            }
                        }
                        upgradeTipsResp.data = data
                        emitter.onNext(upgradeTipsResp)
                        emitter.onComplete()
                    } else {
                        // An empty tip list is reported as an AlarmException error, not as an
                        // empty success response.
                        emitter.onError(AlarmException(""))
                    }
                }
            }
    }

    /**
     * In low-power mode the live feature JSON and the stored shadow value are requested together
     * and merged; otherwise the value comes from a single feature call.
     */
    override fun getFeature(
        deviceSerial: String,
        domainId: String,
        propId: String,
        resourceIdentifier: String,
        localIndex: String,
    ): Observable<String> {
        return if (isLowPowerMode(deviceSerial)) {
            val shadowReq = MultiPropShadowReq().apply {
                // The shadow query holds just this one property, which is why only the first
                // shadow item is read back below.
                multiDevicePropReqList = mutableListOf(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        deviceSerial,
                        domainId,
                        localIndex,
                        propId,
                        resourceIdentifier,
                    ),
                ).toMutableList()
            }
            val featureResp = otapObservable {
                // Although the function is named for a shadow, its result is the feature side of
                // the zip: the base JSON that the shadow value is merged onto.
                getFeatureShadowObservable(
                    deviceSerial,
                    localIndex,
                    domainId,
                    propId,
                    resourceIdentifier,
                )
            }
            val shadowResp = getOfflineMultiPropFromShadow(deviceSerial, shadowReq)
                .map { shadowData ->
                    HCOtapBaseResp<String>().apply {
                        data = shadowData.firstOrNull()?.value
                    }
                }
            // Low-power devices merge the cached shadow value into the live feature JSON
            Observable.zip(featureResp, shadowResp) { featureData, shadowData ->
                if (shadowData.data != null) {
                    shadowData.data = JsonMergeUtils.deepMergeJson(featureData, shadowData.data.orEmpty())
                    // The meta code is forced to 200 on the merged result, though only the merged
                    // data string is emitted.
                    shadowData.meta = BaseResp.Meta<Any>().apply { code = 200 }
                    shadowData.data!!
                } else {
                    featureData
                }
            }
        } else {
            otapObservable {
                // Qualified to reach the package-level getFeature; unqualified, five String
                // arguments would bind to this override.
                hik.common.os.axalarmmodule.http.api.kmp.hpp.getFeature(
                    deviceSerial,
                    localIndex,
                    domainId,
                    propId,
                    resourceIdentifier,
                )
            }
        }
    }

    /**
     * Non-low-power devices, and low-power requests that yield no low-power entries, return the
     * plain shadow flattened across devices. Otherwise the low-power values are fetched too and
     * merged with the shadow map before the result is parsed.
     */
    override fun getMultiPropFromShadow(
        deviceSerial: String,
        devIds: List<String>,
        req: MultiPropShadowReq,
    ): Observable<List<MultiPropShadowResp.PropShadowItem>> {
        val shadow = otapObservable { multiPropShadowObservable(deviceSerial, req) }
        val isLowPower = isLowPowerMode(deviceSerial)
        if (!isLowPower) {
            return shadow.map { shadowMap -> shadowMap.values.flatten().parseShadowPayload() }
        }
        val lowPowerReqList: List<HPPLowPowerMultiDevicePropReq> = req.toLowPowerReqs()
        if (lowPowerReqList.isEmpty()) {
            return shadow.map { shadowMap -> shadowMap.values.flatten().parseShadowPayload() }
        }
        // Low-power properties are fetched in batches of 10 and collected into one list
        val offlineResp = Observable.fromIterable(lowPowerReqList)
            .buffer(10)
            .concatMap { batch ->
                otapObservable { getMultiPropFromShadowLowPowerObservable(deviceSerial, batch) }
            }
            .reduceWith({ mutableListOf<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>() }) { all, next ->
                all.addAll(next)
                // The reduction returns the same mutable list, so every batch appends to one
                // accumulator created fresh for each subscription.
                all
            }
            .toObservable()
        // The low-power batches run only after the main shadow map has arrived, and each emitted
        // shadow map is merged with the full low-power list.
        return shadow.flatMap { shadowMap ->
            offlineResp.map { lowPowerItems ->
                mergeShadowPropItems(shadowMap, lowPowerItems).parseShadowPayload()
            }
        }
    }

    override fun getOfflineMultiPropFromShadow(
        deviceSerial: String,
        req: MultiPropShadowReq,
    ): Observable<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>> {
        // Turns the general shadow request into low-power requests and sends them all in one call,
        // without the batching used in getMultiPropFromShadow.
        val lowPowerReqList = req.toLowPowerReqs()
        return otapObservable {
            offlineMultiPropFromShadow(deviceSerial, lowPowerReqList)
        }
    }

    override fun getProductProfile(devId: String, req: ProductProfileReq): Observable<ProductProfileResp> {
        return otapObservable { productProfileObservable(devId, req) }
            .flatMap { resp ->
                Observable.create<ProductProfileResp> { emitter ->
                    if (resp.gzipProfile != null) {
                        // The gzipped profile is unpacked into unGzipProfile on the same response
                        // object, which is then emitted.
                        resp.unGzipProfile = StringUtil.unGZip(resp.gzipProfile)
                        emitter.onNext(resp)
                        emitter.onComplete()
                    } else {
                        // A response without gzipProfile is turned into an error instead of being
                        // passed on.
                        emitter.onError(AlarmException(""))
                    }
                }
            }
    }

    /**
     * The whole page is wrapped in one super-device entry for the queried serial; its deviceInfos
     * stay unset when the platform returns no data.
     */
    override fun getSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?,
    ): Observable<SubDeviceListResp> {
        return otapObservable {
            subDeviceListObservable(
                deviceSerial,
                pageIndex,
                pageSize,
                subDeviceList,
            )
        }.map { resp: HppSubDeviceListResp ->
            SubDeviceListResp().apply {
                // Only the platform meta is copied; the list structure is rebuilt here.
                meta = resp.meta
                subDeviceVoList = mutableListOf()
                val superDeviceItemResp = SubDeviceListResp.SuperDeviceItemResp().apply {
                    superDeviceSerial = deviceSerial
                }
                subDeviceVoList?.add(superDeviceItemResp)
                resp.data?.takeIf { it.isNotEmpty() }?.let { data ->
                    superDeviceItemResp.deviceInfos = data.mapTo(mutableListOf()) { it.convert() }
                }
            }
        }
    }

    /**
     * Same shape as getSubDeviceList, but it calls the HPP service directly in a coroutine and
     * converts each item with convertH5.
     */
    override suspend fun getSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?,
    ): SubDeviceListResp {
        val resp: HppSubDeviceListResp = hppService.getSubDeviceList(
            getOtapContext(deviceSerial),
            pageIndex + 1,
            pageSize,
            subDeviceList?.joinToString(","),
        )!!.toResp_2()
        return SubDeviceListResp().apply {
            meta = resp.meta
            subDeviceVoList = mutableListOf()
            val superDeviceItemResp = SubDeviceListResp.SuperDeviceItemResp().apply {
                superDeviceSerial = deviceSerial
            }
            subDeviceVoList?.add(superDeviceItemResp)
            resp.data?.takeIf { it.isNotEmpty() }?.let { data ->
                superDeviceItemResp.deviceInfos = data.mapTo(mutableListOf()) { it.convertH5() }
            }
        }
    }

    override fun getSubDeviceBindStatus(
        deviceSerial: String,
        superDevice: String,
    ): Observable<SubDeviceBindStatusResp> {
        // For "A-B-C" this takes "B", the second segment, whereas hostDeviceId would give "B-C".
        val target = if (deviceSerial.contains("-")) {
            deviceSerial.split("-").getOrElse(1) { deviceSerial }
        } else {
            deviceSerial
        }
        return otapObservable {
            subDeviceBindStatusObservable(superDevice, target)
        }.map { resp: HppSubDeviceListResp ->
            SubDeviceBindStatusResp().apply {
                meta = resp.meta
                // code "200" and the first item are set only when data is non-empty; otherwise
                // only the meta is filled.
                resp.data?.takeIf { it.isNotEmpty() }?.let {
                    code = "200"
                    subDeviceItem = it.firstOrNull()
                }
            }
        }
    }

    override fun getSupportAddDeviceList(
        protocolType: String,
        deviceSerial: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?,
    ): Observable<JsonObject> {
        return otapObservable {
            supportAddDeviceList(
                deviceSerial,
                protocolType,
                pageIndex,
                pageSize,
                subParam,
                isAddedInCurrentRegMode,
            )
        }
    }

    override fun isLowPowerMode(deviceSerial: String?): Boolean =
        dataManagerOf(deviceSerial)?.isLowPowerMode() == true

    /**
     * The platform reply is not inspected: any successful emission is turned into a response with
     * meta code 200 and ErrorCode.SUCCESS.
     */
    override fun modifySubDevice(req: ModifySubDevice, deviceSerial: String): Observable<SubDeviceCommonResp> {
        return otapObservable { modifySubDevice(deviceSerial, req) }.map {
            SubDeviceCommonResp().apply {
                meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply { code = 200 }
                meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply {
                    code = ErrorCode.SUCCESS.code
                }
            }
        }
    }

    override fun putMultiPropToShadow(
        devIds: List<String>,
        req: MultiPutShadowReq,
    ): Observable<List<MultiPutShadowResp.ResultDTO>> {
        val multiRequest = req.multiRequest.orEmpty()
        // The first device's serial is used to route the whole call, even when the request covers
        // several devices.
        val deviceSerial = multiRequest.firstOrNull()?.deviceSerial.orEmpty()
        val requests = multiRequest.flatMap { device ->
            device.request.orEmpty().map { request ->
                MultiPropSetReqModel(
                    device.deviceSerial.orEmpty(),
                    request.resourceCategory,
                    request.localIndex?.toIntOrNull() ?: 0,
                    request.domainId.orEmpty(),
                    request.propId.orEmpty(),
                    request.value,
                )
            }
        }
        // The platform result is dropped, and each success emits an empty result list.
        return otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hpp.putMultiPropToShadow(deviceSerial, requests) }.map { _ ->
            ArrayList<MultiPutShadowResp.ResultDTO>()
        }
    }

    override fun queryLowPowerExcuCount(deviceSerial: String): Observable<LowPowerExcuCountResp> {
        return otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hpp.queryLowPowerExcuCount(deviceSerial) }
    }

    override fun queryPropByPage(
        devId: String,
        localIndex: Int,
        req: QueryPropByPageReq,
    ): Observable<QueryPropByPageResp> {
        return otapObservable {
            hik.common.os.axalarmmodule.http.api.kmp.hpp.queryPropByPage(devId, localIndex, req)
        }
    }

    override fun scanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp> {
        val deviceSerial = req.deviceSerial ?: ""
        // The scan parameter is serialized only when the first entry has a parentDevID or a
        // serialPortIDList; if both are null, or there is no entry, no parameter is sent.
        val scanParam = req.subParam?.firstOrNull()
        val subParam = if (scanParam?.parentDevID == null && scanParam?.serialPortIDList == null) {
            null
        } else {
            JsonUtils.toJson(req.subParam?.firstOrNull())
        }
        return otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hpp.scanSubDevice(deviceSerial, req, subParam) }
            .map {
                // As in modifySubDevice, success is rebuilt locally with code 200 and
                // ErrorCode.SUCCESS.
                SubDeviceCommonResp().apply {
                    meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply { code = 200 }
                    meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply {
                        code = ErrorCode.SUCCESS.code
                    }
                }
            }
    }

    /**
     * In low-power mode the config goes through setLowPowerProp as a
     * "SystemUpgrade"/"AutoUpgradeCfg" property with the fixed index "0". The DTO is passed as it
     * is here, whereas setSingleSubsystemBasic passes JSON.
     */
    override fun setAutoUpgradeCfg(devId: String, req: CommonUpgradeCfgDTO): Observable<Unit> {
        return if (isLowPowerMode(devId)) {
            setLowPowerProp(
                LowPowerPropReq(
                    "SystemUpgrade",
                    "AutoUpgradeCfg",
                    "global",
                    "0",
                    devId,
                    req,
                ),
                additionInfoOf(devId),
            )
        } else {
            otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hpp.setAutoUpgradeCfg(devId, req) }
        }
    }

    override fun setLowPowerProp(value: LowPowerPropReq, additionInfo: String): Observable<Unit> {
        // The low-power write targets the host id, so "A-123" is sent as "123".
        val hostId = hostDeviceId(value.deviceSerial)
        return otapObservable { hik.common.os.axalarmmodule.http.api.kmp.hpp.setLowPowerProp(hostId, value) }
    }

    override fun setOfflineDeviceAppointment(
        devId: String,
        req: DeviceAppointmentCfgDTO,
    ): Observable<Unit> {
        val operateReq = HppOfflineOperateReq().also { it.data = req }
        // A new 32-character hex id is made for each call by removing the four dashes from a
        // random UUID.
        val requestId = UUID.randomUUID().toString().replace("-", "")
        return otapObservable {
            hik.common.os.axalarmmodule.http.api.kmp.hpp.setOfflineDeviceAppointment(devId, requestId, operateReq)
        }
    }

    /**
     * In low-power mode the subsystem settings go as a JSON property keyed by subsystemId.
     * Otherwise they use the direct call, imported under an alias so it does not resolve to this
     * override.
     */
    override fun setSingleSubsystemBasic(
        devId: String,
        subsystemId: String,
        req: SingleSubsystemBasicDTO,
        isAxHomeLowPowerMode: Boolean?,
    ): Observable<Unit> {
        return if (isLowPowerMode(devId)) {
            setLowPowerProp(
                LowPowerPropReq(
                    "AlarmSubSystemMgr",
                    "SingleSubSystemBasicInfo",
                    "SubSystem",
                    subsystemId,
                    devId,
                    JsonUtils.toJson(req),
                ),
                additionInfoOf(devId),
            )
        } else {
            otapObservable { performSetSingleSubsystemBasic(devId, subsystemId, req) }
        }
    }

    /**
     * A non-empty template config id selects TemplateConfig. Otherwise the HPP device info
     * decides: systemType 1 maps to Default and any other value to TeamSite with the site id. It
     * throws AlarmException when that info is unavailable.
     */
    private fun getCloudScene(devId: String): CloudScene {
        val dataManager = dataManagerOf(devId)
        val configId = dataManager?.templateConfigId
        return if (!configId.isNullOrEmpty()) {
            CloudScene.TemplateConfig(configId)
        } else {
            val serialKey = if (devId.contains("-")) devId.substringAfter("-") else devId
            val deviceInfo = kmpDependencies.getPlatformDeviceInfo.invokeBySerial(
                serialKey,
                kmpDependencies.alarmStore,
            )?.deviceSource as? DeviceSource.HPP ?: throw AlarmException("HPP device info is unavailable")
            if (deviceInfo.systemType == 1) CloudScene.Default else CloudScene.TeamSite(deviceInfo.siteId)
        }
    }

    /**
     * Each call rebuilds the scene, so a change to the device's template config or platform info
     * affects the next request.
     */
    override fun createOtapContext(devId: String): CloudDeviceContext =
        CloudDeviceContext(devId, getCloudScene(devId))

    /**
     * Returns an empty string when no data manager is registered for the device.
     */
    override fun additionInfoOf(deviceSerial: String?): String =
        dataManagerOf(deviceSerial)?.getAdditionInfo().orEmpty()

    /**
     * A null serial or an empty host id skips the registry lookup and returns null, which makes
     * isLowPowerMode false for unknown devices.
     */
    private fun dataManagerOf(deviceSerial: String?): AXEcoDataManager? =
        hostDeviceId(deviceSerial)
            .takeIf { it.isNotEmpty() }
            ?.let(AlarmDeviceRuntimeRegistry::dataManager)

    /**
     * substringAfter returns the whole string when there is no dash: "A-123" gives "123", "123"
     * stays "123", and "A-B-C" gives "B-C".
     */
    internal fun hostDeviceId(deviceSerial: String?): String = (deviceSerial ?: "").substringAfter("-")

    /**
     * Copies the paging numbers into one page item and keeps both the raw record strings and their
     * parsed objects. The parsing uses the request's domainId and identifier, and records that
     * convert to null are left out of resultObjList.
     */
    internal fun buildQueryPropByPageResp(
        req: QueryPropByPageReq,
        pageIndex: Int?,
        pageSize: Int?,
        totalPages: Int?,
        totalElements: Int?,
        records: List<String>?,
    ): QueryPropByPageResp {
        val resp = QueryPropByPageResp()
        val item = QueryPropByPageResp.PageItem().apply {
            this.pageIndex = pageIndex
            this.pageSize = pageSize
            this.totalPages = totalPages
            this.totalElements = totalElements
            resultList = records?.toMutableList()
            resultObjList = resultList?.mapNotNull {
                StringUtil.convertJson2Obj(it, req.domainId, req.identifier)
            }?.toMutableList()
            domainId = req.domainId
            // The page's propId is taken from the request's identifier field.
            propId = req.identifier
            resourceType = req.resourceType
        }
        resp.page = item
        return resp
    }
}

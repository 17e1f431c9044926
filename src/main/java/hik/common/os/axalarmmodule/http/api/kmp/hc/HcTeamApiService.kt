/*
 * Adapts the alarm module's cloud API contract to the HC team backend, one override per operation.
 * Most calls wrap an aliased request function in otapObservable to get an RxJava Observable; the
 * two suspend methods call platformService directly instead. Raw results are reshaped into the
 * response types callers expect: sub-device lists are wrapped under one super-device entry, and
 * sub-device commands get a built success meta. When isLowPowerMode reports true,
 * getMultiPropFromShadow joins a shadow query with batched low-power queries. The only state is
 * the two Koin-injected properties at the end, each resolved lazily on first access.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import io.reactivex.Observable
import kotlinx.serialization.json.JsonObject
import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.hc.usecase.HcTeamPlatformServiceApi
import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.platform.SaasUrls
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.otapObservable
import hik.common.os.axalarmmodule.http.api.kmp.hpp.mergeShadowPropItems
import hik.common.os.axalarmmodule.http.api.kmp.hpp.parseShadowPayload
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toLowPowerReqs
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toResp_2
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.api.kmp.hc.performSetOfflineDeviceAppointment as appointmentRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performGetSubDeviceList as subDeviceListRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performGetSupportAddDeviceList as supportAddDeviceListRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performAddSubDevice as addSubDeviceRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performScanSubDevice as scanSubDeviceRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performDeleteSubDevice as deleteSubDeviceRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performModifySubDevice as modifySubDeviceRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performGetSubDeviceBindStatus as bindStatusRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.queryMultiPropFromShadow as shadowRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.queryLowPowerPropFromShadow as lowPowerReportDetailRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.getOfflineMultiPropFromShadow as offlineRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performQueryLowPowerExcuCount as lowPowerExcuCountRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.performDeleteLowPowerPropertyTask as deleteLowPowerTaskRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.getDeviceUpgradeTips as upgradeTipsRequest
import hik.common.os.axalarmmodule.http.api.kmp.hc.setLowPowerProp as lowPowerPropRequest
import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq
import hik.common.os.axalarmmodule.http.req.hpp.HppOfflineOperateReq
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.hc.AddSubDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.BaseResp
import hik.common.os.axalarmmodule.http.resp.hc.LowPowerExcuCountResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.UUID

/**
 * Kotlin object, so one shared instance serves every caller; it holds no per-call state beyond the
 * lazily injected services below.
 */
object HcTeamApiService : BaseHcCloudApiService() {

    /**
     * Suspends until the platform answers; the !! throws NullPointerException if getProductProfile
     * returns null, and toResp converts the result.
     */
    override suspend fun requestProductProfile(
        context: CloudDeviceContext,
        devVersion: String,
        devType: String
    ): ProductProfileResp =
        platformService.getProductProfile(context, devVersion, devType)!!.toResp()

    override fun performSetOfflineDeviceAppointment(devId: String, req: DeviceAppointmentCfgDTO): Observable<Unit> {
        val hppReq = HppOfflineOperateReq().apply { data = req }
        // A random UUID with its hyphens stripped gives 32 hex characters. It is made when this
        // method runs, not at subscription, so resubscribing the returned Observable reuses the
        // same id.
        val traceId = UUID.randomUUID().toString().replace("-", "")
        return otapObservable { appointmentRequest(devId, traceId, hppReq) }
    }

    override fun performGetSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): Observable<SubDeviceListResp> {
        // The request function takes pageIndex before pageSize, and pageIndex is passed unchanged
        // here, unlike the H5 variant, which adds one.
        val observable = otapObservable {
            subDeviceListRequest(deviceSerial, pageIndex, pageSize, subDeviceList)
        }
        // Every result holds exactly one super-device item carrying deviceSerial, even when the
        // platform returns no children. For example, three returned items give one super item with
        // three deviceInfos. deviceInfos stays null rather than empty when data is null or empty.
        return observable.map {
            val resp = SubDeviceListResp()
            resp.meta = it.meta
            resp.subDeviceVoList = ArrayList()
            val superItem = SubDeviceListResp.SuperDeviceItemResp()
            superItem.superDeviceSerial = deviceSerial
            resp.subDeviceVoList?.add(superItem)
            if (!it.data.isNullOrEmpty()) {
                superItem.deviceInfos = ArrayList()
                it.data?.forEach { item -> superItem.deviceInfos?.add(item.convert()) }
            }
            resp
        }
    }

    override suspend fun performGetSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?
    ): SubDeviceListResp {
        // The platform's page numbers are one higher than the caller's, so pageIndex 0 is sent as
        // 1. A list ["a","b"] is sent as "a,b", and a null list stays null. The !! throws if the
        // platform returns null.
        val hppResp = platformService.getSubDeviceList(
            getOtapContext(deviceSerial),
            pageIndex + 1,
            pageSize,
            subDeviceList?.joinToString(",")
        )!!.toResp_2()
        val resp = SubDeviceListResp()
        resp.meta = hppResp.meta
        resp.subDeviceVoList = ArrayList()
        val superItem = SubDeviceListResp.SuperDeviceItemResp()
        superItem.superDeviceSerial = deviceSerial
        resp.subDeviceVoList?.add(superItem)
        if (!hppResp.data.isNullOrEmpty()) {
            superItem.deviceInfos = ArrayList()
            // Items go through convertH5 rather than the convert used by the Observable variant,
            // but the wrapping is the same.
            hppResp.data?.forEach { item -> superItem.deviceInfos?.add(item.convertH5()) }
        }
        return resp
    }

    override fun performGetSupportAddDeviceList(
        protocolType: String, deviceSerial: String,
        pageIndex: Int, pageSize: Int, subParam: String?, isAddedInCurrentRegMode: String?
    ): Observable<JsonObject> =
        otapObservable {
            // Arguments are reordered for the request function, with deviceSerial first and
            // protocolType second.
            supportAddDeviceListRequest(deviceSerial, protocolType, pageIndex, pageSize, subParam, isAddedInCurrentRegMode)
        }

    override fun performAddSubDevice(req: AddSubDeviceReq): Observable<AddSubDeviceResp> {
        // A null serial is sent as an empty string.
        val deviceSerial = req.deviceSerial.orEmpty()
        return otapObservable { addSubDeviceRequest(deviceSerial, req) }
    }

    override fun performScanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp> {
        val deviceSerial = req.deviceSerial ?: ""
        // Only the first element of subParam is read, and any later elements are ignored.
        val parentDevID = req.subParam?.firstOrNull()?.parentDevID
        val serialPortIDList = req.subParam?.firstOrNull()?.serialPortIDList
        // The first sub parameter is only sent when it carries a parent device or serial ports
        val extJson = if (parentDevID == null && serialPortIDList == null) {
            null
        } else {
            // The whole first element is serialized, not just the two fields tested above.
            JsonUtils.toJson(req.subParam?.firstOrNull())
        }
        return otapObservable {
            scanSubDeviceRequest(deviceSerial, req, extJson)
        }.map {
            // The request's own result is discarded, and any emission becomes a meta with code 200
            // and ErrorCode.SUCCESS. A failure can only reach the subscriber as an error from the
            // request Observable, because this map never builds a failure meta.
            val resp = SubDeviceCommonResp()
            resp.meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply { code = 200 }
            resp.meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply { code = ErrorCode.SUCCESS.code }
            resp
        }
    }

    override fun performDeleteSubDevice(req: DeleteSubDeviceReq): Observable<SubDeviceCommonResp> {
        val deviceSerial = req.deviceSerial ?: ""
        // Each child id in delChildList becomes one request item, so a null list sends an empty
        // list.
        val items = ArrayList<HppDeleteChildDeviceReq>()
        req.delChildList?.forEach { childId ->
            items.add(HppDeleteChildDeviceReq().also { r -> r.childDevID = childId })
        }
        return otapObservable { deleteSubDeviceRequest(deviceSerial, items) }
            .map {
                val resp = SubDeviceCommonResp()
                resp.meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply { code = 200 }
                resp.meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply { code = ErrorCode.SUCCESS.code }
                resp
            }
    }

    override fun performModifySubDevice(req: ModifySubDevice, deviceSerial: String): Observable<SubDeviceCommonResp> =
        otapObservable { modifySubDeviceRequest(deviceSerial, req) }
            .map {
                // As with scan and delete, success is assumed whenever the request emits at all.
                val resp = SubDeviceCommonResp()
                resp.meta = BaseResp.Meta<SubDeviceCommonResp.CodeMoreInfo>().apply { code = 200 }
                resp.meta?.moreInfo = SubDeviceCommonResp.CodeMoreInfo().apply { code = ErrorCode.SUCCESS.code }
                resp
            }

    override fun performGetSubDeviceBindStatus(deviceSerial: String, superDevice: String): Observable<SubDeviceBindStatusResp> {
        // A serial of the form "prefix-id" is queried by the part after the first "-"
        var devId = deviceSerial
        // Examples: "ABC-123" is queried as "123", and "A-B-C" as "B", since only index 1 of the
        // split is taken. "ABC" stays unchanged, and "ABC-" becomes an empty id because the split
        // yields two parts.
        if (deviceSerial.contains("-")) {
            val parts = deviceSerial.split("-")
            if (parts.size > 1) {
                devId = parts[1]
            }
        }
        val observable = otapObservable { bindStatusRequest(superDevice, devId) }
        return observable.map {
            val resp = SubDeviceBindStatusResp()
            resp.meta = it.meta
            // Code "200" and subDeviceItem are set only when data is non-empty, and only the first
            // item is kept. Otherwise both keep their defaults and only meta is copied.
            if (!it.data.isNullOrEmpty()) {
                resp.code = "200"
                resp.subDeviceItem = it.data!!.firstOrNull()
            }
            resp
        }
    }

    override fun getMultiPropFromShadow(
        deviceSerial: String, devIds: List<String>, req: MultiPropShadowReq
    ): Observable<List<MultiPropShadowResp.PropShadowItem>> {
        // Built before the branch so that all three return paths share the same shadow request.
        val shadowObservable = otapObservable { shadowRequest(deviceSerial, req) }
        if (!isLowPowerMode(deviceSerial)) {
            return shadowObservable.map { shadowMap -> shadowMap.values.flatten().parseShadowPayload() }
        }
        // When the request yields no low-power entries, the method falls back to the plain shadow
        // parse instead of issuing batch calls.
        val propReqs = req.toLowPowerReqs()
        if (propReqs.isEmpty()) {
            return shadowObservable.map { shadowMap -> shadowMap.values.flatten().parseShadowPayload() }
        }
        // Low-power properties are requested in batches of 10 and collected into one list
        val lowPowerObservable = Observable.fromIterable(propReqs)
            .buffer(10)
            .concatMap { batch -> otapObservable { lowPowerReportDetailRequest(deviceSerial, batch) } }
            .reduceWith({ ArrayList<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>() }) { allItems, batchItems ->
                allItems.addAll(batchItems)
                // reduceWith creates a fresh list for each subscription, so repeated subscriptions
                // don't add to earlier results. concatMap runs the batches one after another in
                // order, for example 23 requests become three calls of 10, 10 and 3.
                allItems
            }
            .toObservable()
        // The low-power batches are subscribed only after the shadow query emits, so the two run
        // in sequence, not in parallel. Each shadow map is merged with the collected low-power
        // items before parsing.
        return shadowObservable.flatMap { shadowMap ->
            lowPowerObservable.map { lowPowerItems ->
                mergeShadowPropItems(shadowMap, lowPowerItems).parseShadowPayload()
            }
        }
    }

    override fun getOfflineMultiPropFromShadow(
        deviceSerial: String, req: MultiPropShadowReq
    ): Observable<List<LowPowerMultiPropShadowResp.LowPowerPropShadowItem>> {
        // Unlike the online path, all low-power requests go out in a single call without batching.
        val propReqs = req.toLowPowerReqs()
        return otapObservable { offlineRequest(deviceSerial, propReqs) }
    }

    override fun performQueryLowPowerExcuCount(deviceSerial: String): Observable<LowPowerExcuCountResp> =
        otapObservable { lowPowerExcuCountRequest(deviceSerial) }

    override fun performDeleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto): Observable<Unit> =
        otapObservable { deleteLowPowerTaskRequest(value) }

    override fun getDeviceUpgradeTips(
        devId: String, devSerials: String, language: String
    ): Observable<DeviceUpgradeTipsResp> {
        val upgradeTipsList = ArrayList<DeviceUpgradeTipsResp.Data.DeviceUpgradeTips>()
        // Splitting on commas turns "a,b" into ["a","b"], and an empty string into a one-element
        // list holding an empty string.
        val serials = devSerials.split(",")
        return otapObservable { upgradeTipsRequest(devId, serials) }
            .flatMap { resp ->
                Observable.create<DeviceUpgradeTipsResp> { emitter ->
                    if (resp.isNotEmpty()) {
                        // Each returned entry's tipLevel is copied into tipType, and its serial is
                        // kept. One response is emitted and then completed.
                        val data = DeviceUpgradeTipsResp.Data().apply {
                            list = resp.map {
                                DeviceUpgradeTipsResp.Data.DeviceUpgradeTips().apply {
                                    deviceSerial = it.deviceSerial
                                    tipType = it.tipLevel
                                }
                            }
                        }
                        emitter.onNext(DeviceUpgradeTipsResp().apply { this.data = data })
                        emitter.onComplete()
                    } else {
                        // An empty result is turned into an AlarmException error instead of an
                        // empty response, so subscribers must handle onError for "no tips".
                        emitter.onError(AlarmException(""))
                    }
                }
            }
    }

    override fun setLowPowerProp(value: LowPowerPropReq, additionInfo: String): Observable<Unit> {
        // The serial in the request is mapped through hostDeviceId before sending, so the request
        // targets that returned id, not the serial itself.
        val hostId = hostDeviceId(value.deviceSerial)
        return otapObservable { lowPowerPropRequest(hostId, value) }
    }

    /**
     * Resolved from Koin on first access under a synchronized lazy, so concurrent first calls get
     * one instance. Both suspend methods above depend on it.
     */
    internal val platformService: HcTeamPlatformServiceApi by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * The "hcTeamSaas" qualifier picks this backend's SaasUrls binding out of the others
     * registered in Koin.
     */
    override val saasUrls: SaasUrls by inject(named("hcTeamSaas"), LazyThreadSafetyMode.SYNCHRONIZED)
}

/*
 * Builds the cloud API service for these alarm devices. Most subdevice and low-power calls pass
 * their arguments unchanged to abstract perform* methods that a subclass implements. Feature
 * reads, product profiles, shadow writes, paged property queries and two config writes go through
 * otapService inside otapObservable, and each CommonResult.Error is rethrown as AlarmException
 * with its code and data. Low-power mode, additionInfo and the shared flag all come from the data
 * manager that dataManagerOf finds under the host part of the serial. In low-power mode a feature
 * read is merged with the shadow value, and the two config writes go through setLowPowerProp.
 */
package hik.common.os.axalarmmodule.http.api.kmp.hc

import kotlinx.serialization.json.JsonObject
import io.reactivex.Observable

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.alarm.hc.usecase.dto.personal.DeleteLowPoserTaskReqDto
import hik.common.os.alarm.usecase.request.CloudDeviceContext
import hik.common.os.alarm.usecase.request.SaasContext
import hik.common.os.alarm.usecase.request.platform.SaasUrls
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.kmp.BaseCloudApiService
import hik.common.os.axalarmmodule.http.api.kmp.otapObservable
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import hik.common.os.axalarmmodule.http.dto.CommonUpgradeCfgDTO
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerPropReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPutShadowReq
import hik.common.os.axalarmmodule.http.req.ys.ProductProfileReq
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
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
import hik.common.os.axalarmmodule.utils.JsonMergeUtils
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.commonlogic.kmp.CommonResult
import hik.common.os.otapclient.kmp.consts.CloudScene
import hik.common.os.otapclient.kmp.entity.MultiPropSetReqModel

/**
 * 云端 API 服务基类：公共逻辑在此实现，具体请求由子类的 perform* 方法提供
 */
abstract class BaseHcCloudApiService : BaseCloudApiService() {

    /**
     * Supplied by the subclass and placed in every SaasContext that createSaasContext builds, next
     * to the device's additionInfo.
     */
    abstract val saasUrls: SaasUrls

    override fun getSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?,
    ): Observable<SubDeviceListResp> {
        // Nothing is checked, cached or transformed here, so the paging, filter and subdevice-list
        // rules belong to the subclass's performGetSubDeviceList.
        return performGetSubDeviceList(deviceSerial, pageSize, pageIndex, filter, subDeviceList)
    }

    /**
     * Subclasses provide the transport; the Observable they return is handed to callers as is.
     */
    abstract fun performGetSubDeviceList(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?,
    ): Observable<SubDeviceListResp>

    /**
     * Suspend counterpart of getSubDeviceList; a null from the subclass reaches the caller
     * unchanged.
     */
    override suspend fun getSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?,
    ): SubDeviceListResp? {
        return performGetSubDeviceListH5(deviceSerial, pageSize, pageIndex, filter, subDeviceList)
    }

    abstract suspend fun performGetSubDeviceListH5(
        deviceSerial: String,
        pageSize: Int,
        pageIndex: Int,
        filter: String,
        subDeviceList: List<String>?,
    ): SubDeviceListResp?

    override fun getSupportAddDeviceList(
        protocolType: String,
        deviceSerial: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?,
    ): Observable<JsonObject> {
        // Arguments are forwarded in the same order; subParam and isAddedInCurrentRegMode may be
        // null and are not defaulted here.
        return performGetSupportAddDeviceList(
            protocolType,
            deviceSerial,
            pageIndex,
            pageSize,
            subParam,
            isAddedInCurrentRegMode
        )
    }

    abstract fun performGetSupportAddDeviceList(
        protocolType: String,
        deviceSerial: String,
        pageIndex: Int,
        pageSize: Int,
        subParam: String?,
        isAddedInCurrentRegMode: String?,
    ): Observable<JsonObject>

    override fun addSubDevice(req: AddSubDeviceReq): Observable<AddSubDeviceResp> {
        // Pure delegation; success and error signalling come only from performAddSubDevice.
        return performAddSubDevice(req)
    }

    abstract fun performAddSubDevice(req: AddSubDeviceReq):
            Observable<AddSubDeviceResp>

    override fun modifySubDevice(req: ModifySubDevice, deviceSerial: String): Observable<SubDeviceCommonResp> {
        return performModifySubDevice(req, deviceSerial)
    }

    abstract fun performModifySubDevice(req: ModifySubDevice, deviceSerial: String):
            Observable<SubDeviceCommonResp>

    override fun getSubDeviceBindStatus(
        deviceSerial: String,
        superDevice: String,
    ): Observable<SubDeviceBindStatusResp> {
        return performGetSubDeviceBindStatus(deviceSerial, superDevice)
    }

    abstract fun performGetSubDeviceBindStatus(
        deviceSerial: String,
        superDevice: String,
    ): Observable<SubDeviceBindStatusResp>

    override fun deleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto): Observable<Unit> {
        return performDeleteLowPowerPropertyTask(value)
    }

    abstract fun performDeleteLowPowerPropertyTask(value: DeleteLowPoserTaskReqDto): Observable<Unit>

    override fun deleteSubDevice(req: DeleteSubDeviceReq): Observable<SubDeviceCommonResp> {
        return performDeleteSubDevice(req)
    }

    abstract fun performDeleteSubDevice(req: DeleteSubDeviceReq):
            Observable<SubDeviceCommonResp>

    override fun scanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp> {
        return performScanSubDevice(req)
    }

    abstract fun performScanSubDevice(req: ScanSubDeviceReq): Observable<SubDeviceCommonResp>

    /**
     * Forwards the serial as given, so a subdevice serial is not reduced to its host here, unlike
     * dataManagerOf.
     */
    override fun queryLowPowerExcuCount(deviceSerial: String): Observable<LowPowerExcuCountResp> {
        return performQueryLowPowerExcuCount(deviceSerial)
    }

    abstract fun performQueryLowPowerExcuCount(deviceSerial: String): Observable<LowPowerExcuCountResp>

    override fun setOfflineDeviceAppointment(
        devId: String,
        req: DeviceAppointmentCfgDTO,
    ): Observable<Unit> {
        return performSetOfflineDeviceAppointment(devId, req)
    }

    abstract fun performSetOfflineDeviceAppointment(
        devId: String,
        req: DeviceAppointmentCfgDTO,
    ): Observable<Unit>

    /**
     * 构造 QueryPropByPageResp，并把每条记录转换成对象
     */
    fun buildQueryPropByPageResp(
        req: QueryPropByPageReq,
        pageIndex: Int?,
        pageSize: Int?,
        totalPages: Int?,
        totalElements: Int?,
        records: List<String>?,
    ): QueryPropByPageResp {
        // Records arrive as raw JSON strings; resultList keeps a new mutable copy of them, and
        // resultObjList holds the objects converted from those strings using the request's
        // domainId and identifier.
        return QueryPropByPageResp().apply {
            page = QueryPropByPageResp.PageItem().apply {
                this.pageIndex = pageIndex
                this.pageSize = pageSize
                this.totalPages = totalPages
                this.totalElements = totalElements
                resultList = records?.toMutableList()
                resultObjList = resultList
                    ?.mapNotNull {
                        StringUtil.convertJson2Obj(
                            it,
                            req.domainId,
                            req.identifier
                        )
                    }
                    ?.toMutableList()
                // domainId, propId and resourceType are copied from the request, not the response,
                // and propId takes req.identifier.
                domainId = req.domainId
                propId = req.identifier
                resourceType = req.resourceType
            }
        }
    }

    override fun getFeature(
        deviceSerial: String,
        domainId: String,
        propId: String,
        resourceIdentifier: String,
        localIndex: String
    ): Observable<String> {
        // Low-power devices read the value online and from the shadow at once, using a one-entry
        // shadow request built from the same serial, domain, index, property and resource
        // identifier.
        return if (isLowPowerMode(deviceSerial)) {
            val multiPropShadowReq = MultiPropShadowReq().also {
                it.multiDevicePropReqList = listOf(
                    MultiPropShadowReq.MultiDevicePropReqListDTO(
                        deviceSerial,
                        domainId,
                        localIndex,
                        propId,
                        resourceIdentifier
                    )
                ).toMutableList()
            }
            // 低功耗设备：把在线读取的值与影子中的值深度合并
            Observable.zip(
                otapObservable {
                    // localIndex is converted with toInt inside the block, so a non-numeric index
                    // throws there. A Success with null data becomes IllegalStateException.
                    when (val result = otapService.getFeature(
                        getOtapContext(deviceSerial),
                        domainId,
                        propId,
                        resourceType = resourceIdentifier,
                        localIndex = localIndex.toInt()
                    )) {
                        is CommonResult.Success -> result.data
                            ?: throw IllegalStateException("Expected String but data was null")
                        is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
                    }
                },
                getOfflineMultiPropFromShadow(deviceSerial, multiPropShadowReq)
                    .map { shadowItems ->
                        HCOtapBaseResp<String>().apply {
                            // Only the first shadow item is used. An empty shadow list leaves data
                            // null, so the zip function below returns the online value unmerged.
                            data = if (shadowItems.isNotEmpty()) shadowItems.first().value else null
                        }
                    }
            ) { data1: String, data2: HCOtapBaseResp<String> ->
                var merged = data1
                // zip emits only after both sources emit, and an error from either one fails the
                // whole read. When a shadow value exists, it is deep-merged with the online JSON
                // (online first, shadow second), the wrapper's meta code is set to 200, and the
                // merged string is emitted.
                if (data2.data != null) {
                    data2.data = JsonMergeUtils.deepMergeJson(data1, data2.data ?: "")
                    data2.meta = BaseResp.Meta<Any>().also {
                        it.code = 200
                    }
                    merged = data2.data!!
                }
                merged
            }
        } else {
            // Devices not in low-power mode use only the online value, with the same null and
            // error handling as the low-power branch.
            otapObservable {
                when (val result = otapService.getFeature(
                    getOtapContext(deviceSerial),
                    domainId,
                    propId,
                    resourceType = resourceIdentifier,
                    localIndex = localIndex.toInt()
                )) {
                    is CommonResult.Success -> result.data
                        ?: throw IllegalStateException("Expected String but data was null")
                    is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
                }
            }
        }
    }

    override fun getProductProfile(
        devId: String,
        req: ProductProfileReq,
    ): Observable<ProductProfileResp> {
        // A null devVersion or devType is sent as an empty string.
        return otapObservable {
            requestProductProfile(
                getOtapContext(devId),
                req.devVersion.orEmpty(),
                req.devType.orEmpty(),
            )
        }
            .flatMap { resp ->
                // 解压 gzip 格式的产品描述，没有时报错
                Observable.create<ProductProfileResp> { emitter ->
                    if (resp.gzipProfile != null) {
                        // The decompressed text is stored on the same response object that is then
                        // emitted. When gzipProfile is missing, the stream fails with
                        // AlarmException and emits nothing.
                        resp.unGzipProfile = StringUtil.unGZip(resp.gzipProfile)
                        emitter.onNext(resp)
                        emitter.onComplete()
                    } else {
                        emitter.onError(AlarmException(""))
                    }
                }
            }
    }

    /**
     * Subclasses fetch the profile with the OTAP context built for devId. The gzip handling above
     * runs on whatever this returns.
     */
    abstract suspend fun requestProductProfile(
        context: CloudDeviceContext,
        devVersion: String,
        devType: String,
    ): ProductProfileResp

    override fun putMultiPropToShadow(
        devIds: List<String>,
        req: MultiPutShadowReq
    ): Observable<List<MultiPutShadowResp.ResultDTO>> {
        // The OTAP context is built from the first entry's serial only; with no entries it falls
        // back to an empty serial.
        val deviceSerial = req.multiRequest?.firstOrNull()?.deviceSerial ?: ""
        // Flattens every entry's request list into one model per property, each tagged with its
        // entry's serial. Two entries with three and one properties give four models, and a
        // non-numeric localIndex becomes 0.
        val multiRequest = req.multiRequest.orEmpty().flatMap { item ->
            item.request.orEmpty().map {
                MultiPropSetReqModel(
                    item.deviceSerial.orEmpty(),
                    it.resourceCategory,
                    it.localIndex.toIntOrNull() ?: 0,
                    it.domainId.orEmpty(),
                    it.propId.orEmpty(),
                    it.value
                )
            }
        }
        // The response model is only checked for null and then discarded; success always emits an
        // empty list.
        return otapObservable {
            when (val result = otapService.putMultiPropToShadow(
                getOtapContext(deviceSerial),
                multiRequest
            )) {
                is CommonResult.Success -> result.data
                    ?: throw IllegalStateException("Expected MultiPropSetShadowRespModel but data was null")
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }.map {
            // 结果明细不返回，成功时给出空列表
            ArrayList<MultiPutShadowResp.ResultDTO>()
        }
    }

    /**
     * The request is converted with toDto and sent with the given localIndex; the paging numbers
     * come from the response.
     */
    override fun queryPropByPage(
        devId: String,
        localIndex: Int,
        req: QueryPropByPageReq
    ): Observable<QueryPropByPageResp> {
        return otapObservable {
            when (val result = otapService.queryPropByPage(
                getOtapContext(devId),
                localIndex,
                req.toDto()
            )) {
                is CommonResult.Success -> {
                    val resp = result.data
                        ?: throw IllegalStateException("Expected TableListRespModel but data was null")
                    // The prop value is parsed as a JSON array of strings, and each string becomes
                    // one record for buildQueryPropByPageResp.
                    buildQueryPropByPageResp(
                        req = req,
                        pageIndex = resp.pageIndex,
                        pageSize = resp.pageSize,
                        totalPages = resp.totalPages,
                        totalElements = resp.totalElements,
                        records = JsonUtils.fromJsonToList(resp.prop?.value, String::class.java)
                    )
                }
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun setAutoUpgradeCfg(devId: String, req: CommonUpgradeCfgDTO): Observable<Unit> {
        // In low-power mode the config is written as a low-power property: fixed domain and
        // property names, "global" as resource type, index "0", and the DTO passed as an object.
        // Otherwise it is a direct OTAP call.
        if (isLowPowerMode(devId)) {
            return setLowPowerProp(
                LowPowerPropReq(
                    "SystemUpgrade",
                    "AutoUpgradeCfg",
                    "global",
                    "0",
                    devId,
                    req
                ), additionInfoOf(devId)
            )
        }
        // Success carries no data and maps to Unit.
        return otapObservable {
            when (val result = otapService.setAutoUpgradeCfg(
                getOtapContext(devId),
                req.toDto(),
            )) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun setSingleSubsystemBasic(
        devId: String,
        subsystemId: String,
        req: SingleSubsystemBasicDTO,
        isAxHomeLowPowerMode: Boolean?
    ): Observable<Unit> {
        // The low-power path writes the subsystem as a property indexed by subsystemId. Here the
        // DTO is serialized to a JSON string first, unlike setAutoUpgradeCfg, which passes the
        // object.
        if (isLowPowerMode(devId)) {
            return setLowPowerProp(
                LowPowerPropReq(
                    "AlarmSubSystemMgr",
                    "SingleSubSystemBasicInfo",
                    "SubSystem",
                    subsystemId,
                    devId,
                    JsonUtils.toJson(req)
                ), additionInfoOf(devId)
            )
        }
        // Non-low-power devices send the DTO converted by toDto, with subsystemId as its own
        // argument.
        return otapObservable {
            when (val result = otapService.setSingleSubsystemBasic(
                getOtapContext(devId),
                subsystemId,
                req.toDto(),
            )) {
                is CommonResult.Success -> Unit
                is CommonResult.Error -> throw AlarmException(result.exception.code, result.exception.data)
            }
        }
    }

    override fun additionInfoOf(deviceSerial: String?): String {
        // Returns an empty string when no data manager is found or it has no addition info.
        return dataManagerOf(deviceSerial)?.getAdditionInfo() ?: ""
    }

    override fun isLowPowerMode(deviceSerial: String?): Boolean {
        // No data manager, such as for a null or empty serial, counts as not low-power.
        return dataManagerOf(deviceSerial)?.isLowPowerMode() == true
    }

    fun isSharedDevice(deviceSerial: String?): Boolean {
        // Also false when no data manager is registered for the host part of the serial.
        return dataManagerOf(deviceSerial)?.isShared == true
    }

    /**
     * Every OTAP context uses CloudScene.Default and carries the device's additionInfo, which is
     * empty when the device is unknown.
     */
    override fun createOtapContext(devId: String): CloudDeviceContext {
        return CloudDeviceContext(
            devId,
            CloudScene.Default,
            mapOf("additionInfo" to additionInfoOf(devId))
        )
    }

    /**
     * Unlike the OTAP context, the device id is not stored here; only the URLs and additionInfo
     * are.
     */
    override fun createSaasContext(devId: String): SaasContext {
        return SaasContext(
            saasUrls,
            mapOf("additionInfo" to additionInfoOf(devId))
        )
    }

    // 子设备序列号形如 "主机序列号-编号"，取 "-" 之前的主机部分
    fun hostDeviceId(deviceSerial: String?): String = deviceSerial.orEmpty().substringBefore("-")

    /**
     * Looks up by host id, so "ABC-3" and "ABC" share one manager; substringBefore returns a
     * serial with no "-" whole. An empty host id, from null, "" or a serial like "-5", returns
     * null without querying the registry.
     */
    fun dataManagerOf(deviceSerial: String?): AXEcoDataManager? {
        return hostDeviceId(deviceSerial).takeIf { it.isNotEmpty() }
            ?.let(AlarmDeviceRuntimeRegistry::dataManager)
    }
}

/*
 * Declares Retrofit endpoints for a device cloud: upgrade tips, searching, adding, modifying,
 * scanning and deleting sub-devices, reading and writing device properties through a shadow or
 * directly, paged property queries, low-power command tasks and device actions. Most calls return
 * an RxJava Observable, which sends the request only when subscribed. The suspend variants share a
 * URL with an Observable twin and return the parsed body straight to coroutine callers. Calls that
 * change sub-devices or create low-power tasks also carry an additionInfo header. Feature, command
 * and action calls build a five-segment path in which resourceIdentifier defaults to "global" and
 * localIndex to "0".
 */
package hik.common.os.axalarmmodule.http.api.hc

import io.reactivex.Observable

import hik.common.os.axalarmmodule.http.api.hc.hcsaas.HCSaasApi
import hik.common.os.axalarmmodule.http.req.ys.AddSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.DeleteSubDeviceReq
import hik.common.os.axalarmmodule.http.req.ys.LowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiActionReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.MultiPutShadowReq
import hik.common.os.axalarmmodule.http.req.ys.ProductProfileReq
import hik.common.os.axalarmmodule.http.req.ys.QueryPropByPageReq
import hik.common.os.axalarmmodule.http.req.ys.ScanSubDeviceReq
import hik.common.os.axalarmmodule.http.resp.DeviceUpgradeTipsResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import hik.common.os.axalarmmodule.http.resp.hc.MultiPutShadowResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.QueryPropByPageResp
import hik.common.os.axalarmmodule.http.resp.hc.SearchSupportAddDeviceResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceBindStatusResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceListResp

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit implements this interface as a runtime proxy, and because it extends HCSaasApi, one
 * proxy instance serves both sets of endpoints. Every path here starts with a slash, so Retrofit
 * resolves it against the host of the base URL and drops any path segments that base URL carries.
 */
interface HCAPI : HCSaasApi {

    /**
     * 获取设备升级提示信息
     */
    @GET("/v3/deviceupgrade/tips/batch")
    fun getDeviceUpgradeTips(
        @Query("devSerials") devSerials: String?,
        @Query("language") language: String?
    ): Observable<DeviceUpgradeTipsResp>

    //searchSupportAddSubDevice 查找支持添加的子设备
    @GET("/v3/userdevices/v2/seachdevice")
    fun searchSupportAddSubDevice(
        @Query("childProtocolType") childProtocolType: String,
        @Query("deviceSerial") deviceSerial: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("subParam") subParam: String?
    ): Observable<SearchSupportAddDeviceResp>

    //addSubDevice 添加子设备
    @POST("/v3/userdevices/v2/subdevice")
    fun addSubDevice(@Body req: AddSubDeviceReq, @Header("additionInfo") additionInfo: String): Observable<SubDeviceCommonResp>

    //modifySubDevice 修改子设备信息
    @POST("/v3/userdevices/v2/modifychild")
    fun modifySubDevice(@Body req: ModifySubDevice, @Header("additionInfo") additionInfo: String): Observable<SubDeviceCommonResp>

    /**
     * Suspend twin of getSubDeviceList, hitting the same URL with the same STATUS_EXT filter
     * default. Retrofit returns the parsed SubDeviceListResp directly and throws an HttpException
     * for a non-2xx status, so callers handle failure with try/catch instead of an onError
     * callback.
     */
    @GET("/v3/userdevices/v2/subdeviceList")
    suspend fun getSubDeviceListH5(
        @Query("deviceSerial") deviceSerial: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("filter") filter: String = "STATUS_EXT",
    ): SubDeviceListResp

    //查看子设备列表
    @GET("/v3/userdevices/v2/subdeviceList")
    fun getSubDeviceList(
        @Query("deviceSerial") deviceSerial: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("filter") filter: String = "STATUS_EXT",
    ): Observable<SubDeviceListResp>

    //getSubDeviceBindStatus 获取子设备绑定状态
    @GET("/v3/userdevices/v2/bind/child/{deviceSerial}")
    fun getSubDeviceBindStatus(
        @Path("deviceSerial") deviceSerial: String,
        @Query("superDevice") superDevice: String
    ): Observable<SubDeviceBindStatusResp>


    //扫描子设备
    @POST("/v3/userdevices/v2/scan")
    fun scanSubDevice(@Body req: ScanSubDeviceReq, @Header("additionInfo") additionInfo: String): Observable<SubDeviceCommonResp>

    //删除子设备
    @HTTP(method = "DELETE", path = "/v3/userdevices/v2/subdevice", hasBody = true)
    fun deleteSubDevice(@Body req: DeleteSubDeviceReq, @Header("additionInfo") additionInfo: String): Observable<SubDeviceCommonResp>

    //获取产品类型配置信息
    @POST("/v3/otap/product/profile/{deviceSerial}")
    fun getProductProfile(@Path("deviceSerial") deviceSerial: String, @Body req: ProductProfileReq): Observable<HCOtapBaseResp<ProductProfileResp>>

    //批量获取设备属性
    @POST("/v3/otap/multi/prop/get/byShadow")
    fun getPropByShadow(@Query("deviceSerials") deviceSerials: String, @Body req: MultiPropShadowReq): Observable<HCOtapBaseResp<MultiPropShadowResp>>

    /**
     * Suspend twin of getPropByShadow, with the same POST URL and body. The serial list travels as
     * one deviceSerials query value, and whatever separator the caller puts in it is sent as
     * written, only URL-encoded by Retrofit.
     */
    @POST("/v3/otap/multi/prop/get/byShadow")
    suspend fun getPropByShadowLaunch(@Query("deviceSerials") deviceSerials: String, @Body req: MultiPropShadowReq): HCOtapBaseResp<MultiPropShadowResp>

    //上报设备属性值至设备影子
    @PUT("/v3/otap/multi/prop/put/byShadow")
    fun putPropByShadow(@Query("deviceSerials") deviceSerial: String, @Body req: MultiPutShadowReq): Observable<HCOtapBaseResp<MultiPutShadowResp>>

    //批量任务创建  基础
    @PUT("/v3/otap/multi/prop/get/{deviceSerial}")
    fun multiPropGet(@Path("deviceSerial") deviceSerial: String, @Body req: List<MultiPropReq>): Observable<HCOtapBaseResp<String>>

    /**
     * Write counterpart of multiPropGet. It takes the same List<MultiPropReq> body but targets the
     * put path. The whole list is serialized as one request body, so one call carries every
     * property for the serial, and the reply wraps a plain String payload rather than a typed
     * model.
     */
    @PUT("/v3/otap/multi/prop/put/{deviceSerial}")
    fun multiPropSet(@Path("deviceSerial") deviceSerial: String, @Body req: List<MultiPropReq>): Observable<HCOtapBaseResp<String>>

    /**
     * Unlike the two multiProp calls, this sends a single MultiActionReq object rather than a
     * list, to the action path for the given serial.
     */
    @PUT("/v3/otap/multi/action/{deviceSerial}")
    fun multiAction(@Path("deviceSerial") deviceSerial: String, @Body req: MultiActionReq): Observable<HCOtapBaseResp<String>>

    //查询设备属性值分页列表
    @POST("/v3/otap/list/page/query/{deviceSerial}/{localIndex}")
    fun queryPropByPage(
        @Path("deviceSerial") deviceSerial: String,
        @Path("localIndex") localIndex: Int = 0,
        @Body req: QueryPropByPageReq
    ): Observable<HCOtapBaseResp<QueryPropByPageResp>>

    /**
     * Suspend twin of queryPropByPage. Here localIndex is an Int defaulting to 0 and is written
     * into the path as text, so the default request is POST /v3/otap/list/page/query/{serial}/0.
     * Path values are URL-encoded, so a slash inside deviceSerial becomes %2F rather than a new
     * segment.
     */
    @POST("/v3/otap/list/page/query/{deviceSerial}/{localIndex}")
    suspend fun queryPropByPageH5(
        @Path("deviceSerial") deviceSerial: String,
        @Path("localIndex") localIndex: Int = 0,
        @Body req: QueryPropByPageReq
    ): HCOtapBaseResp<QueryPropByPageResp>

    //下发设备属性值
    @PUT("/v3/iot-feature/feature/{deviceSerial}/{resourceIdentifier}/{localIndex}/{domainId}/{propId}")
    fun setFeature(
        @Path("deviceSerial") deviceSerial: String,
        @Path("resourceIdentifier") resourceIdentifier: String = "global",
        @Path("localIndex") localIndex: String = "0",
        @Path("domainId") domainId: String,
        @Path("propId") propId: String,
        @Body value: Any?,
    ): Observable<HCOtapBaseResp<String>>

    //查询设备属性值
    @GET("/v3/iot-feature/feature/{deviceSerial}/{resourceIdentifier}/{localIndex}/{domainId}/{propId}")
    fun getFeature(
        @Path("deviceSerial") deviceSerial: String,
        @Path("resourceIdentifier") resourceIdentifier: String = "global",
        @Path("localIndex") localIndex: String = "0",
        @Path("domainId") domainId: String,
        @Path("propId") propId: String
    ): Observable<HCOtapBaseResp<String>>

    //直接向设备发送指令
    @PUT("/v3/iot-feature/feature/fromDevice/{deviceSerial}/{resourceIdentifier}/{localIndex}/{domainId}/{propId}")
    fun setFeatureToDevice(
        @Path("deviceSerial") deviceSerial: String,
        @Path("resourceIdentifier") resourceIdentifier: String = "global",
        @Path("localIndex") localIndex: String = "0",
        @Path("domainId") domainId: String,
        @Path("propId") propId: String,
        @Body value: Any?,
    ): Observable<HCOtapBaseResp<String>>

    //直接从设备查询属性值
    @GET("/v3/iot-feature/feature/fromDevice/{deviceSerial}/{resourceIdentifier}/{localIndex}/{domainId}/{propId}")
    fun getFeatureFromDevice(
        @Path("deviceSerial") deviceSerial: String,
        @Path("resourceIdentifier") resourceIdentifier: String = "global",
        @Path("localIndex") localIndex: String = "0",
        @Path("domainId") domainId: String,
        @Path("propId") propId: String
    ): Observable<HCOtapBaseResp<String>>

    //查询注册时长
    @GET("/v3/iot-feature/feature/{deviceSerial}/{resourceIdentifier}/{localIndex}/{domainId}/{propId}")
    fun searchRegisterDuration(
        @Path("deviceSerial") deviceSerial: String,
        @Path("resourceIdentifier") resourceIdentifier: String = "global",
        @Path("localIndex") localIndex: String = "0",
        @Path("domainId") domainId: String,
        @Path("propId") propId: String,
    ): Observable<HCOtapBaseResp<String>>

    //从设备影子读取子设备属性值
    @POST("/v3/otap/multi/prop/child/device/get")
    fun getChildPropByShadow(@Query("deviceSerial") deviceSerials: String, @Body req: MultiPropShadowReq): Observable<HCOtapBaseResp<MultiPropShadowResp>>

    /**
     * Suspend twin of getChildPropByShadow. Its query key is deviceSerial, singular, unlike the
     * deviceSerials key of getPropByShadow, even though the Kotlin parameter is named
     * deviceSerials; the server sees only the key.
     */
    @POST("/v3/otap/multi/prop/child/device/get")
    suspend fun getChildPropByShadowLaunch(@Query("deviceSerial") deviceSerials: String, @Body req: MultiPropShadowReq): HCOtapBaseResp<MultiPropShadowResp>

    //批量查询休眠设备属性
    @POST("/v3/otap/das/command/prop/child/batch-query")
    fun queryLowPowerChildPropertyTask(@Query("deviceSerial") deviceSerials: String, @Body req: MultiPropShadowReq): Observable<HCOtapBaseResp<LowPowerMultiPropShadowResp>>

    //批量创建休眠设备属性
    @POST("/v3/otap/das/command/prop")
    fun setLowPowerProp(@Body value: Any?, @Header("additionInfo") additionInfo: String): Observable<HCOtapBaseResp<String>>

    //批量查询休眠设备任务
    @POST("/v3/otap/das/command/prop/batch-query")
    fun queryLowPowerPropertyTask(@Body value: Any?): Observable<HCOtapBaseResp<LowPowerMultiPropShadowResp>>

    //删除休眠设备任务
    @POST("/v3/otap/das/command/prop/delete")
    fun deleteLowPowerPropertyTask(@Body value: Any?): Observable<HCOtapBaseResp<String>>

    //查询休眠设备任务执行信息
    @GET("/v3/otap/das/command/prop/executeInfo")
    fun queryLowPowerExcuCount(@Query("deviceSerial") deviceSerials: String): Observable<HCOtapBaseResp<String>>

    /**
     * Sends an action through the das/command route, using the same segment order as
     * operateDevice; only the prefix differs. With the defaults and serial S, domain D and action
     * A, the URL is PUT /v3/otap/das/command/S/global/0/D/A. The body is typed Any?, but a null
     * value makes Retrofit fail the call with an IllegalArgumentException, surfaced as an error on
     * the Observable, instead of sending an empty body.
     */
    @PUT("/v3/otap/das/command/{deviceSerial}/{resourceIdentifier}/{localIndex}/{domainId}/{actionId}")
    fun operateOfflineDevice(
        @Path("deviceSerial") deviceSerial: String,
        @Path("resourceIdentifier") resourceIdentifier: String = "global",
        @Path("localIndex") localIndex: String = "0",
        @Path("domainId") domainId: String,
        @Path("actionId") actionId: String,
        @Body value: Any?
    ): Observable<HCOtapBaseResp<String>>

    /**
     * Takes the same parameters as operateOfflineDevice but is routed to /v3/iot-feature/action
     * instead. For serial S, domain D and action A with the defaults, the request is PUT
     * /v3/iot-feature/action/S/global/0/D/A. The value object is turned into the request body by
     * the configured converter, and the reply is read as HCOtapBaseResp<String>.
     */
    @PUT("/v3/iot-feature/action/{deviceSerial}/{resourceIdentifier}/{localIndex}/{domainId}/{actionId}")
    fun operateDevice(@Path("deviceSerial")deviceSerial: String,
                      @Path("resourceIdentifier")resourceIdentifier: String = "global",
                      @Path("localIndex")localIndex: String = "0",
                      @Path("domainId")domainId: String,
                      @Path("actionId")actionId: String,
                      @Body value: Any?): Observable<HCOtapBaseResp<String>>

}

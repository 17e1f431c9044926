/*
 * Declares the Retrofit HTTP endpoints that the alarm module uses to manage a device's child
 * devices, read and write device properties, lists and actions, queue commands and property
 * changes for low-power devices, and query product profiles, upgrade tips and site-level child
 * device lists. Most methods return an RxJava Single, and the H5, batch-shadow-launch and site
 * endpoints are suspend functions that return the decoded body directly. The methods keep no
 * shared state and need no call order. A single-device call names its device in the X-Devserial
 * header, and the OTAP calls further address a resource through category, local index, domain and
 * property, action or list identifier headers, whose first two default to "global" and "0" on the
 * Kotlin side.
 */
package hik.common.os.axalarmmodule.http.api.hpp

import io.reactivex.Single
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.UpgradeSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hpp.DeviceTipsReq
import hik.common.os.axalarmmodule.http.req.hpp.HPPLowPowerMultiDevicePropReq
import hik.common.os.axalarmmodule.http.req.hpp.HppAddChildReq
import hik.common.os.axalarmmodule.http.req.hpp.HppDeleteChildDeviceReq
import hik.common.os.axalarmmodule.http.req.hpp.HppMultiPutShadowReq
import hik.common.os.axalarmmodule.http.req.hpp.HppOfflineOperateReq
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.hc.HCOtapBaseResp
import hik.common.os.axalarmmodule.http.resp.hc.MultiPutShadowResp
import hik.common.os.axalarmmodule.http.resp.hc.ProductProfileResp
import hik.common.os.axalarmmodule.http.resp.hc.SubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.NothingResponse
import hik.common.os.axalarmmodule.http.resp.hpp.AddSubDeviceCommonResp
import hik.common.os.axalarmmodule.http.resp.hpp.DeviceTipsResq
import hik.common.os.axalarmmodule.http.resp.hpp.HPPLowPowerMultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.hpp.HppSubDeviceListResp
import hik.common.os.axalarmmodule.http.resp.hpp.MultiPropShadowHppResp
import hik.common.os.axalarmmodule.http.resp.hpp.QueryOtapListHppResp
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * @Description: HPP协议请求接口，SAAS API，V3
 */
interface SaaSAPI {

    /********************************************************* 子设备接口 *****************************************************************************/
    /**
     * 搜索子设备
     */
    @GET("/api/v3/device/childmanage/searchdevice")
    fun searchSupportAddSubDevice(
        @Header("X-devserial") deviceSerial: String,
        @Query("childProtocolType") childProtocolType: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("subParam") subParam: String?,
        @Query("isAddedInCurrentRegMode") isAddedInCurrentRegMode: String?
    ): Single<HCOtapBaseResp<String>>


    /**
     * 扫描子设备
     * {@param subParam} : 扫描条件
     */
    @POST("/api/v3/device/childmanage/scancontrol")
    fun scanSubDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Query("scanCtrlType") scanCtrlType: String,
        @Query("childProtocolType") childProtocolType: String,
        @Query("subParam") subParam: String
    ): Single<SubDeviceCommonResp>

    /**
     * 扫描子设备
     */
    @POST("/api/v3/device/childmanage/scancontrol")
    fun scanSubDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Query("scanCtrlType") scanCtrlType: String,
        @Query("childProtocolType") childProtocolType: String
    ): Single<SubDeviceCommonResp>


    /**
     * 添加子设备
     * {@param req} : 子设备信息
     */
    @POST("/api/v3/device/childmanage/addchild")
    fun addSubDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Body req: HppAddChildReq
    ): Single<AddSubDeviceCommonResp>


    /**
     * 获取子设备信息
     * {@param deviceSerial}
     * {@param pageIndex}
     * {@param pageSize}
     */
    @GET("/api/service/device/childmanage/sublist")
    fun getSubDeviceList(
        @Header("X-Devserial") deviceSerial: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("subDeviceSerials") subDeviceSerials: String? = null
    ): Single<HppSubDeviceListResp>


    /**
     * 删除子设备
     * {@param req} : 待删除的子设备
     */
    @POST("/api/v3/device/childmanage/removechild")
    fun deleteSubDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Body req: List<HppDeleteChildDeviceReq>
    ): Single<SubDeviceCommonResp>


    /**
     * Coroutine twin of the Single-returning getSubDeviceList above: it uses the same path,
     * parent-serial header and paging queries, but the decoded HppSubDeviceListResp is returned
     * straight from the suspend call. As with Retrofit suspend functions generally, a failed call
     * throws to the caller rather than arriving as an error signal. With subDeviceSerials left at
     * its null default, Retrofit leaves that query out. For example, pageIndex 1 and pageSize 20
     * produce only pageIndex=1&pageSize=20. A comma-joined string of serials, when given, narrows
     * the page to those children, as the parameter name suggests.
     */
    @GET("/api/service/device/childmanage/sublist")
    suspend fun getSubDeviceListH5(
        @Header("X-Devserial") deviceSerial: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int,
        @Query("subDeviceSerials") subDeviceSerials: String? = null
    ): HppSubDeviceListResp


    /********************************************************* 通用接口 *****************************************************************************/
    /**
     * 获取设备的表数据
     * {@param deviceSerial} 设备Id
     * {@param actionId} List ID
     * {@param pageIndex} 拉取第几页数据
     * {@param pageSize} 每页拉取多少个
     */
    @GET("/api/service/device/otap/table/list")
    fun getTableList(
        @Header("X-devserial") deviceSerial: String,
        @Header("X-resourceCategory") resourceIdentifier: String = "global",
        @Header("X-localIndex") localIndex: String = "0",
        @Header("X-domainIdentifier") domainId: String,
        @Header("X-listIdentifier") actionId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): Single<HCOtapBaseResp<QueryOtapListHppResp>>

    /**
     * 获取设备的表数据 (H5)
     * {@param deviceSerial} 设备Id
     * {@param actionId} List ID
     * {@param pageIndex} 拉取第几页数据
     * {@param pageSize} 每页拉取多少个
     */
    @GET("/api/service/device/otap/table/list")
    suspend fun getTableListH5(
        @Header("X-devserial") deviceSerial: String,
        @Header("X-resourceCategory") resourceIdentifier: String = "global",
        @Header("X-localIndex") localIndex: String = "0",
        @Header("X-domainIdentifier") domainId: String,
        @Header("X-listIdentifier") actionId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): HCOtapBaseResp<QueryOtapListHppResp>


    /**
     * 通过功能ID获取设备特性
     * {@param deviceSerial} 设备Id
     * {@param propId} Feature ID
     */
    @GET("/api/v3/device/otap/prop")
    fun getFeature(
        @Header("X-Devserial") deviceSerial: String,
        @Header("X-ResourceCategory") resourceIdentifier: String = "global",
        @Header("X-LocalIndex") localIndex: String = "0",
        @Header("X-DomainIdentifier") domainId: String,
        @Header("X-PropIdentifier") propId: String
    ): Single<HCOtapBaseResp<String>>

    /**
     * 从设备上直接获取动态属性值
     * {@param deviceSerial} 设备Id
     * {@param propId} Feature ID
     */
    @GET("/api/v3/device/otap/prop/direct")
    fun getFeatureFromDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Header("X-ResourceCategory") resourceIdentifier: String = "global",
        @Header("X-LocalIndex") localIndex: String = "0",
        @Header("X-DomainIdentifier") domainId: String,
        @Header("X-PropIdentifier") propId: String
    ): Single<HCOtapBaseResp<String>>

    /**
     * 设置设备特性属性
     * {@param deviceSerial} 设备Id
     * {@param propId} Feature ID
     * {@param value} Feature Data
     */
    @PUT("/api/v3/device/otap/prop")
    fun setFeature(
        @Header("X-Devserial") deviceSerial: String,
        @Header("X-ResourceCategory") resourceIdentifier: String = "global",
        @Header("X-LocalIndex") localIndex: String = "0",
        @Header("X-DomainIdentifier") domainId: String,
        @Header("X-PropIdentifier") propId: String,
        @Body value: Any?
    ): Single<HCOtapBaseResp<String>>

    /**
     * 直接设置设备动态属性值
     * {@param deviceSerial} 设备Id
     * {@param propId} Feature ID
     * {@param value} Feature Data
     */
    @PUT("/api/v3/device/otap/prop/direct")
    fun setFeatureToDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Header("X-ResourceCategory") resourceIdentifier: String = "global",
        @Header("X-LocalIndex") localIndex: String = "0",
        @Header("X-DomainIdentifier") domainId: String,
        @Header("X-PropIdentifier") propId: String,
        @Body value: Any?
    ): Single<HCOtapBaseResp<String>>


    /**
     * 执行设备操作
     * {@param deviceSerial} device Id
     * {@param actionId} Action ID
     * {@param value} Action Data
     */
    @PUT("/api/v3/device/otap/action")
    fun operateDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Header("X-ResourceCategory") resourceIdentifier: String = "global",
        @Header("X-LocalIndex") localIndex: String = "0",
        @Header("X-DomainIdentifier") domainId: String,
        @Header("X-ActionIdentifier") actionId: String,
        @Body value: Any?
    ): Single<HCOtapBaseResp<String>>

    /**
     * 提交低功耗命令操作
     */
    @PUT("api/v3/device/otap/im/command")
    fun operateOfflineDevice(
        @Header("X-Devserial") deviceSerial: String,
        @Header("X-ResourceCategory") resourceIdentifier: String = "global",
        @Header("X-LocalIndex") localIndex: String = "0",
        @Header("X-DomainIdentifier") domainId: String,
        @Header("X-ActionIdentifier") actionId: String,
        @Header("X-Taskid") taskId: String,
        @Body value: HppOfflineOperateReq?
    ): Single<HCOtapBaseResp<String>>

    /********************************************************* 低功耗接口 *****************************************************************************/
    /**
     * 设置低功耗设备特性属性
     * {@param deviceSerial} 设备Id
     * {@param actionId} Feature ID
     * {@param value} Feature Data
     */
    @PUT("/api/v3/device/otap/im/prop/create")
    fun setLowPowerProp(
        @Header("X-Devserial") deviceSerial: String,
        @Header("X-ResourceCategory") resourceIdentifier: String = "global",
        @Header("X-LocalIndex") localIndex: String = "0",
        @Header("X-DomainIdentifier") domainId: String,
        @Header("X-PropIdentifier") actionId: String,
        @Body value: Any?
    ): Single<HCOtapBaseResp<String>>

    /**
     * 删除低功耗设备特性任务
     */
    @DELETE("/api/v3/device/otap/im/prop/delete")
    fun deleteLowPowerPropertyTask(
        @Header("X-Devserial") deviceSerial: String
    ): Single<HCOtapBaseResp<String>>

    /**
     * 批量查询低功耗设备特性任务
     */
    @POST("/api/v3/device/otap/im/prop/batch/query")
    fun queryLowPowerPropertyTask(
        @Body value: List<HPPLowPowerMultiDevicePropReq>?
    ): Single<HCOtapBaseResp<List<HPPLowPowerMultiPropShadowResp>>>

    /**
     * 设备查询当前委托任务
     */
    @GET("/api/v3/device/otap/im/task/query")
    fun queryLowPowerExcuCount(
        @Header("X-Devserial") deviceSerial: String
    ): Single<HCOtapBaseResp<String>>

    /********************************************************* 新增接口 *****************************************************************************/

    @POST("/api/v3/device/otap/multi/prop/get/by/shadow")
    fun getPropByShadow(
        @Header("X-Devserial") deviceSerial: String,
        @Body req: List<MultiPropShadowReq.MultiDevicePropReqListDTO>
    ): Single<HCOtapBaseResp<List<MultiPropShadowHppResp>>>

    /**
     * 批量获取设备动态属性
     */
    @POST("/api/v3/device/otap/multi/prop/get/by/shadow")
    suspend fun getPropByShadowLaunch(
        @Query("deviceSerials") deviceSerials: String,
        @Body req: MultiPropShadowReq
    ): HCOtapBaseResp<MultiPropShadowResp>


    /**
     * Batch write counterpart of getPropByShadow, sent as PUT to the put/by/shadow path instead of
     * POST to get/by/shadow. Unlike the single-device setters, it carries no X-Devserial or OTAP
     * identifier headers, so the HTTP request consists only of the serialized list of
     * HppMultiPutShadowReq items. The reply wraps one MultiPutShadowResp.ResultDTO list in
     * HCOtapBaseResp, so callers must read that list to see per-item outcomes rather than rely on
     * the outer wrapper alone.
     */
    @PUT("/api/v3/device/otap/multi/prop/put/by/shadow")
    fun putPropByShadow(@Body req: List<HppMultiPutShadowReq>): Single<HCOtapBaseResp<List<MultiPutShadowResp.ResultDTO>>>


    /**
     * 修改子设备部分参数
     */
    @PUT("/api/v3/device/childmanage/modifychild")
    fun modifySubDevice(
        @Body req: ModifySubDevice,
        @Header("X-Devserial") deviceSerial: String //父设备序列号
    ): Single<SubDeviceCommonResp>

    /********************************************************* 云端接口 *****************************************************************************/
    /**
     * 获取产品描述信息
     */
    @GET("/api/v3/device/otap/product/profile")
    fun getProductProfile(
        @Header("X-Devserial") deviceSerial: String,
        @Query("needSchema") needSchema: Boolean = false,
        @Query("checkMD5") checkMD5: Boolean = false,
        @Query("needGzip") needGzip: Boolean = true
    ): Single<HCOtapBaseResp<ProductProfileResp>>


    /**
     * Posts a list of DeviceTipsReq to the service-level batchTips path, outside the v3 OTAP tree,
     * with the device serial passed in the X-Devserial header under the parameter name devId. The
     * body is a list, so several tip queries go out in one request, and the answer comes back as a
     * list of DeviceTipsResq inside the shared HCOtapBaseResp wrapper used by the OTAP calls
     * above. Callers must match entries in that reply to their requests themselves, since the
     * signature itself pairs nothing.
     */
    @POST("/api/service/device/upgrade/batchTips")
    fun getDeviceUpgradeTips(
        @Header("X-Devserial") devId: String,
        @Body deviceTipsReqList: List<DeviceTipsReq>
    ): Single<HCOtapBaseResp<List<DeviceTipsResq>>>

    /*******************************************子设备升级*****************************************************/
    @POST("/site/device/v1/childDevice/upgrade/list")
    suspend fun getSubDeviceUpgradeList(
        @Body req: UpgradeSubDeviceListReq,
        @Header("siteId") siteId: String,
        @Header("teamFlag") teamFlag: String
    ): HCSaasBaseResp<List<String>>

    /**
     * 获取子设备信息
     * @param siteId 站点Id
     */
    @POST("/site/device/v1/subdevice/list")
    suspend fun getSubDeviceList(
        @Body req: GetSubDeviceListReq,
        @Header("siteId") siteId: String,
        @Header("teamFlag") teamFlag: String
    ): HCSaasBaseResp<SubDeviceSearchResp>

    /**
     * 子设备排序接口
     */
    @POST("/site/device/v1/childDevice/sort")
    suspend fun sortSubDeviceList(
        @Body req: SortSubDeviceListReq,
        @Header("siteId") siteId: String,
        @Header("teamFlag") teamFlag: String
    ): HCSaasBaseResp<NothingResponse>
}

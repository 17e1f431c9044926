/*
 * Declares the Retrofit endpoints for the alarm module's share-permission, cloud-user (C2C) and
 * sub-device calls, all sent as POST requests and all tagged with @HCAlarmSaas. Two call styles
 * are mixed: the share-permission and sub-device calls are suspend functions returning a nullable
 * HCSaasBaseResp, while the C2C account, B2C share and compensation calls return an RxJava
 * Observable that sends nothing until it is subscribed. Every path starts with "/", so Retrofit
 * resolves it from the host root of the base URL and drops any path segment the base URL carries.
 * The paths split across hcxperm permission routes, a customer device route, hccalarmdetection
 * detection and sub-device routes, and one hcdevicemanager route.
 */
package hik.common.os.axalarmmodule.http.api.hc.hcsaas

import io.reactivex.Observable

import hik.common.os.axalarmmodule.http.dto.UserIdDTO
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.DeleteUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.ModifyUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.SortSubDeviceListReq
import hik.common.os.axalarmmodule.http.req.hcsaas.UpgradeSubDeviceListReq
import hik.common.os.axalarmmodule.http.resp.EditOtapPermissionResp
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.SubDeviceSearchResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Most calls send a JSON body. compensationCloudUser instead puts deviceSerial in the query string
 * and sends no body. addCloudUser, deleteUser and compensationCloudUser also send a non-null
 * additionInfo header. Only addCloudUser has typed payload data (UserIdDTO); the other Observable
 * calls carry a String, and sortSubDeviceList returns Any, so its callers must check the type
 * themselves. batchModifyUserInfo, getSubDeviceList, getSubDeviceUpgradeList and sortSubDeviceList
 * have no method of the same name in HCSaasInterface. Changing a path or request type here changes
 * the wire contract directly.
 */
interface HCSaasApi {

    /**
     * 判断分享包部分页面是否可以进入
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/share/page/list")
    suspend fun getSharePagePermission(
        @Body getSharePermissionReq: GetSharePermissionReq
    ): HCSaasBaseResp<List<SharePagePermission>>?

    /**
     * 编辑被关联方权限
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/shared/permission/info")
    suspend fun requestSharePermissionInfo(
        @Body
        req: OtapPermissionReq
    ): HCSaasBaseResp<OtapPermissionRes>?

    /**
     * 创建分享方权限
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/share/request/permission/info")
    suspend fun addSharePermissionInfo(
        @Body
        req: OtapPermissionReq
    ): HCSaasBaseResp<OtapPermissionRes>?

    /**
     * 编辑分享方权限
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/permission/info")
    suspend fun editSharePermissionInfo(
        @Body
        req: OtapPermissionReq
    ): HCSaasBaseResp<OtapPermissionRes>?

    /**
     * 编辑被关联方权限
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/share/batch")
    suspend fun editPermissionInfo(
        @Body
        req: EditOtapPermissionReq
    ): HCSaasBaseResp<EditOtapPermissionResp>?

    /**
     * 添加C2C用户
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/alarm/otap/account/add")
    fun addCloudUser(
        @Body req: AddCloudUserReq,
        @Header("additionInfo") additionInfo: String
    ): Observable<HCSaasBaseResp<UserIdDTO>>

    /**
     * 编辑C2C用户
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/alarm/otap/account/update")
    fun modifyUserC2CPermission(@Body req: ModifyUserConfigReq): Observable<HCSaasBaseResp<String>>

    /**
     * 批量编辑C2C权限
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/alarm/otap/account/info/update")
    fun batchModifyUserInfo(@Body req: BatchUserConfigReq): Observable<HCSaasBaseResp<String>>

    /**
     * 删除C2C用户
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcxperm/v1/toc/alarm/otap/account/delete")
    fun deleteUser(
        @Body req: DeleteUserReq,
        @Header("additionInfo") additionInfo: String
    ): Observable<HCSaasBaseResp<String>>

    /**
     * 分享B2C编辑用户C2C请求权限列表
     */
    @HCAlarmSaas
    @POST("/customer/proxy/customer/device/v1/update/share/permission")
    fun modifyUserC2CAfterB2CPermission(@Body req: B2CEditOtapPermissionReq): Observable<HCSaasBaseResp<String>>

    /**
     * 秒阅B2C添加用户对应C2C用户补偿机制
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hccalarmdetection/v1/toc/user/compensation")
    fun compensationCloudUser(
        @Query("deviceSerial") deviceSerial: String,
        @Header("additionInfo") additionInfo: String
    ): Observable<HCSaasBaseResp<String>>

    /**
     * 搜寻子设备
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hccalarmdetection/subdevice/v1/subdevice/search")
    suspend fun getSubDeviceList(
        @Body req: GetSubDeviceListReq
    ): HCSaasBaseResp<SubDeviceSearchResp>?

    /**
     * 获取子设备升级列表
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hccalarmdetection/subdevice/v1/upgrade/list")
    suspend fun getSubDeviceUpgradeList(
        @Body req: UpgradeSubDeviceListReq
    ): HCSaasBaseResp<List<String>>?

    /**
     * 设备列表排序（新）
     */
    @HCAlarmSaas
    @POST("/customer/proxy/hc/hcdevicemanager/subdevice/v1/sort")
    suspend fun sortSubDeviceList(
        @Body req: SortSubDeviceListReq
    ): HCSaasBaseResp<Any>?

}

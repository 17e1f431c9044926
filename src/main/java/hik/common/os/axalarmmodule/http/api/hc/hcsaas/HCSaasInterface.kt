package hik.common.os.axalarmmodule.http.api.hc.hcsaas

import io.reactivex.Observable

import hik.common.os.axalarmmodule.http.api.saas.commonsaas.CommonSaasInterface
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.resp.EditOtapPermissionResp
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission

/**
 * Higher-level counterpart of HCSaasApi, extending CommonSaasInterface. Several methods add a
 * devId that no HCSaasApi signature takes. The Observable-based calls return Observable<Boolean> rather than the
 * raw HCSaasBaseResp. getSharePagePermission returns the list already unwrapped.
 * modifyUserC2CPermission takes the serial, phone and email directly, and either contact may be
 * null. batchDeleteCloudUser takes a UserDeleteReq, while the endpoint takes a DeleteUserReq.
 */
interface HCSaasInterface : CommonSaasInterface {

    /**
     * 判断分享包部分页面是否可以进入
     */
    suspend fun getSharePagePermission(
        devId: String, getSharePermissionReq: GetSharePermissionReq
    ): List<SharePagePermission>?

    /**
     * 编辑被关联方权限
     */
    suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes>?

    /**
     * 添加分享方权限
     */
    suspend fun addSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes>?

    /**
     * 编辑分享方权限
     */
    suspend fun editSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes>?

    /**
     * 编辑被关联方权限
     */
    suspend fun editPermissionInfo(
        devId: String, req: EditOtapPermissionReq
    ): HCSaasBaseResp<EditOtapPermissionResp>?

    /**
     * 编辑C2C用户
     */
    fun modifyUserC2CPermission(
        deviceSerial: String, phoneNum: String?, emailAddress: String?
    ): Observable<Boolean>

    /**
     * 添加C2C用户
     */
    fun addCloudUser(
        devId: String, req: AddCloudUserReq, additionInfo: String
    ): Observable<Boolean>

    /**
     * 删除多个C2C用户
     */
    fun batchDeleteCloudUser(
        devId: String, req: UserDeleteReq, additionInfo: String
    ): Observable<Boolean>

    /**
     * 分享B2C编辑用户C2C请求权限列表
     */
    fun modifyUserC2CAfterB2CPermission(
        devId: String, req: B2CEditOtapPermissionReq
    ): Observable<Boolean>

    /**
     * 秒阅B2C添加用户对应C2C用户补偿机制
     */
    fun compensationCloudUser(
        devId: String, additionInfo: String
    ): Observable<Boolean>

}

package hik.common.os.axalarmmodule.http.api.saas

import io.reactivex.Observable
import hik.common.os.axalarmmodule.http.api.saas.commonsaas.CommonSaasInterface
import hik.common.os.axalarmmodule.http.req.B2CEditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.EditOtapPermissionReq
import hik.common.os.axalarmmodule.http.req.OtapPermissionReq
import hik.common.os.axalarmmodule.http.req.UserDeleteReq
import hik.common.os.axalarmmodule.http.req.hcsaas.AddCloudUserReq
import hik.common.os.axalarmmodule.http.req.hcsaas.BatchUserConfigReq
import hik.common.os.axalarmmodule.http.req.hcsaas.GetSharePermissionReq
import hik.common.os.axalarmmodule.http.resp.OtapPermissionRes
import hik.common.os.axalarmmodule.http.resp.hcsaas.HCSaasBaseResp
import hik.common.os.axalarmmodule.http.resp.hcsaas.SharePagePermission

/**
 * @Classname SaasInterface
 * @Description 其他SAAS接口表
 */
interface SaasInterface : CommonSaasInterface {

    /**
     * The permission calls are suspend functions that return the HCSaasBaseResp wrapper unchanged,
     * so callers must check it themselves. The cloud-user calls below return Observable instead.
     */
    suspend fun requestSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes>

    /**
     * Takes the same request type as the query and edit calls; only the operation differs.
     */
    suspend fun addSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes>

    /**
     * Same request and response types as add; the caller chooses edit or add.
     */
    suspend fun editSharePermissionInfo(req: OtapPermissionReq): HCSaasBaseResp<OtapPermissionRes>

    /**
     * @param: [devId]：设备序列
     * @param: [req]
     */
    suspend fun editPermissionInfo(devId: String, req: EditOtapPermissionReq)

    /**
     * @param: [getSharePermissionReq]
     * @return: [SharePagePermission]
     */
    suspend fun getSharePagePermission(devId: String, getSharePermissionReq: GetSharePermissionReq): List<SharePagePermission>


    /**
     * @param: [req]
     * @return: [Boolean]
     */
    fun addCloudUser(devId: String, req: AddCloudUserReq): Observable<Boolean>

    /**
     * @param: [req]:订阅用户批量编辑
     * @return: [Boolean]
     */
    fun batchModifyUserInfo(req: BatchUserConfigReq): Observable<Boolean>

    /**
     * @param: [req]:
     * @return: [Boolean]
     */
    fun batchDeleteCloudUser(devId: String, req: UserDeleteReq): Observable<Boolean>

    /**
     * @param: [devId]:设备序列号
     * @return: [Boolean]
     */
    fun compensationCloudUser(devId: String): Observable<Boolean>


    /**
     * @param: [deviceSerial]
     * @param: [phoneNum]:手机号
     * @param: [emailAddress]:邮箱
     * @return: [Boolean]
     */
    fun modifyUserC2CPermission(deviceSerial: String, phoneNum: String?, emailAddress: String?): Observable<Boolean>

    /**
     * @param: [devId]
     * @param: [req]
     * @return: [Boolean]
     */
    fun modifyUserC2CAfterB2CPermission(devId: String, req: B2CEditOtapPermissionReq): Observable<Boolean>

}

package hik.common.os.axalarmmodule.api.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The shared user is identified by email or phone, both nullable; results arrive as a raw response
 * body String through callback.
 */
interface Axiom2SharePermissionService: IProvider {

    /**
     * 获取用户授权信息
     * @param email 共享用户对象email
     * @param phone 共享用户对象phone
     * @param callback RespBody -> string
     */
    fun getUserPermission(deviceId: String, email: String?, phone: String?, callback: (RespBody: String) -> Unit)

    /**
     * 设置用户权限
     * @param email 共享用户对象email
     * @param phone 共享用户对象phone
     * @param sharePermission 共享用户权限
     * @param callback RespBody -> string
     */
    fun setUserPermission(
        deviceId: String, email: String?, phone: String?, sharePermission: String,
        callback: (RespBody: String) -> Unit
    )

    /**
     * 查询共享信息
     * @param callback RespBody -> string
     */
    fun getShareInfo(deviceId: String, callback: (RespBody: String) -> Unit)
}

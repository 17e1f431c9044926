/*
 * Declares the ARouter provider from which HC networking code reads stored client data: network
 * type, guest server address, cached v3 login data, area and language ids, registration token,
 * per-type client parameters, and SaaS env and headers.
 */
package hik.common.os.platformclient.service.hc

import com.alibaba.android.arouter.facade.template.IProvider

import hik.common.os.platformclient.param.hc.HCClientParam

interface IHCDataService : IProvider {
    /**
     * 网络类型
     */
    val netType : String
    /**
     * 获取guest服务地址
     */
    fun getGuestServerAddress(): String

    /**
     * 获取缓存的v3登录返回数据
     */
    fun getLoginRespV3FromCache(): Map<String, Any>

    /**
     * 获取areaId
     */
    fun getAreaId(): Int

    /**
     * Returns the language as an Int id, in the same way getAreaId returns the area.
     */
    fun getLang(): Int

    /**
     * 获取服务注册信息
     */
    fun getRegisterTokenInfo(): String

    /**
     *
     * @param type Int hc版本类型
     * @return HCClientParam
     */
    fun getParamByClientType(type: Int): HCClientParam

    /**
     * 获取分布式相关env属性
     */
    fun getSaasEnv(): String

    /**
     * 获取Saas相关Header信息
     */
    fun getSaasHeader(): Map<String, String>?
}

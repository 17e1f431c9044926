package hik.common.os.deviceconfigwebview

/**
 * 离线配置功能，设置拦截的数据
 */
interface InterceptOfflineConfigListener {

    /**
     * 设置OTAP数据拦截
     */
    @Throws(Exception::class)
    fun setOfflineProp(prop: OSDCDeviceOTAPInfo)

    /**
     * 获取拦截的相关参数，设置到参数列表中
     */
    @Throws(Exception::class)
    fun getOfflineProp(propList: List<OSDCDeviceOTAPInfo>): List<OSDCDeviceOTAPInfo>

}

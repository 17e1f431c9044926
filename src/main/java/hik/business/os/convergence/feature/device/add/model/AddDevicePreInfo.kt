package hik.business.os.convergence.feature.device.add.model

import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.model.bean.AddDeviceTokenInfo

/**
 * @Description 添加设备之前要用到的信息
 */
class AddDevicePreInfo @JvmOverloads constructor(
    /**
     * 是否显示设备网络配置入口
     */
    val isShowNetConfig: Boolean,
    /**
     * 设备类型信息
     */
    val type: HCCDeviceType? = null,
    /**
     * 是否支持物理配置
     */
    val isSupportPhysicalConfig: Boolean = false,
    /**
     * 是否支持无线token配置
     */
    val isSupportWifiTokenConfig: Boolean = false
) {
    /**
     * 用户的token信息
     */
    var userTokenInfo: AddDeviceTokenInfo? = null

}

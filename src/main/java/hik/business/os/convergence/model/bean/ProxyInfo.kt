package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *Description:单独一个设备代理信息bean
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class ProxyInfo(
    /**
     * 用户名
     */
    val userName: String,
    /**
     * 盒子的设备序列号
     */
    val boxDeviceSerial: String,
    /**
     * 盒子的别名
     */
    val boxDeviceName: String,
    /**
     * 通道数量
     */
    val proxyChannelCount: Int,
    /**
     * 盒子状态
     */
    val boxStatus: String,

    /**
     * 设备索引
     */
    val deviceIndex: String,

    /**
     * 通道对应关系数组 opt  list
     */
    val channelRelation: List<ChannelRelation>?
) {
    /**
     * 设备通道列表
     */
    @NoArg
    data class ChannelRelation(
        /**
         * 通道号
         */
        val channelNo: Int,
        /**
         *  盒子通道号
         */
        val boxChannelNo: Int,
        /**
         * 盒子通道名
         */
        val boxChannelName: String,
        /**
         * 代理通道名
         */
        val proxyChannelName: String,
        /**
         * 通道状态
         */
        val channelStatus: Int,
        /**
         * 通道预览照片的URL
         */
        var picUrl: String,
        /**
         * 通道权限
         */
        var permission: String? = ""
    )
}

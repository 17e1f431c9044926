/*
 * Models a cloud storage summary as nested data classes: counts of activated, expiring, expired
 * and inactivated items at the top, then devices, each with channels, each with packages; the
 * counts are var and can be reassigned in place, while the lists are fixed val references.
 */
package hik.business.os.convergence.feature.site.cloudstorage.model

import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory

/**
 * The four counters are stored as given; nothing here derives them from deviceList.
 */
data class CloudStorageViewModel(
    var activatedNum: Int,      //已激活
    var expireSoonNum: Int,     //即将过期
    var expiredNum: Int,        //已过期
    var inactivatedNum: Int,    //未激活

    val deviceList: List<DeviceInfo>

) {
    data class DeviceInfo(
        val deviceSerial: String,

        val deviceName: String,
        //设备类型
        val deviceType: SiteDeviceCategory,
        //有效的通道数量
        var enableChannelNum: Int,
        //异常数量
        var exceptionNum: Int,

        val channelList: List<LinkedChannel>
    ) {
        /**
         * Equality and copy cover every field, including the whole packages list.
         */
        data class LinkedChannel(
            val cameraNo: Int,
            //通道名称
            val cameraName: String,
            //所属设备名称
            val deviceName: String,
            var serviceState: Int,

            val expireDate: Long,       //失效时间

            val serviceStatus: Int,     //套餐状态

            val exceptionFlag: Boolean,     //异常标签

            val packages: List<Package>
        ) {
            /**
             * Nothing here checks that effectTime comes before expireTime.
             */
            data class Package(
                /**云存储时间类型 */
                val timeType: String,
                /**生效时间 */
                val effectTime: Long,
                /**到期时间 */
                val expireTime: Long,
                /**套餐状态 */
                val status: Int
            )
        }
    }
}

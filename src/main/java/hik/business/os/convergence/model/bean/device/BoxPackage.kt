/*
 * Models box package data as nested data classes read by Jackson: a BoxPackage holds two nullable
 * BoxCamera lists, and each BoxCamera holds an optional list of Package entries. Every level
 * ignores unknown JSON fields and carries @NoArg.
 */
package hik.business.os.convergence.model.bean.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * Code that reads either camera list must treat null and empty alike, as the BoxPackageKt lookups
 * do.
 */
@NoArg
@JsonIgnoreProperties(ignoreUnknown = true)
data class BoxPackage(
    val deviceSerial: String, //设备序列号
    val deviceName: String, //设备名称
    val deviceType: SiteDeviceCategory,      //设备类型
    val activeBoxCameraList: List<BoxCamera>?, //已经激活的摄像头列表
    val unActiveBoxCameraList: List<BoxCamera>?,
) {
    @NoArg
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class BoxCamera(
        val cameraNo: Int, //摄像机资源编号
        val cameraName: String, //摄像机名称
        val linkDeviceName: String?, //关联设备名称
        val linkDeviceSerial: String?, //关联设备序列号
        val expireDate: Long, //套餐到期时间
        val serviceStatus: Int,
        val packages: List<Package>?,
        var cloudStorageEnable: Boolean,
        var exceptionFlag: Boolean
    ) {
        /**
         * A status of 2 is what isUsing counts as an activated package.
         */
        @NoArg
        @JsonIgnoreProperties(ignoreUnknown = true)
        data class Package(
            val timeType: String,  // 套餐类型
            val effectTime: Long,  //套餐生效时间
            val expireTime: Long,  //套餐到期时间
            val status: Int        // 套餐状态，2-已经激活
        )


    }
}

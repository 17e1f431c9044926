package hik.business.os.convergence.feature.alarmhost.model

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *  子系统删除设备,设备通道返回结果实体类
 */
@NoArg
data class SubSysDeviceDelete(@SerializedName("Zone") var zone: Zone, var statusCode : Int)

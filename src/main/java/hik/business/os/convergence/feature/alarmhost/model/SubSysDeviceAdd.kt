package hik.business.os.convergence.feature.alarmhost.model

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *  子系统添加设备, 设备通道请求实体类
 */
@NoArg
data class SubSysDeviceAdd(@SerializedName("ZoneMode") var zoneMode : ZoneMode)

package hik.business.os.convergence.feature.alarmhost.model

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 *  子系统ID返回结果实体类
 */
@NoArg
data class SubSysList(@SerializedName("SubSys") var subSys: SubSys)

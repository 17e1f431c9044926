package hik.business.os.convergence.feature.site.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 子系统列表
 */
@Parcelize
data class SubSystemRespModel(
    val SubSysList: List<SubSysResp>?,//	子系统
    val deviceSerial: String?,//alarmHost的devSerial
    val deviceType: Int?
) : Parcelable

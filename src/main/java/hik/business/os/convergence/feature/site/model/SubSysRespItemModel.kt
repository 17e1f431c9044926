package hik.business.os.convergence.feature.site.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 子系统列表模型
 */
@Parcelize
data class SubSysRespItemModel(
    val id: Int?,//	子系统编号
    val arming: String?,//	布撤防状态
    val alarm: Boolean?,//	是否报警 true报警 false未报警
    val enabled: Boolean?,//	使能； true 启用 false暂停
    val name: String?,//子系统名称
    val delayTime: String?//延时量
) : Parcelable

package hik.business.os.convergence.feature.site.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 子系统列表
 */
@Parcelize
data class SubSystemList(
    val subSystemRespList: List<SubSystemRespModel>?
) : Parcelable

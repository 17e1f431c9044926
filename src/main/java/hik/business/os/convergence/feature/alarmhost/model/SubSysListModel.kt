/*
 * Wraps the subsystem list that Gson reads from the JSON key SubSysList.
 */
package hik.business.os.convergence.feature.alarmhost.model

import com.google.gson.annotations.SerializedName
import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class SubSysListModel(
    @SerializedName("SubSysList")
    val subSysList: MutableList<SubSysList>
)

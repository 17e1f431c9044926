package hik.business.os.convergence.model.bean.maintain

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * @Description 设备维护能力
 *
 */
@NoArg
data class MaintainDeviceCapability (
    @SerializedName("serial")
    val serial: String,

    @SerializedName("canClaim")
    val canClaim: Boolean,

    @SerializedName("beClaim")
    val isUsing: Boolean
)

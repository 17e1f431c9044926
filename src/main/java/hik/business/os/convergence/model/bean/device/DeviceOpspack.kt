package hik.business.os.convergence.model.bean.device

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * status, expireTime, maxExpireTime and oldDevPackageStatus are nullable, so callers must handle
 * their absence; failed alone is mutable.
 */
@NoArg
data class DeviceOpspack(
    var failed: Boolean,
    @SerializedName("devOps")
    val devOps: Boolean,
    val status: Int?,
    val expireTime: Long?,
    @SerializedName("autoRenewal")
    val autoRenewal: Boolean,
    val renewType: Int,
    val transfer: Boolean,
    val maxExpireTime: Long?,
    val oldDevPackageStatus: Int?,
    val arcEnable: Boolean,
    val healthEnable: Boolean
)

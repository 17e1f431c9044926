/*
 * Holds a device's operations package state as flags, status codes and expiry times. Only failed
 * is mutable, and the nullable numeric fields let a missing value be told apart from zero.
 */
package hik.business.os.convergence.model.bean.device

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class DeviceOpspack(
    var failed: Boolean = false,
    @SerializedName("devOps")
    val devOps: Boolean = false,
    val status: Int? = null,
    val expireTime: Long? = null,
    @SerializedName("autoRenewal")
    val autoRenewal: Boolean = false,
    val renewType: Int = 0,
    val transfer: Boolean = false,
    val maxExpireTime: Long? = null,
    val oldDevPackageStatus: Int? = null,
    val arcEnable: Boolean = false,
    val healthEnable: Boolean = false
)

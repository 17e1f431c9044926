/*
 * Pairs a device serial with a tenant flag, and Jackson skips any unknown JSON properties when
 * reading it.
 */
package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
@JsonIgnoreProperties(ignoreUnknown = true)
data class TenantInfo(
    val deviceSerial: String,
    val tenant: Boolean
)

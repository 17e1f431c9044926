/*
 * Remote log record read from JSON with unknown fields skipped; only id and mandateEnable stay
 * fixed after construction.
 */
package hik.business.os.convergence.model.bean.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.business.os.convergence.model.bean.annotation.NoArg

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class RemoteLogInfo(
    val id: String,
    val mandateEnable: Int,
    var userId: String,
    var serial: String,
    var mandateTime: Int,
    var createTime: Long,
    var updateTime: Long
)

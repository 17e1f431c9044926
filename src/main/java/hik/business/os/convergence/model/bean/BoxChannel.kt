/*
 * Serializable record of one device channel: its name, number, owning company and device, error
 * type, status and an integer relation flag.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.model.bean.annotation.NoArg

import java.io.Serializable

@NoArg
data class BoxChannel(
    val channelName: String,
    val channelNo: Int,
    val companyId: String,
    val deviceId: String,
    val errType: Int,
    val id: String,
    val isRelated: Int,
    val status: Int
) : Serializable

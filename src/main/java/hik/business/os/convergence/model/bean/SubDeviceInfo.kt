/*
 * Jackson fills this read-only record; JsonProperty on the backing fields maps channelID,
 * curVersion and serialNumber, while other keys match property names.
 */
package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonProperty

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class SubDeviceInfo(
    @field:JsonProperty("channelID") val channelId: Int,
    @field:JsonProperty("curVersion") val currentVersion: String,
    val latestVersion: String,
    val model: String,
    @field:JsonProperty("serialNumber") val deviceSerial: String,
    val releaseNotes: String
)

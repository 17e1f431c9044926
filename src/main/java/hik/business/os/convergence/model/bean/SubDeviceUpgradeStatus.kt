/*
 * Jackson-read record of one channel's upgrade state, where status, percent and failedReason may
 * be null.
 */
package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonProperty

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class SubDeviceUpgradeStatus(
    @field:JsonProperty("channelID") val channelId: Int,
    val status: UpgradeStatus?,
    val percent: Int?,
    val failedReason: String?
) {
    companion object {
        /**
         * Makes an entry holding only the channel ID, with every other field null.
         */
        @JvmStatic
        fun id(id: Int) = SubDeviceUpgradeStatus(id, null, null, null)
    }
}

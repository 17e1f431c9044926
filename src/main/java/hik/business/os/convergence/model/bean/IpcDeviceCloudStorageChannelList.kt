/*
 * Holds a device's cloud storage settings as Gson reads them: an on/off flag taken from the JSON
 * key "enable", a bandwidth value and one Channel entry per channel.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class IpcDeviceCloudStorageChannelList(
    @SerializedName("enable")
    val isEnable: Boolean,

    val bandwidth: Int,

    val channelList: List<Channel>,
) {
    /**
     * Only channelName and imageURL are declared nullable.
     */
    @NoArg
    data class Channel(
        val channelName: String?,
        val channelId: Int,
        val status: Int,
        val streamType: Int,
        val resolution: String,
        val frameRate: String,
        val bitRate: Int,
        val imageURL: String?,
    )
}

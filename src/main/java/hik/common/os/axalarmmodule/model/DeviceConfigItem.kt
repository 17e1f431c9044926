/*
 * Gson model for one device's configuration: point settings keyed by string, plus a channel-image
 * string.
 */
package hik.common.os.axalarmmodule.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeviceConfigItem(
    val type: String,
    @SerializedName("pointsConfig")
    val pointsConfig: Map<String, PointConfig>,
    @SerializedName("channelsImg")
    val channelsImg: String
)

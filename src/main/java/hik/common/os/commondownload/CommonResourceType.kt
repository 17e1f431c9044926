/*
 * Lists resource kinds, each mapped to the string value carried in its type property.
 */
package hik.common.os.commondownload

import androidx.annotation.Keep

@Keep
enum class CommonResourceType(val type: String) {
    DeviceWebConfig("dev_web_config"),
    Language("language"),
    SaasWeb("SaasWeb"),
    ExDeviceModel("ExDeviceModel"),
    SwitchJson("SwitchJson"),
    Other("other")
}

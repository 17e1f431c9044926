/*
 * Extension module status that adds R3 and RX noise readings to the shared status fields.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 扩展模块状态：R3 与 RX 接收的噪声
 */
class ExtensionModuleStatusResp : BaseExtDevStatusResp() {
    /**
     * R3NoiseInfo and RXNoiseInfo map through SerializedName to the same NoiseInfoDTO shape.
     */
    @SerializedName("R3NoiseInfo")
    var r3NoiseInfo: NoiseInfoDTO? = null

    @SerializedName("RXNoiseInfo")
    var rxNoiseInfo: NoiseInfoDTO? = null

    /**
     * Unlike HostStatusResp.AverageNoiseInfo, this type has no recommendedNoise.
     */
    class NoiseInfoDTO {
        var averageNoise: Int? = null
        var allowedNoise: Int? = null
    }
}

package hik.business.os.convergence.model.bean.device

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * 摄像机通道开启参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class CameraOpenChannelParam(
    var channelNos: List<String>?,
    var deviceCategory: Int,
    var deviceSerial: String
)

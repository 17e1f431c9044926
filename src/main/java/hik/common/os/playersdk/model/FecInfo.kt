package hik.common.os.playersdk.model

/**
 * 鱼眼矫正信息：安装方式（placeType）与矫正方式（correctType）
 */
data class FecInfo(val placeType: Int, val correctType: Int)

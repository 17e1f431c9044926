package hik.common.os.hcnetsdk

/**
 * <p>
 * 获取设备参数
 */
const val NET_DVR_GET_CYTEBEX_V40: Int = 1100

/**
 * <p>
 * 设置配置参数
 */
const val NET_DVR_SET_CYTEBEX_V40: Int = 1101

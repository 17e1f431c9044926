package hik.common.os.hcc.qrcode.callback

/**
 * Receives whether the camera scene is dark; true means dark.
 */
interface CameraLightListener {
    /**
     * 光线暗回调
     * @param isDarkEnv true 暗 false 不暗
     */
    fun onDarkEnv(isDarkEnv: Boolean)
}

/*
 * Opens FEC on the main and sub stream controllers, going through safe calls so that a null
 * controller is simply skipped.
 */
package hik.common.os.playersdk.stream

import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.fec.call.Callback
import hik.common.os.playersdk.internal.fec.function.FecController
import hik.common.os.playersdk.internal.fec.function.FecFunction

/**
 * @desc: FEC工具类
 */
object FecUtil {

    private const val TIMEOUT_MS = 5000L

    /**
     * 开启FEC
     * @param mainStreamFecController FEC主码流
     * @param subStreamFecController FEC子码流
     * @param fecCorrectType 校正码类型
     * @param fecPlaceType FEC部署位置
     * @param openFecCallback 开启Fec接口回调
     */
    fun open(
        mainStreamFecController: FecController?,
        subStreamFecController: FecController?,
        fecCorrectType: Int,
        fecPlaceType: Int,
        fecEnabled: Boolean,
        openFecCallback: Callback<Boolean, PlayerSDKException>?,
    ) {
        // In V2 mode both streams are opened with fecEnabled passed as false, main with 1 and sub
        // with 2, and each gets a block that waits up to TIMEOUT_MS on the other controller's
        // waitForReady; only the main open reports through openFecCallback.
        if (FecFunction.isV2) {
            mainStreamFecController?.openFec(
                fecCorrectType, fecPlaceType, false, 1, openFecCallback
            ) {
                //等待另一路码流的FEC控制器就绪
                subStreamFecController?.waitForReady(TIMEOUT_MS)
            }

            subStreamFecController?.openFec(
                fecCorrectType, fecPlaceType, false, 2, null
            ) {
                //等待另一路码流的FEC控制器就绪
                mainStreamFecController?.waitForReady(TIMEOUT_MS)
            }
        } else {
            // Otherwise only the main controller is opened, using fecEnabled, and the sub
            // controller is left alone.
            mainStreamFecController?.openFec(
                fecCorrectType, fecPlaceType, fecEnabled, 1, openFecCallback
            )
        }

    }
}

/*
 * Holds shared error helpers for the player SDK: two public string constants, and a check that
 * decides whether an error entity means the device rejected a request to set the video level.
 */
package hik.common.os.playersdk.error

import hik.common.os.errorcode.management.ErrorCode
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum

object ErrorUtil {

    const val STILL_PLAYING = "stillPlaying"
    const val ManualEnterSecretKeyFlag = "ManualEnterSecretKeyFlag"

    private const val SET_VIDEO_LEVEL_ERROR_2004 = 2004
    private const val SET_VIDEO_LEVEL_ERROR_2009 = 2009
    private const val SET_VIDEO_LEVEL_ERROR_2030 = "2030"

    /**
     * Only HCSaaS and OblatixOpenSaaS errors count as unsupported; 2004 and 2009 must match exactly,
     * while 2030 matches anywhere within the code's digits.
     */
    internal fun deviceNotSupportForSetVideoLevel(error: ErrorEntity): Boolean {
        if (error.errorEnum == ErrorEnum.HCSaaS || error.errorEnum == ErrorEnum.OblatixOpenSaaS) {
            // The code string is turned into a number, and the 2030 test runs on its decimal text,
            // so 12030 counts as unsupported while 2031 does not.
            ErrorCode.getCodeByString(error.code).let {
                // 设备不支持设置清晰度时返回的错误码
                return it == SET_VIDEO_LEVEL_ERROR_2004 || it == SET_VIDEO_LEVEL_ERROR_2009
                        || it.toString().contains(SET_VIDEO_LEVEL_ERROR_2030)
            }

        }
        return false
    }
}

/*
 * Turns a HiPlayerError into an ErrorEntity for the error-code management library. The error's
 * module name picks an ErrorEnum, and the code and description are copied across.
 */
package hik.common.os.playersdk.hiplayer.error

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorEnum
import hik.common.os.hiplayer.error.HiPlayerError

object ErrorUtil {
    const val HPS_CLIENT_DOWN_OVERTIME = "hps_client_down_overtime"
    const val HPS_CLIENT_DOWN_FAILED = "hps_client_down_failed"
    const val HPS_CLIENT_HAND_FAILED = "hps_client_hand_failed"

    internal fun createErrorEntityByHiPlayerError(error: HiPlayerError): ErrorEntity {
        // The match is exact and case-sensitive. Any other module name, such as "hpsclient", falls
        // back to ErrorEnum.HiPlayerSDK, so the result is never null.
        val errorEnum: ErrorEnum = when(error.errorModule){
            "HiPlayerSDK" -> ErrorEnum.HiPlayerSDK
            "EZSDK" -> ErrorEnum.OblatixOpenSDK
            "HCNetSDK" -> ErrorEnum.HCNetSDK
            "PlayM4" -> ErrorEnum.PlayCtrl
            "HPSClient"->ErrorEnum.HPS
            "StreamMedia"->ErrorEnum.StreamMedia
            "StreamClient"->ErrorEnum.StreamClient
            "SMSStream"->ErrorEnum.SMSStream
            "Walkie"-> ErrorEnum.Walkie
            else->ErrorEnum.HiPlayerSDK
        }
        // The description is stored in the extra map under the key "desc", and may be null there.
        return ErrorEntity(error.errorCode ,errorEnum , mapOf<String, Any?>("desc" to error.errorDes));
    }
}

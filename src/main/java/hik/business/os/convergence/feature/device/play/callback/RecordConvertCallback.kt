/*
 * Reports a recording conversion's output file path on success, or its APIException on failure.
 */
package hik.business.os.convergence.feature.device.play.callback

import hik.pm.business.hppfoundation.error.APIException

interface RecordConvertCallback {
    fun onSuccess(convertResultFilePath: String)
    fun onFailed(error: APIException)
}

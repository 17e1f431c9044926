package ezpm.errors

import hik.pm.business.hppfoundation.error.APIException
import io.reactivex.Single

/**
 * Request steps that end at once with the platform's [APIException] (error code, message), as the
 * request chains fail where a reply body is missing (app.misc2.AppCallbacks kind 9 gives
 * "OSCVG000025" when the enrolment-password reply has no body).
 */
object ApiErrors {
    @JvmStatic
    fun <T> singleError(code: String?, message: String?): Single<T> = Single.error(APIException(code, message))
}

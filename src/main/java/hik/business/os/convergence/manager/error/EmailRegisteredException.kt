/*
 * API exception with nullable code and message plus a RegisterErrorDataResponse payload.
 */
package hik.business.os.convergence.manager.error

import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.pm.business.hppfoundation.error.APIException

class EmailRegisteredException constructor(
    code: String?,
    message: String?,
    errorDataResponse: RegisterErrorDataResponse?
) :
    APIException(code, message) {
    /**
     * Mutable and nullable: init copies in the constructor argument, and callers may replace or
     * clear it later.
     */
    var errorDataResponse: RegisterErrorDataResponse? = null

    init {
        this.errorDataResponse = errorDataResponse
    }
}

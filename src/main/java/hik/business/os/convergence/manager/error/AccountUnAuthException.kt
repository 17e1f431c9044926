/*
 * API exception carrying an optional LoginAuthErrorResponse. @JvmOverloads also generates a
 * two-argument constructor for Java callers, which sets the response to null.
 */
package hik.business.os.convergence.manager.error

import hik.business.os.convergence.model.bean.LoginAuthErrorResponse
import hik.pm.business.hppfoundation.error.APIException

class AccountUnAuthException @JvmOverloads constructor(code: String, message: String,
                                                       val errorDataResponse: LoginAuthErrorResponse? = null) : APIException(code, message)

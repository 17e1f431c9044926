/*
 * API exception with nullable code and message and nothing extra.
 */
package hik.business.os.convergence.manager.error

import hik.pm.business.hppfoundation.error.APIException

class CountryNotExitException(code: String?, message: String?) : APIException(code, message)

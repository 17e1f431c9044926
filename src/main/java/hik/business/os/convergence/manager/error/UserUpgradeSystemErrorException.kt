/*
 * API exception with nullable code and message and nothing extra.
 */
package hik.business.os.convergence.manager.error

import hik.pm.business.hppfoundation.error.APIException

class UserUpgradeSystemErrorException constructor(code: String?, message: String?) : APIException(code, message) {
}

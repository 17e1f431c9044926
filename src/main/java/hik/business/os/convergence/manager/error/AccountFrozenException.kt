/*
 * API exception that leaves code and message to its parent and adds an optional
 * AccountFrozenResponse.
 */
package hik.business.os.convergence.manager.error

import hik.business.os.convergence.model.bean.AccountFrozenResponse
import hik.pm.business.hppfoundation.error.APIException

class AccountFrozenException(code: String, message: String,
                             val errorDataResponse: AccountFrozenResponse?) : APIException(code, message)

/*
 * API exception that also holds a mutable, non-null list of ContactUsInfoBean entries.
 */
package hik.business.os.convergence.manager.error

import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean
import hik.pm.business.hppfoundation.error.APIException

class UserUpgradeErrorException constructor(code: String?, message: String?,var list:List<ContactUsInfoBean>) :
    APIException(code, message) {

}

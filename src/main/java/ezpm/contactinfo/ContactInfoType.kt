package ezpm.contactinfo

import com.google.gson.reflect.TypeToken
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfo

/**
 * Gson type of the cached contact-us information.
 */
class ContactInfoType : TypeToken<ContactUsInfo>()

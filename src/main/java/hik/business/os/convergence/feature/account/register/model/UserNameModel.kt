package hik.business.os.convergence.feature.account.register.model

import ezpm.strings.StringUtils
import java.io.Serializable

class UserNameModel(val firstName: String?, val lastName: String?) : Serializable {
    val userName: String
        get() {
            // The separator is only added when a first name is present
            val prefix = if (firstName.isNullOrEmpty()) "" else ","
            // Null parts become empty, e.g. ("Ann", "Lee") gives "Ann,Lee" and (null, "Lee") gives
            // "Lee".
            return StringUtils.concat(firstName ?: "", prefix, lastName ?: "")
        }

}

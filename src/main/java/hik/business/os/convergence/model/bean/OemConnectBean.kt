package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import hik.business.os.convergence.feature.account.login.model.Country

/**
 * One connected product of the installer's account (the login's oemConnectList): its type
 * (0 is Hik-Connect), name and logo url. The delivery page also keeps, per product, the account
 * mode (email or phone), the chosen phone country and the note the user typed.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class OemConnectBean {
    var type: Int = 0

    var name: String = ""

    var url: String = ""

    @JsonIgnore
    var isEmailMode: Boolean = false

    @JsonIgnore
    var selectedPhoneIndex: Country? = null

    @JsonIgnore
    var noteText: String? = null
}

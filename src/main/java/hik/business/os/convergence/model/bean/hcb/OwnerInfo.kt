/*
 * Holds a site owner's first and last name plus site owner contact fields, and builds one display
 * name from the two name parts.
 */
package hik.business.os.convergence.model.bean.hcb

import android.text.TextUtils

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class OwnerInfo(
    val ownerFirstName: String, val ownerLastName: String,
    val siteOwnerName: String, val siteOwnerPhone: String, val siteOwnerMail: String, val siteAccount: String
) {
    fun ownerName(): String {
        // TextUtils.isEmpty treats null or "" as empty, so "" and "Lee" yields "Lee", and two
        // empty parts yield "--".
        return if (TextUtils.isEmpty(ownerFirstName) && TextUtils.isEmpty(ownerLastName)) {
            "--"
        } else if (TextUtils.isEmpty(ownerFirstName)) {
            ownerLastName
        } else if (TextUtils.isEmpty(ownerLastName)) {
            ownerFirstName
        } else {
            "$ownerFirstName $ownerLastName"
        }
    }
}

/*
 * Holds three nullable Long permission values. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.hikvision.hikconnect.axiom2.model

import androidx.annotation.Keep

@Keep
class ShareExtPermission {
    companion object {

    }

    var subSysLinkage: Long? = null

    var noticePER: Long? = null

    var userPER: Long? = null
}

package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep

/** The permission template of one user type (e.g. "cloudAdmin"), as the panel takes it. */
@Keep
class UserPermissionTemplate {
    var userType: String? = null
    var remotePermission: UserPermissionResp.RemotePermission? = null
}

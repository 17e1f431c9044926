package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of the paged cloud user search: a search id (the same for the pages of one search), the
 * position of the first result and the page size, and optionally a search by user name.
 */
@Keep
class CloudUserManageCondReq {
    @SerializedName("CloudUserManageCond")
    var cloudUserManageCond: CloudUserManageCond? = null

    @Keep
    class CloudUserManageCond {
        var searchID: String? = null
        var searchResultPosition: Int? = null
        var maxResults: Int? = null
        var mode: String? = null

        @SerializedName("UserNameMode")
        var userNameMode: GetUsersByTypeReq.UserNameMode? = null
    }
}

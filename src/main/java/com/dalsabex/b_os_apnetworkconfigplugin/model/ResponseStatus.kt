/*
 * A status reply whose outcome depends only on statusCode; the other fields are nullable details.
 */
package com.dalsabex.b_os_apnetworkconfigplugin.model

import androidx.annotation.Keep

@Keep
data class ResponseStatus(
    val statusCode: Int,
    val statusString: String?,
    val subStatusCode: String?,
    val errorCode: Int?,
    val errorMsg: String?
) {
    /**
     * Only a statusCode of exactly 1 counts as success, so 0 or 2 report failure.
     */
    val isSuccess get() :Boolean = statusCode == 1
}

/*
 * Pairs the user and notice permission configurations; both are required and non-null.
 */
package hik.common.os.axalarmmodule.share.data

import androidx.annotation.Keep

@Keep
data class AxProPermissionConfiguration(

    val userPER: PermissionConfig,
    val noticePER: PermissionConfig
)

/*
 * Groups a device serial and username with a new password.
 */
package hik.hpc.webview.functions

import androidx.annotation.Keep

@Keep
data class PasswordChange(
    val deviceSerial: String,
    val username: String,
    val newPassword: String
)

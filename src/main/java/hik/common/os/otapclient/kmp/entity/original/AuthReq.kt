/*
 * Holds a username and a random value as a serializable authentication request body.
 */
package hik.common.os.otapclient.kmp.entity.original

import kotlinx.serialization.Serializable

@Serializable
data class AuthReq(
    val username: String,
    val random: String
)

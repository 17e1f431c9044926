/*
 * Groups an authorization, a password and an iv string as one value.
 */
package ezpm.crypto2

data class APEncryptInfo(
    val authorization: String,
    val password: String,
    val iv: String
)

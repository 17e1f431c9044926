package hik.common.os.platformclient.type

/** Why the platform logged the user out. */
enum class LoggedOutType {
    TokenExpired,
    KickedOut,
    ExceedLoginCount,
    HCSessionInvalid,
    Other
}

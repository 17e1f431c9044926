package ezpm.push

/**
 * The push token that fetchPushToken hands back (the cached or fetched Firebase token, or the
 * "invalid_push_token" placeholder); PushInitializer registers and persists its text.
 */
data class PushToken(val token: String)

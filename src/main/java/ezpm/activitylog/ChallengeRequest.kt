package ezpm.activitylog

/**
 * Request-scoped state.
 *
 * @property requestId the request ID.
 */
class ChallengeRequest internal constructor(
    val requestId: String,
    val streaming: Boolean,
) {
    /**
     * Whether the request has completed.
     */
    @Volatile
    var completed: Boolean = false
}

package hik.common.os.videoplayer.analytics.playtrack

/**
 * The life of a PlaySessionContainer: created, started by START_PLAY, completed by PLAY_SUCCESS or
 * PLAY_FAILED, destroyed by PLAY_END or destroy(). A state only moves forward; completed and
 * destroyed sessions are the ones PlaySessionManager cleans up.
 */
enum class PlaySessionState(val stateName: String) {
    INITIALIZED("initialized"),
    ACTIVATED("activated"),
    COMPLETED("completed"),
    DESTROYED("destroyed");

    fun canTransitionTo(target: PlaySessionState): Boolean = target.ordinal > ordinal

    fun isTerminalState(): Boolean = this == COMPLETED || this == DESTROYED
}

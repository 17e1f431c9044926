/*
 * Per-resource status snapshot whose defaults mean no failure, no secret key, play state 0 and not
 * paused.
 */
package hik.common.os.videoplayer.view.access.isolated

internal data class OSVPAccessIsolatedResourceState(
    val stableFailure: Boolean = false,
    val needSecretKey: Boolean = false,
    val playState: Int = 0,
    val userPaused: Boolean = false,
    val failureErrorCode: String? = null,
    val failureMsg: String? = null
)

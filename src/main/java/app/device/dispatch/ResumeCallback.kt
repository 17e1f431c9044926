/*
 * Adapts a native callback into a coroutine result by resuming the held continuation. Kinds 0 and
 * 1 expect a map with a success flag and fail the continuation when the flag is missing or false.
 * Kind 0 yields the map's "result" entry and kind 1 yields its "data" entry. Every other kind
 * resumes with Unit and ignores the value.
 */
package app.device.dispatch

import kotlinx.coroutines.CancellableContinuation

/**
 * Resumes [continuation] with the payload of a native callback; [kind] selects the payload format.
 */
class ResumeCallback(
    val continuation: CancellableContinuation<Any?>,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                if (continuation.isActive) {
                    val result = runCatching {
                        val m = value as? Map<String, Any?>
                            ?: throw RuntimeException("dynamicIdentifierCallback error type of callback")
                        // A success entry that is missing or not a Boolean counts as failure.
                        val success: Boolean = m.getOrDefault("success", false) as? Boolean ?: false
                        if (success.not()) throw RuntimeException("dynamicIdentifierCallback error")
                        m.getOrDefault("result", null)
                    }
                    // Exactly one of the two resumes below runs, because a Result is either
                    // success or failure.
                    if (result.isSuccess) {
                        continuation.resumeWith(result)
                    }
                    result.exceptionOrNull()?.let {
                        continuation.resumeWith(Result.failure(it))
                    }
                }
            }
            1 -> {
                if (continuation.isActive) {
                    val result = runCatching {
                        val m = value as? Map<String, Any?>
                            ?: throw RuntimeException("arPanelCallback error type of callback")
                        val success = m.getOrDefault("success", false) as? Boolean ?: false
                        // A missing code gives "" from the default, and only a non-String code
                        // gives "-1".
                        val code = m.getOrDefault("code", "") as? String ?: "-1"
                        // A missing error likewise gives an empty message, and the "Unknown…" text
                        // is used only when error is present but not a String.
                        val error = m.getOrDefault("error", "") as? String
                            ?: "Unknown arPanelCallback error $code"
                        if (!success) throw RuntimeException(error)
                        m.getOrDefault("data", null)
                    }
                    continuation.resumeWith(result)
                }
            }
            else -> {
                // This branch does not check isActive before resuming.
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }
}

/*
 * Business exception whose error code is always LAP001004; only the message varies.
 */
package hik.business.os.aichatviewmodel.error

class AIChatLoginExpiredException(
    message: String
) : AIChatBusinessException(
    errorCode = "LAP001004",
    message = message
)

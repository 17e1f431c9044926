/*
 * Base exception that pairs a business error code with its message.
 */
package hik.business.os.aichatviewmodel.error

open class AIChatBusinessException(
    val errorCode: String,
    override val message: String
) : Exception(message)

/*
 * Holds an operation outcome: success flag, error code, status and error message.
 */
package app.account.email

class OperationResult(
        val success: Boolean,
        val errorCode: String,
        val status: Int,
        val errorMsg: String
)

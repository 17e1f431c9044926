/*
 * Holds one failure's code, message and exception class name, all as strings.
 */
package hik.common.os.alarm.usecase.interactor

data class AlarmError(
    val errorCode: String,
    val errorMessage: String,
    val exceptionType: String,
)

/*
 * Success carries data; Failure carries an AlarmError, and its Nothing type fits any
 * AlarmResult<T>.
 */
package hik.common.os.alarm.usecase.interactor

sealed class AlarmResult<out T> {
    data class Success<T>(val data: T) : AlarmResult<T>()
    data class Failure(val error: AlarmError) : AlarmResult<Nothing>()
}

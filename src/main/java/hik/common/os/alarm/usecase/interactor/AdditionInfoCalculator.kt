/*
 * Declares a callable that maps an id string to another string.
 */
package hik.common.os.alarm.usecase.interactor

interface AdditionInfoCalculator {
    operator fun invoke(id: String): String
}

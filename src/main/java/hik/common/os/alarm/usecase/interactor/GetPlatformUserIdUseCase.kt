/*
 * Declares a parameterless callable that returns a String or null.
 */
package hik.common.os.alarm.usecase.interactor

interface GetPlatformUserIdUseCase {
    operator fun invoke(): String?
}

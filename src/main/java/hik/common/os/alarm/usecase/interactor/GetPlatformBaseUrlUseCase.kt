/*
 * Declares a parameterless callable that returns a non-null String.
 */
package hik.common.os.alarm.usecase.interactor

interface GetPlatformBaseUrlUseCase {
    operator fun invoke(): String
}

/*
 * Declares a suspending lookup that returns a nullable OpenApiContext for an id.
 */
package hik.common.os.alarm.usecase.interactor

import hik.common.os.alarm.usecase.request.OpenApiContext

interface OpenApiContextProvider {
    suspend operator fun invoke(id: String): OpenApiContext?
}

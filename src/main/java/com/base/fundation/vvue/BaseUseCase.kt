/*
 * Runs each call's execute step on the dispatcher given at construction, and callers invoke it
 * like a function.
 */
package com.base.fundation.vvue

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

abstract class BaseUseCase<in T : Any?, out R : Any?>(val dispatcher: CoroutineDispatcher) {
    suspend operator fun invoke(params: T): R = withContext(dispatcher) {
        execute(params)
    }

    /**
     * Subclasses supply the work here, because invoke already switches to the dispatcher.
     */
    abstract suspend fun execute(params: T): R
}

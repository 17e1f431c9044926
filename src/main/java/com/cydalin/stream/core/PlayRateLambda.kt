/*
 * Private suspending function that does nothing and returns Unit when awaited.
 */
package com.cydalin.stream.core

private suspend fun noopPlayRateLambda() = Unit

/*
 * Private suspending function that always returns false and does nothing else.
 */
package com.cydalin.stream.core

private suspend fun falseSetPlayEffectLambda(): Boolean = false

/*
 * A stand-in for KMP-NativeCoroutines (com.rickclephas.kmp.nativecoroutines), written for this
 * project from its callers: the marker for flows and suspend functions to be exposed to Swift.
 * An Android build generates nothing from it.
 */
package com.rickclephas.kmp.nativecoroutines

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class NativeCoroutines

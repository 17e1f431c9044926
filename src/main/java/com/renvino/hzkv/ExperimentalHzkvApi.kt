package com.renvino.hzkv

/**
 * Marks the storage's encryption types whose shape may still change. Using them without opting
 * in is reported as a warning.
 */
@RequiresOptIn(message = "This hzkv encryption API is experimental.", level = RequiresOptIn.Level.WARNING)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
annotation class ExperimentalHzkvApi

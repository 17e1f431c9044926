/*
 * Holds a single nullable value in a data class wrapper.
 */
package hik.common.os.commonlogic.kmp

data class Optional<out T>(
    val value: T?
)

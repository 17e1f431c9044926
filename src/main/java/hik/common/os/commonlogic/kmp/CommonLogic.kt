/*
 * Declares a top-level getPlatformInfo function, which returns a constant empty string.
 */
package hik.common.os.commonlogic.kmp

fun getPlatformInfo() = ""

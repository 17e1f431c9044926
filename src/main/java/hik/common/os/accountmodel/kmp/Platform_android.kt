/*
 * Returns a fixed platform name for the Android target.
 */
package hik.common.os.accountmodel.kmp

fun platformName(): String = "Android"

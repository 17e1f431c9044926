/*
 * Exception that requires a cause and leaves its message null.
 */
package hik.common.os.platformclient.kmp.exception

class ReLoginException(override val cause: Throwable) : Exception()

/*
 * Turns a Throwable into a CommonException, using the registered ISAPI or platform converter. If
 * that converter is not set, it falls back to a fixed code that keeps the throwable's message and
 * uses the throwable as cause.
 */
package hik.common.os.errorcode.management.kmp.exception

import hik.common.os.commonlogic.kmp.CommonException

fun Throwable.isapiClientException(): CommonException = ExceptionConvertProvider.isapiClientExceptionConverter?.convert(this)
    ?.let { it } ?: CommonException("OSCVG000099", message, cause = this)

fun Throwable.platformClientException(): CommonException = ExceptionConvertProvider.platformClientExceptionConverter?.convert(
    this
)?.let { it } ?: CommonException("OSCVG000099", message, cause = this)

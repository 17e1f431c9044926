/*
 * Turns a CommonResult into its value: success returns its data and fails if that data is null,
 * while error rethrows its code as AlarmException.
 */
@file:JvmName("OtapServiceKt")

package hik.common.os.alarm.usecase.request

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.commonlogic.kmp.CommonResult

internal inline fun <reified T> CommonResult<out T>.unwrap(): T {
    return when (this) {
        is CommonResult.Success -> data!!
        is CommonResult.Error -> throw AlarmException(exception.code)
    }
}

/*
 * Transforms the data of a CommonResult while keeping its kind: an Error keeps its exception and
 * its data is transformed too.
 */
package hik.common.os.alarm.util

import hik.common.os.commonlogic.kmp.CommonResult

fun <T, R> CommonResult<T>.map(transform: (T) -> R): CommonResult<R> {
    return when (this) {
        is CommonResult.Success -> {
            CommonResult.Success(transform(data as T))
        }

        is CommonResult.Error -> {
            CommonResult.error(exception, transform(data as T))
        }
    }
}

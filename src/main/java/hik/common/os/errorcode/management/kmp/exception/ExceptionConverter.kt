/*
 * Turns any Throwable into a CommonException for one client type.
 */
package hik.common.os.errorcode.management.kmp.exception

import hik.common.os.commonlogic.kmp.CommonException

interface ExceptionConverter {

    fun convert(t: Throwable): CommonException
}

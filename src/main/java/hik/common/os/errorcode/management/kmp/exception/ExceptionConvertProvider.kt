/*
 * Holds the two optional converters that the Throwable extensions use to build CommonException.
 */
package hik.common.os.errorcode.management.kmp.exception

object ExceptionConvertProvider {

    var platformClientExceptionConverter: ExceptionConverter? = null
        set

    var isapiClientExceptionConverter: ExceptionConverter? = null
        set
}

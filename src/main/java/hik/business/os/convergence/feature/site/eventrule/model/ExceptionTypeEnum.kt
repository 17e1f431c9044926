/*
 * Codes abnormal, alarm and operation as 0 to 2, each one less than the matching
 * EventExceptionType value.
 */
package hik.business.os.convergence.feature.site.eventrule.model

enum class ExceptionTypeEnum(val type: Int) {
    ABNORMAL(0),
    ALARM(1),
    OPERATION(2),
}

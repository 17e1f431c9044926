/*
 * Maps three event exception categories to the integer codes 1 to 3.
 */
package hik.business.os.convergence.feature.site.eventrule.model

enum class EventExceptionType(var value: Int) {
    Abnormal(1),
    Alarm(2),
    Operation(3)
}

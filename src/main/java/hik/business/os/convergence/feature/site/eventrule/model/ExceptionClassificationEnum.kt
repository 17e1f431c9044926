/*
 * Pairs each exception classification with a key and an English label; only the OPERATION key is
 * capitalized, so exact string matches must use it as written.
 */
package hik.business.os.convergence.feature.site.eventrule.model

enum class ExceptionClassificationEnum(var key: String, var value: String) {
    ABNORMAL("abnormal", "Exception"),
    OPERATION("Operation", "Operation"),
    ALARM("alarm", "Alarm")
}

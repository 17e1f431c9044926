/*
 * Lists seven feature constants, none carrying an extra value.
 */
package hik.business.os.convergence.feature.account.login.model

enum class NewFeatureEnum {
    HPC,
    EXPLORE,
    SITE,
    CONVERGE,
    TIME,
    REMOTE_HEALTH_MONITORING,
    SECURITY
}

/*
 * Defines four register types as plain enum constants.
 */
package hik.business.os.convergence.feature.account.register

enum class RegisterType {
    HPC, HC, EP, OneHikId
}

/*
 * Names the two account kinds an account can have: Email or Phone.
 */
package hik.business.os.convergence.feature.site.model

enum class HCAccountType {
    Email, Phone
}

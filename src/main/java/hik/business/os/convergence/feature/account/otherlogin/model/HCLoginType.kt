/*
 * Login types, each with a fixed integer code.
 */
package hik.business.os.convergence.feature.account.otherlogin.model

enum class  HCLoginType(val value:Int) {
    HPC(0),

    ONE_HIK_ID(1);
}

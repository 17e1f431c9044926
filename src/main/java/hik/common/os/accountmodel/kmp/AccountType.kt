/*
 * Keys under which AccountModelManager stores separate account models.
 */
package hik.common.os.accountmodel.kmp

enum class AccountType {

    Default,

    Second,

}

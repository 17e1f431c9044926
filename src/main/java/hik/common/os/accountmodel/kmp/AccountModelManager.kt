/*
 * Process-wide registry keeping one AccountModel per AccountType; registering again replaces the
 * earlier model, and unregistered types yield null.
 */
package hik.common.os.accountmodel.kmp

object AccountModelManager {

    private val accountModels = mutableMapOf<AccountType, AccountModel>()

    fun getAccountModel(type: AccountType = AccountType.Default): AccountModel? {
        return accountModels[type]
    }

    fun register(type: AccountType = AccountType.Default, accountModel: AccountModel) {
        accountModels[type] = accountModel
    }

}

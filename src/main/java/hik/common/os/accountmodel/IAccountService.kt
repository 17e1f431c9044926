/*
 * ARouter provider contract whose getAccountModel returns an AccountModel.
 */
package hik.common.os.accountmodel

import com.alibaba.android.arouter.facade.template.IProvider

interface IAccountService : IProvider {
    fun getAccountModel(): AccountModel
}

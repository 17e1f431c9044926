package device.transfer.presenter

import hik.business.os.convergence.model.bean.AccountListBean

/**
 * The account list that DeviceTransferPresenter2 loads before building the default transfer
 * configuration; a null list leaves the site names as they are.
 */
class AccountResult(@JvmField var accountListBean: AccountListBean? = null)

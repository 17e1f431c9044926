/*
 * Asks the login server to set the company type to the end-user value, passing an empty string as
 * the second argument. It suspends until the first emission, and any Exception is logged and
 * swallowed.
 */
package hik.business.os.convergence.ep.entry.viewmodel

import app.log.Logger2
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum
import hik.pm.business.hppfoundation.rx.awaitFirstObservable

internal suspend fun MainViewModel.setCompanyAsUserTypeBody() {
    try {
        (
            LoginServer.getInstance()
                .updateCompanyType2(CompanyTypeEnum.END_USER.value, "")
        ).awaitFirstObservable()
    } catch (e: Exception) {
        Logger2.e("ignoreException", e)
    }
}

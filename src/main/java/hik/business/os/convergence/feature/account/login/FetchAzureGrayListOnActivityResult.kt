/*
 * Waits for the first result of the account gray list request and ignores its value. A failure is
 * only logged and not rethrown, so the caller goes on regardless.
 */
package hik.business.os.convergence.feature.account.login

import app.log.Logger2
import ezpm.rxutil.applySchedulers
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.pm.business.hppfoundation.rx.awaitFirst

/**
 * 获取账户灰度名单，失败时仅记录日志
 */
internal suspend fun fetchAzureGrayListOnActivityResult() {
    try {
        LoginServer.getInstance().fetchAccountGrayList()
            .applySchedulers()
            .awaitFirst()
    } catch (e: Exception) {
        Logger2.debug("RegisterLoginGuideActivity", "获取azure灰度失败")
    }
}

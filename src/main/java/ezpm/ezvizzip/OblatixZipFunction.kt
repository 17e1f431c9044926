package ezpm.ezvizzip

import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import io.reactivex.functions.BiFunction

/**
 * The zip step of LoginServer.requestOblatixInfo (kind 9): both token-info replies have already
 * been cached by their own doOnNext (DispatchFunction 13), so the pair ends the login with the
 * installer. Written from that call site and its error twin app.login.server.LoginFallbackMapper,
 * which ends the same chain the same way: the player is told of the login, then the installer
 * is the result.
 */
class OblatixZipFunction(@JvmField val entity: InstallerEntity?, @JvmField val kind: Int) :
    BiFunction<Any?, Any?, Any?> {

    override fun apply(plain: Any, delegate: Any): Any {
        PlayerVideoHelper.onLoginSuccess(LoginServer.getInstance().accountChanged)
        // RxJava takes no null result: a login without an installer fails into the chain's
        // onErrorReturn (LoginFallbackMapper).
        return entity!!
    }
}

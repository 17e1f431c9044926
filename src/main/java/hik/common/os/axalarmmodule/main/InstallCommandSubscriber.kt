/*
 * Handles the first step of the installation-mode query. On app type 2 it reports the installation
 * time straight away with null flags. On any other type it passes the response to the presenter,
 * which fetches the config. isFirst separates the initial load from a later keep-installation
 * request.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.exception.ErrorCode
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.utils.AlarmUtil

class InstallCommandSubscriber constructor(
    private val isFirst: Boolean,
    private val presenter: AlarmMainPresenter,
    view: AlarmMainContract.View?,
    s: String?
) : AXEcoSubscriber<InstallCommandResp>(view, false, null, s!!) {
    override fun onError(e: Throwable) {
        var isInstallationModeUnTapped = false
        // Only an AlarmException carries an errorCode. Any other throwable counts as not
        // INSTALLATION_UNTAPPED.
        if (e is AlarmException) {
            isInstallationModeUnTapped =
                e.errorCode == ErrorCode.INSTALLATION_UNTAPPED.code
        }
        // On the initial load, every error reports all-null info. On a later request, only
        // INSTALLATION_UNTAPPED triggers onKeepInstallationFailed; other errors produce no view
        // callback.
        if (isFirst) {
            presenter.view.onGetInstallModeInfo(
                null,
                null,
                null
            )
        } else if (isInstallationModeUnTapped) {
            presenter.view.onKeepInstallationFailed()
        }
    }

    override fun onNext(t: InstallCommandResp) {
        // App type 2 skips the config request, so eventEnabled and armOrDisarmEnabled are reported
        // as null.
        if (AlarmUtil.getAppType() == 2) {
            if (isFirst) {
                presenter.view.onGetInstallModeInfo(t.installationTime, null, null)
            } else {
                presenter.view.onKeepInstallationSuccess(t.installationTime, null, null)
            }
        } else {
            // The response and isFirst are passed along, so the config step can report the
            // installationTime together with its flags.
            presenter.getInstallationModeCfg(t, isFirst)
        }
    }
}

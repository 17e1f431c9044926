/*
 * Handles the second step of the installation-mode query. It combines this config response with
 * the installationTime of an earlier InstallCommandResp and reports the result to the presenter's
 * view. isFirst picks the callback set: onGetInstallModeInfo for the initial load, or the
 * keep-installation success and failure callbacks for a later request.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.resp.InstallCommandResp
import hik.common.os.axalarmmodule.http.resp.InstallationModeCfgResp

class GetInstallationModeCfgSubscriber constructor(
    private val isFirst: Boolean,
    private val mPresenter: AlarmMainPresenter,
    private val installCommandResp: InstallCommandResp,
    view: AlarmMainContract.View?,
    s: String?
) : AXEcoSubscriber<InstallationModeCfgResp>(view, false, null, s!!) {
    /**
     * The superclass handles the error first. On the initial load, all-null info is reported, so
     * the view still gets a result.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        if (isFirst) {
            mPresenter.view.onGetInstallModeInfo(null, null, null)
        } else {
            mPresenter.view.onKeepInstallationFailed()
        }
    }

    /**
     * The time comes from the earlier command response, and the two enabled flags come from this
     * config response.
     */
    override fun onNext(installationModeCfgResp: InstallationModeCfgResp) {
        if (isFirst) {
            mPresenter.view.onGetInstallModeInfo(
                installCommandResp.installationTime,
                installationModeCfgResp.eventEnabled,
                installationModeCfgResp.armOrDisarmEnabled
            )
        } else {
            mPresenter.view.onKeepInstallationSuccess(
                installCommandResp.installationTime,
                installationModeCfgResp.eventEnabled,
                installationModeCfgResp.armOrDisarmEnabled
            )
        }
    }
}

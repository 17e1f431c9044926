/*
 * Shows a maintenance screen whose restart button asks for confirmation and then reboots the alarm
 * host. `onViewCreated` binds the button to the confirmation dialog, and the dialog's confirm
 * button calls `rebootDevice`. That method requests a reboot for the device id held by
 * `Axiom2DataManager` on the io scheduler and handles the result on the main thread. On success it
 * shows a toast, opens the site detail screen and finishes the host activity; on failure it
 * converts the throwable with `handleError` and shows the resulting error.
 */
package hik.business.os.convergence.alarmhost.projectmaintain.view.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import hik.business.os.convergence.R
import hik.business.os.convergence.alarmhost.service.handleError
import hik.business.os.convergence.common.base.BaseFragment
import hik.business.os.convergence.site.detail.SiteDetailActivity
import hik.business.os.convergence.utils.ToastUtils
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MaintainFragment : BaseFragment() {
    companion object

    /**
     * Held so that `onDestroyView` can cancel an unfinished reboot request; each confirm replaces
     * it.
     */
    private var rebootDisposable: Disposable? = null

    override fun initView(view: View?) {

    }

    override fun getLayoutId() = R.layout.fragment_maintain

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.restartSystemTv)
                .setOnClickListener { showRestartDialog() }
    }


    override fun onDestroyView() {
        // Disposing here stops the callbacks from hiding loading, reading strings or finishing the
        // activity after the view is gone.
        rebootDisposable?.dispose()
        rebootDisposable = null
        super.onDestroyView()
    }


    private fun showRestartDialog() {
        // With no context, no dialog is shown and nothing happens.
        context?.let {
            AlertDialog.Builder(it)
                    .setMessage(com.hikvision.hikconnect.axiom2.R.string.restart_alert)
                    .setPositiveButton(com.hikvision.hikconnect.axiom2.R.string.hc_public_confirm) { _, _ -> rebootDevice() }
                    .setNegativeButton(com.hikvision.hikconnect.axiom2.R.string.hc_public_cancel, null)
                    .create().show()
        }
    }

    @SuppressLint("CheckResult")
    private fun rebootDevice() {
        // Every path through the subscription calls `hideLoading`, so the spinner does not stay up
        // after success or failure.
        showLoading()
        rebootDisposable = Axiom2HttpUtil.reboot(Axiom2DataManager.getInstance().deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    hideLoading()
                    ToastUtils.showToast(context, getString(R.string.reboting_device))
                    SiteDetailActivity.launch(context)
                    activity?.finish()
                }, {
                    hideLoading()
                    showError(handleError(it))
                })
    }
}

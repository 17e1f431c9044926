/*
 * Shows the USSD reminder screen and, as soon as it is created, queries the device's USSD
 * capabilities. onCreate inflates the binding, builds a presenter tied to this activity, shows a
 * waiting dialog and subscribes the capability request to an observer that is given both the
 * presenter and the view. The title bar and the retry button are set up after the request has
 * started. showErrorLayout swaps the content for the error layout, and showResultDialog reports a
 * result in a dialog that cannot be dismissed by back or by touching outside it.
 */
package com.hikvision.hikconnect.axiom2.setting.ussd

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityUssdReminderAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil

import app.axiom2.status.DialogClickListener
import ezpm.uiactions.UssdCapabilityObserver
import com.hikvision.hikconnect.axiom2.base.BaseContract.BaseView as UssdView
import ezpm.uiactions.ViewClickDispatcher

class USSDActivity : BaseActivity(), UssdView {
    lateinit var binding: ActivityUssdReminderAxiom2ComponentBinding
    lateinit var presenter: USSDPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUssdReminderAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must exist before the request because the device id is read from it.
        presenter = USSDPresenter(this)
        // Query the device's USSD capabilities
        val ussdView = presenter.view
        ussdView.showWaitingDialog()
        presenter.subscribeAsync(
            Axiom2HttpUtil.getUSSDCapabilities(presenter.deviceId),
            UssdCapabilityObserver(presenter, ussdView)
        )

        binding.titleBar.setTitleText(getString(R.string.ax2_ussd_query, "USSD"))
        binding.titleBar.addDefaultBackButton()
        binding.retryBtn.setOnClickListener(ViewClickDispatcher(this, 0))
    }

    fun showErrorLayout() {
        binding.errorLayout.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.GONE
    }

    fun showResultDialog(reminder: String, success: Boolean) {
        // The title follows success; with cancel blocked, only the positive button closes the
        // dialog.
        val dialog = AlertDialog.Builder(this)
            .setTitle(if (success) R.string.ax2_query_result else R.string.query_camera_fail)
            .setMessage(reminder)
            .setPositiveButton(R.string.i_know, DialogClickListener(1))
            .setCancelable(false)
            .create()
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }
}

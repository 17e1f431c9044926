/*
 * Shows a full-screen, non-cancelable delay-arming dialog and hands its logic to a
 * DelayArmPresenter built from the fragment arguments. onCreate reads the arguments and builds the
 * presenter. onViewCreated picks the subsystem ids and starts the status request. The presenter
 * then calls back into showCountDown and dismissDialog, and a click on c runs
 * DelayArmPresenter.applyDisarm.
 */
package com.hikvision.hikconnect.axiom2.main

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.databinding.ArmDelayFragmentAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import app.util4.DeviceConfigCache
import ezpm.armprocess.TaskCallbackObserver
import ezpm.graphics.VectorPathUtils.setWindowBackgroundColor

class DelayArmDialogFragment : BaseDialog() {
    var presenter: DelayArmPresenter? = null
    var subSysId: Int = -1
    var deviceId: String? = null
    var binding: ArmDelayFragmentAxiom2ComponentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument yields -1, which applyDisarm treats as a mode of its own rather than
        // as a subsystem id.
        subSysId = arguments?.getInt(ARM_TYPE_KEY) ?: -1
        deviceId = arguments?.getString(DEVICE_ID_KEY) ?: DeviceConfigCache.getInstance().currentKeyOrEmpty
        val pwd = arguments?.getString(PWD_KEY)
        val subSysIdList = arguments?.getIntegerArrayList(ARM_SUB_SYS) ?: arrayListOf()
        isCancelable = false
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        // Without a context no presenter is made, and every later presenter?.let block does
        // nothing.
        context?.let {
            presenter = DelayArmPresenter(
                this@DelayArmDialogFragment, it, subSysId,
                deviceId!!, pwd, subSysIdList
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setWindowBackgroundColor(0)
        dialog?.window?.setDimAmount(0.0f)
        binding = ArmDelayFragmentAxiom2ComponentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then, and the attributes are
        // written back so the MATCH_PARENT size takes effect.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The assignment replaces c's paint flags with the underline flag alone.
        binding!!.c.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        binding!!.c.setOnClickListener { presenter?.let { DelayArmPresenter.applyDisarm(it) } }
        // A non-empty passed list wins; a null or empty one falls back to the cached subsystem
        // ids, so cached ids 1, 2, 3 give [1, 2, 3].
        presenter?.let { delayArmPresenter ->
            // 未传入防区时默认全部防区
            delayArmPresenter.subsysList = delayArmPresenter.subSysIdList?.takeIf { it.isNotEmpty() }
                ?: DeviceConfigCache.getInstance().subList.map { it.id }.toMutableList()

            val armView = delayArmPresenter.dialogFragment
            // The waiting dialog is shown before the status request is subscribed, so it covers
            // the request until it is dismissed.
            armView.showWaitingDialog()
            delayArmPresenter.subscribeAsync(
                Axiom2HttpUtil.getSubsysStatus(delayArmPresenter.deviceId),
                TaskCallbackObserver(true, delayArmPresenter, armView, 0)
            )
        }
    }

    fun showCountDown(countDownTime: Int) {
        // The first call makes b visible; each call writes the given count into d.
        if (binding!!.b.visibility != View.VISIBLE) {
            binding!!.b.visibility = View.VISIBLE
        }
        binding!!.d.text = countDownTime.toString()
    }

    fun dismissDialog() {
        dismissWaitingDialog()
        // dismissAllowingStateLoss still works after the host has saved its state, and
        // presenter.onDestroy then drops the handler's queued messages.
        dismissAllowingStateLoss()
        presenter?.onDestroy()
    }

    companion object {
        const val ARM_SUB_SYS = "sub_sys_id_list_key"
        const val DEVICE_ID_KEY = "device_id_key"
        const val ARM_TYPE_KEY = "sub_sys_id_key"
        const val PWD_KEY = "PWD_KEY"
    }
}

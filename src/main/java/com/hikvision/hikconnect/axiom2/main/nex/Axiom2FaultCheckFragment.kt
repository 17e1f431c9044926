/*
 * Hosts the device fault check as an invisible, frameless dialog. onCreate reads the device ID
 * argument and builds the presenter. onCreateView gives the host a transparent, undimmed window
 * and an empty layout. The first onResume then creates and shows the bottom fault check dialog,
 * whose callbacks lead back into this fragment. The fault count that comes back is broadcast
 * through EventBus by showFaultNum. onCreate has to run before the other methods, because deviceId
 * and presenter are set only there.
 */
package com.hikvision.hikconnect.axiom2.main.nex

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp

import ezpm.databinding.CallbackDispatcher
import ezpm.device7.AlarmHostInfo
import ezpm.graphics.VectorPathUtils

import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog

class Axiom2FaultCheckFragment : BaseDialog() {

    private var deviceId: String? = null
    internal var faultCheckDialog: DeviceFaultCheckBottomFragmentDialog? = null

    /**
     * Makes sure the bottom dialog is created and shown only on the first onResume of this
     * instance; later resumes leave it alone.
     */
    private var dialogShown: Boolean = false

    internal var searchCheckResultListener: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener? =
        null

    internal var presenter: Axiom2FaultCheckPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-frame style, together with the clear background and zero dim set in onCreateView,
        // keeps the host itself invisible, so only the bottom dialog shows.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CommonDialog)
        val isSingleAlarm = arguments?.getBoolean(INTENT_IS_SINGLE_ALARM)
        deviceId = arguments?.getString(INTENT_DEVICE_ID)
        // The device ID argument is required: if it is missing, the non-null assertion throws
        // here, and no presenter is created.
        presenter = Axiom2FaultCheckPresenter(this, deviceId!!, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.window?.also {
            with(VectorPathUtils) { it.setWindowBackgroundColor(Color.TRANSPARENT) }
        }
        dialog?.window?.setDimAmount(0F)
        // The layout is empty, so the host has no visible content of its own.
        return inflater.inflate(R.layout.fragment_empty_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (!dialogShown) {
            dialogShown = true
            faultCheckDialog =
                DeviceFaultCheckBottomFragmentDialog.newInstance()
            // Once resumed, the dialog hands over its result listener: CallbackDispatcher kind 12
            // keeps it as searchCheckResultListener and starts the fault search, whose observer
            // reports the fault list to it and the fault count to showFaultNum.
            faultCheckDialog?.searchCheckCallBack = { listener -> CallbackDispatcher(this, 12).invoke(listener) }
            // Dismissing the bottom dialog also dismisses this host, so no empty frame is left on
            // screen (app.dispatch.CallbackDispatcher.onDialogDismissed, whatever its kind).
            faultCheckDialog?.onDialogDismissListener = app.dispatch.CallbackDispatcher(this, 0)
            // The bottom dialog is shown on the parent fragment manager, so it is a sibling of
            // this fragment rather than a child.
            faultCheckDialog?.show(
                parentFragmentManager,
                "device_fault_check_from_single"
            )
        }
    }

    /**
     * Broadcasts a host status that carries only the fault count; every other field is null. For
     * example, faultNum 3 for device "A" posts AlarmHostInfo("A", AlarmHostStatus(null,
     * HostStatus(nine nulls, 3))). Nothing is posted while deviceId is null.
     */
    fun showFaultNum(faultNum: Int?) {
        deviceId?.also {
            org.greenrobot.eventbus.EventBus.getDefault().post(
                AlarmHostInfo(
                    it,
                    AlarmHostStatusResp.AlarmHostStatus(
                        null,
                        AlarmHostStatusResp.HostStatus(
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            faultNum
                        )
                    )
                )
            )
        }
    }

    /**
     * Keys of the arguments bundle that onCreate reads.
     */
    companion object {
        const val INTENT_IS_SINGLE_ALARM = "INTENT_IS_SINGLE_ALARM"//是否是单模块的报警
        const val INTENT_DEVICE_ID = "INTENT_DEVICE_ID"//设备ID
    }
}

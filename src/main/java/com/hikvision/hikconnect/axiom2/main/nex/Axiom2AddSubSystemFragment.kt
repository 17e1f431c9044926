/*
 * An invisible dialog fragment that asks for a subsystem name in an input popup and dismisses
 * itself when that popup closes. onCreate requires a device id argument and builds the presenter
 * with it. The popup is shown on the first resume only. The allowed name length comes from the
 * cached subsystem capability.
 */
package com.hikvision.hikconnect.axiom2.main.nex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import ezpm.graphics.VectorPathUtils
import app.model.DeviceCapStore
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.commonwidget.dialog.xpop.Popup

class Axiom2AddSubSystemFragment : BaseDialog() {

    /**
     * Prevents the popup from opening again when the fragment resumes a second time, for example
     * after returning from the background.
     */
    private var popupShown = false
    internal lateinit var presenter: Axiom2AddSubSystemPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        val isSingleAlarm = arguments?.getBoolean("INTENT_IS_SINGLE_ALARM")
        // The non-null assertion throws if the arguments or the INTENT_DEVICE_ID entry are
        // missing, so the caller must always supply a device id.
        val deviceId = arguments?.getString("INTENT_DEVICE_ID")!!
        presenter = Axiom2AddSubSystemPresenter(this, deviceId, requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A transparent background and zero dim leave only the popup visible.
        dialog?.window?.let {
            with(VectorPathUtils) { it.setWindowBackgroundColor(0) }
        }
        dialog?.window?.setDimAmount(0f)
        return inflater.inflate(R.layout.fragment_empty_dialog, container, false)
    }

    override fun onResume() {
        super.onResume()
        if (popupShown) return
        showSubsysNamePopup()
        popupShown = true
    }

    fun showSubsysNamePopup() {
        // The limit falls back to 32 when the capability, its subSysCap or its name range is
        // absent.
        val cap = DeviceCapStore.capsByClassName[SubsysCapResp::class.java.name] as SubsysCapResp?
        val max = cap?.subSysCap?.name?.max ?: 32
        // A name is accepted only when its length is from 1 to max: the confirm button is enabled
        // only then. With the default, 32 characters pass and 0 or 33 fail. Both closing callbacks
        // dismiss this fragment.
        Popup.showInputPopup(requireActivity(), getString(R.string.ax_alarm_subsystem_name), null, null, getString(
            R.string.ax_alarm_please_input
        ),
            getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(requireContext(), 300f),
            false,
            true,
            layoutCallback = { editText, _, confirmButton ->
                editText.doAfterTextChanged { name ->
                    confirmButton.isEnabled = (name?.length ?: 0) in 1..max
                }
            },
            inputDataListener = {
                dismissAllowingStateLoss()
            },
            closeListener = {
                dismissAllowingStateLoss()
            })
    }
}

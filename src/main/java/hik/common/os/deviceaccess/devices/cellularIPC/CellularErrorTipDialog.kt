/*
 * Shows a fixed error tip in a dialog with no title and a transparent window, closed by either of
 * its two buttons.
 */
package hik.common.os.deviceaccess.devices.cellularIPC

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import ezpm.graphics.VectorPathUtils

import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.unionlib.page.BaseDialog

class CellularErrorTipDialog : BaseDialog() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The feature is requested here, before the inflated view becomes the dialog content,
        // because Android rejects requestFeature once content has been added.
        super.getDialog()?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.getDialog()?.window?.let { with(VectorPathUtils) { it.setWindowBackgroundColor(android.graphics.Color.TRANSPARENT) } }
        return inflater.inflate(R.layout.dialog_cellular_error_tip, container, false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    private fun initView(view: View){
        view.findViewById<View>(R.id.bt_i_know).setOnClickListener {
            // dismissAllowingStateLoss still closes the dialog if the host has already saved its
            // state, where dismiss would throw.
            this.dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            this.dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Takes no arguments, so every instance shows the same layout.
         */
        fun newInstance(): CellularErrorTipDialog {
            return CellularErrorTipDialog()
        }
    }

}

/*
 * Shows a bottom sheet asking the user to confirm leaving the setup wizard for one device.
 * newInstance puts the device id and whether the flow began from adding a device into the
 * arguments. The callback is kept in a field. When the user confirms, WizardUtil does the exit
 * work and then the callback runs, so the caller decides what happens to this sheet and its
 * screen.
 */
package hik.common.os.axalarmmodule.wizard.fragment.tips

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.LayoutWizardExitTipDialogAxalarmmoduleBinding
import hik.common.os.axalarmmodule.wizard.util.WizardUtil

class WizardExitTipFragmentDialog : BaseBottomFragmentDialog() {

    private lateinit var binding: LayoutWizardExitTipDialogAxalarmmoduleBinding

    /**
     * This is kept only in the field and not in the Bundle, so a sheet rebuilt from saved state
     * has no callback and the confirm action skips it.
     */
    private var onExitComplete: (() -> Unit)? = null
    private var fromAdd = false
    /**
     * Read from the arguments on first use. The `!!` throws if the dialog was made without
     * newInstance or without a device id.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    companion object {
        fun newInstance(
            deviceId: DeviceId,
            fromAdd: Boolean = false,
            onExitComplete: (() -> Unit)? = null
        ): WizardExitTipFragmentDialog {
            return WizardExitTipFragmentDialog().apply {
                val bundle = Bundle()
                bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
                bundle.putBoolean("INTENT_FROM_ADD", fromAdd)
                this.arguments = bundle
                this.onExitComplete = onExitComplete
            }

        }
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = LayoutWizardExitTipDialogAxalarmmoduleBinding.inflate(inflater)
        return binding.root
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_wizard_title)
    }

    override fun initView() {
        super.initView()

        // The flag set in newInstance is read back here, before the click handler can use it. It
        // defaults to false when missing.
        arguments?.let { fromAdd = it.getBoolean("INTENT_FROM_ADD") }

        // The sheet does not dismiss itself here. Closing it is left to WizardUtil or the
        // callback.
        binding.btnExitOk?.setOnClickListener {
            context?.let {
                WizardUtil.confirmExitWizard(it, deviceId.deviceSerial, fromAdd)
                onExitComplete?.invoke()
            }
        }

    }

    private fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // Full width, 600 dp tall, pinned to the bottom of the screen.
        setSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 600f),
            Gravity.BOTTOM
        )
    }


}

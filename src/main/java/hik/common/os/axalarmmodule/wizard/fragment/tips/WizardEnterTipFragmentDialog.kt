/*
 * Shows a bottom sheet telling the user about the setup wizard and marks it as seen in a stored
 * flag. The sheet's button opens the wizard's first step and closes the sheet. The base dialog
 * gets the content from getChildView, the title from title, and the sizing from onCreate.
 */
package hik.common.os.axalarmmodule.wizard.fragment.tips

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.LayoutWizardEnterTipDialogAxalarmmoduleBinding
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity

class WizardEnterTipFragmentDialog : BaseBottomFragmentDialog() {


    /**
     * Assigned in getChildView; initView reads it, so getChildView must have run first.
     */
    private lateinit var binding: LayoutWizardEnterTipDialogAxalarmmoduleBinding

    companion object {
        fun newInstance(): WizardEnterTipFragmentDialog {
            return WizardEnterTipFragmentDialog()
        }
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        binding = LayoutWizardEnterTipDialogAxalarmmoduleBinding.inflate(inflater)
        return binding.root
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_wizard_title)
    }

    override fun initView() {
        super.initView()
        // The flag is saved as soon as the view is set up, before the user taps anything, so just
        // showing the sheet counts as seeing it.
        AlarmSPUtils.getInstance("AX_ALARM")?.put("KEY_DEVICE_WIZARD_ENTER_TIP", true)
        binding.btnGotoConfig?.setOnClickListener {
            context?.let {
                WizardStepOneActivity.startWizardStepOneActivity(it)
            }
            // This variant does not throw if the host's state is already saved while the new
            // activity starts.
            dismissAllowingStateLoss()
        }

    }

    private fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        // Full width, 560 dp tall, pinned to the bottom of the screen.
        setSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 560f),
            Gravity.BOTTOM
        )
    }


}

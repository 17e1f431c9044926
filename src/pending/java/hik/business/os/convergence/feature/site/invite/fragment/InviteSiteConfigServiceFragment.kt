/*
 * Builds the value-added service step of the site invite flow. The step indicator shows three
 * steps in HandOver mode and four in any other mode. The fragment reads and writes step state
 * through a view model it shares with the host activity. It forces the ARC service switch on, and
 * it hands the switch, the observers and the OK button to the listener objects created here.
 */
package hik.business.os.convergence.feature.site.invite.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.camera2.interop.d_2
import androidx.camera.core.t_2
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.SharedClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment2
import hik.business.os.convergence.databinding.FragmentInviteSiteConfigServerBinding
import hik.business.os.convergence.feature.account.upgrade.view.BarcodeDecoder
import hik.business.os.convergence.feature.pridatia.ui.filter.DeviceTransferDialogTask
import hik.business.os.convergence.feature.site.invite.model.TransMode
import hik.business.os.convergence.feature.site.model.DeliveryOrShareStepEnum
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel

class InviteSiteConfigServiceFragment : BaseFragment2<ViewBinding>() {

    private val tag = "InviteSiteConfigService"
    /**
     * The view model is scoped to the activity, so every fragment in the same activity sees the
     * same instance.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[InviteSiteViewmodel::class.java] }
    /**
     * This becomes false after the first view is bound. From then on, a rebuilt view can mark an
     * unchecked switch.
     */
    private var isFirstLoad = true

    companion object{
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ViewBinding {
        return FragmentInviteSiteConfigServerBinding.inflate(inflater)
    }

    override fun ViewBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        binding as FragmentInviteSiteConfigServerBinding
        binding.inviteSiteStepLayout.stepTitle.text = getString(R.string.hpp_open_vas_name)
        binding.inviteSiteStepLayout.stepTip.text = getString(R.string.hpp_arc_service_tip)
        binding.inviteSiteStepLayout.stepIcon.setImageResource(R.drawable.icon_value_added_service)

        viewModel.updateCurrentStep(DeliveryOrShareStepEnum.SERVICE_CONFIG)
        // The value may be null when nothing has been posted yet. Only an explicit false disables
        // the switch.
        val havePermission = viewModel.velraVioSwitch.value as Boolean?

        binding.configServiceStep.apply {
            stepOneIcon.setBackgroundResource(R.drawable.common_steps_complete_red)
            stepOneIcon.text = ""
            // In HandOver mode step four is hidden and step two is the current step. In any other
            // mode steps one and two show as complete.
            if (viewModel.transMode == TransMode.HandOver) {
                stepTwoIcon.setBackgroundResource(R.drawable.red_circle_bg)
                stepThreeIcon.setBackgroundResource(R.drawable.grep_circle_hollow_bg)
                stepFourLayout.visibility = View.GONE
            } else {
                stepTwoIcon.setBackgroundResource(R.drawable.common_steps_complete_red)
                stepTwoIcon.text = ""
                stepThreeIcon.setBackgroundResource(R.drawable.red_circle_bg)
                stepFourIcon.setBackgroundResource(R.drawable.grep_circle_hollow_bg)
            }
        }

                // These observers are tied to the view lifecycle, so they stop when the view is
                // destroyed.
                viewModel.arcServiceSwitch.observe(viewLifecycleOwner, OptionPressHandler())
                //ARC服务设置
                viewModel.arcServiceVisible.observe(viewLifecycleOwner,BarcodeDecoder(binding,2))
                binding.arcServiceSwitch.apply {
                    if (havePermission == false) {
                        isEnabled = false
                        alpha = 0.2f
                    }
                    setOnCheckedChangeListener(d_2(this@InviteSiteConfigServiceFragment, 6))
                    setOnClickListener(DeviceTransferDialogTask(3, binding, this@InviteSiteConfigServiceFragment))
                    // Inside apply, this.tag is the switch's View tag, not the fragment's private
                    // tag field. On a rebuilt view, an unchecked switch gets tag 0 + 1 = 1.
                    if(!isFirstLoad){
                        if(!this.isChecked){
                            this.tag = DEFAULT_VALUE + 1
                        }
                    }
                    isFirstLoad = false
                    isChecked = true
                    setOnCheckedChangeListener(t_2(this@InviteSiteConfigServiceFragment, 6))
                }


        // The right button of the title bar closes the whole activity, not just this step.
        binding.configServiceTitleBar.onRightButtonCallback = {
            requireActivity().finish()
        }

        binding.ok.setOnClickListener(SharedClickListener(this@InviteSiteConfigServiceFragment, 18))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}

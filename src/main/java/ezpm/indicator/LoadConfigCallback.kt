package ezpm.indicator

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultItem
import com.hikvision.hikconnect.axiom2.setting.system.fragment.SystemIndicatorFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.SystemIndicatorPresenter

import android.view.View

import app.model.DeviceCapStore
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Takes the arming-options page's merged load (SystemIndicatorFragment.loadAdvanceConfig): the
 * capability (only when DeviceCapStore had none), the config and the input channel list, in any
 * order. Written from its call site and the fragment's own members: once all have arrived, the two
 * fault lists and the four switches are filled as the fragment's clicks keep them.
 */
class LoadConfigCallback(
    private val presenter: SystemIndicatorPresenter,
    private val fragment: SystemIndicatorFragment
) : BaseISAPISubscriber<Any?>(fragment) {

    override fun onNext(t: Any) {
        when (t) {
            is AdvanceConfigCapResp -> {
                // Kept under its class name, where the next load looks for it first.
                DeviceCapStore.saveCap(AdvanceConfigCapResp::class.java, t)
                presenter.paramCap = t.advancedParameterCap
            }
            is AdvanceConfigInfo -> {
                presenter.configInfo = t
                fragment.advancedParameter = t.AdvancedParameter
            }
            // The input channel list: nothing on this page reads it.
        }
    }

    override fun onComplete() {
        super.onComplete()
        presenter.configLoaded = true
        val cap = presenter.paramCap
        fragment.advancedParameterCap = cap
        val param = fragment.advancedParameter

        // One item per fault the capability offers, selected when the config lists it.
        fragment.faultDetectList.clear()
        cap?.preventionOfArm?.opt?.forEach { name ->
            fragment.faultDetectList.add(ArmFaultItem(name, param?.preventionOfArm?.contains(name) == true))
        }
        // The selected faults that armWithFault offers, as IndicatorItemClickListener kind 0 rebuilds
        // this list on each tap.
        fragment.withFaultList.clear()
        val withFaultOpt = cap?.armWithFault?.opt
        fragment.faultDetectList.filter { it.selected }.forEach { item ->
            if (withFaultOpt != null && withFaultOpt.contains(item.name)) {
                fragment.withFaultList.add(ArmFaultItem(item.name, param?.armWithFault?.contains(item.name) == true))
            }
        }
        fragment.faultDetectAdapter?.notifyDataSetChanged()
        fragment.withFaultAdapter?.notifyDataSetChanged()

        // The four switches and their labels in the state the fragment's onClick leaves for each value.
        val binding = fragment.binding
        val armProcess = param?.armProcessEnabled == true
        binding.armStopIv.setImageResource(if (armProcess) R.drawable.autologin_on else R.drawable.autologin_off)
        binding.tvArmProcessEn.visibility = if (armProcess) View.GONE else View.VISIBLE
        val armLed = param?.armIndicatorLightAlwaysOnEnabled == true
        binding.armLedIv.setImageResource(if (armLed) R.drawable.autologin_on else R.drawable.autologin_off)
        binding.tvArmLedEn.visibility = if (armLed) View.VISIBLE else View.GONE
        val armFaultTips = param?.armFaultTipsEnabled == true
        binding.armFaultAlertIv.setImageResource(if (armFaultTips) R.drawable.autologin_on else R.drawable.autologin_off)
        binding.tvPromptArmEn.visibility = if (armFaultTips) View.VISIBLE else View.GONE
        val disarmPrompt = param?.disArmAndClearAlarmVoicePrompt == true
        binding.disarmArmBroadcastingIv.setImageResource(if (disarmPrompt) R.drawable.autologin_on else R.drawable.autologin_off)
        binding.tvPromptDisarmEn.visibility = if (disarmPrompt) View.GONE else View.VISIBLE

        fragment.setArmSectionVisible(armProcess)
        fragment.updateWithFaultSectionVisibility(armProcess)
    }

    override fun finally_() {
        fragment.dismissWaitingDialog()
    }
}

/*
 * Loads a device's advanced arm and indicator settings once the page is visible, lets the user
 * flip switches and pick fault items, and sends the edited parameter back. onViewCreated wires the
 * views and two item lists, then loadAdvanceConfig builds a fresh presenter and fires merged
 * capability, config and channel requests whose results go to LoadConfigCallback. Switch clicks
 * change an image, a label and one flag on advancedParameter in place, so that object is the state
 * shared between loading and saving. Save copies the selected items of both lists into
 * advancedParameter and hands it to SaveConfigCallback through the current presenter.
 */
package com.hikvision.hikconnect.axiom2.setting.system.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentSystemIndicatorAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.AdvanceConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameter
import com.hikvision.hikconnect.axiom2.http.bean.AdvancedParameterCap
import com.hikvision.hikconnect.axiom2.http.bean.ArmFaultItem
import com.hikvision.hikconnect.axiom2.widget.IntroduceDialog as InstructionDialog

import app.model.DeviceCapStore
import app.wrappers.NonScrollingLayoutManager
import app.axiom2.setting.options.IndicatorItemClickListener
import ezpm.indicator.LoadConfigCallback
import app.axiom2.setting.options.RecordListener
import ezpm.indicator.SaveConfigCallback
import io.reactivex.Observable

/**
 * 系统指示灯与布防选项设置页
 */
class SystemIndicatorFragment : BaseFragment(), RecordListener, View.OnClickListener {

    /**
     * 当前配置参数
     */
    var advancedParameter: AdvancedParameter? = null
    var advancedParameterCap: AdvancedParameterCap? = null
    lateinit var binding: FragmentSystemIndicatorAxiom2ComponentBinding

    /**
     * Replaced by a new instance on every loadAdvanceConfig call; the save branch goes through
     * whichever instance is current and does nothing while this is null.
     */
    var presenter: SystemIndicatorPresenter? = null
    /**
     * Set in onViewCreated and cleared at the start of loadAdvanceConfig, so the config loads once
     * per created view, either at once or on the first later visible hint.
     */
    var dataPending = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container and binds the same view, so binding is
        // usable from onViewCreated on; reading the lateinit binding before this throws.
        return inflater.inflate(
            R.layout.fragment_system_indicator_axiom2_component, container,
            false
        ).also {
            binding = FragmentSystemIndicatorAxiom2ComponentBinding.bind(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnSave.setOnClickListener(this)
        binding.armStopIv.setOnClickListener(this)
        binding.armLedIv.setOnClickListener(this)
        binding.armFaultAlertIv.setOnClickListener(this)
        binding.disarmArmBroadcastingIv.setOnClickListener(this)
        binding.faultDetectStateIv.setOnClickListener(this)
        binding.withFaultDetectStateIv.setOnClickListener(this)

        // Both lists never scroll by themselves (nested scrolling is off just below): the tree's
        // non-scrolling linear manager stands for the two per-list subclasses, which are in no file.
        binding.faultDetectRv.layoutManager = NonScrollingLayoutManager(context)
        binding.withFaultDetectRv.layoutManager = NonScrollingLayoutManager(context)

        // The adapters wrap the same list instances that the save branch reads, so an item's
        // isSelected is exactly what gets saved.
        faultDetectAdapter = SystemIndicatorAdapter(faultDetectList)
        withFaultAdapter = SystemIndicatorAdapter(withFaultList)
        binding.faultDetectRv.adapter = faultDetectAdapter
        binding.withFaultDetectRv.adapter = withFaultAdapter
        // With nested scrolling off the outer page does the scrolling; fixed size lets
        // RecyclerView skip resizing itself when items change.
        binding.faultDetectRv.isNestedScrollingEnabled = false
        binding.faultDetectRv.setHasFixedSize(true)
        binding.withFaultDetectRv.isNestedScrollingEnabled = false
        binding.withFaultDetectRv.setHasFixedSize(true)
        faultDetectAdapter?.run {
            // The second argument tells the listener which list fired: 0 for the fault-detect list
            // here, 1 for the with-fault list below, both calling back into this fragment.
            setOnItemChildClickListener(IndicatorItemClickListener(this@SystemIndicatorFragment, 0))
        }
        withFaultAdapter?.run {
            setOnItemChildClickListener(IndicatorItemClickListener(this@SystemIndicatorFragment, 1))
        }

        // Marked pending before the check: if the hint is already true the load starts now,
        // otherwise setUserVisibleHint starts it when the page is shown.
        dataPending = true
        if (userVisibleHint) {
            loadAdvanceConfig()
        }
        // The activity's voice-prompt observer went: it read isArmStatus / isArmEn / isDisarmEn / isArmFaultEn of another version's value (onClick, setArmSectionVisible and updateWithFaultSectionVisibility set the same four views).
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // A hint that arrives before onViewCreated finds dataPending false and does nothing; the
        // view setup then covers that case.
        if (isVisibleToUser && dataPending) {
            loadAdvanceConfig()
        }
    }

    fun loadAdvanceConfig() {
        // Cleared first so another visible hint during the requests does not start a second load.
        dataPending = false
        val newPresenter = SystemIndicatorPresenter(requireContext(), this)
        presenter = newPresenter
        newPresenter.apply {
            val dialog = fragment
            dialog.showWaitingDialog()
            val requests = ArrayList<Observable<*>>()
            // A capability already cached in DeviceCapStore under the response class name skips
            // the cap request: a hit merges two requests, a miss merges three.
            paramCap = DeviceCapStore.capsByClassName[AdvanceConfigCapResp::class.java.name]?.let {
                (it as AdvanceConfigCapResp).advancedParameterCap
            }
            if (paramCap == null) {
                requests.add(Axiom2HttpUtil.getAdvanceConfigCap(deviceId))
            }
            requests.add(Axiom2HttpUtil.getAdvanceConfig(deviceId))
            requests.add(Axiom2HttpUtil.getInputChannelList(deviceId))
            // merge subscribes to all requests at once and passes items on as each one completes,
            // so LoadConfigCallback sees them in completion order, not list order.
            subscribeAsync(
                Observable.merge(requests),
                LoadConfigCallback(this, dialog)
            )
        }

    }

    val faultDetectList = ArrayList<ArmFaultItem>()
    var faultDetectAdapter: SystemIndicatorAdapter? = null
    val withFaultList = ArrayList<ArmFaultItem>()
    var withFaultAdapter: SystemIndicatorAdapter? = null

    fun updateWithFaultSectionVisibility(param: Boolean) {
        // Needs both the flag and at least one item, e.g. param true with an empty withFaultList
        // still gives GONE.
        binding.rlyArmFault.setVisibility(if (param && withFaultList.isEmpty().not()) View.VISIBLE else View.GONE)
    }

    fun setArmSectionVisible(param: Boolean) {
        val visibility = if (param) View.VISIBLE else View.GONE
        // One visibility for all five fault views; rlyArmFault is left to
        // updateWithFaultSectionVisibility because it also depends on the list.
        binding.rlyFaultCheck.setVisibility(visibility)
        binding.faultDetectStateIv.setVisibility(visibility)
        binding.faultDetectRv.setVisibility(visibility)
        binding.withFaultDetectStateIv.setVisibility(visibility)
        binding.withFaultDetectRv.setVisibility(visibility)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_save -> {
                // Each list is rebuilt from scratch, with the names of the selected items added in
                // adapter order, so deselected names drop out; if advancedParameter or either list
                // is null, the ?. chain skips that step.
                advancedParameter?.preventionOfArm?.clear()
                faultDetectList.stream().filter { item -> item.isSelected }
                    .forEach { item -> advancedParameter?.preventionOfArm?.add(item.name) }

                advancedParameter?.armWithFault?.clear()
                withFaultList.stream().filter { item -> item.isSelected }
                    .forEach { item -> advancedParameter?.armWithFault?.add(item.name) }
                presenter?.run {
                    // The !! expects advancedParameter to be loaded; the same object goes into the
                    // AdvanceConfigInfo request and to SaveConfigCallback.
                    val advancedCopy = advancedParameter!!
                    val indicatorView = fragment
                    indicatorView.showWaitingDialog()
                    val info = AdvanceConfigInfo()
                    info.AdvancedParameter = advancedCopy
                    subscribeAsync(
                        Axiom2HttpUtil.setAdvanceConfig(deviceId, info),
                        SaveConfigCallback(this, info, advancedCopy, indicatorView)
                    )
                }
            }
            R.id.armStopIv -> {
                // Image and label are chosen from the value before the flip, then the flag is
                // inverted; `!= true` maps null → true, true → false, false → true.
                binding.armStopIv.setImageResource(
                    if (advancedParameter?.armProcessEnabled == true) {
                        binding.tvArmProcessEn.visibility = View.VISIBLE
                        R.drawable.autologin_off
                    } else {
                        binding.tvArmProcessEn.visibility = View.GONE
                        R.drawable.autologin_on
                    }
                )
                advancedParameter?.run {
                    armProcessEnabled = armProcessEnabled != true
                }
                // Uses the flipped value, so turning the process on shows the fault views, while
                // the with-fault box also needs a non-empty list.
                setArmSectionVisible(advancedParameter?.armProcessEnabled == true)
                updateWithFaultSectionVisibility(advancedParameter?.armProcessEnabled == true)
            }
            R.id.armLedIv -> {
                // Same pattern as above, but tvArmLedEn is shown when switching on and hidden when
                // switching off.
                binding.armLedIv.setImageResource(
                    if (advancedParameter?.armIndicatorLightAlwaysOnEnabled == true) {
                        binding.tvArmLedEn.visibility = View.GONE
                        R.drawable.autologin_off
                    } else {
                        binding.tvArmLedEn.visibility = View.VISIBLE
                        R.drawable.autologin_on
                    }
                )
                advancedParameter?.run {
                    armIndicatorLightAlwaysOnEnabled = armIndicatorLightAlwaysOnEnabled != true
                }
            }
            R.id.armFaultAlertIv -> {
                // Same pattern: tvPromptArmEn is shown when armFaultTipsEnabled goes from not true
                // to true.
                binding.armFaultAlertIv.setImageResource(
                    if (advancedParameter?.armFaultTipsEnabled == true) {
                        binding.tvPromptArmEn.visibility = View.GONE
                        R.drawable.autologin_off
                    } else {
                        binding.tvPromptArmEn.visibility = View.VISIBLE
                        R.drawable.autologin_on
                    }
                )
                advancedParameter?.run {
                    armFaultTipsEnabled = armFaultTipsEnabled != true
                }
            }
            R.id.disarmArmBroadcastingIv -> {
                // Same pattern, with tvPromptDisarmEn shown when disArmAndClearAlarmVoicePrompt
                // was true before the flip and hidden otherwise.
                binding.disarmArmBroadcastingIv.setImageResource(
                    if (advancedParameter?.disArmAndClearAlarmVoicePrompt == true) {
                        binding.tvPromptDisarmEn.visibility = View.VISIBLE
                        R.drawable.autologin_off
                    } else {
                        binding.tvPromptDisarmEn.visibility = View.GONE
                        R.drawable.autologin_on
                    }
                )
                advancedParameter?.run {
                    disArmAndClearAlarmVoicePrompt = disArmAndClearAlarmVoicePrompt != true
                }
            }
            R.id.faultDetectStateIv, R.id.withFaultDetectStateIv -> {
                // Both help icons open the same instructions dialog, built new on each click.
                InstructionDialog(requireContext()).apply {
                    message = getString(R.string.ax2_arm_options_instructions)
                    title = getString(R.string.instructions)
                }.show()
            }
        }
    }
}

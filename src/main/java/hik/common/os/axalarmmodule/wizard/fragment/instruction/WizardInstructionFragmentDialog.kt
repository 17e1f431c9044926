/*
 * Shows the install-instructions step of a sub-device wizard and logs that the step was opened.
 * onViewCreated reads the sub-device serial, step count and step index from the arguments before
 * calling initView, which relies on those fields. initView looks up the sub-device by serial in
 * the KMP alarm store and maps it to legacy info. That info selects the install video and feeds
 * the logged event. Tapping Next asks the parent wizard dialog to move to its next step.
 */
package hik.common.os.axalarmmodule.wizard.fragment.instruction

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.FragmentWizardInstructionAxalarmmoduleBinding
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog

class WizardInstructionFragmentDialog : BaseFragment() {
    /**
     * requireArguments throws without arguments and the !! throws when the id is absent, so
     * instances must come from newInstance.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_DEVICE_ID, DeviceId::class.java)!!
    }

    /**
     * Resolved on first use, which is initData, once deviceId is available.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * subDeviceSerial must already be set, which onViewCreated does before initView. A missing
     * sub-device version is logged as an empty string.
     */
    private fun initData(extDeviceInfo: ExtDeviceInfo?) {
        EventLogUtil.actionEvent(
            "AXALARM_BUTTON_EVENT_SUB_INSTALL",
            "220028",
            mapOf(
                "serialNo" to deviceId.deviceSerial,
                "deviceVersion" to dataManager.version,
                "subSerialNo" to subDeviceSerial,
                "subDeviceVersion" to (extDeviceInfo?.version ?: ""),
                "subDeviceOperateType" to "subDeviceInstall"
            )
        )
    }

    private lateinit var binding: FragmentWizardInstructionAxalarmmoduleBinding
    private var wizardLength: Int? = null
    private var wizardCurrentIndex: Int? = null
    //子设备序号
    private var subDeviceSerial: String = ""

    companion object {
        private const val ARG_DEVICE_ID = "INTENT_DEVICE_ID"
        /**
         * Length and index are stored only when non-null, so a null length leaves its key absent
         * and keeps the step view hidden. A null seq is read back as an empty serial.
         */
        fun newInstance(seq: String?, length: Int?, current: Int?, deviceId: DeviceId): WizardInstructionFragmentDialog {
            val args = Bundle()
            if (length != null){
                args.putInt("INTENT_WIZARD_LENGTH", length)
            }
            if (current != null){
                args.putInt("INTENT_WIZARD_CURRENT", current)
            }
            val fragment = WizardInstructionFragmentDialog()
            args.putParcelable(ARG_DEVICE_ID, deviceId)
            args.putString("intent_sub_device_serial", seq)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The return inside with exits onCreateView directly with the root view, so binding is
        // assigned by the inner statement.
        binding = with(FragmentWizardInstructionAxalarmmoduleBinding.inflate(inflater, container, false)) {
            binding = this
            return binding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subDeviceSerial = arguments?.getString("intent_sub_device_serial")?:""
        // Bundle.getInt returns 0 for a missing key, so the current index is null only when
        // arguments is null; the length is null whenever its key is absent.
        wizardLength = arguments?.takeIf { it.containsKey("INTENT_WIZARD_LENGTH") }?.getInt("INTENT_WIZARD_LENGTH")
        wizardCurrentIndex = arguments?.getInt("INTENT_WIZARD_CURRENT")
        initView()
    }

    private fun initView() {
        binding.tvInstruction?.setText(R.string.ax_alarm_install_test_remind)
        binding.rlInstallNext?.visibility = View.VISIBLE

        // A length of 4, for example, shows the step view with four steps.
        wizardLength?.let {
            binding.rlStepView?.visibility = View.VISIBLE
            binding.stepView?.setStepsNumber(it)
        }
        // With arguments present but no index key, this is 0 and the view goes to the first step.
        wizardCurrentIndex?.let {
            binding.stepView?.go(it, false)
        }

        val extDeviceInfo = kmpDependencies.alarmStore
            .getDevice(deviceId.kmpDeviceId)
            ?.subDevices
            ?.firstOrNull {
                // An empty serial never matches, so extDeviceInfo becomes null and the model
                // lookup gets a null model and the default colour "white".
                subDeviceSerial.isNotEmpty() && subDeviceSerial == it.serialNumber
            }
            ?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId.deviceSerial, it) }
        // Without an attached context, no video is set.
        context?.let { ctx ->
            val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(
                extDeviceInfo?.model,
                ctx,
                extDeviceInfo?.color?: "white"
            )
            // A connected PIR camera uses its own install video
            val video = extDeviceModelInfo?.installVideoName?.let {
                // The suffix is added only when the device reports a connected PIR camera and the
                // model info allows it, so "x" becomes "x_pircam_conneted".
                if (extDeviceInfo?.isPircamConnected() == true && extDeviceModelInfo.cameraConnected) {
                    "${it}_pircam_conneted"
                } else it
            }
            video?.let {
                binding.mediaView?.setMediaUrl(
                    ExtDeviceModelInfo.getFileNameFullUrl(it)
                )
            }
        }

        // The parent picks the next wizard type from getWizardType(true) and switches to it. This
        // does nothing outside a WizardMainFragmentDialog.
        binding.btnInstallNext?.setOnClickListener {
            goToNextWizardStep()
        }
        initData(extDeviceInfo)
    }

    /**
     * Dismisses the enclosing wizard only when the parent is a WizardMainFragmentDialog; otherwise
     * it has no effect.
     */
    fun exitWizardConfig() {
        (parentFragment as? WizardMainFragmentDialog)?.dismissAndRelease()
    }

    private fun goToNextWizardStep(){
        val parent = parentFragment as? WizardMainFragmentDialog ?: return
        val wizard = parent.getWizardType(true)
        parent.switchWizardStep(wizard)
    }
}

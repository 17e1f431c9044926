/*
 * Runs one wizard step that loads a sub-device's siren test capability and lets the user pick a
 * low, middle or high alarm volume and start a test at that level. The arguments set by
 * newInstance are read in onViewCreated, which builds the presenter and wires the clicks before
 * any load starts. Under a DeviceOperateFragmentDialog parent the load starts once, from initData;
 * under a WizardMainFragmentDialog parent it starts each time the step is unhidden. The presenter
 * callbacks switch between the loading, retry and content panels. mAlarmVolume keeps the last
 * volume the presenter reported, so the highlight can be restored after a failed test.
 */
package hik.common.os.axalarmmodule.wizard.fragment.volumetest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.AlarmVolumeEnum
import hik.common.os.axalarmmodule.databinding.FragmentWizardVolumeTestAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog

class WizardVolumeTestFragmentDialog : BaseFragment(),
    WizardVolumeTestContract.IWizardVolumeTestView {

    companion object {
        /**
         * Builds the fragment and its arguments; the device id is always stored, which the
         * non-null read in deviceId depends on.
         */
        fun newInstance(
            seq: String?,
            length: Int?,
            current: Int?,
            deviceId: DeviceId
        ) = WizardVolumeTestFragmentDialog().apply {
            arguments = Bundle().apply {
                putParcelable("INTENT_DEVICE_ID", deviceId)
                putString("intent_sub_device_serial", seq)
                // A null length or index leaves its key out, and Bundle.getInt then returns 0 in
                // onViewCreated. The step bar therefore treats a missing length the same as a
                // length of 0.
                length?.run { putInt("INTENT_WIZARD_LENGTH", length) }
                current?.run { putInt("INTENT_WIZARD_CURRENT", current) }
            }
        }
    }

    private val deviceId by lazy {
        // The !! throws if the arguments have no device id. The lazy value is first read when
        // initView builds the presenter.
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Resolved on first use, which is the first capability lookup.
     */
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    // 子设备序列号
    private var subDeviceSerial = ""

    // Fragment启动所属的流程的长度
    private var wizardLength: Int? = null

    // Fragment启动所属的流程的当前的步骤下标
    private var wizardCurrentIndex: Int? = null

    // 当前选中的声音类型
    private var mAlarmVolume: Int? = null

    /**
     * Stays null if there was no context in initView; every call goes through ?., so it is skipped
     * then.
     */
    private var presenter: WizardVolumeTestPresenter? = null
    /**
     * Set in onCreateView; any binding access before that throws.
     */
    private lateinit var binding: FragmentWizardVolumeTestAxalarmmoduleBinding

    /**
     * Follows the store device to the sub-device whose serial matches subDeviceSerial, maps it,
     * and takes its version. If the device is missing, no serial matches, or the version is null,
     * nothing is requested and the panels stay as they are.
     */
    private fun getAlarmVolumeCapInfo() {
        val version = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
            ?.subDevices
            ?.firstOrNull { it.serialNumber == subDeviceSerial }
            ?.let {
                LegacySubDeviceMapper.toExtDeviceInfo(
                    deviceId.deviceSerial,
                    it,
                )
            }
            ?.version
        if (version != null) {
            presenter?.getSirenAlarmTestCap(version)
            // The loading panel hides the step bar, the content and the bottom buttons until a
            // presenter callback replaces it.
            showLoading()
        }
    }

    //点击下一步 切换到下一个引导步骤
    private fun onNextStepClick(view: View) {
        // Only a WizardMainFragmentDialog parent can advance the flow; it is asked for the type
        // with true, then switched to it. Under any other parent the click does nothing.
        if (parentFragment is WizardMainFragmentDialog) {
            val nextType = (parentFragment as WizardMainFragmentDialog).getWizardType(true)
            (parentFragment as WizardMainFragmentDialog).switchWizardStep(nextType)
        }
    }

    //设置低声音量
    private fun onLowVolumeClick(view: View) {
        val volume = AlarmVolumeEnum.low
        // The highlight changes before the test result arrives, and mAlarmVolume is not touched
        // here. For example, with middle stored, tapping high lights high at once; if the test
        // fails, onTestSirenFailed lights middle again.
        setVolumeSelected(volume.status)
        presenter?.testSirenAlarm(volume.status)
    }

    //设置中声音量
    private fun onMiddleVolumeClick(view: View) {
        val volume = AlarmVolumeEnum.middle
        setVolumeSelected(volume.status)
        presenter?.testSirenAlarm(volume.status)
    }

    //设置高声音量
    private fun onHighVolumeClick(view: View) {
        val volume = AlarmVolumeEnum.high
        setVolumeSelected(volume.status)
        presenter?.testSirenAlarm(volume.status)
    }

    private fun onRetryClick(view: View) {
        getAlarmVolumeCapInfo()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWizardVolumeTestAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt gives 0, not null, for a missing key, so these fields are null only when there
        // are no arguments.
        subDeviceSerial = arguments?.getString("intent_sub_device_serial") ?: ""
        wizardLength = arguments?.getInt("INTENT_WIZARD_LENGTH")
        wizardCurrentIndex = arguments?.getInt("INTENT_WIZARD_CURRENT")

        // initView must come first because it creates the presenter that initData's load uses.
        initView()
        initData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Loads again on every reveal inside the wizard, so returning to this step refreshes the
        // capability.
        if (parentFragment is WizardMainFragmentDialog && !hidden) {
            getAlarmVolumeCapInfo()
        }
    }

    private fun initData() {
        // Outside the wizard there is no hide/show cycle, so the step loads once at view creation.
        if (parentFragment is DeviceOperateFragmentDialog) {
            getAlarmVolumeCapInfo()
        }
    }

    private fun initView() {
        context?.let {
            presenter = WizardVolumeTestPresenter(
                it,
                subDeviceSerial,
                deviceId.deviceSerial,
                deviceId.kmpDeviceId,
                this
            )
        }
        binding.flVolumeLow?.setOnClickListener { onLowVolumeClick(it) }
        binding.flVolumeMiddle?.setOnClickListener { onMiddleVolumeClick(it) }
        binding.flVolumeHigh?.setOnClickListener { onHighVolumeClick(it) }
        binding.btnVolumeNext?.setOnClickListener { onNextStepClick(it) }
        // A length of 0 or null means the screen is not part of a multi-step flow, so the step bar
        // and Next are hidden. With length 4 and index 2, the bar shows 4 steps and is moved to
        // index 2.
        if (wizardLength == 0 || wizardLength == null) {
            binding.rlStepView?.visibility = View.GONE
            binding.btnVolumeNext?.visibility = View.GONE
        } else {
            binding.rlStepView?.visibility = View.VISIBLE
            binding.btnVolumeNext?.visibility = View.VISIBLE
            wizardLength?.let { binding.stepView?.setStepsNumber(it) }
            wizardCurrentIndex?.let { binding.stepView?.go(it, false) }
        }
        binding.fragmentVolumeRetryLayout.btnWizardRetry?.setOnClickListener { onRetryClick(it) }
    }

    //布局选中的声音更新
    private fun setVolumeSelected(volume: Int?) {
        // A null volume, or a status matching none of the four branches, leaves the tiles
        // unchanged. Silent clears all three, and each other status lights exactly one tile's
        // background, icon and text.
        volume?.let {
            when (it) {
                AlarmVolumeEnum.silent.status -> {
                    binding.flVolumeLow?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flVolumeMiddle?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flVolumeHigh?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.ivVolumeLow?.setImageResource(R.drawable.axeco_alarm_volume_low_normal)
                    binding.ivVolumeMiddle?.setImageResource(R.drawable.axeco_alarm_volume_middle_normal)
                    binding.ivVolumeHigh?.setImageResource(R.drawable.axeco_alarm_volume_high_normal)
                    binding.tvVolumeLow?.isSelected = false
                    binding.tvVolumeMiddle?.isSelected = false
                    binding.tvVolumeHigh?.isSelected = false
                }

                AlarmVolumeEnum.low.status -> {
                    binding.flVolumeLow?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                    binding.flVolumeMiddle?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flVolumeHigh?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.ivVolumeLow?.setImageResource(R.drawable.axeco_alarm_volume_low_select)
                    binding.ivVolumeMiddle?.setImageResource(R.drawable.axeco_alarm_volume_middle_normal)
                    binding.ivVolumeHigh?.setImageResource(R.drawable.axeco_alarm_volume_high_normal)
                    binding.tvVolumeLow?.isSelected = true
                    binding.tvVolumeMiddle?.isSelected = false
                    binding.tvVolumeHigh?.isSelected = false
                }

                AlarmVolumeEnum.middle.status -> {
                    binding.flVolumeLow?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flVolumeMiddle?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                    binding.flVolumeHigh?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.ivVolumeLow?.setImageResource(R.drawable.axeco_alarm_volume_low_normal)
                    binding.ivVolumeMiddle?.setImageResource(R.drawable.axeco_alarm_volume_middle_select)
                    binding.ivVolumeHigh?.setImageResource(R.drawable.axeco_alarm_volume_high_normal)
                    binding.tvVolumeLow?.isSelected = false
                    binding.tvVolumeMiddle?.isSelected = true
                    binding.tvVolumeHigh?.isSelected = false
                }

                AlarmVolumeEnum.high.status -> {
                    binding.flVolumeLow?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flVolumeMiddle?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flVolumeHigh?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                    binding.ivVolumeLow?.setImageResource(R.drawable.axeco_alarm_volume_low_normal)
                    binding.ivVolumeMiddle?.setImageResource(R.drawable.axeco_alarm_volume_middle_normal)
                    binding.ivVolumeHigh?.setImageResource(R.drawable.axeco_alarm_volume_high_select)
                    binding.tvVolumeLow?.isSelected = false
                    binding.tvVolumeMiddle?.isSelected = false
                    binding.tvVolumeHigh?.isSelected = true
                }
            }
        }
    }

    override fun onGetSirenAlarmTestCap(isOn: Boolean?) {
        // Decides whether the volume chooser is shown: null hides it, false shows it, true hides
        // it.
        val llAlarmVolumeChoose = if (isOn == null) {
            binding?.llAlarmVolume
        } else {
            binding?.llAlarmVolume
        }
        if (isOn == null) {
            llAlarmVolumeChoose?.visibility = View.GONE
        } else {
            llAlarmVolumeChoose?.visibility = if (!isOn) View.VISIBLE else View.GONE
        }//isOn==false部分展示声音选择部分

        // Only true selects the sounder test tip; false and null both select the voice test
        // reminder.
        val tipRes = if (isOn == true) {
            context?.getString(R.string.ax_alarm_sounder_test_tip)
        } else {
            context?.getString(R.string.ax_alarm_voice_test_remind)
        }
        tipRes?.let { binding?.tvVolumeTest?.text = it }

        // Asks for the siren info after the chooser and tip are set.
        presenter?.getSirenInfo()
    }

    override fun onTestSirenSuccess(volume: Int?) {
        // A success leaves the loading or retry panel for the content panel.
        showVolumeTestContent()
        // Only the first reported volume moves the highlight, because later clicks have already
        // set it themselves. The value is stored every time, so it becomes the fallback for a
        // failure.
        if (this.mAlarmVolume == null) {
            //第一次进该界面的时候，记录之前的声音
            setVolumeSelected(volume)
        }
        this.mAlarmVolume = volume
    }

    override fun onTestSirenFailed() {
        // Puts the highlight back on the last confirmed volume; if none has been confirmed yet,
        // the highlight is left as it is.
        mAlarmVolume?.let {
            setVolumeSelected(it)
        }
        showRetry()
    }

    /**
     * Leaves only the retry panel visible; its button runs the whole capability lookup again.
     */
    private fun showRetry() {
        binding.fragmentVolumeLoadingLayout.llWizardLoading?.visibility = View.GONE
        binding.fragmentVolumeRetryLayout.llWizardRetry?.visibility = View.VISIBLE
        binding.rlStepView?.visibility = View.GONE
        binding.scrollVolumeTest?.visibility = View.GONE
        binding.rlBottomButton?.visibility = View.GONE
    }

    private fun showLoading() {
        binding.fragmentVolumeLoadingLayout.llWizardLoading?.visibility = View.VISIBLE
        // Clears any text left from an earlier load.
        binding.fragmentVolumeLoadingLayout.tvWizardLoading?.text = ""
        binding.fragmentVolumeRetryLayout.llWizardRetry?.visibility = View.GONE
        binding.rlStepView?.visibility = View.GONE
        binding.scrollVolumeTest?.visibility = View.GONE
        binding.rlBottomButton?.visibility = View.GONE
    }

    private fun showVolumeTestContent() {
        binding.fragmentVolumeLoadingLayout.llWizardLoading?.visibility = View.GONE
        binding.fragmentVolumeRetryLayout.llWizardRetry?.visibility = View.GONE
        // Uses the same length rule as initView, so the step bar and bottom buttons come back only
        // inside a multi-step flow.
        binding.rlStepView?.visibility =
            if (wizardLength == 0 || wizardLength == null) View.GONE else View.VISIBLE
        binding.scrollVolumeTest?.visibility = View.VISIBLE
        binding.rlBottomButton?.visibility =
            if (wizardLength == 0 || wizardLength == null) View.GONE else View.VISIBLE
    }

    // 结束退出一系列流程的Fragment的界面，注意 该方法不能单纯的dismiss对话框，还需要对上游执行onDestroy的资源释放
    fun exitWizardConfig() {
        // The waiting dialog is dismissed whatever the parent is. Only the two known parent types
        // are then dismissed and released; under any other parent nothing more happens.
        dismissWaitingDialog()
        if (parentFragment is DeviceOperateFragmentDialog) {
            (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
        } else if (parentFragment is WizardMainFragmentDialog) {
            (parentFragment as WizardMainFragmentDialog).dismissAndRelease()
        }
    }
}

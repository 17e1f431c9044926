/*
 * Runs a detector walk test as one step of a setup wizard, or inside a device-operate dialog, and
 * keeps the test running until the user moves on. onViewCreated reads the arguments, finds the
 * sub-device by serial, and initView builds the presenter and shows either a test video or a
 * static image with instructions. A capability query leads to a start request, and its result
 * opens the content and starts a countdown. At 15 seconds left the countdown sends a "keep"
 * request, whose result restarts the countdown, so the test goes on extending itself. Next, stop,
 * exit and hiding all stop the test in the background and hand control back to the parent
 * fragment, which either switches wizard step or dismisses. The flags startDeviceTest, retryMode,
 * jumpOperate and recoverKeepMode, plus mTimer and mSensitivityLevel, carry state between these
 * callbacks and the lifecycle methods.
 */
package hik.common.os.axalarmmodule.wizard.fragment.devicetest

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.constant.SensitivityLevelEnum
import hik.common.os.axalarmmodule.config.operate.zonetest.ZoneTestMode
import hik.common.os.axalarmmodule.databinding.FragmentWizardDeviceTestAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.setTextWithKey
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog
import hik.common.os.axalarmmodule.wizard.util.WizardUtil

/**
 * Description: 配置向导-传感器测试
 */
class WizardDeviceTestFragmentDialog : BaseFragment(), WizardDeviceTestContract.IWizardDeviceTestView {

    /**
     * Assigned in onCreateView. initView and every show method dereference it, so they must only
     * run after the view is inflated.
     */
    private lateinit var binding: FragmentWizardDeviceTestAxalarmmoduleBinding
    /**
     * Stays empty when the argument is absent. The firstOrNull predicate then never matches, so
     * mExtDeviceInfo stays null.
     */
    private var subDeviceSerial: String = ""
    /**
     * requireArguments() throws if no arguments were set, and !! throws if the id is missing.
     * newInstance always stores one.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), INTENT_DEVICE_ID, DeviceId::class.java)!!
    }
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * Null when no sub-device matches. Model, color, version and detector type then fall back to
     * the defaults and null branches used in initView.
     */
    private var mExtDeviceInfo: ExtDeviceInfo? = null
    /**
     * Which request failed last: "start", "stop" or "keep". onRetryClick repeats that request.
     */
    private var retryMode: String? = null
    /**
     * Created in initView only when a context is available. Every call goes through ?., so
     * requests are silently skipped if it was never built.
     */
    private var presenter: WizardDeviceTestPresenter? = null
    /**
     * Null until the first successful start. onStartDetectorWalkTestResult paints the sensitivity
     * selection only while this is still null.
     */
    private var mSensitivityLevel: String? = null

    private var wizardLength: Int? = null //向导步骤总数
    private var wizardCurrentIndex: Int? = null //当前步骤序号

    /**
     * Set to OPERATE_TO_NEXT, OPERATE_STOP or OPERATE_EXIT. Only OPERATE_EXIT changes how
     * onStopDetectorWalkTestResult behaves.
     */
    private var jumpOperate: Int? = null //跳转操作类型

    //是否支持无线安防模块返回灵敏度等级
    private var isSupportPirSensitivity: Boolean = false
    /**
     * First entry of the capability list, sent again as the third argument when a start is
     * retried.
     */
    private var detectionModule: String? = null
    /**
     * True only between a successful start and any stop path. onHiddenChanged uses it to decide
     * whether to restart or to stop.
     */
    private var startDeviceTest = false //是否启动传感器测试
    /**
     * Set by onStop when a countdown was cut short, and consumed by onStart to resend "keep".
     */
    private var recoverKeepMode = false //是否需要恢复keep模式
    /**
     * Non-null only while a countdown longer than 15 seconds is running. onStop reads this as
     * "test in progress".
     */
    private var mTimer: CountDownTimer? = null

    companion object {

        private const val INTENT_DEVICE_ID = "INTENT_DEVICE_ID"
        private const val INTENT_WIZARD_LENGTH = "INTENT_WIZARD_LENGTH"
        private const val INTENT_WIZARD_CURRENT = "INTENT_WIZARD_CURRENT"
        private const val INTENT_SUB_DEVICE_SERIAL = "intent_sub_device_serial"

        const val OPERATE_TO_NEXT = 1
        const val OPERATE_EXIT = 2
        const val OPERATE_STOP = 3

        /**
         * Null length or current are not stored. Because arguments then exist, getInt reads 0,
         * which initView treats the same as no wizard (no step bar, stop button shown).
         */
        fun newInstance(
            seq: String?,
            length: Int?,
            current: Int?,
            deviceId: DeviceId,
        ): WizardDeviceTestFragmentDialog {
            val args = Bundle()
            args.putParcelable(INTENT_DEVICE_ID, deviceId)
            args.putString(INTENT_SUB_DEVICE_SERIAL, seq)
            length?.let { args.putInt(INTENT_WIZARD_LENGTH, it) }
            current?.let { args.putInt(INTENT_WIZARD_CURRENT, it) }
            val fragment = WizardDeviceTestFragmentDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentWizardDeviceTestAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subDeviceSerial = arguments?.getString(INTENT_SUB_DEVICE_SERIAL) ?: ""
        // Looks up the parent device in the shared store. Its sub-devices are matched by serial,
        // and the match is converted to the legacy ExtDeviceInfo shape.
        val alarmDevice = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        mExtDeviceInfo = alarmDevice?.subDevices?.firstOrNull {
            subDeviceSerial.isNotEmpty() && subDeviceSerial == it.serialNumber
        }?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId.deviceSerial, it) }
        // Bundle.getInt returns 0 for a missing key, so this is null only when arguments
        // themselves are null.
        wizardLength = arguments?.getInt(INTENT_WIZARD_LENGTH)
        wizardCurrentIndex = arguments?.getInt(INTENT_WIZARD_CURRENT)
        initView()
        initData()
    }

    /**
     * Only the device-operate parent fetches capability right away. Under other parents the fetch
     * happens in onHiddenChanged when the fragment is shown.
     */
    private fun initData() {
        if (parentFragment is DeviceOperateFragmentDialog) {
            presenter?.getDetectorWalkTestCap()
            //开始加载
            showLoading()
        }
    }

    private fun initView() {
        context?.let { ctx ->
            presenter = WizardDeviceTestPresenter(
                ctx, subDeviceSerial, mExtDeviceInfo?.version, mExtDeviceInfo?.model, deviceId.deviceSerial,
                deviceId.kmpDeviceId, this
            )
            //设备图片和测试视频展示
            val deviceModel = mExtDeviceInfo?.model
            // Color defaults to "white" when the sub-device or its color is unknown.
            val deviceColor = mExtDeviceInfo?.color ?: "white"
            val extDeviceModelInfo = ExtDeviceModelUtil.getDeviceModel(deviceModel, ctx, deviceColor)
            var testVideoName = extDeviceModelInfo?.testVideoName
            // With no test video, a static image chosen from the zone test mode of the detector
            // type is shown instead.
            if (testVideoName.isNullOrEmpty()) {
                binding.ivDeviceTestView?.visibility = View.VISIBLE
                binding.rlTestMediaView?.visibility = View.GONE
                //视频为空
                val zoneTestMod = ZoneTestMode.getZoneTestMod(mExtDeviceInfo?.detectorType)
                binding.ivDeviceTestView?.setImageResource(zoneTestMod.testImgResId)
            } else {
                binding.ivDeviceTestView?.visibility = View.GONE
                binding.rlTestMediaView?.visibility = View.VISIBLE
                mExtDeviceInfo?.let {
                    // Connected PIR cameras get a variant clip. For example, a video name "x"
                    // becomes "x_pircam_connected".
                    if (it.isPircamConnected() && extDeviceModelInfo?.cameraConnected == true) {
                        testVideoName += "_pircam_connected"
                    }
                }
                binding.deviceTestMediaView?.setMediaUrl(ExtDeviceModelInfo.getFileNameFullUrl(testVideoName))
            }
            var testTextKey: String? = extDeviceModelInfo?.testTextKey
            // Without a model-specific text key, the instruction text falls back to the detector
            // type. PIR shows the tip and sensitivity row, magnetic contact hides both, and any
            // other type only blanks the text while leaving visibility unchanged.
            if (testTextKey.isNullOrEmpty()) {
                when (mExtDeviceInfo?.detectorType) {
                    DetectorType.PASSIVE_INFRARED_DETECTOR -> {
                        binding.deviceTestContentTv?.text = ctx.getString(R.string.ax_alarm_pir_test_remind)
                        binding.deviceTestTipTv?.visibility = View.VISIBLE
                        binding.deviceTestSensitivityLl?.visibility = View.VISIBLE
                    }

                    DetectorType.MAGNETIC_CONTACT -> {
                        binding.deviceTestContentTv?.text = ctx.getString(R.string.ax_alarm_mc_test_remind)
                        binding.deviceTestTipTv?.visibility = View.GONE
                        binding.deviceTestSensitivityLl?.visibility = View.GONE
                    }

                    else -> {
                        binding.deviceTestContentTv?.text = ""
                    }
                }
            } else {
                testTextKey = extDeviceModelInfo?.testTextKey
                binding.deviceTestContentTv?.let { it.setTextWithKey(testTextKey ?: "") }
            }
        }

        // Each sensitivity chip sends a "keep" request with its level. The selection is repainted
        // only when the keep result arrives.
        binding.flSensitivityLow?.setOnClickListener { onLowSensitivityClick(this) }

        binding.flSensitivityMiddle?.setOnClickListener { onNormalSensitivityClick(this) }

        binding.flSensitivityHigh?.setOnClickListener { onHighSensitivityClick(this) }

        //判断向导步骤是否渲染 总步数为空和为0时，不渲染
        if (wizardLength == null || wizardLength == 0) {
            binding.rlStepView?.visibility = View.GONE
            binding.btnDeviceTestNext?.visibility = View.GONE
            binding.btnDeviceTestStop?.visibility = View.VISIBLE
        } else {
            binding.rlStepView?.visibility = View.VISIBLE
            binding.btnDeviceTestNext?.visibility = View.VISIBLE
            binding.btnDeviceTestStop?.visibility = View.GONE
            // Non-null here because of the check above. !! is needed because a mutable property
            // cannot be smart-cast.
            binding.stepView?.stepsNumber = wizardLength!!
            wizardCurrentIndex?.let {
                binding.stepView?.go(it, false)
            }
        }

        binding.btnDeviceTestNext?.setOnClickListener { onNextClick(this) }

        binding.btnDeviceTestStop?.setOnClickListener { onStopClick(this) }

        binding.deviceTestRetryLayout.btnWizardRetry?.setOnClickListener { onRetryClick(this) }
    }

    /**
     * A null or empty level hides the tip and the chips. A known level gives that chip the red
     * background and selects its text, clearing the other two. An unrecognised level shows the row
     * but leaves the previous highlight untouched.
     */
    private fun setPirSensitivitySelected(sensitivityLevel: String?) {
        if (sensitivityLevel.isNullOrEmpty()) {
            binding.deviceTestTipTv?.visibility = View.GONE
            binding.deviceTestSensitivityLl?.visibility = View.GONE
        } else {
            binding.deviceTestTipTv?.visibility = View.VISIBLE
            binding.deviceTestSensitivityLl?.visibility = View.VISIBLE
            when (sensitivityLevel) {
                SensitivityLevelEnum.low.status -> {
                    binding.flSensitivityLow?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                    binding.flSensitivityMiddle?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flSensitivityHigh?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.tvSensitivityLow?.isSelected = true
                    binding.tvSensitivityMiddle?.isSelected = false
                    binding.tvSensitivityHigh?.isSelected = false
                }

                SensitivityLevelEnum.normal.status -> {
                    binding.flSensitivityLow?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flSensitivityMiddle?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                    binding.flSensitivityHigh?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.tvSensitivityLow?.isSelected = false
                    binding.tvSensitivityMiddle?.isSelected = true
                    binding.tvSensitivityHigh?.isSelected = false
                }

                SensitivityLevelEnum.high.status -> {
                    binding.flSensitivityLow?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flSensitivityMiddle?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                    binding.flSensitivityHigh?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                    binding.tvSensitivityLow?.isSelected = false
                    binding.tvSensitivityMiddle?.isSelected = false
                    binding.tvSensitivityHigh?.isSelected = true
                }
            }
        }
    }

    /**
     * Replaces the loading or retry panel with the test content. The step bar follows the same
     * null-or-0 rule as initView.
     */
    private fun showDeviceTestContent() {
        binding.deviceTestLoadingLayout.llWizardLoading?.visibility = View.GONE
        binding.deviceTestRetryLayout.llWizardRetry?.visibility = View.GONE
        //判断向导步骤是否渲染 总步数为空和为0时，不渲染
        if (wizardLength == null || wizardLength == 0) {
            binding.rlStepView?.visibility = View.GONE
        } else {
            binding.rlStepView?.visibility = View.VISIBLE
        }
        binding.scrollDeviceTest?.visibility = View.VISIBLE
        binding.rlBottomBtn?.visibility = View.VISIBLE
    }

    /**
     * Hides everything except the loading panel, including the bottom buttons, so nothing can be
     * clicked while a request is pending.
     */
    private fun showLoading() {
        binding.deviceTestLoadingLayout.llWizardLoading?.visibility = View.VISIBLE
        binding.deviceTestLoadingLayout.tvWizardLoading?.setText(R.string.ax_alarm_start_device_test)
        binding.deviceTestRetryLayout.llWizardRetry?.visibility = View.GONE
        binding.rlStepView?.visibility = View.GONE
        binding.scrollDeviceTest?.visibility = View.GONE
        binding.rlBottomBtn?.visibility = View.GONE
    }

    /**
     * A mode other than the three listed keeps whatever retry text was shown before, but the retry
     * panel still appears.
     */
    private fun showRetry(mode: String) {
        binding.deviceTestLoadingLayout.llWizardLoading?.visibility = View.GONE
        context?.let {
            when (mode) {
                "start" -> {
                    binding.deviceTestRetryLayout.tvWizardRetry?.setText(it.getString(R.string.ax_alarm_detector_start_failure_tip))
                }

                "stop" -> {
                    binding.deviceTestRetryLayout.tvWizardRetry?.setText(it.getString(R.string.ax_alarm_detector_stop_failure))
                }

                "keep" -> {
                    binding.deviceTestRetryLayout.tvWizardRetry?.setText(it.getString(R.string.ax_alarm_detector_start_failure))
                }
            }
        }
        binding.deviceTestRetryLayout.llWizardRetry?.visibility = View.VISIBLE
        binding.rlStepView?.visibility = View.GONE
        binding.scrollDeviceTest?.visibility = View.GONE
        binding.rlBottomBtn?.visibility = View.GONE
    }

    /**
     * An empty or null mode list starts with no mode. When PIR sensitivity is supported, the
     * PIR-specific start is used. Otherwise the test starts with the first mode, which is
     * remembered for retries.
     */
    override fun onGetDetectorWalkTestCap(
        detectionMode: List<String>?,
        supportPirSensitivityLevel: Boolean?) {
        if (detectionMode.isNullOrEmpty()) {
            presenter?.setDetectorWalkTest(null, "start")
        } else {
            if (supportPirSensitivityLevel == true) {
                isSupportPirSensitivity = true
                //调PIR WalkTest启动接口
                presenter?.startDetectorTest(mExtDeviceInfo?.detectorType)
            } else {
                presenter?.setDetectorWalkTest(null, "start", detectionMode[0])
                detectionModule = detectionMode[0]
                // Here the flag is false or null: false clears isSupportPirSensitivity, while null
                // leaves its earlier value.
                supportPirSensitivityLevel?.let { this@WizardDeviceTestFragmentDialog.isSupportPirSensitivity = it }
            }
        }
    }

    /**
     * A null response counts as failure and arms a "start" retry. On success the content is shown
     * and the countdown begins. For example, detectionTime 60 gives a 60 s timer that sends "keep"
     * at 15 s left.
     */
    override fun onStartDetectorWalkTestResult(sensitivityLevel: String?, t: DetectionResp?) {
        if (t == null) {
            showRetry("start")
            retryMode = "start"
        } else {
            showDeviceTestContent()
            startDeviceTest = true
            if (mSensitivityLevel == null) {
                setPirSensitivitySelected(sensitivityLevel)
            }
            mSensitivityLevel = sensitivityLevel
            // A missing detectionTime becomes 0, which starts no timer, so the test is never
            // extended.
            onCountTimeDown(t.detectionTime ?: 0)
        }
    }

    /**
     * The old countdown is cancelled first, so at most one timer runs. On failure the last known
     * level is repainted and a "keep" retry is armed. On success a null level keeps the previous
     * one, and the countdown restarts from the new detectionTime.
     */
    override fun onKeepDetectorWalkTestResult(sensitivityLevel: String?, t: DetectionResp?) {
        cancelCountDownTimer()
        if (t == null) {
            mSensitivityLevel?.let { setPirSensitivitySelected(it) }
            showRetry("keep")
            retryMode = "keep"
        } else {
            sensitivityLevel?.let {
                this@WizardDeviceTestFragmentDialog.mSensitivityLevel = sensitivityLevel
                setPirSensitivitySelected(sensitivityLevel)
            }
            onCountTimeDown(t.detectionTime ?: 0)
        }
    }

    /**
     * Unless the user chose exit, a null response arms a "stop" retry, and success advances the
     * wizard or dismisses the operate dialog. After an exit, the parent is dismissed whether or
     * not the stop succeeded.
     */
    override fun onStopDetectorWalkTestResult(t: DetectionResp?) {
        cancelCountDownTimer()
        startDeviceTest = false
        val parent = parentFragment
        if (jumpOperate == null || jumpOperate != OPERATE_EXIT) {
            if (t == null) {
                showRetry("stop")
                retryMode = "stop"
            } else {
                if (parent is WizardMainFragmentDialog) {
                    val wizardType = parent.getWizardType(true)
                    parent.switchWizardStep(wizardTypeEnum = wizardType)
                } else if (parent is DeviceOperateFragmentDialog) {
                    parent.dismissAndRelease()
                }
            }
        } else {
            if (parent is WizardMainFragmentDialog) {
                parent.dismissAndRelease()
            } else if (parent is DeviceOperateFragmentDialog) {
                parent.dismissAndRelease()
            }
        }
    }

    /**
     * Durations of 15 seconds or less start no timer. Otherwise ticks run every second, and the
     * tick whose remaining time truncates to 15 seconds sends "keep" with the current level. For
     * example, 30 s sends it roughly halfway through.
     */
    private fun onCountTimeDown(second: Int) {
        if (second > 15) {
            mTimer = object : CountDownTimer((second * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val second = millisUntilFinished / 1000
                    if (second.toInt() == 15) {
                        presenter?.setDetectorWalkTest(mSensitivityLevel, "keep")
                    }
                }

                // Clearing mTimer here means a later onStop will not set recoverKeepMode for a
                // countdown that already ran out.
                override fun onFinish() {
                    cancelCountDownTimer()
                }
            }
            mTimer?.start()
        }
    }

    private fun cancelCountDownTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    /**
     * Public entry point for leaving the whole configuration. OPERATE_EXIT is set first so that a
     * stop result arriving afterwards dismisses instead of showing a retry.
     */
    fun exitWizardConfig() {
        cancelCountDownTimer()
        this.jumpOperate = OPERATE_EXIT
        WizardUtil.stopDeviceTestBackground(deviceId.deviceSerial, this.subDeviceSerial)
        this.startDeviceTest = false
        val parent = parentFragment
        if (parent is DeviceOperateFragmentDialog) {
            parent.dismissAndRelease()
        } else if (parent is WizardMainFragmentDialog) {
            parent.dismissAndRelease()
        }
    }

    /**
     * When the fragment is shown while no test runs, capability is fetched again and loading is
     * shown. When it is hidden during a test, the timer is dropped and the test is stopped in the
     * background.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && !startDeviceTest) {
            //重新判断探测器是否支持PIR AlarmModule
            presenter?.getDetectorWalkTestCap()
            //开始加载
            showLoading()
        } else if (hidden && startDeviceTest) {
            cancelCountDownTimer()
            startDeviceTest = false
            WizardUtil.stopDeviceTestBackground(deviceId.deviceSerial, this.subDeviceSerial)
        }
    }

    /**
     * A running timer means a test is active. Only the countdown is cancelled, the device test is
     * not stopped, and onStart resumes it.
     */
    override fun onStop() {
        super.onStop()
        //当fragment结束时，如果倒计时未结束则只用停止倒计时，不执行stop操作
        if (mTimer != null) {
            cancelCountDownTimer()
            recoverKeepMode = true
        }
    }

    /**
     * Resends "keep" with the last level. Its result goes to onKeepDetectorWalkTestResult, which
     * starts a fresh countdown.
     */
    override fun onStart() {
        super.onStart()
        if (recoverKeepMode) {
            presenter?.setDetectorWalkTest(mSensitivityLevel, "keep")
            recoverKeepMode = false
        }
    }

    /**
     * Differs from onNextClick only in the jumpOperate value it records.
     */
    private fun onStopClick(fragment: WizardDeviceTestFragmentDialog) {
        fragment.jumpOperate = OPERATE_STOP
        fragment.stopOrShowNext()
    }

    /**
     * Requests the stop in the background and moves on at once, without waiting for a stop result.
     * This is why the retry path for "stop" does not come from here.
     */
    private fun stopOrShowNext() {
        cancelCountDownTimer()
        WizardUtil.stopDeviceTestBackground(deviceId.deviceSerial, this.subDeviceSerial)
        startDeviceTest = false
        val parent = parentFragment
        if (parent is WizardMainFragmentDialog) {
            val wizardType = parent.getWizardType(true)
            parent.switchWizardStep(wizardTypeEnum = wizardType)
        } else if (parent is DeviceOperateFragmentDialog) {
            parent.dismissAndRelease()
        }
    }

    private fun onNextClick(fragment: WizardDeviceTestFragmentDialog) {
        fragment.jumpOperate = OPERATE_TO_NEXT
        fragment.stopOrShowNext()
    }

    /**
     * The "PIRSensitivity" third argument accompanies each chip's "keep" request. The level shown
     * is updated only by the keep callback.
     */
    private fun onLowSensitivityClick(fragment: WizardDeviceTestFragmentDialog) {
        fragment.showWaitingDialog()
        fragment.presenter?.setDetectorWalkTest(SensitivityLevelEnum.low.status, "keep", "PIRSensitivity")
    }

    private fun onNormalSensitivityClick(fragment: WizardDeviceTestFragmentDialog) {
        fragment.showWaitingDialog()
        fragment.presenter?.setDetectorWalkTest(SensitivityLevelEnum.normal.status, "keep", "PIRSensitivity")
    }

    private fun onHighSensitivityClick(fragment: WizardDeviceTestFragmentDialog) {
        fragment.showWaitingDialog()
        fragment.presenter?.setDetectorWalkTest(SensitivityLevelEnum.high.status, "keep", "PIRSensitivity")
    }

    /**
     * A null retryMode does nothing. A "start" retry resends the level and module when a non-empty
     * level is known, otherwise it repeats the capability-based choice between PIR start and plain
     * start, and then shows loading. "stop" and "keep" retries leave the retry panel visible until
     * their result arrives.
     */
    private fun onRetryClick(fragment: WizardDeviceTestFragmentDialog) {
        when (fragment.retryMode) {
            "start" -> {
                fragment.mSensitivityLevel?.let {
                    if (it.isNotEmpty()) {
                        fragment.presenter?.setDetectorWalkTest(fragment.mSensitivityLevel, "start", fragment.detectionModule)
                    } else {
                        if (fragment.isSupportPirSensitivity) {
                            //调PIR WalkTest启动接口
                            fragment.presenter?.startDetectorTest(fragment.mExtDeviceInfo?.detectorType)
                        } else {
                            fragment.presenter?.setDetectorWalkTest(null, "start", fragment.detectionModule)
                        }
                    }
                } ?: run {
                    if (fragment.isSupportPirSensitivity) {
                        //调PIR WalkTest启动接口
                        fragment.presenter?.startDetectorTest(fragment.mExtDeviceInfo?.detectorType)
                    } else {
                        fragment.presenter?.setDetectorWalkTest(null, "start", fragment.detectionModule)
                    }
                }
                fragment.showLoading()
            }

            "stop" -> {
                fragment.presenter?.setDetectorWalkTest(null, "stop")
            }

            "keep" -> {
                fragment.presenter?.setDetectorWalkTest(fragment.mSensitivityLevel, "keep")
            }
        }
    }

}

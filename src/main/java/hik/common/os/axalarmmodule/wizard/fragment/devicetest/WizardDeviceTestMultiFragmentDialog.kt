/*
 * Runs a detector walk test for one sub-device inside a wizard or device-operation dialog, with
 * one pager page per detection mode. The presenter reports capability through onChoiceFragment,
 * which builds the pages and, for the multi-page type, starts the first mode. Its start, keep and
 * stop callbacks then update each page's pageState, the sensitivity selector and a countdown that
 * renews the test. Adapter clicks reach changeToNext, changeToLast and retry, which chain a stop
 * into a start through jumpOperate and retryMode. Hiding the page, Next, Stop and exitWizardConfig
 * all stop the running mode in the background.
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
import hik.common.os.axalarmmodule.constant.DetectorTestEnum
import hik.common.os.axalarmmodule.constant.SensitivityLevelEnum
import hik.common.os.axalarmmodule.databinding.FragmentWizardDeviceTestMultiAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog
import hik.common.os.axalarmmodule.wizard.util.WizardUtil

/**
 * Description: 设备巡检页面
 */
@Suppress("UNCHECKED_CAST")
class WizardDeviceTestMultiFragmentDialog : BaseFragment(),
    WizardDeviceTestMultiContract.IWizardDeviceTestMultiView,
    WizardDeviceTestMultiPageAdapter.OnMultiPageClickListener {
    /**
     * Copied from onChoiceFragment. It picks startDetectorTest over setDetectorWalkTest when
     * onHiddenChanged begins a test or when retry has no known level.
     */
    private var isSupportPirSensitivity = false

    private var multiTestAdapter: WizardDeviceTestMultiPageAdapter? = null
    /**
     * One entry per pager page, indexed by mCurrentPosition. pageState becomes 0 after a
     * successful start, 2 after any failed request, and 1 when a page is entered or retried.
     */
    private var detectionInfoList: MutableList<WizardDeviceTestMultiInfo>? = null
    /**
     * Detection modes in page order, so the entry at mCurrentPosition is the mode of the page on
     * screen.
     */
    private var mDetectionMode: List<String>? = null
    private var multiFragmentList: MutableList<BaseFragment>? = null

    var extDeviceModelInfo: ExtDeviceModelInfo? = null
    private var isMultiTest: Boolean? = false
    /**
     * Read with getInt, so a key that newInstance left out reads as 0 rather than null.
     */
    private var wizardLength: Int? = null  //总页面数
    private var wizardCurrentIndex: Int? = null

    /**
     * Set by onStop only when a countdown was running, so that onStart knows to renew the test
     * with a keep request.
     */
    private var recoverKeepMode = false

    private var mTimer: CountDownTimer? = null
    /**
     * Action of the last failed request ("start", "keep" or "stop"), which retry repeats. It stays
     * null until a request fails.
     */
    private var retryMode: String? = null

    private var mExtDeviceInfo: ExtDeviceInfo? = null
    /**
     * Last level the device accepted. It is null until the first successful start or keep reply.
     */
    private var mSensitivityLevel: String? = null
    private var presenter: WizardDeviceTestMultiPresenter? = null
    /**
     * Mode of the page on screen. It can differ from startedDetection while a page change waits
     * for the old mode to stop.
     */
    private var mCurrentDetection: String? = null
    /**
     * True once a start has been sent for the visible page. It makes onHiddenChanged begin a test
     * once per showing and stop it once per hiding.
     */
    private var beginDeviceTest = false
    /**
     * True only between a successful start and the next stop. onStart renews the test only while
     * this holds.
     */
    private var startDeviceTest = false

    private var mCurrentPosition: Int = 0
    /**
     * Pending action read by onStopDetectorWalkTestResult. OPERATE_TO_NEXT_PAGE and OPERATE_RETRY
     * make a successful stop start the current mode.
     */
    private var jumpOperate: Int? = null
    /**
     * Mode the device last confirmed as started. Stop requests target it first, so a page change
     * stops the mode actually running rather than the one just selected.
     */
    private var startedDetection: String? = null
    private lateinit var binding: FragmentWizardDeviceTestMultiAxalarmmoduleBinding

    private var subDeviceSerial: String = ""

    /**
     * requireArguments and the non-null assertion throw if the fragment was built without
     * arguments or without this key.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWizardDeviceTestMultiAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown again with no test begun. With no pages yet, ask for capability so that
        // onChoiceFragment builds them; otherwise restart the current page's mode.
        if(!hidden && !beginDeviceTest){
            if(detectionInfoList.isNullOrEmpty()){
                presenter?.getDetectorWalkTestCap(mExtDeviceInfo?.version)
            }else{
                if(isSupportPirSensitivity){
                    presenter?.startDetectorTest(
                        mExtDeviceInfo?.detectorType, mCurrentDetection, mSensitivityLevel
                    )
                }else{
                    presenter?.setDetectorWalkTest(mSensitivityLevel, "start", mCurrentDetection, null)
                }
                beginDeviceTest = true
            }
        }else if(hidden && beginDeviceTest){
            // Hidden while a test runs: stop it in the background and rewind the pager to the
            // first mode, so the next showing starts again from page 0.
            beginDeviceTest = false
            startDeviceTest = false
            if(startedDetection != null) {
                WizardUtil.stopDeviceTestBackground(
                    deviceId.deviceSerial, subDeviceSerial, startedDetection
                )
            }else{
                WizardUtil.stopDeviceTestBackground(
                    deviceId.deviceSerial, subDeviceSerial, mCurrentDetection
                )
            }
            if (multiTestAdapter != null) {
                detectionInfoList?.get(mCurrentPosition)?.pageState = 1
                mCurrentPosition = 0
                detectionInfoList?.get(mCurrentPosition)?.pageState = 1
                multiTestAdapter?.notifyItemChanged(mCurrentPosition)
                mCurrentDetection = mDetectionMode?.get(mCurrentPosition)
                binding.multiDeviceTestContainer.setCurrentItem(mCurrentPosition, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty serial matches no sub-device. That leaves mExtDeviceInfo null, so the presenter
        // gets a null detector type and version.
        subDeviceSerial = arguments?.getString("intent_sub_device_serial") ?: ""
        val deviceStore = kmpDependencies.alarmStore
        mExtDeviceInfo = deviceStore.getDevice(deviceId.kmpDeviceId)?.subDevices?.firstOrNull {
            subDeviceSerial.isNotEmpty() && subDeviceSerial == it.serialNumber
        }?.let { subDevice ->
            LegacySubDeviceMapper.toExtDeviceInfo(deviceId.deviceSerial, subDevice)
        }

        wizardLength = arguments?.getInt("INTENT_WIZARD_LENGTH")
        wizardCurrentIndex = arguments?.getInt("INTENT_WIZARD_CURRENT")
        context?.let {
            // Created only while a context is attached. Every presenter call below is null-safe,
            // so without a presenter the requests are simply skipped.
            presenter = WizardDeviceTestMultiPresenter(
                it, subDeviceSerial, deviceId.deviceSerial, deviceId.kmpDeviceId,
                this, mExtDeviceInfo?.detectorType, mExtDeviceInfo?.version
            )
        }

        // initView runs first so the listeners exist before initData can trigger the capability
        // request whose reply fills the pager.
        initView()
        initData()
    }

    private fun cancelCountDownTimer() {
        mTimer?.cancel()
        mTimer = null
    }

    private fun initData() {
        // Under DeviceOperateFragmentDialog the capability is requested at once. Under any other
        // parent it is requested in onHiddenChanged when the page is shown.
        if (parentFragment is DeviceOperateFragmentDialog) {
             presenter?.getDetectorWalkTestCap(mExtDeviceInfo?.version)
        }
        // Falls back to the colour "white" when the sub-device reports none. The result is null
        // when no context is attached.
        extDeviceModelInfo = context?.let {
            ExtDeviceModelUtil.getDeviceModel(
                mExtDeviceInfo?.model, it, mExtDeviceInfo?.color ?: "white"
            )
        }
    }

    private fun initView() {
        // Swiping is disabled, so pages change only through changeToNext and changeToLast and
        // mCurrentPosition stays in step with the pager.
        binding.multiDeviceTestContainer.isUserInputEnabled = false

        // Next stops the running mode and asks the wizard parent to move on. Under any other
        // parent, setNextType does nothing after the stop.
        binding.btnDeviceTestNext?.setOnClickListener {
            jumpOperate = OPERATE_TO_NEXT
            beginDeviceTest = false
            startDeviceTest = false
            if (multiTestAdapter != null) {
                detectionInfoList?.get(mCurrentPosition)?.pageState = 1
                multiTestAdapter?.notifyItemChanged(mCurrentPosition)
            }
            if (startedDetection != null) {
                WizardUtil.stopDeviceTestBackground(
                    deviceId.deviceSerial, subDeviceSerial, startedDetection
                )
            } else {
                WizardUtil.stopDeviceTestBackground(
                    deviceId.deviceSerial, subDeviceSerial, mCurrentDetection
                )
            }
            setNextType(true)
        }
        binding.btnDeviceTestStop?.setOnClickListener {
            jumpOperate = OPERATE_STOP
            beginDeviceTest = false
            startDeviceTest = false
            if (startedDetection != null) {
                WizardUtil.stopDeviceTestBackground(
                    deviceId.deviceSerial, subDeviceSerial, startedDetection
                )
            } else {
                WizardUtil.stopDeviceTestBackground(
                    deviceId.deviceSerial, subDeviceSerial, mCurrentDetection
                )
            }
            dismissParentFragment()
        }
        // Each sensitivity tap sends a keep request with the new level. The selector is repainted
        // only from the keep reply, so a failed change leaves the old highlight.
        binding.flSensitivityLow?.setOnClickListener {
            showWaitingDialog()
            presenter?.setDetectorWalkTest(
                SensitivityLevelEnum.low.status, "keep", mCurrentDetection
            )
        }
        binding.flSensitivityMiddle?.setOnClickListener {
            showWaitingDialog()
            presenter?.setDetectorWalkTest(
                SensitivityLevelEnum.normal.status, "keep", mCurrentDetection
            )
        }
        binding.flSensitivityHigh?.setOnClickListener {
            showWaitingDialog()
            presenter?.setDetectorWalkTest(
                SensitivityLevelEnum.high.status, "keep", mCurrentDetection
            )
        }
    }

    /**
     * Counts down the detection time and renews the walk test in keep mode when 15 seconds remain.
     */
    private fun onCountTimeDown(second: Int) {
        // Example: a detectionTime of 60 gives a 60000 ms timer ticking every second, and the tick
        // where 15 whole seconds remain sends keep. A time of 15 or less starts no timer, so
        // nothing renews the test.
        if (second > 15) {
            mTimer = object : CountDownTimer((second * 1000).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division drops the fraction, so 15900 ms reads as 15.
                    val currentTime = (millisUntilFinished / 1000).toInt()
                    if (currentTime == 15) {
                        presenter?.setDetectorWalkTest(
                            mSensitivityLevel, "keep", mCurrentDetection
                        )
                    }
                }

                override fun onFinish() {
                    // Clears mTimer so that onStop does not treat a finished countdown as one to
                    // recover.
                    cancelCountDownTimer()
                }

            }.start()
        }
    }


    private fun setMultiTestView() {
        binding.rlBottomBtn.visibility = View.VISIBLE
        // A length of 0 comes from a length argument left out of newInstance. It selects the
        // Stop-button layout instead of the step indicator and the Next button.
        if (wizardLength != null && wizardLength != 0) {
            binding.rlStepView?.visibility = View.VISIBLE
            binding.btnDeviceTestNext?.visibility = View.VISIBLE
            binding.btnDeviceTestStop?.visibility = View.GONE

            //设置总步骤
            binding.stepView?.setStepsNumber(wizardLength!!)
            //设置当前步骤
            if (wizardCurrentIndex != null) {
                binding.stepView?.go(wizardCurrentIndex!!, false)
            }
        } else {
            binding.rlBottomBtn.visibility = View.VISIBLE
            binding.rlStepView?.visibility = View.GONE
            binding.btnDeviceTestNext?.visibility = View.GONE
            binding.btnDeviceTestStop?.visibility = View.VISIBLE
        }
    }


    fun dismissParentFragment() {
        if (parentFragment is DeviceOperateFragmentDialog) {
            (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
        } else if (parentFragment is WizardMainFragmentDialog) {
            (parentFragment as WizardMainFragmentDialog).dismissAndRelease()
        }
    }

    /**
     * getWizardType(isNext) picks the step to switch to. Nothing happens under a parent other than
     * WizardMainFragmentDialog.
     */
    fun setNextType(isNext: Boolean) {
        if (parentFragment is WizardMainFragmentDialog) {
            (parentFragment as WizardMainFragmentDialog).apply {
                switchWizardStep(getWizardType(isNext))
            }
        }
    }

    fun exitWizardConfig() {
        // Resets the test flags, stops the running mode in the background and closes whichever
        // parent dialog hosts this page.
        jumpOperate = OPERATE_EXIT
        beginDeviceTest = false
        startDeviceTest = false
        dismissWaitingDialog()
        if(startedDetection != null) {
            WizardUtil.stopDeviceTestBackground(
                deviceId.deviceSerial, subDeviceSerial, startedDetection
            )
        }else{
            WizardUtil.stopDeviceTestBackground(
                deviceId.deviceSerial, subDeviceSerial, mCurrentDetection
            )
        }
        if (parentFragment is DeviceOperateFragmentDialog) {
            (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
        } else if (parentFragment is WizardMainFragmentDialog) {
            (parentFragment as WizardMainFragmentDialog).dismissAndRelease()
        }
    }

    private fun setPirSensitivitySelected(sensitivityLevel: String?) {
        // A null or empty level hides the tip and the selector. A level matching none of the three
        // leaves both shown, with their previous backgrounds.
        if (sensitivityLevel.isNullOrEmpty()) {
            binding.deviceTestTipTv?.visibility = View.GONE
            binding.deviceTestSensitivityLl?.visibility = View.GONE
        } else {
            binding.deviceTestTipTv?.visibility = View.VISIBLE
            binding.deviceTestSensitivityLl?.visibility = View.VISIBLE

            if (sensitivityLevel == SensitivityLevelEnum.low.status) {
                binding.flSensitivityLow?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                binding.flSensitivityMiddle?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                binding.flSensitivityHigh?.setBackgroundResource(R.drawable.shape_white_bg_corner8)

                binding.tvSensitivityLow?.isSelected = true
                binding.tvSensitivityMiddle?.isSelected = false
                binding.tvSensitivityHigh?.isSelected = false
            } else if (sensitivityLevel == SensitivityLevelEnum.normal.status) {
                binding.flSensitivityLow?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                binding.flSensitivityMiddle?.setBackgroundResource(R.drawable.shape_red_bg_corner8)
                binding.flSensitivityHigh?.setBackgroundResource(R.drawable.shape_white_bg_corner8)

                binding.tvSensitivityLow?.isSelected = false
                binding.tvSensitivityMiddle?.isSelected = true
                binding.tvSensitivityHigh?.isSelected = false
            } else if (sensitivityLevel == SensitivityLevelEnum.high.status) {
                binding.flSensitivityLow?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                binding.flSensitivityMiddle?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
                binding.flSensitivityHigh?.setBackgroundResource(R.drawable.shape_red_bg_corner8)

                binding.tvSensitivityLow?.isSelected = false
                binding.tvSensitivityMiddle?.isSelected = false
                binding.tvSensitivityHigh?.isSelected = true
            }
        }
    }

    override fun onChoiceFragment(
        detectionMode: List<String>?,
        supportPirSensitivityLevel: Boolean?,
        fragmentType: Int
    ) {
        // Only a non-null value is copied, so null leaves the field as it was.
        if(supportPirSensitivityLevel != null){
            isSupportPirSensitivity = supportPirSensitivityLevel
        }
        val needList = ArrayList<String>()
        if(detectionMode != null){
            needList.addAll(detectionMode)
        }
        mDetectionMode = detectionMode
        // Example: SINGLE_FRAGMENT_TYPE builds one page with pageState 3 and starts no test.
        // MULTI_FRAGMENT_TYPE with modes [a, b] builds two pages with pageState 1 and starts mode
        // a at once.
        when (fragmentType) {
            SINGLE_FRAGMENT_TYPE -> {
                binding.multiDeviceTestContainer.visibility = View.VISIBLE
                binding.deviceTestContainer.visibility = View.GONE
                binding.deviceTestMulti.visibility = View.VISIBLE
                detectionInfoList = mutableListOf()
                detectionInfoList?.add(WizardDeviceTestMultiInfo(3, null, null))
                multiTestAdapter = context?.let {
                    WizardDeviceTestMultiPageAdapter(
                        detectionInfoList, this, it, extDeviceModelInfo
                    )
                }
                binding.multiDeviceTestContainer.adapter = multiTestAdapter
                multiTestAdapter?.notifyDataSetChanged()
                binding.multiDeviceTestContainer.setCurrentItem(
                    0, true
                )
                isMultiTest = false
                setMultiTestView()
            }

            MULTI_FRAGMENT_TYPE -> {
                binding.multiDeviceTestContainer.visibility = View.VISIBLE
                isMultiTest = true
                binding.deviceTestContainer.visibility = View.GONE
                binding.deviceTestMulti.visibility = View.VISIBLE

                multiFragmentList = mutableListOf()
                detectionInfoList = mutableListOf()
                detectionInfoList?.let {
                    detectionMode?.forEach { item ->
                        it.add(
                            WizardDeviceTestMultiInfo(
                                1, DetectorTestEnum.getMode(item), item
                            )
                        )
                    }
                }
                multiTestAdapter = context?.let {
                    WizardDeviceTestMultiPageAdapter(
                        detectionInfoList, this, it, extDeviceModelInfo
                    )
                }
                binding.multiDeviceTestContainer.adapter = multiTestAdapter
                multiTestAdapter?.notifyDataSetChanged()
                binding.multiDeviceTestContainer.setCurrentItem(
                    0, true
                )
                mCurrentPosition = 0
                mCurrentDetection = detectionMode?.get(0)
                setMultiTestView()
                // Without PIR sensitivity support, the first start is sent with a null level, and
                // the start reply supplies the level the device uses.
                if(supportPirSensitivityLevel == true){
                    presenter?.startDetectorTest(
                        mExtDeviceInfo?.detectorType,
                        mCurrentDetection, mSensitivityLevel
                    )
                }else{
                    presenter?.setDetectorWalkTest(
                        null, "start", mCurrentDetection, null
                    )
                }
                // Marks the test as begun so that onHiddenChanged does not start it a second time.
                beginDeviceTest = true
            }

            else -> return
        }
    }

    override fun onStart() {
        super.onStart()
        // Only a countdown interrupted by onStop is renewed, and only if the page is visible and
        // the test had started. The flag is cleared either way.
        if (recoverKeepMode) {
            if(isVisible){
                if(startDeviceTest){
                    presenter?.setDetectorWalkTest(mSensitivityLevel,"keep",mCurrentDetection)
                }
            }
            recoverKeepMode = false
        }
    }

    override fun onStop() {
        super.onStop()
        // With the timer stopped in the background, no keep is sent there. recoverKeepMode hands
        // the renewal over to onStart.
        if (mTimer != null) {
            cancelCountDownTimer()
            recoverKeepMode = true
        }
    }
    override fun onStartDetectorWalkTestResult(
        sensitivityLevel: String?,
        t: DetectionResp?
    ) {
        if (t != null) {
            // The selector is painted from a start reply only while no level is known yet. Later
            // levels arrive through keep replies.
            if(mSensitivityLevel == null){
                setPirSensitivitySelected(sensitivityLevel)
            }
            this@WizardDeviceTestMultiFragmentDialog.mSensitivityLevel = sensitivityLevel
            // Recorded so that later stops target the mode the device actually started.
            startedDetection = mCurrentDetection
            detectionInfoList?.get(mCurrentPosition)?.pageState = 0
            multiTestAdapter?.notifyItemChanged(mCurrentPosition)
            startDeviceTest = true
            // A missing detectionTime counts as 0, which starts no countdown.
            onCountTimeDown(t.detectionTime ?: 0)

        } else {
            detectionInfoList?.get(mCurrentPosition)?.pageState = 2
            multiTestAdapter?.notifyItemChanged(mCurrentPosition)
            retryMode = "start"
        }
    }

    override fun onKeepDetectorWalkTestResult(sensitivityLevel: String?, res: DetectionResp?) {
        // Cancelled first so that a reply never leaves two countdowns running.
        cancelCountDownTimer()
        res?.run {
            sensitivityLevel?.let {
                this@WizardDeviceTestMultiFragmentDialog.mSensitivityLevel = it
                setPirSensitivitySelected(it)
            }
            onCountTimeDown(this.detectionTime ?: 0)
        } ?: let {
            detectionInfoList?.get(mCurrentPosition)?.pageState = 2
            multiTestAdapter?.notifyItemChanged(mCurrentPosition)
            retryMode = "keep"
            // Repaints the last confirmed level after a failed keep.
            mSensitivityLevel?.let {
                setPirSensitivitySelected(it)
            }
        }
    }

    override fun onStopDetectorWalkTestResult(t: DetectionResp?) {
        cancelCountDownTimer()
        startDeviceTest = false
        dismissWaitingDialog()
        t?.run {
            // A successful stop during a page change or a stop retry ends the chain by starting
            // the mode of the page now on screen. Any other successful stop only ends the test.
            if (jumpOperate == OPERATE_TO_NEXT_PAGE || jumpOperate == OPERATE_RETRY) {
                jumpOperate = OPERATE_NONE
                startedDetection = null
                presenter?.setDetectorWalkTest(mSensitivityLevel, "start", mCurrentDetection, null)
            }
        } ?: let {
            // Page-change and retry intents survive a failed stop, so retrying the stop still
            // chains into the start.
            if (jumpOperate != OPERATE_TO_NEXT_PAGE && jumpOperate != OPERATE_RETRY) {
                jumpOperate = OPERATE_NONE
            }
            detectionInfoList?.get(mCurrentPosition)?.pageState = 2
            multiTestAdapter?.notifyItemChanged(mCurrentPosition)
            retryMode = "stop"
        }
    }


    override fun changeToNext(detectionMode: String?) {
        jumpOperate = OPERATE_TO_NEXT_PAGE
        // The position moves before the stop reply arrives, so mCurrentDetection already names the
        // new mode when onStopDetectorWalkTestResult starts it.
        mCurrentPosition++
        detectionInfoList?.get(mCurrentPosition)?.pageState = 1
        multiTestAdapter?.notifyItemChanged(mCurrentPosition)
        mCurrentDetection = mDetectionMode?.get(mCurrentPosition)
        // With a mode running, stop it and let the stop reply start the new one. Otherwise start
        // the new mode directly.
        if(!startedDetection.isNullOrEmpty()){
            presenter?.setDetectorWalkTest(null, "stop", startedDetection)
        }else{
            presenter?.setDetectorWalkTest(mSensitivityLevel, "start", mCurrentDetection)
        }
        binding.multiDeviceTestContainer.setCurrentItem(mCurrentPosition,true)

    }

    override fun changeToLast(detectionMode: String?) {
        // Uses the same OPERATE_TO_NEXT_PAGE flag as changeToNext, because the stop reply only
        // needs to know that a page change is pending.
        jumpOperate = OPERATE_TO_NEXT_PAGE
        mCurrentPosition--
        detectionInfoList?.get(mCurrentPosition)?.pageState = 1
        multiTestAdapter?.notifyItemChanged(mCurrentPosition)
        mCurrentDetection = mDetectionMode?.get(mCurrentPosition)
        if(!startedDetection.isNullOrEmpty()){
            presenter?.setDetectorWalkTest(null, "stop", startedDetection)
        }else{
            presenter?.setDetectorWalkTest(mSensitivityLevel, "start", mCurrentDetection)
        }
        binding.multiDeviceTestContainer.setCurrentItem(mCurrentPosition,true)

    }

    override fun retry(detectionMode: String?) {
        // OPERATE_RETRY makes a successful stop chain into a start of the current mode, just as a
        // page change does.
        if (retryMode == "stop") {
            jumpOperate = OPERATE_RETRY
            if(!startedDetection.isNullOrEmpty()){
                retryMode?.let {
                    presenter?.setDetectorWalkTest(null, it, startedDetection)
                }
            }else{
                retryMode?.let {
                    presenter?.setDetectorWalkTest(null, it, startedDetection)
                }
            }
        } else if (retryMode == "start") {
            // A level that is already known is reused. Without one, a PIR-capable detector goes
            // through startDetectorTest, and other detectors get a start with no level.
            if (!mSensitivityLevel.isNullOrEmpty()) {
                retryMode?.let {
                    presenter?.setDetectorWalkTest(
                        mSensitivityLevel, it, mCurrentDetection)
                }
            } else {
                if(isSupportPirSensitivity){
                    presenter?.startDetectorTest(
                        mExtDeviceInfo?.detectorType, mCurrentDetection, mSensitivityLevel
                    )
                }else{
                    retryMode?.let {
                        presenter?.setDetectorWalkTest(null, it, mCurrentDetection)
                    }
                }
            }
        } else {
            // Covers "keep". While retryMode is still null, nothing is sent and only the page
            // state changes.
            retryMode?.let {
                presenter?.setDetectorWalkTest(
                    mSensitivityLevel, it, mCurrentDetection
                )
            }
        }
        // Marks the page as retrying before any reply arrives. A failed reply sets it back to 2,
        // and a successful start sets it to 0.
        detectionInfoList?.get(mCurrentPosition)?.pageState = 1
        multiTestAdapter?.notifyItemChanged(mCurrentPosition)
    }

    companion object {
        /**
         * Values of fragmentType for onChoiceFragment. Any other value returns after storing the
         * modes.
         */
        const val SINGLE_FRAGMENT_TYPE = 11
        const val MULTI_FRAGMENT_TYPE = 12
        /**
         * Values of jumpOperate. Only OPERATE_TO_NEXT_PAGE and OPERATE_RETRY change how a stop
         * reply is handled.
         */
        const val OPERATE_NONE = 0
        const val OPERATE_TO_NEXT = 1
        const val OPERATE_EXIT = 2
        const val OPERATE_STOP = 3
        const val OPERATE_TO_NEXT_PAGE = 4
        const val OPERATE_RETRY = 5

        /**
         * Length and current index are stored only when non-null. Leaving them out yields 0 in
         * onViewCreated and the Stop-button layout.
         */
        fun newInstance(
            seq: String?, length: Int?, current: Int?, deviceId: DeviceId
        ): WizardDeviceTestMultiFragmentDialog =
            WizardDeviceTestMultiFragmentDialog().apply {
                arguments = Bundle().apply {
                    putParcelable("INTENT_DEVICE_ID", deviceId)
                    putString("intent_sub_device_serial", seq)
                    length?.let {
                        putInt("INTENT_WIZARD_LENGTH", it)
                    }
                    current?.let {
                        putInt("INTENT_WIZARD_CURRENT", it)
                    }
                }
            }
    }

}

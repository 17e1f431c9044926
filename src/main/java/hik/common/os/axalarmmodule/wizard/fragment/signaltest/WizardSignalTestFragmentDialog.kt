/*
 * Runs the signal-strength test for one sub-device, inside either a DeviceOperateFragmentDialog or
 * a WizardMainFragmentDialog parent. It starts the test through the presenter and switches between
 * loading, retry and result views. While the test runs it polls the presenter every two seconds
 * through a main-looper handler, and a countdown timer asks for a keep before the test's time runs
 * out. The Next and Stop buttons set jumpOperate, then ask for the signal strength. Each answer
 * either stops the test or shows a dialog, and onSignalStopResult reads jumpOperate to decide
 * where to go. onStop and onStart use two flags to pause the timer and polling while the page is
 * off screen and to restore them later.
 */
package hik.common.os.axalarmmodule.wizard.fragment.signaltest

import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.databinding.FragmentWizardSignalTestAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.DetectionResp
import hik.common.os.axalarmmodule.http.resp.DetectionResultResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.utils.setImageWithName
import hik.common.os.axalarmmodule.utils.setTextWithKey
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog
import hik.common.os.axalarmmodule.wizard.util.WizardUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

class WizardSignalTestFragmentDialog : BaseFragment(), WizardSignalTestContract.IWizardSignalTestViewer {

    /**
     * Assigned in onCreateView, so any view access before that throws.
     */
    private lateinit var binding: FragmentWizardSignalTestAxalarmmoduleBinding
    /**
     * Stays null if there was no context in initView; every presenter call then does nothing.
     */
    private var presenter: WizardSignalTestPresenter? = null
    /**
     * Read with getInt, which gives 0 for a missing key, so this is null only when there are no
     * arguments at all. Null and 0 both mean the page is not part of a wizard.
     */
    private var wizardLength: Int? = null
    private var wizardCurrentIndex: Int? = null
    /**
     * Throws if the fragment has no arguments or no "INTENT_DEVICE_ID" entry.
     */
    private val deviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * Must be read from the arguments before initView, because the presenter receives it when it
     * is built.
     */
    private var subDeviceSerial = ""
    /**
     * Records which action started the current strength or stop request, as one of the OPERATE_
     * constants. onGetSignalStrength and onSignalStopResult branch on it.
     */
    private var jumpOperate: Int? = null

    /**
     * Tells the retry button which presenter call failed and must be repeated: "start", "stop" or
     * "keep".
     */
    private var retryMode: String? = null
    /**
     * True from the moment a start is requested until a stop, an exit or a failed start.
     * onHiddenChanged checks it so that showing the page again does not start a second test.
     */
    private var startSignalTest = false
    /**
     * Set in onStop when a countdown was running; onStart then sends a keep and clears it.
     */
    private var recoverKeepMode = false
    /**
     * Set when a poll was pending or arrived while stopped; onStart resumes polling and clears it.
     */
    private var recoverPolling = false
    /**
     * Holds the last polled result so that Next can be judged without another request.
     */
    private var latestSignalResult: DetectionResultResp? = null
    /**
     * handleMessage ignores the message contents, so any queued message triggers one poll.
     * Removing all callbacks and messages is how polling stops.
     */
    private val handler =
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                presenter?.getLoopSignalResult()
            }
        }

    /**
     * Non-null only while a countdown runs; onStop relies on this to decide whether a keep is
     * needed on return.
     */
    private var mTimer: CountDownTimer? = null


    private fun initData() {
        // Finds the sub-device by serial in the shared store. If none matches, info is null and
        // the model lookup gets a null model with the default color "white".
        val store = kmpDependencies.alarmStore
        val kmpDeviceId = deviceId.kmpDeviceId
        val subDevice = store.getDevice(kmpDeviceId)?.subDevices?.firstOrNull { it.serialNumber == subDeviceSerial }
        val info = subDevice
            ?.let { LegacySubDeviceMapper.toExtDeviceInfo(deviceId.deviceSerial, it) }
        val extDeviceInfoModel = context?.let {
            ExtDeviceModelUtil.getDeviceModel(
                info?.model, it, info?.color ?: "white"
            )
        }

        extDeviceInfoModel?.also {
            binding.ivGreen.setImageWithName(it.recommendInstallImgResName ?: "")
            binding.ivOrange.setImageWithName(it.canInstallImgResName ?: "")
            binding.ivRed.setImageWithName(it.notAllowInstallImgResName ?: "")
            binding.tvFlickerGreen.setTextWithKey(it.signalTestGoodText ?: "")
            binding.tvFlickerOrange.setTextWithKey(it.signalTestNormalText ?: "")
            binding.tvFlickerRed.setTextWithKey(it.signalTestPoorText ?: "")
        }

        // Only a DeviceOperateFragmentDialog parent starts the test here. A wizard parent starts
        // it in onHiddenChanged when the page is shown.
        if (parentFragment is DeviceOperateFragmentDialog) {
            startSignalTest = true
            presenter?.startSignalTest()
            showLoading()
        }


    }

    private fun initView() {
        val activity = context
        if (activity != null) {
            // Needs subDeviceSerial already set. initData may call startSignalTest on this
            // presenter right afterwards.
            presenter = WizardSignalTestPresenter(
                activity, subDeviceSerial, deviceId.deviceSerial, deviceId.kmpDeviceId, this@WizardSignalTestFragmentDialog
            )
        }

        wizardLength?.let { binding.stepView.setStepsNumber(it) }
        wizardCurrentIndex?.let {
            binding.stepView.go(
                it, false
            )
        }
        // Next reuses latestSignalResult when one exists, so the decision in onGetSignalStrength
        // can be made without waiting for the network.
        binding.btnSignalNext.setOnClickListener { v ->
            jumpOperate = OPERATE_TO_NEXT
            //已有上一次的信号结果时直接按该结果判断，否则重新获取信号强度
            if (latestSignalResult != null) {
                onGetSignalStrength(latestSignalResult!!)
            } else {
                presenter?.getSignalStrength()
            }
        }

        // Stop always asks for a fresh strength reading, and onGetSignalStrength later sees
        // OPERATE_STOP.
        binding.btnSignalStop.setOnClickListener { v ->
            jumpOperate = OPERATE_STOP
            presenter?.getSignalStrength()
        }

        binding.fragmentSignalRetryLayout.btnWizardRetry.setOnClickListener {
            // An unset retryMode matches no branch, so the button does nothing.
            when (retryMode) {
                "start" -> {
                    startSignalTest = true
                    presenter?.startSignalTest();
                }

                "stop" -> {
                    presenter?.stopSignalTest(false);
                }

                "keep" -> {
                    presenter?.keepSignalTest();
                }
            }
        }
    }


    /**
     * Has two buttons. The first only closes the prompt and the test keeps running; the second
     * leaves through exitWizardConfig.
     */
    private fun showStopDialog() {
        context?.also { activity ->
            val dialog = PromptDialog.Builder(activity).showDialogWithType(
                DialogType.TIP,
                activity.getString(R.string.ax_alarm_move_install_position),
                activity.getString(R.string.ax_alarm_install_lamp),
                listOf(
                    activity.getString(R.string.ax_alarm_keep_signal_test),
                    activity.getString(R.string.ax_alarm_stop_signal_test)
                ),
                listOf(DialogInterface.OnClickListener { di, _ -> di.dismiss() }, DialogInterface.OnClickListener { di, _ ->
                    exitWizardConfig()
                    di.dismiss()
                })
            ).setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
            // The cast throws if the context is not a FragmentActivity.
            dialog.show((activity as FragmentActivity).supportFragmentManager, null)
        }
    }

    /**
     * Used in the wizard flow, where a poor signal only warns and the page stays open.
     */
    private fun showTipDialog() {
        context?.also { activity ->
            val dialog = PromptDialog.Builder(activity).showDialogWithType(
                DialogType.TIP,
                activity.getString(R.string.ax_alarm_move_install_position),
                activity.getString(R.string.ax_alarm_install_lamp),
                listOf(
                    activity.getString(R.string.ax_alarm_iknow)
                ),
                listOf(DialogInterface.OnClickListener { di, _ -> di.dismiss() })
            ).setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
            dialog.show((activity as FragmentActivity).supportFragmentManager, null)
        }
    }


    /**
     * The loading, retry and content views are mutually exclusive; each show method sets all of
     * them.
     */
    private fun showLoading() {
        binding.fragmentSignalLoadingLayout.llWizardLoading.visibility = View.VISIBLE
        binding.fragmentSignalLoadingLayout.tvWizardLoading.setText(R.string.ax_alarm_signal_starting)
        binding.fragmentSignalRetryLayout.llWizardRetry.visibility = View.GONE
        binding.rlStepView.visibility = View.GONE
        binding.scrollSignalTest.visibility = View.GONE
        binding.rlBottomBtn.visibility = View.GONE
    }

    private fun showRetry() {
        binding.fragmentSignalLoadingLayout.llWizardLoading.visibility = View.GONE
        context?.also {
            binding.fragmentSignalRetryLayout.tvWizardRetry.setText(it.getString(R.string.ax_alarm_signal_start_failure))
        }
        binding.fragmentSignalRetryLayout.llWizardRetry.visibility = View.VISIBLE
        binding.rlStepView.visibility = View.GONE
        binding.scrollSignalTest.visibility = View.GONE
        binding.rlBottomBtn.visibility = View.GONE
    }

    private fun showSignalTestContent() {
        binding.fragmentSignalLoadingLayout.llWizardLoading.visibility = View.GONE
        binding.fragmentSignalRetryLayout.llWizardRetry.visibility = View.GONE
        binding.scrollSignalTest.visibility = View.VISIBLE
        // Without a wizard length the step view and Next are hidden and Stop takes their place.
        // With a length such as 4, Next shows and Stop hides.
        binding.rlStepView.visibility =
            if (wizardLength == null || wizardLength == 0) View.GONE else View.VISIBLE
        binding.btnSignalNext.visibility =
            if (wizardLength == null || wizardLength == 0) View.GONE else View.VISIBLE
        binding.btnSignalStop.visibility =
            if (wizardLength == null || wizardLength == 0) View.VISIBLE else View.GONE
        binding.rlBottomBtn.visibility = View.VISIBLE
    }

    /**
     * 启动倒计时，剩余15秒时保持信号测试
     *
     * @param time 倒计时秒数
     */
    private fun onCountTimeDown(time: Int) {
        val seconds = 15
        // A time of 15 seconds or less starts no timer, so no keep is scheduled.
        if (time > seconds) {
            mTimer = object : CountDownTimer((time * 1000).toLong(), 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // With time 60, the integer division reads 15 for any remaining value from
                    // 15000 to 15999 ms, so the keep goes out about 45 seconds in.
                    // onKeepSignalResult then restarts the countdown with the new duration.
                    if ((millisUntilFinished / 1000).toInt() == (seconds)) {
                        presenter?.keepSignalTest()
                    }
                }

                override fun onFinish() {
                    cancelCountDownTimer()
                }
            }.start()
        }
    }

    /**
     * 取消计时
     */
    private fun cancelCountDownTimer() {
        // Safe to call repeatedly; onFinish uses it to null mTimer, so onStop no longer treats the
        // countdown as active.
        if (mTimer != null) {
            mTimer!!.cancel()
        }
        mTimer = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentWizardSignalTestAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        subDeviceSerial = arguments?.getString("intent_sub_device_serial") ?: ""
        wizardLength = arguments?.getInt("INTENT_WIZARD_LENGTH")
        wizardCurrentIndex = arguments?.getInt("INTENT_WIZARD_CURRENT")

        // initView must run first so the presenter exists when initData may start the test.
        initView()
        initData()
    }

    /**
     * A null response means the start failed and the retry button will repeat it. Otherwise the
     * content shows, the countdown starts and the first poll goes out at once.
     */
    override fun onSignalStartResult(res: DetectionResp?) {
        if (res == null) {
            startSignalTest = false
            retryMode = "start"
            showRetry()
        } else {
            startSignalTest = true
            showSignalTestContent()
            onCountTimeDown(res.detectionTime ?: 0)
            presenter?.getLoopSignalResult()
        }
    }

    override fun onGetLoopSignalStrength(res: DetectionResultResp) {
        latestSignalResult = res
        // A result whose signalIntensityValue is null updates nothing and schedules no further
        // poll.
        val value = res.signalIntensityValue?.toInt();
        value?.also {
            val formatString = this.getFormatStringSafely(R.string.ax_alarm_current_signal_value_format, it)
            val spannable = SpannableString(formatString)
            var start = 0
            // The span covers everything before the first occurrence of the number. For a value of
            // 75, the text before "75" gets the muted color and the number keeps the default
            // color.
            val end = formatString.indexOf(it.toString())
            spannable.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.alarm_color_black_a60)),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.tvCurrentSignal.setText(spannable)
            // Schedules the next poll two seconds later. Polling continues only while the result
            // carries a signal value; a result without one ends the loop. While the page is
            // stopped the poll waits for onStart.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                handler.sendEmptyMessageDelayed(0, 2000)
            } else {
                recoverPolling = true
            }
        }

    }

    override fun onGetSignalStrength(res: DetectionResultResp) {
        // Values 1 and 2 mean the position is acceptable, so the test is stopped with finish set
        // to true. Where to go next is then decided in onSignalStopResult from jumpOperate.
        if (res.canBeInstalled == 1 || res.canBeInstalled == 2) {
            presenter?.stopSignalTest(true)
        } else {
            // Any other value, null included, counts as a poor position.
            if (parentFragment is WizardMainFragmentDialog) {
                showTipDialog()
            } else {
                // A poor result reached through the Stop button leaves at once; Next shows the
                // keep-or-stop prompt instead.
                if (jumpOperate != OPERATE_STOP) {
                    showStopDialog()
                } else {
                    exitWizardConfig()
                }
            }
            // A poor result ends the request here without a stop, so the waiting dialog and the
            // presenter's loading flag are cleared in this method.
            dismissWaitingDialog()
            presenter?.isShowLoading = false;
        }
    }

    override fun onSignalStopResult(res: DetectionResp?, finish: Boolean) {
        startSignalTest = false
        cancelCountDownTimer()
        // The test is over, so the countdown and any pending poll are dropped before branching.
        handler.removeCallbacksAndMessages(null)

        when (jumpOperate) {
            // Advances only under a wizard parent; under a DeviceOperateFragmentDialog parent,
            // Next does nothing here.
            OPERATE_TO_NEXT -> {
                if (parentFragment is WizardMainFragmentDialog) {
                    val nextType = (parentFragment as WizardMainFragmentDialog).getWizardType(true)
                    (parentFragment as WizardMainFragmentDialog).switchWizardStep(nextType)
                }
            }

            OPERATE_EXIT -> {
                when (parentFragment) {
                    is DeviceOperateFragmentDialog -> {
                        (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
                    }

                    is WizardMainFragmentDialog -> {
                        (parentFragment as WizardMainFragmentDialog).dismissAndRelease()
                    }
                }
            }

            OPERATE_STOP -> {
                // A failed stop sets retryMode to "stop", and the retry button calls
                // stopSignalTest(false). A successful stop closes a DeviceOperateFragmentDialog
                // parent.
                if (res == null) {
                    retryMode = "stop"
                    showRetry()
                } else {
                    when (parentFragment) {
                        is DeviceOperateFragmentDialog -> {
                            (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
                        }
                    }
                }
            }
        }
    }

    override fun onKeepSignalResult(res: DetectionResp?) {
        // The old timer is cancelled first so that only one countdown runs, restarted with the
        // duration the keep response returns.
        cancelCountDownTimer()
        if (res == null) {
            retryMode = "keep"
            showRetry()
        } else {
            showSignalTestContent()
            onCountTimeDown(res.detectionTime ?: 0)
        }
    }

    override fun onStart() {
        super.onStart()
        // Sends the pending keep, then resumes polling two seconds later. recoverPolling is
        // cleared on every start, whichever branch ran.
        if (recoverKeepMode) {
            presenter?.keepSignalTest()
            recoverKeepMode = false
            handler.sendEmptyMessageDelayed(0, 2000)
        } else if (recoverPolling) {
            handler.sendEmptyMessageDelayed(0, 2000)
        }
        recoverPolling = false
    }

    override fun onStop() {
        super.onStop()
        // Only an active countdown marks the test for a keep on recovery. The timer and polling
        // stop while the page is off screen, and onStart sends a keep if needed and resumes polling.
        if (mTimer != null) {
            cancelCountDownTimer()
            recoverKeepMode = true
            handler.removeCallbacksAndMessages(null)
        } else if (handler.hasMessages(0)) {
            handler.removeCallbacksAndMessages(null)
            recoverPolling = true
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Starts the test when a wizard page becomes visible, unless one was already started.
        if (parentFragment is WizardMainFragmentDialog && !hidden && !startSignalTest) {
            startSignalTest = true
            presenter?.startSignalTest()
            showLoading()
        }
    }


    /**
     * Public, and called from the stop prompt and from a poor Stop result. Setting OPERATE_EXIT
     * first means a stop result arriving later also dismisses the parent.
     */
    fun exitWizardConfig() {
        jumpOperate = OPERATE_EXIT
        handler.removeCallbacksAndMessages(null)
        // Stops the test through WizardUtil rather than the presenter, so no onSignalStopResult
        // follows from this call.
        WizardUtil.stopSignalTestWhenCloseDialog(deviceId.deviceSerial, subDeviceSerial)

        startSignalTest = false
        when (parentFragment) {
            is DeviceOperateFragmentDialog -> {
                (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
            }

            is WizardMainFragmentDialog -> {
                (parentFragment as WizardMainFragmentDialog).dismissAndRelease()
            }
        }

    }

    companion object {

        /**
         * Values stored in jumpOperate; a null jumpOperate matches none of them.
         */
        const val OPERATE_TO_NEXT = 1
        const val OPERATE_EXIT = 2
        const val OPERATE_STOP = 3

        /**
         * When length or current is null the key is left out, and getInt later reads it as 0. A
         * null length therefore gives the page without a step view, with the Stop button.
         */
        fun newInstance(seq: String?, length: Int?, current: Int?, deviceId: DeviceId): WizardSignalTestFragmentDialog {
            val args = Bundle()
            args.putParcelable("INTENT_DEVICE_ID", deviceId)
            args.putString("intent_sub_device_serial", seq)
            length?.also { args.putInt("INTENT_WIZARD_LENGTH", it) }
            current?.also { args.putInt("INTENT_WIZARD_CURRENT", it) }
            return WizardSignalTestFragmentDialog().apply {
                arguments = args
            }
        }
    }
}

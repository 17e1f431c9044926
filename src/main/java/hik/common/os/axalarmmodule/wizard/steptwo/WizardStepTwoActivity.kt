/*
 * Drives the second of three install-wizard screens, which polls the hub's install status and
 * shows whether it can be installed. onCreate reads the intent extras and registers the page
 * listeners, initView builds the presenter and the click handlers, and onResume starts polling
 * through the main-thread handler. Each non-null HostStatusInfo from the presenter arrives in
 * showHostStatus, which redraws the status card and queues the next poll 2000 ms later. A null
 * result switches to the retry card instead. The exit button and back press end the install
 * session, and onDestroy drops queued messages and unregisters the listeners.
 */
package hik.common.os.axalarmmodule.wizard.steptwo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat

import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.databinding.ActivityWizardStepTwoAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.tips.WizardExitTipFragmentDialog
import hik.common.os.axalarmmodule.wizard.stepone.InstallCommandSession
import hik.common.os.axalarmmodule.wizard.steptwo.fragment.WizardHostFragmentDialog
import hik.common.os.axalarmmodule.wizard.util.WizardListenerManager
import hik.common.os.axalarmmodule.wizard.util.WizardUtil

/**
 * Acts as the contract view that receives presenter results, as a wizard page that can be closed
 * from elsewhere, and as a listener that keeps the shown device name current.
 */
class WizardStepTwoActivity : BaseActivity(), WizardStepTwoContract.IWizardStepTwoView,
    WizardListenerManager.WizardPageListener, DataListenerManager.AlarmDeviceInfoUpdateListener {
    /**
     * Message codes for the handler. GET_HOST_STATUS runs the normal poll, and
     * RETRY_GET_HOST_STATUS runs the presenter's retry path.
     */
    companion object {
        const val GET_HOST_STATUS = 1
        const val RETRY_GET_HOST_STATUS = 2
        /**
         * @param fromAdd 是否从添加提示界面跳转过来，true：从添加提示界面跳转过来；false：其他入口跳转过来
         */
        fun startWizardStepTwoActivity(
            context: Context, deviceId: DeviceId,
            deviceName: String,
            fromAdd: Boolean = false, deviceImg: Int
        ) {
            // Builds the launch intent. The extra keys must match the ones read in onCreate and in
            // the deviceId delegate, or those reads fall back to their defaults.
            val intent = Intent(context, WizardStepTwoActivity::class.java)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            intent.putExtra("intent_name", deviceName)
            intent.putExtra("INTENT_FROM_ADD", fromAdd)
            intent.putExtra("INTENT_DEVICE_IMG", deviceImg)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned in onCreate before initView runs, so every view access below depends on onCreate
     * having finished that step.
     */
    private lateinit var binding: ActivityWizardStepTwoAxalarmmoduleBinding
    /**
     * Read on first use, which happens in initView. The !! means that launching without
     * INTENT_DEVICE_ID throws there.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Per-device data looked up by serial. It supplies the version for event logs and the flag
     * that decides whether the intelligent-config dialog appears after exit.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    /**
     * Per-device install session. It receives the lifecycle callbacks and the stop on back press,
     * and its start time drives the exit-event duration.
     */
    private val installSession: InstallCommandSession by lazy {
        AlarmDeviceRuntimeRegistry.installSession(deviceId.deviceSerial)
    }
    private var fromAdd: Boolean = false
    private var mDeviceName: String? = null
    private var mPresenter: WizardStepTwoPresenter? = null


    /**
     * Poll gate. It is true while a new status request may be sent. The handler clears it as it
     * sends a request, so only one GET_HOST_STATUS request is outstanding at a time.
     */
    private var mGetHostStatus = true

    /**
     * Fallback image, replaced in onCreate by INTENT_DEVICE_IMG when that extra is present.
     */
    private var deviceImg: Int = R.drawable.axeco_alarm_detail


    /**
     * Runs on the main looper, so presenter calls and the view updates they trigger stay on the UI
     * thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Duplicate GET messages are dropped. For example, when onResume sends one while a
            // delayed one is still queued, the first clears mGetHostStatus and the second does
            // nothing until showHostStatus sets the flag again.
            if (msg.what == GET_HOST_STATUS && mGetHostStatus) {
                mGetHostStatus = false
                mPresenter?.getHostStatus()
            } else if (msg.what == RETRY_GET_HOST_STATUS) {
                mPresenter?.retryHostStatus()
            }
        }
    }

    /**
     * Starts in the loading card. The product profile is fetched only when the screen was opened
     * from the add-prompt flow.
     */
    private fun initData() {
        showLoadingView()
        if (fromAdd) {
            mPresenter?.getProductProfile()
        }
    }

    /**
     * Must run after binding and the deviceId extra are available, because it creates the
     * presenter that the handler and initData use.
     */
    private fun initView() {
        mPresenter = WizardStepTwoPresenter(this, this, deviceId)
        binding.titleBar?.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.titleBar?.addBackButton(View.OnClickListener { onBackPressed() })
        binding.titleBar?.addRightTextButton(
            getString(R.string.ax_alarm_exit),
            View.OnClickListener {
                // A missing preference store leaves this null, and a null is treated the same as
                // an unfinished wizard in both the branch and the logged result.
                val finishedWizard = AlarmSPUtils.getInstance("AX_ALARM")
                    ?.getBoolean("KEY_DEVICE_FINISH_WIZARD")
                // When the wizard is finished, exit is confirmed at once. Otherwise the tip dialog
                // is shown and the config dialog runs only from its callback.
                if (finishedWizard == true) {
                    WizardUtil.confirmExitWizard(this, deviceId.deviceSerial, fromAdd)
                    showIntelligentConfigDialogAfterExit()
                } else {
                    WizardExitTipFragmentDialog.newInstance(deviceId, fromAdd) {
                        showIntelligentConfigDialogAfterExit()
                    }.show(supportFragmentManager, null)
                }
                // Milliseconds since the install command started, logged as "t" together with
                // result "1" for a finished wizard and "0" otherwise.
                val duration = System.currentTimeMillis() - installSession.installCommandStartTime
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_EVENT_COMPLETE_INSTALL", "220029",
                    mapOf(
                        "serialNo" to deviceId.deviceSerial,
                        "deviceVersion" to dataManager.version,
                        "installTypeReturn" to "2",
                        "result" to if (finishedWizard == true) "1" else "0",
                        "t" to duration.toString()
                    )
                )
            }
        )?.apply {
            setTextColor(resources.getColor(R.color.c20))
        }
        // The title starts with "2/3", so indexOf("2") is 0.
        val sb = "2/3 ${getString(R.string.ax_alarm_install_hub)}"
        val spannableString = SpannableString(sb)
        // With sub1 = 0, the step digit "2" is at index 0 and "/3" is at indices 1 to 3.
        val sub1 = spannableString.indexOf("2")
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.os_theme)), sub1, sub1 + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Enlarges only the current step digit to 34 dp, so it stands out from the rest of the
        // title.
        spannableString.setSpan(
            AbsoluteSizeSpan(34, true),
            sub1,
            sub1 + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Sizes the "/3" part, indices 1 up to 3 exclusive, at 16 dp. The rest of the title keeps
        // the view's own size.
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true),
            sub1 + 1,
            sub1 + 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvStepTwoTile?.text = spannableString
        binding.tvStepTwoInstallWizard?.setOnClickListener {
            DeviceOperateFragmentDialog.newInstance(
                deviceId,
                null,
                WizardTypeEnum.HOST_INSTRUCTION.type
            ).show(supportFragmentManager, null)
            EventLogUtil.actionEvent(
                "AXALARM_BUTTON_EVENT_DEVICE_INSTALL", "220027",
                mapOf(
                    "serialNo" to deviceId.deviceSerial,
                    "deviceVersion" to dataManager.version,
                    "deviceOperateType" to "deviceInstallWizard"
                )
            )
        }
        // Cancels every queued poll or retry before opening the host dialog. mGetHostStatus is set
        // back to true so that the next GET_HOST_STATUS, for example from onResume, is not
        // dropped.
        binding.btStepTwoInstall?.setOnClickListener {
            handler.removeCallbacksAndMessages(null)
            mGetHostStatus = true
            WizardHostFragmentDialog.newInstance(deviceId, fromAdd)
                .show(supportFragmentManager, null)
        }
        // Sent right away, not delayed. Later retries are spaced 2000 ms apart only through
        // onRetryHostStatusError.
        binding.btnHostRetry?.setOnClickListener {
            handler.sendEmptyMessage(RETRY_GET_HOST_STATUS)
        }
        mDeviceName?.let {
            binding.tvDeviceName?.text = it
        }
        binding.ivDevice.setImageResource(deviceImg)
    }

    /**
     * Shows the tip for a single high reading from the r3 source and highlights the reading in red
     * inside the formatted sentence.
     */
    private fun setR3NoiseTip(r3Noise: Int?, r3AllowedNoise: Int?) {
        // The reading gets a "dBM" suffix, so -70 becomes "-70dBM". That same text is searched for
        // below to place the red span.
        val noiseHigh = "${r3Noise}dBM"
        val noiseHighTip = this.getFormatStringSafely(R.string.ax_alarm_trix_noise_high_tip_format, noiseHigh, r3AllowedNoise.toString()
        )
        // The span covers the reading exactly where the format resource placed it, from this index
        // for noiseHigh.length characters.
        val noiseHighTipStart = noiseHighTip.indexOf(noiseHigh)
        val spanNoiseHighTip = SpannableString(noiseHighTip)
        spanNoiseHighTip.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.alarm_color_E81123)),
            noiseHighTipStart,
            noiseHighTipStart + noiseHigh.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvNoiseCannotInstall?.text = spanNoiseHighTip
    }

    /**
     * Same as setR3NoiseTip, but for the rx reading, using the rx format resource.
     */
    private fun setRXNoiseTip(rxNoise: Int?, rxAllowedNoise: Int?) {
        val noiseHigh = "${rxNoise}dBM"
        val noiseHighTip = this.getFormatStringSafely(R.string.ax_alarm_camx_noise_high_tip_format, noiseHigh, rxAllowedNoise.toString()
        )
        val noiseHighTipStart = noiseHighTip.indexOf(noiseHigh)
        val spanNoiseHighTip = SpannableString(noiseHighTip)
        spanNoiseHighTip.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.alarm_color_E81123)),
            noiseHighTipStart,
            noiseHighTipStart + noiseHigh.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvNoiseCannotInstall?.text = spanNoiseHighTip
    }

    /**
     * Redraws the warning rows for a hub that cannot be installed. It hides all rows first, then
     * shows one row for each reason code in signalInfo.reasons.
     */
    private fun setSignalInfoImage(signalInfo: HostStatusInfo) {

        // With no reasons, the else branch hides the shadow and every row, so nothing stays from
        // an earlier poll.
        if (!signalInfo.reasons.isNullOrEmpty()) {


            binding.shadowCannotInstall?.visibility = View.VISIBLE

            // Resets every row before applying the reasons, because this method runs again on each
            // poll and the reason list can shrink.
            binding.ivWifiSignal?.visibility = View.GONE
            binding.ivEthernetSignal?.visibility = View.GONE
            binding.ivNoiseSignal?.visibility = View.GONE

            binding.tvNoiseCannotInstall?.visibility = View.GONE
            binding.tvWifiCannotInstall?.visibility = View.GONE
            binding.tvEthernetCannotInstall?.visibility = View.GONE
            // Code 2 shows the Wi-Fi row, code 1 the mobile-network row and code 3 the noise row.
            // Any other code is ignored, and a repeated code only redraws the same row.
            signalInfo.reasons?.forEach {
                when (it) {
                    2 -> {
                        binding.ivWifiSignal?.visibility = View.VISIBLE
                        binding.ivWifiSignal?.setImageResource(R.drawable.axeco_status_wifi_1)
                        binding.tvWifiCannotInstall?.visibility = View.VISIBLE
                        // Builds the weak-signal sentence with the Wi-Fi settings label filled in,
                        // then colors that label red by finding it in the result.
                        val infoWifiErrorTip = this.getFormatStringSafely(R.string.ax_alarm_weak_signal,
                            getString(R.string.ax_alarm_wifi_setting)
                        )
                        val infoWifiErrorStart =
                            infoWifiErrorTip.indexOf(getString(R.string.ax_alarm_wifi_setting))
                        val spanWifiErrorTip = SpannableString(infoWifiErrorTip)
                        spanWifiErrorTip.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.alarm_color_E81123)),
                            infoWifiErrorStart,
                            infoWifiErrorStart + getString(R.string.ax_alarm_wifi_setting).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvWifiCannotInstall?.text = spanWifiErrorTip
                    }

                    1 -> {
                        binding.ivEthernetSignal?.visibility = View.VISIBLE
                        binding.ivEthernetSignal?.setImageResource(R.drawable.axeco_list_signal_strength_2)
                        binding.tvEthernetCannotInstall?.visibility = View.VISIBLE
                        // Same pattern as the Wi-Fi row, with the mobile-network label filled in
                        // and highlighted.
                        val infoErrorTip = this.getFormatStringSafely(R.string.ax_alarm_weak_signal,
                            getString(R.string.ax_alarm_mobile_network)
                        )
                        val infoErrorStart =
                            infoErrorTip.indexOf(getString(R.string.ax_alarm_mobile_network))
                        val spanEtherErrorTip = SpannableString(infoErrorTip)
                        spanEtherErrorTip.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.alarm_color_E81123)),
                            infoErrorStart,
                            infoErrorStart + getString(R.string.ax_alarm_mobile_network).length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvEthernetCannotInstall?.text = spanEtherErrorTip
                    }

                    3 -> {
                        binding.ivNoiseSignal?.visibility = View.VISIBLE
                        binding.ivNoiseSignal?.setImageResource(R.drawable.axeco_icon_status_noise_abnormal)
                        binding.tvNoiseCannotInstall?.visibility = View.VISIBLE

                        // When both readings are present, each is compared with its limit, and a
                        // missing limit counts as 0. For example, r3 = -70 with limit -80 and rx =
                        // -90 with limit -85 means only r3 exceeds, so only the r3 tip is shown.
                        if (signalInfo.r3AverageNoise != null && signalInfo.rxAverageNoise != null) {
                            if (signalInfo.r3AverageNoise!! > (signalInfo.r3AllowedNoise
                                    ?: 0) && signalInfo.rxAverageNoise!! > (signalInfo.rxAllowedNoise
                                    ?: 0)
                            ) {
                                // Both readings exceed their limits, so both tips are joined with
                                // " , " and each reading is colored red at its own position.
                                val noiseHigh = "${signalInfo.r3AverageNoise}dBM"
                                val rxHigh = "${signalInfo.rxAverageNoise}dBM"
                                val infoErrorTip = this.getFormatStringSafely(R.string.ax_alarm_trix_noise_high_tip_format,
                                    noiseHigh,
                                    signalInfo.r3AllowedNoise.toString()
                                ) + " , " + this.getFormatStringSafely(R.string.ax_alarm_camx_noise_high_tip_format,
                                    rxHigh,
                                    signalInfo.rxAllowedNoise.toString()
                                )
                                // Both positions are found in the joined text. When r3 and rx have
                                // the same value, indexOf returns the first match for both
                                // searches.
                                val infoErrorStart = infoErrorTip.indexOf(noiseHigh)
                                val rxErrorStart = infoErrorTip.indexOf(rxHigh)
                                val spanErrorTip = SpannableString(infoErrorTip)
                                spanErrorTip.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.alarm_color_E81123)),
                                    infoErrorStart,
                                    infoErrorStart + noiseHigh.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                spanErrorTip.setSpan(
                                    ForegroundColorSpan(resources.getColor(R.color.alarm_color_E81123)),
                                    rxErrorStart,
                                    rxErrorStart + rxHigh.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                binding.tvNoiseCannotInstall?.text = spanErrorTip
                            } else if (signalInfo.r3AverageNoise!! > (signalInfo.r3AllowedNoise
                                    ?: 0)
                            ) {
                                setR3NoiseTip(signalInfo.r3AverageNoise, signalInfo.r3AllowedNoise)
                            } else if (signalInfo.rxAverageNoise!! > (signalInfo.rxAllowedNoise
                                    ?: 0)
                            ) {
                                setRXNoiseTip(signalInfo.rxAverageNoise, signalInfo.rxAllowedNoise)
                            }
                        } else if (signalInfo.r3AverageNoise != null) {
                            setR3NoiseTip(signalInfo.r3AverageNoise, signalInfo.r3AllowedNoise)
                        } else if (signalInfo.rxAverageNoise != null) {
                            setRXNoiseTip(signalInfo.rxAverageNoise, signalInfo.rxAllowedNoise)
                        }
                    }
                }
            }

        } else {
            binding.shadowCannotInstall?.visibility = View.GONE
            binding.ivWifiSignal?.visibility = View.GONE
            binding.ivEthernetSignal?.visibility = View.GONE
            binding.ivNoiseSignal?.visibility = View.GONE

            binding.tvNoiseCannotInstall?.visibility = View.GONE
            binding.tvWifiCannotInstall?.visibility = View.GONE
            binding.tvEthernetCannotInstall?.visibility = View.GONE
        }
    }

    /**
     * Presenter callback for one poll. Non-null data redraws the card and queues the next poll.
     * Null stops polling and shows retry.
     */
    override fun showHostStatus(signalInfo: HostStatusInfo?) {
        if (signalInfo != null) {
            // Opens the gate again so that the delayed GET_HOST_STATUS below is not dropped by the
            // handler.
            mGetHostStatus = true
            showHostInstallStatus(signalInfo)
            handler.sendEmptyMessageDelayed(GET_HOST_STATUS, 2000)
        } else {
            // Closes the gate so that no queued GET_HOST_STATUS can poll again while the retry
            // card is showing.
            mGetHostStatus = false
            showRetryView()
        }
    }

    /**
     * A failed retry schedules another one 2000 ms later and keeps doing so until a retry succeeds
     * or onDestroy clears the queue.
     */
    override fun onRetryHostStatusError() {
        handler.sendEmptyMessageDelayed(RETRY_GET_HOST_STATUS, 2000)
    }

    /**
     * Moves from the loading or retry card to the status card, then picks the installable or
     * blocked layout by canBeInstalled.
     */
    private fun showHostInstallStatus(signalInfo: HostStatusInfo) {
        binding.llHostLoading?.visibility = View.GONE
        binding.llHostRetry?.visibility = View.GONE
        binding.llHostInstall?.visibility = View.VISIBLE
        binding.llSignalInfo?.visibility = View.VISIBLE
        binding.btStepTwoInstall?.visibility = View.VISIBLE
        // Moves the white rounded background from llHostInfo back to layoutContent. The loading
        // and retry views do the reverse.
        binding.llHostInfo?.setBackgroundResource(0)
        binding.layoutContent?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
        // Values 1 and 2 both count as installable. Any other value, including null, disables the
        // install button and shows the reasons.
        if (signalInfo.canBeInstalled == 1 || signalInfo.canBeInstalled == 2) {
            binding.shadowCannotInstall?.visibility = View.GONE
            binding.tvHostInstallTip?.visibility = View.VISIBLE
            binding.tvStepTwoInstallWizard?.visibility = View.VISIBLE
            binding.btStepTwoInstall?.isEnabled = true
            binding.tvHostInstallStatus?.setText(R.string.ax_alarm_hub_install_enable)
            binding.tvHostInstallStatus?.setTextColor(resources.getColor(R.color.alarm_color_black_a90))
            binding.ivHostInstallStatus?.setImageResource(R.drawable.axeco_can_be_installed)
            // Only normal statuses set their icons here. An icon left visible by an earlier
            // blocked state is not hidden in this branch.
            if (signalInfo.wifiStatus == "normal") {
                binding.ivWifiSignal?.visibility = View.VISIBLE
                binding.ivWifiSignal?.setImageResource(R.drawable.axeco_status_wifi_4)
            }
            if (signalInfo.mobileNetworkStatus == "normal") {
                binding.ivEthernetSignal?.visibility = View.VISIBLE
                binding.ivEthernetSignal?.setImageResource(R.drawable.axeco_list_signal_strength_full)
            }
            if (signalInfo.r3AverageNoise != null) {
                binding.ivNoiseSignal?.visibility = View.VISIBLE
                binding.ivNoiseSignal?.setImageResource(R.drawable.axeco_icon_status_noise_normal)
            }
        } else {
            // The blocked layout hides the install hint and the instruction link, and disables the
            // install button while keeping it visible.
            binding.shadowCannotInstall?.visibility = View.VISIBLE
            binding.tvHostInstallTip?.visibility = View.GONE
            binding.tvStepTwoInstallWizard?.visibility = View.GONE
            binding.btStepTwoInstall?.isEnabled = false
            binding.tvHostInstallStatus?.setText(R.string.ax_alarm_hub_install_disable)
            binding.tvHostInstallStatus?.setTextColor(resources.getColor(R.color.alarm_color_E81123))
            binding.ivHostInstallStatus?.setImageResource(R.drawable.axeco_unable_to_install)
            setSignalInfoImage(signalInfo)
        }
    }

    /**
     * Starting card, shown by initData until the first status result arrives.
     */
    private fun showLoadingView() {
        binding.llHostLoading?.visibility = View.VISIBLE
        binding.llHostRetry?.visibility = View.GONE
        binding.llHostInstall?.visibility = View.GONE
        binding.tvHostInstallTip?.visibility = View.GONE
        binding.llSignalInfo?.visibility = View.GONE
        binding.tvStepTwoInstallWizard?.visibility = View.GONE
        binding.btStepTwoInstall?.visibility = View.GONE
        binding?.layoutContent?.setBackgroundResource(0)
        binding?.llHostInfo?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
    }

    /**
     * Matches showLoadingView except that llHostRetry is shown, so the retry button is the only
     * action available.
     */
    private fun showRetryView() {
        binding.llHostLoading?.visibility = View.GONE
        binding.llHostRetry?.visibility = View.VISIBLE
        binding.llHostInstall?.visibility = View.GONE
        binding.tvHostInstallTip?.visibility = View.GONE
        binding.llSignalInfo?.visibility = View.GONE
        binding.tvStepTwoInstallWizard?.visibility = View.GONE
        binding.btStepTwoInstall?.visibility = View.GONE
        binding?.layoutContent?.setBackgroundResource(0)
        binding?.llHostInfo?.setBackgroundResource(R.drawable.shape_white_bg_corner8)
    }

    /**
     * Stops the host install after the default back handling, so leaving by back also ends the
     * session.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        installSession.stopHostInstall(this)
    }

    /**
     * Runs after an exit is confirmed. It asks the alarm module service to show the
     * intelligent-config dialog for this device serial.
     */
    private fun showIntelligentConfigDialogAfterExit() {
        // Skipped only when the screen was not opened from the add flow and the per-device flag is
        // not set.
        if (!fromAdd && !dataManager.needShowIntelligentConfigDialogAfterExit) {
            LogUtil.d(
                "IntelligentConfigTrace",
                "WizardStepTwo skip dialog fromAdd=$fromAdd deviceId=$deviceId"
            )
            return
        }
        // Clear the flag so the dialog is only requested once.
        dataManager.needShowIntelligentConfigDialogAfterExit = false
        // Posting defers the service call to a later main-loop turn, after the current click or
        // dialog callback has returned.
        Handler(Looper.getMainLooper()).post {
            (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface)
                .showIntelligentConfigDialogAfterAddSubDevice(deviceId.deviceSerial)
        }
    }

    /**
     * Called through WizardListenerManager, which lets other wizard screens close this one.
     */
    override fun exitWizardPage() {
        finish()
    }

    /**
     * Clears pending polls and retries so that the handler makes no presenter calls after
     * destruction, and unregisters the listeners added in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        WizardListenerManager.unRegisterWizardPageListener(this)
        DataListenerManager.unRegisterAlarmDeviceInfoListener(this)
    }

    /**
     * The order matters: binding and the extras must be ready before initView builds the presenter
     * and reads mDeviceName and deviceImg, and initView must run before initData uses the
     * presenter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWizardStepTwoAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves fromAdd false, the name null (the name view is then left
        // unchanged) and the default image.
        fromAdd = intent.getBooleanExtra("INTENT_FROM_ADD", false)
        mDeviceName = intent.getStringExtra("intent_name")
        deviceImg = intent.getIntExtra("INTENT_DEVICE_IMG", R.drawable.axeco_alarm_detail)
        WizardListenerManager.registerWizardPageListener(this)
        DataListenerManager.registerAlarmDeviceInfoListener(this)
        initView()
        initData()
        initImmersiveStatusBar()
    }

    /**
     * Reports the visible window to the install session. onStop reports the matching stop.
     */
    override fun onStart() {
        super.onStart()
        installSession.onActivityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        installSession.onActivityStopped(this)
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Every resume queues a poll. The handler gate drops it if a request is already in flight.
     */
    override fun onResume() {
        super.onResume()
        handler.sendEmptyMessage(GET_HOST_STATUS)
    }

    /**
     * Called when device info changes elsewhere, so the shown name follows a rename.
     */
    override fun updateAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo) {
        binding.tvDeviceName.text = alarmDeviceInfo.name
    }

    /**
     * Uses the AlarmDeviceInfoUpdateListener default body for update().
     */
    override fun update() {
        super<DataListenerManager.AlarmDeviceInfoUpdateListener>.update()
    }

}

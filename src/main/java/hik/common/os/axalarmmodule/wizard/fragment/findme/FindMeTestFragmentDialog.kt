/*
 * Runs a find-me test for one sub-device inside a DeviceOperateFragmentDialog parent. When hosted
 * there, it asks FindMeTestPresenter to start detection and shows a loading panel. The presenter
 * then calls back either onStartCountDown, which shows the content and a seconds countdown, or
 * onStartFailed, which shows a retry panel. The illustration is a media clip chosen from the
 * sub-device's model and LED settings, or a static image when the model has no clip. When the
 * countdown ends or the find-me button is tapped, background find-me stops, the timer is cancelled
 * and the parent is dismissed.
 */
package hik.common.os.axalarmmodule.wizard.fragment.findme

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.FragmentFindMeTestAxalarmmoduleBinding
import hik.common.os.axalarmmodule.ktx.isPircamConnected
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.model.ExtDeviceModelInfo
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.util.WizardUtil

/**
 * 查找我测试界面
 */
class FindMeTestFragmentDialog : BaseFragment(), FindMeTestContract.IFindMeTestView {
    private lateinit var binding: FragmentFindMeTestAxalarmmoduleBinding
    /**
     * Reads the DeviceId that newInstance stored; because of the !! assertion, a missing argument
     * throws on first access, which happens in initView.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "INTENT_DEVICE_ID",
            DeviceId::class.java
        )!!
    }
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private val TIME_FORMAT = "%02d"
    private var leftTime = 0L
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays empty until onViewCreated fills it; an empty serial never matches a sub-device in the
     * clip lookup.
     */
    private var subDeviceSerial: String = ""

    private var presenter: FindMeTestPresenter? = null

    companion object {
        /**
         * The seq value may be null; onViewCreated turns null into an empty serial.
         */
        fun newInstance(seq: String?, deviceId: DeviceId) = FindMeTestFragmentDialog().apply {
            arguments = Bundle().apply {
                putParcelable("INTENT_DEVICE_ID", deviceId)
                putString("intent_sub_device_serial", seq)
            }
        }
    }

    private fun initData() {
        // Detection starts only under this parent; if initView had no context, the presenter is
        // null and the call is skipped, but loading still shows.
        if (parentFragment is DeviceOperateFragmentDialog) {
            presenter?.setFindMeDetection("start")
            showLoading() //start也显示加载动画
        }
    }

    private fun initView() {
        // The presenter is created only while a context is attached, so every later presenter call
        // is null-safe.
        context?.let {
            //获取presenter
            presenter = FindMeTestPresenter(it, subDeviceSerial, deviceId.deviceSerial, this@FindMeTestFragmentDialog)
        }

        //手动点击查找我按钮
        binding.btnFindMe?.setOnClickListener {
            exitWizardConfig()
        }

        binding.findMeRetryLayout.btnWizardRetry?.setOnClickListener {
            presenter?.setFindMeDetection("start")
        }
        //有查找我视频时播放视频，否则显示常规图片
        val extDeviceInfo = kmpDependencies.alarmStore
            .getDevice(deviceId.kmpDeviceId)
            ?.subDevices
            ?.firstOrNull { device -> subDeviceSerial.isNotEmpty() && subDeviceSerial == device.serialNumber }
            ?.let { device ->
                LegacySubDeviceMapper.toExtDeviceInfo(
                    deviceId.deviceSerial,
                    device
                )
            }
        context?.let {
            val extModelInfo = ExtDeviceModelUtil.getDeviceModel(extDeviceInfo?.model, it, extDeviceInfo?.color ?: "white")
            val findMeVideoName: String? = extModelInfo?.findMeVideoName
            if (!findMeVideoName.isNullOrEmpty()) {
                binding.ivCommonFindMe?.visibility = View.GONE
                binding.rlFindMeVideo?.visibility = View.VISIBLE
                // LEDLamp uses ledColor only when it is non-empty, registerLamp uses a fixed
                // suffix, and other types pass ledColor through as is. Only a null result (not an
                // empty one) falls back to "pircam_connected", and only when the pircam is
                // connected and the model reports cameraConnected.
                val ledColor = (if (extDeviceInfo?.ledDisplayType == "LEDLamp") {
                    extDeviceInfo.ledColor?.takeIf { color -> color.isNotEmpty() }
                } else if (extDeviceInfo?.ledDisplayType == "registerLamp") {
                    "70300"
                } else {
                    //查找我不需要关注common 字段
                    extDeviceInfo?.ledColor
                }) ?: if (extDeviceInfo?.isPircamConnected() == true && extModelInfo.cameraConnected) "pircam_connected" else null

                // For example, clip name "find_me" with colour "red" gives "find_me_red", while a
                // null or empty colour keeps "find_me".
                val fileName = if (ledColor.isNullOrEmpty()) findMeVideoName else "${findMeVideoName}_$ledColor"
                val fullFileName = ExtDeviceModelInfo.getFileNameFullUrl(fileName)
                // An empty full URL leaves the media view without a source.
                if (fullFileName.isNotEmpty()) {
                    binding.mediaView.setMediaUrl(fullFileName)
                }
            } else {
                binding.ivCommonFindMe?.visibility = View.VISIBLE
                binding.rlFindMeVideo?.visibility = View.GONE
            }
        }
    }

    /**
     * 退出配网
     */
    fun exitWizardConfig() {
        // The timer is cancelled before the parent is dismissed, so a pending onFinish cannot call
        // this method again after release.
        WizardUtil.stopFindMeBackground(deviceId = deviceId.deviceSerial, subDeviceSerial = subDeviceSerial)
        leftTime = 0L
        countDownTimer?.cancel()
        countDownTimer = null
        onForceExit()
    }

    private fun showFindMeContent() {
        binding.findMeLoadingLayout.llWizardLoading?.visibility = View.GONE
        binding.findMeRetryLayout.llWizardRetry?.visibility = View.GONE
        binding.scrollFindMe?.visibility = View.VISIBLE
        binding.rlBottomBtn?.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.findMeLoadingLayout.llWizardLoading?.visibility = View.VISIBLE
        // Loading text is cleared so no earlier message stays visible.
        binding.findMeLoadingLayout.tvWizardLoading?.text = ""
        binding.findMeRetryLayout.llWizardRetry?.visibility = View.GONE
        binding.scrollFindMe?.visibility = View.GONE
        binding.rlBottomBtn?.visibility = View.GONE
    }

    private fun showRetry() {
        binding.findMeLoadingLayout.llWizardLoading?.visibility = View.GONE
        context?.let {
            binding.findMeRetryLayout.tvWizardRetry?.text = it.getString(R.string.ax_alarm_find_me_test_fail)
        }
        binding.findMeRetryLayout.llWizardRetry?.visibility = View.VISIBLE
        binding.scrollFindMe?.visibility = View.GONE
        binding.rlBottomBtn?.visibility = View.GONE
    }

    private fun showTime() {
        // The value is zero-padded to two digits: 5 shows "05s", while 120 shows "120s".
        binding.tvLeftTime?.text = String.format(TIME_FORMAT, leftTime) + "s"
    }

    private fun startTime() {
        // Seconds are converted to milliseconds with a 1 s tick. Each tick rounds down, so 59 980
        // ms remaining shows 59, and onFinish exits the wizard.
        val longTime = leftTime * 1000
        countDownTimer = object : CountDownTimer(longTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                leftTime = millisUntilFinished / 1000
                showTime()
            }

            override fun onFinish() {
                onStopCountDown()
            }
        }
        countDownTimer?.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFindMeTestAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onForceExit() {
        if (parentFragment is DeviceOperateFragmentDialog) {
            (parentFragment as DeviceOperateFragmentDialog).dismissAndRelease()
        }
    }

    /**
     * A null time shows the content but starts no timer, so there is then no automatic exit.
     */
    override fun onStartCountDown(time: Int?) {
        showFindMeContent()
        time?.let {
            leftTime = it.toLong()
            showTime()
            startTime()
        }
    }

    override fun onStartFailed() {
        // From here the retry button calls setFindMeDetection("start") again and waits for the
        // same callbacks.
        showRetry()
    }

    override fun onStopCountDown() {
        exitWizardConfig()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The serial must be set before initView, because both the presenter and the clip lookup
        // read it.
        subDeviceSerial = arguments?.getString("intent_sub_device_serial") ?: ""
        initView()
        initData()
    }
}

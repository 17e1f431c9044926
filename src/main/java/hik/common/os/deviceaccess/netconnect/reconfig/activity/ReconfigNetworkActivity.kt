/*
 * Runs network reconfiguration for one device, opened by start() or the router path with the
 * serial number, the portal AP flag and the countdown seconds in the intent. onCreate inflates the
 * binding, reads these extras, then shows the page chosen by currentIndex. Each child fragment is
 * created on first request and reused after that. The failure page depends on netConfigType in the
 * shared AddDeviceDataInstance: LINE_CONNECT opens a separate activity whose result can restart
 * configuration in the main fragment, and other types swap in one of two failure fragments.
 * Leaving by back reports completion to the service when an add type is set, then clears the
 * shared data.
 */
package hik.common.os.deviceaccess.netconnect.reconfig.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import ezpm.service.ServiceLocator
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.base.unionlib.utils.setDefaultOrientation
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.databinding.ActivityReconfigNetworkBinding
import hik.common.os.deviceaccess.entry.device.add.NetConfigType
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigFailedFragment
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigNetworkMainFragment
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.YsApReconfigFailedFragment
import hik.common.os.deviceaccess.netconnect.result.LineConnectFailActivity

@Route(path = "/addModule/device/reconfig")
class ReconfigNetworkActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra keys; start() writes and initData() reads these same constants, so both
         * sides must keep using them.
         */
        const val BUNDE_SERIANO = "SerialNo"
        const val BUNDE_IS_SMB_PORTAL_AP_MODEL = "bunde_is_smb_portal_ap_model"
        const val BUNDE_COUNT_TIME = "bunde_count_time"

        /**
         * Values for currentIndex; switchFragment does nothing for any other value and leaves the
         * current page in place.
         */
        const val INDEX_CONFIGURING = 0

        const val INDEX_FAILED_RESULT = 1

        /**
         * 启动配置结果失败重连Activity
         *
         * @param context              上下文
         * @param deviceNo             设备序列号
         * @param isSMBPortalApModel   是否是Smb免登SSID的AP模式
         * @param countTime            配置结果页的读秒时间
         */
        fun start(context: Context, deviceNo: String, isSMBPortalApModel: Boolean = false, countTime: Int = 90) {
            Intent(context, ReconfigNetworkActivity::class.java)
                .apply {
                    putExtra(BUNDE_SERIANO, deviceNo)
                    putExtra(BUNDE_IS_SMB_PORTAL_AP_MODEL, isSMBPortalApModel)
                    // countTime defaults to 90 here, the same as the fallback in initData and the
                    // field's initial value.
                    putExtra(BUNDE_COUNT_TIME, countTime)
                }
                .also { context.startActivity(it) }
        }
    }

    private lateinit var binding: ActivityReconfigNetworkBinding

    /**
     * Filled from the intent in initData; a missing extra becomes an empty string, and a blank one
     * makes initData call finish().
     */
    var deviceSerialNo: String = ""
    /**
     * Public, so callers can pick the page before calling switchFragment; it starts on the
     * configuring page.
     */
    var currentIndex = INDEX_CONFIGURING
    var isSMBPortalApModel: Boolean = false
    var countTime = 90

    /**
     * Each cached fragment below is created by its getter on first use and returned unchanged
     * afterwards, so the lineConnectFailLauncher callback reaches the main fragment instance made
     * earlier, if there is one, instead of a new one.
     */
    private var reconfigMainFragment: ReconfigNetworkMainFragment? = null
    private fun getReconfigMainFragment(): ReconfigNetworkMainFragment {
        if (reconfigMainFragment == null) {
            reconfigMainFragment = ReconfigNetworkMainFragment()
        }
        return reconfigMainFragment!!
    }

    private var ysFailedFragment: YsApReconfigFailedFragment? = null
    private fun getYsFailedFragment(): YsApReconfigFailedFragment {
        if (ysFailedFragment == null) {
            ysFailedFragment = YsApReconfigFailedFragment()
        }
        return ysFailedFragment!!
    }

    private var failedFragment: ReconfigFailedFragment? = null
    private fun getFailedFragment(): ReconfigFailedFragment {
        if (failedFragment == null) {
            failedFragment = ReconfigFailedFragment()
        }
        return failedFragment!!
    }

    /**
     * 初始化数据
     */
    private fun initData() {
        deviceSerialNo = intent.getStringExtra(BUNDE_SERIANO).orEmpty()
        isSMBPortalApModel = intent.getBooleanExtra(BUNDE_IS_SMB_PORTAL_AP_MODEL, false)
        countTime = intent.getIntExtra(BUNDE_COUNT_TIME, 90)
        if (deviceSerialNo.isBlank()) {
            finish()
        }
    }

    private fun initView() {
        binding.titleBar.apply {
            setTitle(R.string.config_network)
            addBackButtonFinish()
        }
        switchFragment()
    }

    /**
     * 切换结果页面
     */
    fun switchFragment() {
        when (currentIndex) {
            INDEX_CONFIGURING -> {
                val fragment = getReconfigMainFragment()
                toFragment(fragment)
                binding.titleBar.setTitle(R.string.config_network)
            }
            INDEX_FAILED_RESULT -> {
                // The branch follows netConfigType in the shared singleton, not this activity's
                // fields; ReconfigFailedFragment sets it to LINE_CONNECT before moving to wired
                // setup.
                if (AddDeviceDataInstance.instance.netConfigType == NetConfigType.LINE_CONNECT) {
                    // For wired connection no fragment is swapped: the current content stays and a
                    // separate activity is started for its result.
                    Intent(this, LineConnectFailActivity::class.java).apply {
                        lineConnectFailLauncher.launch(this)
                    }
                } else if (AddDeviceDataInstance.instance.netConfigType == NetConfigType.YS_AP_MODE) {
                    val failedFragment = getYsFailedFragment()
                    toFragment(failedFragment)
                } else {
                    val failedFragment = getFailedFragment()
                    toFragment(failedFragment)
                }
            }
            else -> {
            }
        }
    }

    // Result code 1002 from the wired-connect failure page restarts the configuration
    private val lineConnectFailLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 1002) {
            // This passes the count time the activity was started with.
            getReconfigMainFragment().startConfig(countTime.toString())
        }
    }

    /**
     * replace removes whatever fragment is in content_fragment; commitAllowingStateLoss lets the
     * swap go through even after state has been saved, though the change may then be lost on
     * restore.
     */
    private fun toFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, fragment)
            .commitAllowingStateLoss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The shared values are read here, before clearData below wipes them.
        val deviceId = AddDeviceDataInstance.instance.deviceId
        val addDeviceType = AddDeviceDataInstance.instance.addDeviceType
        // With no add type nothing is reported; if the service lookup returns null the call is
        // also skipped.
        if (addDeviceType != null) {
            ServiceLocator.getService(IDeviceAccessNormalService::class.java)?.handleReconfigNetworkDone(
                this,
                addDeviceType,
                deviceId
            )
        }
        finish()
        AddDeviceDataInstance.instance.clearData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setDefaultOrientation()
        super.onCreate(savedInstanceState)
        // binding must be set before initView, which uses titleBar and swaps fragments into the
        // inflated layout.
        binding = ActivityReconfigNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }
}

/*
 * Shows the network settings screen for one alarm host. onCreate inflates the layout, wires three
 * rows that each open the web configuration page at a fixed route, starts observing the host
 * store, then requests a fresh host status behind a waiting dialog. The result of that request is
 * discarded. The rows appear or hide only through the store observer, which maps each host
 * snapshot and shows a row when its matching status is non-null.
 */
package hik.common.os.axalarmmodule.setting.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import hik.common.os.alarm.entiies.store.observeHost
import hik.common.os.alarm.usecase.interactor.main.GetAlarmHostStatusUseCase
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityNetworkConfigAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacyHostMapper
import hik.common.os.axalarmmodule.webconfig.presentation.AXECOWebConfigActivity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

/**
 * 网络配置
 */
class NetworkConfigActivity : BaseActivity() {

    companion object {
        /**
         * deviceId may be omitted here, but the screen reads the extra with a non-null assertion,
         * so launching without one throws when onCreate starts observing.
         */
        fun startActivity(
            context: Context, deviceId: DeviceId? = null
        ) {
            val intent = Intent(context, NetworkConfigActivity::class.java)
            if (deviceId != null) {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            context.startActivity(intent)
        }
    }

    /**
     * The key must match the one written in startActivity. The lazy value is first read in
     * onCreate, and a missing extra throws NullPointerException there.
     */
    private val deviceId by lazy {
        IntentCompat.getParcelableExtra<DeviceId>(
            intent,
            "INTENT_DEVICE_ID",
            DeviceId::class.java,
        )!!
    }

    private val kmpDeviceId by lazy { deviceId.kmpDeviceId }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    lateinit var binding: ActivityNetworkConfigAxalarmmoduleBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNetworkConfigAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        // Observation starts before the fetch, so row visibility follows the store whatever the
        // request does.
        observeHostStatus()
        getHostStatus()
    }

    private fun getHostStatus() {
        showWaitingDialog()
        lifecycleScope.launch {
            try {
                kmpDependencies.getHostStatus(
                    GetAlarmHostStatusUseCase.Param(kmpDeviceId),
                )
            } catch (e: CancellationException) {
                // Rethrown so the job still ends when the lifecycle scope is cancelled, rather
                // than being swallowed by the generic catch below.
                throw e
            } catch (e: Exception) {
                // Failures are ignored; the status observer keeps the UI in sync
            } finally {
                // Runs on success, failure and cancellation, so the dialog shown before launch is
                // always closed.
                dismissWaitingDialog()
            }
        }
    }

    private fun initView() {
        binding.titleBar.addBackButtonFinish()

        //网络配置- 有线网络
        binding.layoutTcpIp.setOnClickListener {
            AXECOWebConfigActivity.enter(this, "/config/network/basic/tcpIp", deviceId)
        }
        //网络配置- 无线网络
        binding.layoutWifi.setOnClickListener {
            AXECOWebConfigActivity.enter(this, "/config/network/basic/wifi", deviceId)
        }
        //网络配置- 移动网络
        binding.layoutMobileNetwork.setOnClickListener {
            AXECOWebConfigActivity.enter(this, "/config/network/basic/dataFlow", deviceId)
        }
    }

    private fun observeHostStatus() {
        lifecycleScope.launch {
            // Collection stops when the activity is destroyed. Each snapshot re-evaluates all
            // three rows, so a row can appear or vanish later.
            kmpDependencies.alarmStore.observe(kmpDeviceId).observeHost().collect { snapshot ->
                val resp = LegacyHostMapper.toHostStatusResp(snapshot.device)
                // For example, a snapshot with a non-null wiFiStatus but a null
                // mobileNetworkStatus shows the Wi-Fi row and hides the mobile row.
                binding.layoutTcpIp.isVisible = resp.quasaRiaStatus != null
                binding.layoutWifi.isVisible = resp.wiFiStatus != null
                binding.layoutMobileNetwork.isVisible = resp.mobileNetworkStatus != null
            }
        }
    }
}

/*
 * Debug screen that dumps every network interface and shows which network types report status 2.
 * It also hands this activity and its binding to listener objects for ping, scan, switch and radio
 * controls. The companion helpers do the background work. startIpScan runs a DefaultIpFinder and
 * posts its JSON result through mainHandler. pingIpAndReport waits on a ping of the typed address
 * and logs whether that address seems free. The public fields are shared state that those
 * listeners can reach.
 */
package hik.business.os.convergence.component.dokit

import app.log.Logger2
import ezpm.exec.ExecutorPools
import ezpm.network2.PingTask
import listener.PingClickListener
import com.hikvision.hikconnect.audioprocess.alarm.ViewClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.app.ActivityCallback
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.network.NetworkStatus
import hik.business.os.convergence.component.utils.StatusBarUtils
import hik.business.os.convergence.databinding.ActivityNetworkCardBinding
import hik.business.os.convergence.feature.device.batchconfig.ipmanager.DefaultIpFinder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.SwitchCompat

import java.net.NetworkInterface
import java.net.SocketException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.json.JSONObject

/**
 * 网卡调试页面：显示网卡信息和当前网卡类型，并提供ping、切换网卡等调试入口
 */
class NetworkCardActivity : AppCompatActivity(), ActivityCallback {

    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever thread
     * posts it; startIpScan depends on this.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    // 当前网卡类型：-1 无，1 wifi，2 4G，3 以太网
    var selectedNetType = -1


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set as the content view before any findViewById call, or those
        // lookups return null.
        val binding = ActivityNetworkCardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //设置状态栏样式
        StatusBarUtils.setStatusBarColor(this, R.color.color_status_bar, true)
        findViewById<AppCompatButton>(R.id.create_ip_list).setOnClickListener(ViewClickListener(this, 9))
        //1.遍历网卡 显示所有网卡信息
        val networkInterfaceList = mutableListOf<NetworkInterface>()
        try {
            // A null enumeration becomes an empty list, which leaves the text blank; a
            // SocketException skips the dump and shows the error in error_text instead.
            networkInterfaceList.addAll(NetworkInterface.getNetworkInterfaces()?.toList() ?: emptyList())
            StringBuilder().apply {
                for (networkInterface in networkInterfaceList) {
                    append("networkInterface: ").append(networkInterface.toString()).append("\r\n")
                    append("networkInterface.interfaceAddresses: ").append(networkInterface.interfaceAddresses.toString())
                        .append("\r\n")
                    append("networkInterface.inetAddresses: ").append(networkInterface.inetAddresses.toString())
                        .append("\r\n")
                    // Each byte is printed as two uppercase hex digits, so bytes 0x0A and -1 give
                    // "0A:FF". An interface with no hardware address appends "null".
                    append("networkInterface.hardwareAddress: ").append(networkInterface.hardwareAddress?.joinToString(":") { "%02X".format(it) })
                        .append("\r\n")
                }
                // Inside apply, toString() is the builder's, so the whole dump is set at once.
                findViewById<TextView>(R.id.all_interface).text = toString()
            }
        } catch (e: SocketException) {
            e.printStackTrace()
            findViewById<TextView>(R.id.error_text).text = e.toString()
        }

        //2.获取网络类型
        val context: Context = NetworkStatus.context
        var text = ""
        // The checks run in the order Wi-Fi, wired, cellular, and the last match sets
        // selectedNetType. Wi-Fi plus 4G gives "wifi&4G" and 2. Wired alone gives "&以太网" and 3.
        // With no match the text stays empty and the value stays -1.
        if (NetworkStatus.getWifiStatus() == 2) {
            text = "wifi"
            selectedNetType = 1
        }

        if (NetworkStatus.getWiredStatus() == 2) {
            text += "&以太网"
            selectedNetType = 3
        }
        if (NetworkStatus.getCellularStatus() == 2) {
            text += "&4G"
            selectedNetType = 2
        }
        findViewById<TextView>(R.id.net_type).text = "当前网卡类型: $text"

//        3. ping ip 是否可用
        binding.pingIP.setOnClickListener(PingClickListener(1, binding, this))

//        4. ping ip（命令方式）
        binding.pingIPCmd.setOnClickListener(ClickActionListener(0, this, binding))

//        5. 切换网卡类型
        findViewById<SwitchCompat>(R.id.switch_net_type).apply {
            setOnCheckedChangeListener(NetTypeSwitchListener(this@NetworkCardActivity))
        }

        binding.pingAll.run {
            setOnClickListener(IpCheckClickListener(0, binding, this@NetworkCardActivity))
        }

//        6. 选择网卡
        binding.radioGroup.run {
            setOnCheckedChangeListener(NetTypeRadioListener(this@NetworkCardActivity))
        }
    }

    companion object {

        /**
         * 扫描ip，结果切回主线程处理
         */
        @JvmStatic
        fun startIpScan(activity: NetworkCardActivity) {
            // DefaultIpFinder may call this from a worker thread, so the result task is posted to
            // mainHandler instead of being run directly.
            val callback: (JSONObject) -> Unit = { json ->
                activity.mainHandler.post(
                    CoBrandingPackageDialogTask(
                        activity,
                        json
                    )
                )
            }
            try {
                val gatewayInt = 1
                val mask = 255
                // Worked value from these constants: 1 * 2 * 255 = 510.
                val gatewayMask = gatewayInt * 2 * mask

                val scanIp: DefaultIpFinder =
                    DefaultIpFinder(gatewayInt, mask, gatewayMask, null, callback)
                scanIp.start()
            } catch (e: Exception) {
                // If the finder throws, the callback still runs with an empty JSONObject, so the
                // result task is posted either way.
                callback.invoke(JSONObject())
            }
        }

        /**
         * ping输入的ip，能ping通则提示ip不可用，否则提示ip可用
         */
        @JvmStatic
        fun pingIpAndReport(activity: NetworkCardActivity, binding: ActivityNetworkCardBinding) {
            try {
                val latch = CountDownLatch(1)
                // The ping callback is ignored; the result is read from reachableAddress after the
                // latch is released.
                val pingTask = PingTask(latch, binding.unusedip.text.toString(), { _ -> })
                ExecutorPools.getPrimaryExecutor().execute(pingTask)
                // Blocks the calling thread for up to 30 seconds. The return value is not checked,
                // so after a timeout reachableAddress is read as it stands.
                latch.await(30, TimeUnit.SECONDS)
                // A non-null reachable address means something answered, so the typed IP is taken
                // to be in use.
                val pingSuccess = pingTask.reachableAddress != null

                if (pingSuccess) {
                    Logger2.log(App.Companion.TAG, "ping success,ip不可用")
                } else {
                    Logger2.log(App.Companion.TAG, "ping fail,ip可用")
                }
            } catch (e: Exception) {
                // Restores the interrupt flag that await cleared, so callers further up can still
                // see the interruption.
                if (e is InterruptedException) Thread.currentThread().interrupt()
                Logger2.log(App.Companion.TAG, "ping error: $e")
            }
        }
    }

    /**
     * LinkedHashMap keeps insertion order, so iterating it returns entries in the order they were
     * put.
     */
    val resultMap = LinkedHashMap<Any, Any>()

    val ipList: ArrayList<String> = arrayListOf()

    val ipConnectTask = "ip_connect_task"
}

/*
 * Holds network and device helpers plus one multi-role object whose behaviour is chosen by the
 * constructor's kind. As a consumer, the instance logs or posts an EventBus event. As a mapper, it
 * turns a BaseObjectBean response into an Observable that emits the data when errorCode is "0" and
 * an APIException otherwise. The same instance also supplies a Signature factory, a downsampling
 * audio mixer and a transport SchedulerConfig. The companion functions read connectivity state
 * through NetworkStatusMonitor's lazily created ConnectivityManager and WifiManager, and
 * getWifiSsid dereferences NetworkStatusMonitor.context, so initialize must run before it. Lookups
 * return "" or "--" when nothing matches, and the state functions return 2 for connected and 1 for
 * not.
 */
package netutil

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import ezpm.adposter.AdPosterStore
import ezpm.audio.AudioMixer
import ezpm.builder.Helpers
import app.capability.FunctionCapabilityViewModel
import app.capability.IntPair
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.Marker2
import ezpm.list.ListItem
import app.log.Logger2
import ezpm.logging3.LogContext
import app.navigation.EntryProvider
import ezpm.network.NetworkStatusMonitor
import org.greenrobot.eventbus.EventBus
import app.common.AppPresenter
import io.reactivex.Observable
import app.scope.ScopedProviderType
import com.google.android.datatransport.runtime.time.Clock
import com.google.crypto.tink.subtle.EngineWrapper
import ezpm.strings.TextUtils2
import ezpm.util6.CommonUtils2
import ezpm.util6.GsonUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.me.account.AuthenticateDialog
import hik.business.os.convergence.feature.site.model.DeviceLoginStatusListModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.HistoryEventBean
import hik.business.os.convergence.model.bean.LinkageTemplateListBean
import hik.pm.business.hppfoundation.error.APIException
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.net.Inet4Address
import java.net.NetworkInterface
import java.nio.ShortBuffer
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Signature
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.zip.ZipFile
import java.util.regex.Pattern
import unnamed.CommonUtils2 as MapHelpers

class NetworkUtils(val kind: Int) : AudioMixer, Consumer1<Any?>, Mapper<Any?, Any?>, EngineWrapper<Signature>, LogContext, ScopedProviderType,
    Marker2 {
    /**
     * Synchronized so that two concurrent callers cannot both see a null instance and create two
     * monitors. The application context is stored on every call, even when a monitor already
     * exists, so a later call replaces it; using applicationContext avoids keeping an Activity
     * alive through the static field.
     */
    @Synchronized
    fun initialize(context: ContextWrapper) {
        context.applicationContext.also { NetworkStatusMonitor.context = it }
        if (NetworkStatusMonitor.instance != null) return
        NetworkStatusMonitor.instance = NetworkStatusMonitor()
    }

    /**
     * Dispatches on kind. Kind 7 takes a Boolean and does nothing with it, kinds 14 and 19 log a
     * Throwable, kind 9 forwards a list, and every other kind expects a BaseObjectBean and only
     * logs. Each cast throws ClassCastException when the value has a different type, so a kind
     * must be paired with the stream that matches it.
     */
    override fun accept(value: Any?) {
        when (kind) {
            7 -> {
                val s = value as Boolean
                return
            }
            14 -> {
                val s = value as Throwable
                Logger2.d("DeviceUpgradeServer", "sadp 关闭失败")
                return
            }
            19 -> {
                val throwable = value as Throwable
                Logger2.d("installInfoUpdate", "installerInfo error: ${throwable.message}")
                return
            }
            9 -> {
                val deviceLoginStatusList = value as List<*>
                // An empty list posts nothing, so subscribers to DeviceLoginStatusListModel only
                // ever receive non-empty lists.
                if (deviceLoginStatusList.isNotEmpty()) {
                    EventBus.getDefault().post(DeviceLoginStatusListModel(deviceLoginStatusList as List<hik.business.os.convergence.model.bean.DeviceLoginStatus>))
                }
                return
            }
            else -> {
                val s = value as BaseObjectBean<*>
                Logger2.d("SiteServer", "addOperationLogsAsync")
                return
            }
        }
    }

    /**
     * Each Observable-returning branch treats errorCode "0" as success and wraps any other code,
     * with the bean's message, in an APIException so the failure flows through onError. The
     * branches differ in how they handle a null payload and in what extra data they attach. Kind
     * 11 is the exception: it returns a plain value rather than an Observable.
     */
    override fun apply(value: Any?): Any? {
        when (kind) {
            18 -> {
                val c = value as BaseObjectBean<*>
                val D = c.errorCode == "0"
                return if (D) {
                    Observable.just(true)
                } else {
                    Observable.error(APIException(c.errorCode, c.message))
                }
            }
            8 -> {
                val s = value as BaseObjectBean<*>
                val data: Any?
                when (s.errorCode) {
                    "0" -> {
                        // On success a null payload is replaced by a freshly built empty
                        // LinkageTemplateListBean, so downstream code receives a bean instead of
                        // an error.
                        data = s.data as LinkageTemplateListBean? ?: return Observable.just(LinkageTemplateListBean())
                    }
                    else -> return Observable.error<Any>(
                        APIException(
                            s.errorCode,
                            s.message
                        )
                    )
                }
                return Observable.just(data)
            }
            10 -> {
                val s = value as BaseObjectBean<*>
                return if ("0" == s.errorCode) {
                    Observable.just(s.data as HikddnsConfigBean?)
                } else {
                    Observable.error(APIException(s.errorCode, s.message))
                }
            }
            11 -> {
                val throwable = value as Throwable
                // Kind 11 maps any Throwable to an empty string, which suits it as an
                // error-to-default mapper; the throwable itself is not inspected.
                return ""
            }
            20 -> {
                val s = value as BaseObjectBean<*>
                val errCode = s.errorCode
                val data = s.data
                // The payload is serialised to JSON before the code is checked, so the conversion
                // runs on every path, but the result is only used for the two codes below.
                val additionalDataJson = GsonUtils.GSON.toJson(data)
                return when (errCode) {
                    "0" -> {
                        Observable.just(true)
                    }
                    "LAP008100", "LAP008099" -> {
                        // For these two codes the JSON payload is attached to the exception under
                        // "ex_message_key", so error handlers can read the server's extra data
                        // along with the code and message.
                        Observable.error(APIException(errCode, s.message, MapHelpers.singletonHashMap("ex_message_key", additionalDataJson) as Map<String, Any>))
                    }
                    else -> Observable.error(
                        APIException(
                            s.errorCode,
                            s.message
                        )
                    )
                }
            }
            else -> {
                val s = value as BaseObjectBean<*>
                val data: Any?
                when (s.errorCode) {
                    "0" -> {
                        // In the default branch a null payload on success does not emit. It
                        // returns Helpers.errorResult with code "OSCVG000001" and an empty message
                        // instead.
                        data = s.data as HistoryEventBean? ?: return Helpers.errorResult<Any>("OSCVG000001", "")
                    }
                    else -> return Observable.error<Any>(
                        APIException(
                            s.errorCode,
                            s.message
                        )
                    )
                }
                return Observable.just(data)
            }
        }
    }

    /**
     * The LogContext members keep no state: clear does nothing, getContext always returns null and
     * setContext discards the map.
     */
    override fun clear() {}

    override fun getContext(): Map<*, *>? {
        return null
    }

    override fun setContext(map: Map<*, *>?) {

    }

    /**
     * Gets a [Signature] from the given provider, or from the default providers when none is given.
     */
    @Throws(NoSuchAlgorithmException::class)
    override fun getInstance(s: String?, p: Provider?): Signature {
        return if (p == null) {
            Signature.getInstance(s)
        } else {
            Signature.getInstance(s, p)
        }
    }

    /**
     * Downsamples interleaved 16-bit PCM by dropping whole frames; samples are copied, not
     * averaged. It requires the source rate to be at least the target rate and 1 or 2 channels,
     * and it throws IllegalArgumentException otherwise. It reads from the source buffer's current
     * position and writes at the target buffer's current position.
     */
    override fun mix(
        sourceBuffer: ShortBuffer,
        sourceFreq: Int,
        targetBuffer: ShortBuffer,
        targetFreq: Int,
        channels: Int
    ) {
        if (sourceFreq < targetFreq) {
            throw IllegalArgumentException("Illegal use of DownsampleAudioResampler")
        }
        if (channels != 1 && channels != 2) {
            throw IllegalArgumentException(
                "Illegal use of DownsampleAudioResampler. Channels:$channels"
            )
        }
        // Counts frames rather than samples, so for stereo a frame is two shorts.
        val inLength = sourceBuffer.remaining() / channels
        // The output frame count is rounded up. For example, 100 frames going from 44100 to 22050
        // give ceil(0.5 × 100) = 50 frames to keep and 50 to skip.
        var outLength = Math.ceil(targetFreq.toDouble() / sourceFreq * inLength).toInt()
        var skipLength = inLength - outLength
        val totalOut = outLength.toFloat()
        var percentDone = totalOut / totalOut
        val totalSkip = skipLength.toFloat()
        var percentSkipped = totalSkip / totalSkip
        // Both fractions start at 1.0, so the first frame is copied. After that, the side whose
        // remaining fraction is larger acts next, which spreads copies and skips evenly. In the
        // 50/50 example, copying drops percentDone to 0.98, so the next frame is skipped; then
        // both sides are at 0.98, and the loop keeps alternating.
        while (outLength > 0 && skipLength > 0) {
            if (percentDone >= percentSkipped) {
                targetBuffer.put(sourceBuffer.get())
                if (channels == 2) {
                    targetBuffer.put(sourceBuffer.get())
                }
                outLength--
                percentDone = outLength / totalOut
            } else {
                // A skip moves the source position past a whole frame (1 or 2 shorts) without
                // reading it.
                sourceBuffer.position(sourceBuffer.position() + channels)
                skipLength--
                percentSkipped = skipLength / totalSkip
            }
        }
    }


    /**
     * Builds the transport SchedulerConfig with one scheduling entry per Priority.
     */
    override fun get(): Any {
        val osVersionProvider = AppPresenter(19)
        val schedulers: MutableMap<Priority, SchedulerConfig.ConfigValue> = HashMap()
        schedulers[Priority.DEFAULT] = SchedulerConfig.ConfigValue.builder().setDelta(30000).setMaxAllowedDelay(24 * 60 * 60 * 1000L).setFlags(Collections.emptySet()).build()
        schedulers[Priority.HIGHEST] = SchedulerConfig.ConfigValue.builder().setDelta(1000).setMaxAllowedDelay(24 * 60 * 60 * 1000L).setFlags(Collections.emptySet()).build()
        val flags: MutableSet<SchedulerConfig.Flag> = HashSet(
            Arrays.asList(
                SchedulerConfig.Flag.DEVICE_IDLE
            )
        )
        schedulers[Priority.VERY_LOW] = SchedulerConfig.ConfigValue.builder()
            .setDelta(24 * 60 * 60 * 1000L)
            .setMaxAllowedDelay(24 * 60 * 60 * 1000L)
            .setFlags(Collections.unmodifiableSet(flags))
            .build()
        // Fails fast if the Priority enum has any value without an entry in the map, because the
        // builder would otherwise produce a config that is missing a priority.
        if (schedulers.keys.size < Priority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        val metadataReader = HashMap<String, Any?>()
        // The scheduler's clock reads its time from the AppPresenter created above; configs are
        // then added in the HashMap's iteration order.
        val builder = SchedulerConfig.builder().setClock(Clock { osVersionProvider.getTime() })
        for ((priority, config) in schedulers) {
            builder.addConfig(priority, config)
        }
        return builder.build()
    }

    companion object {
        @JvmStatic
        fun isValidIpv4(ipv4: String): Boolean {
            if (ipv4 == "0.0.0.0") return false
            if (ipv4.length < 7 || ipv4.length > 15) {
                return false
            }
            // Kotlin's split keeps empty parts, so "1.2.3.4." gives five parts and is rejected. An
            // empty part such as the one in "1..3.4" fails parseInt and also returns false.
            val arrays = ipv4.split(".").toTypedArray()
            if (arrays.size != 4) return false
            for (data in arrays) {
                try {
                    val value = Integer.parseInt(data)
                    if (value !in 0..255) {
                        return false
                    }
                } catch (e: Exception) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun showAuthenticateDialog(
            context: Context,
            fragmentManager: FragmentManager,
            functionCapsViewModel: FunctionCapabilityViewModel,
            tipType: Int,
            onConfirm: Function0<*>
        ): AuthenticateDialog {
            val rights = ArrayList<IntPair>()
            val freeRights = ArrayList<IntPair>()
            rights.add(IntPair(R.drawable.img_fenji_quanyi, R.string.hpp_fenji_quanyi_name))
            // Comparing with != true means a null installer or a null flag counts as not free, so
            // the entry is still added.
            if (LoginServer.getInstance().getInstallerEntity()?.isFreeVersion != true) {
                rights.add(IntPair(R.drawable.img_case, R.string.hpp_ep_case_name))
            }
            //共同品牌
            if (functionCapsViewModel.coBrandingSupported) {
                rights.add(IntPair(R.drawable.img_pay_brand_alliance, R.string.kOSCVGCoBranding))
            }
            //健康监测
            if (functionCapsViewModel.healthyMonitorSupported) {
                rights.add(IntPair(R.drawable.img_pay_remote_home_48, R.string.kOSCVGHealthMonitoring))
            }
            //HCT
            rights.add(IntPair(R.drawable.img_hct, R.string.hpp_hct_name))
            //报警服务
            rights.add(IntPair(R.drawable.img_alarm_arc_home_56, R.string.hpp_arc_business_name))
            //电子券
            rights.add(IntPair(R.drawable.img_ecoupon, R.string.hpp_ecoupon_name))
            //人员管理
            if (functionCapsViewModel.employeeManageSupported) {
                rights.add(IntPair(R.drawable.img_pay_accounts_home_48, R.string.hpp_employee_mgmt_name))
            }
            rights.add(
                IntPair(
                    R.drawable.img_cross_device_linkage_home_56,
                    R.string.hpp_rma_name
                )
            )
            //E网店
            rights.add(IntPair(R.drawable.img_estore, R.string.hpp_estore_name))
            //合作伙伴计划
            rights.add(IntPair(R.drawable.img_partner_program, R.string.hpp_partner_program_name))
            //达标激励
            rights.add(IntPair(R.drawable.img_sellout_promotion, R.string.hpp_sellout_promotion_name))
            //解绑案例
            rights.add(IntPair(R.drawable.img_unbind_case, R.string.hpp_unbind_case_name))
            //密码重置
            rights.add(IntPair(R.drawable.img_passwords_resetting, R.string.hpp_pwd_resetting_name))
            if (functionCapsViewModel.cloudStorageSupported) {
                rights.add(IntPair(R.drawable.img_cross_cloud_storage_home_48, R.string.kOSCVGCloudStorage))
            }
            //我的报价单
            if (LoginServer.getInstance().getInstallerEntity()?.isFreeVersion != true) {
                rights.add(IntPair(R.drawable.img_work_order_48, R.string.kOSCVGDevOpsQuotation))
            }
            //价格表
            if (functionCapsViewModel.viewPriceListSupported) {
                rights.add(IntPair(R.drawable.img_check_price_home_48, R.string.kOSCVGPriceList))
            }
            //远维
            rights.add(
                IntPair(
                    R.drawable.img_remote_operation_maintenance_48,
                    R.string.hpp_remote_maintenance_service_name
                )
            )
            //购买/激活套餐
            if (functionCapsViewModel.buyOrActivatedPackageSupported) {
                rights.add(IntPair(R.drawable.img_activate_package_home_48, R.string.kOSCVGBuyActivePackage))
            }
            //更多
            rights.add(IntPair(R.drawable.img_more, R.string.hpp_more_name))
            //设备管理
            if (functionCapsViewModel.siteManagerSupported) {
                freeRights.add(IntPair(R.drawable.img_device_manage_home_48, R.string.kOSCVGDeviceCenterManage))
            }
            //设备远程设置
            if (functionCapsViewModel.remoteMaintenanceSupported) {
                freeRights.add(IntPair(R.drawable.img_remote_configuration_home_48, R.string.kOSCVGDeviceRemoteManage))
            }
            //网络管理
            freeRights.add(IntPair(R.drawable.img_cloud_network_home_48, R.string.kOSCVGDeviceCloudSwitch))
            //数据下载
            freeRights.add(IntPair(R.drawable.img_pay_data_download_48, R.string.hpp_data_download))

            val authenticateDialog = AuthenticateDialog()
            // Wraps the callback so that whatever onConfirm returns is discarded.
            authenticateDialog.onConfirm = { onConfirm() }
            authenticateDialog.rights = rights
            authenticateDialog.freeRights = freeRights
            authenticateDialog.tipType = tipType
            authenticateDialog.authenticated = functionCapsViewModel.authenticated
            val installer = LoginServer.getInstance().getInstallerEntity()
            if (installer == null || installer.authFlag != 5) {
                authenticateDialog.show(fragmentManager)
            } else {
                EntryProvider.getFrameEntry().openFlutterPage(
                    context,
                    "go_to_add_device_for_auth_page",
                    null
                )
            }
            return authenticateDialog
        }

        @JvmStatic
        fun getApkPaths(context: Context): Array<String> {
            val applicationInfo = context.applicationInfo
            val splitSourceDirs = applicationInfo.splitSourceDirs
            return if (splitSourceDirs != null && splitSourceDirs.isNotEmpty()) {
                val apks = arrayOfNulls<String>(1 + splitSourceDirs.size)
                apks[0] = applicationInfo.sourceDir
                System.arraycopy(splitSourceDirs, 0, apks, 1, splitSourceDirs.size)
                // Every slot is filled: slot 0 holds the base path and slots 1..n hold the copied
                // splits, so the cast to a non-null array holds. With 2 splits the result has 3
                // entries.
                apks as Array<String>
            } else {
                arrayOf(applicationInfo.sourceDir)
            }
        }

        @JvmStatic
        fun caseInsensitiveHash(str: String): Int {
            val length = str.length
            var hash = 0
            for (i in 0 until length) {
                val lowerCaseChar = Character.toLowerCase(str[i])
                hash = 31 * hash + lowerCaseChar.code
            }
            return hash
        }

        @JvmStatic
        fun getNetworkCapabilitiesList(): ArrayList<NetworkCapabilities> {
            // Asks the manager for capabilities on each network. Networks that return null
            // capabilities are skipped, and a null manager yields an empty list.
            val allNets = getConnectivityManager()?.allNetworks
            val capList = ArrayList<NetworkCapabilities>()
            allNets?.forEach { network ->
                val capabilities = getConnectivityManager()?.getNetworkCapabilities(network)
                capabilities?.apply { capList.add(this) }
            }
            return capList
        }

        @JvmStatic
        fun prefixToNetmask(prefix: Int): String {
            // Kotlin's infix shl binds more loosely than minus, so this computes -1 shl (32 -
            // prefix). For a prefix of 24 that is -1 shl 8 = 0xFFFFFF00.
            val netmask = -1 shl 32 - prefix

            val octets = IntArray(4)

            // 分割地址为四段，并按照次序给数组赋值
            for (i in 0 until 4) {
                val shiftBits = i * 8
                octets[3 - i] = (netmask shr shiftBits) and 0x000000FF
            }

            var netMaskStr = octets[0].toString()

            for (i in 1 until 4) {
                netMaskStr = netMaskStr + "." + octets[i]
            }

            return netMaskStr
        }

        @JvmStatic
        fun closeQuietly(closeable: Closeable?) {
            try {
                closeable?.close()
            } catch (e: IOException) {
                // ignore
            }
        }

        @JvmStatic
        fun startWiredExtDevActivity(
            context: FragmentActivity,
            devId: Int? = null,
            zoneIds: ArrayList<Int>? = null,
            outputIds: ArrayList<Int>? = null,
            accessModuleType: String? = null,
            devType: String? = null,
            isNewTask: Boolean = false,
            devTopologyTitle: String? = null
        ) {
            // The two id lists are added only when they are non-null, so the activity sees them as
            // absent rather than empty. The remaining extras are always put, even when their value
            // is null.
            val intent = Intent(context, WiredExtDevActivity::class.java)
            zoneIds?.let {
                intent.putIntegerArrayListExtra("zone_id_key", it)
            }
            outputIds?.let {
                intent.putIntegerArrayListExtra("output_id_key", it)
            }
            intent.putExtra("dev_id_key", devId)
            if (isNewTask) {
                // Assigning flags replaces any flags already set. CLEAR_TOP with SINGLE_TOP brings
                // back an existing instance of the activity and removes the activities above it.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtra("access_module_type_key", accessModuleType)
            intent.putExtra("dev_type_key", devType)
            intent.putExtra("dev_topology_title_key", devTopologyTitle)

            context.startActivity(intent)
        }

        // findNativeLibrary: ReLinker's own ApkLibraryInstaller.findAPKWithLibrary, copied here by R8; nothing in the program calls it.

        /**
         * Get the connectivityManager.
         */
        @JvmStatic
        fun getConnectivityManager(): ConnectivityManager? =
            NetworkStatusMonitor.connectivityManagerLazy.value as ConnectivityManager?

        /**
         * 以太网网关
         */
        @JvmStatic
        fun getEthernetGateway(): String {
            getConnectivityManager()?.allNetworks!!.forEach { network ->
                getConnectivityManager()?.getNetworkCapabilities(network)?.let { nc ->
                    if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        getConnectivityManager()?.getLinkProperties(network)?.routes?.forEach { route ->
                            val hostAddress = route.gateway?.hostAddress
                            if (isValidIpv4(hostAddress.toString())) {
                                return hostAddress.toString()
                            }
                        }
                    }
                }
            }
            return ""
        }

        /**
         * 以太网连接: 2 已连接, 1 未连接
         */
        @JvmStatic
        fun getEthernetState(): Int {
            // Any network with Ethernet transport counts as connected, even without the internet
            // capability that getMobileNetworkState requires.
            getNetworkCapabilitiesList().forEach {
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return 2
                }
            }
            return 1
        }

        /**
         * WIFI获取网关
         */
        @JvmStatic
        fun getWifiGateway(): String {
            val ip = (NetworkStatusMonitor.wifiManagerLazy.value as WifiManager?)?.dhcpInfo?.gateway
            val part1 = ip?.and(0xff)
            val part2 = ip?.shr(8)?.and(0xff)
            val part3 = ip?.shr(16)?.and(0xff)
            val part4 = ip?.shr(24)?.and(0xff)
            return "$part1.$part2.$part3.$part4"
        }

        @JvmStatic
        fun getSharedInstance(): AdPosterStore {
            return AdPosterStore.instance
        }

        @JvmStatic
        fun getInterfaceIpAddress(interfaceName: String): String {
            CommonUtils2.findNetworkInterfaces(interfaceName).forEach { networkInterface ->
                networkInterface.interfaceAddresses.forEach {
                    val addr = it.address
                    if (!addr.isLoopbackAddress && addr is Inet4Address) {
                        return addr.hostAddress!!.toString()
                    }
                }


            }
            // Only for "eth" is there a fallback: the link addresses of Ethernet networks known to
            // the ConnectivityManager, using the first one that passes isValidIpv4. Any other name
            // that finds nothing returns "--".
            if (interfaceName == "eth") {
                getConnectivityManager()?.allNetworks!!.forEach { network ->
                    getConnectivityManager()?.getNetworkCapabilities(network)?.let { nc ->
                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            getConnectivityManager()?.getLinkProperties(network)?.linkAddresses
                                ?.firstOrNull { isValidIpv4(it.address.hostAddress!!.toString()) }
                                ?.let {
                                    return it.address.hostAddress!!.toString()
                                }
                        }
                    }
                }
            }
            return "--"
        }

        @JvmStatic
        fun getInterfaceNetmask(interfaceName: String): String {
            try {
                val enNetI = NetworkInterface
                    .getNetworkInterfaces()
                while (enNetI != null && enNetI.hasMoreElements()) {
                    val netI = enNetI
                        .nextElement()
                    // Matching uses contains on the display name, so "eth" also matches "eth0" and
                    // "eth1". The first IPv4 address on the first matching interface decides the
                    // result.
                    if (netI.displayName.contains(interfaceName)) {
                        netI.interfaceAddresses.forEach {
                            if (it.address is Inet4Address) {
                                return prefixToNetmask(it.networkPrefixLength.toInt()).toString()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception during enumeration returns "--" at once, which skips the Ethernet
                // fallback below.
                return "--"
            }
            if (interfaceName == "eth") {
                getConnectivityManager()?.allNetworks!!.forEach { network ->
                    getConnectivityManager()?.getNetworkCapabilities(network)?.let { nc ->
                        if (nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            getConnectivityManager()?.getLinkProperties(network)?.routes?.forEach { route ->
                                if (route.destination.address is Inet4Address) {
                                    val netmask = prefixToNetmask(route.destination.prefixLength)
                                    if (isValidIpv4(netmask)) {
                                        return netmask
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return "--"
        }

        /**
         * 移动网络连接: 2 已连接, 1 未连接
         */
        @JvmStatic
        fun getMobileNetworkState(): Int {
            // Counts as connected only when a cellular network also has the internet capability.
            getNetworkCapabilitiesList().forEach {
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) &&
                    it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                ) {
                    return 2
                }
            }
            return 1
        }

        @JvmStatic
        fun findNativeLibraryAbis(context: Context, lib: String): Array<String> {
            val abis = HashSet<String>()
            // Matches names of the form lib/<folder>/<lib>, where the folder may not contain a
            // separator. For lib "libfoo.so", the entry "lib/arm64-v8a/libfoo.so" yields
            // "arm64-v8a". The lib argument is placed into the pattern as given.
            val pat = Pattern.compile("lib" + File.separatorChar + "([^\\" + File.separatorChar + "]*)" + File.separatorChar + lib)
            for (apk in getApkPaths(context)) {
                try {
                    ZipFile(File(apk), ZipFile.OPEN_READ).use { zp ->
                        val entries = zp.entries()
                        // 匹配 lib/*/<lib> 得到对应的文件夹
                        while (entries.hasMoreElements()) {
                            val entry = entries.nextElement()
                            val m = pat.matcher(entry.name)
                            if (m.matches()) {
                                abis.add(m.group(1))
                            }
                        }
                    }
                } catch (e: IOException) {
                    // ignore
                }
            }
            return abis.toTypedArray<String>()
        }

        /**
         * 获取当前区域Wifi名称
         */
        @JvmStatic
        fun getWifiSsid(): String {
            var ssid: String? = null
            val wifiManager = NetworkStatusMonitor.wifiManagerLazy.value as WifiManager?
            wifiManager?.connectionInfo?.let { wifiInfo ->
                ssid = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                    when (ContextCompat.checkSelfPermission(
                        NetworkStatusMonitor.context!!,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )) {
                        PackageManager.PERMISSION_GRANTED -> {
                            try {
                                (NetworkStatusMonitor.wifiManagerLazy.value as WifiManager?)?.configuredNetworks?.let { configuredNetworks ->
                                    //找到当前连接的wifi
                                    configuredNetworks.find { it.networkId == wifiInfo.networkId }
                                        ?.let { it.SSID }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                        }
                        else -> ""
                    }
                } else {
                    // On older releases the name comes from the active network's extra info, but
                    // only when that network is Wi-Fi.
                    NetworkUtils.getConnectivityManager()?.activeNetworkInfo?.takeIf { it.type == ConnectivityManager.TYPE_WIFI }?.extraInfo
                }
                if (TextUtils.isEmpty(ssid)) {
                    ssid = wifiInfo.ssid.orEmpty()
                }
                ssid?.let {
                    try {
                        // Removes one leading quote and one trailing quote, so the text "Home"
                        // wrapped in quotes becomes plain Home. A name without quotes does not
                        // match and is left as it is.
                        val p = Pattern.compile("^\"|\"$")
                        val m = p.matcher(it)

                        if (m.find()) ssid = m.replaceAll("")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return ssid.orEmpty()
        }

        @JvmStatic
        fun getActiveNetworkState(): Int {
            // On API 28 exactly, the result depends only on whether any interface is found for
            // "wlan". Every other release counts a network with Wi-Fi transport.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                return if (CommonUtils2.findNetworkInterfaces("wlan").size > 0) {
                    return 2
                } else 1
            }
            getNetworkCapabilitiesList().forEach {
                if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return 2
                }
            }
            return 1
        }

        /*
         * Rows of the extension-module settings list (ExtDevSettingListAdapter: type 1/4 arrow
         * rows, 2 on/off switch, 3/5 value rows; the row's icon in maxValue). minValue holds the
         * row's key, which ExtDevItemClickListener and OutputStatusSubscriber dispatch on.
         */

        /** A value row without a key: not edited from the list. */
        @JvmStatic
        fun createValueItem(name: Int, value: String): ListItem = ListItem(3, name, value)

        /** An arrow row that opens the editor of its key. */
        @JvmStatic
        fun createTextItem(key: Int, name: Int, text: String): ListItem =
            ListItem(1, name, text).also { it.minValue = key }

        /** A switch row: "on" only for true, a null value shows "off". */
        @JvmStatic
        fun createToggleItem(key: Int, name: Int, value: Boolean?): ListItem =
            ListItem(2, name, if (true == value) "on" else "off").also { it.minValue = key }

        /** An arrow row in the half-length layout that opens the editor of its key. */
        @JvmStatic
        fun createLabelItem(key: Int, name: Int, text: String): ListItem =
            ListItem(4, name, text).also { it.minValue = key }

        /** A value row with an action icon and no value text (signal test, Find Me). */
        @JvmStatic
        fun createRangeItem(key: Int, name: Int, icon: Int): ListItem =
            ListItem(3, name, "").also {
                it.minValue = key
                it.maxValue = icon
            }
    }
}

package ezpm.dispatch20

import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import androidx.lifecycle.coroutineScope
import androidx.room.coroutines.PassthroughConnectionPool
import androidx.work.impl.WorkDatabase
import androidx.work.impl.utils.PruneWorkRunnableKt
import coil3.ImageLoader
import com.cydalin.http.core.client.CommonParamInterceptor
import com.hikvision.component_c_foundation.ComponentCFoundationPlugin
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPPresenter
import ezpm.cache.CacheTrimmer
import ezpm.cache.CachedNetCallback
import ezpm.cache.BitmapMemoryCache
import ezpm.dispatch21.RequestHolder
import app.callback6.AccountPrefs
import app.xml.serializer.ElementEncoder
import app.xml.serializer.MapSerializerNode
import ezpm.supplier.EncoderSupplier
import hik.business.os.convergence.feature.device.arc.ArcListActivity
import hik.business.os.convergence.feature.device.play.add.ui.LogicalResourceFragmentV2
import hik.business.os.convergence.feature.device.play.add.ui.OSCVResourceSelectPortDialog
import hik.common.os.arinfodisplay.reminder.RestReminderView
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlinePresenter
import hik.common.os.axalarmmodule.wizard.fragment.DeviceOperateFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiPresenter
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestPresenter
import hik.common.os.deviceaccess.base.activate.ActivateActivity
import hik.common.os.deviceaccess.base.activate.ActivateUseCase
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiActivity
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiUseCase
import hik.common.os.deviceaccess.netconnect.reconfig.fragment.ReconfigNetworkMainFragment
import hik.common.os.otapclient.api.okhttp.interceptor.OTAPSessionTimeoutInterceptor
import hik.common.os.otapclient.kmp.api.OTAPCloudApi
import hik.common.os.otapclient.kmp.api.OTAPOriginalApi
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import okhttp3.Request

/** Runs one of several lambda bodies, selected by [kind], on [target]. */
class IndexedFunction0(
    target: Any?,
    kind: Int,
) : Function0<Any?> {
    /**
     * Selects the branch in invoke(). It is fixed at construction, so one instance always runs the
     * same body.
     */
    @JvmField
    val kind: Int
    @JvmField
    val target: Any?

    init {
        this.kind = kind
        this.target = target
    }

    /**
     * Each branch casts target to the type it expects, so a target of another type throws
     * ClassCastException. Any kind outside 0..28, negative ones included, falls to the else
     * branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> CommonParamInterceptor.addCommonParams(target as Request, null)
            1 -> RestReminderView.createCountDownRunnable(target as RestReminderView)
            2 -> AppointmentOnlineActivity.getDeviceIdFromIntent(target as AppointmentOnlineActivity)
            3 -> AppointmentOnlinePresenter.dataManagerOf(target as AppointmentOnlinePresenter)
            4 -> DeviceOperateFragmentDialog.resolveDeviceId(target as DeviceOperateFragmentDialog)
            5 -> WizardMainFragmentDialog.resolveDeviceId(target as WizardMainFragmentDialog)
            6 -> ActivateActivity.onApOptimizerAction(target as ActivateActivity)
            7 -> ActivateUseCase.createDelegate(target as ActivateUseCase)
            8 -> ReconfigNetworkMainFragment.createViewModel(target as ReconfigNetworkMainFragment)
            9 -> {
                // A null lifecycleReference throws NullPointerException here rather than yielding
                // a scope.
                val ownerRef = (target as ComponentCFoundationPlugin).lifecycleReference!!
                val lifecycle = ownerRef.lifecycle
                lifecycle.coroutineScope
            }
            10 -> {
                val wm = target as WifiManager
                var connected = false
                try {
                    val info = wm.connectionInfo
                    if (info != null) {
                        val state = info.supplicantState
                        // ASSOCIATED and FOUR_WAY_HANDSHAKE count as connected, so a link still
                        // mid-handshake reports true. Null connection info leaves the result
                        // false.
                        connected = state == SupplicantState.ASSOCIATED ||
                            state == SupplicantState.COMPLETED ||
                            state == SupplicantState.FOUR_WAY_HANDSHAKE
                    }
                } catch (se: SecurityException) {
                    // A denied read is logged and reported as not connected instead of
                    // propagating.
                    UserSubmitLog.d("getNetWorkInfo", "read WiFi connection state failed: $se")
                }
                connected
            }
            11 -> OTAPSessionTimeoutInterceptor.awaitReLoginFinish(target as OTAPSessionTimeoutInterceptor)
            12 -> {
                val activity = target as FTPActivity
                val defaultAxiom = FTPActivity.DEFAULT_VALUE
                FTPPresenter(activity)
            }
            13 -> (target as EncoderSupplier).invoke() as ElementEncoder
            14 -> {
                val bf = target as RequestHolder
                val ev2 = bf.value as ElementEncoder
                val pe = ev2 as MapSerializerNode
                // The result is a message pairing the node name with the descriptor's class name.
                // The call throws ClassCastException if the held value is not a MapSerializerNode.
                pe.name + " != " + bf.descriptor.clazz.name
            }
            15 -> {
                val activity = target as ArcListActivity
                val editText = activity.searchEditText
                // Focus is cleared before the stored history and list are wiped.
                editText.clearFocus()
                val am = AccountPrefs.getInstance()
                val dkKey = "arc_search_history"
                if (!android.text.TextUtils.isEmpty(dkKey)) {
                    val prefs = am.prefs
                    val editor = prefs.edit()
                    editor.remove(dkKey)
                    editor.apply()
                }
                val adapter = activity.searchAdapter
                val empty = ArrayList<Nothing>()
                val items = adapter.historyList
                items.clear()
                items.addAll(empty)
                // The adapter's list was changed in place, so it must be told to redraw.
                adapter.notifyDataSetChanged()
                activity.showNoSearchResults()
                null
            }
            16 -> LogicalResourceFragmentV2.onChannelSelectCancel(target as LogicalResourceFragmentV2)
            17 -> OSCVResourceSelectPortDialog.onCloseCancel(target as OSCVResourceSelectPortDialog)
            18 -> PassthroughConnectionPool.a(target as PassthroughConnectionPool)
            19 -> PruneWorkRunnableKt.a(target as WorkDatabase)
            20 -> listOf(target as Pair<*, *>)
            21 -> {
                // Memory cache sized as a share of the app's memory class (smaller on low-RAM devices).
                val builder = target as ImageLoader.Builder
                val ctx = builder.a
                val percent = try {
                    // If the service is missing, the !! throws inside the try and the default
                    // share of 0.20 is used.
                    val am = androidx.core.content.ContextCompat.getSystemService(ctx, android.app.ActivityManager::class.java)!!
                    if ((am as android.app.ActivityManager).isLowRamDevice) 0.15 else 0.20
                } catch (ignored: Exception) { 0.20 }
                // Only 0.15 or 0.20 can reach this point, so the check always passes.
                require(percent in 0.0..1.0) { "percent must be in the range [0.0, 1.0]." }
                val weakMemoryCache = BitmapMemoryCache(0)
                val memoryClass = try {
                    val am = androidx.core.content.ContextCompat.getSystemService(ctx, android.app.ActivityManager::class.java)!!
                    // Apps declaring a large heap size the cache from largeMemoryClass instead of
                    // memoryClass.
                    if ((ctx.applicationInfo.flags and android.content.pm.ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        am.largeMemoryClass
                    } else {
                        am.memoryClass
                    }
                } catch (ignored: Exception) {
                    // Any failure assumes a 256 MB memory class.
                    256
                }
                // The multiplication is done in Long. For example, 0.20 × 256 × 1048576 gives
                // 53687091 bytes, and a low-RAM device at 0.15 gives 40265318 bytes.
                val cacheSize = (percent * (memoryClass * 1048576L)).toLong()
                // The same weak cache instance goes to both the strong cache and the trimmer, so
                // both work on one store.
                val strongMemoryCache = CachedNetCallback(cacheSize, weakMemoryCache)
                CacheTrimmer(strongMemoryCache, weakMemoryCache)
            }
            22 -> WizardDeviceTestFragmentDialog.getDeviceIdFromArguments(target as WizardDeviceTestFragmentDialog)
            23 -> WizardDeviceTestMultiFragmentDialog.resolveDeviceId(target as WizardDeviceTestMultiFragmentDialog)
            24 -> WizardDeviceTestMultiPresenter.dataManagerOf(target as WizardDeviceTestMultiPresenter)
            25 -> WizardDeviceTestPresenter.dataManagerOf(target as WizardDeviceTestPresenter)
            26 -> NewApConnectDeviceWifiActivity.createActivateDeviceFailedDialog(target as NewApConnectDeviceWifiActivity)
            27 -> NewApConnectDeviceWifiUseCase.createUseCase(target as NewApConnectDeviceWifiUseCase)
            28 -> OTAPCloudApi.initClient(target as OTAPCloudApi)
            else -> OTAPOriginalApi.createRepository(target as OTAPOriginalApi)
        }
    }
}

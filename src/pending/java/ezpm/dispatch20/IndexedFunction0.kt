package ezpm.dispatch20

import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import androidx.lifecycle.coroutineScope
import com.cydalin.http.core.client.CommonParamInterceptor
import com.hikvision.component_c_foundation.ComponentCFoundationPlugin
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPPresenter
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
     * ClassCastException. Any kind without a branch here, negative ones included, falls to the
     * else branch.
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
            // kind 18: Room's own connection-pool lambda; 19: WorkManager's own prune lambda; merged here by R8; nothing in the program builds them
            20 -> listOf(target as Pair<*, *>)
            // kind 21: coil's own ImageLoader.Builder memory-cache lambda, merged here by R8; its only builder is app/coil/ImageLoaderFactory.java, a coil copy that nothing in the program calls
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

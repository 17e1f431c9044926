package ezpm.dispatch20

import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import androidx.lifecycle.coroutineScope
import com.hikvision.component_c_foundation.ComponentCFoundationPlugin
import app.callback6.AccountPrefs
import hik.business.os.convergence.feature.device.arc.ArcListActivity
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
     * ClassCastException. Any kind without a branch here, negative ones included, throws
     * IllegalArgumentException.
     */
    override fun invoke(): Any? {
        return when (kind) {
            // kind 0: CommonParamInterceptor.addCommonParams(request, null), written against another version of its host (com.cydalin CommonParamInterceptor in no file); nothing builds it
            // kinds 1-5, 7, 8, 12, 22-25, 27, 28 and the former else: `by lazy` initializers whose bodies stand inline in their hosts (RestReminderView.reminderCountDownRunnable, AppointmentOnlineActivity.deviceId, AppointmentOnlinePresenter.dataManager, DeviceOperateFragmentDialog / WizardMainFragmentDialog.deviceId, ActivateUseCase.delegate, ReconfigNetworkMainFragment.viewModel, FTPActivity.presenter, WizardDeviceTest(Multi)FragmentDialog.deviceId, WizardDeviceTest(Multi)Presenter.dataManager, NewApConnectDeviceWifiUseCase.useCase, OTAPCloudApi / OTAPOriginalApi.client); nothing builds them
            // kind 6: ActivateActivity's optimizer-action callback (DeviceAccessApOptimizer.initOptimizerActionCallback), body inline there; nothing builds it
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
            // kind 11: its body (`reLoginCountDownLatch?.await()`) stands inline in OTAPSessionTimeoutInterceptor.reLogin's internalLogin wait lambda; nothing builds it
            // kind 13: a lazy of xmlutil's structure descriptors (app/xml/serializer copies); 14: xmlutil's own name-mismatch message lambda; merged here by R8; nothing in the program builds them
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
            // kinds 16, 17: the onMultiCloseCancel lambdas of LogicalResourceFragmentV2 and OSCVResourceSelectPortDialog, bodies inline there; nothing builds them
            // kind 18: Room's own connection-pool lambda; 19: WorkManager's own prune lambda; merged here by R8; nothing in the program builds them
            20 -> listOf(target as Pair<*, *>)
            // kind 21: coil's own ImageLoader.Builder memory-cache lambda, merged here by R8; its only builder is app/coil/ImageLoaderFactory.java, a coil copy that nothing in the program calls
            // kind 26: the activate-failed dialog lazy of NewApConnectDeviceWifiActivity, written against another version of the activity (createActivateDeviceFailedDialog; the current one holds no such dialog); nothing builds it
            else -> throw IllegalArgumentException("IndexedFunction0: unknown kind $kind")
        }
    }
}

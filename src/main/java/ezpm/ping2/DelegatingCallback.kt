/*
 * Adapts one object to several callback interfaces and routes each call to the held target,
 * casting the target to the type that call expects. The kind number picks the branch in accept and
 * apply, while the dialog, list-click and FEC-display methods ignore it and use a single target
 * type each. Target and kind are fixed at construction, so a mismatched pair fails only when the
 * callback fires, as a ClassCastException.
 */
package ezpm.ping2

import android.content.DialogInterface
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ez.player.EZFECMediaPlayer
import com.cydalin.stream.core.func.FecSubCore
import com.hikvision.hikconnect.audioprocess.alarm.CommonVoiceSelectActivity
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.SelectZoneLinkActivity
import ezpm.callback.CallbackDispatcher
import ezpm.callback.DispatchFunction1
import app.callbacks2.StringSwitchFunction
import app.callbacks2.SwitchFunction2
import ezpm.devicesite.SwitchFunction
import ezpm.dialog10.PositiveClickListener
import app.functional.Consumer1
import app.functional.Mapper
import app.util.callbacks.FunctionDispatcher
import app.scenario.callback.ZoneLinkInfo
import ezpm.login3.LoginCallback
import io.reactivex.ObservableSource
import io.reactivex.SingleSource
import ezpm.recycler.OnItemChildClickListener
import app.audio.select.VoiceSelectCallback
import app.webview2.AddDeviceResultHandler
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment
import hik.business.os.convergence.model.bean.OblatixInfoBean
import hik.business.os.convergence.model.bean.hcb.HCBAddDeviceResult
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse
import hik.business.os.convergence.model.bean.hcb.TranslateSetResponse
import hik.business.os.convergence.model.bean.siteshare.SiteShareDetailBean

/**
 * Forwards each callback interface to the [target] selected by [kind].
 */
class DelegatingCallback(
    val target: Any,
    val kind: Int,
) : Mapper<Any?, Any?>, Consumer1<Any?>, EZFECMediaPlayer.PlayerFECDisplayCB, OnItemChildClickListener,
    PositiveClickListener {
    /**
     * The target must be the password-input fragment; the confirm click calls the static login
     * helper with fixed flags and a null last argument, and the dialog itself is not used.
     */
    override fun onConfirm(di: DialogInterface) {
        LoginCallback.callWithDefaults(target as LoginV2InputPasswordFragment, false, true, true, false, null)
    }

    /**
     * Kinds 1 and 2 share a branch because the PingResultCallback target's own tag chooses its
     * success or error path; unlisted kinds fall to FunctionDispatcher, where value!! throws
     * NullPointerException on a null value.
     */
    override fun accept(value: Any?) {
        when (kind) {
            1 -> (target as PingResultCallback).invoke(value)
            2 -> (target as PingResultCallback).invoke(value)
            // kinds 5, 6: the subscribe lambdas stand inline in QRCodeParser; nothing builds these kinds
            // kind 7: forwarded to the other version's DeviceSortPresenter (sort screen); nothing builds this kind
            // kind 9: the subscribe lambda stands inline in TimeMeter.notifyTimeUpdate; nothing builds this kind
            10 -> {
                val targetFn = target as DispatchFunction1
                val code = CommonVoiceSelectActivity.refreshType
                targetFn.invoke(value)
            }

            11 -> {
                val targetFn = target as ezpm.devicesetup.DispatchFunction
                val code = CommonVoiceSelectActivity.refreshType
                targetFn.invoke(value)
            }

            12 -> {
                val callback = target as VoiceSelectCallback
                val code = CommonVoiceSelectActivity.refreshType
                callback.invoke(value)
            }

            13 -> {
                val callback = target as VoiceSelectCallback
                val code = CommonVoiceSelectActivity.refreshType
                callback.invoke(value)
            }

            19 -> (target as SwitchFunction2).invoke(value)
            26 -> (target as SwitchFunction).invoke(value)
            else -> (target as FunctionDispatcher).invoke(value!!)
        }
    }

    /**
     * Casts the target's result to the type each kind's caller expects, so a wrong type fails here
     * rather than later. Kinds 17, 20, 23 and 24 share the FunctionDispatcher call and differ only
     * in that type; they and the fallback reject null through value!!.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            0 -> (target as CallbackDispatcher).invoke(value) as ObservableSource<*>
            // kind 8: forwarded to the other version's DeviceSortPresenter (sort screen); nothing builds this kind
            17 -> (target as FunctionDispatcher).invoke(value!!) as HCBAddDeviceResult
            18 -> (target as ezpm.callbacks.DispatchFunction).invoke(value) as ObservableSource<*>
            20 -> (target as FunctionDispatcher).invoke(value!!) as HCBAddDeviceResult
            21 -> (target as ezpm.dispatch22.DispatchFunction).invoke(value) as HCBAddDeviceResult
            22 -> (target as StringSwitchFunction).invoke(value) as OblatixInfoBean
            23 -> (target as FunctionDispatcher).invoke(value!!) as HCBTimeZoneResponse
            24 -> (target as FunctionDispatcher).invoke(value!!) as TranslateSetResponse
            25 -> (target as AddDeviceResultHandler).invoke(value) as ObservableSource<*>
            27 -> (target as StringSwitchFunction).invoke(value) as SingleSource<*>
            else -> (target as FunctionDispatcher).invoke(value!!) as SiteShareDetailBean
        }
    }

    /**
     * Flips one flag on the zone at the tapped position, chosen by the child view's id, then
     * redraws that row; the position indexes the activity's mList directly.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as SelectZoneLinkActivity
        val zoneList = activity.mList
        val element = zoneList.get(position) as ZoneLinkInfo
        if (view.id == R.id.linkIv) {
            val linked = element.linked
            // Null counts as not linked: null != true is true, so null and false both become true,
            // and true becomes false.
            element.linked = linked != true
        } else if (view.id == R.id.select_cb) {
            element.checked = !element.checked
        } else if (view.id == R.id.aboveAlarmIv) {
            val tempHighLinkage = element.tempHighLinkage
            // The temperature linkages flip only when they are already true or false; a null value
            // stays null, here and for the low linkage below.
            if (tempHighLinkage != null) {
                element.tempHighLinkage = tempHighLinkage != true
            }
        } else if (view.id == R.id.belowAlarmIv) {
            val tempLowLinkage = element.tempLowLinkage
            if (tempLowLinkage != null) {
                element.tempLowLinkage = tempLowLinkage != true
            }
        }
        // Runs after every branch, so the row is rebound even when the tapped view matched none of
        // the ids.
        activity.mAdapter.notifyItemChanged(position)
    }

    // ReorderingBufferQueue.OutputConsumer: media3 FragmentedMp4Extractor's own lambda, merged here
    // by R8; nothing in the program builds it.

    /**
     * Ignores kind and passes the target as the first argument to a static helper.
     */
    override fun onFECDisplay(first: Int, second: Int) {
        // The target must be a FecSubCore, or the cast throws.
        FecSubCore.handleFecDisplay(target as FecSubCore, first, second)
    }

    // Predicate role: QRCodeParser's filter lambda, which stands inline in that host; nothing builds it
}

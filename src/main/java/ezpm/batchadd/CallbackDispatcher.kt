package ezpm.batchadd

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserPermissionSettingActivity
import ezpm.armprocess.EventCallbackInvoker
import app.flutter.callbacks.ErrorHandler
import app.device.TaskDispatcher
import app.feedback.TypeSelectListener
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity

/**
 * 按 callbackType 将各类回调分发给对应目标
 */
class CallbackDispatcher(
    @JvmField val target: Any,
    private val callbackType: Int,
) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Predicate<Any?>, TypeSelectListener,
    BaseQuickAdapter.OnItemChildClickListener, io.reactivex.functions.Function<Any?, Any?> {

    /**
     * The argument is ignored. The result is the TaskDispatcher's target cast to Boolean, so
     * target must be a TaskDispatcher holding a Boolean.
     */
    override fun test(any1: Any): Boolean {
        val result = target as TaskDispatcher
        return result.target as Boolean
    }

    /**
     * One instance serves several interfaces, and callbackType alone picks the target's class.
     * Pairing a type with the wrong target throws ClassCastException. Unlisted types such as
     * 10–12, 18, 21 or 24 fall through to ErrorHandler.
     */
    override fun accept(any: Any?) {
        when (callbackType) {
            // These types share the dispatch10 target that apply uses for every type except 24.
            0, 1, 2, 3, 20, 26, 27 -> (target as ezpm.dispatch10.CallbackDispatcher)(any)
            4 -> (target as SiteListLambda)(any)
            5, 6 -> (target as EzConfigCallbackFunction)(any)
            // kinds 7-9: BatchAddPresenter's report lambdas (ReportLambda), whose bodies stand inline there; nothing builds them.
            // kinds 13, 14: the doOnSubscribe { addDisposable(it) } lambdas of AlarmScanCodeActivity.getDeviceSupportExtModel / getSupportExtDeviceModel, whose bodies stand inline there; nothing builds them.
            // kinds 15-17: their bodies stand inline in RemoteConfigPresenter.getRemoteInfoCap and AXEcoAlarmHelper (the doOnSubscribe lambdas and the user-list callbacks); nothing builds them.
            19 -> (target as EventCallbackInvoker)(any)
            else -> (target as ErrorHandler)(any)
        }
    }

    override fun apply(any: Any): Any? {
        return when (callbackType) {
            // kind 24 (and the androidx.arch Function role it came with): CameraX EncoderImpl's own lambda, merged here by R8; nothing in the program builds it.
            else -> (target as ezpm.dispatch10.CallbackDispatcher)(any)
        }
    }

    // The SingleOnSubscribe role: its body stands inline in AXEcoAlarmHelper.judgeDevShowAndRefreshFragment (the Single.create block); nothing builds it.

    override fun onTypeSelected(type: Int) {
        (target as FeedbackActivity).setFeedbackType(type)
    }

    // The MessageSiteFilterListAdapter.OnItemClickListener role (onItemClick(position) on a DeviceSelectFragment): written against another version of DeviceSelectFragment (filterAdapter, static dropdown, deviceListListener; the current fragment wires its own site-list click inline); nothing builds it.

    // The BaseQuickAdapter.OnItemClickListener role (a user row click on a UserListActivity): written against another version of UserListActivity / UserListPresenter (obtainPresenter, userList; the current activity wires its own row click inline); nothing builds it.

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (callbackType) {
            // kind 21: its body stands inline in NotificationPermissionDetailActivity's setOnItemChildClickListener lambda; nothing builds it.
            else -> {
                val activity = target as UserPermissionSettingActivity
                // Kind 23 (and any other) toggles a single enabled item with no select-all linkage, so
                // only that row is refreshed.
                if (view.id == R.id.permission_item_layout) {
                    val info = activity.permissionList!![position]
                    if (info.isEnable) {
                        info.checked = !info.checked
                        adapter.notifyItemChanged(position)
                    }
                }
            }
        }
    }

}

package app.arming.callbacks

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.app.SharedElementCallback
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.extractor.ts.SeiReader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.hikvision.hikconnect.axiom2.setting.system.SystemOptionActivity
import ezpm.callback.DetailCallback
import ezpm.callback.ValueCallback
import app.functional.Consumer1
import app.functional.Mapper
import app.functional.PairFunction
import ezpm.notification.SettingsCombiner
import ezpm.recycler.OnItemChildClickListener
import ezpm.recycler.OnItemClickListener
import ezpm.remotectrl.RemoteCtrlHandler
import ezpm.service.IntentCompleter
import ezpm.service.PendingRequest
import ezpm.stream.StreamCallback
import ezpm.tasks.CompleteListener
import ezpm.tasks.Task
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import hik.common.os.axalarmmodule.setting.user.detail.ChangeUserMgrDetailDialogFragment
import hik.common.os.axalarmmodule.setting.user.detail.NotificationSettingPresenter
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListActivity
import hik.common.os.axalarmmodule.setting.user.detail.RemoteCtrlListPresenter
import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity
import hik.common.os.commonwidget.iosswitch.IOSSwitch
import hik.common.os.playersdk.stream.ez.device.EzIPDeviceDownloader
import hik.common.os.usersubmitlog.ui.LogManagerActivity
import hik.common.os.usersubmitlog.ui.LogSettingActivity
import hik.common.os.usersubmitlog.ui.StreamManagerActivity
import hik.common.os.usersubmitlog.ui.StreamSettingActivity
import hik.pm.business.sadp.sdk.LoginResultHandler
import hik.pm.business.sadp.sdk.LoginSessionCanceler
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult
import java.util.concurrent.ScheduledFuture
import okhttp3.logging.HttpLoggingInterceptor

// Shared callback adapter; [kind] selects the behaviour for interfaces that have several uses.
class EventDispatcher(
    val target: Any,
    val kind: Int
) : SwipeRefreshLayout.OnRefreshListener,
    SharedElementCallback.OnSharedElementsReadyListener,
    ReorderingBufferQueue.OutputConsumer,
    HttpLoggingInterceptor.Logger,
    OnItemChildClickListener,
    PairFunction<Any?, Any?, Any?>,
    Mapper<Any?, Any?>,
    OnItemClickListener,
    Consumer1<Any?>,
    CompleteListener,
    ActivityResultCallback<ActivityResult>,
    IOSSwitch.OnSwitchStateChangeListener,
    TabLayoutMediator.TabConfigurationStrategy {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        RemoteCtrlListActivity.handleItemClick(target as RemoteCtrlListActivity, adapter, view, position)
    }

    override fun consume(timeUs: Long, array: ParsableByteArray) {
        SeiReader.a(target as SeiReader, timeUs, array)
    }

    override fun onRefresh() {
        (target as ArmingGroupListActivity).groupListViewModel.refresh()
    }

    /**
     * Kind 16 goes to the log manager; every other kind is treated as the stream manager, so a
     * mismatched target fails at the cast.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            16 -> {
        LogManagerActivity.handleActivityResult(target as LogManagerActivity, result)
            }
            else -> {
        StreamManagerActivity.handleActivityResult(target as StreamManagerActivity, result)
            }
        }
    }

    /**
     * Target must implement the platform SharedElementCallback listener, not the androidx one this
     * class implements.
     */
    override fun onSharedElementsReady() {
        (target as android.app.SharedElementCallback.OnSharedElementsReadyListener).onSharedElementsReady()
    }

    /**
     * Kind 5 merges settings, any other kind merges results; both need a SettingsCombiner target.
     */
    override fun apply(first: Any?, second: Any?): Any {
        return when (kind) {
            5 -> {
        NotificationSettingPresenter.mergeSettings(target as SettingsCombiner, first, second)!!
            }
            else -> {
        NotificationSettingPresenter.mergeResults(target as SettingsCombiner, first, second)!!
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        ChangeUserMgrDetailDialogFragment.handleItemChildClick(
            target as ChangeUserMgrDetailDialogFragment, adapter, view, position
        )
    }

    /**
     * Kinds 25 and 27 drop the callback's return value and yield false. Unlisted kinds fall
     * through to LoginResultHandler, so a target of another type throws ClassCastException.
     */
    override fun apply(value: Any?): Any? {
        return when (kind) {
            6 -> {
        NotificationSettingPresenter.mapValue(target as ValueCallback, value)
            }
            21 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            22 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            23 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            24 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            25 -> {
        (target as ValueCallback).invoke(value)
                false
            }
            26 -> {
        (target as Function1<Any?, *>).invoke(value)
            }
            27 -> {
        (target as Function1<Any?, *>).invoke(value)
                false
            }
            else -> {
        (target as LoginResultHandler).invoke(value as DiscoveryOnlyLoginResult)
            }
        }
    }

    /**
     * Kind 17 updates the log setting screen; any other kind updates the stream setting screen.
     */
    override fun onStateSwitched(isOn: Boolean) {
        when (kind) {
            17 -> {
        LogSettingActivity.handleSwitchChanged(target as LogSettingActivity, isOn)
            }
            else -> {
        StreamSettingActivity.handleSwitchChanged(target as StreamSettingActivity, isOn)
            }
        }
    }

    override fun log(message: String) {
        // Log messages are discarded.
    }

    /**
     * Position indexes tabTitles directly, so the tab count must not exceed its size. The entries
     * are string resource ids resolved here.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as SystemOptionActivity
        tab.setText(activity.getString(activity.tabTitles[position]))
    }

    /**
     * Kinds 9, 10, 14 and 15 route to their handlers; any other kind cancels the login session.
     */
    override fun accept(value: Any?) {
        when (kind) {
            9 -> {
        RemoteCtrlListPresenter.handleRemoteCtrlResult(target as RemoteCtrlHandler, value)
            }
            10 -> {
        UserDetailActivity.handleUserDetailResult(target as DetailCallback, value)
            }
            14 -> {
        EzIPDeviceDownloader.forwardValue(target as ValueCallback, value)
            }
            15 -> {
        EzIPDeviceDownloader.forwardStreamValue(target as StreamCallback, value)
            }
            else -> {
        (target as LoginSessionCanceler).invoke(value as Throwable)
            }
        }
    }

    /**
     * The completed task is not inspected. Kind 11 completes the intent, kind 12 resolves the
     * pending request with null, and any other kind cancels the future without interrupting it if
     * running.
     */
    override fun onComplete(task: Task) {
        when (kind) {
            11 -> {
        IntentCompleter.complete(target as Intent)
            }
            12 -> {
        (target as PendingRequest).resultSource.setResult(null)
            }
            else -> {
        (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }
}

package ezpm.dispatch

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalsabex.hui.huiwitch.HUISwitch
import ezpm.aichat3.FunctionDispatcher
import ezpm.apconnect.WifiIsapiMapper
import ezpm.arc.click.OnItemClickListener
import ezpm.arc.device.ArcDeviceDialogListener
import ezpm.builder.DispatchLambda
import ezpm.callback7.UseCaseCallback
import app.callbacks2.SwitchFunction
import app.callbacks2.SwitchFunction2
import app.callbacks3.SadpWorkerFunction
import ezpm.country.ConfigErrorHandler
import ezpm.country.ConfigResultHandler
import app.filelist.DialogClickListener
import ezpm.insets.InsetsHeightCalculator
import ezpm.listener.ListenerDispatcher
import ezpm.recycler.OnItemChildClickListener
import ezpm.util6.createPromptDialogWithDefaults
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity
import hik.business.os.convergence.feature.device.arc.ArcDeviceDetailActivity
import hik.business.os.convergence.feature.device.arc.ArcListActivity
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.common.os.axalarmmodule.common.widget.timepicker.DatePicker
import hik.common.os.axalarmmodule.common.widget.timepicker.TimePicker
import hik.common.os.axalarmmodule.main.device.appointment.dialog.AppointmentDateDialog
import hik.common.os.axalarmmodule.main.device.appointment.dialog.AppointmentTimeDialog
import hik.common.os.axalarmmodule.setting.subsystem.linkedmore.LinkedMoreActivity
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiPresenter
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestPresenter
import hik.common.os.commonwidget.dialog.xpop.pickeroptions.WheelOptions
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.commonwidget.wheelview.widget.WheelView
import hik.common.os.deviceaccess.base.ap.activity.BaseApConnectUseCase
import hik.common.os.deviceaccess.base.ap.activity.NewApConnectDeviceWifiISAPIUseCase
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.RemoteSearchWorker
import hik.common.os.deviceaccess.netconnect.reconfig.wokers.SadpWorker
import hik.common.os.videoplayer.view.window.walkie.OSVPWalkieStateView
import hik.common.os.videoplayer.widget.TimeCounterView
import java.io.Serializable
import java.util.Calendar
import java.util.concurrent.Executor

/**
 * Routes callbacks of many listener interfaces to [target]; [type] selects the branch.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val type: Int) : TimeCounterView.TimeUpdateCallback, ezpm.xx0.c, ezpm.xx0.g, HUISwitch.OnCheckedChangeListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, DatePicker.OnChangeListener, TimePicker.OnChangeListener, OnItemChildClickListener, ezpm.sj.a, WheelView.OnWheelItemSelectedListener, InsetsHeightCalculator, ezpm.xx0.o {

    /**
     * The type value picks the branch, and target must be of the type that branch casts to, or a
     * ClassCastException follows. Types 2 and 4 share a handler type, as do 3 and 5. Any value not
     * listed goes to the retry consumer.
     */
    override fun accept(obj: Any?) {
        when (type) {
            2 -> (target as ConfigResultHandler).invoke(obj)
            3 -> (target as ConfigErrorHandler).invoke(obj)
            4 -> (target as ConfigResultHandler).invoke(obj)
            5 -> (target as ConfigErrorHandler).invoke(obj)
            14 -> WizardDeviceTestMultiPresenter.invokeFunction((target as DispatchLambda), obj)
            15 -> WizardDeviceTestPresenter.invokeFunction((target as DispatchLambda), obj)
            18 -> BaseApConnectUseCase.invokeSubscribeAsyncCallback((target as UseCaseCallback), obj)
            20 -> BaseApConnectUseCase.invokeSetWirelessConfigCallback((target as UseCaseCallback), obj)
            21 -> BaseApConnectUseCase.invokeSetWirelessConfigSubscriber((target as UseCaseCallback), obj)
            24 -> RemoteSearchWorker.invokeConsumer((target as DispatchLambda), obj)
            25 -> SadpWorker.invokeReleaseErrorConsumer((target as SwitchFunction), obj)
            26 -> SadpWorker.invokeTickConsumer((target as SwitchFunction), obj)
            27 -> SadpWorker.invokeTickNotifyConsumer((target as SwitchFunction), obj)
            28 -> SadpWorker.invokeSearchResultConsumer((target as SwitchFunction2), obj)
            else -> SadpWorker.invokeSadpRetryConsumer((target as SadpWorkerFunction), obj)
        }
    }

    /**
     * The type is not consulted here, so target must be a FunctionDispatcher whenever this
     * overload is called.
     */
    override fun apply(obj: Any, obj2: Any): Any? {
        return (target as FunctionDispatcher).invoke(obj, obj2)
    }

    override fun onSelected(position: Int) {
        val activity = (target as ArcListActivity)
        val intent = Intent(activity, ArcDetailActivity::class.java)
        intent.putExtra("site_id", activity.siteId)
        // The adapter item at this position must be Serializable, or the cast fails before the
        // activity starts.
        intent.putExtra("arc_info", activity.arcListAdapter.data[position] as Serializable)
        intent.putExtra("arc_relate", false)
        // The result returns to the list activity under request code 1001.
        activity.startActivityForResult(intent, 1001)
    }

    override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        LinkedMoreActivity.onItemChildClick(target as LinkedMoreActivity, baseQuickAdapter, view, position)
    }

    /**
     * Type 12 passes the provided component to the proxy. Every other type registers the
     * subscriber with the "firebase" handler.
     */
    override fun d(provider: ezpm.sj.b) {
        when (type) {
            12 -> {
                val proxy = (target as ezpm.ui.b)
                ezpm.ui.d.a.d("Crashlytics native component now available.")
                proxy.b.set(provider.get() as ezpm.ui.b)
            }
            else -> {
                val subscriber = (target as ezpm.ui.c)
                val handler = (provider.get() as ezpm.pk.f).b("firebase").i_2
                (handler.e_2 as MutableSet<Any?>).add(subscriber)
                val task = (handler.b_2 as ezpm.qk.d).b()
                task.e(handler.d_2 as Executor, ListenerDispatcher(handler, 27, task, subscriber))
                ezpm.ui.d.a.d("Registering RemoteConfig Rollouts subscriber")
            }
        }
    }

    /**
     * Type 9 feeds the date dialog. Every other type feeds the time dialog.
     */
    override fun onChange(calendar: Calendar) {
        when (type) {
            9 -> AppointmentDateDialog.onDateChanged((target as AppointmentDateDialog), calendar)
            else -> AppointmentTimeDialog.onTimeChanged((target as AppointmentTimeDialog), calendar)
        }
    }

    override fun onCheckedChanged(huiSwitch: HUISwitch, isChecked: Boolean) {
        val activity = (target as ArcDeviceDetailActivity)
        // Switching on opens the permission selector without a prompt. Only switching off asks for
        // confirmation.
        if (isChecked) {
            activity.openPermissionSelector(false)
            return
        }
        // Labels and listeners pair by list position: OK with listener 0, Cancel with listener 1.
        createPromptDialogWithDefaults(DialogType.TIP, activity.getString(R.string.kOSCVGHint), activity.getString(R.string.hpp_disable_arc_service_msg), listOf(activity.getString(R.string.kOSCVGOK), activity.getString(R.string.kOSCVGCancel)), listOf<DialogInterface.OnClickListener>(ArcDeviceDialogListener(activity, 0), ArcDeviceDialogListener(activity, 1)), true, DialogClickListener(activity, 18), false, false, null, 1536).show(activity.supportFragmentManager)
    }

    override fun onItemSelected(index: Int, item: Any?) {
        WheelOptions.onOptions3Selected((target as WheelOptions), index, item)
    }

    override fun onRefresh() {
        val activity = (target as ArcServiceManageActivity)
        activity.loadDevices(true, true)
    }

    override fun onTimeUpdate(time: Int) {
        OSVPWalkieStateView.applyIntercomTime((target as OSVPWalkieStateView), time)
    }

    /**
     * Type 17 serialises the event to a string and returns it as UTF-8 bytes. 19 and 22 have their
     * own mappers, and any other type uses the plain ISAPI mapper.
     */
    override fun apply(obj: Any?): Any? {
        return when (type) {
            17 -> {
                val event = obj as ezpm.uk.w
                ezpm.uk.x.b.h(event).toByteArray(Charsets.UTF_8)
            }
            19 -> BaseApConnectUseCase.applyWifiListMapper((target as SwitchFunction), obj)
            22 -> NewApConnectDeviceWifiISAPIUseCase.applyRetryMapper((target as WifiIsapiMapper), obj)
            else -> NewApConnectDeviceWifiISAPIUseCase.applyMapper((target as WifiIsapiMapper), obj)
        }
    }
}

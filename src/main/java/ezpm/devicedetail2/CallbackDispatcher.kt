/*
 * Routes callbacks from several listener interfaces to behaviour on one held target object, with
 * the integer kind choosing which cast and action apply. accept forwards a value to one of many
 * callback types, except kind 2, which reports an error on a DeviceTypeSelectActivity.
 * onItemChildClick drives the cloud push settings list in CloudPushFragment (toggles, important
 * sub-events and the delay picker), or toggles rows in ImportantPushActivity for any other kind.
 * The remaining methods act on a device detail screen, the upgrade password dialog, a proxy
 * channel list refresh and a Runnable continuation. The kind must agree with the target's real
 * type, or the first cast throws ClassCastException.
 */
package ezpm.devicedetail2

import android.content.Intent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.CloudPushFragment
import com.hikvision.hikconnect.axiom2.setting.communication.push.cloud.ImportantPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.model.PushItemTypeEnum
import ezpm.alarm.DispatchLambda
import ezpm.callback.DispatchFunction1
import ezpm.callbacks6.SwitchingCallback
import ezpm.dialog10.InputConfirmListener
import pridatia.filter.ProcessExceptionCallback
import pridatia.filter.ProcessResultCallback
import ezpm.extdev.ActionDispatcher
import app.functional.Consumer1
import ezpm.lambdas.LambdaDispatcher
import app.audio.manage.PresenterCallback
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import ezpm.sitedetail.SiteDeviceListener
import ezpm.tasks.Continuation2
import ezpm.tasks.Task as PendingTask
import ezpm.trace.SadpCommandCallback
import ezpm.trace.SadpRequestResultHandler
import ezpm.utils.AppUtils2
import app.timepicker.ShareFileHelper
import ezpm.pushsetting.PushItemInfo
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity
import hik.business.os.convergence.feature.device.detail.ProxyChannelDialogFragment
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * Shared callback implementation; [kind] selects which behaviour is applied to [target].
 */
public class CallbackDispatcher(
    val target: Any?,
    val kind: Int,
) : InputConfirmListener, SiteDeviceListener, Consumer1<Any?>, SwipeRefreshLayout.OnRefreshListener, Continuation2, OnItemChildClickListener {
    /**
     * Each branch casts target to the type its kind implies and forwards value unchanged. Any kind
     * not listed, such as 1 or 3, falls to the else branch and is treated as a
     * SadpRequestResultHandler.
     */
    override fun accept(value: Any?) {
        when (this.kind) {
            2 -> {
                val activity : BaseActivity = target as DeviceTypeSelectActivity
                // The value must be a Throwable here; any other value throws ClassCastException
                // before the loading indicator is hidden.
                val error : Throwable = value as Throwable
                val selectedSiteDevice : SiteDeviceModel? = DeviceTypeSelectActivity.selectedSiteDevice
                activity.hideLoading()
                // ErrorMapper turns the raw Throwable into the error info that showError displays.
                activity.showError(ErrorMapper.toErrorInfo(error))
                return
            }
            // Kinds 10, 11: media3's own subtitle-extractor lambdas, merged here by R8; nothing in the program builds them.
            // kind 13: CardListActivity's search subscription (app.cards.ui.CardListResultFunction), inline there; nothing builds it
            18 -> {
                (target as DispatchFunction1).invoke(value)
                return
            }
            19 -> {
                (target as LambdaDispatcher).invoke(value)
                return
            }
            // Kinds 20 and 21 run the same code, as do 26 and 27, 6 and 7, and 8 and 9.
            20 -> {
                (target as PresenterCallback).invoke(value)
                return
            }
            21 -> {
                (target as PresenterCallback).invoke(value)
                return
            }
            // kind 22: the compiler's function-reference adapter around a Kotlin function value (ezpm.dispatch.ValueHandler); nothing builds it
            26 -> {
                (target as SadpCommandCallback).invoke(value)
                return
            }
            27 -> {
                (target as SadpCommandCallback).invoke(value)
                return
            }
            28 -> {
                (target as SadpRequestResultHandler).invoke(value)
                return
            }
            4 -> {
                (target as DispatchLambda).invoke(value)
                return
            }
            5 -> {
                (target as SwitchingCallback).invoke(value)
                return
            }
            6 -> {
                (target as ProcessExceptionCallback).invoke(value)
                return
            }
            7 -> {
                (target as ProcessExceptionCallback).invoke(value)
                return
            }
            8 -> {
                (target as ProcessResultCallback).invoke(value)
                return
            }
            9 -> {
                (target as ProcessResultCallback).invoke(value)
                return
            }
            else -> {
                (target as SadpRequestResultHandler).invoke(value)
                return
            }
        }
    }

    /**
     * Position i indexes fragment.items, or the activity's items, directly, so the adapter must
     * show those lists in the same order. Kind 23 handles CloudPushFragment and every other kind
     * handles ImportantPushActivity.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, i: Int) {
        when (this.kind) {
            23 -> {
                val fragment : CloudPushFragment = target as CloudPushFragment
                val viewId : Int = view.id
                // Stays 0 when the server response has no delay value, so the picker then opens at
                // zero.
                var delayTime : Int = 0
                if (viewId == R.id.iv_switch) {
                    val items = fragment.items
                    val item : PushItemInfo = items[i]
                    // The old state is kept because the ARC branch below works from it: switching
                    // the row off removes the delay row, and switching it on adds one.
                    val wasChecked : Boolean = item.checked
                    val type : PushItemTypeEnum? = item.pushType
                    item.checked = !wasChecked
                    if (type == PushItemTypeEnum.ARC_DISCONNECT_REPORT) {
                        if (wasChecked) {
                            // Only the first delay row found is removed.
                            val delayItem : PushItemInfo? = items.firstOrNull { it.pushType == PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME }
                            if (delayItem != null) {
                                items.remove(delayItem)
                            }
                        } else {
                            val pushActivity : PushActivity? = fragment.activity as? PushActivity
                            if (pushActivity != null) {
                                val pushPresenter = pushActivity.presenter
                                if (pushPresenter != null) {
                                    val sendCloudResp = pushPresenter.sendCloudResp
                                    if (sendCloudResp != null) {
                                        val cloud = sendCloudResp.cloud
                                        if (cloud != null) {
                                            val arcLostReportDelayTime = cloud.arcLostReportDelayTime
                                            if (arcLostReportDelayTime != null) {
                                                // The delay row is appended at the end of the list
                                                // with the server's current delay and layout type 3.
                                                // If any link in the chain from activity to delay
                                                // value is null, no row is added.
                                                items.add(PushItemInfo(PushItemTypeEnum.ARC_DISCONNECT_REPORT_DELAY_TIME, optionValue = arcLostReportDelayTime.toInt(), layoutType = 3))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // When the toggled type is one of the fragment's selected types, the matching
                    // important sub-item and its parent entry are brought in line with the new
                    // checked state.
                    if (fragment.selectedItems.contains(items[i].pushType)) {
                        // The parent entry is the first item that carries important sub-items.
                        if (fragment.currentItem == null) {
                            // The parent is looked up once and cached on the fragment, so later
                            // clicks reuse it. If no item has an important list, it stays null and
                            // the sync below is skipped.
                            fragment.currentItem = items.firstOrNull { it.important != null }
                        }
                        val currentItem : PushItemInfo? = fragment.currentItem
                        if (currentItem != null) {
                            val importantItems = currentItem.important
                            if (importantItems != null) {
                                // Matching uses type, read from the toggled item before it was
                                // flipped.
                                val matchingItem : PushItemInfo? = importantItems.firstOrNull { it.pushType == type }
                                if (matchingItem != null) {
                                    // For example, switching a row on makes its sub-item enabled,
                                    // and switching it off disables it.
                                    matchingItem.enabled = item.checked
                                }
                            }
                            var enabledItem : PushItemInfo? = null
                            val importantItems2 = currentItem.important
                            if (importantItems2 != null) {
                                enabledItem = importantItems2.firstOrNull { it.enabled }
                            }
                            // The parent stays enabled only while at least one sub-item is enabled.
                            if (enabledItem == null) {
                                // Say sub-items A and B are enabled and A is switched off: B keeps
                                // the parent enabled. Switching B off as well leaves none enabled,
                                // so the parent is disabled.
                                if (currentItem.enabled) {
                                    currentItem.enabled = false
                                }
                            } else if (!currentItem.enabled) {
                                currentItem.enabled = true
                            }
                        }
                    }
                    if (adapter != null) {
                        // The whole list is refreshed because a delay row may have been added or
                        // removed, not just the clicked row changed.
                        adapter.notifyDataSetChanged()
                    }
                } else if (viewId == R.id.ly_important) {
                    // The first list gets the enum names of every enabled sub-item and the second
                    // gets the names of those also checked. Sub-items with a null type are skipped
                    // in both.
                    val arrayList : ArrayList<String> = ArrayList<String>()
                    val arrayList2 : ArrayList<String> = ArrayList<String>()
                    val importantItems = fragment.items[i].important
                    if (importantItems != null) {
                        for (pushItemInfo2 : PushItemInfo in importantItems) {
                            if (pushItemInfo2.enabled) {
                                val itemType : PushItemTypeEnum? = pushItemInfo2.pushType
                                if (itemType != null) {
                                    arrayList.add(itemType.name)
                                    if (pushItemInfo2.checked) {
                                        arrayList2.add(itemType.name)
                                    }
                                }
                            }
                        }
                    }
                    val intent = Intent(fragment.context, ImportantPushActivity::class.java)
                    intent.putStringArrayListExtra("key_all_events", arrayList)
                    intent.putStringArrayListExtra("key_selected_events", arrayList2)
                    // Android returns the activity's result to this fragment under request code
                    // 1001.
                    fragment.startActivityForResult(intent, 1001)
                } else if (viewId == R.id.ly_option) {
                    // The picker bounds come from the device's cloud capability and fall back to
                    // 30 for max and 0 for min when any link in the chain is null.
                    val max : Int = (fragment.activity as? PushActivity)?.presenter?.sendCloudCap?.cloudCap?.arcLostReportDelayTime?.max ?: 30
                    val min : Int = (fragment.activity as? PushActivity)?.presenter?.sendCloudCap?.cloudCap?.arcLostReportDelayTime?.min ?: 0
                    val pushActivity : PushActivity? = fragment.activity as? PushActivity
                    if (pushActivity != null) {
                        val pushPresenter = pushActivity.presenter
                        if (pushPresenter != null) {
                            val sendCloudResp = pushPresenter.sendCloudResp
                            if (sendCloudResp != null) {
                                val cloud = sendCloudResp.cloud
                                if (cloud != null) {
                                    val currentDelayTime = cloud.arcLostReportDelayTime
                                    if (currentDelayTime != null) {
                                        delayTime = currentDelayTime.toInt()
                                    }
                                }
                            }
                        }
                    }
                    val subsystem_delay_title : Int = R.string.subsystem_delay_title
                    val delayTimeListener = fragment.delayTimeSelectListener
                    // The bounds are kept on the fragment, with max in pageIndex and min in
                    // pageSize.
                    fragment.pageIndex = max
                    fragment.pageSize = min
                    // At or below 3600 seconds the picker shows minutes and seconds, and above
                    // that it shows hours, minutes and seconds.
                    if (max <= 3600) {
                        // Minute/second picker for delays up to one hour.
                        val shareFileHelper2 : ShareFileHelper = ShareFileHelper(10)
                        // This throws if the fragment is no longer attached to a context.
                        shareFileHelper2.initPickerOptions(fragment.context!!)
                        shareFileHelper2.buildMinuteOptions(max, min)
                        shareFileHelper2.disableCyclic()
                        shareFileHelper2.setOptionsSelectListener(delayTimeListener)
                        // The fragment keeps the picker in loader.
                        fragment.loader = shareFileHelper2
                        val minutes : Int = delayTime / 60
                        // For example, a delay of 125 seconds preselects 2 minutes and 5 seconds.
                        shareFileHelper2.setSelectedMinuteSecond(minutes, delayTime - minutes * 60)
                        shareFileHelper2.setTitle(fragment.getString(subsystem_delay_title))
                        shareFileHelper2.buildPicker().show()
                    } else {
                        // Hour/minute/second picker for longer delays.
                        val shareFileHelper : ShareFileHelper = ShareFileHelper(10)
                        shareFileHelper.initPickerOptions(fragment.context!!)
                        // Only the maximum is passed to the hour picker, so min does not bound
                        // this range.
                        shareFileHelper.buildHourOptions(max)
                        shareFileHelper.disableCyclic()
                        shareFileHelper.setOptionsSelectListener(delayTimeListener)
                        fragment.loader = shareFileHelper
                        val hours : Int = delayTime / 3600
                        val remainder : Int = delayTime - hours * 3600
                        val minutes : Int = remainder / 60
                        // For example, 3725 seconds gives 1 hour and a remainder of 125, which
                        // splits into 2 minutes and 5 seconds.
                        shareFileHelper.setSelectedHms(hours, minutes, remainder - minutes * 60)
                        shareFileHelper.setTitle(fragment.getString(subsystem_delay_title))
                        shareFileHelper.buildPicker().show()
                    }
                } else if (viewId == R.id.ly_content) {
                    val items = fragment.items
                    // Flipping the row here leaves important sub-items and the ARC delay row
                    // untouched. Clicks on any other child view fall through and do nothing.
                    items[i].checked = !items[i].checked
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                        return
                    }
                    return
                }
                return
            }
            else -> {
                // Only ly_content clicks change state here: the clicked row's checked flag flips,
                // and the adapter refreshes when there is one.
                val items22 = (target as ImportantPushActivity).items
                if (view.id == R.id.ly_content) {
                    items22[i].checked = !items22[i].checked
                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                        return
                    }
                    return
                }
                return
            }
        }
    }

    // construct() (Gson's ObjectConstructor) and onTouchExplorationStateChanged (Material's SearchBar): those libraries' own lambdas, merged here by R8; nothing in the program builds them.

    override fun onDeviceSelected(device: SiteDeviceModel) {
        // The target is a DeviceDetailCallback holding the activity. The chosen device becomes the
        // activity's model before the refresh reads it.
        val activity : DeviceDetailActivity = (target as DeviceDetailCallback).activity
        activity.deviceModel = device
        DeviceDetailActivity.refreshDeviceInfo(activity)
    }

    override fun onClick(dialog: CommonDialog, buttonArray: Array<String>) {
        // The target is an ActionDispatcher whose own target must be the DeviceDetailActivity.
        val activity : DeviceDetailActivity = (target as ActionDispatcher).target as DeviceDetailActivity
        // The dialog must give exactly two inputs. If the second one, passed as the password, is
        // empty, the dialog stays open and nothing happens.
        if (buttonArray.size == 2) {
            val firstInput : String = buttonArray[0]
            val secondInput : String = buttonArray[1]
            if (!secondInput.isEmpty()) {
                dialog.dismiss()
                // This throws if the activity has no device model. The first input is passed as
                // the last argument.
                DeviceUpgradeActivity.launchWithPassword(activity, activity.deviceModel!!, secondInput, 100, firstInput)
                // The analytics event is logged only once the upgrade screen has been launched.
                FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_UPDATE_FUNCTION)
            }
        }
    }

    // onItemClick (DropPopMenu.OnItemClickListener): body inline in WrapperWebView.showBubbleDialog's setOnItemClickListener; nothing builds it

    override fun onRefresh() {
        // A swipe reloads proxy channels for the fragment's device serial through its presenter.
        // The refresh indicator is not stopped here.
        val fragment : ProxyChannelDialogFragment = target as ProxyChannelDialogFragment
        fragment.presenter.loadProxyChannels(fragment.deviceSerial)
    }

    // onStateSwitched (IOSSwitch.OnSwitchStateChangeListener): body inline in EditCardActivity's switchDeactivation listener; nothing builds it

    /**
     * Runs target as a Runnable and returns an already completed task with a null result.
     */
    override fun then(task: PendingTask): Any? {
        // The incoming task is never read. The runnable runs at once on the calling thread, and an
        // exception from it propagates out of then instead of producing a task.
        when (this.kind) {
            // kind 15: Crashlytics' own background-worker continuation (Callable -> Task), merged here by R8; nothing in the program builds it
            else -> {
                (target as Runnable).run()
                return AppUtils2.completedTask(null)
            }
        }
    }
}

/*
 * Routes clicks from many list adapters, holders and dialogs through one View.OnClickListener. The
 * creator passes the object that owns the data as target, the row index as position, and a kind
 * code that picks the branch in onClick. Each branch casts target back to the type it expects and
 * reads the row at position. It then changes that row's state and asks the adapter to redraw,
 * opens a dialog or screen, or passes the index to a callback. A kind with no branch does nothing,
 * and a target of the wrong type for its kind fails with a ClassCastException at click time.
 */
package axiom2.extdev.ui

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchPresenter
import com.hikvision.hikconnect.axiom2.extdev.adapter.MatchDeviceAdapter
import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListAdapter
import com.hikvision.hikconnect.axiom2.setting.ipc.ChannelListPresenter
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelSettingActivity
import com.lxj.xpopup.XPopup
import ezpm.extdev.RemoteCtrlSettingView
import ezpm.arcconfig.HttpHostListAdapter
import ezpm.device.info.ExtDeviceInfo2
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.eventrule2.EventRuleExpandableAdapter2
import app.bias.CallbackRouter
import device.type.DeviceTypeAdapter2
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.device.detail.DeviceTypeSelectActivity
import hik.business.os.convergence.feature.pridatia.model.MessageListAdapter
import hik.business.os.convergence.feature.site.cloudstorage.adapter.CloudStorageChannelListAdapter
import hik.business.os.convergence.feature.site.cloudstorage.model.SelectCSDevice
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageServiceTypeDialog
import hik.business.os.convergence.feature.site.cloudstorage.view.SelectCSDeviceAdapter
import hik.business.os.convergence.feature.site.eventrule.holder.EventRuleHolder
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassExpandListModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionSelectedEnum
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.wheelview.adapter.BaseWheelAdapter

/**
 * Shared click listener; [kind] selects which target type and action the click belongs to.
 */
class ClickDispatcher(
    val target: Any,
    val position: Int,
    val kind: Int,
) : View.OnClickListener {

    // Navigation click: position holds the destination id, target the arguments.
    constructor(position: Int, args: Bundle) : this(args, position, 3)

    /**
     * Every branch that reads a list assumes position is still a valid index into it when the
     * click happens; if the list has shrunk since the listener was made, the lookup throws.
     */
    override fun onClick(view: View) {
        when (kind) {
            // kind 0: its body stands inline in MessageStatusFilterAdapter.onBindViewHolder.
            // kind 1: the subsystem-select row toggle of SelectSubsystemAdapter / SelectSubsystemActivity, another version (in no file, started by nothing; its other listener reads other field names); nothing builds this kind
            2 -> {
                run {
                    val adapter = target as CloudStorageChannelListAdapter
                    val activity = adapter.activity
                    val packs =
                        adapter.channels
                            .get(position)
                            .packages
                    // Drag is turned off and the popup is asked to be destroyed on dismiss, so
                    // each click builds a new dialog showing the clicked channel's packages.
                    val builder = XPopup.Builder(activity)
                    builder.enableDrag(false)
                    builder.isDestroyOnDismiss(true)
                    val dialog = CloudStorageServiceTypeDialog(activity).apply { serviceType = packs }
                    builder.asCustom(dialog)
                    dialog.show()
                }
            }
            // Kind 3 comes from the secondary constructor, so position is the destination id and
            // target is the argument Bundle (androidx navigation's navigate-on-click listener).
            3 -> Navigation.findNavController(view).navigate(position, target as Bundle)
            4 -> {
                run {
                    val adapter = target as SelectCSDeviceAdapter
                    val data =
                        adapter
                            .deviceList
                            .get(position)
                            as SelectCSDevice
                    // This works as a single choice. A click on a row that cannot be selected, or
                    // that is already selected, changes nothing, so clicking the chosen row again
                    // does not clear it.
                    if (data.canSelect && !data.select) {
                        for (d in adapter.deviceList) {
                            if (d.canSelect) {
                                // Rows are matched by deviceSerial. Each selectable row with the
                                // clicked serial flips its select flag, and the clicked row goes
                                // from false to true. Every other selectable row is cleared, and
                                // rows with canSelect false keep whatever select value they had.
                                if (d.deviceSerial == data.deviceSerial) {
                                    d.select = !d.select
                                } else {
                                    d.select = false
                                }
                            }
                        }
                        // The whole list is redrawn because any selectable row may have changed.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            5 -> {
                run {
                    // The adapter's listener must be a ChannelListPresenter, and the channel is
                    // read from the presenter's list, not from the adapter.
                    val presenter = (target as ChannelListAdapter).listener as ChannelListPresenter
                    val info = presenter.channels[position]
                    val context = presenter.context
                    val intent = Intent(context, IpcChannelSettingActivity::class.java)
                    intent.putExtra("key_channel_info", info)
                    intent.putExtra("key_type", 1)
                    // key_id is null when the channel has no channelStatus, and key_type is always
                    // 1 here.
                    intent.putExtra("key_id", info.channelStatus?.id)
                    context.startActivity(intent)
                }
            }
            // kind 6: its body stands inline in calenderpicker DayGridViewAdapter.onBindViewHolder.
            // Kinds 7 and 13 behave the same and pass the position to the adapter's callback.
            7 -> (target as DeviceTypeAdapter2).clickListener.invoke(position)
            // kind 8: its body stands inline in ControllerSubsysAdapter.onBindViewHolder.
            9 -> {
                // The clicked view is passed along with the index, so the wheel adapter decides
                // what the click means.
                BaseWheelAdapter.dispatchItemClick(
                    target as BaseWheelAdapter,
                    position,
                    view,
                )
            }
            10 -> {
                run {
                    val activity = (target as HttpHostListAdapter).listener
                    val items = activity.items
                    // index records the clicked row on every click, including when the cached
                    // sheet is reused.
                    activity.index = position
                    // The options and the sheet are built only on the first click, with IP first
                    // and HOST second, each as its label string and type. Later clicks reuse the
                    // cached helper, so the two entries are not added to items again.
                    if (activity.helper == null) {
                        items.add(
                            NamedValue(
                                activity.getString(
                                    AddTypeEnum.IP.nameResId,
                                ),
                                AddTypeEnum.IP.type,
                            ),
                        )
                        items.add(
                            NamedValue(
                                activity.getString(
                                    AddTypeEnum.HOST.nameResId,
                                ),
                                AddTypeEnum.HOST.type,
                            ),
                        )
                        activity.helper = ActionSheetListDialog2(
                            activity,
                            items,
                            CallbackRouter(activity, 6),
                        )
                    }
                    activity.helper?.show()
                }
            }
            // kind 11: its body stands inline in LinkedAreaAdapter.onBindViewHolder (showZoneDialog).
            12 -> {
                run {
                    val presenter =
                        (
                            (target as MatchDeviceAdapter).activity
                                as RepeaterManualMatchActivity
                            )
                            .presenter
                    // hostView is later cast to RepeaterManualMatchActivity, so the presenter's
                    // view must be that activity.
                    val view = presenter.hostView
                    val list: ArrayList<ExtDeviceInfo2> = presenter.selectedList
                    val device = list[position]
                    // For an RX device the count moves before the toggle: +1 when isOnline is
                    // about to turn true, -1 when it is about to turn false. Other firmware leaves
                    // the count unchanged.
                    if (device.firmware == "RX" && !device.isOnline) {
                        presenter.matchedCount += 1
                    } else if (device.firmware == "RX" && device.isOnline) {
                        presenter.matchedCount -= 1
                    }
                    // Over the limit, the increment is undone, a tip naming totalCount is shown
                    // and the device is not toggled. Example: totalCount 2 and matchedCount 2;
                    // clicking an RX device whose isOnline is false gives 3 > 2, so the count
                    // drops back to 2 and isOnline stays false.
                    if (presenter.matchedCount > presenter.totalCount) {
                        presenter.matchedCount -= 1
                        val msg: String =
                            presenter.context.getString(
                                R.string.ax2_match_rx_tip,
                                presenter.totalCount.toString(),
                            )
                        val activityView = view as RepeaterManualMatchActivity
                        val acv = activityView
                        AlertDialog
                            .Builder(acv)
                            .setMessage(msg)
                            .setPositiveButton(R.string.i_know, null)
                            .create().show()
                    } else {
                        // The device's isOnline flips only when the count is within totalCount.
                        device.isOnline = !device.isOnline
                    }
                    (view as RepeaterManualMatchActivity).updateDeviceList(list)
                    // The list is redrawn in both cases, and onClick ends here.
                    return
                }
            }
            13 -> (target as DeviceTypeAdapter2).clickListener.invoke(position)
            14 -> {
                run {
                    val adapter = target as EventRuleExpandableAdapter2
                    // Mode 1 (the exception classes) keeps the group list in inflaterOrData.
                    @Suppress("UNCHECKED_CAST")
                    val categoryData = adapter.inflaterOrData as List<ExceptionClassExpandListModel>
                    // A group click has only two outcomes. A fully selected group becomes
                    // unselected, and any other state, including a partly selected group, becomes
                    // fully selected.
                    if (categoryData[position].selectedType == ExceptionSelectedEnum.ALL_SELECTED.value) {
                        categoryData[position].selectedType = ExceptionSelectedEnum.UNSELECTED.value
                    } else {
                        categoryData[position].selectedType = ExceptionSelectedEnum.ALL_SELECTED.value
                    }
                    // Every child follows the group's new state. selectedType was just set to one
                    // of the two values, so one of the branches always runs.
                    categoryData[position].children.forEach {
                        if (categoryData[position].selectedType == ExceptionSelectedEnum.ALL_SELECTED.value) {
                            it.selected = true
                        } else if (categoryData[position].selectedType == ExceptionSelectedEnum.UNSELECTED.value) {
                            it.selected = false
                        }
                    }
                    // Only the clicked group is refreshed, not the whole list.
                    adapter.refreshGroup(position)
                }
            }
            // kinds 15, 16: their bodies stand inline in SiteBrowseRecodeListAdapter and
            // StaticsAbnormalListAdapter.onBindViewHolder (handleItemClick(position, v)).
            // kinds 17, 18: their bodies stand inline in xpop Adapter and MulAdapter's check-box clicks.
            19 -> MessageListAdapter.dispatchItemClick(target as MessageListAdapter, position, view)
            20 -> {
                run {
                    val holder = target as EventRuleHolder
                    val presenter = holder.presenter
                    // Nothing happens when the holder has no presenter, or when the repository
                    // finds no device for the row's deviceId in this site.
                    if (null != presenter) {
                        val activity = presenter.activity
                        val siteId = activity.siteId
                        // eventRuleAdapter must be set, because the !! throws otherwise, and its
                        // data at position must be an EventRuleModel.
                        val siteDeviceInfo =
                            RepositoryManager.getInstance().getSiteDeviceInfoByDeviceId(
                                siteId,
                                (activity.eventRuleAdapter!!.getData()[position] as EventRuleModel).deviceId,
                            )
                        if (null != siteDeviceInfo) {
                            val requestCode = activity.requestCodeBatch
                            // The device goes to DeviceTypeSelectActivity through its static
                            // selectedSiteDevice field, set before the start, and the result
                            // returns under requestCodeBatch.
                            DeviceTypeSelectActivity.selectedSiteDevice = siteDeviceInfo
                            activity.startActivityForResult(
                                Intent(
                                    activity,
                                    DeviceTypeSelectActivity::class.java,
                                ),
                                requestCode,
                            )
                        }
                    }
                }
            }
            // kind 21: its body stands in ActionBottomSheet's own ClickDispatcher (onSelect(index)).
            // kind 22: its body stands inline in ActionSheet's action rows (onSelect(index)).
            23 -> {
                run {
                    val dialog = target as ActionSheetListDialog2
                    // The sheet is dismissed first, so the listener receives the chosen index
                    // after the sheet is already closed.
                    dialog.dismiss()
                    dialog.listener.onActionItemClick(position)
                }
            }
            // kind 24: its body stands inline in ActionSheetListDialog.ItemAdapter (onActionItemClick).
            // the last branch: its body stands inline in CustomAudioManagerAdapter's play-icon click.
        }
    }
}

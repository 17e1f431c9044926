/*
 * Handles clicks for many unrelated lists and screens with one listener type. The branch chosen by
 * kind casts target, extra and payload to the types it expects, so an argument passed in the wrong
 * slot throws ClassCastException at click time, not at construction. Several branches change a
 * model field and then tell the owning adapter which rows changed; others close or start an
 * activity, show a sheet or dialog, or hand work to a presenter. A kind with no branch falls
 * through the when and does nothing.
 */
package ezpm.onehikid

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.external.adapter.DeviceSettingAdapter
import com.hikvision.hikconnect.axiom2.setting.communication.push.PushItemAdapter
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaListAdapter
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity
import app.arming.Ax2DeviceItemViewModel as AddGroupItem
import ezpm.areaselect.ApRecord
import app.channel2.SettingInfo
import app.callback.CallbackDispatcher
import ezpm.linkagetemplate.LinkageTemplatePresenter
import ezpm.linkageui.LinkageActionViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import ezpm.pushsetting.PushItemInfo
import hik.business.os.convergence.component.widget.CommonItem
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.login.model.AreaItem
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.onehikid.OneHikIdActivity
import hik.business.os.convergence.feature.account.upgrade.adapter.CompanyInfoSelectAdapter
import hik.business.os.convergence.feature.device.arming.adapter.AddGroupAdapter
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.create.ui.DevicePermissionSetFragment
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.feature.site.transfer.model.DeviceListModel
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity
import hik.business.os.convergence.feature.site.transfer.ui.adapter.DeviceListAdapter
import hik.business.os.convergence.feature.site.transfer.ui.adapter.DeviceViewHolder
import hik.business.os.convergence.model.bean.RuleActionBean
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeEpInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

/**
 * Click listener shared by several screens: [kind] selects the handler,
 * the other arguments are the values it works on.
 */
class ViewClickDispatcher(
    val target: Any?,
    val kind: Int,
    val extra: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Retry for the error page: reloads the URL of the last finished page and clears
            // pendingFlag, so the next onPageFinished shows the web view unless a new main-frame
            // error sets the flag again.
            0 -> {
                val webView = target as WebView
                val url = extra as String
                val activity = payload as OneHikIdActivity
                webView.loadUrl(url)
                activity.pendingFlag = false
            }
            1 -> {
                val item = target as AddGroupItem
                val adapter = extra as AddGroupAdapter
                val holder = payload as AddGroupAdapter.AddGroupViewHolder
                item.isChecked = false
                // layoutPosition is passed to both the removal and the notification, so the list
                // and the row the adapter animates stay in step; the item is unchecked before it
                // leaves the list.
                adapter.items.removeAt(holder.layoutPosition)
                adapter.notifyItemRemoved(holder.layoutPosition)
            }
            2 -> {
                val adapter = target as AreaListAdapter
                val holder = extra as AreaListAdapter.ViewHolder
                val areaItem = payload as ApRecord
                // The !! throws NullPointerException when the adapter has no select listener, and
                // the listener's target must be the AreaSelectActivity showing this list.
                val listener = adapter.selectListener!!
                val intent = Intent()
                intent.putExtra("select_phone_key", areaItem.value)
                val activity = listener.target as AreaSelectActivity
                // -1 is Activity.RESULT_OK, so the calling screen receives the chosen value under
                // select_phone_key.
                activity.setResult(-1, intent)
                activity.finish()
            }
            // kind 3: the content click lambda stands inline in PermissionAdapter; nothing builds this kind
            4 -> {
                val activity = target as TransferSiteInfoActivity
                val type = extra as DevicePermissionType
                val item = payload as CommonItem
                // the sheet edits the starter's deep copy, not the clicked row's instance
                val viewModel = TransferSiteInfoActivity.siteModel
                val callback = CallbackDispatcher(activity, 7, type, item)
                val fragment = DevicePermissionSetFragment()
                // a new sheet starts with an empty device row list of its own
                fragment.permissionType = type
                fragment.viewModel = viewModel
                fragment.pendingClick = callback
                // All three fields are assigned before show, so the sheet already holds them when
                // it is added to the activity's support fragment manager.
                fragment.show(activity.supportFragmentManager)
            }
            5 -> {
                val model = target as DeviceListModel
                val holder = extra as DeviceViewHolder
                val adapter = payload as DeviceListAdapter
                // The model flag and the icon's selected state are each flipped on their own, not
                // copied from one another, so they stay matched only if they matched before the
                // click; the listener then gets the model with its new flag.
                model.isSelect = !model.isSelect
                val selectIcon = holder.leftImage
                selectIcon.isSelected = !selectIcon.isSelected
                adapter.itemClickListener.invoke(model)
            }
            // kinds 6 and 18: the shareTv click lambdas stand inline in OSVPRecordShareFragment / OSVPCaptureShareFragment; nothing builds these kinds
            // kinds 7, 8: the status click lambdas stand inline in ExtStatusAdapter; nothing builds these kinds
            9 -> {
                val holder = target as LinkageActionViewHolder
                val list = extra as List<Any>
                val bean = payload as RuleActionBean
                // Nothing happens when the adapter has no listener. The row position and the
                // bean's index in list are stored on the activity as actionIndex and pendingCount,
                // and the bean is then read back from the activity's own action adapter.
                val listener = holder.adapter.listener
                if (listener != null) {
                    val adapterPosition = holder.adapterPosition
                    val indexOf = list.indexOf(bean)
                    val activity = listener.target as LinkageTemplateDetailActivity
                    activity.actionIndex = adapterPosition
                    activity.pendingCount = indexOf
                    // For example, with 3 action models and a bean at index 1 of a model holding 2
                    // beans, both tests pass and PTZ data is loaded for that bean's device and
                    // action; a position of 3 or more skips the load.
                    if (activity.actionAdapter.data.size > adapterPosition &&
                        (activity.actionAdapter.data[adapterPosition] as LinkageTemplateActionModel)
                            .ruleActionBeans.size > indexOf
                    ) {
                        // The bean comes from the activity's data at pendingCount, not from the
                        // clicked bean, and a null entry skips the load.
                        val actionBean = (activity.actionAdapter.data[adapterPosition] as LinkageTemplateActionModel)
                            .ruleActionBeans[activity.pendingCount] as RuleActionBean?
                        if (actionBean != null) {
                            val presenter = activity.mPresenter as LinkageTemplatePresenter
                            val deviceId = actionBean.deviceId
                            val actionId = actionBean.actionId
                            presenter.loadPtzData(actionBean.deviceAction, deviceId, actionId)
                        }
                    }
                }
            }
            // kinds 10, 11: the item / statusRefreshImg click lambdas stand inline in OSVPSplitModeSelectLandDialog.MenuAdapter and ExtDeviceStatusActivity; nothing builds these kinds
            12 -> {
                val info = target as UserUpgradeEpInfo
                val adapter = extra as CompanyInfoSelectAdapter
                val holder = payload as CompanyInfoSelectAdapter.CompanyInfoSelectViewHolder
                // Flips the expand flag and redraws only this row through its absolute adapter
                // position.
                info.isExpand = !info.isExpand
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
            }
            // kinds 13-15: the click lambdas stand inline in BarScanView (help entries), HelpController (moreMenuOnClicker) and SubsystemAlarmFactory (itemView); nothing builds these kinds
            16 -> {
                val adapter = target as hik.business.os.convergence.feature.account.login.adapter.AreaListAdapter
                val holder = extra as hik.business.os.convergence.feature.account.login.adapter.AreaListAdapter.ViewHolder
                val item = payload as AreaItem
                // The !! throws NullPointerException when no selection listener is set;
                // selectedArea is assigned first, so it already holds the new item when
                // onCountrySelected runs.
                val listener = adapter.selectionListener!!
                val dialog = listener.target as AreaSelectDialog
                dialog.selectedArea = item
                dialog.onCountrySelected()
            }
            17 -> {
                val item = target as PushItemInfo
                val adapter = extra as PushItemAdapter
                val holder = payload as PushItemAdapter.PushItemViewHolder
                // With a contract, every updater gets the new checked value, enabled states are
                // recomputed and all rows from 0 to items.size are redrawn; an item without a
                // contract redraws only its own row.
                item.checked = !item.checked
                val checked = item.checked
                val observer = item.contract
                if (observer != null) {
                    for (listener in observer.updaters) {
                        (listener as (Boolean) -> Any?).invoke(checked)
                    }
                    adapter.updateEnabledStates()
                    adapter.notifyItemRangeChanged(0, adapter.items.size)
                } else {
                    adapter.notifyItemChanged(holder.adapterPosition)
                }
            }
            19 -> {
                val activity = target as DeviceDetailActivity
                val site = extra as SiteModel
                val rule = payload as LinkRuleModel
                // Free members get the membership-expiry dialog instead of the rule editor; other
                // users open LinkageRuleStepSetActivity for this site and rule.
                if (LoginServer.getInstance().isFreeMember) {
                    activity.showMembershipExpireDialog()
                } else {
                    LinkageRuleStepSetActivity.start(activity, site, rule, 1, 1001)
                }
            }
            20 -> {
                val holder = target as BaseViewHolder
                val item = extra as MultiItemEntity
                val adapter = payload as DeviceSettingAdapter
                val adapterPosition = holder.adapterPosition
                // The item must be a SettingInfo or the cast throws; an enabled setting collapses
                // its group at the clicked position and a disabled one expands it.
                if ((item as SettingInfo).enabled) {
                    adapter.collapse(adapterPosition)
                } else {
                    adapter.expand(adapterPosition)
                }
            }
            // default branch (the group-name save click): built by nothing; written against another version of AddGroupActivity (reads a viewModelLazy it lacks; its save click stands inline there)
        }
    }
}

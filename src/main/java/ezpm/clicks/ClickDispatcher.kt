/*
 * Serves as one click listener for many screens: the integer action picks a branch, and that
 * branch casts the untyped target and argument to the exact types it expects. Branches then change
 * adapter selection state, start device requests, report analytics, or finish or launch
 * activities. Many branches make a single-choice list: they clear every item's selected flag, set
 * the tapped one, and notify the adapter so rows rebind. Whoever builds a listener must pair the
 * action with matching target and argument types, or the click throws ClassCastException. Any
 * action not matched by an earlier branch falls through to the access-popup handler.
 */
package ezpm.clicks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.CtrlMode
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.InputProxyChannelList
import com.hikvision.hikconnect.axiom2.http.bean.RangeResp
import com.hikvision.hikconnect.axiom2.http.bean.USSDCfgReq
import com.hikvision.hikconnect.axiom2.setting.ipc.IpcChannelListAdapter
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity

import axiom2.extdev.ui.SelectItemViewHolder
import app.listeners.PresenterObserver
import app.axiom2.setting.options.ApiSubscriber
import app.device.dispatch.DispatchHandler
import ezpm.dispatch11.DispatchRunnable
import app.feedback.SelectItemViewHolder as PtzItemViewHolder
import ezpm.transport.ForwardingAdapter
import app.settings.ZoneState
import io.reactivex.android.schedulers.AndroidSchedulers

import hik.business.os.convergence.component.flurry.FuncDocsAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.LayoutDeliveryAccountListItemBinding
import hik.business.os.convergence.feature.account.joincompany.CompanySelectAdapter
import hik.business.os.convergence.feature.account.joincompany.SelectCompany2JoinInDialog
import hik.business.os.convergence.feature.account.register.adapter.ItemSelectAdapter
import hik.business.os.convergence.feature.account.register.adapter.PostSelectAdapter
import hik.business.os.convergence.feature.account.upgrade.adapter.CompanyInfoSelectAdapter
import hik.business.os.convergence.feature.account.upgrade.adapter.CompanySelect2Adapter
import hik.business.os.convergence.feature.account.upgrade.adapter.IdentitySelectAdapter
import hik.business.os.convergence.feature.account.upgrade.adapter.PersonalInfoSelectAdapter
import hik.business.os.convergence.feature.functiondocs.view.FuncDocsVideoPopover
import hik.business.os.convergence.feature.site.delivery.DeliveryAccountListAdapter
import hik.business.os.convergence.feature.site.linkage.select.adpater.PtzDataAdapter
import hik.business.os.convergence.feature.site.linkage.select.fragment.LinkageActionSelectFragment
import hik.business.os.convergence.feature.site.linkage.select.model.ActionTypeSelectModel
import hik.business.os.convergence.feature.site.linkage.select.model.PtzParamSelectItem
import hik.common.os.videoplayer.callback.OSVPAccessOperateAction
import hik.common.os.videoplayer.view.access.OSVPAccessPersonChannelOperatePopupWindow


/**
 * Shared click listener; [action] selects which handler runs with [target] and [argument].
 */
class ClickDispatcher(val action: Int, val target: Any?, val argument: Any?) :
    View.OnClickListener {

    /**
     * Only the else branch uses the clicked view v; every other branch works from the target and
     * argument captured at construction.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Multi-select toggle: flips the text view's selected state, then adds or removes
                // the tapped item in the adapter's selectedItems, and finally passes the whole
                // list to the fragment.
                val holder = target as ItemSelectAdapter.NormalVH
                val adapter = argument as ItemSelectAdapter
                holder.text.isSelected = !holder.text.isSelected
                val data = adapter.items
                val list = adapter.selectedItems
                // layoutPosition is used as the index into items, so it must fall within that list
                // when the click arrives.
                val item = data[holder.layoutPosition]
                if (holder.text.isSelected) {
                    // Selecting appends without checking for duplicates.
                    list.add(item)
                } else {
                    // Deselecting matches by name, not by identity. Because the loop keeps
                    // overwriting index, the last entry with that name is removed: with [A, B, A],
                    // deselecting A removes index 2. If no name matches, index stays -1 and the
                    // list is unchanged.
                    var index = -1
                    list.forEachIndexed { i, it ->
                        if (it.name == item.name) {
                            index = i
                        }
                    }
                    if (index > -1) {
                        list.removeAt(index)
                    }
                }
                // fragment is nullable; when it is null the list still changes but no one is told.
                adapter.fragment?.onSelectionChanged(list)
            }
            1 -> {
                // Single choice among normal post rows. Every row sharing the tapped row's name
                // toggles, and every other row is cleared, so tapping an already selected row
                // leaves nothing selected.
                val selectAdapter = target as PostSelectAdapter
                val selectToNormal = argument as PostSelectAdapter.NormalVH
                val normalType = PostSelectAdapter.NormalVH.TYPE_NORMAL
                val arrayList = selectAdapter.data
                val getPosition = arrayList[selectToNormal.layoutPosition]
                arrayList.forEach { itemModel ->
                    if (itemModel.name == getPosition.name) {
                        itemModel.selected = !itemModel.selected
                    } else {
                        itemModel.selected = false
                    }
                }
                // model is set to the tapped item even when the toggle has just deselected it.
                selectAdapter.model = getPosition
                selectAdapter.notifyDataSetChanged()
            }
            2 -> {
                // Same name-based toggle as action 1, for the "other" row. Here the label's own
                // selected state also decides whether the free-text field shows.
                val holder = target as PostSelectAdapter.OtherVH
                val adapter = argument as PostSelectAdapter
                val data = adapter.data
                // The label view's flag and the model's selected flag flip independently of each
                // other, before notifyDataSetChanged rebinds the rows.
                holder.label.isSelected = !holder.label.isSelected
                holder.editText.visibility = if (holder.label.isSelected) View.VISIBLE else View.GONE
                val getPosition = data[holder.layoutPosition]
                data.forEach { model ->
                    if (model.name == getPosition.name) {
                        model.selected = !model.selected
                    } else {
                        model.selected = false
                    }
                }
                adapter.model = getPosition
                adapter.notifyDataSetChanged()
            }
            3 -> {
                // Submits the invite or handover. While submitLoading is true the tap is ignored,
                // so repeated taps cannot start a second request; null and false both allow a
                // submit.
                val myViewHolder = target as DeliveryAccountListAdapter.MyViewHolder
                val viewDataBinding = argument as LayoutDeliveryAccountListItemBinding
                val mSiteViewModel = myViewHolder.viewModel
                if (mSiteViewModel.submitLoading.value != true) {
                    // The trimmed note is stored before the request starts.
                    val trim = viewDataBinding.note.text.toString().trim()
                    mSiteViewModel.updateNoteContent(trim)
                    mSiteViewModel.doInviteRequestAction(myViewHolder.handoverMode)
                }
            }
            4 -> {
                val holder = target as SelectItemViewHolder
                val position = argument as ActionTypeSelectModel
                // A null extra makes the whole branch a no-op; when extra is present, the
                // handler's own target must be a LinkageActionSelectFragment.
                val handler = holder.extra as DispatchHandler?
                handler?.apply {
                    // Inside apply, this is the handler, so this.target is the handler's target,
                    // and this local action shadows the listener's property. The chosen type goes
                    // into the fragment's static deviceAction and, if callback is set, into
                    // requestChoice with ForwardingAdapter(this, 22).
                    val action = position.actionType
                    LinkageActionSelectFragment.deviceAction = action
                    (this.target as LinkageActionSelectFragment).callback?.requestChoice(action, ForwardingAdapter(this, 22))
                }
            }
            5 -> {
                val holder = target as PtzItemViewHolder
                val item = argument as PtzParamSelectItem
                val adapter = holder.adapter as PtzDataAdapter
                // Nothing happens unless the holder has a listener.
                holder.listener?.let {
                    val list = adapter.getData()
                    // The lambda parameter shadows the clicked item. The loop clears every entry,
                    // and only then is the clicked item marked selected.
                    list.forEach { item ->
                        (item as PtzParamSelectItem).selected = false
                    }
                    item.selected = true
                    adapter.notifyDataSetChanged()
                    // myLooper()!! needs the current thread to have a Looper, which holds for
                    // click callbacks on the main thread. DispatchRunnable(15, holder, item) runs
                    // 100 ms later, after this click handler has returned.
                    Handler(Looper.myLooper()!!).postDelayed(DispatchRunnable(15, holder, item), 100)
                }
            }
            // kinds 6-9: the click lambdas of OSVPMoreButtonLandDialog's adapter (optionTv), ActionSheetAgain's option rows and DeviceTypeChooseAdapter.VH (itemView, deviceNameLabel), whose bodies stand inline there; nothing builds them.
            10 -> {
                // The locals shadow the properties with their cast types. Exactly one ZoneState
                // ends up enabled: the tapped one.
                var target = target as IpcChannelListAdapter
                var argument = argument as ZoneState

                target.channels.forEach { it.enabled = false }
                argument.enabled = true
                target.notifyDataSetChanged()
                val activity = target.activity
                // With a channel already chosen, the zone index is written into its source port
                // and the channel is sent to the device. With none chosen, the zone index is
                // handed back to the caller and the screen closes.
                val selectedChannel: InputProxyChannelList.InputProxyChannel? = activity.selectedChannel
                if (selectedChannel != null) {
                    // 更新值
                    selectedChannel.getSourceInputPortDescriptor()?.setSrcInputPort(argument.zoneIndex)
                    // The waiting dialog appears before the request; PresenterObserver(activity,
                    // 18) receives the response.
                    activity.showWaitingDialog()

                    // The !! rests on the null check above. The request runs on the io scheduler,
                    // and results are delivered on the main thread.
                    Axiom2HttpUtil.addInputChannel(activity.mDeviceId, activity.selectedChannel!!)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(PresenterObserver(activity, 18))
                } else {
                    // The caller reads the chosen zone index under "key_channel_no" together with
                    // RESULT_OK.
                    val data = Intent().apply {
                        putExtra("key_channel_no", argument.zoneIndex)
                    }

                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
            }
            11 -> {
                val ussdActivity = target as USSDActivity
                val rangeResp = argument as RangeResp
                // Both bounds are inclusive: with min 1 and max 20, lengths 1 and 20 are sent,
                // while 0 or 21 only show the range toast.
                if (ussdActivity.binding.commandInput.text.toString().length >= rangeResp.min
                    && ussdActivity.binding.commandInput.text.toString().length <= rangeResp.max  ) {
                    val presenter = ussdActivity.presenter
                    val command = ussdActivity.binding.commandInput.text.toString()
                    // The mode enum's name becomes the request's mode string, and the same enum is
                    // also handed to ApiSubscriber.
                    val mode = CtrlMode.enter
                    val req = USSDCfgReq()
                    val cfgCommand = USSDCfgReq.USSDCfgCommand()
                    cfgCommand.command = command
                    cfgCommand.mode = mode.name
                    req.ussdCfg = cfgCommand
                    // presenter.view is the screen that shows the waiting dialog. subscribeAsync
                    // runs the configure call, and ApiSubscriber(mode, presenter, activity, 4)
                    // handles the result.
                    val activity = presenter.view
                    activity.showWaitingDialog()
                    presenter.subscribeAsync(
                        Axiom2HttpUtil.configureUSSDRemainderMode(presenter.deviceId, req),
                        ApiSubscriber(mode, presenter, activity, 4)
                    )
                } else {
                    // The toast text is the axiom_range string formatted with min then max.
                    val message = ussdActivity.getString(R.string.axiom_range, rangeResp.min, rangeResp.max  )
                    ussdActivity.showToast(message)
                }
            }
            // kind 12: the cameraLayout click lambda, whose body stands inline in deviceconfigwebview RemoteConfigActivity.initControl; nothing builds it.
            // kind 13: OSVPPackageExceptionView's simCardExpiredConfirmTv click lambda, whose body stands inline there; nothing builds it.
            14 -> {
                val pop = target as FuncDocsVideoPopover
                val context = argument as Context
                // The popover hides before anything else runs.
                pop.visibility = View.GONE
                // 上报
                FlurryReporter.logEventChecked(
                    FuncDocsAnalysis.EventMapId.FUNCDOCS_RESIDE_OPEN_ID.eventId,
                    mapOf(FuncDocsAnalysis.Key.FUNCDOCS_RESIDE_OPEN_TYPE.key to FuncDocsAnalysis.funcDocsByPage[pop.currentVideoFlag])
                )
                // The optional onClick hook runs before any video navigation.
                pop.onClick?.invoke()
                // 如果存在视频链接，跳转至视频页
                if (pop.videoUrl.isNotEmpty()) {
                    // Only a non-empty videoUrl is parsed and opened with ACTION_VIEW, so an empty
                    // URL skips navigation.
                    val uri = Uri.parse(pop.videoUrl)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                }
            }
            // kinds 15, 16: their bodies stand inline in LanguageAdapter's and ScanResultPointsView's setOnClickListener lambdas; nothing builds them.
            17 -> {
                // Exclusive selection by absolute adapter position: isSelected is true only at
                // that index. If the position is NO_POSITION (-1), every company ends up cleared.
                val holder = target as CompanySelectAdapter.CompanySelectViewHolder
                val adapter = argument as CompanySelectAdapter
                val position = holder.absoluteAdapterPosition
                val data = adapter.companies
                data.forEachIndexed { i, it ->
                    it.isSelected = i == position
                }
                // Payload 1 over the full range lets bound rows refresh in place instead of
                // rebinding fully.
                adapter.notifyItemRangeChanged(0, data.size, 1)
            }
            18 -> {
                val adapter = target as CompanySelectAdapter
                val dialog = argument as SelectCompany2JoinInDialog
                val pendingCompanies = SelectCompany2JoinInDialog.pendingCompanies
                // 获取选中项，确认加入
                val company = adapter.companies.firstOrNull { it.isSelected }
                if (company != null) {
                    // The dialog itself is passed along with the company to onJoinCompany.
                    dialog.onJoinCompany.invoke(company, dialog)
                }
            }
            19 -> {
                val holder = target as CompanyInfoSelectAdapter.CompanyInfoSelectViewHolder
                val adapter = argument as CompanyInfoSelectAdapter
                // Same exclusive selection and payload-1 range refresh as action 17, over
                // CompanyInfoSelectAdapter's items.
                val position = holder.absoluteAdapterPosition
                val items = adapter.items
                items.forEachIndexed { i, it ->
                    it.isSelected = i == position
                }
                adapter.notifyItemRangeChanged(0, items.size, 1)
            }
            20 -> {
                val holder = target as CompanySelect2Adapter.CompanySelectViewHolder
                val adapter = argument as CompanySelect2Adapter
                val payload = CompanySelect2Adapter.CompanySelectViewHolder.defaultValue
                // Same exclusive selection, but followed by a full notifyDataSetChanged instead of
                // a payload refresh.
                val position = holder.absoluteAdapterPosition
                val items = adapter.items
                items.forEachIndexed { i, it ->
                    it.isSelected = i == position
                }
                adapter.notifyDataSetChanged()
            }
            21 -> {
                val holder = target as IdentitySelectAdapter.CompanySelectViewHolder
                val adapter = argument as IdentitySelectAdapter
                val payload = IdentitySelectAdapter.CompanySelectViewHolder.defaultValue
                // Identity rows use the same exclusive selection and full refresh as action 20.
                val position = holder.absoluteAdapterPosition
                val items = adapter.items
                items.forEachIndexed { i, it ->
                    it.isSelected = i == position
                }
                adapter.notifyDataSetChanged()
            }
            22 -> {
                val holderIdentity = target as PersonalInfoSelectAdapter.PersonalInfoSelectViewHolder
                val dataAdapter = argument as PersonalInfoSelectAdapter
                val payloadIdentity =
                    PersonalInfoSelectAdapter.PersonalInfoSelectViewHolder.defaultValue
                // Personal-info rows use the same exclusive selection and payload-1 range refresh
                // as action 17.
                val positionIdentity = holderIdentity.absoluteAdapterPosition
                val dataItems = dataAdapter.items
                dataItems.forEachIndexed { i, it ->
                    it.isSelected = i == positionIdentity
                }
                dataAdapter.notifyItemRangeChanged(0, dataItems.size, 1)
            }
            // kinds 23-26: their bodies stand inline in the click lambdas of OSVPPlaybackRecordSearchModeFragment (recordTypeLl), OSVPRecordSearchModeAdapter, OSVPRecordTypeAdapter and OSVPFullscreenPortView (mFullscreenIv); nothing builds them.
            27 -> {
                val target = target as WebView
                val argument = argument as String
                // The string argument is loaded as-is as the WebView's URL.
                target.loadUrl(argument)
            }
            // kind 28: its body stands inline in HelpController.singleActionOnClicker (onAction(types.first())); nothing builds it.
            else -> {
                // Any action not matched above lands here, so target and argument must be the
                // access popup and its operate action. The clicked view goes to the popup's static
                // dispatchItemClick.
                val target = target as OSVPAccessPersonChannelOperatePopupWindow
                val argument = argument as OSVPAccessOperateAction
                OSVPAccessPersonChannelOperatePopupWindow.dispatchItemClick(target, argument, v)
            }
        }
    }

}

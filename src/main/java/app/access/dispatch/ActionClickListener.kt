/*
 * Routes clicks from many screens through one View.OnClickListener whose integer code picks a
 * handler, with the two untyped fields cast to whatever that handler expects. Each branch casts
 * target and payload and then does one of three things: forwards to a callback held by an adapter
 * or dialog, changes shared selection state and redraws a list, or builds an Intent and starts an
 * activity. Only those casts tie a code to its argument types, so wrong objects for a code fail
 * with a ClassCastException at click time, not at construction. Any code with no branch of its own
 * falls to the final branch and is read as an ArcSearchAdapter and a TextView.
 */
package app.access.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.extdev.TransmitterMultiSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.subsystem.HolidaySettingActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.WeekendSelectAdapter
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemEnableFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.fragment.SubsystemListAdapter

import app.strings.singletonMap
import ezpm.util2.CommonUtils2
import app.navigation.EntryProvider
import ezpm.service.ServiceLocator as RouterHelper
import ezpm.subsystem.SubsystemHolder

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.DialogAreaSelectBinding
import hik.business.os.convergence.databinding.FragmentAddDeviceSuccessBinding
import hik.business.os.convergence.databinding.LayoutInputVerifyCodeBinding
import hik.business.os.convergence.entry.IEPFrameEntry
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.login.adapter.EmailListAdapter
import hik.business.os.convergence.feature.account.login.adapter.ThirdPartyAdapter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.upgrade.adapter.PersonalInfoSelectAdapter
import hik.business.os.convergence.feature.account.upgrade.type.DisplayForm
import hik.business.os.convergence.feature.account.upgrade.view.ConfirmPersonalInfoDialog
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.account.upgrade.view.popup.CopyActionBubbleAttachPopup
import hik.business.os.convergence.feature.device.add.model.SelectScanSceneModel
import hik.business.os.convergence.feature.device.add.scan.ScanFailedActivity
import hik.business.os.convergence.feature.device.add.scan.adapter.SelectScanSceneAdapter
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.device.arc.adapter.ArcSearchAdapter
import hik.business.os.convergence.feature.me.questionnaire.QuestionnairesListAdapter
import hik.business.os.convergence.model.bean.QuestionnaireBean
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfo
import hik.common.os.axalarmmodule.setting.subsystem.adapter.HolidayManagementAdapter

/**
 * Shared click listener: [actionType] selects the handler, [target] and [payload] are its arguments.
 */
class ActionClickListener(
    @JvmField val actionType: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : View.OnClickListener {

    /**
     * Fixes the code to 28 and stores the adapter and info as target and payload; position is
     * taken but dropped, so the handler knows nothing of the row beyond the info object.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(adapter: SubsystemListAdapter?, position: Int, info: SubsysConfigItem.SubsysConfigInfo?) : this(28, adapter, info)

    /**
     * The unchecked casts in branches 6 and 28 reinterpret generic collections; element types are
     * not checked at the cast itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        // The code is fixed at construction, so one listener instance always runs the same branch.
        when (actionType) {
            // Action 0: its body stands inline in OSVPAccessTopStripFragment's strip-item click listener; nothing builds it.
            1 -> {
                val url = target as String
                // Payload must be the ScanFailedActivity, which serves as the context that starts
                // a generic VIEW intent for the URL string in target.
                val context: Context = payload as ScanFailedActivity
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(url)
                context.startActivity(intent)
            }
            // Action 2: its body stands inline in DebugFloatingView's own click listener; nothing builds it.
            // Action 3 (FeedbackItemView.onFeedbackItemClick) was written against another version of FeedbackItemView; nothing builds it.
            4 -> {
                val adapter = target as PersonalInfoSelectAdapter
                val dialog = payload as ConfirmPersonalInfoDialog
                // Every adapter item is cast to MergeUserInfo, so the list must hold only those;
                // the first selected one wins, and with none selected the click sends no analytics
                // event and calls no callback.
                val selectedItem = adapter.items.firstOrNull { (it as MergeUserInfo).isSelected } as MergeUserInfo?
                if (selectedItem != null) {
                    val key = CustomerUserUpgradeAnalysis.Key.INFO.key
                    // The event carries the confirm-click value paired with the INFO key; after
                    // logging, the dialog's onSelect gets the chosen info, and a null onSelect
                    // skips only that callback.
                    val params = CustomerUserUpgradeAnalysis.Value.CONFIRM_PERSONAL_INFO_ENTER_CLICK.singletonMap(key)
                    FlurryReporter.logEventChecked(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, params)
                    dialog.onSelect?.invoke(selectedItem)
                }
            }
            // Action 5 (start the login after an upgrade: startLogin with the merged company's or the first EP entry's installer id and token) was written against another version of UpgradeResultActivity (startLogin / upgradeEpInfoList); the current one logs in through loginByUserUpgrade from its start button and onError's retry; nothing builds it.
            6 -> {
                val selection = target as List<*>
                val activity = payload as UserUpgradeActivity
                // Exactly one company logs in at once; two or more, and also an empty list, reopen
                // UserUpgradeActivity in pick-company mode with the whole selection. For example,
                // three companies give a new screen whose companyInfo extra holds all three.
                if (selection.size == 1) {
                    // The activity's one-company login.
                    activity.onNormalCompanySelected(selection.first() as CompanyInfos)
                } else {
                    // Copied into an ArrayList because putParcelableArrayList takes that concrete
                    // type.
                    val list = ArrayList<CompanyInfos>()
                    list.addAll(selection as Collection<CompanyInfos>)
                    val intent = Intent(activity, UserUpgradeActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelableArrayList("companyInfo", list)
                    // The started screen gets the pick-company-login form value and switch_account
                    // false in the same bundle as the list.
                    bundle.putInt("displayForm", DisplayForm.PICK_HPC_COMPANY_LOGIN.value)
                    bundle.putBoolean("switch_account", false)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                }
            }
            7 -> {
                val adapter = target as SelectScanSceneAdapter
                val model = payload as SelectScanSceneModel
                // A null listener on the adapter makes this click do nothing.
                adapter.listener?.invoke(model)
            }
            // Action 8 (AlarmMainActivity.onTabItemClick) was written against another version of AlarmMainActivity; nothing builds it.
            // Action 9: its body stands inline in NewDeviceForceUpgradeDialogFragment's btnUpgrade click listener; nothing builds it.
            // Action 10 (HolidayManagementAdapter.onHolidayItemClick) was written against another version of HolidayManagementAdapter; nothing builds it.
            11 -> {
                val activity = target as TransmitterMultiSettingActivity
                val model = payload as ExtDeviceModelEnum?
                val service = RouterHelper.get(Axiom2Service::class.java) as Axiom2Service
                val userGuide = model?.userGuide
                // userGuide!! throws a NullPointerException when payload is null or the model has
                // no user guide, so callers must pass a model that has one.
                service.gotoWebActivity(activity, userGuide!!)
            }
            12 -> {
                val adapter = target as com.hikvision.hikconnect.axiom2.setting.subsystem.HolidayManagementAdapter
                val info = payload as HolidayInfo
                // The adapter's listener is the activity here: it is the Intent's context, holds
                // the holiday list and time info, and receives the result.
                val launch = adapter.listener
                // The changed flag and the selected holiday are set on the listener before the
                // edit screen opens; request code 1001 ties the returned result to this launch.
                launch.hasChanged = true
                launch.selectedHoliday = info
                val intent = Intent(launch, HolidaySettingActivity::class.java)
                intent.putExtra("extra_holiday_info", info)
                // indexOf gives -1 when info is not in mHolidayList, and that -1 is sent as the
                // index.
                intent.putExtra("com.hikvision.hikconnect.EXTRA_INDEX", launch.mHolidayList.indexOf(info))
                intent.putExtra("EXTRA_SUB_SYSTEM_TIME_INFO", launch.subSysTimeInfo)
                launch.startActivityForResult(intent, 1001)
            }
            13 -> {
                val adapter = target as WeekendSelectAdapter
                val itemKey = payload as String
                val launch = adapter.listener
                // Toggles the key in mLinkedId: a present key is removed and an absent one added,
                // so two clicks on one day restore the set. The whole adapter is then redrawn, not
                // just the changed row.
                if (launch.mLinkedId.contains(itemKey)) {
                    launch.mLinkedId.remove(itemKey)
                } else {
                    launch.mLinkedId.add(itemKey)
                }
                launch.mWeekendSelectAdapter.notifyDataSetChanged()
            }
            14 -> {
                val slide = target as DialogAreaSelectBinding
                val fragment = payload as AreaSelectDialog
                // Starts a country location request, then hides the phone and location rows and
                // shows the getting-area text in the country field while it runs.
                CommonUtils2.getLoginManager().locateCountryRequest()
                slide.phone.visibility = View.GONE
                slide.location.visibility = View.GONE
                slide.country.text = fragment.getString(R.string.kOSCVGGettingYourArea)
            }
            15 -> {
                val activity = target as Activity
                val manager = payload as CopyActionBubbleAttachPopup
                // The activity must also be a FragmentActivity, or this cast throws before any
                // mail intent is built.
                val context: Context = activity as FragmentActivity
                // The popup holds the address as content (its own mailto reads it so).
                val email = manager.content
                try {
                    val uri = Uri.parse("mailto:$email")
                    val intent = Intent("android.intent.action.VIEW", uri)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The mail app starts only when some activity resolves the mailto intent;
                    // otherwise nothing opens, and NEW_TASK launches it as a new task.
                    if (intent.resolveActivity(context.packageManager) != null) {
                        context.startActivity(intent)
                    }
                } catch (e: Exception) {
                    // Opening the mail app is best effort; the popup is closed either way.
                }
                manager.dismiss()
            }
            16 -> {
                val adapter = target as QuestionnairesListAdapter
                val entry = payload as QuestionnaireBean?
                if (adapter.onRecycleOnClickListener != null) {
                    LoginServer.getInstance().openQuestionLink(entry!!)
                }
            }
            // Actions 17, 18 (ExtDevSortAdapter.listener section click / output switch) were written against another version of ExtDevSortAdapter; the current one switches outputs through OutputSwitchListener.onOutputSwitch in convert; nothing builds them.
            19 -> {
                val adapter = target as EmailListAdapter
                val email = payload as String
                // Passes the clicked address straight to the adapter's callback with no selection
                // state kept here.
                adapter.onItemClickListener.invoke(email)
            }
            20 -> {
                val adapter = target as ThirdPartyAdapter
                val loginType = payload as RequestThirdOpenBean.LoginTypesBean
                // The handler always gets the clicked type first. When the clicked type is main
                // and a selected type exists, they swap: items [A main, B] with selected C,
                // clicking A gives items [C, B] and selected A. The clicked type must be in items,
                // since indexOfFirst returns -1 otherwise and the assignment would throw.
                adapter.itemClickHandler.invoke(loginType)
                if (loginType.isMain && adapter.selectedLoginType != null) {
                    val currentPosition = adapter.items.indexOfFirst { it == loginType }
                    adapter.items[currentPosition] = adapter.selectedLoginType!!
                    adapter.selectedLoginType = loginType
                    adapter.notifyDataSetChanged()
                }
            }
            21 -> {
                val fragment = target as AddDeviceSuccessFragment
                val binding = payload as FragmentAddDeviceSuccessBinding
                // Outside HCC, ending the flow marks Flutter's site detail done before finishing, as
                // ResultClickListener does.
                if (fragment.isAddDeviceToHcc) {
                    (fragment.activity as AddDeviceResultActivity).onAddDeviceFinished(true)
                } else {
                    // Both paths notify the site-detail add and finish with null; they differ only
                    // in whether the cloud storage settings page then opens for this device serial
                    // and site id.
                    if (fragment.shouldOpenCloudStorage) {
                        EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                        (fragment.activity as AddDeviceResultActivity).onAddDeviceFinished(null)
                        val extras = HashMap<String, Any?>()
                        extras["deviceSerial"] = fragment.deviceSerial
                        extras["siteId"] = fragment.siteId
                        val entry: IEPFrameEntry = EntryProvider.getFrameEntry()
                        // The page opens with the clicked view's context and gets the extras map
                        // as its arguments.
                        entry.openFlutterPage(view.context, "cloud_storage/cloud_storage_settings_page", extras)
                        // This branch has already notified and finished.
                        return
                    }
                    EntryProvider.getNativeToFlutterEntry().notifySiteDetailAddDevice()
                    (fragment.activity as AddDeviceResultActivity).onAddDeviceFinished(null)
                }
            }
            22 -> {
                val dialog = target as InputVerifyCodeDialog
                val binding = payload as LayoutInputVerifyCodeBinding
                // The dialog is dismissed before the callback, which then gets the code as typed;
                // a null callback means the code goes nowhere.
                dialog.dismiss()
                dialog.onResultCallback?.invoke(binding.codeInputView.textContent)
            }
            // Action 23 (ExtDeviceInfoView.onCameraInfoClick) was written against another version of ExtDeviceInfoView; nothing builds it.
            // Actions 24-26: their bodies stand inline in the item click listeners of LandActionItemAdapter / PortActionItemAdapter (holder root) and LogicalResourceAdapter (selectIv); nothing builds them.
            // Action 27 (NewApConnectDeviceWifiActivity.onWifiActionClick) was written against another version of NewApConnectDeviceWifiActivity; nothing builds it.
            28 -> {
                val adapter = target as SubsystemListAdapter
                val info = payload as SubsysConfigItem.SubsysConfigInfo
                // The adapter's listener must be a SubsystemEnableFragment, or the cast throws.
                val fragment = adapter.listener as SubsystemEnableFragment
                // The id goes into the SubsystemHolder singleton before the settings screen
                // starts; id!! throws when the info has no id.
                SubsystemHolder.getInstance().subsystemId = info.id!!
                val intent = Intent(fragment.context, Axiom2SubSettingActivity::class.java)
                // linkageZones is cast to ArrayList<Int> for a Serializable extra; a null or a
                // list of another type throws here.
                intent.putExtra("intent_sub_linked_area", info.linkageZones as ArrayList<Int>)
                intent.putExtra("intent_sub_system_enable", info.enabled)
                intent.putExtra("intent_sub_system_name", info.name)
                intent.putExtra("intent_sub_system_id", info.id)
                // requireContext throws when the fragment is no longer attached.
                fragment.requireContext().startActivity(intent)
            }
            else -> {
                // Every code not matched above lands here, so its target must be an
                // ArcSearchAdapter and its payload a TextView; the item callback gets the text the
                // view shows.
                val adapter = target as ArcSearchAdapter
                val textView = payload as TextView
                adapter.onItemClick?.invoke(textView.text.toString())
            }
        }
    }
}

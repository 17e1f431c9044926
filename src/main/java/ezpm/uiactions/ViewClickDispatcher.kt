package ezpm.uiactions

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.DeviceMaintainActivity
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.TemperatureSettingActivity
import app.navigation.EntryProvider
import app.log.StringFormatter
import app.util4.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FuncDocsAnalysis
import hik.business.os.convergence.databinding.SolarConfigFragmentBinding
import hik.business.os.convergence.feature.device.config.ui.subcategory.DeviceSubcategoryFragment
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.functiondocs.view.FuncDocsVideoPopover
import hik.business.os.convergence.feature.me.market.MarketingActivity
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchFragment
import hik.common.os.commonwidget.btn.LoadingButton
import hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox

/**
 * One listener serves many unrelated targets. actionType picks the branch, and mAction must be the
 * type that branch casts to, or the click throws ClassCastException.
 */
class ViewClickDispatcher(
    private val mAction: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any value not listed, including negatives, falls to the last branch, which throws.
        when (actionType) {
            0 -> {
                val presenter = (mAction as USSDActivity).presenter
                val ussdView = presenter.view
                // The waiting dialog goes up before the capability request. UssdCapabilityObserver
                // dismisses it on both result and error.
                ussdView.showWaitingDialog()
                presenter.subscribeAsync(
                    Axiom2HttpUtil.getUSSDCapabilities(presenter.deviceId),
                    UssdCapabilityObserver(presenter, ussdView))
            }
            2 -> (mAction as MarketingActivity).finish()
            3 -> EntryProvider.getFrameEntry().openFlutterPage(mAction as FragmentActivity, "free_ops_info_page", null)
            4 -> (mAction as SADPDeviceSearchFragment).apply { showSearchState(2); startSearch() }
            7 -> (mAction as LoadingButton).handleClick(view)
            // kind 10: the title bar's left click of RemoteConfigActivity.initControl (finish()), whose body stands there inline; nothing builds this kind
            11 -> {
                val activity = mAction as TemperatureSettingActivity
                val intent = Intent(activity, DefendZoneSettingListActivity::class.java)
                // The config extra is added only when detectorItem is non-null. The result is
                // RESULT_OK either way.
                activity.detectorItem?.let {
                    intent.putExtra("com.hikvision.hikconnect.EXTRA_TEMPERATURE_CONFIG_INFO", CommonUtils2.toJson3(it))
                }
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            13 -> (mAction as FuncDocsVideoPopover).apply {
                // 8 is View.GONE. The popover is hidden and the resident video closed before the
                // close type is logged.
                visibility = 8
                closeVideoReside()
                FlurryReporter.logEventChecked(FuncDocsAnalysis.EventMapId.FUNCDOCS_RESIDE_CLOSE_ID.eventId,
                    mapOf(FuncDocsAnalysis.Key.FUNCDOCS_RESIDE_CLOSE_TYPE.key to FuncDocsAnalysis.funcDocsByPage[currentVideoFlag]))
            }
            15 -> (mAction as SmoothCheckBox).onCheckClick(view)
            // kind 18 (and its (adapter, infos) constructor): another version's account list, HPCAccountForLoginAdapter (the current upgrade page lists accounts with IdentitySelectAdapter); nothing builds it
            // This toggles the check icon. Next is enabled exactly when the icon is selected.
            19 -> (mAction as SolarConfigFragmentBinding).apply {
                selectImage.isSelected = !selectImage.isSelected
                solarConfigButton.isEnabled = selectImage.isSelected
            }
            // kind 20: the back image's click of DeviceLangChangeActivity.initView (super.onBackPressed()), whose body stands there inline; nothing builds this kind
            21 -> {
                val activity = mAction as LanDeviceUpgradeActivity
                FlurryReporter.logEventChecked("lan_upgrade_fail", hashMapOf("event" to "click_share"))
                // Without device info only the log event happens. The share text joins model and
                // serial as "M1(S1)" with the package address.
                LanDeviceUpgradeActivity.targetDevice!!.detectInfosViewModel?.let { ezDevice ->
                    Intent("android.intent.action.SEND").apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, StringFormatter.format(activity,
                            R.string.kOSCVGFirmwareShareContent,
                            "${ezDevice.deviceModel}(${ezDevice.deviceSerial})", LanDeviceUpgradeActivity.upgradePackAddress))
                        // The chooser gets an empty title.
                        activity.startActivity(Intent.createChooser(this, ""))
                    }
                }
            }
            23 -> (mAction as DeviceMaintainActivity).onBackPressed()
            26 -> (mAction as DeviceSubcategoryFragment).apply {
                // Back is pressed only while the fragment is attached.
                if (activity != null) {
                    activity!!.onBackPressed()
                }
            }
            // This is the fully qualified name because a different SmoothCheckBox is imported;
            // branches 15 and 28 target different classes.
            28 -> (mAction as hik.common.os.commonwidget.checkbox.SmoothCheckBox).onCheckClick(view)
            // kinds 1, 5, 6, 8, 9, 12, 14, 16, 17, 22, 24, 25, 27 and the old default: their bodies stand inline in the hosts' click
            // lambdas (ChannelCheckFragment ivClose, CWLoadingIconButton, HorizontalTextButton, VerticalTextButton, AlarmBoxDeviceHintActivity
            // sureBtn, OSVPVideoWallChannelEntranceView entranceButton, BluetoothDeviceHintActivity sureBtn, OSVPEventCoverView refreshBtn,
            // WaitCompanyAdminAgreeDialog closeIv, SingleCheckedPopup closeIv, OSVPPlaybackRecordListFragment editIv, OSVPFullscreenLandView
            // mFullscreenIv, SampleStreamLayout retry, DeviceAccessHikFragment ensureBtn); nothing builds them
            else -> throw IllegalStateException("ViewClickDispatcher kind $actionType is not built by the program")
        }
    }
}

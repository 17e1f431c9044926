package ezpm.uiactions

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cydalin.debug.SampleStreamLayout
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
import hik.business.os.convergence.feature.account.joincompany.WaitCompanyAdminAgreeDialog
import hik.business.os.convergence.feature.account.upgrade.adapter.HPCAccountForLoginAdapter
import hik.business.os.convergence.feature.device.config.ui.subcategory.DeviceSubcategoryFragment
import hik.business.os.convergence.feature.device.upgrade.DeviceLangChangeActivity
import hik.business.os.convergence.feature.device.upgrade.LanDeviceUpgradeActivity
import hik.business.os.convergence.feature.functiondocs.view.FuncDocsVideoPopover
import hik.business.os.convergence.feature.me.market.MarketingActivity
import hik.business.os.convergence.feature.site.detail.SADPDeviceSearchFragment
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.common.os.commonwidget.btn.CWLoadingIconButton
import hik.common.os.commonwidget.btn.HorizontalTextButton
import hik.common.os.commonwidget.btn.LoadingButton
import hik.common.os.commonwidget.btn.VerticalTextButton
import hik.common.os.deviceaccess.devices.alarmbox.AlarmBoxDeviceHintActivity
import hik.common.os.deviceaccess.devices.bluetooth.BluetoothDeviceHintActivity
import hik.common.os.deviceaccess.entrance.DeviceAccessHikFragment
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigActivity
import hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox
import hik.common.os.deviceconfigwebview.remoteconfig.widget.xpop.SingleCheckedPopup
import hik.common.os.videoplayer.view.nvsoptim.page.ChannelCheckFragment
import hik.common.os.videoplayer.view.palybackpanel.OSVPPlaybackRecordListFragment
import hik.common.os.videoplayer.view.window.entrance.videowall.OSVPVideoWallChannelEntranceView
import hik.common.os.videoplayer.view.window.eventcover.OSVPEventCoverView
import hik.common.os.videoplayer.view.window.fullscreen.OSVPFullscreenLandView

/**
 * One listener serves many unrelated targets. actionType picks the branch, and mAction must be the
 * type that branch casts to, or the click throws ClassCastException.
 */
class ViewClickDispatcher(
    private val mAction: Any,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any value not listed, including negatives, falls to the last branch and its
        // DeviceAccessHikFragment cast.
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
            1 -> (mAction as ChannelCheckFragment).onCloseClick(view)
            2 -> (mAction as MarketingActivity).finish()
            3 -> EntryProvider.getFrameEntry().openFlutterPage(mAction as FragmentActivity, "free_ops_info_page", null)
            4 -> (mAction as SADPDeviceSearchFragment).apply { showSearchState(2); startSearch() }
            5 -> (mAction as CWLoadingIconButton).onCancelClick(view)
            6 -> (mAction as HorizontalTextButton).handleClick(view)
            7 -> (mAction as LoadingButton).handleClick(view)
            8 -> (mAction as VerticalTextButton).dispatchClick(view)
            9 -> (mAction as AlarmBoxDeviceHintActivity).onSureClick(view)
            10 -> (mAction as RemoteConfigActivity).onBackClick(view)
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
            12 -> (mAction as OSVPVideoWallChannelEntranceView).onEntranceButtonClick(view)
            13 -> (mAction as FuncDocsVideoPopover).apply {
                // 8 is View.GONE. The popover is hidden and the resident video closed before the
                // close type is logged.
                visibility = 8
                closeVideoReside()
                FlurryReporter.logEventChecked(FuncDocsAnalysis.EventMapId.FUNCDOCS_RESIDE_CLOSE_ID.eventId,
                    mapOf(FuncDocsAnalysis.Key.FUNCDOCS_RESIDE_CLOSE_TYPE.key to FuncDocsAnalysis.funcDocsByPage[currentVideoFlag]))
            }
            14 -> (mAction as BluetoothDeviceHintActivity).onNextClick(view)
            15 -> (mAction as SmoothCheckBox).onCheckClick(view)
            16 -> (mAction as OSVPEventCoverView).retryPlayback(view)
            // The dialog passes itself as the dialog being cancelled.
            17 -> (mAction as WaitCompanyAdminAgreeDialog).apply { onCancel(this) }
            // Clicks on an account item only check the adapter; nothing else happens.
            18 -> mAction as HPCAccountForLoginAdapter
            // This toggles the check icon. Next is enabled exactly when the icon is selected.
            19 -> (mAction as SolarConfigFragmentBinding).apply {
                selectImage.isSelected = !selectImage.isSelected
                solarConfigButton.isEnabled = selectImage.isSelected
            }
            20 -> (mAction as DeviceLangChangeActivity).onChangeLanguageClick()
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
            22 -> (mAction as SingleCheckedPopup<*>).onBackClick(view)
            23 -> (mAction as DeviceMaintainActivity).onBackPressed()
            24 -> (mAction as OSVPPlaybackRecordListFragment).onEditClick(view)
            25 -> (mAction as OSVPFullscreenLandView).onFullscreenClick(view)
            26 -> (mAction as DeviceSubcategoryFragment).apply {
                // Back is pressed only while the fragment is attached.
                if (activity != null) {
                    activity!!.onBackPressed()
                }
            }
            27 -> (mAction as SampleStreamLayout).handleRetryClick(view)
            // This is the fully qualified name because a different SmoothCheckBox is imported;
            // branches 15 and 28 target different classes.
            28 -> (mAction as hik.common.os.commonwidget.checkbox.SmoothCheckBox).onCheckClick(view)
            else -> (mAction as DeviceAccessHikFragment).onEnsureClick(view)
        }
    }

    /**
     * Account-item clicks always use type 18, and infos is not stored.
     */
    constructor(
        adapter: HPCAccountForLoginAdapter,
        infos: CompanyInfos
    ) : this(adapter, 18)
}

/*
 * Handles clicks on the site-creation screen. Each instance holds one CreateSiteActivity and a
 * fixed actionId that selects its branch on every click. Branches open the map, scanner or
 * time-zone screens, show the type picker, forward to the activity's own handlers, or flip a
 * boolean on the activity and mirror it into a view. All of them read and write the activity's
 * fields directly.
 */
package ezpm.ui

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View

import app.flutter.callbacks.SiteCallbackAdapter
import app.common.AppHelpers
import app.chat.SiteHelper
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity
import hik.business.os.convergence.feature.site.create.CreateSiteActivity
import hik.business.os.convergence.feature.site.create.ui.TimeZoneActivity
import hik.hpc.webview.customactivity.SiteGpsMapWebViewActivity

class CreateSiteClickListener(val activity: CreateSiteActivity, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> {
                // The keyboard is hidden first because the picker opens anchored to the bottom of
                // the root layout.
                SystemUtils.hideKeyboard(view)
                activity.typePicker.populateItems(CreateSiteActivity.addSiteType.type)
                // If the real screen height differs from the reported one, the picker is raised by
                // the navigation bar height; otherwise it sits flush at the bottom.
                if (SystemUtils.getRealScreenHeight() != SystemUtils.getScreenHeight()) {
                    activity.typePicker.showAtLocation(
                        activity.rootLayout,
                        Gravity.BOTTOM,
                        0,
                        CommonUtils2.getNavigationBarHeight()
                    )
                } else {
                    activity.typePicker.showAtLocation(
                        activity.rootLayout,
                        Gravity.BOTTOM,
                        0,
                        0
                    )
                }
            }
            1 -> {
                val serverLanguage = SystemUtils.getServerLanguage()
                var street = activity.addressInput.text.toString()
                var address = activity.addressDetailInput.text.toString()
                var city = activity.cityInput.text.toString()
                var state = activity.stateInput.text.toString()
                // A latitude of exactly 90.0 or a longitude of exactly 0.0 is sent as an empty
                // value, giving lat= or lng= with nothing after it.
                val latitude = if (activity.latitude == 90.0) "" else activity.latitude.toString()
                val longitude = if (activity.longitude == 0.0) "" else activity.longitude.toString()
                // Only the four text fields pass through Uri.encode, so a street of "Main St &
                // 5th" is sent as Main%20St%20%26%205th and cannot split the query.
                val mapUrl =
                    AppHelpers.getSiteMapUrl() + "?lat=" + latitude + "&lng=" + longitude + "&lan=" + serverLanguage + "&street=" + Uri.encode(street) + "&address=" + Uri.encode(address) + "&city=" + Uri.encode(city) + "&province=" + Uri.encode(state)
                val intent = Intent(activity, SiteGpsMapWebViewActivity::class.java)
                SiteHelper.openGpsMap(
                    activity,
                    intent,
                    mapUrl,
                    103,
                    null
                )
            }
            2 -> {
                FlurryReporter.logEventKey(FlurryAnalysisEnum.SCAN_SITE_ID_FUNCTION)
                ScanAddDeviceActivity.start(
                    activity,
                    349,
                    "",
                    SiteCallbackAdapter(activity, 19),
                    FlurryAnalysisEnum.SITE_LIST,
                    false
                )
            }
            3 -> CreateSiteActivity.onCreateButtonClick(activity)
            4 -> {
                activity.onBackPressed()
            }
            5 -> {
                activity.dismissPopup()
            }
            6 -> {
                val intent = Intent(activity, TimeZoneActivity::class.java)
                intent.putExtra(
                    "time_zone_select_key",
                    activity.timeZoneView.text.toString().trim { it <= ' ' }
                )
                activity.startActivityForResult(intent, 100)
            }
            7 -> {
                activity.syncSelected = !activity.syncSelected
                activity.syncSelectImage.isSelected = activity.syncSelected
            }
            else -> {
                // Any actionId outside 0 to 7 lands here; updateConfirmButton runs last so it sees
                // the new flag and the new layout visibility.
                activity.groupSelected = !activity.groupSelected
                activity.addGroupImage.isSelected = activity.groupSelected
                activity.siteGroupLayout.visibility =
                    if (activity.groupSelected) View.VISIBLE else View.GONE
                activity.updateConfirmButton()
            }
        }
    }
}

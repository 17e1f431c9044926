/*
 * Clickable text span that logs the storage add-result analytics event and then opens the free
 * package page in Flutter for the device just added. On click it collects the device's name,
 * serial, site, category and delegation flag from the fragment. It also takes the free coupon
 * count and package type from the trial capability, and passes all of these as the page's
 * parameters.
 */
package app.device.addsuccess

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.navigation.EntryProvider
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.business.os.convergence.model.bean.StorageBoxTrailCapability

class FreePackageSpan(
    private val fragment: AddDeviceSuccessFragment,
    private val capability: StorageBoxTrailCapability
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val f = fragment
        val deviceName = f.deviceName
        val deviceSerial = f.deviceSerial
        val siteId = f.siteId
        val deviceCategory = f.deviceCategory
        val isSiteDelegated = f.isDelegated
        val giveNum = capability.freeCouponCount
        val trailPackageType = capability.packageType

        val params = HashMap<String, Any?>().apply {
            put("deviceName", deviceName)
            put("deviceSerial", deviceSerial)
            put("siteId", siteId)
            // The category is sent as its getValue result rather than as the object, and the trial
            // values go in a nested map under trialInfo.
            put("deviceCategory", deviceCategory.getValue())
            put("isSiteDelegated", isSiteDelegated)
            put(
                "trialInfo", mapOf(
                    "giveNum" to giveNum,
                    "packageType" to trailPackageType
                )
            )
        }
        FlurryReporter.logEventKey(FlurryAnalysisEnum.STORAGE_ADD_RESULT_PAGE)
        val pagePath = "free_package_page"
        EntryProvider.getFrameEntry()
            .openFlutterPage(f.requireActivity(), pagePath, params)
    }

    /**
     * Draws the link in a fixed blue with no underline, replacing the span's default link styling.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#3d57eb")
        ds.isUnderlineText = false
    }
}

package hik.business.os.convergence.component.utils

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel

/**
 * Category tests and text-view icons that the site, permission and event-rule screens use. Written
 * from their callers: where another screen of the program makes the same test or sets the same
 * icon, this hands on to it (ezpm.util6.DeviceTypeUtils / CommonUtils2). Placeholders: the AX2,
 * air and direct-detail sets match nothing, because no file holds which categories or devices
 * belong to them (SiteDeviceCategory names none of them).
 */
object DeviceCategoryUtils {

    /**
     * The icon before the text; the other compound drawables stay. SiteShareStateActivity sets the
     * same share-state icon with CommonUtils2.setStartDrawable.
     */
    @JvmStatic
    fun setLeftDrawable(textView: TextView, drawable: Drawable?) {
        CommonUtils2.setStartDrawable(textView, drawable)
    }

    /**
     * The icon after the text, at its own size, in place of any other compound drawable: the info
     * icon of a row that can't be picked, as ProxyChannelListAdapter sets it after a channel name.
     */
    @JvmStatic
    fun setTextViewDrawable(textView: TextView, @DrawableRes resId: Int) {
        val drawable = ContextCompat.getDrawable(textView.context, resId)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * The device's version is too low to edit its exception rule: the capability test that
     * EventRuleModel.hasEditPermission negates and EventRuleManageActivity.canEditRule makes for
     * the same message.
     */
    @JvmStatic
    fun isVersionTooLow(ruleModel: EventRuleModel): Boolean =
        DeviceTypeUtils.supportsIsapiAndOtap(ruleModel)

    /** Encoding (video) devices: the categories that SiteDeviceCategory pairs with DeviceType.ENCODE. */
    @JvmStatic
    fun isEncodeDevice(category: SiteDeviceCategory?): Boolean = DeviceTypeUtils.isVideoCategory(category)

    /**
     * Categories that can take the live view permission: the ones DevicePermissionSetFragment
     * enables that permission for.
     */
    @JvmStatic
    fun isLiveViewCategory(category: SiteDeviceCategory?): Boolean =
        DeviceTypeUtils.isCameraOrDoorbellOrUnknownCategory(category)

    /**
     * Categories that can take the playback permission: the ones DevicePermissionSetFragment
     * enables that permission for.
     */
    @JvmStatic
    fun isPlaybackCategory(category: SiteDeviceCategory?): Boolean =
        DeviceTypeUtils.isCameraOrDoorbellOrUnknown(category)

    /**
     * Devices that can take the areas permission: the test DevicePermissionSetFragment makes on
     * the device type for that permission.
     */
    @JvmStatic
    fun isSupportAreas(device: SiteDeviceModel): Boolean = DeviceTypeUtils.isEcoDevice(device.deviceType)

    /** Placeholder: no file holds an AX2 category, so no category matches. */
    @JvmStatic
    fun isAx2Category(category: SiteDeviceCategory?): Boolean = false

    /** Placeholder: no file holds an air category, so no category matches. */
    @JvmStatic
    fun isAirCategory(category: SiteDeviceCategory?): Boolean = false

    /**
     * Placeholder: no file holds which devices open the plain detail page directly, so none does
     * and the caller's other branches decide.
     */
    @JvmStatic
    fun isDirectDetailDevice(device: SiteDeviceModel): Boolean = false
}

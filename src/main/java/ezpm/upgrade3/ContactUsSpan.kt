/*
 * A clickable text span that, when tapped, reads the contact list cached in AccountPrefs under
 * "contact_info" plus the activity's country code and shows the entries in a bubble popup placed
 * near the touch point. If the cache is missing, cannot be parsed or is empty, it asks the
 * activity's view model to query the server and passes along a SwitchedCallback built with this
 * span. The span also draws its text without an underline.
 */
package ezpm.upgrade3

import android.graphics.PointF
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import ezpm.aichat2.SwitchedCallback
import ezpm.contactinfo.ContactInfoType
import app.callback6.AccountPrefs
import ezpm.util6.GsonUtils
import hik.business.os.convergence.feature.account.upgrade.view.UpgradeResultActivity
import hik.business.os.convergence.feature.account.upgrade.view.popup.ContactUsBubbleAttachPopup
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfo
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean

/**
 *@description 联系我们
 */
class ContactUsSpan(val activity: UpgradeResultActivity, val textView: TextView, val anchorView: View, val touchPoint: PointF) : ClickableSpan() {

    override fun onClick(widget: View) {
        // Every exception in the click path is caught and ignored, so a failure leaves the tap
        // with no visible effect.
        try {
            val countryId = activity.countryCode
            val cacheStr = AccountPrefs.getInstance().prefs.getString("contact_info" + countryId, "")
            // A parse failure gives null, and a null list falls back to an empty list. Bad JSON is
            // therefore handled the same way as an absent cache.
            val cacheContactList = try {
                GsonUtils.GSON.fromJson<ContactUsInfo>(cacheStr, ContactInfoType().type)
            } catch (e: Exception) {
                null
            }?.list ?: emptyList()

            // 缓存为空时从服务端查询
            if (cacheContactList.isEmpty()) {
                activity.userUpgradeViewModel.queryContactUsInfo(activity.countryCode, onclick = { SwitchedCallback(5, this, activity).invoke() })
                return
            }
            showContactPopup(cacheContactList)
        } catch (e: Exception) {
        }

    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the default link styling from the superclass and turns off only the underline.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }

    /**
     * 联系人弹窗
     */
     fun showContactPopup( contactList: List<ContactUsInfoBean>) {
        //弹窗信息
        val contactInfoList = arrayListOf<Pair<Int, String>>()
        contactList.forEach {
            // A null content becomes an empty string, so the popup list keeps one entry per bean.
            contactInfoList.add(Pair(it.type, it.content ?: ""))
        }
        if(contactInfoList.isNotEmpty()) {
            var offsetY = -textView.paddingBottom
            val location = IntArray(2)
            anchorView.getLocationOnScreen(location)
            // Checks whether the distance from the touch point down to the anchor's bottom edge is
            // more than one line plus spacing plus bottom padding. For example, an anchor bottom
            // of 1300 with a touch y of 1200 gives 100. With a line height of 40, no spacing and
            // padding of 20, the limit is 60, so the check is true and offsetY becomes -20 - 40 =
            // -60.
            val hasScreenLeft = (location[1] + anchorView.measuredHeight) - touchPoint.y > textView.lineHeight + textView.lineSpacingExtra + textView.paddingBottom
            if (hasScreenLeft) {
                offsetY += -((textView.lineHeight + textView.lineSpacingExtra).toInt())
            }
            // When popupBuilder is null, no popup is shown. The offset is set on the builder
            // before the popup is attached with asCustom and shown.
            activity.popupBuilder?.let {
                it.offsetY(offsetY)
                ContactUsBubbleAttachPopup(textView.context, touchPoint, anchorView, contactInfoList).apply {
                    it.asCustom(this)
                    show()
                }
            }
        }
    }
}

package ezpm.linkageui

import android.graphics.PointF
import android.text.SpannableStringBuilder
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import ezpm.dialog10.DialogBuilder
import app.task.dispatch.DeviceActionCallback
import app.callback6.AccountPrefs
import ezpm.util6.GsonUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel
import hik.business.os.convergence.model.bean.RuleActionBean
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfo
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean

/**
 * Click listener shared by two screens: [kind] 0 asks before deleting a linkage action,
 * any other value shows the contact info for the country of the picked company.
 */
class UpgradeClickListener(
    val source: Any?,
    val host: KeyEvent.Callback?,
    val target: Any?,
    val item: Any?,
    val extra: Any?,
    val kind: Int
) : View.OnClickListener {

    /**
     * The casts below are unchecked: each kind needs its constructor arguments in a fixed order of
     * types, and a mismatch throws ClassCastException only when the view is clicked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val holder = source as LinkageActionViewHolder
                val actionView = host as View
                val actions = target as List<RuleActionBean>
                val bean = item as RuleActionBean
                val model = extra as LinkageTemplateActionModel
                val builder = DialogBuilder()
                builder.mode = 2
                val context = holder.context
                builder.message = SpannableStringBuilder(context.getString(R.string.kOSCVGSureDelete))
                builder.button = context.getString(R.string.kOSCVGOK)
                // Nothing is removed in this method; removing the action is left to the dialog's
                // confirm listener.
                builder.positiveListener = DeviceActionCallback(holder, actionView, actions, bean, model)
                builder.cancelable = true
                builder.buildPrompt().show(holder.adapter.detailActivity.supportFragmentManager, "")
            }
            else -> {
                val infos = source as CompanyInfos
                val activity = host as UserUpgradeActivity
                val binding = target as ActivityPickCompanyUpgradeBinding
                // item may be null; it is force-unwrapped only when a popup is shown.
                val textView = item as TextView?
                val point = extra as PointF
                val country = infos.country
                // Without a country there is no cache key, so the click does nothing.
                if (country != null) {
                    val list = cachedContacts(country)
                    if (list.isNotEmpty()) {
                        activity.showContactUsPopup(binding, textView!!, point, list)
                    } else {
                        // Only an empty cache triggers a request for this country. The view model
                        // calls back after it has cached the answer, and the popup then shows
                        // what was cached.
                        activity.userUpgradeViewModel.queryContactUsInfo(country, onclick = {
                            val fetched = cachedContacts(country)
                            if (fetched.isNotEmpty()) {
                                activity.showContactUsPopup(binding, textView!!, point, fetched)
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * The contact info cached for the country by UserUpgradeViewModel.queryContactUsInfo. A missing
     * entry, an unparsable one, or one with no list all give an empty list.
     */
    private fun cachedContacts(country: String): List<ContactUsInfoBean> {
        val json = AccountPrefs.getInstance().preferences.getString("contact_info" + country, "")
        var info: ContactUsInfo? = null
        try {
            info = GsonUtils.GSON.fromJson(json, ContactUsInfo::class.java)
        } catch (e: Exception) {
            // an unreadable cached entry counts as no cached contact info
        }
        return info?.list ?: emptyList()
    }
}

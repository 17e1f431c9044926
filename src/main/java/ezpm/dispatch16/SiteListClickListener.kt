/*
 * Handles clicks in the site list dialog, with actionId choosing the behavior: one value opens the
 * Flutter site-creation page, one hands the selected site to the hosting activity and closes the
 * dialog, one starts a search with the keyboard shown, and every other value closes the dialog.
 * All branches read or change state on the same fragment, so that fragment must still be attached
 * when a click arrives.
 */
package ezpm.dispatch16

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.navigation.EntryProvider
import ezpm.sitelist.SiteListCallback
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.home.SiteListDialogFragment

// Shared click listener of the site list dialog; actionId selects the clicked control.
class SiteListClickListener(fragment: SiteListDialogFragment, @JvmField val actionId: Int) : View.OnClickListener {

    /**
     * Dialog used by every branch; it is assigned once in init from the constructor argument.
     */
    @JvmField
    val fragment: SiteListDialogFragment

    init {
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (this.actionId) {
            0 -> {
                val map = HashMap<String, Any>()
                // Any selectedIndex other than 0 disables HCB: index 0 sends false, and index 2
                // sends true.
                map["disableHCB"] = this.fragment.selectedIndex != 0
                map["needCallback"] = true
                // context!! throws when the fragment is detached at click time.
                EntryProvider.getFrameEntry().openFlutterPage(
                    this.fragment.context!!,
                    "create_site_page", map
                )
                FlurryReporter.logEventKey(FlurryAnalysisEnum.ADD_DEVICE_CREATE_SITE_FUNCTION)
                return
            }
            1 -> {
                val map = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
                map[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.EXIST
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.COMPLETE_SITE_SELECT, map)
                // activity must be a non-null SiteListCallback here, or the cast or !! throws.
                // The id is saved before the callback, and resetAndDismiss runs last.
                this.fragment.selectedSiteId = this.fragment.selectedSite.id
                (this.fragment.activity as SiteListCallback?)!!.onSiteSelected(
                    this.fragment.selectedSite,
                    false
                )
                this.fragment.resetAndDismiss()
                return
            }
            2 -> {
                // Focusability in touch mode is turned on before the focus requests, so
                // requestFocusFromTouch can take focus and showSoftInput has a focused view to
                // open the keyboard for.
                this.fragment.searchEt.isFocusableInTouchMode = true
                this.fragment.searchEt.requestFocus()
                this.fragment.searchEt.requestFocusFromTouch()
                val inputMethodManager = App.sInstance!!
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(this.fragment.searchEt, 0)
                this.fragment.cancelTv.visibility = View.VISIBLE
                return
            }
            else -> {
                // The activity is null once the fragment is detached; the callback is then skipped
                // and only the dialog's own reset runs.
                val baseMvpActivity: BaseMvpActivity<*>? = this.fragment.activity
                if (baseMvpActivity != null) {
                    (baseMvpActivity as SiteListCallback?)!!.dismissDialog()
                }
                this.fragment.resetAndDismiss()
                return
            }
        }
    }
}

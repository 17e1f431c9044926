/*
 * On a debounced click, takes the list item at position from the adapter's host activity and
 * stores it on TransferSiteInfoActivity's static fields, together with the result of
 * SystemUtils.deepCopy on it. It then starts that activity for a result with request code 100.
 * mode decides which adapter type and host the item comes from, and where isTenantMode comes from:
 * mode 0 sets it to true, while other modes copy SiteMyOrOtherActivity.showMyDevices. All three
 * static fields are assigned before startActivityForResult is called.
 */
package app.site.transfer.click

import android.content.Intent
import android.view.View

import cn.allenex.view.adapter.RecyclerAdapter

import ezpm.util6.DebouncedClickListener
import ezpm.util6.SystemUtils

import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyDeviceActivity
import hik.business.os.convergence.feature.site.transfer.ui.SiteMyOrOtherActivity
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteMyDeviceAdapter
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteMyOrOtherAdapter

/**
 * When mode is 0, adapter must be a SiteMyDeviceAdapter, and otherwise a SiteMyOrOtherAdapter; a
 * mismatch throws at the cast below. position indexes the host activity's items, not the adapter.
 */
class SiteTransferClickListener(val adapter: RecyclerAdapter<*>, val position: Int, val mode: Int) : DebouncedClickListener() {
    override fun onDebouncedClick(view: View) {
        val currentMode = this.mode
        val itemPosition = this.position
        val recyclerAdapter = this.adapter
        when (currentMode) {
            0 -> {
                // mode 0: item of a SiteMyDeviceAdapter
                val adapter = recyclerAdapter as SiteMyDeviceAdapter
                val siteMyDeviceActivity = adapter.activity
                // With no host activity on the adapter, the click does nothing.
                if (siteMyDeviceActivity != null) {
                    // The item must be a PrepareSiteBaseViewModel or the cast throws.
                    val prepareSiteBaseViewModel = siteMyDeviceActivity.items.get(itemPosition) as PrepareSiteBaseViewModel
                    if (prepareSiteBaseViewModel is TenantViewModel) {
                        prepareSiteBaseViewModel.account
                    } else if (prepareSiteBaseViewModel is ShardViewModel) {
                        prepareSiteBaseViewModel.account
                    }
                    val mode = SiteMyDeviceActivity.flag
                    // In mode 0, tenant mode is always set to true, whatever the screen's state.
                    TransferSiteInfoActivity.isTenantMode = true
                    // pendingSiteModel holds the list's own instance, while siteModel receives
                    // what SystemUtils.deepCopy returns, cast back to PrepareSiteBaseViewModel.
                    TransferSiteInfoActivity.pendingSiteModel = prepareSiteBaseViewModel
                    TransferSiteInfoActivity.siteModel = SystemUtils.deepCopy(prepareSiteBaseViewModel) as PrepareSiteBaseViewModel
                    // Both modes use request code 100, so a result handler cannot tell them apart
                    // by that code.
                    siteMyDeviceActivity.startActivityForResult(Intent(siteMyDeviceActivity, TransferSiteInfoActivity::class.java), 100)
                    return
                }
                return
            }
            else -> {
                // other modes: item of a SiteMyOrOtherAdapter
                val adapter = recyclerAdapter as SiteMyOrOtherAdapter
                val siteMyOrOtherActivity = adapter.activity
                // With no host activity on the adapter, the click does nothing.
                if (siteMyOrOtherActivity != null) {
                    val prepareSiteBaseViewModel2 = siteMyOrOtherActivity.items.get(itemPosition) as PrepareSiteBaseViewModel
                    if (prepareSiteBaseViewModel2 is TenantViewModel) {
                        prepareSiteBaseViewModel2.account
                    } else if (prepareSiteBaseViewModel2 is ShardViewModel) {
                        prepareSiteBaseViewModel2.account
                    }
                    val showMyDevices = SiteMyOrOtherActivity.showMyDevices
                    // Unlike mode 0, tenant mode here follows the static showMyDevices flag as it
                    // stands at click time.
                    TransferSiteInfoActivity.isTenantMode = showMyDevices
                    TransferSiteInfoActivity.pendingSiteModel = prepareSiteBaseViewModel2
                    TransferSiteInfoActivity.siteModel = SystemUtils.deepCopy(prepareSiteBaseViewModel2) as PrepareSiteBaseViewModel
                    // Same request code and static hand-off as in mode 0; only the host activity
                    // and the tenant flag differ.
                    siteMyOrOtherActivity.startActivityForResult(Intent(siteMyOrOtherActivity, TransferSiteInfoActivity::class.java), 100)
                    return
                }
                return
            }
        }
    }
}

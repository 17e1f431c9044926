/*
 * Runs deferred work for a LocalDeviceAddFragment, choosing the work by kind. Kind 0 blurs the
 * activity background and shows the device configuration pop, forwarding its result to
 * CallbackDispatcher(fragment, 19). Any other kind initialises the LAN add-device page. It passes
 * grayscale flags, the company id and a permission script to the web view as javascript: URLs. It
 * then hands the remembered site to the page.
 */
package app.ui.manualadd

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import ezpm.databinding.CallbackDispatcher
import ezpm.util2.CommonUtils2
import ezpm.util4.AppHelpers
import app.webjs.WebJsHelper

import hik.business.os.convergence.databinding.AddDeviceBySadpFragmentBinding
import hik.business.os.convergence.feature.account.login.model.InstallerEntity
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.manual.LocalDeviceAddFragment
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.SimpleSiteBean
import hik.business.os.convergence.model.repository.RepositoryManager

import org.json.JSONObject

// Deferred work for LocalDeviceAddFragment: kind 0 opens the configuration pop,
// any other kind initialises the LAN add-device web page.
class LocalDeviceAddRunnable(
    val fragment: LocalDeviceAddFragment,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // A fragment that is not attached has no activity, and in that case nothing is
                // shown.
                val activity: FragmentActivity? = fragment.activity
                if (activity != null) {
                    CommonUtils2.showBlurBackground(activity)
                    val onClick = CallbackDispatcher(fragment, 19)
                    AppHelpers.showDeviceConfigPop(activity, false, { result -> onClick(result) })
                }
            }
            else -> {
                val grayscale = JSONObject()
                val installer: InstallerEntity? = LoginServer.getInstance().getInstallerEntity()
                // Produces, for example, {"supportRalmeNo":true}. The value is false when there is
                // no installer entity, and it is passed to the page as an object literal.
                grayscale.put("supportRalmeNo", installer?.isGrayscaleRelease ?: false)
                val grayscaleFunctions = grayscale.toString()
                // The binding is read and cast again before each script, and each script is
                // skipped on its own when the binding is null.
                val binding = fragment.binding as AddDeviceBySadpFragmentBinding?
                if (binding != null) {
                    binding.webView.loadUrl("javascript:setGrayscaleFunctions($grayscaleFunctions)")
                }
                // Unlike the grayscale step, this line dereferences the installer entity with !!,
                // so it expects one to be present. The id is inserted inside quotes, as a JS
                // string.
                val companyId = LoginServer.getInstance().getInstallerEntity()!!.companyId
                val binding1 = fragment.binding as AddDeviceBySadpFragmentBinding?
                if (binding1 != null) {
                    binding1.webView.loadUrl("javascript:setCompanyId('$companyId')")
                }
                val binding2 = fragment.binding as AddDeviceBySadpFragmentBinding?
                if (binding2 != null) {
                    binding2.webView.loadUrl(WebJsHelper.buildPermissionScript())
                }
                // Only when lastSiteId is non-empty is addDeviceByLan called.
                if (!TextUtils.isEmpty(LocalDeviceAddFragment.lastSiteId)) {
                    val site = JSONObject()
                    val bean = SimpleSiteBean()
                    val siteModel: SiteModel? = RepositoryManager.getInstance()
                        .getSiteDataById(LocalDeviceAddFragment.lastSiteId)
                    // Fall back to the bare id when the site is not cached locally.
                    if (siteModel == null) {
                        bean.id = LocalDeviceAddFragment.lastSiteId
                        bean.name = ""
                    } else {
                        bean.id = siteModel.id
                        bean.name = siteModel.siteName
                    }
                    site.put("siteId", bean.id)
                    site.put("siteName", bean.name)
                    // When the site is not in the repository, the payload carries the bare id and
                    // an empty siteName.
                    fragment.callJsFunction(site.toString(), "addDeviceByLan")
                }
            }
        }
    }
}

/*
 * Site and device provider. Selection, naming, refresh and filter resets return Unit, while site
 * and device queries take a mutable parameter map and answer through an OnceResult.
 * submitDeviceInfo replies through a ResultCallback instead.
 */
package hik.business.os.convergence.entry

import androidx.fragment.app.FragmentActivity
import app.flutter.bridge.OnceResult
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.channel.ResultCallback

/**
 * Resolved through ARouter as an IProvider; SiteDeviceEntryImpl implements every member.
 */
interface ISiteDeviceEntry : IProvider {
    fun openSiteSelector(activity: FragmentActivity)

    fun selectSite(siteId: String)

    fun removeSite(siteId: String)

    /**
     * Accepts any value, including null.
     */
    fun notifyDataChanged(data: Any?)

    fun refreshSiteList()

    fun setSiteId(siteId: String)

    fun setSiteName(siteId: String, deviceSerial: String)

    fun clearSiteSelection()

    fun onSiteChanged()

    fun resetSiteFilter()

    fun queryDeviceList(param: MutableMap<String, Any?>, result: OnceResult)

    fun searchDevices(arguments: MutableMap<String, Any?>, result: OnceResult)

    fun fetchSiteInfo(param: MutableMap<String, Any?>, result: OnceResult)

    fun fetchDeviceStatus(param: MutableMap<String, Any?>, result: OnceResult)

    fun loadSiteTree(param: MutableMap<String, Any?>, result: OnceResult)

    /**
     * Takes result before deviceSerial, the reverse of the other query members.
     */
    fun loadDeviceList(result: OnceResult, deviceSerial: String)

    /**
     * Identifiers and the refresh flag are passed positionally rather than in a map.
     */
    fun querySiteDevices(siteId: String, serial: String, refresh: Boolean, result: OnceResult)

    fun submitDeviceInfo(param: MutableMap<String, Any?>, callback: ResultCallback)

    fun filterDevices(param: MutableMap<String, Any?>, result: OnceResult)
}

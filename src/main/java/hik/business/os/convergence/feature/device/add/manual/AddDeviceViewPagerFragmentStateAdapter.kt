/*
 * Supplies ViewPager2 with one add-device page per entry in siteIds. A site equal to the localized
 * kOSCVGIPDomain string gets the IP/domain page, and any other site gets the HikConnect page. Each
 * fragment kind is built at most once and cached in a field, so later positions of the same kind
 * get the same instance. Settings reach the fragments through their companion statics, which are
 * set just before construction.
 */
package hik.business.os.convergence.feature.device.add.manual

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.mvp.BaseFragment2

open class AddDeviceViewPagerFragmentStateAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val siteIds: Array<String>,
    val siteId: String,
    private val addToHcc: Boolean,
    private val forBusiness: Boolean
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * SOURCE retention keeps this annotation out of compiled classes, so it has no effect at run
     * time.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ViewPageType
    /**
     * Caches the IP/domain page. It is public so outside code can reach the created instance.
     */
    var ipDomainFragment: IPDomainDeviceAddFragment? =null
    var hikConnectFragment: HikConnectDeviceAddFragment?=null
    /**
     * Marked final so subclasses cannot bypass the caching in getFragmentAt.
     */
    final override fun createFragment(position: Int): Fragment {
        return getFragmentAt(position)
    }
    // 按位置懒加载对应的fragment
    fun getFragmentAt(position: Int): BaseFragment2<*> {
       // With one site, index 0 is always used. Because getItemCount is then 1, position can only
       // be 0 anyway.
       var isIPDomain:Boolean
        if (siteIds.size == 1) {
            val siteId = siteIds[0]
            isIPDomain = App.instance.getString(R.string.kOSCVGIPDomain) == siteId;
        } else {
            // With several sites, position picks the site. For example, with [IP-domain string,
            // "s1"], position 0 gives the IP/domain page and position 1 gives the HikConnect page.
            val siteId = siteIds[position]
            isIPDomain = App.instance.getString(R.string.kOSCVGIPDomain) == siteId
       }
        if (!isIPDomain){
            if(hikConnectFragment==null) {
                // siteId here is the adapter's constructor property, not the per-position local,
                // which ended with its branch. The statics must be set before the constructor so
                // the new fragment reads them.
                HikConnectDeviceAddFragment.setStoreId(siteId)
                HikConnectDeviceAddFragment.setAddToHcc(addToHcc)
                HikConnectDeviceAddFragment.setForBusiness(forBusiness)
                hikConnectFragment = HikConnectDeviceAddFragment()
            }
            return hikConnectFragment!!
        }else {
            if (ipDomainFragment == null) {
                IPDomainDeviceAddFragment.siteId = siteId
                ipDomainFragment = IPDomainDeviceAddFragment()
            }
            return ipDomainFragment!!
        }
    }
    /**
     * One page per site id. An empty array yields no pages, so getFragmentAt is never asked for a
     * position.
     */
    final override fun getItemCount(): Int {
        return siteIds.size
    }
}

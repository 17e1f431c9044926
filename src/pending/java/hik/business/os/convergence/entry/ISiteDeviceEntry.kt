package hik.business.os.convergence.entry

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.callback.DataCallback
import ezpm.listener.ResultListener

interface ISiteDeviceEntry : IProvider {
    fun queryDevice(
        siteId: String,
        deviceSerial: String,
        refresh: Boolean,
        listener: ResultListener,
    )

    fun refreshSiteList()

    /**
     * The listener comes before siteId, the reverse of queryDevice's order.
     */
    fun queryCurrentSiteById(
        listener: ResultListener,
        siteId: String,
    )

    fun clearSiteCache()

    fun putInEventWithDevice(
        params: Map<*, *>,
        listener: ResultListener,
    )

    fun setCurrentSiteId(siteId: String)

    fun removeSite(siteId: String)

    fun putInEventWithList(
        params: Map<*, *>,
        listener: ResultListener,
    )

    /**
     * Reports through DataCallback, while the other putIn methods use ResultListener.
     */
    fun putInCurrentSite(
        params: Map<*, *>,
        callback: DataCallback,
    )

    fun updateSiteName(siteId: String, name: String)

    fun putInEventWithId(id: String)

    fun putInEventWithListSite(
        params: Map<*, *>,
        listener: ResultListener,
    )

    fun putInEventWithPort(
        params: Map<*, *>,
        listener: ResultListener,
    )

    fun resetSelection()

    /**
     * Accepts Any, so the device type is not checked at compile time.
     */
    fun putInCurrentDevice(device: Any)

    /**
     * Like the other putInEventWith methods, the params map is untyped, so key names are not
     * checked by the compiler.
     */
    fun putInEventWithUuid(
        params: Map<*, *>,
        listener: ResultListener,
    )

    fun refreshDeviceList()

    fun openSiteManager(activity: FragmentActivity)

    fun queryDeviceWithPort(
        params: Map<*, *>,
        listener: ResultListener,
    )
}

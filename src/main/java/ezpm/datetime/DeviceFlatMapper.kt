package ezpm.datetime

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import ezpm.navigation3.CipherProvider
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Two steps written from their call sites. Kind 2 is the last step of DeviceServer.getOblatixInfo
 * (value: the device serial): once the open-platform token is cached, the device is probed, and the
 * EZProbeDeviceInfo goes on, as FetchChannels and AddDeviceHandler read it and SiteDeviceEntryImpl
 * probes the same way. Kind 4 is PageUrlRouter's "transfer_device" page (value: the link's
 * fromType): the device transfer list, DeviceListActivity.
 */
class DeviceFlatMapper(
    @JvmField val value: String?,
    @JvmField val kind: Int
) : Function<Any?, ObservableSource<Any?>>, CipherProvider {

    // Kind 2: the token step's value is not read.
    override fun apply(t: Any): ObservableSource<Any?> =
        Observable.fromCallable<Any?> { PlayerVideoHelper.probeOblatixDeviceInfo(value!!) }

    // Kind 4: no file shows a use of the fromType on that page, so it is not passed on.
    override fun navigate(activity: FragmentActivity) {
        activity.startActivity(Intent(activity, DeviceListActivity::class.java))
    }
}

/*
 * Loads and saves a device's daylight-saving settings for a view that must be a DSTConfigActivity
 * and also a DstListener. loadDeviceInfo reads the cached device info and resolves its time zone
 * through the Axiom2Service found by ARouter. It hands the extra time-zone settings to the
 * activity as pendingSettings and shows them. saveTimeZone shows loading and sends the config on
 * an IO thread, with results observed on the main thread. The companion's static handlers hide
 * loading and then either show the kept settings again or store the saved config and close the
 * activity.
 */
package app.dst

import com.alibaba.android.arouter.launcher.ARouter
import android.app.Activity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import app.device2.DeviceInfo2
import app.device2.TimeZoneConfig
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.ui.CallbackDispatcher
import app.lambdas.DispatchingLambda
import ezpm.dispatch5.DispatchFunction
import app.util4.DeviceConfigCache
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.alarmhost.timezone.DSTConfigActivity

class DstConfigPresenter : BasePresenter2<BaseView2>() {

    /**
     * Read once when the presenter is built, so every save from this presenter uses that key even
     * if the cache changes later.
     */
    val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    fun loadDeviceInfo() {
        // Throws ClassCastException if the attached view is any other type.
        val activity = mView as DSTConfigActivity
        // This requires hcDeviceInfo, and its tzCode, to be non-null.
        val info: DeviceInfo2 = Axiom2ModelManager.hcDeviceInfo!!
        ARouter.getInstance()
        val serviceClass = Axiom2Service::class.java
        val found = ARouter.getInstance().navigation(serviceClass)
        val service = found as Axiom2Service
        activity.timeZone = service.getHCTimeZoneInfo(info.tzCode!!)
        // Null when the device info has no timeZoneConfig; in that case the activity both keeps
        // and shows null.
        val timeZone = info.timeZoneConfig?.extraInfo
        activity.pendingSettings = timeZone
        activity.showDstState(timeZone)
    }

    fun saveTimeZone(deviceTimeZoneInfo : TimeZoneConfig) {
        (mView as DstListener).showLoading()
        val request = Axiom2HttpUtil
            .setTimeZone(mDeviceId, deviceTimeZoneInfo.toString())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())

        val lambda = DispatchFunction(16, this, deviceTimeZoneInfo)
        val successConsumer = CallbackDispatcher(lambda, 2)
        val errorLambda = DispatchingLambda(this, 28)
        // Success and error each go through their own CallbackDispatcher, on the main thread.
        request.subscribe(successConsumer, CallbackDispatcher(errorLambda, 3))
    }

    companion object {
        // Hides the loading state and shows the kept DST settings again.
        @JvmStatic
        fun refreshTimeZone(presenter: DstConfigPresenter) {
            (presenter.mView as DstListener).hideLoading()
            (presenter.mView as DSTConfigActivity).showDstState((presenter.mView as DSTConfigActivity).pendingSettings)
        }

        @JvmStatic
        fun onTimeZoneSaved(presenter: DstConfigPresenter, preference: TimeZoneConfig) {
            (presenter.mView as DstListener).hideLoading()

            ARouter.getInstance()
            val serviceClass = Axiom2Service::class.java
            val found = ARouter.getInstance().navigation(serviceClass)
            val service = found as Axiom2Service
            // The saved config is stored locally only on this path, after the request has
            // succeeded.
            service.saveDeviceTimeZoneInfo(presenter.mDeviceId, preference)

            val activity = (presenter.mView as DSTConfigActivity)
            activity.showSuccess(activity.getString(R.string.save_success))
            // With DST on, the kept settings take the activity's bias, start rule and end rule,
            // and each of them must be non-null. The ?. skips these writes when pendingSettings is
            // null. With DST off, the kept settings are dropped.
            if (activity.dstEnabled) {
                activity.pendingSettings?.primary = activity.bias!!
                activity.pendingSettings?.secondary = activity.startRule!!
                activity.pendingSettings?.tertiary = activity.endRule!!
            } else {
                activity.pendingSettings = null
            }

            // RESULT_OK is set before finish() so the launching screen receives it.
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}

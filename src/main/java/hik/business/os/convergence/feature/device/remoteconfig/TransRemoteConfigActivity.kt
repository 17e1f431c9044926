/*
 * Supplies the hooks of RemoteConfigActivity: a compatibility list page, launching the device
 * config page for a transmission channel, event logging and a loading dialog. When
 * StringResManager is enabled, resources come from a cached WrapStringResources, and onCreate
 * installs a WrapStringInflaterFactory before super.onCreate runs. gotToWebViewPage looks up the
 * site device, may start an event timer, decides whether the PC page may be used, and passes
 * everything to RemoteConfigUtil.
 */
package hik.business.os.convergence.feature.device.remoteconfig

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.core.view.LayoutInflaterCompat
import androidx.core.view.ViewCompat
import hik.business.os.convergence.component.flurry.filter.EventStatisticsAgentDelegate
import app.ui.DialogHelper
import ezpm.util4.AppHelpers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import app.device.dispatch.RemoteConfigUtil
import ezpm.util6.CommonUtils2.setStatusBarColor2
import hik.business.os.convergence.component.utils.intent.IntentExtraDelegate as ActivityArgDelegate
import app.args.IntentExtraGetter
import ezpm.composeui.DelegateListener
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceMainType
import hik.common.os.deviceconfigwebview.remoteconfig.data.entry.TransmissionDeviceInfo
import hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigActivity
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.langupdate.StringResManager
import hik.common.os.langupdate.WrapStringInflaterFactory
import hik.common.os.langupdate.WrapStringResources

class TransRemoteConfigActivity : RemoteConfigActivity() {
    /**
     * Created on the first getResources call with multi-language enabled, and kept in step with
     * configuration changes.
     */
    private var wrappedResources: WrapStringResources? = null
    private val loadingView: DialogHelper = DialogHelper(this)

    private val customUrl: String? by ActivityArgDelegate<String?>(IntentExtraGetter(this, "URI", 1) as () -> String?)
    private val isLogSearch: Boolean by AppHelpers.provideActivityArg(this, "KEY_DEVICE_LOG_SEARCH")
    /**
     * The caller's request for the PC page; gotToWebViewPage may turn it off.
     */
    private val isPCWeb: Boolean by AppHelpers.provideActivityArg(this, "KEY_IS_PC_WEB")

    override fun compatibilityClick() {
        // Throws NullPointerException if no cached base URL exists; the path is appended without
        // adding a separator.
        val url = CloudRetrofitClient.getInstance().getCacheUrl()!! +
            "webapp/Portal/index.html#/compatibility/cover"
        CommonWebViewActivity.startWithType(
            this,
            R.string.kOSCVGDeviceCompatibilityList,
            url,
            2
        )
    }

    override fun getResources(): Resources {
        val superRes = super.getResources()
        //如果没有开启多语言适配就用原来的
        if (!StringResManager.getInstance().isEnable()) return superRes
        var wrapRes = wrappedResources
        // Identity check; the wrapper is built once and reused for every later call.
        if (null === wrapRes) {
            wrapRes = WrapStringResources(superRes)
            wrappedResources = wrapRes
        }
        return wrapRes
    }

    override fun gotToWebViewPage(deviceSerial: String, devIndex: String, info: TransmissionDeviceInfo?) {
        // Nothing is launched when the serial has no site device info.
        val siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial) ?: return
        // A timing event starts only for a non-empty devIndex with reporting on, and is skipped
        // when the resolved event has been deleted.
        if (devIndex.isNotEmpty() && FlurryReporter.enabled) {
            val event = EventStatisticsAgentDelegate.FilterLookup.resolve("remote_config_transmission", null)
            val eventName = event.eventKey
            if (!EventStatisticsAgentDelegate.EventStatisticsHolder.isDeleted(eventName)) {
                val params = event.params
                if (params == null) {
                    EventStatisticsAgent.beginTime(eventName)
                } else {
                    EventStatisticsAgent.beginTime(eventName, params)
                }
            }
        }
        var wrapIsPCWeb = isPCWeb
        // 热成像相机或 build 号低于 240000 的固件不使用 PC 页面
        if (isPCWeb && info != null) {
            // Only reached when the PC page is requested and device info is present; without info
            // the requested value stands.
            if (DeviceRuleUtils.getDeviceModel(info.model).mainType != DeviceMainType.ThermalCamera) {
                val firmwareReleasedDate = info.firmwareReleasedDate
                // For example, "V5.7.0 build 240315" splits into "V5.7.0 " and " 240315", giving
                // 240315, which keeps the PC page; with no "build" the number is 0 and the PC page
                // is dropped.
                val buildParts = (firmwareReleasedDate ?: "").split("build").dropLastWhile { it.isEmpty() }
                // A trailing "build" with nothing after it also counts as 0, and a non-numeric
                // remainder makes toInt throw.
                if ((if (buildParts.size > 1) buildParts[1].trim().toInt() else 0) < 240000) {
                    wrapIsPCWeb = false
                }
            } else {
                wrapIsPCWeb = false
            }
        }
        // TransParam's first flag is true exactly when devIndex is non-empty.
        RemoteConfigUtil.startWithRequestCode(
            this,
            RemoteConfigModel(
                siteDeviceModel = siteDeviceModel,
                isLocal = false,
                transParam = RemoteConfigModel.TransParam(
                    !TextUtils.isEmpty(devIndex),
                    devIndex,
                    info
                ),
                url = customUrl,
                isLogSearch = isLogSearch,
                isPCWeb = wrapIsPCWeb
            ),
            null
        )
    }

    override fun remoteConfigEventLog(key: String, map: Map<String, String>?) {
        // Null or empty maps log the key alone; otherwise the parameters go through the checked
        // call.
        if (map.isNullOrEmpty()) {
            FlurryReporter.logEventSafely(key)
        } else {
            FlurryReporter.logEventChecked(key, map)
        }
    }

    override fun showLoading() {
        this.loadingView.showLoading()
    }

    override fun hideLoading() {
        this.loadingView.dismissLoading()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // The wrapper, if any, is updated before the superclass handles the change, using the
        // unwrapped display metrics.
        wrappedResources?.updateConfiguration(newConfig, super.getResources().displayMetrics)
        super.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so views inflated afterwards pass through the string-wrapping
        // factory.
        val inflater = LayoutInflater.from(this)
        try {
            val layoutInflaterClass = LayoutInflaterCompat::class.java
            val sCheckedField = layoutInflaterClass.getDeclaredField("sCheckedField")
            sCheckedField.isAccessible = true
            sCheckedField.setBoolean(inflater, false)
            val mFactoryField = LayoutInflater::class.java.getDeclaredField("mFactory")
            mFactoryField.isAccessible = true
            val mFactory2Field = LayoutInflater::class.java.getDeclaredField("mFactory2")
            mFactory2Field.isAccessible = true
            // Both factory slots point at one WrapStringInflaterFactory wrapping the activity's
            // delegate, replacing any factory already set.
            val factory = WrapStringInflaterFactory(delegate)
            mFactory2Field[inflater] = factory
            mFactoryField[inflater] = factory
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        }
        super.onCreate(savedInstanceState)
        setStatusBarColor2(this, R.color.color_status_bar)
        // On Android 15 and later an insets listener is set on the root of the decor view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                window.decorView.rootView,
                DelegateListener(6)
            )
        }
    }
}

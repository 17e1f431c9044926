/*
 * Hosts the search for one site device on the local network and logs in to it once it is found.
 * The activity creates a RemoteConfigPresenter2, attaches itself as its view, and puts
 * SADPDeviceSearchFragment into R.id.fragment_root; that fragment starts polling through this
 * presenter. When the presenter reports the device through showDeviceAdded, the activity looks up
 * the password stored for the site device's serial. With a password it asks the presenter to log
 * in; without one it opens LoginDeviceFragment. showDialogTip then stores the password and opens
 * remote config, preview or playback according to entryType, while errors move the fragment into
 * its not-found state with a retry button.
 */
package hik.business.os.convergence.feature.site.detail

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.AutoDisposeConverter
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import ezpm.devicecontract.DeviceCallbacks
import ezpm.ddns.RemoteConfigPresenter2
import ezpm.devices.DeviceModelRegistry
import ezpm.extras.intentExtra
import app.strings.logFourParts as logFour
import app.device.dispatch.RemoteConfigUtil
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.WakeLockHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.CommonActivityForFragmentBinding
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel
import hik.business.os.convergence.feature.device.play.PlayerVideoHelper
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity
import hik.business.os.convergence.feature.device.remoteconfig.model.RemoteConfigModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.ProxyInfo
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.util.ArrayList

/**
 * 通过sadp搜索设备并登录
 */
class SADPDeviceSearchActivity : BaseActivity2<CommonActivityForFragmentBinding>(), DeviceCallbacks  {

    /**
     * Chooses what showDialogTip opens: "type_remote_config", "type_preview" or "type_playback";
     * any other value opens nothing and leaves the activity open.
     */
    private val entryType: String by intentExtra("entryType")
    /**
     * Passed on, together with isPCWeb, only in the RemoteConfigModel built for the remote config
     * entry.
     */
    private val customWebUrl: String by intentExtra("customWebUrl")
    private val isPCWeb:Boolean by intentExtra("isPCWeb")
    /**
     * Read lazily from the intent. It is null when the extra is absent or is not a
     * SiteDeviceModel, and then showDialogTip starts no screen.
     */
    private val siteDeviceModel: SiteDeviceModel? by lazy {
        intent.getSerializableExtra(SEARCH_DEVICE_DEVICE_INFO) as? SiteDeviceModel
    }
    /**
     * Device found by the search, set in showDeviceAdded. Its address and ports feed the login
     * call, it is passed on to the screen opened afterwards, and LoginDeviceFragment is added only
     * once it is non-null.
     */
    internal var deviceModel: SADPDeviceModel ?= null
    /**
     * Left public so SADPDeviceSearchFragment reuses this instance for polling; it is stopped and
     * detached in onDestroy.
     */
    var presenter : RemoteConfigPresenter2 ?= null

    companion object {
        // The extra DeviceNavigator.startSadpSearch puts the device under.
        const val SEARCH_DEVICE_DEVICE_INFO = "siteDeviceModel"
    }

    /**
     * The presenter is created before the fragment is added so that the fragment's first
     * startSearch finds it on the activity instead of creating one of its own. The
     * "siteDeviceModel" bundle key matches the key the fragment reads, and
     * commitNowAllowingStateLoss adds the fragment synchronously, so findFragmentById in later
     * callbacks can find it.
     */
    override fun CommonActivityForFragmentBinding.onBindingCreated(savedInstanceState: Bundle?) {
        presenter = RemoteConfigPresenter2()
        presenter?.attachView(this@SADPDeviceSearchActivity)
        var searchDeviceBySadpFragment = SADPDeviceSearchFragment()
        val bundle = Bundle()
        bundle.putSerializable("siteDeviceModel", siteDeviceModel)
        searchDeviceBySadpFragment.arguments = bundle
        supportFragmentManager.beginTransaction().add(
                R.id.fragment_root,
                searchDeviceBySadpFragment
        ).commitNowAllowingStateLoss()
    }


    override fun onCreateBinding(savedInstanceState: Bundle?): CommonActivityForFragmentBinding {
        return CommonActivityForFragmentBinding.inflate(layoutInflater)
    }


    /**
     * Stops the polling the fragment started and detaches this view before the base class tears
     * down.
     */
    override fun onDestroy() {
        presenter?.stopPolling()
        presenter?.detachView()
        super.onDestroy()
    }

    /**
     * State 3 shows the not-found text and the retry button, so the user can start the search
     * again.
     */
    override fun onError(errorInfo: ErrorInfo?) {
        showError(errorInfo!!)
        val currentFragment =
                supportFragmentManager.findFragmentById(R.id.fragment_root)
        if (currentFragment is SADPDeviceSearchFragment) {
            currentFragment.showSearchState(3)
        }
    }
    override fun showSuccessTip(successTip: String?) {
    }
    /**
     * Null errors and codes that ErrorMapper marks as ignorable are dropped silently. "HTTP401"
     * counts as a login failure: a toast is shown, and if a device was already found,
     * LoginDeviceFragment is added for manual entry. Every other error is shown as usual.
     */
    override fun showError3(error: ErrorInfo?) {
        if (error == null || ErrorMapper.isIgnorableCode(error.errorCodeString)) {
            return
        }
        if (error.errorCodeString == "HTTP401") {
            loadingManager?.showErrorToast(getString(R.string.kOSCVGLanDeviceLoginError))
                if (deviceModel != null) {
                    var loginDeviceFragment = LoginDeviceFragment()
                    CommonUtils2.addFragmentWithAnimation(R.id.fragment_root,loginDeviceFragment,"LoginDeviceFragment",this)
                }
        } else {
           showError(error)
        }
    }


    override fun setSwitchState(partitionId: String?, isOn: Boolean) {
    }


    /**
     * Has an effect only while the fragment in R.id.fragment_root is the search fragment; the
     * spinner is replaced by state 3, the not-found text with retry.
     */
    override fun dismissLoading() {
        if (supportFragmentManager.findFragmentById(R.id.fragment_root) is SADPDeviceSearchFragment) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_root)
            (fragment as SADPDeviceSearchFragment).showSearchState(3)
        }
    }

    override fun showIpDomainDevice(ipDomainDeviceModel: IPDomainDeviceModel?) {

    }

    override fun showProxyInfo(result: ProxyInfo?) {

    }
    override fun showConfirmPrompt(title: String?, msg: String?) {

    }
    override fun showErrorTip(errorTip: String?) {
    }
    override fun showDeviceList(deviceList: ArrayList<*>?) {
    }
    override fun showSadpDevice(device: SADPDeviceModel?) {
    }
    override fun showDdnsConfig(ddnsConfigModel: HikDdnsConfigModel?) {
    }
    /**
     * Stores the password under the site device's serial, so the next showDeviceAdded for that
     * serial finds it and skips manual login. Null credentials become "" in the remote config
     * model. The remote config branch finishes right after starting, while preview and playback
     * finish from their callbacks.
     */
    override fun showDialogTip(userName: String?, password: String?) {
        RepositoryManager.getInstance().setPwdBySerial(siteDeviceModel?.deviceSerial, password)
        when (entryType) {
            "type_remote_config" -> {
                siteDeviceModel?.let {
                    RemoteConfigUtil.startWithRequestCode(
                        this,
                        RemoteConfigModel(
                            siteDeviceModel = it,
                            isLocal = true,
                            sadpDeviceModel = deviceModel,
                            userName = userName ?: "",
                            password = password ?: "",
                            url = customWebUrl,
                            isPCWeb = isPCWeb
                        ),
                        null
                    )
                }
                finish()
            }
            "type_preview" -> siteDeviceModel?.let {
                PlayerVideoHelper.startPreviewForResult(
                    this@SADPDeviceSearchActivity,
                    it,
                    deviceModel
                ) { finish() }
            }
            "type_playback" -> siteDeviceModel?.let {
                PlayerVideoHelper.startPlaybackForResult(
                    this@SADPDeviceSearchActivity,
                    it,
                    deviceModel
                ) { finish() }
            }
        }
    }
    /**
     * Ends the wake lock taken in showTaskId, because the search result has arrived.
     */
    override fun showDeviceAdded(sadpDeviceModel: SADPDeviceModel?) {
        WakeLockHelper.releaseWakeLock(this)
        deviceModel = sadpDeviceModel
        val password = RepositoryManager.getInstance().getPwdBySerial(siteDeviceModel?.deviceSerial)
        // the stored password itself is never written to the log
        logFour("获取sadp密码 ", if (password.isNullOrEmpty()) "" else "******", " ", siteDeviceModel?.deviceSerial.toString(), "debugtag")
        if (!password.isNullOrEmpty()) {
            // The scheme and web port come from the found device and are used only by
            // sendDeviceCommand.
            val enableSSL = SadpDevicePortHelper.useHttps(deviceModel)
            val webPort = SadpDevicePortHelper.getWebPort(deviceModel)
            // The direct command is used unless the device needs a switch upgrade, or
            // DeviceModelRegistry lists the type as a switch while DeviceTypeUtils does not. For
            // example, a type known only to the registry as a switch goes to queryDeviceServer.
            if (!DeviceTypeUtils.isSwitchNeedingUpgrade(deviceModel) && (DeviceTypeUtils.isSwitchModel(
                    deviceModel?.deviceType
                ) || !DeviceModelRegistry.isSwitchModel(deviceModel?.deviceType ?: ""))
            ) {
                // Logs in with the fixed user "admin"; the device's IPv4 address must be non-null
                // here.
                presenter?.sendDeviceCommand(
                    deviceModel?.iPV4Address!!,
                    webPort,
                    "admin",
                    password,
                    enableSSL
                )
            } else {
                // If the device reports no HTTP port, 8000 is used.
                presenter?.queryDeviceServer(
                    deviceModel?.httpPort ?: 8000,
                    deviceModel?.iPV4Address!!,
                    "admin",
                    password
                )
            }
        } else {
            // With no stored password, the site device is handed to RemoteConfigActivity's holder
            // before the manual login fragment is shown.
            siteDeviceModel?.let {
                RemoteConfigActivity.siteDeviceModelHolder.putIfLocal(it)
            }
            if (deviceModel != null) {
                var loginDeviceFragment = LoginDeviceFragment()
                CommonUtils2.addFragmentWithAnimation(R.id.fragment_root,loginDeviceFragment,"LoginDeviceFragment",this)
            }
        }
    }


    /**
     * Task id 30 acquires the wake lock and 0 releases it; any other id is ignored.
     */
    override fun showTaskId(taskId: Long?) {
        when (taskId) {
            30L -> WakeLockHelper.acquireWakeLock(this)
            0L -> WakeLockHelper.releaseWakeLock(this)
        }
    }


    /**
     * Ends subscriptions bound through this converter on this activity's ON_DESTROY.
     */
    override fun <T> bindAutoDispose(): AutoDisposeConverter<T> {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY))
    }
}

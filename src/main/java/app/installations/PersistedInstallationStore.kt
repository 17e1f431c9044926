package app.installations

import ezpm.ddns2.DdnsPresenter
import app.ui.BaseView2 as DdnsView
import app.functional.Consumer1
import app.functional.Mapper
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.ddns.HikDdnsConfigActivity
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.param.CopyEventRulesParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.sadp.sdk.model.DeviceCacheKey
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.ConcurrentHashMap

/**
 * Shared holder of two values whose meaning depends on [mode].
 */
class PersistedInstallationStore : Mapper<Any?, Any?>, Consumer1<Any?> {
    // Firebase Installations' PersistedInstallation file store (the FirebaseApp constructor, read/write/getPersistedFile),
    // Crashlytics' file marker (createMarker), Tink's AES-GCM-SIV parameters builder (buildParameters, setKeySize), Ktor's
    // OkHttp engine callback (the RequestData constructor, onFailure, onResponse) and RxJava's timestamp mapper (apply's
    // former default): those libraries' own code, merged here by R8; nothing in the program builds or calls them.
    /**
     * mode decides which members apply: 2 copies event rules (apply), 3 is DDNS config (accept)
     * and 6 is the device cache.
     */
    @JvmField
    val mode: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null

    constructor(mode: Int, first: Any?, second: Any?) {
        this.mode = mode
        this.first = first
        this.second = second
    }

    constructor(mode: Int) {
        this.mode = mode
        when (mode) {
            6 -> {
                // Only mode 6 presets its fields: a concurrent map, and a state seeded with an
                // empty list. Other modes leave both null.
                first = ConcurrentHashMap<Any, Any>()
                second = MutableStateFlow<Any?>(emptyList<Any>())
            }
        }
    }

    constructor(presenter: DdnsPresenter, deviceSerial: String) {
        this.mode = 3
        // The order is reversed here: second holds the presenter and first the serial.
        this.second = presenter
        this.first = deviceSerial
    }

    override fun accept(o1: Any?) {
        val bean = o1 as HikddnsConfigBean?
        val presenter = second as DdnsPresenter
        // View updates happen only while the view is attached. Loading is hidden even when the
        // bean is null.
        if (presenter.isViewAttached()) {
            (presenter.viewInstance as DdnsView).hideLoading()
            if (bean != null) {
                // The bean is cached before the fields are refreshed from it.
                RepositoryManager.getInstance().cacheDDNSDeviceInfo(first as String?, bean)
            }
            val activity = presenter.viewInstance as DdnsView as HikDdnsConfigActivity
            if (bean != null) {
                // Only status 1 turns the switch on. A mapping mode of 0 sets automatic mapping.
                activity.mDdnsSwitch.setChecked(bean.getStatus() == 1)
                activity.mDeviceDomainEdit.setText(bean.getDomain())
                activity.mAutomaticMapping = bean.getUpnpMappingMode() == 0
                activity.mAutoServerPort = bean.getAutoCmdPort()
                activity.mAutoHttpPort = bean.getAutoHttpPort()
                activity.mManualServerPort = bean.getCmdPort()
                activity.mManualHttpPort = bean.getHttpPort()
                activity.mUserNameEdit.setText(bean.getUsername())
                activity.mPasswordEdit.setText(bean.getPassword())
                activity.updatePortFields()
            }
        }
    }

    override fun apply(o1: Any?): Any? {
        when (mode) {
            2 -> {
                val param = o1 as CopyEventRulesParam
                // first holds the event rule sources and second the target sources.
                param.setEventRuleSources(first as List<Nothing>?)
                param.setTargetSources(second as List<Nothing>?)
                return CloudRetrofitClient.getInstance().getApi().copyEventRules(param)
            }
            else -> throw IllegalStateException("PersistedInstallationStore mode " + mode)
        }
    }

    /**
     * Mode 6: the device cache map itself (first), as SadpServer and the discovery callback read it.
     */
    @Suppress("UNCHECKED_CAST")
    val data: ConcurrentHashMap<Any, Any>
        get() = first as ConcurrentHashMap<Any, Any>

    /**
     * Mode 6: the state flow (second) that holds the current list of cached devices.
     */
    val devicesFlow: Any?
        get() = second

    fun removeDevice(key: DeviceCacheKey): Any? {
        val removed = (first as ConcurrentHashMap<Any, Any>).remove(key)
        (second as MutableStateFlow<Any?>).value = getCachedDevices().toList()
        return removed
    }

    fun getCachedDevices(): Collection<Any> {
        // This returns the map's live values view. removeDevice copies it with toList before
        // publishing.
        return (first as ConcurrentHashMap<Any, Any>).values
    }

}

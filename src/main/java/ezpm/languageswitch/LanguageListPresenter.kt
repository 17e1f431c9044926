/*
 * Lists the languages a device offers and switches the device to one of them. Device info and its
 * capability come from shared caches, or from a merged request handled by DeviceInfoObserver, and
 * buildLanguageList turns the comma-separated option string into FilterOption rows. After
 * selectLanguage and a confirmation, saveAndSwitch stores a pending-switch record in
 * SharedPreferences, sends the new value and hands the outcome to SwitchLanguageAction, which
 * polls the status. The companion functions end the flow: a failed switch or poll timeout restores
 * the previous language, and a successful poll moves on to upgrade handling.
 */
package ezpm.languageswitch

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.SystemClock
import android.text.TextUtils
import app.model.DeviceCapStore
import app.text2.Helpers
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.util3.AppUtils2
import app.util4.DeviceConfigCache
import app.util4.CommonUtils2 as JsonUtils
import ezpm.analytics.SiteHandoverAnalytics
import ezpm.builder.DispatchLambda
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.util6.CommonUtils2
import io.reactivex.disposables.Disposable
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfoCap
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.repository.RepositoryManager
import java.util.Locale

class LanguageListPresenter(
    val activity: LanguageListActivity,
    lifecycleOwner: LanguageListActivity
) : BasePresenter2<BaseView2>() {

    val deviceId = Helpers.getProviderName("getDeviceId(...)")
    /**
     * Mutated in place by buildLanguageList and markSelected and handed to the view by reference;
     * label holds the trimmed option and enabled marks the current language.
     */
    val languageItems = ArrayList<FilterOption>()
    /**
     * May be null, but the polling request in SwitchLanguageAction dereferences it with !!.
     */
    val siteDevice = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)

    /**
     * Seeded from the shared config cache; null makes loadLanguages fetch it, and
     * DeviceInfoObserver writes fresh values back under the same key.
     */
    var deviceInfo: DeviceInfo? =
        DeviceConfigCache.getInstance().keyMap[deviceId] as DeviceInfo?

    var targetLanguage: String? = null
    var currentLanguage: String? = null
    var pollingSubscription: Disposable? = null

    /**
     * Matches the 15 polling ticks; retryCount is raised before each status request and compared
     * with this value in onPollingResult.
     */
    val maxRetries = 15
    var retryCount = 0
    /**
     * Set when the device accepts the new value. Polls then fire at 5, 8, ..., 47 s, so the last
     * one passes the 45000 ms limit.
     */
    var lastRequestTime: Long = 0

    /**
     * Looked up by class name; when null, loadDeviceInfo requests it alongside the device info.
     */
    var deviceInfoCap =
        DeviceCapStore.capsByClassName[DeviceInfoCap::class.java.name] as DeviceInfoCap?

    fun loadDeviceInfo(showAfterLoad: Boolean) {
        (mView as DisplayItem).showLoading()
        // merge emits each response as it arrives, so DeviceInfo and DeviceInfoCap can come in
        // either order; DeviceInfoObserver checks the type of each item.
        val sources = ArrayList<Observable<*>>()
        sources.add(
            Axiom2HttpUtil.getDeviceInfo(deviceId)
        )
        if (deviceInfoCap == null) {
            sources.add(
                Axiom2HttpUtil.getDeviceInfoCap(
                    deviceId
                )
            )
        }
        Observable.merge(sources).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as DisplayItem).bindAutoDispose())
            .subscribe(DeviceInfoObserver(this, showAfterLoad))
    }

    fun loadLanguages() {
        // showAfterLoad is false here, so the reload only redraws the list and never checks a
        // pending switch.
        if (deviceInfo == null || deviceInfoCap == null) {
            loadDeviceInfo(false)
        } else {
            buildLanguageList()
            ((mView as DisplayItem) as LanguageListActivity).showLanguages(
                languageItems
            )
        }
    }

    fun selectLanguage(position: Int) {
        val connectivityManager =
            activity.applicationContext.getSystemService("connectivity") as ConnectivityManager?
        var connected = false
        if (connectivityManager != null) {
            val network = connectivityManager.activeNetworkInfo
            connected = network != null && network.isConnected &&
                    network.state == NetworkInfo.State.CONNECTED
        }
        if (!connected) {
            CommonUtils2.showToastRes(
                (mView as DisplayItem) as LanguageListActivity,
                R.string.offline_warn_text
            )
            return
        }
        if (languageItems[position].enabled) {
            return
        }
        // When the device value matched no option, no entry is enabled and the device's raw value
        // is kept instead.
        currentLanguage = languageItems.firstOrNull { it.enabled }?.label ?: deviceInfo?.languageType?.value
        // The trimmed option text becomes the value saveAndSwitch writes into languageType.value.
        targetLanguage = languageItems[position].label
        ((mView as DisplayItem) as LanguageListActivity).showSwitchConfirm()
    }

    fun restoreLanguage() {
        // A stored record for this device holds in name the language shown before the switch. That
        // name is marked again and written back into deviceInfo and the cache, and the record is
        // removed. deviceInfo must be non-null here.
        val result = AppUtils2.findLanguageByDevice(activity, deviceId)
        result?.let {
            markSelected(it.name)
            AppUtils2.removeLanguageByDevice(deviceId, activity)
            deviceInfo!!.languageType.value = it.name
            DeviceConfigCache.getInstance().keyMap[deviceId] = deviceInfo
        }
    }

    fun buildLanguageList() {
        languageItems.clear()
        val languages = deviceInfo!!.languageType.opt

        // A limit of 0 keeps trailing empty strings, which the next loop drops. For example,
        // "english,french,," gives [english, french, "", ""] with indexOfLast 1, so two entries
        // remain. Empty entries between names stay, and an empty opt yields no rows.
        val parts = Regex(",").split(languages, 0)
        val filtered = ArrayList<String>()

        // drop trailing empty entries
        var index = 0
        while (index <= parts.indexOfLast { it.isNotEmpty() }) {
            filtered.add(parts[index])
            index++
        }

        for (component in filtered) {
            // trim whitespace at both ends
            var start = 0
            var end = component.length - 1
            var startFound = false
            var endFound = false
            // Characters at or below the space character count as whitespace. The loop moves start
            // forward, then end back; " french " stops at start 1 and end 6. An empty or all-blank
            // component ends with start past end and gives "".
            while (start <= end) {
                val testStart = if (!startFound) component[start] else component[end]
                val startIsSpace = testStart <= ' '
                if (!startFound) {
                    if (!startIsSpace) {
                        startFound = true
                    } else {
                        start++
                    }
                } else if (endFound) {
                    break
                } else if (!startIsSpace) {
                    endFound = true
                } else {
                    end--
                }
            }
            val trimmedLabel = component.substring(start, end + 1)
            var from = 0
            var to = component.length - 1
            var foundStart = false
            var foundEnd = false
            // Runs the same trim again; this result is the one compared with the device's current
            // value.
            while (from <= to) {
                val test = if (!foundStart) component[from] else component[to]
                val isSpace = test <= ' '
                if (!foundStart) {
                    if (!isSpace) {
                        foundStart = true
                    } else {
                        from++
                    }
                } else if (foundEnd) {
                    break
                } else if (!isSpace) {
                    foundEnd = true
                } else {
                    to--
                }

            }
            val rawValue = component.substring(from, to + 1)
            // TextUtils.equals accepts nulls, and every row equal to languageType.value is
            // enabled.
            val isMerged = TextUtils.equals(rawValue, deviceInfo!!.languageType.value)
            val item = FilterOption()
            item.enabled = isMerged
            item.label = trimmedLabel
            // Capitalises the first character with the default locale, so "english" becomes
            // "English"; an empty label stays empty.
            item.value = trimmedLabel.take(1).uppercase(Locale.getDefault()) + trimmedLabel.drop(1)
            languageItems.add(item)
        }
    }

    fun markSelected(target: String?) {
        for (item in languageItems) {
            item.enabled = false
        }
        // An empty target only clears the marks and returns without redrawing the view.
        if (TextUtils.isEmpty(target)) {
            return
        }
        // Only the first row with an equal label is enabled, so at most one row is marked
        // afterwards.
        for (item in languageItems) {
            if (TextUtils.equals(item.label, target)) {
                item.enabled = true
                break
            }
        }
        ((mView as DisplayItem) as LanguageListActivity).showLanguages(
            languageItems
        )
    }

    fun refreshView() {
        ((mView as DisplayItem) as LanguageListActivity).showSwitchConfirm()
    }

    fun saveAndSwitch() {
        val currentLang = currentLanguage
        val targetLang = targetLanguage
        val devId = deviceId
        // In the pending-switch record, name holds the language before the switch, address holds
        // the target and logoUrl holds the device ID used to find the record.
        val data = ServiceInfo2()
        data.name = currentLang
        data.address = targetLang
        data.logoUrl = devId
        val mgr = activity.getSharedPreferences("SwitchLanguage", 0)
        val existingJson = mgr.getString("LanguageInfo", null)
        var list: ArrayList<ServiceInfo2>?
        var match: ServiceInfo2? = null
        if (TextUtils.isEmpty(existingJson)) {
            list = ArrayList()
            list.add(data)
        } else {
            list = JsonUtils.fromJsonType(
                existingJson,
                LanguageInfoTypeToken().type
            ) as ArrayList<ServiceInfo2>?
            if (list != null) {
                // The first record with this device ID is updated in place, so another switch on
                // the same device adds no new entry.
                for (item in list) {
                    if (item.logoUrl?.equals(devId) == true) {
                        match = item
                        break
                    }
                }
            }
            if (match != null) {
                match.name = data.name
                match!!.address = data.address
            } else if (list != null) {
                list.add(data)
            }
        }
        val json = JsonUtils.toJson3(list)
        mgr.edit().putString("LanguageInfo", json).apply()
        (mView as DisplayItem).showLoading()
        // The cached deviceInfo takes the target value before it is sent; restoreLanguage reverts
        // it if the switch fails.
        deviceInfo!!.languageType.value = targetLang
        val cap = deviceInfoCap
        // When the capability reports the reset flag at all, the payload sends it as false.
        if (cap != null && cap.isResetDeviceLanguage != null) {
            deviceInfo!!.isResetDeviceLanguage = false
        }
        val onSwitched = SwitchLanguageAction(this, 0)
        val onSwitchError = SwitchLanguageAction(this, 1)
        Axiom2HttpUtil.setDeviceInfo(devId, deviceInfo!!).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`((mView as DisplayItem).bindAutoDispose())
            .subscribe(
                { onSwitched.invoke(it) },
                { onSwitchError.invoke(it) }
            )
    }

    fun viewOf(): BaseView2 {
        return mView
    }

    companion object {
        fun onSwitchFailed(presenter: LanguageListPresenter) {
            (presenter.viewOf() as DisplayItem).hideLoading()
            CommonUtils2.showToastRes(
                presenter.viewOf() as LanguageListActivity, R.string.host_switch_fail
            )
            presenter.restoreLanguage()
        }

        fun checkSwitchResult(presenter: LanguageListPresenter) {
            val deviceId = presenter.deviceId
            val result = AppUtils2.findLanguageByDevice(presenter.activity, deviceId)
            if (result != null) {
                // Compares the stored target with the freshly loaded value. Equal means the switch
                // took effect, and -1 (Activity.RESULT_OK) is set before finishing.
                if (TextUtils.equals(result.address, presenter.deviceInfo!!.languageType.value)) {
                    CommonUtils2.showToastRes(
                        presenter.viewOf() as LanguageListActivity, R.string.switch_success
                    )
                    (presenter.viewOf() as LanguageListActivity).setResult(-1)
                    (presenter.viewOf() as LanguageListActivity).finish()
                } else {
                    CommonUtils2.showToastRes(
                        presenter.viewOf() as LanguageListActivity, R.string.host_switch_fail
                    )
                    presenter.activity.finish()
                }
            }
            // The stored record is removed whether or not it was found or matched.
            AppUtils2.removeLanguageByDevice(deviceId, presenter.activity)
        }

        fun onPollingResult(presenter: LanguageListPresenter, success: Boolean) {
            if (success) {
                presenter.pollingSubscription?.dispose()
                (presenter.viewOf() as DisplayItem).hideLoading()
                val activity = (presenter.viewOf() as LanguageListActivity)
                val model = RepositoryManager.getInstance().getSiteDeviceInfo(presenter.deviceId)
                SiteHandoverAnalytics.reportFunctionEvent(
                    "gotoUpgrade", mapOf(
                        "deviceSerial" to presenter.deviceId,
                        "status" to model?.deviceUpgradeStatueType?.toString()
                    )
                )
                if (model?.deviceUpgradeStatueType != DeviceUpgradeModel.StatueType.UPGRADE_ING && model?.deviceUpgradeStatueType != DeviceUpgradeModel.StatueType.UPGRADE_RESTART) {
                    BusinessViewManager.armNotAllowUpgrade(
                        presenter.viewOf() as LanguageListActivity,
                        presenter.deviceId,
                        { DispatchLambda(activity, 27)(it) }
                    )
                } else {
                    // This branch is reached only when the status equals one of the two upgrade
                    // states, so model is non-null here; 201 is the request code passed to the
                    // upgrade screen.
                    SiteHandoverAnalytics.reportDeviceUpgradeEntry(
                        1,
                        model!!.deviceSerial
                    )
                    DeviceUpgradeActivity.launchForUpgrade(
                        presenter.viewOf() as LanguageListActivity,
                        model,
                        201
                    )
                }
            } else {
                // A failed poll is ignored until retryCount reaches 15 or more than 45 s have
                // passed. The 15th poll, at 47 s, meets both limits, so it restores the previous
                // language.
                if (presenter.retryCount >= presenter.maxRetries || SystemClock.elapsedRealtime() - presenter.lastRequestTime > 45000) {
                    (presenter.viewOf() as DisplayItem).hideLoading()
                    presenter.restoreLanguage()
                    CommonUtils2.showToastRes(
                        presenter.viewOf() as LanguageListActivity, R.string.host_switch_fail
                    )
                }
            }
        }
    }
}

/*
 * Loads a device's language options, lets the user pick one, writes it to the device, then waits
 * until the device is reachable again. loadLanguages uses cached device info or fetches it, and
 * buildLanguageList turns the comma-separated options into languageItems, the one list shared with
 * the view. selectItem records the current and chosen language and asks for confirmation.
 * commitLanguageSwitch stores both in LanguageStorage before sending the new value. Polling then
 * checks whether the device is online and onSwitchResult hands off to the view; on return,
 * refreshDeviceInfo(true) compares the stored original with the device's value and clears the
 * storage.
 */
package hik.business.os.convergence.alarmhost.languagelist

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import hik.business.os.convergence.R
import hik.business.os.convergence.alarmhost.service.handleError
import hik.business.os.convergence.common.base.BasePresenter2
import hik.business.os.convergence.manager.ConvergenceManager
import hik.business.os.convergence.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.site.manager.DeviceIpResolver
import hik.business.os.convergence.utils.LogUtils
import hik.business.os.convergence.utils.NetworkUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class LanguageListPresenter(private val context: Context) :
    BasePresenter2<LanguageListContract.LanguageListView>() {

    /**
     * Read once at construction. Every request and every storage key uses it.
     */
    private val deviceId: String = Axiom2DataManager.getInstance().deviceId
    private val languageItems: MutableList<LanguageItem> = mutableListOf()
    /**
     * The interval emits at most this many ticks, and the subscriber also stops after this many
     * results.
     */
    private val maxRetry = 15
    /**
     * Used only as the initial poll delay, waitSeconds - 30, which is 5 s.
     */
    private val waitSeconds = 35

    private val deviceModel: SiteDeviceModel? = ConvergenceManager.getInstance().getSiteDevice(deviceId)
    /**
     * Null means loadLanguages must fetch it first. Several methods dereference it with !!, so
     * they rely on it having been loaded.
     */
    private var deviceInfo: DeviceInfo? = Axiom2DataManager.getInstance().getDeviceInfo(deviceId)
    private var retryCount: Int = 0
    private var startTime: Long = 0
    /**
     * Set in selectItem and persisted by commitLanguageSwitch. Cancelling the dialog leaves them
     * set until the next pick.
     */
    private var originalLanguage: String? = null
    private var selectedLanguage: String? = null
    /**
     * Held so the poll subscriber can dispose its own chain once a result decides the outcome.
     */
    private var timerDisposable: Disposable? = null

    fun loadLanguages() {
        if (deviceInfo == null) {
            fetchDeviceInfo(false)
        } else {
            buildLanguageList()
            view.showLanguageList(languageItems)
        }
    }

    fun refreshDeviceInfo(fromUpgrade: Boolean) {
        fetchDeviceInfo(fromUpgrade)
    }

    fun restoreSavedLanguage() {
        // Marks the stored language as checked, clears the storage, and writes that language into
        // the cached and saved device info so that later list builds agree. Does nothing when no
        // entry is stored.
        val storage = LanguageStorage.load(deviceId, context)
        if (storage != null) {
            selectLanguage(storage.language)
            LanguageStorage.clear(deviceId, context)
            deviceInfo!!.languageType.value = storage.language
            Axiom2DataManager.getInstance().saveDeviceInfo(deviceId, deviceInfo)
        }
    }

    /**
     * Unchecks every item, then checks the first item whose name equals language. A null or empty
     * language leaves all items unchecked and returns without notifying the view.
     */
    private fun selectLanguage(language: String?) {
        for (item in languageItems) {
            item.checked = false
        }
        if (TextUtils.isEmpty(language)) {
            return
        }
        for (item in languageItems) {
            if (TextUtils.equals(item.name, language)) {
                item.checked = true
                break
            }
        }
        view.showLanguageList(languageItems)
    }

    private fun buildLanguageList() {
        languageItems.clear()
        // For example, opt "english, french," splits to "english", " french" and "". The trailing
        // empty part is dropped and trimming gives english and french. Empty parts in the middle
        // are kept.
        val names = deviceInfo!!.languageType.opt.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        for (i in names.indices) {
            val name = names[i].trim { it <= ' ' }
            // An item is checked when its trimmed name exactly equals the device's current value.
            val isSelected: Boolean = TextUtils.equals(name, deviceInfo!!.languageType.value)
            languageItems.add(LanguageItem(name, isSelected))
        }
    }

    fun selectItem(position: Int) {
        // Taps while offline are refused with a toast before any state changes.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            view.showToastRes(R.string.offline_warn_text)
            return
        }
        // Tapping the language that is already checked does nothing.
        if (languageItems[position].checked) {
            return
        }
        // Requires one checked item, because first throws when no item matches the device's
        // current value.
        originalLanguage = languageItems.first { it.checked }.name
        selectedLanguage = languageItems[position].name
        view.showSwitchConfirm()
    }

    /**
     * Called by the poll subscriber. Success hands off to the view for the PIN code or upgrade
     * step. Failure reverts the list and the cached info to the stored language.
     */
    fun onSwitchResult(success: Boolean) {
        view.hideLoading()
        if (success) {
            view.showPinCodeOrUpgrade(deviceId)
        } else {
            restoreSavedLanguage()
            view.showToastRes(R.string.host_switch_fail)
        }
    }

    /**
     * The activity passes true after the PIN code or upgrade screen returns. The fresh info is
     * then used to judge the switch.
     */
    private fun fetchDeviceInfo(fromUpgrade: Boolean) {
        view.showLoading()
        Axiom2HttpUtil.getDeviceInfo(deviceId)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(view.scope())
            .subscribe(Consumer { info ->
                view.hideLoading()
                deviceInfo = info
                // The fetched info replaces the cache here and in the data manager before the list
                // is rebuilt from it.
                Axiom2DataManager.getInstance().saveDeviceInfo(deviceId, deviceInfo)
                buildLanguageList()
                view.showLanguageList(languageItems)
                if (fromUpgrade) {
                    checkSwitchResult()
                }
            }, Consumer<Throwable> { error ->
                LogUtils.e("LanguageListPresenter", error.toString())
                view.hideLoading()
                handleError(error, view, true)
            })
    }

    private fun checkSwitchResult() {
        // Runs after the refreshed info is cached. If the device's language now differs from the
        // stored original, the switch counts as a success. If it still matches, an error is shown
        // and the activity finishes. With no stored entry, nothing is shown.
        val storage = LanguageStorage.load(deviceId, context)
        if (storage != null) {
            if (!TextUtils.equals(storage.originalLanguage, deviceInfo!!.languageType.value)) {
                view.showSwitchSuccess()
            } else {
                view.showSwitchError(null)
                (context as Activity).finish()
            }
        }
        // Storage is cleared in every case, so a later return cannot reuse this switch.
        LanguageStorage.clear(deviceId, context)
    }

    fun commitLanguageSwitch() {
        // Saved before the request so that the failure paths and checkSwitchResult can read both
        // languages back.
        LanguageStorage.save(deviceId, originalLanguage, selectedLanguage, context)
        setDeviceLanguage()
    }

    private fun setDeviceLanguage() {
        view.showLoading()
        // The cached info is changed before sending. If the request fails, restoreSavedLanguage
        // writes the stored value back into it.
        deviceInfo!!.languageType.value = selectedLanguage
        Axiom2HttpUtil.setDeviceInfo(deviceId, deviceInfo!!)
            .subscribeOn(Schedulers.b())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(view.scope())
            .subscribe(Consumer<ResponseStatus> {
                // Marks the chosen language as checked once the device accepts it, before polling
                // confirms the device is reachable.
                selectLanguage(selectedLanguage)
                retryCount = 0
                // Starting point for the 45000 ms limit below.
                startTime = SystemClock.elapsedRealtime()
                // Poll every 3 s after a 5 s delay, at most 15 times, until the check succeeds
                timerDisposable = Observable.intervalRange(
                    0,
                    maxRetry.toLong(),
                    (waitSeconds - 30).toLong(),
                    3,
                    TimeUnit.SECONDS,
                    Schedulers.e()
                )
                    .flatMap<Boolean> {
                        val sourceIpList = ArrayList<SiteDeviceModel>()
                        sourceIpList.add(deviceModel!!)
                        // Each tick asks whether the device is online. An error counts as offline,
                        // so the interval keeps going.
                        DeviceIpResolver.getInstance().checkDeviceOnline(deviceId)
                            .onErrorReturn(Function<Throwable, Boolean> { false })
                    }
                    .subscribeOn(Schedulers.b())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(view.scope())
                    .subscribe(Consumer<Boolean> { success ->
                        // Counts one attempt per result, on the main thread.
                        retryCount++
                        if (success) {
                            // Disposing the whole chain stops later ticks and results, so
                            // onSwitchResult runs once.
                            timerDisposable?.dispose()
                            onSwitchResult(true)
                        } else if (retryCount >= maxRetry
                            || SystemClock.elapsedRealtime() - startTime > 45000
                        ) {
                            // Either bound ends polling. Ticks arrive at about 5 s plus 3 s per
                            // retry, so the 15th result lands near 47 s, past the 45 s limit. Slow
                            // checks can make the time limit fire first.
                            timerDisposable?.dispose()
                            onSwitchResult(false)
                        }
                    })
            }, Consumer<Throwable> { error ->
                view.hideLoading()
                // If the device rejects the request, the error is shown and the list and cached
                // info revert to the stored language. Loading is hidden here. On success it stays
                // shown until onSwitchResult hides it.
                view.showSwitchError(null)
                restoreSavedLanguage()
            })
    }

}

/*
 * Keeps login configuration shared through one lazily created instance: the located country, the
 * locating flags, a retry counter and the handles of two network subscriptions.
 * locateCountryRequest looks up a country code and turns it into a Country. loadEpartnerOpenList
 * fetches the epartner open list only when RegionalDataManager holds none. Both hand their outcome
 * to ConfigCallback objects built with this instance and a numeric tag.
 */
package hik.business.os.convergence.feature.account.login

import app.callback5.ListenerDispatcher
import app.login.callback.CountrySelectionListener
import app.login.server.CountryCodeMapper
import app.executors.ContentHelpers
import ezpm.login2.ConfigCallback
import app.login2.CountryLookup
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.login.RegionalDataManager
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.TelephoneCodeResultBean

class ConfigManager {
    companion object {
        /**
         * Created on first access; callers share this one instance, so its fields act as global
         * login state.
         */
        internal val INSTANCE : ConfigManager by lazy { ConfigManager() }
    }
    var listener: CountrySelectionListener?= null
    var country: Country? = null
    var countryLocated = false
    /**
     * Starts at 0, but resetLoginState sets it to -1.
     */
    var retryCount = 0
    var epartnerDisposable: Disposable?= null
    var countryDisposable:Disposable?= null

    var epartnerOpenInfo: String? = null
    var locating = false

    fun locateCountryRequest() {
        LoginServer.getInstance()
        // Success goes to ConfigCallback tag 0 and failure to tag 1. singleOrError sends an empty
        // or multi-item code stream down the failure path, and the single code string becomes a
        // Country through CountryLookup.countryFromCode.
        this.countryDisposable = ContentHelpers.applyIoMain(
            CloudRetrofitClient.getInstance().api.getCountryCode(CloudRetrofitClient.DEFAULT_URL)
                .flatMap(CountryCodeMapper() as Function<TelephoneCodeResultBean, Observable<String>>)
        )
            .singleOrError()
            .map(CountryLookup::countryFromCode).subscribe(ListenerDispatcher(ConfigCallback(this,0),23),ListenerDispatcher(ConfigCallback(this,1),24))
    }

    /**
     * Clears the located country and the locating state (as a new main page does), so the next
     * locate starts afresh.
     */
    fun resetLoginState() {
        locating = false
        countryLocated = false
        retryCount = -1
        country = null
    }

    fun loadEpartnerOpenList() {
        // Disposing first leaves at most one epartner request subscribed. When open info already
        // exists, the earlier request is still cancelled and no new one starts.
        this.epartnerDisposable?.dispose()
        val hasOpenInfo = RegionalDataManager.getEpartnerOpenInfo().isNotEmpty()
        if (!hasOpenInfo) {
            this.epartnerDisposable = ContentHelpers.applyIoMain(
                LoginServer.getInstance().requestEpartnerOpenList()
            ).subscribe(
                ListenerDispatcher(ConfigCallback(this,2),25),
                ListenerDispatcher(ConfigCallback(this,3),26)
            )
        }
    }

}

/*
 * Signs a user in to the cloud account, either with an identity key alone or with an identity key
 * plus an auth code, and passes the outcome to the login view. Each login method shows loading,
 * requests a session, reshapes the response through an adapter, and delivers results on the
 * Android main thread to forwarding callbacks. The companion handlers receive the presenter
 * explicitly and stop early when no view is attached. Success handlers write the session to the
 * account prefs (name holds the session id, code holds the email or formatted phone) and then
 * choose a view step.
 */
package ezpm.login

import android.text.TextUtils

import ezpm.access.AccountAccess
import app.adddevice.ForwardingCallback
import app.login2.CountryLookup
import ezpm.loginview.LoginView
import app.login.server.TinkDispatchAdapter
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import app.callback6.AccountPrefs
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.ui.Presenter
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.otherlogin.model.HCLoginEntity
import hik.business.os.convergence.feature.account.otherlogin.model.formatPhone
import hik.pm.business.hppfoundation.error.ErrorMapper

import java.util.Locale

class LoginPresenter : BasePresenter2<BaseView2>(), Presenter {

    fun loginWithIdentityKey(identityKey: String) {
        // Returns before showing loading when no view is attached, so no request is started and
        // nothing is added to compositeDisposable.
        if (!isViewAttached) return
        (mView as LoginView).showLoading()

        LoginServer.getInstance()
        val single = CloudRetrofitClient.getInstance().api.getHCSessionWithID(identityKey)
            .flatMap(TinkDispatchAdapter(0) as Function<Any?, ObservableSource<HCLoginEntity>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // The network call runs on Schedulers.io() and the callbacks run on the Android main thread, where the
        // view may be touched.
        val disposable = single.subscribe(
            /* on result */ ForwardingCallback(LoginResultFunction(this, 0), 15),
            /* on error  */ ForwardingCallback(LoginResultFunction(this, 1), 16)
        )
        // Kept in compositeDisposable so this request can be cancelled together with the
        // presenter's other subscriptions.
        compositeDisposable.add(disposable)
    }

    /**
     * Follows the same pipeline as loginWithIdentityKey, but the request also carries authCode and
     * uses adapter index 1 and callback indices 2, 3, 17 and 18.
     */
    fun loginWithAuthCode(identityKey: String, authCode: String) {
        if (!isViewAttached) return
        (mView as LoginView).showLoading()

        LoginServer.getInstance()
        val single = CloudRetrofitClient.getInstance().api.getHCSession(identityKey, authCode)
            .flatMap(TinkDispatchAdapter(1) as Function<Any?, ObservableSource<HCLoginEntity>>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = single.subscribe(
            /* on result */ ForwardingCallback(LoginResultFunction(this, 2), 17),
            /* on error  */ ForwardingCallback(LoginResultFunction(this, 3), 18)
        )
        compositeDisposable.add(disposable)
    }

    companion object {

        @JvmStatic
        fun handleErrorAndClearSession(presenter: LoginPresenter, throwable: Throwable) {
            // Every handler re-checks attachment because a result can arrive after the view has
            // gone.
            if (!presenter.isViewAttached) return
            (presenter.mView as LoginView).hideLoading()
            // Clears the stored session id before reporting, so a failed login leaves no session
            // behind; handleError reports the same way but keeps the stored name.
            AccountAccess.getAccountPrefs().name = ""
            val info = ErrorMapper.toErrorInfo(throwable)
            (presenter.mView as LoginView).onError(info)
        }

        @JvmStatic
        fun handleError(presenter: LoginPresenter, throwable: Throwable) {
            if (!presenter.isViewAttached) return
            (presenter.mView as LoginView).hideLoading()
            val info = ErrorMapper.toErrorInfo(throwable)
            (presenter.mView as LoginView).onError(info)
        }

        @JvmStatic
        fun handleLoginResult(presenter: LoginPresenter, entity: HCLoginEntity) {
            if (!presenter.isViewAttached) return
            (presenter.mView as LoginView).hideLoading()

            // Region check
            if (entity.region.isNotEmpty()) {
                // The region check runs only when the response names a region; an empty region
                // skips it.
                val currentRegion = CloudRetrofitClient.getInstance().urlAreaShot
                val responseRegion = entity.region
                    .lowercase(Locale.ROOT)
                // The response region is lowercased first, so "EU" matches a current value of
                // "eu". On a mismatch the dialog is shown and the method returns before any
                // session data is saved.
                if (currentRegion != responseRegion) {
                    (presenter.mView as LoginView).showDiffRegionDialog()
                    return
                }
            }

            // Save session
            AccountAccess.getAccountPrefs().name = entity.sessionId
            // The email is preferred as the account code; the formatted phone is used only when
            // the email is null or empty.
            AccountAccess.getAccountPrefs().code = if (TextUtils.isEmpty(entity.email)) {
                entity.phone.formatPhone()
            } else {
                entity.email
            }
            // selected is true only when a non-empty session id was stored.
            AccountAccess.getAccountPrefs().selected = !TextUtils.isEmpty(entity.sessionId)

            // Registered users finish with their login result; unregistered users go through the
            // area check below.
            if (entity.registered) {
                (presenter.mView as LoginView).finishWithLoginResult(
                    entity.loginType,
                    entity.email,
                    entity.phone,
                    entity.userName
                )
            } else {
                // The area id from prefs is turned into a country code. Areas on the tip list only
                // get a toast and the view is not finished.
                val areaId = AccountPrefs.getInstance().getAreaId2()
                // Areas in this list only get the authentication-code tip
                if (CountryLookup.getTipCountries().contains(CountryLookup.getCountryCode(areaId, false))) {
                    CommonUtils2.showToast(
                        App.instance,
                        App.instance
                            .resources
                            .getString(R.string.kOSCVGAuthenticationCodeTip3)
                    )
                } else {
                    (presenter.mView as LoginView).finishWithAccountInfo(
                        entity.email,
                        entity.phone,
                        entity.token,
                        entity.areaId,
                        entity.userName
                    )
                }
            }
        }

        @JvmStatic
        fun handleSessionLogin(presenter: LoginPresenter, entity: HCLoginEntity) {
            if (!presenter.isViewAttached) return
            (presenter.mView as LoginView).hideLoading()

            // An empty session id opens the device list at once and writes nothing to the account
            // prefs.
            if (entity.sessionId.isEmpty()) {
                (presenter.mView as LoginView).openDeviceList()
                return
            }

            // Save session
            AccountAccess.getAccountPrefs().name = entity.sessionId
            AccountAccess.getAccountPrefs().code = if (TextUtils.isEmpty(entity.email)) {
                entity.phone.formatPhone()
            } else {
                entity.email
            }

            // onlyHcBind skips the area check; otherwise a tip-list area gets only the toast and
            // no navigation happens.
            if (entity.onlyHcBind) {
                (presenter.mView as LoginView).openDeviceList()
            } else {
                val areaId = AccountPrefs.getInstance().getAreaId2()
                // Areas in this list only get the authentication-code tip
                if (CountryLookup.getTipCountries().contains(CountryLookup.getCountryCode(areaId, false))) {
                    CommonUtils2.showToast(
                        App.instance,
                        App.instance
                            .resources
                            .getString(R.string.kOSCVGAuthenticationCodeTip3)
                    )
                } else {
                    (presenter.mView as LoginView).openDeviceList()
                }
            }
        }
    }
}

/*
 * Opens the partner app through a deep link built from a TwoWayBindLaunchParam. If that app is not
 * installed, or no activity takes the link, it shows an install prompt whose positive button opens
 * a download page. The shared instance comes from a lazy holder. launchThirdPartyApp works on the
 * foreground activity: it resolves a login type for the platform and bind type, scans the
 * installed packages, builds the URL and starts the intent. baseUrl must be non-null before a
 * launch when the package is found, because it is dereferenced with !!.
 */
package ezpm.dialog3

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import androidx.appcompat.app.AppCompatActivity

import app.torvarex.AppHelper
import app.format.CodeUtils
import ezpm.dialog10.DialogBuilder
import ezpm.factory2.FactoryDispatcher
import ezpm.strings.StringUtils
import ezpm.util6.StringUtils as PlaceholderFormatter
import app.log.Logger2

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.param.TwoWayBindLaunchParam

import unnamed.CommonUtils2 as StringConcat

class ThirdPartyLauncher {

    /**
     * lazyHolder builds the instance through FactoryDispatcher(10), and getInstance casts the
     * result.
     */
    companion object {
        @JvmField
        val lazyHolder = lazy(FactoryDispatcher(10))

        /** The one launcher, built on first use. */
        @JvmStatic
        fun getInstance(): ThirdPartyLauncher = lazyHolder.value as ThirdPartyLauncher
    }

    /** The auth code of the partner's deep link. */
    @JvmField
    var partnerCode: String? = null
    /** The country of the partner's deep link. */
    @JvmField
    var countryCode: String? = null
    /**
     * When empty, the URL starts from the scheme address made from the login type's authUrl; when
     * non-empty, it replaces that address.
     */
    @JvmField
    var baseUrl: String? = null
    @JvmField
    var flags: Int = 0
    /**
     * With no current activity it does nothing. The prompt appears only when the scan finds no
     * match or the launch throws ActivityNotFoundException.
     */
    fun launchThirdPartyApp(windowBegin: TwoWayBindLaunchParam, registerPlatform: Int) {
        val currentActivity = AppHelper.getInstance().currentActivity
        val tag = "ThirdPartyManager"
        if (currentActivity != null) {
            val registerResult = LoginServer.getInstance()
            val loginType = (registerResult as LoginServer).findLoginType(registerPlatform, windowBegin.bindType)
            // authUrl becomes the link's scheme; with no login type, a fixed fallback name is
            // used.
            val epartnerId =
                if (loginType != null) loginType.authUrl else "epartner"
            val type = Regex("\\{1\\}").replace("{1}://mobile-app.example/app", epartnerId)
            val packageManager = App.sInstance!!.packageManager
            val bindType = packageManager.getInstalledPackages(0)
            // The index advances only on a mismatch, because a match always leaves the loop, by
            // return or break.
            var i = 0
            while (i < bindType.size) {
                val info = bindType[i]
                val fileName = info.packageName
                if (TextUtils.equals(
                        fileName,
                        "com.hikvision.epartner.hikapp"
                    )
                ) {
                    var retryUrl = if (baseUrl!!.isEmpty()) StringConcat.concat(
                        type,
                        "?"
                    ) else "$baseUrl?"
                    // method is appended straight after the '?', and every later parameter starts
                    // with '&'.
                    if (windowBegin.method.isNotEmpty()) {
                        retryUrl = StringUtils.concat(retryUrl, "method=", windowBegin.method)
                    }
                    if (!(windowBegin.accessKey == null || windowBegin.accessKey.isEmpty())) {
                        retryUrl =
                            StringUtils.concat(retryUrl, "&accessKey=", windowBegin.accessKey)
                    }
                    // authToken is added whenever it is non-null, even if empty, while accessKey
                    // and countryCode need to be non-empty.
                    if (windowBegin.authToken != null) {
                        retryUrl = StringUtils.concat(retryUrl, "&authCode=", windowBegin.authToken)
                    }
                    if (!(windowBegin.countryCode == null || windowBegin.countryCode.isEmpty())) {
                        retryUrl =
                            StringUtils.concat(retryUrl, "&country=", windowBegin.countryCode)
                    }
                    // The callback URL is built only when the param asks for one, using the same
                    // scheme name as the host.
                    var thirdPartyScheme = if (windowBegin.isNeedCallbackURL) Regex("\\{1\\}").replace("mobile-app://{1}/app", epartnerId) else null
                    if (windowBegin.isNeedCallbackURL && !TextUtils.isEmpty(thirdPartyScheme)) {
                        retryUrl = StringUtils.concat(retryUrl, "&callBackUrl=", thirdPartyScheme!!)
                    }

                    // The query carries the access key and auth code, so only the part before it is logged.
                    Logger2.error(tag, retryUrl.substringBefore('?'))
                    val intent = Intent("android.intent.action.VIEW")
                    intent.flags = 268435456
                    // The current time in milliseconds is added as a last parameter at launch,
                    // after the URL is logged.
                    intent.data = Uri.parse(retryUrl + "&time=" + System.currentTimeMillis())
                    try {
                        currentActivity.startActivity(intent)
                        return
                    } catch (e: ActivityNotFoundException) {
                        // After logging, break falls through to the install prompt instead of
                        // returning.
                        Logger2.error(CodeUtils.concatTwo("activity not found for ", Uri.parse(retryUrl).scheme), e.toString())
                        break
                    }
                } else {
                    i++
                }
            }
            // The prompt needs supportFragmentManager, so other activity types get no dialog.
            if (currentActivity is AppCompatActivity) {
                // The title names the login type's systemName, or the scheme name when there is no
                // login type.
                val systemName =
                    if (loginType != null) loginType.systemName else epartnerId
                val params = DialogBuilder()
                params.title = PlaceholderFormatter.formatPlaceholders(
                    currentActivity.getString(R.string.kOSCVGInstallEPartnerTip),
                    systemName
                )
                params.showPositive = true
                params.button = currentActivity.getString(R.string.kOSCVGGoToDownload)
                params.cancelable = true
                // This is the kind-0 constructor, so confirming opens the download URL for the
                // same platform and bind type.
                params.positiveListener =
                    DialogActionHandler(this, currentActivity, windowBegin, registerPlatform)
                params.buildPrompt()
                    .show(currentActivity.supportFragmentManager, "")
            }
        }
    }
}

/*
 * Opens an external app through a deep link built from bind parameters, or else shows a dialog
 * that offers a download. The shared `instance` holds mutable settings; only `baseUrl` is read
 * here, to replace the default link base. `launchBind` resolves a scheme from `LoginServer` and
 * checks whether the target package is installed. If it is, `launchBind` fires an `ACTION_VIEW`
 * intent. If the package is missing or no activity accepts the link, it falls through to a
 * `CommonDialog`.
 */
package hik.business.os.convergence.feature.account.otherlogin.manager

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import app.torvarex.AppHelper as AppActivityManager
import ezpm.util6.StringUtils
import app.log.Logger2 as LogUtils2
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.RequestThirdOpenBean
import hik.business.os.convergence.model.bean.param.TwoWayBindLaunchParam
import listener.BindLaunchListener

class ThirdPartyManager {
    val sourceId = ""
    var authUrl = ""
    var clientId = ""
    var loginType = 0
    var baseUrl = ""
    var redirectUrl = ""
    var state = ""

    companion object {
        /**
         * Created on first access; the default `lazy` mode is synchronized, so every thread shares
         * one instance.
         */
        val instance: ThirdPartyManager by lazy {
            ThirdPartyManager()
        }
    }


    /**
     * 启动绑定
     * @param param  绑定启动参数
     * @param loginType 登录类型
     */
    fun launchBind(param: TwoWayBindLaunchParam, loginType: Int) {
        // With no current activity there is nothing to launch from, so nothing happens, not even
        // the dialog.
        val currentActivity: Activity? = AppActivityManager.getInstance().getCurrentActivity()
        if (currentActivity == null) {
            return
        }
        val infoBean: RequestThirdOpenBean.LoginTypesBean? =
            LoginServer.getInstance().findLoginType(loginType, param.getBindType())
        // This local `authUrl` shadows the property of the same name; it falls back to a fixed
        // scheme when no login type matches.
        val authUrl: String = if (infoBean != null) infoBean.getAuthUrl() else "epartner"
        val jumpUrl = "{1}://hik-proconnect/app".replace("\\{1\\}".toRegex(), authUrl)
        //先检查本地是否有没此客户端,如有,则正常调起
        var isFind = false
        for (packageInfo in App.instance.getPackageManager()
            .getInstalledPackages(0)) {
            if (TextUtils.equals(packageInfo.packageName, "com.hikvision.epartner.hikapp")) {
                isFind = true
                break
            }
        }
        if (isFind) {
            // Either base ends in `?`, so `method` follows directly and every later parameter is
            // prefixed with `&`.
            var tempUrl =
                if (baseUrl.isEmpty()) "$jumpUrl?" else StringBuilder(baseUrl).append("?")
                    .toString()
            if (param.getMethod().isNotEmpty()) {
                tempUrl = tempUrl + "method=" + param.getMethod()
            }
            if (param.getAccessKey()?.isNotEmpty() == true) {
                tempUrl = tempUrl + "&accessKey=" + param.getAccessKey()
            }
            // Only null is checked here, so an empty token still adds an empty `authCode=`.
            if (param.getAuthToken() != null) {
                tempUrl = tempUrl + "&authCode=" + param.getAuthToken()
            }
            if (param.getCountryCode()?.isNotEmpty() == true) {
                tempUrl = tempUrl + "&country=" + param.getCountryCode()
            }
            var callbackUrl: String? = null
            if (param.isNeedCallbackURL()) {
                callbackUrl =
                    "hik-proconnect://{1}/app".replace("\\{1\\}".toRegex(), authUrl)
            }
            if (param.isNeedCallbackURL() && !TextUtils.isEmpty(callbackUrl)) {
                tempUrl = "$tempUrl&callBackUrl=$callbackUrl"
            }
            // 日志中隐藏授权参数
            LogUtils2.debug(
                "ThirdPartyManager",
                tempUrl.replace(Regex("(accessKey|authCode)=[^&]*"), "\$1=***")
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The `time` stamp is added after logging, so the logged URL lacks it.
            intent.data = Uri.parse("$tempUrl&time=${System.currentTimeMillis()}")
            try {
                currentActivity.startActivity(intent)
                // Returning on success skips the dialog; an `ActivityNotFoundException` is logged
                // and falls through to it.
                return
            } catch (e: ActivityNotFoundException) {
                LogUtils2.debug(
                    "activity not found for " + Uri.parse(tempUrl).scheme,
                    e.toString()
                )
            }
        }
        // The dialog needs `getSupportFragmentManager`, so other activity types get no prompt.
        if (currentActivity is AppCompatActivity) {
            // Without a matching login type, the scheme string from above is what fills the
            // placeholder.
            val systemName = if (infoBean != null) infoBean.getSystemName() else authUrl
            val builder = CommonDialog.Builder()
            builder.content = StringUtils.formatPlaceholders(
                currentActivity.getString(
                    R.string.kOSCVGInstallEPartnerTip
                ), systemName
            )
            builder.cancelable = true
            builder.rightButtonText = currentActivity.getString(
                R.string.kOSCVGGoToDownload
            )
            builder.rightButtonEnabled = true
            builder.rightButtonListener =
                BindLaunchListener(this, currentActivity, param, loginType)
            val dialog = builder.build()
            dialog.show(currentActivity.getSupportFragmentManager(), "")
        }
    }
}

/*
 * Answers the web container's questions about links, language, cookies and the platform address by
 * passing them on to the app's page router, the cloud Retrofit client and the repository. The
 * server address, installExtra and getPublicKey all resolve to the client's cached URL, so these
 * values always match. openPage goes through openUniversalLink and follows the same context rule.
 * ARouter registers the class under its route path so the container can look it up.
 */
package hik.business.os.convergence.feature.web.service

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import app.navigation.EntryProvider
import ezpm.app.navigation.PageUrlRouter
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.arouter.CommonService
import okhttp3.CookieJar

//HPC组件用接口
@Route(path = "/hpcweb/common/CommonServiceImpl")
class CommonServiceImpl : CommonService {
    override fun init(context: Context?){}

    override fun isUniversalLink(url: String?): Boolean = PageUrlRouter.isAppLaunchUri(Uri.parse(url))

    override val language: String
        get() = SystemUtils.getLanguageCode()

    /**
     * 跳转平台webview
     * @param context 当前页面上下文
     * @param url 目标url
     */
    override fun openUniversalLink(context: Context?, url: String?) {
        // Only a FragmentActivity context is routed; any other context, null included, makes the
        // call do nothing.
        if (context is FragmentActivity) PageUrlRouter.routePageDefault(context, Uri.parse(url))
    }




    /**
     * 返回应用服务平台当前的cookie,用于webview设置cookie
     */
    override val cookieJar: CookieJar
        get() = CloudRetrofitClient.getInstance().cookieJar

    /**
     * 获取缓存url地址
     */
    override fun getServerAddress(): String = CloudRetrofitClient.getInstance().getCacheUrl()!!

    /**
     * 往HPC组件识别白名单地址中增加动态地址
     * @param url 动态地址
     */
    override fun addDynamicWhiteUrl(url: String?) {
        // A null or empty url returns before any parsing takes place.
        if(TextUtils.isEmpty(url)) return
        val host = Uri.parse(url).host
        // A url without a host, such as a relative path, is dropped without error.
        if (!host.isNullOrEmpty()) RepositoryManager.getInstance().addDynamicWhiteUrl(host)
    }

    /**
     * Forwards the package-change event to the Flutter side through the native-to-Flutter entry.
     */
    override fun notifyPackagesChanged() = EntryProvider.getNativeToFlutterEntry().didChangeHCBPackages()

    /**
     * The platform address that the web container syncs its cookies from (WebInstaller.install's
     * platformUrl).
     */
    override fun installExtra(): String = getServerAddress()

    /**
     * Returns the same cached server address as installExtra and getServerAddress.
     */
    override fun getPublicKey(): String? = installExtra()

    /**
     * The bundle string is treated as a url and opened as a universal link.
     */
    override fun openPage(mContext: Context?, bundle: String?) = openUniversalLink(mContext, bundle)

    /**
     * Reset clears the cloud client's cookie jar, which is the jar exposed by the cookieJar
     * property.
     */
    override fun reset() = CloudRetrofitClient.getInstance().clearCookieJar()

    /**
     * A null url is never allowed; any other url passes when UrlHelper.sameHost matches it against
     * at least one white-list entry.
     */
    override fun isAllowedUrl(url: String?): Boolean =
        url != null && CloudRetrofitClient.getInstance().whiteListUrl.any { UrlHelper.sameHost(url, it) }


}

/*
 * Connects the web container's message and session calls to the app. The heartbeat and session
 * expiry go to the login server and App, and the unread count goes to the frame entry. User data
 * is collected from the account model or the login server. URL checks compare against the cloud
 * client's white list and cached URL. getLoginInfo also stores the caller's listener in ItemCache,
 * so each call that passes a listener adds one more entry.
 */
package hik.business.os.convergence.feature.web.service

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import app.navigation.EntryProvider
import app.convergence.ui.ItemCache
import app.chat.SiteHelper as MessageNavigator
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.common.os.accountmodel.installer.Installer
import hik.common.os.webview.utils.UrlHelper
import hik.hpc.webview.arouter.MessageService
import hik.hpc.webview.common.BaseActivity

@Route(path = "/hpcweb/message/MessageServiceImpl")
class MessageServiceImpl : MessageService {

    /**
     * The web side switches the heartbeat off while it handles the session itself; the app then
     * shows no session-expired dialog.
     */
    override fun setHeartbeatEnabled(isEnable: Boolean) {
        // The flag is inverted: enabling the heartbeat sets ignoreHeartBeat to false.
        LoginServer.getInstance().ignoreHeartBeat = !isEnable
    }

    override fun onSessionInvalid() {
        App.instance.showSessionExpiredDialog()
    }

    override fun init(context: Context?)  {

    }

    /**
     * Opens the native message list from the given web activity.
     */
    override fun goToPridaTia(context: BaseActivity) {
        MessageNavigator.openMessageList(context)
    }

    // 不在白名单内或为whats_new页面时返回true
    override fun isExternalUrl (url: String): Boolean =CloudRetrofitClient.getInstance().whiteListUrl.none{ isWhiteListed(url, it) } || url.startsWith("${getCacheUrl()}whats_new/")

    private fun isWhiteListed(url: String, entry: String): Boolean {
        if (UrlHelper.sameHost(url, entry)) return true
        val uri = Uri.parse(url)
        val host = uri.host ?: return false
        return host.equals(entry, ignoreCase = true) || uri.authority.equals(entry, ignoreCase = true)
    }

    override fun getCacheUrl(): String =CloudRetrofitClient.getInstance().getCacheUrl()!!

    override fun setMessageCount(count: Int) {
        // The unread count goes to the frame entry, whose setTabIndex sends "update_message_count".
        EntryProvider.getFrameEntry().setTabIndex(count)
    }

    /**
     * webview中需要获取的用户信息
     */
    override fun installerInfo(): HashMap<String, Any> {
        // The fields read with !! (phone, countryCode, permissions, imageUrl, oneHikId, epSapId)
        // throw if null; the other fields are stored exactly as read.
        val installerInfo: Installer = AccountModelServiceImpl.accountModel.installerInfo
        val companyAbility2List = AccountModelServiceImpl.accountModel.companyInfo.ability2List
        val infoMap: HashMap<String, Any> = HashMap()
        infoMap["token"] = installerInfo.token
        infoMap["phone"] = installerInfo.phone!!
        infoMap["country"] = installerInfo.country
        infoMap["countryCode"] = installerInfo.countryCode!!
        infoMap["firstName"] = installerInfo.firstName
        infoMap["lastName"] = installerInfo.lastName
        infoMap["email"] = installerInfo.email
        infoMap["permissions"] = installerInfo.permissions!!
        infoMap["imageUrl"] = installerInfo.imageUrl!!
        infoMap["isOneHikId"] = installerInfo.isOneHikId
        infoMap["forceBlank"] = installerInfo.forceBlank
        infoMap["forceType"] = installerInfo.forceType
        infoMap["isSupportEP"] = installerInfo.isSupportEP
        infoMap["juridicalPersonFlag"] = installerInfo.juridicalPersonFlag
        infoMap["grayscaleFunctions"] = installerInfo.grayscaleFunctions
        infoMap["endorsementRights"] = installerInfo.endorsementRights
        infoMap["oneHikId"] = installerInfo.oneHikId!!
        infoMap["upgradeFlag"] = installerInfo.upgradeFlag
        infoMap["investigateFlag"] = installerInfo.investigateFlag
        infoMap["epSapId"] = installerInfo.epSapId!!
        infoMap["userId"] = installerInfo.installerId
        // appClientType is fixed at 0 and appCheckFunctionEnable at true for every account.
        infoMap["appClientType"] = 0
        // Each company ability becomes a plain map with type, value and ability keys, so the web
        // side receives a list of maps.
        infoMap["ability2"] = companyAbility2List.map {
            mapOf("type" to it.type, "value" to it.value, "ability" to it.ability)
        }
        infoMap["appCheckFunctionEnable"] = true
        return infoMap

    }

    override fun getLoginInfo(postEvent: ((Map<String, Any?>) -> Unit)?): MutableMap<String, Any> {
        // Listeners are only added to ItemCache.items here, so passing the same callback twice
        // keeps it twice.
        if(postEvent!=null) ItemCache.items.add(postEvent) //注册到ItemCache中
        // Returns the installer entity's raw map from the login server; a null entity throws
        // NullPointerException.
        return LoginServer.getInstance().installerEntity!!.raw
    }

}

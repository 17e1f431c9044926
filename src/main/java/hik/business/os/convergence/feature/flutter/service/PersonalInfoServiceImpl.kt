/*
 * Exposes the current account's personal details as a map and writes edited name, contact and
 * avatar fields back. getPersonalInfo reads the installer entity from LoginServer and turns null
 * text fields into empty strings. updatePersonalInfo sets five fields on that same entity, then
 * passes it to syncAccountModel. The class is registered under an ARouter path, and init does
 * nothing.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.pro_flutter.arouter.PersonalInfoService

@Route(path = "/flutter/personalInfoService")
class PersonalInfoServiceImpl : PersonalInfoService {
    
    override fun init(context: Context) {}
    
    override fun getPersonalInfo(): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        // Without an installer entity, the empty map is returned.
        val installerEntity = LoginServer.getInstance().installerEntity ?: return result

        // Nullable text fields default to "", so none of these keys holds null.
        result["avatarUrl"] = installerEntity.imageUrl ?: ""
        result["phone"] = installerEntity.phone ?: ""
        result["email"] = installerEntity.email ?: ""
        result["firstName"] = installerEntity.firstName ?: ""
        result["lastName"] = installerEntity.lastName ?: ""
        result["isOneHikId"] = LoginServer.getInstance().isOneHikIdOrEpartnerLogin
        result["originType"] = installerEntity.originType
        result["hikId"] = installerEntity.hikId ?: ""
        result["upgradeFlag"] = installerEntity.isUpgradeFlag
        result["sapId"] = installerEntity.epSapId ?: ""
        result["hikRegisterType"] = installerEntity.registerType
        result["arcStatus"] = installerEntity.isArcStatus
        result["regionCode"] = installerEntity.regionCode
        result["loginType"] = installerEntity.loginType
        result["epUserId"] = installerEntity.epUserId ?: ""

        return result
    }
    
    override fun updatePersonalInfo(arguments: Any) {
        // Arguments that are not a map are ignored and nothing changes.
        if (arguments !is Map<*, *>) return

        val installerEntity = LoginServer.getInstance().installerEntity
        val map = arguments as? Map<String, Any> ?: return
        // All five fields are set before syncAccountModel, so the sync receives the new values.
        installerEntity!!.imageUrl = map["avatarUrl"] as String
        installerEntity!!.phone = map["phone"] as String
        installerEntity!!.email = map["email"] as String
        installerEntity!!.firstName = map["firstName"] as String
        installerEntity!!.lastName = map["lastName"] as String
        LoginServer.getInstance().syncAccountModel(installerEntity)

    }
}

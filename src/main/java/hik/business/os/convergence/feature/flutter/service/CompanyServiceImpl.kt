/*
 * Answers Flutter's company queries from the logged-in installer entity held by LoginServer, from
 * AccountPrefs and from SupportUpgradeManager lookups, and is registered with ARouter under the
 * company service path. Changes arrive through updateCompanyInfo, which first notifies the
 * native-to-Flutter entry and then copies the company name and logo into the installer entity, the
 * account model and the preferences before requesting authority again. The "company_logo"
 * preference is shared state: updateCompanyInfo writes it and getCompanyCode reads it back. Most
 * getters dereference installerEntity with !!, so they need a logged-in installer.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.torvarex.AppHelper
import app.login2.LoginAuthorityUtil
import app.navigation.EntryProvider
import app.log.Logger2
import app.callback6.AccountPrefs
import ezpm.scheduler.applyIoMainSingle
import ezpm.upgrade4.SupportUpgradeManager
import app.strings.getViewModel
import app.strings.isActivityClass
import hik.business.os.convergence.ep.entry.viewmodel.MainViewModel
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.AccountModelServiceImpl
import hik.business.os.convergence.pro_flutter.arouter.CompanyService
import hik.business.os.ep2.activity.MainFlutterActivity

@Route(path = "/flutter/companyService")
class CompanyServiceImpl : CompanyService {
    override fun init(context: Context) {}
    
    override fun getCompanyName(): String = LoginServer.getInstance().supportEmail
    
    override fun getCompanyLevel(): Int = LoginServer.getInstance().installerEntity!!.authFlag
    
    override fun getCompanyIdByCode(areaId: String): Int {
        // Integer.parseInt throws NumberFormatException for non-numeric input; for example, "86"
        // is passed on as 86.
        return SupportUpgradeManager.getRemindType(Integer.parseInt(areaId))
    }
    
    /**
     * A null logo written by updateCompanyInfo removes the key, so this then returns the ""
     * default.
     */
    override fun getCompanyCode(): String = AccountPrefs.getInstance().prefs.getString("company_logo", "") ?: ""
    
    override fun getCompanyCount(): Int {
        val country = LoginServer.getInstance().installerEntity!!.country
        return SupportUpgradeManager.getPostalCodeStatus(country)
    }
    
    override fun getCompanyStatus(): Int {
        val installerEntity = LoginServer.getInstance().installerEntity
        // A missing installer and a missing remind type both become -1, so only values of 0 or
        // above are returned directly.
        val type = installerEntity?.remindType ?: -1
        if (type > -1) {
            return type
        } else {
            // No remind type on the installer: derive it from the stored area id
            val firmCode = AccountPrefs.getInstance().getAreaId2()
            return SupportUpgradeManager.getRemindType(firmCode)
        }
    }
    
    override fun isCompanyActive(): Boolean {
        return LoginServer.getInstance().installerEntity!!.isJuridicalPersonFlag
    }
    
    override fun getCompanyDetails(): Map<String?, Any?> {
        // Without a current activity the result is an empty map, and the installer is never read.
        val activity = AppHelper.getInstance().fragmentActivity ?: return emptyMap()
        val map = hashMapOf<String?, Any?>()
        val installerEntity = LoginServer.getInstance().installerEntity
        map["authStatus"] = installerEntity!!.authFlag
        map["type"] = installerEntity!!.remindType
        map["email"] = installerEntity!!.email
        // The "jobTitle" key is added only for a non-empty title, so Flutter finds no key at all
        // otherwise.
        if (installerEntity!!.jobTitle != null && installerEntity!!.jobTitle.isNotEmpty()) {
            map["jobTitle"] = installerEntity!!.jobTitle
        }
        // The check runs after the installer fields are read, so the wrong activity type throws
        // IllegalArgumentException and the partly filled map is discarded.
        if (!isActivityClass(activity, "activity", MainFlutterActivity::class.java)) {
            throw IllegalArgumentException("Parameter [activity] must be type of [" + MainFlutterActivity::class.java + "]")
        }
        val remindViewModel = activity.getViewModel(MainViewModel::class.java)
        // Falls back to "" while the view model holds no failed-authentication reason yet.
        map["message"] = remindViewModel.authenticateStatusFailReasonLiveData.value ?: ""
        return map
    }
    
    override fun updateCompanyInfo(arguments: Map<*, *>) {
        Logger2.info("CompanyServiceImpl", "notify android")
        // Flutter is notified before the native copies below are updated.
        EntryProvider.getNativeToFlutterEntry().updateCompanyAuthStatus(arguments)
        LoginServer.getInstance().getInstallerEntity()!!.companyName = arguments["companyName"].toString()
        AccountModelServiceImpl.accountModel.companyInfo.companyName = arguments["companyName"].toString()
        LoginAuthorityUtil.requestAuthority(LoginServer.getInstance().getInstallerEntity(), null)
        // as? gives null when the value is absent or not a String, and that null is stored in both
        // the model and the preferences.
        val company_logo = arguments["companyLogo"] as? String
        AccountModelServiceImpl.accountModel.companyInfo.companyLogo = company_logo
        AccountPrefs.getInstance().prefs.edit().putString("company_logo", company_logo).apply()
        val authFlag = arguments["authFlag"]
        // Only an Int above zero updates the status; 0, a negative value or a Long leaves it
        // unchanged.
        if (authFlag is Int) {
            if (authFlag.toInt() > 0) {
                LoginServer.getInstance().updateAuthenticateStatus(authFlag.toInt())
            }
        }
    }
    
    override fun reloadCompanyList() {
        // The success value is ignored and a failure is only logged.
        LoginServer.getInstance().requestCompanyInfo().applyIoMainSingle().subscribe({ }) { error ->
            Logger2.info("CompanyServiceImpl", "requestCompanyInfo failed: " + error.message)
            
        }
    }
    
    override fun clearCompanyCache() {
        SupportUpgradeManager.operateCoBranding(2, false)
    }
}

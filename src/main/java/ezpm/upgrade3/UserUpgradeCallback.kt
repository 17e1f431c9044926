/*
 * A callback whose behaviour is fixed by the type code passed to its constructor. Code 0 toggles
 * the activity's loading indicator from a Boolean. Code 1 shows a non-cancellable tip dialog on
 * success. Code 2 sends an upgrade result either to a direct login or to UpgradeResultActivity,
 * depending on upgradeType. Any other code opens the result page in the UPGRADE_DONE_BY_USER mode
 * and finishes the activity. Every code except 0 shares one failure path: the error is wrapped in
 * APIException, code "LAP002036" shows the upgraded tips, and otherwise handleUpgradeError is
 * tried first, with a generic error shown only when it returns false.
 */
package ezpm.upgrade3

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.strings.singletonMap
import app.torvarex.AppHelper
import app.filelist.DialogClickListener
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.CustomerUserUpgradeAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.databinding.ActivityPickCompanyUpgradeBinding
import hik.business.os.convergence.feature.account.upgrade.type.LoginScene
import hik.business.os.convergence.feature.account.upgrade.type.OperateAfterUpgrade
import hik.business.os.convergence.feature.account.upgrade.type.UserUpgradeType
import hik.business.os.convergence.feature.account.upgrade.view.UpgradeResultActivity
import hik.business.os.convergence.feature.account.upgrade.view.UserUpgradeActivity
import hik.business.os.convergence.feature.account.upgrade.viewmodel.UserUpgradeViewModel
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeBean
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeEpInfo
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.pm.business.hppfoundation.error.APIException

/**
 * The type code is fixed for the life of the instance, and invoke casts p1 to the type that branch
 * expects.
 */
class UserUpgradeCallback(private val activity: UserUpgradeActivity, private val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(type) {
            0 -> {
                // A null or non-Boolean argument makes this cast throw.
                val isLoading = p1 as Boolean
                if(isLoading){ activity.showLoading()
                }else { activity.hideLoading() }
            }
            1 -> {
                val result = p1 as Result<*>
                if (result.isSuccess) {
                    // The dialog goes on whichever activity AppHelper reports as current, not
                    // necessarily this one. If there is no current activity, or it is not a
                    // FragmentActivity, nothing is shown.
                    AppHelper.getInstance().currentActivity?.also {
                        (it as? FragmentActivity)?.let { fragmentActivity ->
                            app.device.CommonUtils2.showPromptDialog(fragmentActivity, PromptDialog.Builder(fragmentActivity).showDialogWithType(
                                DialogType.TIP, null, fragmentActivity.getString(R.string.kOSCVGUserUpgradedTips), listOf(fragmentActivity.getString(R.string.kOSCVGOK)),
                                listOf(DialogClickListener(activity, 10))).setCloseButtonVisible(false).setCancelable(false, false).build())
                        }
                    }
                }
                // A Result is either a success or a failure, so this block and the success block
                // above never both run.
                result.exceptionOrNull()?.let {
                    APIException(it).also { apiException ->
                        if (apiException.errorCodeString == "LAP002036") {
                            // This error code skips handleUpgradeError and the generic error
                            // display.
                            UserUpgradeViewModel.showUpgradedTips()
                        } else {
                            // A true return from handleUpgradeError means the error was dealt with
                            // there. False falls back to the generic throwable display.
                            if( !UserUpgradeViewModel.handleUpgradeError(apiException.errorCodeString, activity.countryCode, it)){
                                CommonUtils2.showThrowableError(activity, it)
                            }
                        }
                    }
                }
            }
            2 -> {
                val result = p1 as Result<*>
                if (result.isSuccess) {
                    // Throws if a successful Result carries null or anything other than a
                    // UserUpgradeBean.
                    val userUpgradeBean = result.getOrNull() as UserUpgradeBean
                    // The bean is stored on the activity before routing, whichever upgradeType
                    // follows.
                    activity.upgradeBean = userUpgradeBean
                    when (userUpgradeBean.upgradeType) {
                        UserUpgradeType.UPGRADE_SUCCESS.value -> {
                            // 直接登录
                            userUpgradeBean.hpcInfos?.takeIf { it.isNotEmpty() }?.also { hpcInfos->
                                val allAuthenticated = hpcInfos.all { it.isAuthenticated }
                                if (allAuthenticated) {
                                    val key = CustomerUserUpgradeAnalysis.Key.INFO.key
                                    val map = CustomerUserUpgradeAnalysis.Value.AUTHED_COMPANYS_SAME_INFO_UPGRADE_SUCCESS.singletonMap(key)
                                    FlurryReporter.logEvent(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, map)
                                } else {
                                    val key = CustomerUserUpgradeAnalysis.Key.INFO.key
                                    val map = CustomerUserUpgradeAnalysis.Value.ONE_COMPANY_AUTHED_UPGRADE_SUCCESS.singletonMap(key)
                                    FlurryReporter.logEvent(CustomerUserUpgradeAnalysis.EventId.UPGRADE.eventId, map)
                                }
                            }
                            // Exactly one company logs in directly with its installerId and token.
                            // A null list, an empty list or two or more companies go to the result
                            // page with the whole list instead.
                            userUpgradeBean.hpcInfos?.takeIf { it.size == 1 }?.also {
                                // 证明只有一个公司信息
                                val info = it[0]
                                activity.loginWithCompany(info.installerId, info.token, null, null, LoginScene.FOUCE_UPGRADE_DIRECT_LOGIN, false)
                            } ?: run {
                                //带着公司信息到结果页
                                val intent = Intent(activity, UpgradeResultActivity::class.java)
                                val bundle = Bundle()
                                bundle.putParcelableArrayList("companyInfo", userUpgradeBean.hpcInfos)
                                bundle.putInt("operateType", OperateAfterUpgrade.DONE.value)
                                bundle.putString("countryCode", activity.countryCode)
                                // Of the branches shown, only this one passes the activity's
                                // pendingFlag, under the key epAdminHpcUser.
                                bundle.putBoolean("epAdminHpcUser", activity.pendingFlag)
                                intent.putExtras(bundle)
                                activity.startActivity(intent)
                            }
                        }
                        UserUpgradeType.PARALLEL_ACCOUNT.value -> {
                            //带着公司信息到结果页，挑选账号
                            val intent = Intent(activity, UpgradeResultActivity::class.java)
                            val bundle = Bundle()
                            // This branch sends epInfos rather than hpcInfos, with the
                            // PICK_ACCOUNT operation.
                            bundle.putParcelableArrayList("companyInfo", userUpgradeBean.epInfos)
                            bundle.putInt("operateType", OperateAfterUpgrade.PICK_ACCOUNT.value)
                            bundle.putString("countryCode", activity.countryCode)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                        UserUpgradeType.MERGE_COMPANY.value -> {
                            //带着合并公司信息到结果页
                            val companyList = arrayListOf<UserUpgradeEpInfo>().also {
                                userUpgradeBean.epInfos?.also { epInfo-> it.addAll(epInfo) }
                                userUpgradeBean.hpcInfos?.also { hpcInfo-> it.addAll(hpcInfo) }
                            }
                            // A null binding counts as not subscribed. A non-null binding of
                            // another type makes the cast throw.
                            val binding = activity.binding as ActivityPickCompanyUpgradeBinding?
                            val isServiceSubscribed = if (binding != null) UserUpgradeActivity.isSubscribeServiceChecked(binding) else false
                            val intent = Intent(activity, UpgradeResultActivity::class.java)
                            val bundle = Bundle()
                            bundle.putParcelableArrayList("companyInfo", companyList)
                            bundle.putInt("operateType", OperateAfterUpgrade.COMBINE_COMPANY_INFO.value)
                            bundle.putBoolean("isServiceSubscribed", isServiceSubscribed)
                            bundle.putString("countryCode", activity.countryCode)
                            intent.putExtras(bundle)
                            activity.startActivity(intent)
                        }
                        // MERGE_USER, and any upgradeType not matched here, does nothing beyond
                        // storing the bean.
                        UserUpgradeType.MERGE_USER.value -> {
                        }
                    }
                }
                // Same failure handling as code 1.
                result.exceptionOrNull()?.let {
                    APIException(it).also { apiException ->
                        if (apiException.errorCodeString == "LAP002036") {
                            UserUpgradeViewModel.showUpgradedTips()
                        } else {
                            if( !UserUpgradeViewModel.handleUpgradeError(apiException.errorCodeString, activity.countryCode, it)){
                                CommonUtils2.showThrowableError(activity, it)
                            }
                        }
                    }
                }
            }
            else -> {
                // Reached for every type code other than 0, 1 and 2.
                val result = p1 as Result<*>
                if (result.isSuccess) {
                    val intent = Intent(activity, UpgradeResultActivity::class.java)
                    val bundle = Bundle()
                    // Only the operation type is passed. No company list or country code goes to
                    // the result page here.
                    bundle.putInt("operateType", OperateAfterUpgrade.UPGRADE_DONE_BY_USER.value)
                    intent.putExtras(bundle)
                    activity.startActivity(intent)
                    // Finishing after starting the result page takes this activity off the back
                    // stack.
                    activity.finish()
                }
                // Same failure handling as code 1. The activity is not finished on failure.
                result.exceptionOrNull()?.let {
                    APIException(it).also { apiException ->
                        if (apiException.errorCodeString == "LAP002036") {
                            UserUpgradeViewModel.showUpgradedTips()
                        } else {
                            if( !UserUpgradeViewModel.handleUpgradeError(apiException.errorCodeString, activity.countryCode, it)){
                                CommonUtils2.showThrowableError(activity, it)
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Runs the account-upgrade requests against UserUpgradeServer and shows the related prompt
 * dialogs. Each request launches in viewModelScope, sets the shared loading flag, wraps the server
 * call in runCatching and publishes the Result to its own LiveData. queryContactUsInfo caches
 * contact details in AccountPrefs under "contact_info" plus the country code. handleUpgradeError
 * later reads that cache for system errors, so contact details appear only after a successful
 * query for the same code string.
 */
package hik.business.os.convergence.feature.account.upgrade.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import app.torvarex.AppHelper
import app.ui.binding.DialogActionListener
import ezpm.util6.GsonUtils
import app.callback6.AccountPrefs
import ezpm.extdev.SortComparator
import app.device.CommonUtils2
import ezpm.ui.binding.AppDialogClickListener

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.upgrade.server.UserUpgradeServer
import hik.business.os.convergence.manager.error.UserUpgradeErrorException
import hik.business.os.convergence.manager.error.UserUpgradeSystemErrorException
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfo
import hik.business.os.convergence.model.bean.userupgrade.ContactUsInfoBean
import hik.business.os.convergence.model.bean.userupgrade.ContactUsParam
import hik.business.os.convergence.model.bean.userupgrade.MergeCompanyInfoBean
import hik.business.os.convergence.model.bean.userupgrade.MergeCompanyInfoParam
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoBean
import hik.business.os.convergence.model.bean.userupgrade.MergeUserInfoParam
import hik.business.os.convergence.model.bean.userupgrade.ParallelAccountUserUpgradeBean
import hik.business.os.convergence.model.bean.userupgrade.ParalleAccountUserUpgradeParam
import hik.business.os.convergence.model.bean.userupgrade.SyscomUserUpgradeParam
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeBean
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeParam
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorManager

import kotlinx.coroutines.launch

/**
 * Every request method follows the same shape: loading goes true, the call runs, then a Result is
 * published.
 */
class UserUpgradeViewModel : ViewModel() {

    /**
     * These helpers use the activity from AppHelper rather than the ViewModel, so they can be
     * called without an instance.
     */
    companion object {

        /**
         * Returns true only when a contact dialog was shown. The caller should fall back to its
         * own error handling on false, which happens for a null regionCode, other exception types,
         * or no contact entries.
         */
        fun handleUpgradeError(
            errorCode: String, regionCode: String?, e: Throwable
        ): Boolean {
            regionCode?.let {
                if (e is UserUpgradeErrorException) {
                    // An absent or empty list from the exception ends with false and no dialog.
                    val errorList = e.list?.takeIf { it.isNotEmpty() } ?: return false
                    val errorInfoList =
                        errorList.map { bean -> Pair(bean.type, bean.content.orEmpty()) }
                            .takeIf { it.isNotEmpty() } ?: return false
                    // The dialog title comes from errorCode, while the body lists the contacts
                    // carried by the exception.
                    val errorMsg = ErrorManager.getInstance().getErrorString(errorCode)
                    showContactDialog(errorMsg, errorInfoList)
                    return true
                }

                // System errors carry no contacts, so the cached list saved by queryContactUsInfo
                // is used instead.
                if (e is UserUpgradeSystemErrorException) {
                    // The key is the prefix joined to regionCode, so "86" reads "contact_info86".
                    // The code must match the countryCode passed to queryContactUsInfo exactly.
                    val contactUsInfo: ContactUsInfo? = AccountPrefs.getInstance().preferences
                        .getString("contact_info" + regionCode, "")
                        ?.let {
                            // A cached value that fails to parse counts as no cache, which leads
                            // to a return of false instead of a crash.
                            try {
                                GsonUtils.GSON.fromJson<ContactUsInfo>(
                                    it, object : TypeToken<ContactUsInfo>() {}.type
                                )
                            } catch (ex: Exception) {
                                null
                            }
                        }

                    val resultList: List<ContactUsInfoBean> =
                        contactUsInfo?.list ?: listOf()
                    val infoList =
                        resultList.takeIf { it.isNotEmpty() } ?: return false
                    val errorInfoList =
                        infoList.map { bean -> Pair(bean.type, bean.content.orEmpty()) }
                            .takeIf { it.isNotEmpty() } ?: return false
                    // A null title makes showContactDialog use the default error title.
                    showContactDialog(null, errorInfoList)
                    return true
                }
            }
            // Also reached when regionCode is null, because the let block is skipped.
            return false
        }

        /**
         * Shows nothing unless the current activity is a FragmentActivity.
         */
        fun showUpgradedTips() {
            AppHelper.getInstance().currentActivity?.let {
                if (it is FragmentActivity) {
                    // With no close button and both cancel options off, the OK button is the only
                    // way to leave the dialog.
                    val dialog = PromptDialog.Builder(it).showDialogWithType(
                        DialogType.TIP, null, it.getString(R.string.kOSCVGUserUpgradedTips), listOf(it.getString(R.string.kOSCVGOK)), listOf(
                            DialogActionListener(1, it)
                        )
                    ).setCloseButtonVisible(false).setCancelable(false, false).build()
                    CommonUtils2.showPromptDialog(it, dialog)
                }
            }
        }

        /**
         * Each pair is a contact type and its text. Pairs of any other type are sorted with the
         * rest but add no line.
         */
        fun showContactDialog(title: String?, errorInfoList: List<Pair<Int, String>>) {
            AppHelper.getInstance().currentActivity?.let {
                if (it is FragmentActivity) {
                    // A null title falls back to the generic upgrade-error title string.
                    val titleName = title ?: it.getString(R.string.kOSCVGUserUpgradeErrorTipTitle)
                    var message = it.getString(R.string.kOSCVGContactUsTip) + "\n"

                    // type 0 is an e-mail address, type 1 a phone number
                    errorInfoList.sortedWith(SortComparator(9))
                        .forEach { info ->
                            if (info.first == 0) {
                                message += "${it.getString(R.string.kOSCVGEmail)}: ${info.second}\n"
                            }
                            if (info.first == 1) {
                                message += "${it.getString(R.string.kOSCVGSiteOwnerPhone)}: ${info.second}\n"
                            }
                        }

                    // The dialog is set to close from the top-right, has one OK button, and
                    // ignores both cancel options.
                    val dialog =
                        PromptDialog.Builder(it)
                            .showDialogWithType(
                                DialogType.ERROR,
                                titleName,
                                message,
                                listOf(it.getString(R.string.kOSCVGOK)),
                                listOf(AppDialogClickListener(9))
                            )
                            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                            .setCancelable(false, false)
                            .build()
                    CommonUtils2.showPromptDialog(it, dialog)
                }
            }
        }
    }


    /**
     * All requests share this flag, so overlapping calls can clear it while another call is still
     * running.
     */
    val loading = MutableLiveData<Boolean>()

    /**
     * Each Result holds either the server response or the exception that runCatching caught.
     */
    val syscomUpgradeResult = MutableLiveData<Result<Map<String, Any>>>()

    val userUpgradeResult = MutableLiveData<Result<UserUpgradeBean?>>()

    val mergeCompanyResult = MutableLiveData<Result<MergeCompanyInfoBean?>>()

    val mergeUserResult = MutableLiveData<Result<MergeUserInfoBean?>>()

    val parallelAccountResult = MutableLiveData<Result<ParallelAccountUserUpgradeBean?>>()

    /**
     * directMerge publishes here once the call completes.
     */
    val directMergeResult = MutableLiveData<Result<Unit?>>()

    /**
     * Fetches contact details and caches them for handleUpgradeError. The loading argument
     * controls only whether the spinner is turned on, while the flag is always cleared at the end.
     */
    fun queryContactUsInfo(
        countryCode: String, loading: Boolean = true, onclick: (() -> Unit)? = null
    ) {
        viewModelScope.launch {
            if (loading) this@UserUpgradeViewModel.loading.value = true
            // A failure is swallowed: nothing is cached, onclick is skipped and no error is
            // published.
            runCatching { UserUpgradeServer.queryContactUsInfo(ContactUsParam(countryCode)) }.getOrNull()
                ?.let {
                    val data = ContactUsInfo(it)
                    val json = GsonUtils.GSON.toJson(data)
                    val editor = AccountPrefs.getInstance().preferences.edit()
                    // apply() writes the in-memory preferences at once, so a handleUpgradeError
                    // call made from onclick already sees the new entry.
                    editor.putString("contact_info" + countryCode, json)
                    editor.apply()
                    // Runs only after a successful fetch and cache write.
                    onclick?.invoke()
                }
            // Cleared even when loading was false, which is harmless because it only sets the
            // value to false.
            this@UserUpgradeViewModel.loading.value = false
        }
    }

    fun directMerge() {
        viewModelScope.launch {
            loading.value = true
            // Here the result is published before loading clears, while mergeCompanyInfo and the
            // two upgrade methods clear loading first. Observers see the two changes in different
            // orders.
            directMergeResult.value = runCatching { UserUpgradeServer.directMerge() }
            loading.value = false
        }
    }

    fun mergeCompanyInfo(mergeCompanyInfoParam: MergeCompanyInfoParam) {
        viewModelScope.launch {
            loading.value = true
            val result =
                runCatching { UserUpgradeServer.mergeCompanyInfo(mergeCompanyInfoParam) }
            // Loading clears before the result is set, so observers of both see the spinner stop
            // first.
            loading.value = false
            mergeCompanyResult.value = result
        }
    }

    fun mergeUserInfo(mergeUserInfoParam: MergeUserInfoParam) {
        viewModelScope.launch {
            loading.value = true
            mergeUserResult.value = runCatching { UserUpgradeServer.mergeUserInfo(mergeUserInfoParam) }
            loading.value = false
        }
    }

    /**
     * On success, every returned hpcInfo is flagged before the Result is published, so observers
     * never see unflagged entries.
     */
    fun paralleAccountUserUpgrade(paralleAccountUserUpgradeParam: ParalleAccountUserUpgradeParam) {
        viewModelScope.launch {
            loading.value = true
            runCatching {
                UserUpgradeServer.parallelAccountUserUpgrade(
                    paralleAccountUserUpgradeParam
                )
            }.also {
                // A failure or a null hpcInfos list skips the flagging, and the Result is still
                // published.
                it.getOrNull()?.hpcInfos?.forEach { info ->
                    info.hpcFlag = true
                }
                parallelAccountResult.value = it
            }
            loading.value = false
        }
    }

    /**
     * The Result wraps the server's response map or the thrown exception.
     */
    fun syscomUserUpgrade(syscomUserUpgradeParam: SyscomUserUpgradeParam) {
        viewModelScope.launch {
            loading.value = true
            val result =
                runCatching { UserUpgradeServer.syscomUserUpgrade(syscomUserUpgradeParam) }
            loading.value = false
            syscomUpgradeResult.value = result
        }
    }

    /**
     * This matches paralleAccountUserUpgrade but uses the plain upgrade call and publishes after
     * loading clears.
     */
    fun userUpgrade(userUpgradeParam: UserUpgradeParam) {
        viewModelScope.launch {
            loading.value = true
            val result = runCatching {
                UserUpgradeServer.userUpgrade(userUpgradeParam)
            }.also {
                // 存在升级子hpc
                it.getOrNull()?.hpcInfos?.forEach {
                    // The flag is set on the response objects themselves, inside the Result that
                    // observers receive.
                    it.hpcFlag = true
                }
            }
            loading.value = false
            userUpgradeResult.value = result
        }
    }
}

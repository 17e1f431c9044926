/*
 * Handles two specific server error codes by showing UI and returns true, or returns false for
 * every other code so the caller deals with it. One code shows a countdown message built from a
 * server-supplied duration, the other a customer account picker. Both read extra data from the
 * JSON string under the attachment's ex_message_key entry, and both fall back to defaults when
 * that data is missing or malformed.
 */
package hik.business.os.convergence.component.utils

import android.app.Activity
import com.alibaba.fastjson.JSON
import com.lxj.xpopup.XPopup
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.UiView
import ezpm.company.CompanyInfo2 as CustomerAccountModel
import hik.business.os.convergence.feature.site.share.customer.CustomerAccountSelectDialog
import hik.business.os.convergence.manager.error.ErrorInfo
import app.log.StringFormatter

object ErrorCodeUtil {
    /**
     * 处理OS系统错误码
     */
    fun handleError(context: Activity, errorInfo: ErrorInfo, phone: String?, customerDialogCallback: ((String?) -> Unit)?):Boolean {
        return when (errorInfo.errorCodeString) {
            "LAP008100" -> {
                val attachment = errorInfo.attachment
                // The count is 30 when the attachment, the ex_message_key string or a usable
                // duration is absent; a JSON error or a non-numeric string such as "abc" also ends
                // at 30 through the catch.
                val count = if(attachment!=null){
                    try {
                        val extend = attachment["ex_message_key"]
                        if (extend is String) {
                            // duration may arrive as a JSON number or a string, so 45 and "45"
                            // both give 45; any other type, or a missing key, gives 30.
                            JSON.parseObject(extend)["duration"].let {
                                when (it) {
                                    is Int -> it
                                    is String -> it.toInt()
                                    else -> 30
                                }
                            }
                        } else {
                            30
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        30
                    }
                }else{
                    30
                }
                // The error's own message is replaced by the localized countdown text, with count
                // filled in, before it is shown.
                errorInfo.errorMessage = StringFormatter.getString(context, R.string.kOSCVGSiteShareOprationCountDownTitle, count)
                UiView(context).showError(errorInfo)
                true
            }
            "LAP008099" -> {
                //展示客户账号选择框
                val data = arrayListOf<CustomerAccountModel>()
                val attachment = errorInfo.attachment
                if(attachment!=null){
                    try {
                        val extend = attachment["ex_message_key"]
                        if (extend is String) {
                            // Each array element becomes one account; a field that is absent or
                            // not a string becomes an empty string, so the entry is kept.
                            JSON.parseArray(extend, MutableMap::class.java).forEach {
                                val imgUrl = try {
                                    it["companyLogo"] as String? ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                                val name = try {
                                    it["companyName"] as String? ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                                val companyId = try {
                                    it["companyId"] as String? ?: ""
                                } catch (e: Exception) {
                                    ""
                                }
                                data.add(CustomerAccountModel(name, imgUrl, companyId))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The user's pick is passed to customerDialogCallback when one is given; a null
                // phone becomes an empty share address.
                CustomerAccountSelectDialog(context).apply {
                    onClick = { customerDialogCallback?.invoke(it) }
                    shareEmail = phone ?: ""
                    accountModelList.clear()
                    accountModelList.addAll(data)
                }.let {
                    // Drag, back press and outside taps are all disabled, so only the dialog
                    // itself can close the popup.
                    XPopup.Builder(context).apply {
                        enableDrag(false)
                        isDestroyOnDismiss(true)
                        dismissOnBackPressed(false)
                        dismissOnTouchOutside(false)
                        asCustom(it)
                    }
                    it.show()
                }
                true
            }
            else -> false
        }
    }
}

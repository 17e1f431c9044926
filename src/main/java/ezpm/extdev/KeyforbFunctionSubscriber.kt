/*
 * Handles a successful key-function change for a remote control. On a response, it marks the
 * activity as changed and copies the submitted CombKeyList or SelKeyList into the activity's
 * remoteCtrlInfo. It then rewrites the matching key row's function label and output row, and
 * records or drops that row's output number in the activity's outputNoByKey map. It reads
 * pendingFunc, selectedKeyNo and selectedOutputNo from the activity, so these must still describe
 * the submitted change when the response arrives.
 */
package ezpm.extdev

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.KeyforbFunctionSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CombKeyItemReq
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.SelKeyItemReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.KeyforFunctionEnum
import ezpm.subscriber.BaseISAPISubscriber

/**
 * remoteCtrlInfo is the payload that was sent, and its lists, not the response body, become the
 * activity's new state; onNext never reads the response fields.
 */
class KeyforbFunctionSubscriber(
    val activity: KeyforbFunctionSettingActivity,
    val remoteCtrlInfo: RemoteCtrlInfo
) : BaseISAPISubscriber<BaseResponseStatusResp>(
    activity
) {
    /**
     * Hides the waiting dialog; onNext also hides it itself before it touches any row.
     */
    override fun finally_() {
        activity.dismissWaitingDialog()
    }

    override fun onNext(response: BaseResponseStatusResp) {
        // Set first, so the flag is raised even if a view update below throws.
        activity.resultChanged = true

        // This is the activity's own map, so every put and remove below changes activity state
        // directly; keys are row labels such as "34" or "3", and values are output numbers.
        val outputNoByKey = activity.outputNoByKey
        activity.dismissWaitingDialog()

        // A pendingFunc with no matching enum, including null if the lookup allows it, shows the
        // disable string instead of a function name.
        val functionEnum = KeyforFunctionEnum.getFunctionEnum(activity.pendingFunc)
        val funcName =
            functionEnum?.let { activity.getString(it.resId) }
                ?: activity.getString(R.string.ax2_hostdef_disable)
        // Tabs 1 and 2 update SelKeyList, all other tabs update CombKeyList
        if (activity.selectedKeyNo != 1 && activity.selectedKeyNo != 2) {
            // Runs only when the sent payload carried a CombKeyList; otherwise the activity keeps
            // its current combination list untouched.
            if (remoteCtrlInfo.CombKeyList != null) {
                // Gives the activity an empty list to fill; if the activity has no remoteCtrlInfo
                // at all, nothing is copied and the rows below still update.
                if (activity.remoteCtrlInfo?.CombKeyList == null && activity.remoteCtrlInfo != null) {
                    activity.remoteCtrlInfo?.CombKeyList = ArrayList<CombKeyItemReq>()
                }
                // Clear then addAll replaces the contents in place, so anything else holding this
                // list instance sees the new items.
                activity.remoteCtrlInfo?.CombKeyList?.clear()
                activity.remoteCtrlInfo?.CombKeyList?.addAll(remoteCtrlInfo.CombKeyList)
            }

            // Maps the selected key number to a row: 5 to "34", 7 to "14", 4 to "24", 8 to "23", 3
            // to "13", and any other value, for example 6, to "12".
            when (activity.selectedKeyNo) {
                5 -> {
                    activity.binding.key34FunctionText.text = funcName
                    // With an output selected, for example 2, the output row is shown with
                    // getOutputName(2) and 2 is stored under "34"; with none, the row is hidden,
                    // its text is cleared and the "34" entry is removed.
                    if (activity.selectedOutputNo != null) {
                        activity.binding.key34OutputLayout.visibility = View.VISIBLE
                        activity.binding.key34OutputDivider.visibility = View.VISIBLE
                        activity.binding.key34OutputText.text =
                            activity.getOutputName(activity.selectedOutputNo!!)
                        outputNoByKey.put("34", activity.selectedOutputNo)
                    } else {
                        activity.binding.key34OutputLayout.visibility = View.GONE
                        activity.binding.key34OutputDivider.visibility = View.GONE
                        activity.binding.key34OutputText.text = ""
                        outputNoByKey.remove("34")
                    }
                    // The early return skips the rest of the when; no code follows it, so the
                    // method ends either way.
                    return
                }

                7 -> {
                    activity.binding.key14FunctionText.text = funcName
                    if (activity.selectedOutputNo != null) {
                        activity.binding.key14OutputLayout.visibility = View.VISIBLE
                        activity.binding.key14OutputDivider.visibility = View.VISIBLE
                        activity.binding.key14OutputText.text =
                            activity.getOutputName(activity.selectedOutputNo!!)
                        outputNoByKey.put("14", activity.selectedOutputNo)
                    } else {
                        activity.binding.key14OutputLayout.visibility = View.GONE
                        activity.binding.key14OutputDivider.visibility = View.GONE
                        activity.binding.key14OutputText.text = ""
                        outputNoByKey.remove("14")
                    }
                    return
                }

                4 -> {
                    activity.binding.key24FunctionText.text = funcName
                    if (activity.selectedOutputNo != null) {
                        activity.binding.key24OutputLayout.visibility = View.VISIBLE
                        activity.binding.key24OutputDivider.visibility = View.VISIBLE
                        activity.binding.key24OutputText.text =
                            activity.getOutputName(activity.selectedOutputNo!!)
                        outputNoByKey.put("24", activity.selectedOutputNo)
                    } else {
                        activity.binding.key24OutputLayout.visibility = View.GONE
                        activity.binding.key24OutputDivider.visibility = View.GONE
                        activity.binding.key24OutputText.text = ""
                        outputNoByKey.remove("24")
                    }
                    return
                }

                8 -> {
                    // Key 8 writes its function name to tvFirstUnlockFunction, while its output
                    // row uses the key23 views and the "23" map key.
                    activity.binding.tvFirstUnlockFunction.text = funcName
                    if (activity.selectedOutputNo != null) {
                        activity.binding.key23OutputLayout.visibility = View.VISIBLE
                        activity.binding.key23OutputDivider.visibility = View.VISIBLE
                        activity.binding.key23OutputText.text =
                            activity.getOutputName(activity.selectedOutputNo!!)
                        outputNoByKey.put("23", activity.selectedOutputNo)
                    } else {
                        activity.binding.key23OutputLayout.visibility = View.GONE
                        activity.binding.key23OutputDivider.visibility = View.GONE
                        activity.binding.key23OutputText.text = ""
                        outputNoByKey.remove("23")
                    }
                    return
                }

                3 -> {
                    activity.binding.key13FunctionText.text = funcName
                    if (activity.selectedOutputNo != null) {
                        activity.binding.key13OutputLayout.visibility = View.VISIBLE
                        activity.binding.key13OutputDivider.visibility = View.VISIBLE
                        activity.binding.key13OutputText.text =
                            activity.getOutputName(activity.selectedOutputNo!!)
                        outputNoByKey.put("13", activity.selectedOutputNo)
                    } else {
                        activity.binding.key13OutputLayout.visibility = View.GONE
                        activity.binding.key13OutputDivider.visibility = View.GONE
                        activity.binding.key13OutputText.text = ""
                        outputNoByKey.remove("13")
                    }
                    return
                }

                else -> {
                    // This branch catches every combination key number not matched above, so an
                    // unexpected number updates the "12" row.
                    activity.binding.key12FunctionText.text = funcName
                    if (activity.selectedOutputNo != null) {
                        activity.binding.key12OutputLayout.visibility = View.VISIBLE
                        activity.binding.key12OutputText.text =
                            activity.getOutputName(activity.selectedOutputNo!!)
                        outputNoByKey.put("12", activity.selectedOutputNo)
                    } else {
                        activity.binding.key12OutputLayout.visibility = View.GONE
                        activity.binding.key12OutputText.text = ""
                        outputNoByKey.remove("12")
                    }
                }
            }
        } else {
            // Same copy rule as the combination list: it runs only if the payload had a
            // SelKeyList, and it fills the activity's list in place.
            if (remoteCtrlInfo.SelKeyList != null) {
                if (activity.remoteCtrlInfo?.SelKeyList == null && activity.remoteCtrlInfo != null) {
                    activity.remoteCtrlInfo?.SelKeyList = ArrayList<SelKeyItemReq>()
                }
                activity.remoteCtrlInfo?.SelKeyList?.clear()
                activity.remoteCtrlInfo?.SelKeyList?.addAll(remoteCtrlInfo.SelKeyList)
            }

            // selectedKeyNo 1 updates the "3" row, and 2, the only other value that reaches here,
            // updates the "4" row.
            if (activity.selectedKeyNo == 1) {
                activity.binding.key3FunctionText.text = funcName
                if (activity.selectedOutputNo != null) {
                    activity.binding.key3OutputLayout.visibility = View.VISIBLE
                    activity.binding.key3OutputDivider.visibility = View.VISIBLE
                    activity.binding.key3OutputText.text = activity.getOutputName(activity.selectedOutputNo!!)
                    outputNoByKey.put("3", activity.selectedOutputNo)
                } else {
                    activity.binding.key3OutputLayout.visibility = View.GONE
                    activity.binding.key3OutputDivider.visibility = View.GONE
                    activity.binding.key3OutputText.text = ""
                    outputNoByKey.remove("3")
                }
            } else {
                activity.binding.key4FunctionText.text = funcName
                if (activity.selectedOutputNo != null) {
                    activity.binding.key4OutputLayout.visibility = View.VISIBLE
                    activity.binding.key4OutputText.text = activity.getOutputName(activity.selectedOutputNo!!)
                    outputNoByKey.put("4", activity.selectedOutputNo)
                } else {
                    activity.binding.key4OutputLayout.visibility = View.GONE
                    activity.binding.key4OutputText.text = ""
                    outputNoByKey.remove("4")
                }
            }
        }
    }
}

package axiom2.extdev.ui

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.extdev.adapter.SingleCheckAdapter
import com.hikvision.hikconnect.axiom2.extdev.model.CheckInfo
import com.hikvision.hikconnect.axiom2.extdev.model.KeyforbFunctionInfo
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import ezpm.arcconfig.HttpHostListAdapter
import ezpm.arcconfig.HttpHostNotificationSubscriber
import app.channel2.HttpHostConfig
import app.util4.CommonUtils2
import hik.business.os.convergence.component.widget.bottomdialog.CustomBottomSheetDialog
import ezpm.dialog9.ActionSheetSelectListDialog
import ezpm.dialog9.KeyValuePair

// type selects which click action runs on first/second
class ExtDevClickListener(
    val first: Any,
    val position: Int,
    val second: Any,
    val type: Int
) : View.OnClickListener {
    constructor(first: Any, second: Any, position: Int, type: Int) : this(first, position, second, type)

    /**
     * type picks the branch and fixes the runtime types that first and second must have. A
     * mismatch throws ClassCastException.
     */
    override fun onClick(view: View) {
        when (type) {
            // kind 0: its body stands inline in MessageDeviceFilterAdapter.onBindViewHolder.
            // kind 1: its body stands inline in ActionSheetAgain's module rows (onActionSheetAgainClick).
            // kind 2: the flow-layout library's own tag-click lambda (TagFlowLayout/TagView, the library the axiom2 widget/tag classes copy), merged here by R8; nothing in the program builds it.
            // kind 3: its body stands inline in AutoSceneAdapter.bindNvrTimeScheduleVH (item click).
            // Checks stop at the first failure: host address, then url, then port. Each failure
            // sets its flag and refreshes the list so the row can show it, and no request is sent.
            4->   (first as HttpHostConfig).apply {
                //首先验证IP地址和Port是否合法
                if (addType == AddTypeEnum.IP) {
                    if (!CommonUtils2.isValidIpv4(ipAddress) && "0.0.0.0"!=ipAddress){
                        showError = true
                        (second as HttpHostListAdapter).notifyDataSetChanged()
                        return
                    }
                }else{
                    // The whole name must match: 2 to 64 dot-separated labels, each 1 to 64
                    // characters, starting with a letter or digit. For example, "nvr.local" passes
                    // but "nvr" and "-a.b" fail.
                    val patIn = "^[a-zA-Z0-9][-a-zA-Z0-9]{0,63}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,63}){1,63}"
                    if (!this.hostName!!.matches (patIn.toRegex())){
                        showError = true
                        (second as HttpHostListAdapter).notifyDataSetChanged()
                        return
                    }
                }
                if (TextUtils.isEmpty(url)) {
                    showUrlError = true
                    (second as HttpHostListAdapter).notifyDataSetChanged()
                    return
                }
                if (portNo == null) {
                    showPortError = true
                    (second as HttpHostListAdapter).notifyDataSetChanged()
                    return
                }
                val presenter = (second as HttpHostListAdapter).listener.presenter
                // The request is built from the presenter's config at position, not from this
                // object. Its id must be non-null, or !! throws.
                val resp = (presenter.items[position] as HttpHostConfig).toResponse()
                val hostView = presenter.view
                (hostView as BaseActivity).showWaitingDialog()
                val deviceId = presenter.deviceId
                val id = resp.id!!
                presenter.subscribeAsync(
                    Axiom2HttpUtil.testHttpHost(deviceId, id, resp),
                    HttpHostNotificationSubscriber(presenter, hostView, 2)
                )
            }
            5 ->{
                val frequency = first as CheckInfo
                val adapter = second as SingleCheckAdapter
                // Clicking the already checked item does nothing. Otherwise every item is
                // unchecked so that only this one stays checked.
                if (!frequency.checked) {
                    for (f in adapter.items) {
                        f.apply {
                            checked= false
                        }
                    }
                    frequency.checked = true
                    adapter.notifyDataSetChanged()
                    adapter.clickListener.apply {
                        // functionList is indexed with the adapter position. A null list throws.
                        val keyforbFunctionInfo = functionList!![position] as KeyforbFunctionInfo
                        // Choosing the current function finishes with no result set. A different
                        // one is returned as "function_key" with RESULT_OK.
                        if (functionKey == keyforbFunctionInfo.function?.name) {
                            finish()
                        } else {
                            functionKey = keyforbFunctionInfo.function?.name
                            val intent = Intent()
                            intent.putExtra("function_key", functionKey)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            }
            // kind 6: its body stands inline in SingleChoiceLeftStylePopup.ChoiceRightAdapter.getView.
            7-> {
                (first as ActionSheetSelectListDialog).apply {
                    dismiss()
                    listener.onActionItemClick(position)
                    subtitle = (second as KeyValuePair).value
                }
            }
            else-> {
                (first as CustomBottomSheetDialog<*>).apply {
                    // The selection callback gets the untyped second before the sheet is
                    // dismissed.
                    callback!!.invoke(position, second)
                    dismiss()
                }
            }
        }
    }
}

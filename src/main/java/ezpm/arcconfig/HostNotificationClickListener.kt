/*
 * Handles the two buttons of the HTTP host notification screen and works directly on the
 * presenter's item list. In save mode it checks each entry in order, and the first bad field gets
 * its error flag set, the list is redrawn and the handler stops. If every entry passes, it builds
 * a request body from all entries and submits it through the presenter while a waiting dialog
 * shows. In reset mode it overwrites every entry with fixed defaults and redraws.
 */
package ezpm.arcconfig

import android.view.View
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HttpHostNotificationListResp
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationActivity

class HostNotificationClickListener(
    private val activity: HttpHostNotificationActivity,
    val mode: Int
) : View.OnClickListener {

    // mode 0 validates and saves the hosts, any other mode resets them to defaults
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val presenter = activity.presenter
                val view = presenter.view
                val items = presenter.items
                // Stop at the first invalid entry and show it with its error flag set
                for (item in items) {
                    if (item.addType == AddTypeEnum.IP && !CommonUtils2.isValidIpv4(item.ipAddress) && "0.0.0.0" != item.ipAddress) {
                        item.showError = true
                        (view as HttpHostNotificationActivity).showHttpHosts(items)
                        return
                    }
                    // hostName is asserted non-null for HOST entries. The whole name must match:
                    // labels start with a letter or digit, and at least one dot is required, so
                    // "example.com" passes but "localhost" does not.
                    if (item.addType == AddTypeEnum.HOST && !item.hostName!!.matches(
                            Regex("^[a-zA-Z0-9][-a-zA-Z0-9]{0,63}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,63}){1,63}")
                        )
                    ) {
                        item.showError = true
                        (view as HttpHostNotificationActivity).showHttpHosts(items)
                        return
                    }
                    if (item.url.isNullOrEmpty()) {
                        item.showUrlError = true
                        (view as HttpHostNotificationActivity).showHttpHosts(items)
                        return
                    }
                    if (item.portNo == null) {
                        item.showPortError = true
                        (view as HttpHostNotificationActivity).showHttpHosts(items)
                        return
                    }
                }

                // Entries are converted in list order, so the request keeps the on-screen order.
                val payload = HttpHostNotificationListResp().apply {
                    notificationList = ArrayList()
                    for (item in items) {
                        notificationList?.add(item.toResponse())
                    }
                }

                (view as BaseActivity).showWaitingDialog()
                // The subscriber receives the same presenter and view, plus the mode value 1.
                presenter.subscribeAsync(
                    Axiom2HttpUtil.setHttpHosts(presenter.deviceId, payload),
                    HttpHostNotificationSubscriber(presenter, view, 1)
                )
            }
            else -> {
                val presenter = activity.presenter
                val items = presenter.items
                for (item in items) {
                    item.addType = AddTypeEnum.IP
                    item.ipAddress = "0.0.0.0"
                    item.url = "/"
                    item.protocol = "HTTP"
                    item.portNo = 80
                    item.showPortError = false
                    item.showUrlError = false
                    item.showError = false
                }
                (presenter.view as HttpHostNotificationActivity).showHttpHosts(items)
            }
        }
    }
}

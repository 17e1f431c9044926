package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.text.TextUtils

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean

import app.mailing.model.MailingBase

import java.util.regex.Pattern

class EmailNotificationPresenter(
        internal val view: MailingBase
) : BasePresenter(view),
        EmailNotificationContract.Presenter {

    internal var mailing: MailingBean? = null

    companion object {
        fun isValidIpAddress(address: String?): Boolean {

            // Seven characters is the shortest dotted quad, such as 1.1.1.1.
            if (address == null || TextUtils.isEmpty(address) || address.length < 7) {
                return false
            }
            var addr: String = address
            if (addr.startsWith("http://")) {
                val strings = addr.split("http://").toTypedArray()
                if (strings.size > 1) {
                    addr = strings[1]
                }
            }
            if (addr.contains(":")) {
                val sd = addr.split(":").toTypedArray()
                if (sd.size > 1) {
                    addr = sd[0]
                }
            }
            // The first octet must be 1 to 255 and the other three 0 to 255, with no leading
            // zeros.
            val ptn =
                "([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}" +
                        "|2[0-4]\\d|25[0-5])){3}"
            val pattern = Pattern.compile(ptn)
            val m = pattern.matcher(addr)
            // matches needs the whole text to fit the pattern, and the split below checks again. "1.2.3.4.5" has
            // five parts and fails. A non-numeric part throws and ends in false.
            if (m.matches()) {
                try {
                    val arr = addr.split(".").toTypedArray()
                    if (arr.size == 4) {
                        for (s in arr) {
                            if (Integer.parseInt(s) < 0 || Integer.parseInt(s) > 255) {
                                return false
                            }
                        }
                        return true
                    }
                } catch (e: Exception) {
                }
            }
            return false
        }

    }
}

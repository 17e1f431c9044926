/*
 * Handles the two buttons on the FTP screen. Type 0 hides the rlyLoad layout and asks the
 * presenter to load FTP data again. Any other type takes the FTPFragment of the visible pager page
 * and checks its form fields. It then fills an FTPNotificationResp from those fields and fragment
 * state, shows a waiting dialog and sends the request through the presenter with an FtpObserver. A
 * failed check marks the field with an error, focuses it and sends nothing.
 */
package ezpm.ftp

import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.http.bean.MinMaxRange
import com.hikvision.hikconnect.axiom2.http.bean.OptValue
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPActivity
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.FTPFragment
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.model.DirNameRuleEnum
import app.helpers.CommonHelpers
import app.util4.CommonUtils2
import java.util.regex.Pattern

class FtpSaveClickListener(
    private val activity: FTPActivity,
    private val type: Int,
) : View.OnClickListener{
    override fun onClick(v: View) {
        when(type){
            0 -> {
                activity.binding.rlyLoad.visibility = View.GONE
                activity.presenter.loadFtpData()
            }

            else -> {
                // If the adapter's cache holds no fragment for the current page, the click does
                // nothing.
                val fragment = activity.pagerAdapter?.fragmentCache?.get(activity.binding.viewPager.currentItem) as FTPFragment? ?: return

                // A bare return inside this inline apply leaves onClick itself, so each failed
                // check below aborts before the request is sent.
                val req = FTPNotificationResp().apply {
                    id = fragment.notificationId
                    enabled = fragment.enabled
                    // A disabled notification carries only id and enabled: return@apply skips the
                    // checks, and the request is still sent.
                    if (!fragment.enabled) {
                        // 关闭时只需最小集合
                        return@apply
                    }
                    addressingFormatType = OptValue().apply { value = fragment.addressingFormat }
                    // 校验：远程主机 hostName 或 ipAddress 必填
                    val host = fragment.binding!!.etServerAddress.text.toString()
                    if(TextUtils.isEmpty(host)){
                        fragment.binding!!.etServerAddress.error =
                            fragment.getString(R.string.encrypt_password_is_null)
                        fragment.binding!!.etServerAddress.requestFocus()
                        return
                    }
                    // The addressing format picks which single field is filled. IP mode requires a
                    // valid IPv4 string in ipAddress; otherwise the text goes to hostName.
                    if (fragment.addressingFormat == EHomeServerTypeEnum.IP.type) {
                        if (!CommonUtils2.isValidIpv4(host)) {
                            fragment.binding!!.etServerAddress.error =
                                fragment.getString(R.string.hc_add_ip_error)
                            fragment.binding!!.etServerAddress.requestFocus()
                            return
                        }
                        ipAddress = host
                    } else {
                        val pattern = Pattern.compile(
                            "^[a-zA-Z0-9][-a-zA-Z0-9]{0,63}(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,63}){1,63}")
                        val matcher = pattern.matcher(host)
                        if (!matcher.matches()) {
                            fragment.binding!!.etServerAddress.error =
                                fragment.getString(R.string.axiom_domainError)
                            fragment.binding!!.etServerAddress.requestFocus()
                            return
                        }
                        hostName = host
                    }

                    val portStr = fragment.binding!!.etPort.text.toString()
                        .trim()
                    if (TextUtils.isEmpty(portStr)) {
                        fragment.binding!!.etPort.error = fragment.getString(R.string.encrypt_password_is_null)
                        fragment.binding!!.etPort.requestFocus()
                        return
                    }
                    val port = portStr.toIntOrNull()
                    // Port bounds come from the device's portNo range and fall back to 1..65535.
                    // "8080" passes, while "0", or "abc" (parsed to null), gets the range error.
                    val minPort = fragment.notification?.portNo?.min ?: 1
                    val maxPort = fragment.notification?.portNo?.max ?: 65535
                    if ( port == null || port < minPort || port > maxPort) {
                        fragment.binding!!.etPort
                            .error = fragment.getString(R.string.kErrorDevicePortRange)
                        fragment.binding!!.etPort.requestFocus()
                        return
                    }
                    // The port is sent as the trimmed text, not the parsed number.
                    portNo = MinMaxRange().apply { value = portStr }
                    uploadProtocolType = OptValue().apply { value = fragment.uploadProtocol }
                    annoyftp = fragment.annoyFtp
                    // Credential objects are attached whenever the checks above pass. They get
                    // values only when annoyFtp is not true, so a null annoyFtp is treated as a
                    // named login.
                    userName = MinMaxRange()
                    password = MinMaxRange()
                    if (fragment.annoyFtp != true) {
                        val user = fragment.binding!!.etUserName.getText().toString().trim()

                        val pass = fragment.binding!!.etPassword
                            .getText().toString().trim()

                        if (TextUtils.isEmpty(user)) {
                            fragment.binding!!.etUserName.error = fragment.getString(R.string.encrypt_password_is_null)
                            fragment.binding!!.etUserName.requestFocus()
                            return
                        }
                        if (TextUtils.isEmpty(pass)) {
                            fragment.binding!!.etPassword
                                .error = fragment.getString(R.string.encrypt_password_is_null)
                            fragment.binding!!.etPassword.requestFocus()
                            return
                        }
                        // Length is measured after trimming, so 8 to 16 characters once outer
                        // spaces are removed.
                        if (pass.length < 8 || pass.length > 16) {
                            fragment.binding!!.etPassword
                                .error = fragment.getString(R.string.axiom_range, 8, 16)
                            fragment.binding!!.etPassword.requestFocus()
                            return
                        }
                        // The pattern rejects passwords made only of uppercase letters, only
                        // lowercase letters, only digits or only listed symbols, and any password
                        // containing whitespace. "abcdefgh" fails and "abcd1234" passes.
                        val passwordPattern = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?![\\W!#$%&'()*+,-./;<=>?@\u915b\u935d^_`{|}~ ]+$)\\S{8,16}$"
                        if (!CommonHelpers.matchesRegex(passwordPattern, pass)) {
                            fragment.binding!!.etPassword
                                .error = fragment.getString(R.string.kPasswordIllegal)
                            fragment.binding!!.etPassword.requestFocus()
                            return
                        }

                        userName!!.value = user
                        password!!.value = pass
                    }
                    // Depth 1 adds the top directory rule, depth 2 adds both the top and sub
                    // rules, and any other depth sends only pathDepth.
                    uploadPath = FTPNotificationResp.UploadPath()
                    uploadPath?.pathDepth = fragment.pathDepth
                    if(fragment.pathDepth == 1 || fragment.pathDepth == 2){
                        uploadPath?.topDirNameRule = OptValue()
                        uploadPath?.topDirNameRule?.value = fragment.topDirNameRule
                        if(fragment.topDirNameRule == DirNameRuleEnum.CUSTOM.value){
                            // A custom top name must be non-empty and is read untrimmed from
                            // etTopDirName.
                            val value = fragment.binding!!.etTopDirName.getText().toString()
                            if(TextUtils.isEmpty(value)){
                                fragment.binding!!.etTopDirName.error = fragment.getString(
                                    R.string.encrypt_password_is_null)
                                fragment.binding!!.etTopDirName.requestFocus()
                                return
                            }
                            uploadPath?.topDirName = MinMaxRange()
                            uploadPath?.topDirName?.value = value
                        }
                    }
                    if(fragment.pathDepth == 2){
                        uploadPath?.subDirNameRule = OptValue()
                        uploadPath?.subDirNameRule?.value = fragment.subDirNameRule
                        if(fragment.subDirNameRule == DirNameRuleEnum.CUSTOM.value){
                            // The sub-directory name follows the same rule, read from
                            // etSubDirName.
                            val value = fragment.binding!!.etSubDirName.getText().toString()
                            if(TextUtils.isEmpty(value)){
                                fragment.binding!!.etSubDirName.error = fragment.getString(
                                    R.string.encrypt_password_is_null)
                                fragment.binding!!.etSubDirName.requestFocus()
                                return
                            }
                            uploadPath?.subDirName = MinMaxRange()
                            uploadPath?.subDirName?.value = value
                        }
                    }
                }

                val presenter = activity.presenter
                val view = presenter.view
                (view as BaseActivity).showWaitingDialog()
                val serialNO = presenter.deviceId

                // The path id is the notification id parsed as Int, or 0 when it is null or not
                // numeric. The result goes to FtpObserver with mode 1.
                presenter.subscribeAsync(Axiom2HttpUtil.setFTPNotification(serialNO,
                    req.run { id?.toIntOrNull() ?: 0 }, req),
                    FtpObserver(presenter, view, 1))
            }
        }
    }

}

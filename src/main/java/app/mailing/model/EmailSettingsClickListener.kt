/*
 * Handles clicks on the email notification screen, choosing what to do from the integer action
 * fixed at construction. Actions 0 and 2 flip the email and server-authentication switches, 1
 * opens an encryption-type picker, 3 validates the form, copies the activity's mailingParams into
 * a MailingBean and submits it through the presenter, and any other value reloads the settings.
 * All state lives on the activity: each click reads its switches, binding, mailingParams and
 * presenter, and the listener keeps nothing between clicks. With email enabled, collectFormData
 * runs before mailingParams is checked and copied, so the request reflects the current field
 * values.
 */
package app.mailing.model

import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.model.AddressingFormatTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import ezpm.extdev.ActionDispatcher
import app.channel2.DisplayConfig

/**
 * One instance is made per clickable view, and because action is a val, each instance always runs
 * the same branch.
 */
class EmailSettingsClickListener(
    val activity: EmailNotificationActivity,
    val action: Int
) : View.OnClickListener {

    /**
     * The clicked view v is ignored, so the branch depends only on action.
     */
    override fun onClick(v: View?) {
        val act = activity
        when (action) {
            0 -> {
                // Passes the inverse of the current switch state, so each click toggles it.
                act.setEmailEnabled(!act.emailSwitchOn)
            }
            1 -> {
                // The option list is act.receivers, which is cleared and refilled only the first
                // time, while act.progressDialog is still null; later clicks reuse the cached
                // dialog.
                val list = act.receivers
                if (act.progressDialog == null) {
                    list.clear()
                    for (ete in EncryptedTypeEnum.values()) {
                        var res = ""
                        // An enum entry with resId 0 gets an empty label, because getString(0)
                        // would throw a resource-not-found error.
                        if (ete.resId != 0) {
                            res = act.getString(ete.resId)
                        }
                        list.add(NamedValue(res, ete.key))
                    }
                    act.progressDialog = ActionSheetListDialog2(act, list, ActionDispatcher(act, 6))
                }
                // Title and cancel text are set on every click, so a reused dialog still shows the
                // current encryptionType key.
                act.progressDialog?.setTitle(R.string.kSelectEncryptionType)
                act.progressDialog?.setCancelText(act.encryptionType.key)
                act.progressDialog?.show()
            }
            2 -> {
                act.setServerAuthEnabled(!act.serverAuthOn)
            }
            3 -> {
                // Without a device serial there is nothing to address the request to, so the click
                // does nothing.
                val serial = act.deviceSerial ?: return
                if (act.emailSwitchOn) {
                    // Every field is validated into its own val before the combined check, so
                    // validateField runs on all seven fields rather than stopping at the first
                    // failure.
                    val validateSenderName = act.validateField(act.binding.etSenderName)
                    val validateSenderAddress = act.validateField(act.binding.etSenderAddress)
                    val validateSmtpAddress = act.validateField(act.binding.etSmtpServerAddress)
                    val validateSmtpPort = act.validateField(act.binding.etSmtpServerPort)
                    val validateUserName = act.validateField(act.binding.etUsername)
                    val validateUserPwd = act.validateField(act.binding.etPassword)
                    val validateUserPwdConfirm = act.validateField(act.binding.etPasswordConfirm)
                    if (!validateSenderName ||
                        !validateSenderAddress ||
                        !validateSmtpAddress ||
                        !validateSmtpPort ||
                        !validateUserName ||
                        !validateUserPwd ||
                        !validateUserPwdConfirm
                    ) {
                        return
                    }
                    act.collectFormData()
                    // The port must be at least protocolVersion, which is also sent below as
                    // portNo.min; for example, a port of 20 with a protocolVersion of 25 shows
                    // port_error and sends nothing.
                    if (act.mailingParams.port < act.mailingParams.protocolVersion) {
                        act.showToast(act.getString(R.string.port_error))
                        return
                    }
                    val pwd = act.binding.etPassword.text.toString()
                    // An empty password skips the match check, so the confirm field only matters
                    // when a password was typed.
                    if (!TextUtils.isEmpty(pwd) && act.binding.etPasswordConfirm.text.toString() != pwd) {
                        act.showToast(act.getString(R.string.kErrorApplicationPasswordNotMatch))
                        return
                    }
                } else {
                    // With email off, the fields are neither validated nor collected, and the
                    // enabled flag sent below is forced to false.
                    act.mailingParams.secureEnabled = false
                }
                val presenter = act.presenter as EmailNotificationPresenter
                val params = act.mailingParams
                val view = presenter.view
                (view as BaseActivity).showWaitingDialog()
                // Reusing the presenter's loaded bean leaves any fields not set here as they were;
                // if none is loaded, a fresh bean gets id "1".
                var mailingBean = presenter.mailing
                if (mailingBean == null) {
                    mailingBean = MailingBean()
                    val id = MailingBean.ID()
                    id.value = "1"
                    mailingBean.id = id
                }
                mailingBean.enabled = params.secureEnabled

                // Each DTO carries a value plus min and max bounds copied from the matching params
                // fields.
                val sender = MailingBean.SenderDTO()
                val senderName = MailingBean.SenderDTO.NameDTO()
                senderName.value = params.serialNo
                senderName.min = params.retryCount
                senderName.max = params.timeoutSeconds
                sender.name = senderName
                val senderAddress = MailingBean.SenderDTO.EmailAddressDTO()
                senderAddress.value = params.account
                senderAddress.min = params.maxRetries
                senderAddress.max = params.bufferSize
                sender.emailAddress = senderAddress

                val smtp = MailingBean.SenderDTO.SmtpDTO()
                val enableAuthorization = MailingBean.SenderDTO.SmtpDTO.EnableAuthorizationDTO()
                enableAuthorization.value = params.compressEnabled
                smtp.enableAuthorization = enableAuthorization
                val enableSsl = MailingBean.SenderDTO.SmtpDTO.EnableSSLDTO()
                // At most one of the SSL and TLS flags is true, and both are false for any other
                // encryption type.
                enableSsl.value = params.encryptedType == EncryptedTypeEnum.SSL
                smtp.enableSSL = enableSsl
                val enableTls = MailingBean.SenderDTO.SmtpDTO.EnableTLSDTO()
                enableTls.value = params.encryptedType == EncryptedTypeEnum.TLS
                smtp.enableTLS = enableTls
                // The SMTP server is sent either as an IP address or as a host name
                if (!EmailNotificationPresenter.isValidIpAddress(params.password)) {
                    smtp.addressingFormatType = AddressingFormatTypeEnum.HOSTNAME.key
                    val hostName = MailingBean.SenderDTO.SmtpDTO.HostNameDTO()
                    hostName.value = params.password
                    hostName.min = params.heartbeatInterval
                    hostName.max = params.sessionSize
                    smtp.hostName = hostName
                } else {
                    smtp.addressingFormatType = AddressingFormatTypeEnum.IPADDRESS.key
                    val ipAddress = MailingBean.SenderDTO.SmtpDTO.IpAddressDTO()
                    ipAddress.value = params.password
                    ipAddress.min = params.heartbeatInterval
                    ipAddress.max = params.sessionSize
                    smtp.ipAddress = ipAddress
                }
                val portNo = MailingBean.SenderDTO.SmtpDTO.PortNoDTO()
                portNo.value = params.port
                portNo.min = params.protocolVersion
                portNo.max = params.keepAliveSeconds
                smtp.portNo = portNo
                val accountName = MailingBean.SenderDTO.SmtpDTO.AccountNameDTO()
                accountName.value = params.realm
                accountName.min = params.connectTimeout
                accountName.max = params.readTimeout
                smtp.accountName = accountName
                // The password is only sent when it differs from the placeholder value
                if (params.nonce != "\u2190\u2191\u2192\u2193") {
                    val password = MailingBean.SenderDTO.SmtpDTO.PasswordDTO()
                    password.value = params.nonce
                    password.min = params.writeTimeout
                    password.max = params.pageSize
                    smtp.password = password
                }
                sender.smtp = smtp
                mailingBean.sender = sender

                val receiverListDto = MailingBean.ReceiverListDTO()
                // A new list is built on every submit, so it fully replaces any receiverList
                // already on a reused bean.
                val list = ArrayList<MailingBean.ReceiverListDTO.ReceiverDTO>()
                // Each DisplayConfig becomes one receiver, using hint as the id, label as the
                // address and summary as the name, with bounds taken from its index and size
                // fields.
                for (receiver in params.extraParams as List<DisplayConfig>) {
                    val receiverDto = MailingBean.ReceiverListDTO.ReceiverDTO()
                    val receiverId = MailingBean.ID()
                    receiverId.value = receiver.hint
                    receiverDto.id = receiverId
                    val receiverAddress = MailingBean.ReceiverListDTO.ReceiverDTO.EmailAddressDTO()
                    receiverAddress.value = receiver.label
                    receiverAddress.min = receiver.startIndex
                    receiverAddress.max = receiver.maxLength
                    receiverDto.emailAddress = receiverAddress
                    val receiverName = MailingBean.ReceiverListDTO.ReceiverDTO.NameDTO()
                    receiverName.value = receiver.summary
                    receiverName.min = receiver.endIndex
                    receiverName.max = receiver.textSize
                    receiverDto.name = receiverName
                    list.add(receiverDto)
                }
                receiverListDto.receiverList = list
                mailingBean.receiverList = receiverListDto
                // The request runs asynchronously, and its outcome is handled by
                // EmailNotificationObserver, built with the presenter, the view and the code 1.
                presenter.subscribeAsync(
                    Axiom2HttpUtil.setNotificationByEmail(serial, mailingBean),
                    EmailNotificationObserver(presenter, view, 1)
                )
            }
            else -> {
                // Any action outside 0 to 3 reloads the mailing settings.
                act.loadMailingSettings()
            }
        }
    }

}

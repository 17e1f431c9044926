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

/**
 * The action code picks the behaviour: 0-3 are fixed, and any other value reloads the settings.
 */
class EmailSettingsClickListener(
    val activity: EmailNotificationActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val act = activity
        when (action) {
            0 -> {
                act.setEmailEnabled(!act.emailSwitchOn)
            }
            1 -> {
                val list = act.receivers
                // The dialog and its entries are built only once, on the first click; later clicks
                // reuse them and only reapply the title and cancel text.
                if (act.progressDialog == null) {
                    list.clear()
                    // There is one entry per encryption type, keyed by its enum key; a type with
                    // resId 0 gets an empty label.
                    for (ete in EncryptedTypeEnum.values()) {
                        var res = ""
                        if (ete.resId != 0) {
                            res = act.getString(ete.resId)
                        }
                        list.add(NamedValue(res, ete.key))
                    }
                    act.progressDialog = ActionSheetListDialog2(act, list, ActionDispatcher(act, 6))
                }
                act.progressDialog?.setTitle(R.string.kSelectEncryptionType)
                act.progressDialog?.setCancelText(act.encryptionType.key)
                act.progressDialog?.show()
            }
            2 -> {
                act.setServerAuthEnabled(!act.serverAuthOn)
            }
            3 -> {
                // Without a device serial the click does nothing, not even the waiting dialog.
                val serial = act.deviceSerial ?: return
                if (act.emailSwitchOn) {
                    val validateSenderName = act.validateField(act.etSenderNameEt)
                    val validateSenderAddress = act.validateField(act.etSenderAddressEt)
                    val validateSmtpAddress = act.validateField(act.etSMTPAddressEt)
                    val validateSmtpPort = act.validateField(act.etSMTPPortEt)
                    val validateUserName = act.validateField(act.etUserNameEt)
                    val validateUserPwd = act.validateField(act.etUserPwdEt)
                    val validateUserPwdConfirm = act.validateField(act.etUserPwdConfirmEt)
                    // Every field is validated before the results are combined, so one failure
                    // does not skip checking the others.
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
                    // The port may not be below protocolVersion, the same value later sent as
                    // portNo.min.
                    if (act.mailingParams.port < act.mailingParams.protocolVersion) {
                        act.showToast(act.getString(R.string.port_error))
                        return
                    }
                    val pwd = act.etUserPwdEt.text.toString()
                    // An empty password skips the confirmation match.
                    if (!TextUtils.isEmpty(pwd) && act.etUserPwdConfirmEt.text.toString() != pwd) {
                        act.showToast(act.getString(R.string.kErrorApplicationPasswordNotMatch))
                        return
                    }
                } else {
                    // When email is switched off, validation is skipped and the bean is sent with
                    // enabled = false.
                    act.mailingParams.secureEnabled = false
                }
                val presenter = act.presenter.value
                val params = act.mailingParams
                val view = presenter.view
                (view as BaseActivity).showWaitingDialog()
                var mailingBean = presenter.mailingBean
                // With no previously loaded bean, a new one is created with id "1".
                if (mailingBean == null) {
                    mailingBean = MailingBean()
                    val id = MailingBean.ID()
                    id.value = "1"
                    mailingBean.id = id
                }
                mailingBean.enabled = params.secureEnabled

                val sender = MailingBean.SenderDTO()
                val senderName = MailingBean.SenderDTO.NameDTO()
                senderName.value = params.senderName
                senderName.min = params.senderNameMin
                senderName.max = params.senderNameMax
                sender.name = senderName
                val senderAddress = MailingBean.SenderDTO.EmailAddressDTO()
                senderAddress.value = params.senderAddress
                senderAddress.min = params.senderAddressMin
                senderAddress.max = params.senderAddressMax
                sender.emailAddress = senderAddress

                val smtp = MailingBean.SenderDTO.SmtpDTO()
                val enableAuthorization = MailingBean.SenderDTO.SmtpDTO.EnableAuthorizationDTO()
                enableAuthorization.value = params.authEnabled
                smtp.enableAuthorization = enableAuthorization
                val enableSsl = MailingBean.SenderDTO.SmtpDTO.EnableSSLDTO()
                // SSL and TLS are both derived from one encryption type, so at most one is true;
                // any other type sends both as false.
                enableSsl.value = params.encryptionType == EncryptedTypeEnum.SSL
                smtp.enableSSL = enableSsl
                val enableTls = MailingBean.SenderDTO.SmtpDTO.EnableTLSDTO()
                enableTls.value = params.encryptionType == EncryptedTypeEnum.TLS
                smtp.enableTLS = enableTls
                // The SMTP server is sent either as an IP address or as a host name
                if (!EmailNotificationPresenter.isIpAddress(params.smtpAddress)) {
                    smtp.addressingFormatType = AddressingFormatTypeEnum.HOSTNAME.key
                    val hostName = MailingBean.SenderDTO.SmtpDTO.HostNameDTO()
                    hostName.value = params.smtpAddress
                    hostName.min = params.smtpAddressMin
                    hostName.max = params.smtpAddressMax
                    smtp.hostName = hostName
                } else {
                    smtp.addressingFormatType = AddressingFormatTypeEnum.IPADDRESS.key
                    val ipAddress = MailingBean.SenderDTO.SmtpDTO.IpAddressDTO()
                    ipAddress.value = params.smtpAddress
                    ipAddress.min = params.smtpAddressMin
                    ipAddress.max = params.smtpAddressMax
                    smtp.ipAddress = ipAddress
                }
                val portNo = MailingBean.SenderDTO.SmtpDTO.PortNoDTO()
                portNo.value = params.port
                // The port's lower bound is protocolVersion, matching the check above.
                portNo.min = params.protocolVersion
                portNo.max = params.portMax
                smtp.portNo = portNo
                val accountName = MailingBean.SenderDTO.SmtpDTO.AccountNameDTO()
                accountName.value = params.userName
                accountName.min = params.userNameMin
                accountName.max = params.userNameMax
                smtp.accountName = accountName
                // The password is only sent when it differs from the placeholder value
                if (params.password != "\u2190\u2191\u2192\u2193") {
                    val password = MailingBean.SenderDTO.SmtpDTO.PasswordDTO()
                    password.value = params.password
                    password.min = params.passwordMin
                    password.max = params.passwordMax
                    smtp.password = password
                }
                sender.smtp = smtp
                mailingBean.sender = sender

                val receiverListDto = MailingBean.ReceiverListDTO()
                val list = ArrayList<MailingBean.ReceiverListDTO.ReceiverDTO>()
                // Each receiver is copied field by field; an empty receiver list sends an empty
                // receiverList.
                for (receiver in params.receiverList) {
                    val receiverDto = MailingBean.ReceiverListDTO.ReceiverDTO()
                    val receiverId = MailingBean.ID()
                    receiverId.value = receiver.id
                    receiverDto.id = receiverId
                    val receiverAddress = MailingBean.ReceiverListDTO.ReceiverDTO.EmailAddressDTO()
                    receiverAddress.value = receiver.emailAddress
                    receiverAddress.min = receiver.emailAddressMin
                    receiverAddress.max = receiver.emailAddressMax
                    receiverDto.emailAddress = receiverAddress
                    val receiverName = MailingBean.ReceiverListDTO.ReceiverDTO.NameDTO()
                    receiverName.value = receiver.name
                    receiverName.min = receiver.nameMin
                    receiverName.max = receiver.nameMax
                    receiverDto.name = receiverName
                    list.add(receiverDto)
                }
                receiverListDto.receiverList = list
                mailingBean.receiverList = receiverListDto
                presenter.subscribeAsync(
                    Axiom2HttpUtil.setNotificationByEmail(serial, mailingBean),
                    EmailNotificationObserver(presenter, view, 1)
                )
            }
            else -> {
                // Any unrecognised action code reloads the mailing settings.
                act.loadMailingSettings()
            }
        }
    }

}

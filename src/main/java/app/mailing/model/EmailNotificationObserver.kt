/*
 * Handles the results of the email notification requests for the settings screen, with the
 * constructor's tag choosing how each callback reacts: 0 for loading the settings, 1 for saving,
 * and any other value for a test send. On load, onNext builds one NetworkDefaults from the device
 * capabilities, lets the stored mailing configuration overwrite its values, hands it to the
 * activity and fills the form and receiver list from it. A failed load swaps the content for the
 * error layout. finally_ closes the waiting dialog. The presenter's view is cast to
 * EmailNotificationActivity or BaseActivity, so it must be one of them.
 */
package app.mailing.model

import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestResult
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailNotificationPresenter
import com.hikvision.hikconnect.axiom2.setting.model.AddressingFormatTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import app.channel2.DisplayConfig
import app.channel2.NetworkDefaults
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

/**
 * The presenter provides both the view that gets updated and the mailing field that onNext sets,
 * and tag stays fixed for the life of this subscriber.
 */
class EmailNotificationObserver(
    private val presenter: EmailNotificationPresenter,
    view: PresenterView,
    private val tag: Int
) : BaseISAPISubscriber<Any?>(view, true) {
    /**
     * For a load (tag 0) the base handling runs first, then the form is hidden so only the error
     * layout shows. Save and test errors get only the base handling and leave the screen as it is.
     */
    override fun onError(e: Throwable) {
        when (tag) {
            0 -> {
                super.onError(e)
                val view = presenter.view as EmailNotificationActivity
                view.binding.errorLayout.visibility = View.VISIBLE
                view.binding.contentLayout.visibility = View.GONE
            }
            else -> super.onError(e)
        }
    }

    /**
     * data is cast to the type expected for the tag, so a value of another type throws
     * ClassCastException before the view is touched.
     */
    override fun onNext(data: Any) {
        when (tag) {
            0 -> {
                data as MailingSettings
                val mailingCapabilities = data.capabilities
                val mailingConfig = data.mailingConfig
                // Starts from NetworkDefaults' own values, so any field that neither block below
                // sets keeps that default when the form is filled.
                val networkConfig = NetworkDefaults()
                // Capabilities supply the values and their length limits; the stored configuration overrides the values
                if (mailingCapabilities != null) {
                    val mailingDTOS = mailingCapabilities.mailingDTOList
                    if (!mailingDTOS.isNullOrEmpty()) {
                        // Only the first capability entry is read and later entries are ignored.
                        // The null-or-empty check above keeps this index in range.
                        val mailingDTO = mailingCapabilities.mailingDTOList[0]
                        // presenter.mailing is set again from the stored configuration when one
                        // exists, so the stored DTO is the one kept.
                        presenter.mailing = mailingDTO
                        networkConfig.secureEnabled = mailingDTO.enabled
                        val senderCapabilitiesDTO = mailingDTO.sender
                        networkConfig.serialNo = senderCapabilitiesDTO.name.value ?: ""
                        val nameMax = senderCapabilitiesDTO.name.max
                        // A max of zero or less keeps the default limit. For example, name.max 0
                        // leaves timeoutSeconds unchanged, while name.max 32 sets it to 32. The
                        // same check guards each text limit below.
                        if (nameMax > 0) {
                            networkConfig.timeoutSeconds = nameMax
                        }
                        // The min value is copied without a range check.
                        networkConfig.retryCount = senderCapabilitiesDTO.name.min
                        networkConfig.account = senderCapabilitiesDTO.emailAddress.value ?: ""
                        val emailAddressMax = senderCapabilitiesDTO.emailAddress.max
                        if (emailAddressMax > 0) {
                            networkConfig.bufferSize = emailAddressMax
                        }
                        networkConfig.maxRetries = senderCapabilitiesDTO.emailAddress.min
                        // The SMTP server field takes either hostName or ipAddress, depending on
                        // the addressing format. If the chosen entry is null, password and its
                        // limits stay as they were.
                        if (senderCapabilitiesDTO.smtp.addressingFormatType ==
                            AddressingFormatTypeEnum.HOSTNAME.key
                        ) {
                            val hostName = senderCapabilitiesDTO.smtp.hostName
                            if (hostName != null) {
                                networkConfig.password = hostName.value ?: ""
                                val hostNameMax = hostName.max
                                if (hostNameMax > 0) {
                                    networkConfig.sessionSize = hostNameMax
                                }
                                networkConfig.heartbeatInterval = hostName.min
                            }
                        } else {
                            val ipAddress = senderCapabilitiesDTO.smtp.ipAddress
                            if (ipAddress != null) {
                                networkConfig.password = ipAddress.value ?: ""
                                val ipAddressMax = ipAddress.max
                                if (ipAddressMax > 0) {
                                    networkConfig.sessionSize = ipAddressMax
                                }
                                networkConfig.heartbeatInterval = ipAddress.min
                            }
                        }
                        // The port's value, min and max are copied as given, with no positive
                        // check like the text fields get.
                        val portNo = senderCapabilitiesDTO.smtp.portNo
                        networkConfig.port = portNo.value
                        networkConfig.protocolVersion = portNo.min
                        networkConfig.keepAliveSeconds = portNo.max
                        val enableSSL = senderCapabilitiesDTO.smtp.enableSSL.value
                        val enableTLS = senderCapabilitiesDTO.smtp.enableTLS.value
                        // SSL is tested first, so when both flags are true the type is SSL. When
                        // neither is true the type is UNENCRYPTED.
                        when {
                            enableSSL -> {
                                networkConfig.encryptedType = EncryptedTypeEnum.SSL
                            }
                            enableTLS -> {
                                networkConfig.encryptedType = EncryptedTypeEnum.TLS
                            }
                            else -> {
                                networkConfig.encryptedType = EncryptedTypeEnum.UNENCRYPTED
                            }
                        }
                        // compressEnabled holds the enableAuthorization flag, which later drives
                        // setServerAuthEnabled.
                        networkConfig.compressEnabled =
                            senderCapabilitiesDTO.smtp.enableAuthorization.value
                        networkConfig.realm = senderCapabilitiesDTO.smtp.accountName.value ?: ""
                        val accountNameMax = senderCapabilitiesDTO.smtp.accountName.max
                        if (accountNameMax > 0) {
                            networkConfig.readTimeout = accountNameMax
                        }
                        networkConfig.connectTimeout = senderCapabilitiesDTO.smtp.accountName.min
                        networkConfig.nonce = senderCapabilitiesDTO.smtp.password.value ?: ""
                        val passwordMax = senderCapabilitiesDTO.smtp.password.max
                        if (passwordMax > 0) {
                            networkConfig.pageSize = passwordMax
                        }
                        networkConfig.writeTimeout = senderCapabilitiesDTO.smtp.password.min
                        // Each receiver becomes one DisplayConfig carrying its value and limits. A
                        // receiver without an id gets hint "1".
                        val extraDisplayConfigs = arrayListOf<DisplayConfig>()
                        val receiverDtoList = mailingDTO.receiverList
                        if (receiverDtoList != null && !receiverDtoList.receiverList.isNullOrEmpty()) {
                            for (receiver in receiverDtoList.receiverList) {
                                val extraDisplayConfig = DisplayConfig()
                                extraDisplayConfig.hint = receiver.id.value ?: "1"
                                extraDisplayConfig.label = receiver.emailAddress.value ?: ""
                                val receiverEmailMax = receiver.emailAddress.max
                                if (receiverEmailMax > 0) {
                                    extraDisplayConfig.maxLength = receiverEmailMax
                                }
                                extraDisplayConfig.startIndex = receiver.emailAddress.min
                                extraDisplayConfig.summary = receiver.name.value ?: ""
                                val receiverNameMax = receiver.name.max
                                if (receiverNameMax > 0) {
                                    extraDisplayConfig.textSize = receiverNameMax
                                }
                                extraDisplayConfig.endIndex = receiver.name.min
                                extraDisplayConfigs.add(extraDisplayConfig)
                            }
                        }
                        // Even with no receivers, extraParams is set to an empty list, so the
                        // adapter is later cleared.
                        networkConfig.extraParams = extraDisplayConfigs as ArrayList<Any>
                    }
                }
                // This block runs after the capabilities block, so its values replace the ones set
                // there. The length limits set above are not touched here and stay in place.
                if (mailingConfig != null) {
                    val mailingDTOS = mailingConfig.mailingDTOList
                    if (!mailingDTOS.isNullOrEmpty()) {
                        val mailingDTO = mailingDTOS[0]
                        presenter.mailing = mailingDTO
                        networkConfig.secureEnabled = mailingDTO.enabled
                        val senderDTO = mailingDTO.sender
                        networkConfig.serialNo = senderDTO.name.value ?: ""
                        networkConfig.account = senderDTO.emailAddress.value ?: ""
                        // Server address selection works the same way as above. A null entry for
                        // the chosen format keeps the capability value.
                        if (senderDTO.smtp.addressingFormatType == AddressingFormatTypeEnum.HOSTNAME.key) {
                            val hostName = senderDTO.smtp.hostName
                            if (hostName != null) {
                                networkConfig.password = hostName.value ?: ""
                            }
                        } else {
                            val ipAddress = senderDTO.smtp.ipAddress
                            if (ipAddress != null) {
                                networkConfig.password = ipAddress.value ?: ""
                            }
                        }
                        // portNo is read directly here, while enableSSL, enableTLS, accountName
                        // and password use safe calls. For the flags, a missing entry counts as
                        // false.
                        networkConfig.port = senderDTO.smtp.portNo.value
                        val enableSSL = senderDTO.smtp.enableSSL?.value ?: false
                        val enableTLS = senderDTO.smtp.enableTLS?.value ?: false
                        // SSL takes priority over TLS, the same as in the capabilities branch.
                        when {
                            enableSSL -> {
                                networkConfig.encryptedType = EncryptedTypeEnum.SSL
                            }
                            enableTLS -> {
                                networkConfig.encryptedType = EncryptedTypeEnum.TLS
                            }
                            else -> {
                                networkConfig.encryptedType = EncryptedTypeEnum.UNENCRYPTED
                            }
                        }
                        networkConfig.compressEnabled =
                            senderDTO.smtp.enableAuthorization.value
                        val accountName = senderDTO.smtp.accountName?.value ?: ""
                        networkConfig.realm = accountName
                        // Password and confirmation are set only when an account name exists. With
                        // an empty name, nonce keeps the capability value or the default, and
                        // opaque keeps its default. When the stored password is null, the fixed
                        // fallback string fills both.
                        if (!TextUtils.isEmpty(accountName)) {
                            networkConfig.nonce = senderDTO.smtp.password?.value ?: "←↑→↓"
                            networkConfig.opaque = senderDTO.smtp.password?.value ?: "←↑→↓"
                        }
                        // The receiver list is rebuilt from the stored configuration alone and
                        // replaces the capability list completely. These entries keep
                        // DisplayConfig's default length values.
                        val extraDisplayConfigs = arrayListOf<DisplayConfig>()
                        val receiverDtoList = mailingDTO.receiverList
                        if (receiverDtoList != null && !receiverDtoList.receiverList.isNullOrEmpty()) {
                            for (receiver in receiverDtoList.receiverList) {
                                val extraDisplayConfig = DisplayConfig()
                                extraDisplayConfig.hint = receiver.id.value ?: "1"
                                extraDisplayConfig.label = receiver.emailAddress.value ?: ""
                                extraDisplayConfig.summary = receiver.name.value ?: ""
                                extraDisplayConfigs.add(extraDisplayConfig)
                            }
                        }
                        networkConfig.extraParams = extraDisplayConfigs as ArrayList<Any>
                    }
                }
                // The activity keeps the whole merged NetworkDefaults in mailingParams before the
                // fields are filled from it.
                val view = presenter.view as EmailNotificationActivity
                view.mailingParams = networkConfig

                // Each form control is then filled from the merged fields: serialNo for sender
                // name, account for sender address, password for server address, port, encryption,
                // authorization, realm for username, nonce and opaque for the two password fields.
                view.setEmailEnabled(networkConfig.secureEnabled)
                // Each text field gets a new Editable built from the merged value.
                view.binding.etSenderName.setText(
                    Editable.Factory.getInstance().newEditable(
                        networkConfig.serialNo
                    )
                )
                view.binding.etSenderAddress.setText(
                    Editable.Factory.getInstance().newEditable(
                        networkConfig.account
                    )
                )
                view.binding.etSmtpServerAddress.setText(
                    Editable.Factory.getInstance().newEditable(
                        networkConfig.password
                    )
                )
                // The port is shown as its decimal text, for example 25 becomes "25".
                view.binding.etSmtpServerPort.setText(
                    Editable.Factory.getInstance().newEditable(
                        networkConfig.port.toString()
                    )
                )
                view.setEncryptionType(networkConfig.encryptedType)
                view.setServerAuthEnabled(networkConfig.compressEnabled)
                view.binding.etUsername.setText(
                    Editable.Factory.getInstance().newEditable(
                        networkConfig.realm
                    )
                )
                view.binding.etPassword.setText(
                    Editable.Factory.getInstance().newEditable(
                        networkConfig.nonce
                    )
                )
                // opaque is filled only by the stored-configuration branch. After a
                // capabilities-only load it still holds its NetworkDefaults value.
                view.binding.etPasswordConfirm.setText(
                    Editable.Factory.getInstance().newEditable(
                        networkConfig.opaque
                    )
                )

                // The adapter's own item list is cleared and refilled in place, then notified. The
                // adapter is then set on the list view again.
                val dataList = networkConfig.extraParams
                val adapter = view.receiverAdapter
                val itemList = adapter.items
                itemList.clear()
                itemList.addAll(dataList)
                adapter.notifyDataSetChanged()
                view.binding.lvReceiverInfoList.adapter = adapter

                // The content is shown and the error layout hidden only after a successful load,
                // which reverses onError's tag 0 handling.
                view.binding.errorLayout.visibility = View.GONE
                view.binding.contentLayout.visibility = View.VISIBLE
            }
            // A save only confirms success with a toast. The ResponseStatus content is not
            // inspected here.
            1 -> {
                data as ResponseStatus
                val view = presenter.view as EmailNotificationActivity
                view.showToast(view.getString(R.string.save_success))
            }
            else -> {
                val testResult = data as MailingTestResult
                val view = presenter.view
                // Success requires errorDescription to be exactly "ok" or "OK". A null, empty or
                // other value, such as "Ok", shows the failure toast.
                if (!TextUtils.isEmpty(testResult.errorDescription)
                    && (testResult.errorDescription == "ok" || testResult.errorDescription == "OK")
                ) {
                    (view as EmailNotificationActivity).showToast(
                        view.getString(
                            R.string.ax2_test_success
                        )
                    )
                } else {
                    (view as EmailNotificationActivity).showToast(
                        view.getString(
                            R.string.ax2_test_failed
                        )
                    )
                }
            }
        }
    }

    /**
     * All three branches make the same call, so the waiting dialog is dismissed for every tag.
     */
    override fun finally_() {
        when (tag) {
            0 -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            1 -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            else -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }
}

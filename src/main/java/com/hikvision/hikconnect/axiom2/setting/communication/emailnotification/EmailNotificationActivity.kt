/*
 * Shows and edits the email notification settings of the device named by the device_serial intent
 * extra. On creation the form is built, then the device's mailing capabilities and current mailing
 * settings are fetched in parallel on the io scheduler. Both results are handed, through the
 * presenter, to an EmailNotificationObserver as one MailingSettings. User actions reach this
 * activity through click listeners and text watchers built with it, which can call the setters and
 * validateField here. mailingParams plays two roles: its numeric fields set the minimum lengths
 * that validation checks, and collectFormData overwrites its setting fields with the form's
 * values.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityEmailNotificationBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import hik.business.os.convergence.component.widget.SimpleExListView
import app.dst.TimeZoneListAdapter
import app.bias.CallbackRouter
import io.reactivex.functions.BiFunction
import app.mailing.model.MailingSettings
import com.hikvision.hikconnect.axiom2.http.bean.MailingResp
import ezpm.dialog9.ActionSheetListDialog2
import app.mailing.model.EmailNotificationObserver
import app.mailing.model.EmailSettingsClickListener
import app.mailing.model.MailingBase
import app.channel2.NetworkDefaults
import io.reactivex.Observable
import ezpm.subsystem.ActionInvoker
import io.reactivex.schedulers.Schedulers
import ezpm.textinput.ConfigTextWatcher

/**
 * Form state is held in internal and public fields so the helper objects built with this activity
 * can read and change it.
 */
@Deprecated(message = "")
class EmailNotificationActivity : BaseActivity(), MailingBase {

    /**
     * Assigned first in onCreate; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: ActivityEmailNotificationBinding

    @JvmField
    var deviceSerial: String? = null

    /**
     * Written by setEmailEnabled and copied into mailingParams.secureEnabled by collectFormData.
     */
    internal var emailSwitchOn = false
    /**
     * The EditText fields are assigned in initView and matched by identity in validateField to
     * choose which rule applies.
     */
    private lateinit var senderNameEt: EditText
    private lateinit var senderAddressEt: EditText
    private lateinit var smtpAddressEt: EditText
    private lateinit var smtpPortEt: EditText
    /**
     * Written by setServerAuthEnabled and copied into mailingParams.compressEnabled by
     * collectFormData.
     */
    internal var serverAuthOn = false
    private lateinit var userNameEt: EditText
    private lateinit var userPwdEt: EditText
    private lateinit var userPwdConfirmEt: EditText
    private lateinit var receiverInfoList: SimpleExListView
    /**
     * Its items become mailingParams.extraParams in collectFormData, and its selectedTimeZone
     * callback is set in initView.
     */
    internal val receiverAdapter = TimeZoneListAdapter()

    /**
     * Stays UNENCRYPTED until setEncryptionType is called; collectFormData writes it to
     * mailingParams.encryptedType.
     */
    internal var encryptionType = EncryptedTypeEnum.UNENCRYPTED
    internal var progressDialog: ActionSheetListDialog2? = null

    /**
     * Its retryCount, maxRetries, heartbeatInterval, connectTimeout and writeTimeout act as
     * minimum text lengths in validateField, and protocolVersion is the lowest accepted port.
     */
    internal var mailingParams = NetworkDefaults()

    /**
     * Created on first access; loadMailingSettings casts the value to EmailNotificationPresenter,
     * which throws ClassCastException if the initializer yields another type.
     */
    internal val presenter by lazy(ActionInvoker(this, 11))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEmailNotificationBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        // Must run after the binding is set, since it reads every view from the binding and fills
        // the lateinit EditText fields.
        initView()

        // Read before loadMailingSettings, which does nothing while the serial is null.
        deviceSerial = intent?.getStringExtra("device_serial")
        loadMailingSettings()
    }

    private fun initView() {
        binding.notificationTitleBar.setTitleRes(R.string.ax2_event_email_push)
        binding.notificationTitleBar.addDefaultBackButton()
        // One listener class serves all clickable views, told apart by the code: 0 email switch, 1
        // encryption row, 2 server auth switch, 3 save, 4 error text.
        binding.emailSwitch.setOnClickListener(EmailSettingsClickListener(this, 0))
        senderNameEt = binding.etSenderName
        // Each text field gets its own watcher bound to that field.
        senderNameEt.addTextChangedListener(ConfigTextWatcher(this, senderNameEt))
        senderAddressEt = binding.etSenderAddress
        senderAddressEt.addTextChangedListener(ConfigTextWatcher(this, senderAddressEt))
        smtpAddressEt = binding.etSmtpServerAddress
        smtpAddressEt.addTextChangedListener(ConfigTextWatcher(this, smtpAddressEt))
        smtpPortEt = binding.etSmtpServerPort
        smtpPortEt.addTextChangedListener(ConfigTextWatcher(this, smtpPortEt))
        binding.llEncryptionType.setOnClickListener(EmailSettingsClickListener(this, 1))
        binding.serverAuthSwitch.setOnClickListener(EmailSettingsClickListener(this, 2))
        userNameEt = binding.etUsername
        userNameEt.addTextChangedListener(ConfigTextWatcher(this, userNameEt))
        userPwdEt = binding.etPassword
        userPwdEt.addTextChangedListener(ConfigTextWatcher(this, userPwdEt))
        userPwdConfirmEt = binding.etPasswordConfirm
        userPwdConfirmEt.addTextChangedListener(ConfigTextWatcher(this, userPwdConfirmEt))
        receiverInfoList = binding.lvReceiverInfoList
        binding.tvSave.setOnClickListener(EmailSettingsClickListener(this, 3))
        receiverAdapter.selectedTimeZone = CallbackRouter(this, 10)
        binding.emailNotificationTvError.setOnClickListener(EmailSettingsClickListener(this, 4))
    }

    @JvmField
    val receivers = ArrayList<Any>()

    companion object {
        // Port stored by collectFormData when the port field is empty or holds non-digits.
        @JvmField
        val ZERO_VALUE = 0
    }

    /**
     * Validates an editable text field; returns false when it fails validation.
     */
    fun validateField(editText: EditText?): Boolean {
        // Each branch clears the old error and focus first, then on failure sets an error message
        // and requests focus so the user is taken to the bad field.
        val value = editText?.getText().toString()
        if (editText == senderNameEt) {
            senderNameEt.setError(null)
            senderNameEt.clearFocus()
            // Example: with retryCount 3, the name "ab" fails and "abc" passes.
            if (value.length < mailingParams.retryCount) {
                senderNameEt.setError(
                    getString(R.string.ax2_invalid_keypad_pwd) + " " +
                        getString(R.string.ax2_sender_name)
                )
                senderNameEt.requestFocus()
                return false
            }
            return true
        } else if (editText == senderAddressEt) {
            senderAddressEt.setError(null)
            senderAddressEt.clearFocus()
            if (value.length < mailingParams.maxRetries) {
                senderAddressEt.setError(getString(R.string.kEmailInvalid))
                senderAddressEt.requestFocus()
                return false
            }
            return true
        } else if (editText == smtpAddressEt) {
            smtpAddressEt.setError(null)
            smtpAddressEt.clearFocus()
            if (value.length < mailingParams.heartbeatInterval) {
                smtpAddressEt.setError(
                    getString(R.string.ax2_invalid_keypad_pwd) + " " +
                        getString(R.string.ax2_smtp_server_address)
                )
                smtpAddressEt.requestFocus()
                return false
            }
            return true
        } else if (editText == smtpPortEt) {
            smtpPortEt.setError(null)
            smtpPortEt.clearFocus()
            // An empty port is rejected before any numeric check.
            if (TextUtils.isEmpty(value)) {
                smtpPortEt.setError(
                    getString(R.string.ax2_invalid_keypad_pwd) + " " +
                        getString(R.string.ax2_smtp_server_port)
                )
                smtpPortEt.requestFocus()
                return false
            }
            // Only all-digit input is compared with protocolVersion; with protocolVersion 1, "0"
            // fails and "25" passes.
            if (TextUtils.isDigitsOnly(value) &&
                value.toInt() < mailingParams.protocolVersion
            ) {
                smtpPortEt.setError(
                    getString(R.string.ax2_invalid_keypad_pwd) + " " +
                        getString(R.string.ax2_smtp_server_port)
                )
                smtpPortEt.requestFocus()
                return false
            }
            return true
        } else if (editText == userNameEt) {
            userNameEt.setError(null)
            userNameEt.clearFocus()
            if (value.length < mailingParams.connectTimeout) {
                userNameEt.setError(getString(R.string.kUserNameIllegal))
                userNameEt.requestFocus()
                return false
            }
            return true
        } else if (editText == userPwdEt) {
            userPwdEt.setError(null)
            userPwdEt.clearFocus()
            if (value.length < mailingParams.writeTimeout) {
                userPwdEt.setError(getString(R.string.kPasswordIllegal))
                userPwdEt.requestFocus()
                return false
            }
            return true
        } else if (editText == userPwdConfirmEt) {
            userPwdConfirmEt.setError(null)
            userPwdConfirmEt.clearFocus()
            // The confirmation field uses the same writeTimeout minimum length as the password
            // field.
            if (value.length < mailingParams.writeTimeout) {
                userPwdConfirmEt.setError(getString(R.string.kPasswordIllegal))
                userPwdConfirmEt.requestFocus()
                return false
            }
            return true
        }
        // A field matching none of the branches above counts as valid.
        return true
    }

    /**
     * Collects form data.
     */
    fun collectFormData() {
        // Only copies values into mailingParams; nothing is validated or sent here.
        mailingParams.secureEnabled = emailSwitchOn

        // Sender
        mailingParams.serialNo = senderNameEt.getText().toString()
        mailingParams.account = senderAddressEt.getText().toString()

        // Sender SMTP info
        mailingParams.password = smtpAddressEt.getText().toString()

        // Port parsing: "25" gives 25, while "" or "2a" gives ZERO_VALUE.
        val port: Int
        if (!TextUtils.isEmpty(smtpPortEt.getText()) &&
            TextUtils.isDigitsOnly(smtpPortEt.getText())
        ) {
            port = smtpPortEt.getText().toString().toInt()
        } else {
            port = ZERO_VALUE
        }
        mailingParams.port = port

        mailingParams.encryptedType = encryptionType
        mailingParams.compressEnabled = serverAuthOn
        mailingParams.realm = userNameEt.getText().toString()
        mailingParams.nonce = userPwdEt.getText().toString()
        mailingParams.opaque = userPwdConfirmEt.getText().toString()

        // Receivers are taken from the adapter's items, not from the receivers field.
        mailingParams.extraParams = receiverAdapter.items
    }

    /**
     * Loads mailing configuration.
     */
    fun loadMailingSettings() {
        // Without a serial no request is made and no waiting dialog appears.
        val serial = deviceSerial ?: return
        val value = presenter as EmailNotificationPresenter
        val view = value.view
        (view as BaseActivity).showWaitingDialog()
        val mailingCapabilities: Observable<MailingCapabilitiesResp> = Axiom2HttpUtil.getMailingCapabilities(serial)
        // Both requests subscribe and deliver on the io scheduler; zip emits once each request has
        // produced an item, and the zipped stream errors if either request errors.
        val scheduler = Schedulers.io()
        // Capabilities and current settings are requested together and combined
        val zipped = Observable.zip(
            mailingCapabilities.subscribeOn(scheduler).observeOn(scheduler),
            Axiom2HttpUtil.getMailing(serial).subscribeOn(scheduler).observeOn(scheduler),
            // Both responses go to the observer together, as one MailingSettings.
            BiFunction<MailingCapabilitiesResp, MailingResp, MailingSettings> { capabilities, mailing ->
                MailingSettings().apply {
                    this.capabilities = capabilities
                    mailingConfig = mailing
                }
            }
        )
        value.subscribeAsync(zipped, EmailNotificationObserver(value, view, 0))
    }

    fun setEmailEnabled(enabled: Boolean) {
        emailSwitchOn = enabled
        binding.emailSwitch.setImageResource(
            if (enabled) R.drawable.autologin_on else R.drawable.autologin_off
        )

        // When enabled, every settings row and the receiver list are shown; when disabled they are
        // set to GONE so they take no layout space. The flag is stored before the views change.
        if (enabled) {
            binding.llSenderName.setVisibility(View.VISIBLE)
            binding.llSenderAddress.setVisibility(View.VISIBLE)
            binding.llSmtpAddress.setVisibility(View.VISIBLE)
            binding.llSmtpPort.setVisibility(View.VISIBLE)
            binding.llEncryptionType.setVisibility(View.VISIBLE)
            binding.llServerAuth.setVisibility(View.VISIBLE)
            binding.llUserName.setVisibility(View.VISIBLE)
            binding.llUserPwd.setVisibility(View.VISIBLE)
            binding.llUserPwdConfirm.setVisibility(View.VISIBLE)
            binding.lvReceiverInfoList.setVisibility(View.VISIBLE)
            return
        }
        binding.llSenderName.setVisibility(View.GONE)
        binding.llSenderAddress.setVisibility(View.GONE)
        binding.llSmtpAddress.setVisibility(View.GONE)
        binding.llSmtpPort.setVisibility(View.GONE)
        binding.llEncryptionType.setVisibility(View.GONE)
        binding.llServerAuth.setVisibility(View.GONE)
        binding.llUserName.setVisibility(View.GONE)
        binding.llUserPwd.setVisibility(View.GONE)
        binding.llUserPwdConfirm.setVisibility(View.GONE)
        binding.lvReceiverInfoList.setVisibility(View.GONE)
    }

    fun setEncryptionType(encryption: EncryptedTypeEnum) {
        encryptionType = encryption
        val resId = encryptionType.resId
        // A resId of 0 means there is no string resource, so the label is set empty instead of
        // calling getString, which throws for id 0.
        val label = if (resId == 0) "" else getString(resId)
        binding.tvEncryptionType.setText(label)
    }

    fun setServerAuthEnabled(enabled: Boolean) {
        // Only the flag and the icon change; the user name and password rows stay visible either
        // way.
        serverAuthOn = enabled
        binding.serverAuthSwitch.setImageResource(
            if (enabled) R.drawable.autologin_on else R.drawable.autologin_off
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed only if one was assigned; it stays null otherwise.
        progressDialog?.dismiss()
    }
}

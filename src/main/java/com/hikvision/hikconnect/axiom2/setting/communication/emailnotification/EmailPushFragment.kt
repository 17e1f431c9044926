/*
 * Edits one mailbox slot's email notification settings: sender, SMTP server, port, encryption,
 * server authentication, receiver and backup switch. onAttach stores the host EmailPushActivity,
 * onCreate reads the slot index, onCreateView builds the binding, and onViewCreated wires
 * listeners and then calls refreshView to copy that slot's MailingBean into the views. Length
 * minimums come from the MailingCapabilitiesResp cached in DeviceCapStore, which validateInput
 * checks field by field. buildTestRequest turns the current view text, plus the encryption and
 * authentication state kept in fields, into a MailingTestReq. Every method that reads _binding
 * must run between onCreateView and onDestroyView, or its non-null assertion throws.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.emailnotification

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentEmailPushAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.MailingBean
import com.hikvision.hikconnect.axiom2.http.bean.MailingCapabilitiesResp
import com.hikvision.hikconnect.axiom2.http.bean.MailingTestReq
import com.hikvision.hikconnect.axiom2.setting.model.AddressingFormatTypeEnum
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import com.hikvision.hikconnect.axiom2.widget.GroupLayout

import app.core.MessageDispatchHandler
import app.model.DeviceCapStore
import app.mailing.model.EmailPushClickListener
import app.mailing.model.MaxLengthWatcher
import app.mailing.model.TrimOnFocusListener
import app.util4.DeviceConfigCache
import app.channel2.EncryptedTypeLookup
import ezpm.path.PathOps as EditTextUtil
import ezpm.dialog9.ActionSheetListDialog2

import java.util.regex.Pattern

import kotlin.math.max
import kotlin.math.min

/**
 * One instance is shown per mailbox slot, and the host activity holds the MailingBean list that
 * the slot index selects from.
 */
class EmailPushFragment : BaseFragment() {

    /**
     * Slot index read from the "position_key" argument. Slot 0 never shows the backup row, and its
     * bean's enabled flag decides whether other slots' backup switch is usable.
     */
    @JvmField
    var mPosition = 0

    /**
     * Set in onAttach, and null before that; refreshView, updateBackupSwitch and buildTestRequest
     * use it to fetch MailingBeans by index.
     */
    @JvmField
    var activity: EmailPushActivity? = null

    /**
     * Copied from the bean's enabled flag, with null read as false; updateEnabledState also writes
     * it when toggling the rows.
     */
    @JvmField
    var mEnabled = false
    /**
     * Changed by refreshView only when the bean's enableAuthorization is non-null, so a missing
     * value keeps the previous state; buildTestRequest copies it into enableAuthorization.
     */
    @JvmField
    var mEnabledServerAuth = false
    /**
     * Stays null until a receiver supplies backupEnabled; the switch draws null the same as false.
     */
    @JvmField
    var mIsBackupSwitchOpen: Boolean? = null
    @JvmField
    var mHelper: ActionSheetListDialog2? = null
    @JvmField
    val pendingList = arrayListOf<Any>()

    @JvmField
    val currentUserId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()


    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    @JvmField
    var _binding: FragmentEmailPushAxiom2ComponentBinding? = null

    /**
     * Resolved once, when the fragment is constructed, from the first capability entry stored
     * under the response class name. When it is null, every minimum below falls back to 0, so
     * length checks always pass.
     */
    @JvmField
    val mailingCap: MailingBean? = (DeviceCapStore.capsByClassName[MailingCapabilitiesResp::class.java.name] as MailingCapabilitiesResp?)
        ?.mailingDTOList?.firstOrNull()

    /**
     * The SMTP address field takes either an IP or a host name, so the looser minimum of the two
     * is used, e.g. IP min 7 and host min 1 give 1.
     */
    @JvmField
    val minLengthSelection = min(mailingCap?.sender?.smtp?.ipAddress?.min ?: 0,
        mailingCap?.sender?.smtp?.hostName?.min ?: 0)


    /**
     * The larger of the two maxima, each defaulting to 64, e.g. IP max 15 and host max 64 give 64.
     */
    @JvmField
    val maxLengthSelection = max(mailingCap?.sender?.smtp?.ipAddress?.max ?: 64,
        mailingCap?.sender?.smtp?.hostName?.max ?: 64)
    /**
     * Set by refreshView from the bean's TLS/SSL flags; buildTestRequest turns it back into
     * enableSSL and enableTLS, so at most one of them is true in the request.
     */
    @JvmField
    var encryptionTypeKey = EncryptedTypeEnum.UNENCRYPTED.key

    /**
     * Its queued callbacks and messages are cleared in onDestroy.
     */
    @JvmField
    val dispatcherHandler = MessageDispatchHandler(this, 14)

    companion object {
        // Strips an optional "http://" prefix and a port, then checks for a dotted IPv4 address
        @JvmStatic
        fun isIpAddress(address: String): Boolean {
            if (TextUtils.isEmpty(address) || address.length < 7) {
                return false
            }
            var addressCheck = address
            // Splitting on the prefix gives an empty first part, so index 1 holds the rest of the
            // address.
            if (addressCheck.startsWith("http://")) {
                val split = addressCheck.split("http://").toTypedArray()
                if (split.size > 1) {
                    addressCheck = split[1]
                }
            }
            if (addressCheck.contains(":")) {
                val split2 = addressCheck.split(":").toTypedArray()
                if (split2.size > 1) {
                    addressCheck = split2[0]
                }
            }
            // matches() needs the whole text to fit the pattern; the split and number checks
            // below also have to pass.
            val pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
            val patternIPv6 = pattern.matcher(addressCheck)
            if (patternIPv6.matches()) {
                // Only an address that splits into exactly 4 parts is accepted.
                val ipAddress = addressCheck.split(".").toTypedArray()
                if (ipAddress.size == 4) {
                    // A parse failure falls through to the final false.
                    try {
                        for (ip in ipAddress) {
                            if (ip.toInt() < 0 || ip.toInt() > 255) {
                                return false
                            }
                        }
                        return true
                    } catch (_: Exception) {
                    }
                }
            }
            return false
        }
    }

    /**
     * Finds which field was passed by reference identity with the binding's views. It clears the
     * old error and focus, then checks only a minimum length (or, for the port, a minimum value)
     * from the capabilities. On failure it sets the error text and takes focus back. A view that
     * matches no branch, including null, returns true.
     */
    fun validateInput(editText: EditText?): Boolean {
        // For a null EditText this yields the text "null", but no branch below matches null, so
        // the result is true.
        val str = editText?.text.toString()
        // Throws if called after onDestroyView.
        val b = _binding!!
        val mCapabilities = mailingCap

        fun showError(resId: Int) {
            editText?.setError(getString(resId))
            editText?.requestFocus()
        }

        // Joins the two strings with one space, giving an error message plus a field label.
        fun showError(lStr: Int, rStr: Int) {
            editText?.setError(getString(lStr) + " " + getString(rStr))
            editText?.requestFocus()
        }

        if (editText === b.etSenderName) {
            editText?.setError(null)
            editText?.clearFocus()
            if (str.length < (mCapabilities?.sender?.name?.min ?: 0)) {
                showError(R.string.ax2_invalid_keypad_pwd, R.string.ax2_sender_name)
                return false
            }
        } else if (editText === b.etSenderAddress) {
            editText?.setError(null)
            editText?.clearFocus()
            if (str.length < (mCapabilities?.sender?.emailAddress?.min ?: 0)) {
                showError(R.string.kEmailInvalid)
                return false
            }
        } else if (editText === b.etSmtpServerAddress) {
            editText?.setError(null)
            editText?.clearFocus()
            // Uses the looser of the IP and host minimums, because the address kind is only
            // decided later, in buildTestRequest.
            if(str.length < minLengthSelection) {
                showError(R.string.ax2_invalid_keypad_pwd, R.string.ax2_smtp_server_address)
                return false
            }
        } else if (editText === b.etSmtpServerPort) {
            editText?.setError(null)
            editText?.clearFocus()
            // Empty text fails outright. Text with non-digits skips the range check and passes
            // here. With a port minimum of 1, "0" fails and "25" passes.
            if (TextUtils.isEmpty(str)) {
                showError(R.string.ax2_smtp_port_null)
                return false
            } else if (TextUtils.isDigitsOnly(str) && str.toInt() < (mCapabilities?.sender?.smtp?.portNo?.min ?: 0)) {
                showError(R.string.ax2_invalid_keypad_pwd, R.string.ax2_smtp_server_port)
                return false
            }
        } else if (editText === b.etUsername) {
            editText?.setError(null)
            editText?.clearFocus()
            if (str.length < (mCapabilities?.sender?.smtp?.accountName?.min ?: 0)) {
                showError(R.string.kUserNameIllegal)
                return false
            }
        } else if (editText === b.etPassword) {
            editText?.setError(null)
            editText?.clearFocus()
            if (str.length < (mCapabilities?.sender?.smtp?.password?.min ?: 0)) {
                showError(R.string.kPasswordIllegal)
                return false
            }
        } else if (editText === b.etPasswordConfirm) {
            editText?.setError(null)
            editText?.clearFocus()
            if (str.length < (mCapabilities?.sender?.smtp?.password?.min ?: 0)) {
                showError(R.string.kPasswordIllegal)
                return false
            }
        } else if (editText === b.etReceiverAddress) {
            editText?.setError(null)
            editText?.clearFocus()
            // Receiver limits come from the first receiver entry in the capabilities only.
            if (str.length < (mCapabilities?.receiverList?.receiverList?.firstOrNull()?.emailAddress?.min ?: 0)) {
                showError(R.string.kEmailInvalid)
                return false
            }
        } else if (editText === b.etReceiverName) {
            editText?.setError(null)
            editText?.clearFocus()
            if (str.length < (mCapabilities?.receiverList?.receiverList?.firstOrNull()?.name?.min ?: 0)) {
                showError(R.string.ax2_invalid_keypad_pwd, R.string.ax2_receiver_name)
                return false
            }
        }
        return true
    }

    /**
     * Does nothing when there is no activity yet or no bean at mPosition. Otherwise it sets the
     * enabled state first, so row visibility matches, and then fills each view from the bean,
     * using "" for missing values.
     */
    fun refreshView() {
        if (activity != null) {
            val currBean = (activity as EmailPushActivity).getMailingBean(mPosition)
            if (currBean != null) {
                mEnabled = currBean.enabled == true
                updateEnabledState(mEnabled)
                val b = _binding!!
                val sender = currBean.sender
                if (sender != null) {
                    b.etSenderName.setText(if (sender.name?.value != null) sender.name?.value else "")
                    b.etSenderAddress.setText(if (sender.emailAddress?.value != null) sender.emailAddress?.value else "")
                    val smtp = sender.smtp
                    if (smtp != null) {
                        // The addressing format picks the text shown: IPADDRESS shows ipAddress,
                        // and any other value shows hostName.
                        b.etSmtpServerAddress.setText(if (smtp.addressingFormatType == AddressingFormatTypeEnum.IPADDRESS.key) {
                            if (smtp.ipAddress?.value != null) smtp.ipAddress?.value else ""
                        } else {
                            if (smtp.hostName?.value != null) smtp.hostName?.value else ""
                        })

                        b.etSmtpServerPort.setText(if (smtp.portNo?.value != null) smtp.portNo?.value.toString() else "")
                        // TLS is checked before SSL, so a bean with both flags true shows TLS.
                        encryptionTypeKey = if (smtp.enableTLS?.value == true) EncryptedTypeEnum.TLS.key else if (smtp.enableSSL?.value == true) EncryptedTypeEnum.SSL.key else EncryptedTypeEnum.UNENCRYPTED.key

                        val encryptedTypeEnum = EncryptedTypeLookup.findByKey(encryptionTypeKey)
                        // An unknown key leaves the encryption label unchanged.
                        if (encryptedTypeEnum != null) {
                            b.tvEncryptionType.setText(encryptedTypeEnum.resId)
                        }

                        if (smtp.enableAuthorization != null) {
                            mEnabledServerAuth = smtp.enableAuthorization?.value == true
                        }
                        b.serverAuthSwitch.setImageResource(if (mEnabledServerAuth) R.drawable.autologin_on else R.drawable.autologin_off)

                        b.etUsername.setText(if (smtp.accountName?.value != null) smtp.accountName?.value else "")
                        b.etPassword.setText(if (smtp.password?.value != null) smtp.password?.value else "")
                        // Both password fields get the stored password, so they start out equal.
                        b.etPasswordConfirm.setText(if (smtp.password?.value != null) smtp.password?.value else "")
                    }
                }

                // Only the first receiver is shown or edited. Without one, the backup switch icon
                // is not redrawn here.
                val mReceiverDTO = currBean.receiverList?.receiverList?.firstOrNull()
                if (mReceiverDTO != null) {
                    b.etReceiverName.setText(if (mReceiverDTO.name?.value != null) mReceiverDTO.name?.value else "")
                    b.etReceiverAddress.setText(if (mReceiverDTO.emailAddress?.value != null) mReceiverDTO.emailAddress?.value else "")
                    if (mReceiverDTO.backupEnabled != null) {
                        mIsBackupSwitchOpen = mReceiverDTO.backupEnabled
                    }
                    updateBackupSwitch(mIsBackupSwitchOpen)
                }
            }
        }
    }

    // The backup switch is only shown for non-first mailboxes and is disabled unless the first mailbox is enabled
    fun updateBackupSwitch(isHidden: Boolean?) {
        mIsBackupSwitchOpen = isHidden
        if (mPosition != 0) {
            if (activity != null) {
                val mMailingBean1 = (activity as EmailPushActivity).getMailingBean(0)
                if (mMailingBean1 != null && mMailingBean1.enabled == true) {
                    _binding!!.emailBackupSwitch.setImageResource(if (mIsBackupSwitchOpen == true) R.drawable.autologin_on else R.drawable.autologin_off)
                    return
                }
            }
            _binding!!.emailBackupSwitch.setImageResource(R.drawable.autologin_off_dis)
        }
    }

    /**
     * Stores the flag, draws the switch, and shows or hides every settings row together.
     */
    fun updateEnabledState(enabled: Boolean) {
        this.mEnabled = enabled
        val b = _binding!!
        b.emailSwitch.setImageResource(if (this.mEnabled) R.drawable.autologin_on else R.drawable.autologin_off)
        if (this.mEnabled) {
            b.llSenderName.setVisibility(View.VISIBLE)
            b.llSenderAddress.setVisibility(View.VISIBLE)
            b.llSmtpAddress.setVisibility(View.VISIBLE)
            b.llSmtpPort.setVisibility(View.VISIBLE)
            b.llEncryptionType.setVisibility(View.VISIBLE)
            b.llServerAuth.setVisibility(View.VISIBLE)
            b.llUserName.setVisibility(View.VISIBLE)
            b.llUserPwd.setVisibility(View.VISIBLE)
            b.llUserPwdConfirm.setVisibility(View.VISIBLE)
            b.lyReceiver.setVisibility(View.VISIBLE)
            // Slot 0 never shows the backup row. Other slots show it only when the capability's
            // first receiver declares backupEnabled.
            if (mPosition == 0) {
                b.lyBackupEmail.setVisibility(View.GONE)
            } else if (mailingCap?.receiverList?.receiverList?.firstOrNull()?.backupEnabled != null) {
                b.lyBackupEmail.setVisibility(View.VISIBLE)
            } else {
                b.lyBackupEmail.setVisibility(View.GONE)
            }
        } else {
            b.llSenderName.setVisibility(View.GONE)
            b.llSenderAddress.setVisibility(View.GONE)
            b.llSmtpAddress.setVisibility(View.GONE)
            b.llSmtpPort.setVisibility(View.GONE)
            b.llEncryptionType.setVisibility(View.GONE)
            b.llServerAuth.setVisibility(View.GONE)
            b.llUserName.setVisibility(View.GONE)
            b.llUserPwd.setVisibility(View.GONE)
            b.llUserPwdConfirm.setVisibility(View.GONE)
            b.lyReceiver.setVisibility(View.GONE)
            b.lyBackupEmail.setVisibility(View.GONE)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an EmailPushActivity, or this cast throws.
        activity = context as EmailPushActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing key give slot 0.
        mPosition = arguments?.getInt("position_key") ?: 0
    }


    /**
     * Inflates the layout and checks that every listed child exists, including ones not kept in
     * the binding, so a layout missing any of them fails at once. The root must be a LinearLayout,
     * or the cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_email_push_axiom2_component, container, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val emailBackupSwitch = requireChild<ImageView>(R.id.email_backup_switch)
        val emailSwitch = requireChild<ImageView>(R.id.email_switch)
        val etPassword = requireChild<EditText>(R.id.et_password)
        val etPasswordConfirm = requireChild<EditText>(R.id.et_password_confirm)
        val etReceiverAddress = requireChild<EditText>(R.id.et_receiver_address)
        val etReceiverName = requireChild<EditText>(R.id.et_receiver_name)
        val etSenderAddress = requireChild<EditText>(R.id.et_sender_address)
        val etSenderName = requireChild<EditText>(R.id.et_sender_name)
        val etSmtpServerAddress = requireChild<EditText>(R.id.et_smtp_server_address)
        val etSmtpServerPort = requireChild<EditText>(R.id.et_smtp_server_port)
        val etUsername = requireChild<EditText>(R.id.et_username)
        requireChild<ImageView>(R.id.iv_delete_password)
        requireChild<ImageView>(R.id.iv_delete_password_confirm)
        requireChild<ImageView>(R.id.iv_delete_receiver_address)
        requireChild<ImageView>(R.id.iv_delete_receiver_name)
        requireChild<ImageView>(R.id.iv_delete_sender_address)
        requireChild<ImageView>(R.id.iv_delete_sender_name)
        requireChild<ImageView>(R.id.iv_delete_smtp_server_address)
        requireChild<ImageView>(R.id.iv_delete_smtp_server_port)
        requireChild<ImageView>(R.id.iv_delete_username)
        val llEncryptionType = requireChild<LinearLayout>(R.id.ll_encryption_type)
        val llSenderAddress = requireChild<LinearLayout>(R.id.ll_sender_address)
        val llSenderName = requireChild<LinearLayout>(R.id.ll_sender_name)
        val llServerAuth = requireChild<LinearLayout>(R.id.ll_server_auth)
        val llSmtpAddress = requireChild<LinearLayout>(R.id.ll_smtp_address)
        val llSmtpPort = requireChild<LinearLayout>(R.id.ll_smtp_port)
        val llUserName = requireChild<LinearLayout>(R.id.ll_user_name)
        val llUserPwd = requireChild<LinearLayout>(R.id.ll_user_pwd)
        val llUserPwdConfirm = requireChild<LinearLayout>(R.id.ll_user_pwd_confirm)
        val lyBackupEmail = requireChild<LinearLayout>(R.id.ly_backup_email)
        val lyReceiver = requireChild<GroupLayout>(R.id.ly_receiver)
        val lyReceiverTest = requireChild<LinearLayout>(R.id.ly_receiver_test)
        requireChild<ScrollView>(R.id.scroll_view)
        val serverAuthSwitch = requireChild<ImageView>(R.id.server_auth_switch)
        val tvEncryptionType = requireChild<TextView>(R.id.tv_encryption_type)
        requireChild<TextView>(R.id.tv_receiver_address_test)

        _binding = FragmentEmailPushAxiom2ComponentBinding(
            view as LinearLayout,
            emailBackupSwitch,
            emailSwitch,
            etPassword,
            etPasswordConfirm,
            etReceiverAddress,
            etReceiverName,
            etSenderAddress,
            etSenderName,
            etSmtpServerAddress,
            etSmtpServerPort,
            etUsername,
            llEncryptionType,
            llSenderAddress,
            llSenderName,
            llServerAuth,
            llSmtpAddress,
            llSmtpPort,
            llUserName,
            llUserPwd,
            llUserPwdConfirm,
            lyBackupEmail,
            lyReceiver,
            lyReceiverTest,
            serverAuthSwitch,
            tvEncryptionType
        )
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs so that queued work on the handler is not left pending after the fragment is
        // destroyed.
        dispatcherHandler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; later calls that use _binding!! throw instead of touching
        // stale views.
        _binding = null
    }

    /**
     * Wires each control and then fills it. The click listeners share one class, told apart by
     * codes 0 to 4: email switch, encryption row, auth switch, receiver test and backup switch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = _binding!!

        b.emailSwitch.setOnClickListener(EmailPushClickListener(this, 0))

        b.etSenderName.addTextChangedListener(MaxLengthWatcher(this, b.etSenderName))
        // These three fields also get a focus listener; the text watchers are attached separately,
        // one per field.
        val edit = arrayOf(b.etUsername, b.etReceiverName, b.etSenderName)
        for (editText in edit) {
            editText.onFocusChangeListener = TrimOnFocusListener()
        }
        b.etSenderAddress.addTextChangedListener(MaxLengthWatcher(this, b.etSenderAddress))
        b.etSmtpServerAddress.addTextChangedListener(MaxLengthWatcher(this, b.etSmtpServerAddress))
        b.etSmtpServerPort.addTextChangedListener(MaxLengthWatcher(this, b.etSmtpServerPort))
        b.llEncryptionType.setOnClickListener(EmailPushClickListener(this, 1))
        b.serverAuthSwitch.setOnClickListener(EmailPushClickListener(this, 2))
        b.etUsername.addTextChangedListener(MaxLengthWatcher(this, b.etUsername))
        b.etPassword.addTextChangedListener(MaxLengthWatcher(this, b.etPassword))
        b.etPasswordConfirm.addTextChangedListener(MaxLengthWatcher(this, b.etPasswordConfirm))
        b.etReceiverAddress.addTextChangedListener(MaxLengthWatcher(this, b.etReceiverAddress))
        b.etReceiverName.addTextChangedListener(MaxLengthWatcher(this, b.etReceiverName))
        b.lyReceiverTest.setOnClickListener(EmailPushClickListener(this, 3))
        b.emailBackupSwitch.setOnClickListener(EmailPushClickListener(this, 4))
        // Runs after the watchers are attached, so the setText calls inside refreshView also reach
        // them.
        refreshView()
    }

    /**
     * Reads the current view text, not the stored bean, except for the receiver id. Only one of
     * hostName and ipAddress is set, chosen by isIpAddress. ipv6Address is always sent empty.
     */
    fun buildTestRequest(): MailingTestReq {
        val req = MailingTestReq()
        val b = this._binding!!
        // Trims spaces and control characters; the sender address is sent as typed.
        req.sendName = b.etSenderName.text.toString().trim { it <= ' ' }
        req.sendEmailAddress = b.etSenderAddress.text.toString()

        val address = b.etSmtpServerAddress.text.toString()
        if (!isIpAddress(address)) {
            req.hostName = address
            req.addressingFormatType = AddressingFormatTypeEnum.HOSTNAME.key
        } else {
            req.ipAddress = address
            req.addressingFormatType = AddressingFormatTypeEnum.IPADDRESS.key
        }
        req.ipv6Address = ""
        // Empty or non-numeric text becomes "0", e.g. "" gives "0" and "587" stays "587".
        req.portNo = (b.etSmtpServerPort.text.toString().toIntOrNull()?:0).toString()
        req.enableSSL = encryptionTypeKey == EncryptedTypeEnum.SSL.key
        req.enableTLS = encryptionTypeKey == EncryptedTypeEnum.TLS.key
        req.enableAuthorization = mEnabledServerAuth

        req.accountName = b.etUsername.text.toString().trim { it <= ' ' }
        // An empty password field leaves req.password unset rather than sending an empty string.
        if (EditTextUtil.textLength(b.etPassword) > 0) {
            req.password = b.etPassword.text.toString()
        }

        // With no activity or no stored receiver, the receiver id falls back to "1".
        val currentMailingBean = (activity as EmailPushActivity?)?.getMailingBean(mPosition)
        val mCurrentReceiver = currentMailingBean?.receiverList?.receiverList?.firstOrNull()

        req.receiverList = MailingTestReq.ReceiverListDTO().apply {
            receiverList = arrayListOf(
                MailingTestReq.ReceiverListDTO.ReceiverDTO().apply {
                    id = mCurrentReceiver?.id?.value ?: "1"
                    emailAddress = b.etReceiverAddress.text.toString()
                    // The receiver name is sent untrimmed here, even though its field trims on
                    // focus change.
                    name = b.etReceiverName.text.toString()
                }
            )
        }

        return req
    }

}

/*
 * Drives one alarm-receiving-center settings form. It binds the form's views from a parent view,
 * keeps current selections in its own fields and in the shared ArcSettingsViews and
 * ArcTimeConfigView helpers, and shows or hides rows to fit the chosen protocol. Data comes in
 * from the host ArcConfigActivity through getArcConfig and getEHomeInfo, and from the ARC and
 * EHome capability objects, which supply every picker's options. onClick handles every tap: it
 * hides the keyboard, then opens an action sheet or time picker, or flips a switch and its icon.
 * The forms at indexes 0 and 1 read each other's config through 1 - arcIndex to keep single-ARC
 * protocols apart, and the form at index 1 reads index 0 to gate its backup switch.
 */
package ezpm.arcconfig

import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ArcMultiEnum
import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ProtocolTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeCap
import com.hikvision.hikconnect.axiom2.http.bean.constant.NetworkModeEnum
import com.hikvision.hikconnect.axiom2.setting.communication.arc.ArcConfigActivity
import com.hikvision.hikconnect.axiom2.setting.communication.arc.HttpHostNotificationActivity
import com.hikvision.hikconnect.axiom2.setting.model.PircamUploadEnum
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.timepicker.ShareFileHelper
import app.enums.ArcMultiResolver
import app.enums.EHomeServerTypeLookup
import app.enums.ProtocolTypeLookup
import app.util4.CommonUtils2
import ezpm.channel4.ChannelNumberRangeFilter

/**
 * 告警中心设置主控制器
 */
class ArcConfigPanel(
    parent: View,
    context: FragmentActivity,
    configHost: ArcConfigActivity?,
    arcCap: ArcConfigCapResp.ARCCap?,
    ehomeCap: EHomeCap?,
    arcIndex: Int
) : View.OnClickListener {

    /**
     * Selection state read by the row-refresh code. transModeValue fills the transport row for the
     * ADM/SIA protocols, company drives the PIR camera and HTTP host rows and the pircam sheet,
     * and keyEnabled decides whether the heart-beat settings show. Every one of these except
     * keyEnabled is written only from outside this class.
     */
    var transModeValue: String? = null
    var algValue: String? = null
    var serverTypeValue: String? = null
    var protocolValue: Int? = null
    var keyBitsValue: String? = null
    var timeoutValue: Int? = null
    var company: String? = null
    /** The picked PIR camera upload mode (a PircamUploadEnum type), set by RegionSelectListener. */
    var pircamMode: String? = null
    var protocolVersion: String? = null
    var keyEnabled = false
    var authEnabled = false
    var backupEnabled = false

    /**
     * Constructor arguments kept as read-only properties. configHost may be null. arcIndex picks
     * which config this form edits, and 1 - arcIndex names the other one, so the code expects the
     * indexes 0 and 1.
     */
    val activity: FragmentActivity = context
    val configHost: ArcConfigActivity? = configHost
    val arcCap: ArcConfigCapResp.ARCCap? = arcCap
    val ehomeCap: EHomeCap? = ehomeCap
    val arcIndex: Int = arcIndex

    /**
     * Views are looked up once, when the panel is built, so parent must already hold the inflated
     * layout. Every row and input touched later comes from these properties.
     */
    val keyInput: EditText = parent.findViewById(R.id.et_key)
    val keyStatusCheck: CheckBox = parent.findViewById(R.id.key_status_cb)
    val isupPwdInput: EditText = parent.findViewById(R.id.et_isup_pwd)
    val isupPwdStatusCheck: CheckBox = parent.findViewById(R.id.isup_pwd_status_cb)
    val isupProtocolLayout: LinearLayout = parent.findViewById(R.id.ly_isup_protocal_version)
    val commonModeLayout: LinearLayout = parent.findViewById(R.id.ly_common_mode)
    val networkModeTip: TextView = parent.findViewById(R.id.tv_network_mode_tip)
    val deviceIdInput: EditText = parent.findViewById(R.id.et_device_id)

     val protocolTypeLayout: LinearLayout = parent.findViewById(R.id.ly_proco_type)
     val serverTypeLayout: LinearLayout = parent.findViewById(R.id.ly_server_type)
     val transModeLayout: LinearLayout = parent.findViewById(R.id.ly_trans_mode)
     val timeoutLayout: LinearLayout = parent.findViewById(R.id.ly_timeout)
     val algLayout: LinearLayout = parent.findViewById(R.id.ly_alg)
     val keyBitsLayout: LinearLayout = parent.findViewById(R.id.ly_key_bits)
     val keyLayout: LinearLayout = parent.findViewById(R.id.ly_key)
     @JvmField val portInput: EditText = parent.findViewById(R.id.et_port)
     @JvmField val retryCountInput: EditText = parent.findViewById(R.id.et_retry_count)
     val backupLayout: LinearLayout = parent.findViewById(R.id.ly_backup)
     val heartBeatText: TextView = parent.findViewById(R.id.tv_heart_beat)
     val multiLayout: LinearLayout = parent.findViewById(R.id.ly_multi)
     val authPwdStatusCheck: CheckBox = parent.findViewById(R.id.auth_pwd_status_cb)
     val authNameInput: EditText = parent.findViewById(R.id.et_auth_name)
     val authPwdInput: EditText = parent.findViewById(R.id.et_auth_pwd)
     val isupProtocolText: TextView = parent.findViewById(R.id.tv_isup_protocal_version)
     val algText: TextView = parent.findViewById(R.id.tv_alg)
     val serverTypeText: TextView = parent.findViewById(R.id.tv_server_type)
     val transModeText: TextView = parent.findViewById(R.id.tv_trans_mode)
     @JvmField val serverAddInput: EditText = parent.findViewById(R.id.et_server_add)
     val serverText: TextView = parent.findViewById(R.id.tv_server_text)
     val keyLengthText: TextView = parent.findViewById(R.id.tv_key_length)
     @JvmField val usernameInput: EditText = parent.findViewById(R.id.et_username)
     val arcNameText: TextView = parent.findViewById(R.id.tv_arc_name)
     val protoTypeText: TextView = parent.findViewById(R.id.tv_proto_type)
     val registerStatusText: TextView = parent.findViewById(R.id.tv_register_status)
     val commonModeText: TextView = parent.findViewById(R.id.tv_common_mode)
     val multiText: TextView = parent.findViewById(R.id.tv_multi)

     val portLayout: LinearLayout = parent.findViewById(R.id.ly_port)
     val ehomeLayout: LinearLayout = parent.findViewById(R.id.ly_ehome)
     val retryCountLayout: LinearLayout = parent.findViewById(R.id.ly_retry_count)
     val serverAddLayout: LinearLayout = parent.findViewById(R.id.ly_server_add)
     val heartBeatLayout: LinearLayout = parent.findViewById(R.id.ly_heart_beat)
     val userNameLayout: LinearLayout = parent.findViewById(R.id.ly_user_name)
     val authLayout: LinearLayout = parent.findViewById(R.id.ly_auth)
     val periodicEnableLayout: LinearLayout = parent.findViewById(R.id.ly_periodic_enable)
     val pirCamLayout: LinearLayout = parent.findViewById(R.id.ly_pir_cam)

     val pircamText: TextView = parent.findViewById(R.id.tv_pircam)
     val httpHostLayout: LinearLayout = parent.findViewById(R.id.ly_http_host)

     val accountCodeLayout: LinearLayout = parent.findViewById(R.id.ly_account_code)
     /**
      * The only lookup typed as nullable: when the layout has no account-code input,
      * setAccountCodeMaxLength skips setting its filter.
      */
     val accountCodeInput: EditText? = parent.findViewById(R.id.et_account_code)

    /**
     * Helpers built over the same parent view. basicViews holds most toggle flags and rows, and
     * pickerState holds the picker lists, cached sheets and chosen times. onClick and
     * updateForProtocol read and write both, so this panel and the helpers share that state.
     */
    @JvmField val basicViews = ArcSettingsViews(parent, context, arcCap)
    @JvmField val pickerState = ArcTimeConfigView(parent, context, configHost, arcCap, ehomeCap)

    /**
     * Each listener gets this panel and is attached to one sheet in onClick: protocol type, ISUP
     * protocol version, company, heart-beat unit, key bits, algorithm, transport mode, ARC address
     * type, EHome addressing format, network mode, and PIR camera upload mode, in the order
     * declared here.
     */
    val protocolListener = ProtocolItemClickListener(this)
    val protocolVersionListener = FieldSelectListener(this)
    val multiListener = ProtocolSelectListener(this)
    val heartBeatListener = PortItemClickListener(this)
    val keyBitsListener = ServerLimitItemClickListener(this)
    val algListener = DeviceSelectListener(this)
    val transModeListener = ProtocolSelectListener2(this)
    val addrTypeListener = ArcConfigTypeItemClickListener(this)
    val addressingListener = ServerTypeItemClickListener(this)
    val networkModeListener = NetworkModeSelectListener(this)
    val pircamListener = RegionSelectListener(this)

    /**
     * Hides both the periodic-test time row and its enable row for protocols without periodic
     * tests. Only updatePeriodicTest shows them again.
     */
    fun hidePeriodicViews() {
        basicViews.periodicTimeLayout.visibility = View.GONE
        periodicEnableLayout.visibility = View.GONE
    }

    /**
     * Java-style accessors that return the same objects and values held in the properties above.
     */
    fun getPickerState(): ArcTimeConfigView = pickerState

    fun getPortInput(): EditText = portInput

    fun getRetryCountInput(): EditText = retryCountInput

    fun getServerAddInput(): EditText = serverAddInput

    fun getUsernameInput(): EditText = usernameInput

    /**
     * Returns protocolValue as stored. Nothing in this class assigns it, so it stays null unless
     * set from outside.
     */
    fun getSelectedPort(): Int? = protocolValue

    /**
     * Returns serverTypeValue as stored. Like protocolValue, it is assigned only from outside this
     * class.
     */
    fun getHostText(): String? = serverTypeValue

    fun getBasicViews(): ArcSettingsViews = basicViews

    /**
     * Limits the account-code input to the length the capability allows for the given protocol
     * type.
     */
    fun setAccountCodeMaxLength(protocol: String) {
        var maxLength = 4
        // The first capability entry whose protocol options contain the given type wins, and its
        // centerAccount max becomes the limit. For example, a matching entry with max 6 gives a
        // 6-character field. A missing arcCap, no matching entry, or a null max leaves the limit
        // at 4.
        arcCap?.protoList?.let {
            for (item in it) {
                if (item.protocol?.opt?.contains(protocol) == true) {
                    maxLength = item.centerAccount?.max ?: 4
                    break
                }
            }
        }
        // Assigning a new array replaces every filter already on the input, not just an earlier
        // length limit.
        accountCodeInput?.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )
    }

    /**
     * Loads this form's stored address settings from the host into the server rows. The address
     * type chooses both the label and which stored field is shown.
     */
    fun fillServerAddress() {
        // configHost is the hosting ArcConfigActivity, or null; a null host leaves the fields
        // empty here and in every similar read below.
        val arc = (configHost as ArcConfigActivity?)?.getArcConfig(arcIndex)
        val addrType = arc?.addrType
        var typeEnum: AddTypeEnum? = null
        // Matches the stored addrType against each AddTypeEnum.type in turn. If nothing matches,
        // typeEnum stays null, the server-type text keeps its old value, and the address falls
        // through to the IP branch.
        for (entry in AddTypeEnum.values()) {
            if (entry.type == addrType) {
                typeEnum = entry
                break
            }
        }
        typeEnum?.let { serverTypeText.setText(it.nameResId) }
        val isHost = typeEnum == AddTypeEnum.HOST
        // HOST shows hostName under the domain-name label. Any other type shows ipAddress under
        // the server-address label. A null or empty value becomes empty text.
        serverAddInput.setText(if (isHost) {
            if (arc?.hostName.isNullOrEmpty()) "" else arc?.hostName.toString()
        } else if (arc?.ipAddress.isNullOrEmpty()) {
            ""} else arc?.ipAddress.toString())
        portLayout.visibility = View.VISIBLE
        serverText.text = activity.getString(if (isHost) R.string.ax2_DomainName else R.string.kServerAddress)
        // A null port gives an empty field instead of the text "null", because the safe call
        // yields null and orEmpty turns it into "".
        portInput.setText(arc?.port?.toString().orEmpty())
    }

    /**
     * Does the same filling as fillServerAddress but from this form's EHome info. The type text
     * comes from EHomeServerTypeLookup, while the host test compares the raw addressingFormatType
     * with EHomeServerTypeEnum.HOST.type. So a type the lookup does not know still shows the IP
     * address.
     */
    fun fillEHomeServer() {
        val eHome = (configHost as ArcConfigActivity?)?.getEHomeInfo(arcIndex)
        val addressingFormatType = eHome?.addressingFormatType
        val addressingEnum = EHomeServerTypeLookup.fromType(addressingFormatType)
        addressingEnum?.let { serverTypeText.setText(it.resId) }
        val useHost = eHome?.addressingFormatType == EHomeServerTypeEnum.HOST.type
        serverAddInput.setText(if (useHost) {
            if (eHome?.hostName.isNullOrEmpty()) "" else eHome?.hostName
        } else if (eHome?.ipAddress.isNullOrEmpty()) {
            ""} else eHome?.ipAddress
        )
        portLayout.visibility = View.VISIBLE
        serverText.text = activity.getString(if (useHost) R.string.ax2_DomainName else R.string.kServerAddress)
        portInput.setText(eHome?.portNo?.toString().orEmpty())
    }

    /**
     * Shows the ARC periodic-test rows only when the capability has periodicTestEnabled and
     * basicViews holds a stored flag. On any early return the rows keep their previous visibility,
     * which is why branches that must hide them call hidePeriodicViews.
     */
    fun updatePeriodicTest() {
        val cap = arcCap ?: return
        if (cap.periodicTestEnabled == null) return
        if (basicViews.periodicEnabled == null) return
        periodicEnableLayout.visibility = View.VISIBLE
        if (basicViews.periodicEnabled == java.lang.Boolean.TRUE) {
            basicViews.periodicEnableImage.setImageResource(R.drawable.autologin_on)
            basicViews.periodicTimeLayout.visibility = View.VISIBLE
        } else {
            basicViews.periodicEnableImage.setImageResource(R.drawable.autologin_off)
            basicViews.periodicTimeLayout.visibility = View.GONE
        }
        // The time text is refreshed only when a value has been chosen or loaded.
        // CommonUtils2.formatDuration turns the seconds into the shown string.
        val durationSeconds = pickerState.periodicTimeValue
        if (durationSeconds != null) {
            pickerState.periodicTimeText.text = CommonUtils2.formatDuration(durationSeconds)
        }
    }

    /**
     * Handles company-specific rows. With visible true, the PIR camera row appears only if the
     * capability lists upload modes for the current company, and the HTTP host row only for
     * ArcMultiEnum.FranceARC. With false, both rows are hidden.
     */
    fun setPircamVisible(visible: Boolean) {
        if (visible) {
            val cap = arcCap
            var matchedItem: ArcConfigCapResp.PircamUploadItem? = null
            if (cap != null) {
                // Stops at the first entry whose company equals the company field, so a null
                // company matches only an entry whose company is also null.
                for (item in cap.pircamUploadModeList ?: emptyList()) {
                    if (item.company == company) {
                        matchedItem = item
                        break
                    }
                }
            }
            pirCamLayout.visibility = if (matchedItem != null) View.VISIBLE else View.GONE
            if (company == ArcMultiEnum.FranceARC.value) {
                httpHostLayout.visibility = View.VISIBLE
                return
            }
            httpHostLayout.visibility = View.GONE
        } else {
            httpHostLayout.visibility = View.GONE
            pirCamLayout.visibility = View.GONE
        }
    }

    /**
     * Reshapes the form for a protocol type. It sets the protocol label and the alarm-recheck row,
     * then runs one branch per protocol family. Each branch sets most rows explicitly because rows
     * left over from the previous protocol stay as they were. The protocolVersion parameter
     * shadows the field of the same name and is read only by the EHome branch.
     */
    fun updateForProtocol(protocol: String?, protocolVersion: String?) {
        var display: String? = protocol
        // The display name from ProtocolTypeLookup is used when known. Otherwise the raw type
        // string is shown.
        val protocolEnum = ProtocolTypeLookup.fromType(protocol)
        if (protocolEnum != null && protocolEnum.display != null) {
            display = protocolEnum.display
        }
        protoTypeText.setText(display)
        val cap = arcCap
        val recheckCap = cap?.alarmRecheckEnabled
        // Alarm recheck shows only when the capability's alarmRecheckEnabled protocol options
        // contain this protocol. A missing link anywhere in that chain, or a null protocol, hides
        // it.
        if (cap == null || recheckCap == null || recheckCap.protocol == null || recheckCap.protocol?.opt == null) {
            basicViews.alarmRecheckLayout.visibility = View.GONE
        } else if (protocol != null && recheckCap.protocol!!.opt!!.contains(protocol)) {
            basicViews.alarmRecheckLayout.visibility = View.VISIBLE
        } else {
            basicViews.alarmRecheckLayout.visibility = View.GONE
        }
        // Classic ADM-CID and SIA-DCS show the full network rows, including transport, timeout,
        // retries and heart beat, and hide the encryption rows. The GMT row follows whether the
        // capability has timeStampGMTEnabled at all.
        if (protocol == ProtocolTypeEnum.ADM_CID.type || protocol == ProtocolTypeEnum.SIA_DCS.type) {
            isupProtocolLayout.visibility = View.GONE
            ehomeLayout.visibility = View.GONE
            serverTypeLayout.visibility = View.VISIBLE
            serverAddLayout.visibility = View.VISIBLE
            portLayout.visibility = View.VISIBLE
            transModeLayout.visibility = View.VISIBLE
            transModeText.setText(transModeValue)
            timeoutLayout.visibility = View.VISIBLE
            retryCountLayout.visibility = View.VISIBLE
            heartBeatLayout.visibility = View.VISIBLE
            if (cap == null || cap.timeStampGMTEnabled == null) {
                basicViews.gmtLayout.visibility = View.GONE
            } else {
                basicViews.gmtLayout.visibility = View.VISIBLE
            }
            // keyEnabled is the heart-beat switch that the iv_heartbeat branch of onClick flips,
            // so picking a protocol again keeps these rows in step with it.
            if (keyEnabled) {
                keyStatusCheck.visibility = View.VISIBLE
                basicViews.showHeartBeatSettings()
            } else {
                keyStatusCheck.visibility = View.GONE
                heartBeatText.visibility = View.GONE
            }
            algLayout.visibility = View.GONE
            keyBitsLayout.visibility = View.GONE
            keyLayout.visibility = View.GONE
            userNameLayout.visibility = View.VISIBLE
            updatePeriodicTest()
            // The company row and the PIR/HTTP rows that depend on it appear only when the
            // capability offers companies.
            if (cap?.company != null) {
                multiLayout.visibility =View.VISIBLE
                setPircamVisible(true)
            } else {
                multiLayout.visibility =View.GONE
                setPircamVisible(false)
            }
            authLayout.visibility = View.GONE
            accountCodeLayout.visibility = View.GONE
            basicViews.authNameLayout.visibility = View.GONE
            basicViews.authPwdLayout.visibility = View.GONE
            updateBackupState()
        } else if (protocol == ProtocolTypeEnum.SIA_DCS_2.type || protocol == ProtocolTypeEnum.ADM_CID_2.type) {
            isupProtocolLayout.visibility = View.GONE
            ehomeLayout.visibility = View.GONE
            serverTypeLayout.visibility = View.VISIBLE
            serverAddLayout.visibility = View.VISIBLE
            portLayout.visibility = View.VISIBLE
            transModeLayout.visibility = View.VISIBLE
            transModeText.setText(transModeValue)
            timeoutLayout.visibility = View.VISIBLE
            retryCountLayout.visibility = View.VISIBLE
            heartBeatLayout.visibility = View.VISIBLE
            if (cap == null || cap.timeStampGMTEnabled == null) {
                basicViews.gmtLayout.visibility = View.GONE
            } else {
                basicViews.gmtLayout.visibility = View.VISIBLE
            }
            if (keyEnabled) {
                keyStatusCheck.visibility = View.VISIBLE
                basicViews.showHeartBeatSettings()
            } else {
                keyStatusCheck.visibility = View.GONE
                heartBeatText.visibility = View.GONE
            }
            algLayout.visibility = View.VISIBLE
            keyBitsLayout.visibility = View.VISIBLE
            keyLayout.visibility = View.VISIBLE
            userNameLayout.visibility = View.VISIBLE
            updatePeriodicTest()
            if (cap?.company != null) {
                multiLayout.visibility =View.VISIBLE
                setPircamVisible(true)
            } else {
                multiLayout.visibility =View.GONE
                setPircamVisible(false)
            }
            authLayout.visibility = View.GONE
            basicViews.authNameLayout.visibility = View.GONE
            basicViews.authPwdLayout.visibility = View.GONE
            accountCodeLayout.visibility = View.GONE
            updateBackupState()
        } else if (protocol == ProtocolTypeEnum.NAL2300.type) {
            isupProtocolLayout.visibility = View.GONE
            basicViews.gmtLayout.visibility = View.GONE
            ehomeLayout.visibility = View.GONE
            serverTypeLayout.visibility = View.VISIBLE
            serverAddLayout.visibility = View.VISIBLE
            portLayout.visibility = View.VISIBLE
            transModeLayout.visibility = View.GONE
            timeoutLayout.visibility = View.GONE
            retryCountLayout.visibility = View.GONE
            heartBeatLayout.visibility = View.GONE
            keyStatusCheck.visibility = View.GONE
            heartBeatText.visibility = View.GONE
            algLayout.visibility = View.GONE
            keyBitsLayout.visibility = View.GONE
            keyLayout.visibility = View.GONE
            userNameLayout.visibility = View.VISIBLE
            hidePeriodicViews()
            multiLayout.visibility =View.GONE
            setPircamVisible(false)
            authLayout.visibility = View.GONE
            basicViews.authNameLayout.visibility = View.GONE
            basicViews.authPwdLayout.visibility = View.GONE
            accountCodeLayout.visibility = View.GONE
            updateBackupState()
        } else if (protocol == ProtocolTypeEnum.EHOME.type) {
            isupProtocolLayout.visibility = View.VISIBLE
            ehomeLayout.visibility = View.VISIBLE
            val ehomeCap = this.ehomeCap
            if (ehomeCap != null && ehomeCap.periodicTestEnabled != null) {
                val periodicTestEnabled = basicViews.isupPeriodicEnabled
                val timeLayout = basicViews.isupPeriodicTimeLayout
                val enableImage = basicViews.isupPeriodicEnableImage
                if (periodicTestEnabled != null) {
                    basicViews.isupPeriodicEnableLayout.visibility = View.VISIBLE
                    if (basicViews.isupPeriodicEnabled == java.lang.Boolean.TRUE) {
                        enableImage.setImageResource(R.drawable.autologin_on)
                        timeLayout.visibility = View.VISIBLE
                    } else {
                        enableImage.setImageResource(R.drawable.autologin_off)
                        timeLayout.visibility = View.GONE
                    }
                    val durationSeconds = pickerState.isupPeriodicTimeValue
                    if (durationSeconds != null) {
                        pickerState.isupPeriodicTimeText.text = CommonUtils2.formatDuration(durationSeconds)
                    }
                }
            }
            serverTypeLayout.visibility = View.VISIBLE
            serverAddLayout.visibility = View.VISIBLE
            portLayout.visibility = View.VISIBLE
            userNameLayout.visibility =View.GONE
            transModeLayout.visibility = View.GONE
            timeoutLayout.visibility = View.GONE
            retryCountLayout.visibility = View.GONE
            heartBeatLayout.visibility = View.GONE
            keyStatusCheck.visibility = View.GONE
            heartBeatText.visibility = View.GONE
            algLayout.visibility = View.GONE
            keyBitsLayout.visibility = View.GONE
            basicViews.gmtLayout.visibility = View.GONE
            keyLayout.visibility = View.GONE
            val isupProtocolVersion = protocolVersion
            // For version "v5.0" the label set at the top of this method is overwritten with
            // "ISUP". Other versions keep the lookup's display text.
            if (isupProtocolVersion == "v5.0") {
                protoTypeText.text = "ISUP"
            }
            hidePeriodicViews()
            multiLayout.visibility =View.GONE
            setPircamVisible(false)
            authLayout.visibility = View.GONE
            basicViews.authNameLayout.visibility = View.GONE
            basicViews.authPwdLayout.visibility = View.GONE
            accountCodeLayout.visibility = View.GONE
            updateBackupState()
        } else if (protocol == ProtocolTypeEnum.CSV_IP.type) {
            isupProtocolLayout.visibility = View.GONE
            serverTypeLayout.visibility = View.VISIBLE
            serverAddLayout.visibility = View.VISIBLE
            portLayout.visibility = View.VISIBLE
            ehomeLayout.visibility = View.GONE
            transModeLayout.visibility = View.VISIBLE
            transModeText.text = "TCP"
            timeoutLayout.visibility =View.VISIBLE
            retryCountLayout.visibility =View.VISIBLE
            heartBeatLayout.visibility = View.GONE
            val authNameLayout = basicViews.authNameLayout
            val authPwdLayout = basicViews.authPwdLayout
            keyStatusCheck.visibility = View.GONE
            heartBeatText.visibility = View.GONE
            algLayout.visibility = View.GONE
            keyBitsLayout.visibility = View.GONE
            keyLayout.visibility = View.GONE
            userNameLayout.visibility =View.VISIBLE
            multiLayout.visibility =View.GONE
            basicViews.gmtLayout.visibility = View.GONE
            accountCodeLayout.visibility = View.GONE
            setPircamVisible(false)
            updatePeriodicTest()
            authLayout.visibility = View.VISIBLE
            if (basicViews.authEnabled == true) {
                authNameLayout.visibility = View.VISIBLE
                authPwdLayout.visibility = View.VISIBLE
            } else {
                authNameLayout.visibility = View.GONE
                authPwdLayout.visibility = View.GONE
            }
            updateBackupState()
        } else if (protocol == ProtocolTypeEnum.FSK.type || protocol == ProtocolTypeEnum.RDC_MODULE.type || protocol == ProtocolTypeEnum.IDS_MODULE.type) {
            isupProtocolLayout.visibility = View.GONE
            ehomeLayout.visibility = View.GONE
            serverTypeLayout.visibility = View.GONE
            serverAddLayout.visibility = View.GONE
            portLayout.visibility = View.GONE
            userNameLayout.visibility = View.GONE
            transModeLayout.visibility = View.GONE
            timeoutLayout.visibility = View.GONE
            retryCountLayout.visibility = View.GONE
            heartBeatLayout.visibility = View.GONE
            keyStatusCheck.visibility = View.GONE
            heartBeatText.visibility = View.GONE
            algLayout.visibility = View.GONE
            keyBitsLayout.visibility = View.GONE
            keyLayout.visibility = View.GONE
            hidePeriodicViews()
            multiLayout.visibility =View.GONE
            setPircamVisible(false)
            authLayout.visibility = View.GONE
            basicViews.authNameLayout.visibility = View.GONE
            basicViews.authPwdLayout.visibility = View.GONE
            basicViews.backupEnabled = false
            basicViews.backupEnableImage.setImageResource(R.drawable.autologin_off_dis)
            basicViews.gmtLayout.visibility = View.GONE
            // Of these three types, only IDS module shows an account code, limited by
            // setAccountCodeMaxLength for that type.
            if (protocol == ProtocolTypeEnum.IDS_MODULE.type) {
                accountCodeLayout.visibility = View.VISIBLE
                setAccountCodeMaxLength(ProtocolTypeEnum.IDS_MODULE.type)
            } else {
                accountCodeLayout.visibility = View.GONE
            }
        } else if (protocol == ProtocolTypeEnum.DC_05.type) {
            isupProtocolLayout.visibility = View.GONE
            ehomeLayout.visibility = View.GONE
            serverTypeLayout.visibility = View.GONE
            serverAddLayout.visibility = View.GONE
            portLayout.visibility = View.GONE
            userNameLayout.visibility = View.GONE
            accountCodeLayout.visibility = View.VISIBLE
            setAccountCodeMaxLength(ProtocolTypeEnum.DC_05.type)
            transModeLayout.visibility = View.GONE
            timeoutLayout.visibility = View.GONE
            retryCountLayout.visibility = View.GONE
            heartBeatLayout.visibility = View.GONE
            keyStatusCheck.visibility = View.GONE
            heartBeatText.visibility = View.GONE
            algLayout.visibility = View.GONE
            keyBitsLayout.visibility = View.GONE
            keyLayout.visibility = View.GONE
            hidePeriodicViews()
            multiLayout.visibility =View.GONE
            setPircamVisible(false)
            authLayout.visibility = View.GONE
            basicViews.authNameLayout.visibility = View.GONE
            basicViews.authPwdLayout.visibility = View.GONE
            basicViews.backupEnabled = false
            basicViews.backupEnableImage.setImageResource(R.drawable.autologin_off_dis)
            basicViews.gmtLayout.visibility = View.GONE
        } else {
            multiLayout.visibility =View.GONE
            isupProtocolLayout.visibility = View.GONE
            pirCamLayout.visibility = View.GONE
            httpHostLayout.visibility = View.GONE
            algLayout.visibility = View.GONE
            keyBitsLayout.visibility = View.GONE
            keyLayout.visibility = View.GONE
            authLayout.visibility = View.GONE
            basicViews.authNameLayout.visibility = View.GONE
            basicViews.authPwdLayout.visibility = View.GONE
            ehomeLayout.visibility = View.GONE
            accountCodeLayout.visibility = View.GONE
        }
    }

    /**
     * One handler serves every row and switch of the form, told apart by view id; a null view or
     * an unknown id only hides the keyboard. Most sheets and pickers are built on first use and
     * cached in pickerState, so their option lists are filled from the capabilities only once.
     */
    override fun onClick(v: View?) {
        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (inputMethodManager != null && inputMethodManager.isActive) {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. The keyboard is closed before any
            // sheet or picker opens over the focused input.
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 2)
        }
        val id: Int? = v?.id
        val basicViews = this.basicViews
        val pickerState = this.pickerState

        // Turning the ARC on also checks the other form, where 1 - arcIndex maps 0 to 1 and 1 to
        // 0.
        if (id == R.id.iv_enable) {
            val enabled = basicViews.arcEnabled
            basicViews.arcEnabled = !enabled
            basicViews.enableImage.setImageResource(if (!enabled) R.drawable.autologin_on else R.drawable.autologin_off)
            basicViews.contentLayout.visibility = if (basicViews.arcEnabled) View.VISIBLE else View.GONE
            if (basicViews.arcEnabled) {
                val otherArc = (configHost as ArcConfigActivity?)?.getArcConfig(1 - arcIndex)
                if (otherArc?.enabled == java.lang.Boolean.TRUE) {
                    val otherProtocolEnum = ProtocolTypeLookup.fromType(otherArc.protocol)
                    if (otherProtocolEnum?.supportSingleArc == true) {
                        // Both ARCs cannot use a single-ARC protocol; fall back to the first allowed one
                        val currentProtocolEnum = ProtocolTypeLookup.fromType(basicViews.authName)
                        if (currentProtocolEnum?.supportSingleArc == true) {
                            // The fallback is the subtitle of the first entry in
                            // pickerState.protocolList as last loaded. With an empty list it is
                            // null, and updateForProtocol then takes its unknown-protocol branch.
                            // basicViews.authName is where this class keeps the current protocol
                            // type.
                            val fallbackProtocol = (pickerState.protocolList.firstOrNull() as NamedValue?)?.subtitle
                            basicViews.authName = fallbackProtocol
                            updateForProtocol(fallbackProtocol, pickerState.protocolVersion)
                            return
                        }
                    }
                }
            }
        } else if (id == R.id.ly_proco_type) {
            // The protocol list is reloaded and a new sheet is created on every tap, unlike the
            // cached sheets below, so the list reflects the other form's state at the moment of
            // the tap.
            val selected = protocolListener
            // This read goes through pickerState.configHost rather than this panel's configHost.
            val otherArc = (pickerState.configHost as ArcConfigActivity?)?.getArcConfig(1 - arcIndex)
            // otherArcEnabled ends up true only when the other ARC is enabled and its protocol
            // supports a single ARC. An enabled other ARC whose protocol lacks supportSingleArc,
            // or a disabled or missing one, gives false. The value is passed to loadProtocols
            // unchanged.
            var otherArcEnabled = true
            if (otherArc != null && otherArc.enabled == java.lang.Boolean.TRUE) {
                val otherProtocolEnum = ProtocolTypeLookup.fromType(otherArc.protocol)
                if (otherProtocolEnum?.supportSingleArc != true) {
                    otherArcEnabled = false
                }
            } else {
                otherArcEnabled = false
            }
            pickerState.loadProtocols(otherArcEnabled)
            ActionSheetListDialog2(pickerState.activity, pickerState.protocolList, selected).show()
            return
        } else if (id == R.id.ly_server_type) {
            // EHome uses its own addressing-format options and sheet, and other protocols use the
            // ARC addrType options and a separate cached sheet. Both caches can exist at once and
            // each keeps the list it was first built with.
            if (basicViews.authName == ProtocolTypeEnum.EHOME.type) {
                val list = pickerState.addressingList
                val ehomeEnums = pickerState.activity
                val ehomeSelection = addressingListener
                if (pickerState.addressingSheet == null) {
                    val ehomeCap = pickerState.ehomeCap
                    if (ehomeCap != null && ehomeCap.addressingFormatType != null && ehomeCap.addressingFormatType?.opt != null) {
                        val opt = ehomeCap.addressingFormatType?.opt
                        // The comma-separated options are mapped through EHomeServerTypeLookup,
                        // and unknown entries are dropped. Entries are appended without clearing,
                        // but only while the sheet is still null, so this runs once.
                        for (s in opt?.split(",") ?: emptyList()) {
                            val serverTypeEnum = EHomeServerTypeLookup.fromType(s)
                            if (serverTypeEnum != null) {
                                list.add(AddressingEntry(serverTypeEnum, ehomeEnums.getString(serverTypeEnum.resId)))
                            }
                        }
                    }
                    pickerState.addressingSheet =
                        ActionSheetListDialog2(ehomeEnums, list, ehomeSelection)
                }
                val addressingSheet = pickerState.addressingSheet
                if (addressingSheet != null) {
                    addressingSheet.show()
                    return
                }
                return
            }
            val activity = pickerState.activity
            val cap = pickerState.arcCap
            val listAlias = pickerState.addrTypeList
            val selection = addrTypeListener
            // With no addrType capability the tap does nothing. Otherwise, on first build, the
            // list is replaced with one entry per comma-separated option that matches an
            // AddTypeEnum type, labelled with that enum's name string.
            if (cap?.addrType != null) {
                if (pickerState.addrTypeSheet == null) {
                    val opt = cap.addrType?.opt
                    if (opt != null) {
                        val addrTypes = opt.split(",")
                        val mapped = addrTypes.mapNotNull { entry ->
                            val match = AddTypeEnum.values().firstOrNull { it.type == entry } ?: return@mapNotNull null
                            AddTypeItem(match, activity.getString(match.nameResId))
                        }
                        listAlias.clear()
                        listAlias.addAll(mapped)
                    }
                    pickerState.addrTypeSheet = ActionSheetListDialog2(activity, listAlias, selection)
                }
                val addrTypeSheet = pickerState.addrTypeSheet
                if (addrTypeSheet != null) {
                    addrTypeSheet.show()
                }
            }
        } else if (id == R.id.ly_trans_mode) {
            // CSV over IP keeps its fixed TCP transport, so this row ignores taps.
            if (basicViews.authName == ProtocolTypeEnum.CSV_IP.type) {
                return
            }
            val transModeList = pickerState.transModeList
            val list = transModeList
            // Options come from the transMode capability on first build only. If that capability
            // is missing, the sheet is still created over whatever the list already holds.
            if (pickerState.transModeSheet == null) {
                val transModes = pickerState.arcCap?.transMode?.opt
                if (transModes != null) {
                    list.clear()
                    list.addAll(transModes.map { NamedValue(it, null as String?) })
                }
                pickerState.transModeSheet =
                    ActionSheetListDialog2(pickerState.activity, transModeList, transModeListener)
            }
            val transModeSheet = pickerState.transModeSheet
            if (transModeSheet != null) {
                transModeSheet.show()
                return
            }
            return
        } else if (id == R.id.ly_timeout) {
            // Needs the timeout capability. The current value is the one chosen in pickerState, or
            // else the timeout stored in this form's config.
            val activity = pickerState.activity
            val cap = pickerState.arcCap
            val cfg = cap?.timeout ?: return
            var currentSeconds = pickerState.timeoutValue
            if (currentSeconds == null) {
                currentSeconds = (pickerState.configHost as ArcConfigActivity?)?.getArcConfig(arcIndex)?.timeout
            }
            val max = cfg.max
            val min = cfg.min
            // The picker style is fixed on first build by the capability max. Under 3600 seconds
            // it is a minute/second picker with listener mode 2; otherwise it is an hour picker
            // with mode 3. Only the minute form receives the min bound.
            if (pickerState.timeoutPicker == null) {
                if (max < 3600) {
                    val options = ShareFileHelper(10)
                    options.initPickerOptions(activity)
                    options.buildMinuteOptions(max, min)
                    options.disableCyclic()
                    options.setOptionsSelectListener(TimeSelectListener(pickerState, 2))
                    pickerState.timeoutOptions = options
                    options.setTitle(activity.getString(R.string.ax2_RetryTimeoutPeriod))
                    val pickerOptions = pickerState.timeoutOptions
                    pickerState.timeoutPicker = pickerOptions?.buildPicker()
                } else {
                    val options = ShareFileHelper(10)
                    options.initPickerOptions(activity)
                    options.buildHourOptions(max)
                    options.disableCyclic()
                    options.setOptionsSelectListener(TimeSelectListener(pickerState, 3))
                    pickerState.timeoutOptions = options
                    options.setTitle(activity.getString(R.string.ax2_RetryTimeoutPeriod))
                    val pickerOptions = pickerState.timeoutOptions
                    pickerState.timeoutPicker = pickerOptions?.buildPicker()
                }
            }
            // Preselects the current value split into parts. With max under 3600, 125 s gives 2
            // min 5 s; otherwise 3725 s gives 1 h, 2 min, 5 s. With no value, the indices (1, 1)
            // or (0, 1, 1) are set instead.
            if (max < 3600) {
                if (currentSeconds != null) {
                    val minutes = currentSeconds / 60
                    val seconds = currentSeconds - minutes * 60
                    pickerState.timeoutOptions?.setSelectedMinuteSecond(minutes, seconds)
                } else if (pickerState.timeoutPicker != null) {
                    pickerState.timeoutPicker?.setSelectOptions(1, 1)
                }
            } else if (currentSeconds != null) {
                val hours = currentSeconds / 3600
                val minutes = (currentSeconds - hours * 3600) / 60
                val seconds = currentSeconds - hours * 3600 - minutes * 60
                pickerState.timeoutPicker?.setSelectOptions(hours, minutes, seconds)
            } else if (pickerState.timeoutPicker != null) {
                pickerState.timeoutPicker?.setSelectOptions(0, 1, 1)
            }
            // timeoutPicker is nullable, so when no picker was built nothing opens.
            val picker = pickerState.timeoutPicker
            if (picker != null) {
                picker.show()
                return
            }
            return
        } else if (id == R.id.ly_alg) {
            // The algorithm and key-bit sheets follow one pattern. No capability means no action,
            // and the list is filled from the options only on first build. Key-bit options are
            // turned into text with toString.
            val algList = pickerState.algList
            val list = algList
            val cap = pickerState.arcCap
            if (cap?.algorithm == null) {
                return
            }
            if (pickerState.algSheet == null) {
                val algOptions = cap.algorithm?.opt
                if (algOptions != null) {
                    list.clear()
                    list.addAll(algOptions.map { NamedValue(it, null as String?) })
                }
                pickerState.algSheet =
                    ActionSheetListDialog2(pickerState.activity, algList, algListener)
            }
            val algSheet = pickerState.algSheet
            if (algSheet != null) {
                algSheet.show()
                return
            }
            return
        } else if (id == R.id.ly_key_bits) {
            val bitsList = pickerState.bitsList
            val list = bitsList
            val cap = pickerState.arcCap
            if (cap?.bits == null) {
                return
            }
            if (pickerState.keyBitsSheet == null) {
                val bitOptions = cap.bits?.opt
                if (bitOptions != null) {
                    list.clear()
                    list.addAll(bitOptions.map { NamedValue(it.toString(), null as String?) })
                }
                pickerState.keyBitsSheet =
                    ActionSheetListDialog2(pickerState.activity, bitsList, keyBitsListener)
            }
            val keyBitsSheet = pickerState.keyBitsSheet
            if (keyBitsSheet != null) {
                keyBitsSheet.show()
                return
            }
            return
        } else if (id == R.id.backup_enable) {
            // The backup switch flips only when ProtocolTypeLookup does not know the protocol or
            // the protocol supports backup. A null flag counts as off, so the first tap turns it
            // on.
            val protocolEnum = ProtocolTypeLookup.fromType(basicViews.authName)
            if (protocolEnum == null || protocolEnum.supportBackup) {
                basicViews.backupEnabled = basicViews.backupEnabled != java.lang.Boolean.TRUE
                basicViews.backupEnableImage.setImageResource(
                    if (basicViews.backupEnabled == java.lang.Boolean.TRUE) R.drawable.autologin_on else R.drawable.autologin_off
                )
            }
            return
        } else if (id == R.id.tv_heart_beat) {
            // Unit choices carry codes as subtitles: 1 for seconds always, 2 for minutes when the
            // capability max exceeds 60, 3 for hours above 3600, and 4 for days above 86400. For
            // max 7200 the list is seconds, minutes, hours. A missing interval counts as max 0 and
            // leaves only seconds. These are the unit codes that updateTimeoutFilter divides by.
            val cap = pickerState.arcCap
            val activity = pickerState.activity
            val unitList = pickerState.heartBeatUnitList
            val selection = heartBeatListener
            if (pickerState.heartBeatSheet == null) {
                unitList.add(NamedValue(activity.getString(R.string.ax2_second), 1.toString()))
                val hbInterval = cap?.heartBeatInterval
                var hbMax = 0
                if (hbInterval != null) {
                    hbMax = hbInterval.max
                }
                if (hbMax > 60) {
                    val minuteLabel = activity.getString(R.string.ax2_minute)
                    unitList.add(NamedValue(minuteLabel, 2.toString()))
                }
                val inner = cap?.heartBeatInterval
                hbMax = 0
                if (inner != null) {
                    hbMax = inner.max
                }
                if (hbMax > 3600) {
                    val hourLabel = activity.getString(R.string.ax2_hour)
                    unitList.add(NamedValue(hourLabel, 3.toString()))
                }
                val inner2 = cap?.heartBeatInterval
                hbMax = 0
                if (inner2 != null) {
                    hbMax = inner2.max
                }
                if (hbMax > 86400) {
                    val dayLabel = activity.getString(R.string.ax2_day)
                    unitList.add(NamedValue(dayLabel, 4.toString()))
                }
                pickerState.heartBeatSheet = ActionSheetListDialog2(activity, unitList, selection)
            }
            val heartBeatSheet = pickerState.heartBeatSheet
            if (heartBeatSheet != null) {
                heartBeatSheet.show()
                return
            }
            return
        } else if (id == R.id.iv_heartbeat) {
            // Flips keyEnabled. Turning it on shows the status check and the heart-beat settings.
            // Turning it off clears the input, hides the status and unit text, and drops
            // basicViews.heartBeatSeconds so no old value remains.
            val img = basicViews.heartBeatImage
            val status = keyStatusCheck
            val enabled = keyEnabled
            keyEnabled = !enabled
            if (!enabled) {
                status.visibility = View.VISIBLE
                img.setImageResource(R.drawable.autologin_on)
                basicViews.showHeartBeatSettings()
                return
            }
            basicViews.heartBeatInput.setText("")
            status.visibility = View.GONE
            heartBeatText.visibility = View.GONE
            basicViews.heartBeatSeconds = null
            img.setImageResource(R.drawable.autologin_off)
            return
        } else if (id == R.id.iv_periodic_enable) {
            // Null counts as off, so the first tap turns periodic testing on and shows its time
            // row.
            basicViews.periodicEnabled = basicViews.periodicEnabled != java.lang.Boolean.TRUE
            basicViews.periodicTimeLayout.visibility = if (basicViews.periodicEnabled == java.lang.Boolean.TRUE) View.VISIBLE else View.GONE
            basicViews.periodicEnableImage.setImageResource(
                if (basicViews.periodicEnabled == java.lang.Boolean.TRUE) R.drawable.autologin_on else R.drawable.autologin_off
            )
            return
        } else if (id == R.id.iv_isup_periodic_enable) {
            basicViews.toggleIsupPeriodic()
            return
        } else if (id == R.id.ly_periodic_time) {
            // Needs the periodic-test time capability. The picker form is fixed at first build
            // from its max: under 3600 seconds a minute/second picker with listener mode 0 and min
            // defaulting to 10, otherwise an hour picker with mode 1.
            val activity = pickerState.activity
            val cap = pickerState.arcCap
            val cfg = cap?.periodicTestTimeCfg
            if (cfg == null) {
                return
            }
            if (pickerState.periodicTimePicker == null) {
                val max = cap.periodicTestTimeCfg?.max ?: 86400
                if (max < 3600) {
                    val options = ShareFileHelper(10)
                    options.initPickerOptions(activity)
                    val minuteMax = cap.periodicTestTimeCfg?.max ?: 86400
                    val minuteMin = cap.periodicTestTimeCfg?.min ?: 10
                    options.buildMinuteOptions(minuteMax, minuteMin)
                    options.setTitle(activity.getString(R.string.ax2_periodic_test_time))
                    options.setOptionsSelectListener(TimeSelectListener(pickerState, 0))
                    pickerState.periodicTimeOptions = options
                } else {
                    val options = ShareFileHelper(10)
                    options.initPickerOptions(activity)
                    val hourMax = cap.periodicTestTimeCfg?.max ?: 86400
                    options.buildHourOptions(hourMax)
                    options.setTitle(activity.getString(R.string.ax2_periodic_test_time))
                    options.setOptionsSelectListener(TimeSelectListener(pickerState, 1))
                    pickerState.periodicTimeOptions = options
                }
                val pickerOptions = pickerState.periodicTimeOptions
                pickerState.periodicTimePicker = pickerOptions?.buildPicker()
            }
            // The preselected value is the chosen one, or else the capability min, split into
            // hours, minutes and seconds. For example, 5400 s gives 1 h 30 min 0 s, and 90 s gives
            // 0 h 1 min 30 s. currentSeconds is then reused to hold the max, which picks the
            // setter matching the picker form.
            val currentValue = pickerState.periodicTimeValue
            var currentSeconds = currentValue
                ?: (cap.periodicTestTimeCfg?.min ?: 10)
            val hours = currentSeconds / 3600
            val remainder = currentSeconds - hours * 3600
            val minutes = remainder / 60
            val seconds = remainder - minutes * 60
            currentSeconds = cap.periodicTestTimeCfg?.max ?: 86400
            if (currentSeconds >= 3600) {
                pickerState.periodicTimeOptions?.setSelectedHms(hours, minutes, seconds)
            } else {
                pickerState.periodicTimeOptions?.setSelectedMinuteSecond(minutes, seconds)
            }
            val options = pickerState.periodicTimePicker
            if (options != null) {
                options.show()
                return
            }
            return
        } else if (id == R.id.ly_isup_periodic_time) {
            // The ISUP periodic time picker is built and shown entirely by pickerState.
            pickerState.showPeriodicTimePicker()
            return
        } else if (id == R.id.ly_multi) {
            // Company codes from the capability become entries labelled by ArcMultiResolver, with
            // the code as subtitle. Codes it cannot name are left out. The list and sheet are
            // built once.
            val arrList = pickerState.multiList
            val activity = pickerState.activity
            val viewSelection = multiListener
            if (pickerState.multiSheet == null) {
                val companies = pickerState.arcCap?.company?.opt
                if (companies != null) {
                    for (port in companies) {
                        val multiName = ArcMultiResolver.resolveName(activity, port)
                        if (multiName != null) {
                            arrList.add(NamedValue(multiName, port))
                        }
                    }
                }
                pickerState.multiSheet = ActionSheetListDialog2(activity, arrList, viewSelection)
            }
            val multiSheet = pickerState.multiSheet
            if (multiSheet != null) {
                multiSheet.show()
                return
            }
            return
        } else if (id == R.id.iv_auth) {
            val authNameLayout = basicViews.authNameLayout
            val authPwdLayout = basicViews.authPwdLayout
            var enabled = basicViews.authEnabled
            // Null counts as off, so the first tap enables auth.
            basicViews.authEnabled = enabled != true
            enabled = basicViews.authEnabled
            basicViews.authImage.setImageResource(if (enabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
            if (basicViews.authEnabled == true) {
                authPwdLayout.visibility = View.VISIBLE
                authNameLayout.visibility = View.VISIBLE
                return
            }
            authPwdLayout.visibility = View.GONE
            authNameLayout.visibility = View.GONE
            return
        } else if (id == R.id.ly_isup_protocal_version) {
            // ISUP protocol versions come from a comma-separated capability string. Each entry
            // uses the version text as both label and value, and the sheet is built once.
            val protocolVersionList = pickerState.protocolVersionList
            val viewSelection = protocolVersionListener
            if (pickerState.protocolVersionSheet == null) {
                val protocolVersionOptions = pickerState.ehomeCap?.protocolVersion?.opt
                if (protocolVersionOptions != null) {
                    for (protocolVersion in protocolVersionOptions.split(",")) {
                        protocolVersionList.add(NamedValue(protocolVersion, protocolVersion))
                    }
                }
                val activity = pickerState.activity
                pickerState.protocolVersionSheet = ActionSheetListDialog2(activity, protocolVersionList, viewSelection)
            }
            val protocolVersionSheet = pickerState.protocolVersionSheet
            if (protocolVersionSheet != null) {
                protocolVersionSheet.show()
                return
            }
            return
        } else if (id == R.id.ly_common_mode) {
            // Network modes are comma-separated integers. Each part goes through Integer.parseInt,
            // so a non-numeric part throws NumberFormatException. Modes that NetworkModeEnum does
            // not know are skipped, and each kept entry stores the original part as its value.
            val commonModeList = pickerState.commonModeList
            val activity = pickerState.activity
            val selection = networkModeListener
            if (pickerState.networkModeSheet == null) {
                val networkModes = pickerState.ehomeCap?.netWork?.opt
                if (networkModes != null) {
                    for (part in networkModes.split(",")) {
                        val networkModeEnum = NetworkModeEnum.getNetworkMode(Integer.parseInt(part))
                        if (networkModeEnum != null) {
                            commonModeList.add(NamedValue(activity.getString(networkModeEnum.resId), part))
                        }
                    }
                }
                pickerState.networkModeSheet = ActionSheetListDialog2(activity, commonModeList, selection)
            }
            val networkModeSheet = pickerState.networkModeSheet
            if (networkModeSheet != null) {
                networkModeSheet.show()
                return
            }
            return
        } else if (id == R.id.ly_pir_cam) {
            // Unlike the other sheets, the choices are cleared and rebuilt on each tap, since
            // company is a mutable field that can change between taps. They come from every
            // capability entry whose company equals the current company, while the sheet wrapping
            // the list is still created only once.
            val selectedCompany = company
            val activity = pickerState.activity
            val selection = pircamListener
            val pircamList = pickerState.pircamChoices
            pircamList.clear()
            val branches = pickerState.arcCap?.pircamUploadModeList
            if (branches != null) {
                for (branch in branches) {
                    if (branch.company == selectedCompany) {
                        val pircamModes = branch.pircamUploadMode?.opt
                        if (pircamModes != null) {
                            for (modeValue in pircamModes) {
                                // Each mode is matched to a PircamUploadEnum by type. Unknown
                                // modes are dropped, and each entry stores the enum's type as its
                                // value.
                                val uploadEnum = PircamUploadEnum.values().firstOrNull { it.type == modeValue }
                                if (uploadEnum != null) {
                                    pircamList.add(NamedValue(activity.getString(uploadEnum.resId), uploadEnum.type))
                                }
                            }
                        }
                    }
                }
            }
            if (pickerState.pircamSheet == null) {
                pickerState.pircamSheet = ActionSheetListDialog2(activity, pircamList, selection)
            }
            val pircamSheet = pickerState.pircamSheet
            if (pircamSheet != null) {
                pircamSheet.show()
                return
            }
            return
        } else if (id == R.id.ly_http_host) {
            // Opens HttpHostNotificationActivity with a plain intent that carries no extras.
            activity.startActivity(Intent(activity, HttpHostNotificationActivity::class.java))
            return
        } else if (id == R.id.iv_gmt) {
            // The GMT and alarm-recheck switches use the same flip, with null counted as off, and
            // only update the flag and its icon.
            basicViews.gmtEnabled = basicViews.gmtEnabled != java.lang.Boolean.TRUE
            basicViews.gmtImage.setImageResource(
                if (basicViews.gmtEnabled == java.lang.Boolean.TRUE) R.drawable.autologin_on else R.drawable.autologin_off
            )
            return
        } else if (id == R.id.iv_alarm_recheck) {
            basicViews.alarmRecheckEnabled = basicViews.alarmRecheckEnabled != java.lang.Boolean.TRUE
            basicViews.alarmRecheckImage.setImageResource(
                if (basicViews.alarmRecheckEnabled == java.lang.Boolean.TRUE) R.drawable.autologin_on else R.drawable.autologin_off
            )
            return
        }
    }

    /**
     * Applies only to the form at index 1, whose backup switch depends on the form at index 0; at
     * index 0 nothing happens. The stored spareEnabled seeds basicViews.backupEnabled before the
     * checks below.
     */
    fun updateBackupState() {
        if (arcIndex == 1) {
            val configHost = this.configHost as ArcConfigActivity?
            val arcConfig = configHost?.getArcConfig(arcIndex)
            val spareEnabled = arcConfig?.spareEnabled
            basicViews.backupEnabled = spareEnabled == true
            val img = basicViews.backupEnableImage
            val firstProtocol = configHost?.getArcConfig(0)?.protocol
            val first = ProtocolTypeLookup.fromType(firstProtocol)
            val second = ProtocolTypeLookup.fromType(basicViews.authName)
            val firstEnabled = configHost?.getArcConfig(0)?.enabled == java.lang.Boolean.TRUE
            // Backup can be toggled only while the first ARC is on and both protocols allow a backup
            if (firstEnabled && (first == null || first.supportBackup) && (second == null || second.supportBackup)) {
                img.setImageResource(
                    if (arcConfig?.spareEnabled == java.lang.Boolean.TRUE) R.drawable.autologin_on else R.drawable.autologin_off
                )
                img.isEnabled = true
                return
            }
            // Because && binds tighter than ||, this holds in two cases: the first ARC is on and
            // its protocol lacks backup, or the second protocol lacks backup whatever the first
            // ARC's state. The switch is then forced off and locked.
            val firstStillEnabled = configHost?.getArcConfig(0)?.enabled == java.lang.Boolean.TRUE
            if (firstStillEnabled && first != null && !first.supportBackup || second != null && !second.supportBackup) {
                basicViews.backupEnabled = java.lang.Boolean.FALSE
                img.setImageResource(R.drawable.autologin_off_dis)
                img.isEnabled = false
                return
            }
            // Remaining case: the first ARC is off and both protocols allow backup. The greyed
            // icon mirrors the stored spareEnabled, and basicViews.backupEnabled keeps that stored
            // value while the switch stays locked. For example, spareEnabled true gives
            // autologin_on_dis.
            img.setImageResource(
                if (arcConfig?.spareEnabled == java.lang.Boolean.TRUE) R.drawable.autologin_on_dis else R.drawable.autologin_off_dis
            )
            img.isEnabled = false
        }
    }

    /**
     * Caps the heart-beat input at the capability max expressed in the unit held in
     * basicViews.timeUnit, using integer division. Max 7200 gives 7200 for unit 1, 120 for unit 2,
     * 2 for unit 3 and 0 for unit 4. A missing max counts as 0, and any other unit leaves the
     * current filters untouched.
     */
    fun updateTimeoutFilter() {
        val cap = arcCap
        val maxValue = cap?.heartBeatInterval?.max ?: 0
        val mode = basicViews.timeUnit
        val target = basicViews.heartBeatInput
        when (mode) {
            1 -> target.filters = arrayOf<InputFilter>(ChannelNumberRangeFilter(maxValue))
            2 -> target.filters = arrayOf<InputFilter>(ChannelNumberRangeFilter(maxValue / 60))
            3 -> target.filters = arrayOf<InputFilter>(ChannelNumberRangeFilter(maxValue / 3600))
            4 -> target.filters = arrayOf<InputFilter>(ChannelNumberRangeFilter(maxValue / 86400))
            else -> {}
        }
    }
}

package com.hikvision.hikconnect.axiom2.setting.communication.arc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.constant.AddTypeEnum
import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ProtocolTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ArcConfigListResp
import com.hikvision.hikconnect.axiom2.http.bean.EHomeInfo
import com.hikvision.hikconnect.axiom2.setting.model.PircamUploadEnum
import app.device2.ArcDeviceInfo
import app.enums.ArcMultiResolver
import app.util4.CommonUtils2
import ezpm.arcconfig.ArcConfigPanel
import ezpm.arcconfig.ArcConfigSaveSubscriber
import ezpm.arcconfig.PasswordVisibilityListener

/**
 * One alarm receiving center page of ArcConfigActivity's pager (ConfigPagerAdapter type 0).
 * Written from its callers: the adapter hands the page index as "position_key"; the activity
 * clears the errors of [views] and asks [saveAlarmReceivingCenter] on save; ArcConfigSaveSubscriber
 * and EHomeInfoSaveSubscriber redraw the page with [fillViews] after a save. The form itself is
 * the ArcConfigPanel (its pickers and toggles keep the chosen values); this page fills it from
 * the center's ArcConfigInfo (and, for ISUP, its EHomeInfo) and reads it back into them.
 */
class ArcConfigFragment : BaseFragment() {

    var position: Int = 0
    var hostActivity: ArcConfigActivity? = null
    var views: ArcConfigPanel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        hostActivity = context as? ArcConfigActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        position = arguments?.getInt("position_key") ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_arc_config_axiom2_component, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = hostActivity
        val presenter = host?.presenter
        val panel = ArcConfigPanel(
            view, requireActivity(), host, presenter?.arcCap?.arcCap, presenter?.eHomeCap, position
        )
        views = panel
        // Every row and toggle that ArcConfigPanel.onClick handles.
        for (id in intArrayOf(
            R.id.iv_enable, R.id.ly_proco_type, R.id.ly_server_type, R.id.ly_trans_mode, R.id.ly_timeout,
            R.id.ly_alg, R.id.ly_key_bits, R.id.backup_enable, R.id.tv_heart_beat, R.id.iv_heartbeat,
            R.id.iv_periodic_enable, R.id.iv_isup_periodic_enable, R.id.ly_periodic_time,
            R.id.ly_isup_periodic_time, R.id.ly_multi, R.id.iv_auth, R.id.ly_isup_protocal_version,
            R.id.ly_common_mode, R.id.ly_pir_cam, R.id.ly_http_host, R.id.iv_gmt, R.id.iv_alarm_recheck
        )) {
            view.findViewById<View>(id)?.setOnClickListener(panel)
        }
        // PasswordVisibilityListener kinds: 0 the key, 1 the ISUP password, other the auth password.
        panel.keyStatusCheck.setOnCheckedChangeListener(PasswordVisibilityListener(panel, 0))
        panel.isupPwdStatusCheck.setOnCheckedChangeListener(PasswordVisibilityListener(panel, 1))
        panel.authPwdStatusCheck.setOnCheckedChangeListener(PasswordVisibilityListener(panel, 2))
        fillViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        views = null
    }

    /**
     * Fills the form from the stored config of this page's center (the activity's list, which the
     * save subscribers update in place before they call this).
     */
    fun fillViews() {
        val panel = views ?: return
        val host = hostActivity ?: return
        val arc = host.getArcConfig(position) ?: return
        val basic = panel.basicViews
        val picker = panel.pickerState

        basic.arcEnabled = arc.enabled == true
        basic.enableImage.setImageResource(if (basic.arcEnabled) R.drawable.autologin_on else R.drawable.autologin_off)
        basic.contentLayout.visibility = if (basic.arcEnabled) View.VISIBLE else View.GONE

        // ArcConfigPanel keeps the page's protocol in basicViews.authName (its listeners and
        // updateForProtocol read it there).
        basic.authName = arc.protocol
        picker.protocolVersion = arc.protocolVersion
        panel.isupProtocolText.text = arc.protocolVersion.orEmpty()

        if (arc.protocol == ProtocolTypeEnum.EHOME.type) {
            panel.serverTypeValue = host.getEHomeInfo(position)?.addressingFormatType
            panel.fillEHomeServer()
        } else {
            panel.serverTypeValue = arc.addrType
            panel.fillServerAddress()
        }

        panel.transModeValue = arc.transMode
        picker.timeoutValue = arc.timeout
        picker.timeoutText.text = arc.timeout?.let { CommonUtils2.formatDuration(it) }.orEmpty()
        panel.retryCountInput.setText(arc.retryTime?.toString().orEmpty())

        // The heart beat is on while the config holds an interval; it is shown in seconds.
        panel.keyEnabled = arc.heartBeatInterval != null
        basic.heartBeatImage.setImageResource(if (panel.keyEnabled) R.drawable.autologin_on else R.drawable.autologin_off)
        basic.timeUnit = 1
        basic.setHeartBeatSeconds(arc.heartBeatInterval)
        basic.heartBeatInput.setText(arc.heartBeatInterval?.toString().orEmpty())
        panel.heartBeatText.text = getString(R.string.ax2_second)
        panel.updateTimeoutFilter()

        panel.algValue = arc.algorithm
        panel.algText.text = arc.algorithm.orEmpty()
        panel.keyBitsValue = arc.bits?.toString()
        panel.keyLengthText.text = panel.keyBitsValue.orEmpty()
        panel.keyInput.setText(arc.key.orEmpty())

        basic.periodicEnabled = arc.periodicTestEnabled
        picker.periodicTimeValue = arc.periodicTestTimeCfg

        panel.company = arc.company
        panel.multiText.text = ArcMultiResolver.resolveName(requireContext(), arc.company) ?: arc.company.orEmpty()
        panel.pircamMode = arc.pircamUploadMode
        val pircam = PircamUploadEnum.values().firstOrNull { it.type == arc.pircamUploadMode }
        panel.pircamText.text = if (pircam != null) getString(pircam.resId) else ""

        // centerAccount is the one account field of the config: the account-code row shows it for
        // the protocols that have that row, the user-name row for the others.
        panel.accountCodeInput?.setText(arc.centerAccount.orEmpty())
        panel.usernameInput.setText(arc.centerAccount.orEmpty())

        basic.authEnabled = arc.authEnabled
        basic.authImage.setImageResource(if (arc.authEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
        panel.authNameInput.setText(arc.userName.orEmpty())
        panel.authPwdInput.setText(arc.password.orEmpty())

        basic.gmtEnabled = arc.timeStampGMTEnabled
        basic.gmtImage.setImageResource(if (arc.timeStampGMTEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)
        basic.alarmRecheckEnabled = arc.alarmRecheckEnabled
        basic.alarmRecheckLayout.visibility = if (panel.arcCap?.alarmRecheckEnabled != null) View.VISIBLE else View.GONE
        basic.alarmRecheckImage.setImageResource(if (arc.alarmRecheckEnabled == true) R.drawable.autologin_on else R.drawable.autologin_off)

        panel.updateForProtocol(basic.authName, picker.protocolVersion)
        panel.updateBackupState()
    }

    /**
     * Reads the form back into a copy of this page's config (and, for ISUP, of its EHomeInfo).
     * Returns null when the page has no config or no view. Fields that the form does not show for
     * the chosen protocol keep the stored values.
     */
    fun buildConfigResult(): ArcDeviceInfo? {
        val panel = views ?: return null
        val host = hostActivity ?: return null
        val stored = host.getArcConfig(position) ?: return null
        val basic = panel.basicViews
        val picker = panel.pickerState
        val protocol = basic.authName

        val arc = stored.copy()
        arc.enabled = basic.arcEnabled
        arc.protocol = protocol
        arc.protocolVersion = picker.protocolVersion ?: stored.protocolVersion
        if (panel.serverAddLayout.visibility == View.VISIBLE && protocol != ProtocolTypeEnum.EHOME.type) {
            arc.addrType = panel.serverTypeValue ?: stored.addrType
            val address = panel.serverAddInput.text.toString()
            if (arc.addrType == AddTypeEnum.HOST.type) arc.hostName = address else arc.ipAddress = address
            arc.port = panel.portInput.text.toString().toIntOrNull() ?: stored.port
        }
        if (panel.accountCodeLayout.visibility == View.VISIBLE) {
            arc.centerAccount = panel.accountCodeInput?.text?.toString() ?: stored.centerAccount
        } else if (panel.userNameLayout.visibility == View.VISIBLE) {
            arc.centerAccount = panel.usernameInput.text.toString()
        }
        if (panel.transModeLayout.visibility == View.VISIBLE) {
            arc.transMode = if (protocol == ProtocolTypeEnum.CSV_IP.type) "TCP" else panel.transModeValue ?: stored.transMode
        }
        if (panel.timeoutLayout.visibility == View.VISIBLE) {
            arc.timeout = picker.timeoutValue ?: stored.timeout
        }
        if (panel.retryCountLayout.visibility == View.VISIBLE) {
            arc.retryTime = panel.retryCountInput.text.toString().toIntOrNull() ?: stored.retryTime
        }
        if (panel.heartBeatLayout.visibility == View.VISIBLE) {
            // The input is in the chosen unit (1 seconds, 2 minutes, 3 hours, 4 days, as
            // ArcSettingsViews.showHeartBeatRange counts them); off sends no interval.
            val factor = when (basic.timeUnit) {
                2 -> 60
                3 -> 3600
                4 -> 86400
                else -> 1
            }
            arc.heartBeatInterval = if (panel.keyEnabled) {
                basic.heartBeatInput.text.toString().toIntOrNull()?.let { it * factor }
            } else {
                null
            }
        }
        if (panel.algLayout.visibility == View.VISIBLE) {
            arc.algorithm = panel.algValue ?: stored.algorithm
            arc.bits = panel.keyBitsValue?.toIntOrNull() ?: stored.bits
            arc.key = panel.keyInput.text.toString()
        }
        if (panel.periodicEnableLayout.visibility == View.VISIBLE) {
            arc.periodicTestEnabled = basic.periodicEnabled
            arc.periodicTestTimeCfg = picker.periodicTimeValue ?: stored.periodicTestTimeCfg
        }
        if (panel.multiLayout.visibility == View.VISIBLE) {
            arc.company = panel.company
        }
        if (panel.pirCamLayout.visibility == View.VISIBLE) {
            arc.pircamUploadMode = panel.pircamMode ?: stored.pircamUploadMode
        }
        if (panel.authLayout.visibility == View.VISIBLE) {
            arc.authEnabled = basic.authEnabled
            if (basic.authEnabled == true) {
                arc.userName = panel.authNameInput.text.toString()
                arc.password = panel.authPwdInput.text.toString()
            }
        }
        if (basic.gmtLayout.visibility == View.VISIBLE) {
            arc.timeStampGMTEnabled = basic.gmtEnabled
        }
        if (basic.alarmRecheckLayout.visibility == View.VISIBLE) {
            arc.alarmRecheckEnabled = basic.alarmRecheckEnabled
        }
        // Only the second center has the backup toggle (ArcConfigPanel.updateBackupState).
        if (position == 1) {
            arc.spareEnabled = basic.backupEnabled
        }

        val result = ArcDeviceInfo()
        result.arcConfig = arc
        if (protocol == ProtocolTypeEnum.EHOME.type) {
            // The ISUP device id, password, network mode and periodic test have no field in
            // EHomeInfo (their device names are in no file): only the server address is sent.
            val storedEHome = host.getEHomeInfo(position)
            val eHome = EHomeInfo()
            eHome.id = storedEHome?.id
            eHome.addressingFormatType = panel.serverTypeValue ?: storedEHome?.addressingFormatType
            val address = panel.serverAddInput.text.toString()
            if (eHome.addressingFormatType == EHomeServerTypeEnum.HOST.type) {
                eHome.hostName = address
                eHome.ipAddress = storedEHome?.ipAddress
            } else {
                eHome.ipAddress = address
                eHome.hostName = storedEHome?.hostName
            }
            eHome.portNo = panel.portInput.text.toString().toIntOrNull() ?: storedEHome?.portNo
            result.ehomeInfo = eHome
        }
        return result
    }

    /**
     * Saves this page's center: the ARC config first; ArcConfigSaveSubscriber then saves the
     * EHomeInfo for ISUP or redraws the page.
     */
    fun saveAlarmReceivingCenter() {
        val host = hostActivity ?: return
        val result = buildConfigResult() ?: return
        val presenter = host.presenter
        val body = ArcConfigListResp.ArcConfigResp()
        body.ARC = result.arcConfig
        val request = Axiom2HttpUtil.setArcConfig(presenter.deviceId, result.arcConfig?.id!!, body)
        (presenter.view as BaseActivity).showWaitingDialog()
        presenter.subscribeAsync(request, ArcConfigSaveSubscriber(presenter, result, body, presenter.view))
    }
}

/*
 * Edits one FTP notification entry, chosen by the "position_key" argument, for the hosting
 * FTPActivity. onCreate takes the capability entry (the option lists) from DeviceCapStore and
 * wraps it in FtpConfigState. onViewCreated fills the form from the activity's item at the same
 * position. onClick either flips a switch or opens an option sheet that is built on first use, and
 * the listener objects passed to those sheets route choices back here. The mutable fields hold the
 * current edits, and updateAutoLoginView and updateDirectoryViews redraw the form from them.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp

import android.content.Context
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.KeyListener
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.constant.EHomeServerTypeEnum
import com.hikvision.hikconnect.axiom2.databinding.FragmentFtpAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationCapResp
import com.hikvision.hikconnect.axiom2.http.bean.FTPNotificationResp
import com.hikvision.hikconnect.axiom2.setting.communication.ftp.model.DirNameRuleEnum
import app.bias.CallbackRouter
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue
import app.enums.EHomeServerTypeLookup
import ezpm.extdev.ActionDispatcher
import ezpm.extdev.MultiCallback2
import ezpm.ftp.FtpConfigState
import ezpm.ftp.FtpRuleItemClickListener
import ezpm.ftp.SubDirNameWatcher
import ezpm.ftp.TopDirNameWatcher
import ezpm.ftp2.DirNameRuleLookup
import app.widget.listener.CheckedChangeRouter
import app.model.DeviceCapStore

class FTPFragment : BaseFragment(), View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * exists and throws otherwise.
     */
    var binding: FragmentFtpAxiom2ComponentBinding? = null
    /**
     * Set by casting the attaching context, so attaching this fragment to any other activity
     * throws ClassCastException.
     */
    var ftpActivity: FTPActivity? = null
    /**
     * Indexes both the capability list and ftpActivity.items; 0 when the argument is missing.
     */
    var position: Int = 0
    var enabled: Boolean = false
    var notification: FTPNotificationResp? = null
    var notificationId: String? = null
    var addressingFormat: String? = null
    var uploadProtocol: String? = null
    /**
     * Null is treated as off: the toggle uses annoyFtp != true, so the first click on a null value
     * turns it on.
     */
    var annoyFtp: Boolean? = null
    /**
     * Only 0, 1 and 2 are handled by updateDirectoryViews; any other value, including null, leaves
     * the directory rows as they are.
     */
    var pathDepth: Int? = null
    var topDirNameRule: String? = null
    var topDirName: String? = null
    var subDirNameRule: String? = null
    var subDirName: String? = null
    var passwordVisible: Boolean = false
    /**
     * Caches the option sheets and their item lists; stays null when no capability entry or
     * context was available, and then every selector row ignores clicks.
     */
    var optionDialogs: FtpConfigState? = null
    /**
     * Captured before the IP digit filter may replace the field's listener, so switching back to a
     * domain name can restore normal typing.
     */
    var defaultKeyListener: KeyListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.ftpActivity = context as FTPActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate because both the capability lookup below and onViewCreated depend on
        // it.
        this.position = arguments?.getInt("position_key") ?: 0
        // Falls back to the first entry when the position is out of range
        (DeviceCapStore.capsByClassName[FTPNotificationCapResp::class.java.name] as FTPNotificationCapResp?)?.ftpNotificationList?.let { list ->
            this.notification = if (position < list.size) list[position] else list.firstOrNull()
        }
        // An empty capability list leaves notification null, so no option state is created.
        notification?.let { n ->
            context?.let { optionDialogs = FtpConfigState(n, it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val binding = FragmentFtpAxiom2ComponentBinding.inflate(inflater, container, false)
        this.binding = binding
        val rootView: View = binding.root
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree; no binding!! call may run after this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.ivEnableFtp.setOnClickListener(this)
        binding!!.lyServerType.setOnClickListener(this)
        binding!!.lyProcoType.setOnClickListener(this)
        binding!!.ivAnnoy.setOnClickListener(this)
        // With passwordVisible false the password is masked.
        val transformationMethod =
            if (passwordVisible) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        binding!!.etPwd.transformationMethod = transformationMethod
        binding!!.authPwdStatusCb.setOnCheckedChangeListener(CheckedChangeRouter(this, 7))
        binding!!.lyDirectoryStructure.setOnClickListener(this)
        binding!!.lyParentDirectory.setOnClickListener(this)
        binding!!.lySecondaryDirectory.setOnClickListener(this)
        // Must run before the addressing-format branch below, which may overwrite this listener.
        defaultKeyListener = binding!!.etServerAdd.keyListener
        ftpActivity?.let { act ->
            val item = (if (position < act.items.size) act.items[position] else null) ?: return@let
            notificationId = item.id
            // A null enabled flag counts as disabled.
            enabled = item.enabled == true
            if (item.enabled == true) {
                binding!!.lyContent.visibility = View.VISIBLE
                binding!!.ivEnableFtp.setImageResource(R.drawable.autologin_on)
            } else {
                binding!!.lyContent.visibility = View.GONE
                binding!!.ivEnableFtp.setImageResource(R.drawable.autologin_off)
            }
            addressingFormat = item.addressingFormatType?.value
            // An unrecognised format leaves tvServerType with its layout text.
            EHomeServerTypeLookup.fromType(addressingFormat)?.let {
                binding!!.tvServerType.setText(it.resId)
            }
            if (EHomeServerTypeLookup.fromType(addressingFormat) == EHomeServerTypeEnum.IP) {
                binding!!.etServerAdd.keyListener = DigitsKeyListener.getInstance("0123456789.")
                binding!!.etServerAdd.setText(item.ipAddress)
                binding!!.tvServerText.setText(R.string.kServerAddress)
            } else {
                binding!!.etServerAdd.keyListener = defaultKeyListener
                binding!!.etServerAdd.setText(item.hostName)
                binding!!.tvServerText.setText(R.string.ax2_DomainName)
            }
            binding!!.etPort.setText(item.portNo?.value)
            binding!!.tvProtoType.setText(item.uploadProtocolType?.value)
            uploadProtocol = item.uploadProtocolType?.value
            annoyFtp = item.annoyftp
            // Reads uploadProtocol and annoyFtp, so it must come after the two assignments above.
            updateAutoLoginView()
            // The watchers are attached before updateDirectoryViews fills the custom fields, so
            // they also receive that initial text.
            binding!!.edtParentDirectoryCustom.addTextChangedListener(
                TopDirNameWatcher(this)
            )
            binding!!.edtSecondaryDirectoryCustom.addTextChangedListener(
                SubDirNameWatcher(this)
            )
            binding!!.etName.setText(item.userName?.value)
            binding!!.etPwd.setText(item.password?.value)
            pathDepth = item.uploadPath?.pathDepth
            topDirNameRule = item.uploadPath?.topDirNameRule?.value
            topDirName = item.uploadPath?.topDirName?.value
            subDirNameRule = item.uploadPath?.subDirNameRule?.value
            subDirName = item.uploadPath?.subDirName?.value
            // Relies on the five path fields assigned just above.
            updateDirectoryViews()
        }
    }

    override fun onClick(v: View?) {
        val viewId = v?.id
        // Each branch returns, so one click triggers one action.
        if (viewId != null && viewId == R.id.iv_enable_ftp) {
            enabled = !enabled
            if (enabled) {
                binding!!.ivEnableFtp.setImageResource(R.drawable.autologin_on)
                binding!!.lyContent.visibility = View.VISIBLE
                return
            } else {
                binding!!.ivEnableFtp.setImageResource(R.drawable.autologin_off)
                binding!!.lyContent.visibility = View.GONE
                return
            }
        }
        if (viewId != null && viewId == R.id.ly_server_type) {
            // The sheet and its item list are built once and reused, so the options are filled
            // only on the first open. Options come from the comma-separated opt string; entries
            // that EHomeServerTypeLookup does not recognise are dropped, and the raw token is kept
            // as the value.
            val d = optionDialogs ?: return
            val ctx = d.context
            val items = d.serverTypeItems
            if (d.serverTypeDialog == null) {
                d.notification.addressingFormatType?.opt?.split(",")?.forEach { s ->
                    EHomeServerTypeLookup.fromType(s)?.let {
                        items.add(NamedValue(ctx.getString(it.resId), s))
                    }
                }
                d.serverTypeDialog = ActionSheetListDialog2(ctx, items, serverTypeListener)
            }
            d.serverTypeDialog?.show()
            return
        }
        if (viewId != null && viewId == R.id.ly_proco_type) {
            val d = optionDialogs ?: return
            val items = d.protocolTypeItems
            if (d.protocolTypeDialog == null) {
                // Protocol tokens are listed verbatim, as both the label and the value.
                d.notification.uploadProtocolType?.opt?.split(",")?.forEach { s ->
                    items.add(NamedValue(s, s))
                }
                d.protocolTypeDialog = ActionSheetListDialog2(d.context, items, protocolListener)
            }
            d.protocolTypeDialog?.show()
            return
        }
        if (viewId != null && viewId == R.id.iv_annoy) {
            // A null value becomes true.
            annoyFtp = annoyFtp != true
            if (annoyFtp == true) {
                binding!!.ivAnnoy.setImageResource(R.drawable.autologin_on)
                binding!!.lyUser.visibility = View.GONE
                return
            } else {
                binding!!.ivAnnoy.setImageResource(R.drawable.autologin_off)
                binding!!.lyUser.visibility = View.VISIBLE
                return
            }
        }
        if (viewId != null && viewId == R.id.ly_directory_structure) {
            val d = optionDialogs ?: return
            val ctx = d.context
            val items = d.directoryStructureItems
            if (d.directoryStructureDialog == null) {
                // These three labels are the same texts updateDirectoryViews shows for depths 0, 1
                // and 2.
                items.add(NamedValue(ctx.getString(R.string.ax2_save_root_directory), "0"))
                items.add(NamedValue(ctx.getString(R.string.ax2_save_parent_directory), "1"))
                items.add(NamedValue(ctx.getString(R.string.ax2_save_secondary_directory), "2"))
                d.directoryStructureDialog = ActionSheetListDialog2(ctx, items, directoryStructureListener)
            }
            d.directoryStructureDialog?.show()
            return
        }
        if (viewId != null && viewId == R.id.ly_parent_directory) {
            val d = optionDialogs ?: return
            val ctx = d.context
            val items = d.parentDirectoryItems
            if (d.parentDirectoryDialog == null) {
                // Rule tokens with no DirNameRuleLookup match are left out of the sheet.
                d.notification.uploadPath?.topDirNameRule?.opt?.split(",")?.forEach { s ->
                    DirNameRuleLookup.findByValue(s)?.let {
                        items.add(NamedValue(ctx.getString(it.resId), s))
                    }
                }
                d.parentDirectoryDialog = ActionSheetListDialog2(ctx, items, parentDirectoryListener)
            }
            d.parentDirectoryDialog?.show()
            return
        }
        if (viewId != null && viewId == R.id.ly_secondary_directory) {
            val d = optionDialogs ?: return
            val ctx = d.context
            val items = d.secondaryDirectoryItems
            if (d.secondaryDirectoryDialog == null) {
                d.notification.uploadPath?.subDirNameRule?.opt?.split(",")?.forEach { s ->
                    DirNameRuleLookup.findByValue(s)?.let {
                        items.add(NamedValue(ctx.getString(it.resId), s))
                    }
                }
                d.secondaryDirectoryDialog = ActionSheetListDialog2(ctx, items, secondaryDirectoryListener)
            }
            d.secondaryDirectoryDialog?.show()
        }
    }

    /**
     * These listeners are created with the fragment itself, before any click can open a sheet, and
     * each is handed to its sheet the first time that sheet is built.
     */
    val serverTypeListener = CallbackRouter(this, 15)

    val protocolListener = MultiCallback2(this, 11)

    val directoryStructureListener = FtpRuleItemClickListener(this, 0)

    val parentDirectoryListener = FtpRuleItemClickListener(this, 1)

    val secondaryDirectoryListener = ActionDispatcher(this, 11)

    /**
     * Each depth shows the rows down to its own level and hides the deeper ones. For example,
     * depth 1 shows the parent selector but hides both secondary rows.
     */
    fun updateDirectoryViews() {
        if (pathDepth == 0) {
            // Depth 0 never calls resolveDirectoryText, so the custom layouts must be hidden here
            // explicitly.
            binding!!.lyParentDirectory.visibility = View.GONE
            binding!!.lyParentDirectoryCustom.visibility = View.GONE
            binding!!.lySecondaryDirectory.visibility = View.GONE
            binding!!.lySecondaryDirectoryCustom.visibility = View.GONE
            binding!!.tvDirectoryStructure.setText(R.string.ax2_save_root_directory)
            return
        }
        if (pathDepth == 1) {
            binding!!.lyParentDirectory.visibility = View.VISIBLE
            binding!!.tvParentDirectory.text = resolveDirectoryText(topDirNameRule, topDirName, binding!!.edtParentDirectoryCustom, binding!!.lyParentDirectoryCustom)
            binding!!.lySecondaryDirectory.visibility = View.GONE
            binding!!.lySecondaryDirectoryCustom.visibility = View.GONE
            binding!!.tvDirectoryStructure.setText(R.string.ax2_save_parent_directory)
            return
        }
        if (pathDepth == 2) {
            binding!!.lyParentDirectory.visibility = View.VISIBLE
            binding!!.tvParentDirectory.text = resolveDirectoryText(topDirNameRule, topDirName, binding!!.edtParentDirectoryCustom, binding!!.lyParentDirectoryCustom)
            binding!!.lySecondaryDirectory.visibility = View.VISIBLE
            binding!!.tvDirectoryStructure.setText(R.string.ax2_save_secondary_directory)
            // At depth 2 resolveDirectoryText decides whether each custom layout is shown,
            // depending on its rule.
            binding!!.tvSecondaryDirectory.text = resolveDirectoryText(subDirNameRule, subDirName, binding!!.edtSecondaryDirectoryCustom, binding!!.lySecondaryDirectoryCustom)
        }
    }

    fun updateAutoLoginView() {
        // Exact, case-sensitive match; anonymous login is offered only for this protocol.
        if (uploadProtocol == "FTP") {
            binding!!.lyAnnoy.visibility = View.VISIBLE
            if (annoyFtp == true) {
                binding!!.lyUser.visibility = View.GONE
                binding!!.ivAnnoy.setImageResource(R.drawable.autologin_on)
                return
            } else {
                binding!!.lyUser.visibility = View.VISIBLE
                binding!!.ivAnnoy.setImageResource(R.drawable.autologin_off)
                return
            }
        } else {
            // Any other protocol forces anonymous login off, for example "SFTP", and the user
            // fields are always shown.
            annoyFtp = false
            binding!!.lyAnnoy.visibility = View.GONE
            binding!!.lyUser.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the custom-name layout only when the rule maps to CUSTOM and preloads it with value; a
     * null value keeps the field's current text. Returns the rule's label, or null for an unknown
     * rule, which clears the target TextView.
     */
    fun resolveDirectoryText(rule: String?, value: String?, edit: EditText, layout: LinearLayout): String? {
        val dirRule = DirNameRuleLookup.findByValue(rule)
        if (dirRule == DirNameRuleEnum.CUSTOM) {
            layout.visibility = View.VISIBLE
            if (value != null) {
                edit.setText(value)
            }
        } else {
            layout.visibility = View.GONE
        }
        // getString needs the fragment to be attached, which holds while its view exists.
        return dirRule?.let { getString(it.resId) }
    }
}

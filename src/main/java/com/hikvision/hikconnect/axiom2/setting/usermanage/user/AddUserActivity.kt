/*
 * Builds the screen for adding a user to the alarm panel: it shows name and password fields,
 * permission toggles, a subsystem and user-type picker and a validity period, and saves the
 * result. onCreate wires the listeners, sets a default one-day validity period and asks the
 * presenter for the panel's capabilities. The presenter answers through updatePermissionView,
 * which stores the capabilities and calls showShowHideItems to set field limits and show only the
 * rows the panel supports. The validity period is edited in ValidityPeriodActivity, whose result
 * comes back through onActivityResult under request code 1001.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityAddUserAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.AdminPermissionCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.OperatorPermissionCapResp
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum
import ezpm.usermanage.PermissionModelBase
import app.util4.AppLogger
import app.util4.DeviceConfigCache
import ezpm.dialog9.MultiSelectDialog2
import app.ixvilix.UserTypeSelectSheet
import ezpm.usermanage.AddUserClickListener
import ezpm.packages.formatDateString
import java.util.Calendar

class AddUserActivity : BaseActivity(), PermissionModelBase {

    internal lateinit var binding: ActivityAddUserAxiom2ComponentBinding

    internal var keypadPwdVisible = false
    internal var duressPwdVisible = false

    /**
     * Null means the panel did not report this permission. The click toggle uses ?.not(), so a
     * null value stays null, and showShowHideItems sets it to true only when the capability is
     * present.
     */
    internal var subSysArmEnabled: Boolean? = null
    internal var subSysDisarmEnabled: Boolean? = null
    internal var operateOutputEnabled: Boolean? = null

    internal var userType = IxviLixEnum.local
    internal var progressDialog: MultiSelectDialog2? = null
    internal var picker: UserTypeSelectSheet? = null
    internal var temporaryStartTime: String? = null
    internal var temporaryEndTime: String? = null
    internal var maxValidTimeSpan: Int? = null

    private var userNameMax = 32
    internal var keypadPwdMin = 4
    internal var keypadPwdMax = 6
    internal var duressPwdMin = 4
    internal var duressPwdMax = 6
    /**
     * Starts with subsystem id 1, the same id showShowHideItems uses to look up the default
     * subsystem name.
     */
    internal val selectedIds = arrayListOf(1)
    internal val selectedSubsys = ArrayList<Any>()
    internal val pendingItems = ArrayList<com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo>()
    /**
     * Lazy, so the presenter is created on the first getData call in onCreate, after binding has
     * been set.
     */
    internal val presenter by lazy { AddUserPresenter(this, this) }
    internal var cloudUserManage: CloudUserManageCapResp.CloudUserManage? = null
    internal var remotePermissionCap: AdminPermissionCapResp.RemotePermissionCap? = null
    internal var operatorPermissionCap: OperatorPermissionCapResp? = null

    companion object {
        // Shows the password in plain text when visible, masked otherwise
        internal fun EditText.setPasswordVisible(visible: Boolean) {
            // A null transformation would also show the text, but the platform's HideReturns
            // instance is used.
            transformationMethod = if (visible) HideReturnsTransformationMethod.getInstance()
            else PasswordTransformationMethod.getInstance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddUserAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initTitle()
        initListener()

        // Runs after all listeners are set, so the views are ready before the capabilities arrive.
        // The same call is reused to retry from tvError.
        presenter.getData()
    }

    private fun initTitle() {
        binding.titleBar.setTitleRes(R.string.axiom_user_add)
        binding.titleBar.addDefaultBackButton()
    }

    private fun initListener() {
        binding.etUsername.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The clear icon is shown only while the name field holds text.
                binding.ivDeleteUser.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }
        })
        binding.ivDeleteUser.setOnClickListener {
            binding.etUsername.setText("")
        }
        binding.ivDeleteKeypad.setOnClickListener {
            binding.etKeypadPwd.setText("")
        }
        binding.ivDeleteDuress.setOnClickListener {
            binding.etDuressPwd.setText("")
        }
        binding.lyArm.setOnClickListener {
            // For example, true becomes false and hides the check mark, while null stays null and
            // the mark stays hidden.
            subSysArmEnabled = subSysArmEnabled?.not()
            binding.ivArmCheck.visibility = if (subSysArmEnabled == true) View.VISIBLE else View.INVISIBLE
        }
        binding.lyDisarm.setOnClickListener {
            subSysDisarmEnabled = subSysDisarmEnabled?.not()
            binding.ivDisarmCheck.visibility = if (subSysDisarmEnabled == true) View.VISIBLE else View.INVISIBLE
        }
        binding.lyOperateOutput.setOnClickListener {
            operateOutputEnabled = operateOutputEnabled?.not()
            binding.ivOperateOutput.visibility = if (operateOutputEnabled == true) View.VISIBLE else View.INVISIBLE
        }
        // The subsystem picker is ezpm.usermanage.AddUserClickListener kind 0 (the multi-select
        // dialog over the enabled subsystems; SubSystemSelectListener takes its result).
        binding.lyRelateSubsys.setOnClickListener(AddUserClickListener(this, 0))
        binding.tvUserType.text = getString(userType.nameId)
        // The user-type sheet is AddUserClickListener kind 1 (UserTypeSelectSheet over the types the
        // cloud user cap allows).
        binding.lyUserType.setOnClickListener(AddUserClickListener(this, 1))
        // Reload the page data
        binding.tvError.setOnClickListener {
            presenter.getData()
        }
        //点击保存按钮
        // The save is AddUserClickListener kind 3: it checks the name and passwords, builds the
        // cloud user request from this screen's fields and sends it through the presenter.
        binding.tvSave.setOnClickListener(AddUserClickListener(this, 3))
        binding.pwdStatusCbKeypad.setOnCheckedChangeListener { _, isChecked ->
            keypadPwdVisible = !isChecked
            binding.etKeypadPwd.setPasswordVisible(keypadPwdVisible)
        }
        // Applies the start value (false) so the field is masked before the checkbox is ever
        // touched.
        binding.etKeypadPwd.setPasswordVisible(keypadPwdVisible)
        binding.pwdStatusCbDuress.setOnCheckedChangeListener { _, isChecked ->
            duressPwdVisible = !isChecked
            binding.etDuressPwd.setPasswordVisible(duressPwdVisible)
        }
        binding.etDuressPwd.setPasswordVisible(duressPwdVisible)

        //获取当前时间并设置默认使用期限
        val calendar: Calendar = Calendar.getInstance()
        val y = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based (January is 0) and is passed to formatDateString unchanged.
        val m = calendar.get(Calendar.MONTH)
        val d = calendar.get(Calendar.DAY_OF_MONTH)
        // The start time is today, formatted from year, zero-based month and day.
        temporaryStartTime = formatDateString(y,m,d)
        // The end time is the day of month plus one, passed to formatDateString as is, with no
        // rollover here.
        temporaryEndTime  = formatDateString(y,m,d+1)
        // The two times are shown on separate lines, start first, in the same layout that
        // onActivityResult uses.
        binding.tvValidityPeriod.text = temporaryStartTime + "\n" + temporaryEndTime
        AppLogger.logDebug("date", "init:" + binding.tvValidityPeriod.text)

        binding.lyValidityPeriod.setOnClickListener {
            val intent = Intent(this, ValidityPeriodActivity::class.java)
            // Passes the panel's maximum span so the picker can limit the range. It is null until
            // updatePermissionView has run.
            intent.putExtra("temporary_max_valid_time", maxValidTimeSpan)
            // 1001 is the request code that onActivityResult checks.
            startActivityForResult(intent, 1001)
        }
    }

    /****************************** 显示基本初始化后数据 ******************************/
    private fun showShowHideItems(cap: AdminPermissionCapResp.RemotePermissionCap?) {
        binding.scrollView.visibility = View.VISIBLE
        binding.tvError.visibility = View.GONE
        // Each limit falls back to its start value when the cloud user cap or that entry is
        // missing. For example, a missing keypadPassword gives a range of 4 to 6.
        userNameMax = cloudUserManage?.userName?.max ?: 32
        keypadPwdMin = cloudUserManage?.keypadPassword?.min ?: 4
        keypadPwdMax = cloudUserManage?.keypadPassword?.max ?: 6
        duressPwdMin = cloudUserManage?.duressPassword?.min ?: 4
        duressPwdMax = cloudUserManage?.duressPassword?.max ?: 6

        // Replaces any existing filters with a single length cap. The minimum lengths are not
        // enforced by the field.
        binding.etKeypadPwd.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(keypadPwdMax))
        binding.etDuressPwd.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(duressPwdMax))

        // Reads the field remotePermissionCap, which updatePermissionView has just set to the same
        // object that is passed in as cap.
        var subSysArmCapVisible = remotePermissionCap?.subSysOrZoneArm == true
        var subSysDisarmCapVisible = remotePermissionCap?.subSysOrZoneDisarm == true
        var operateOutputCapVisible = remotePermissionCap?.operateOutput == true

        // A supported permission starts enabled, so its row appears checked by default.
        if (subSysArmCapVisible) {
            binding.lyArm.visibility = View.VISIBLE
            subSysArmEnabled = true
        } else {
            binding.lyArm.visibility = View.GONE
        }
        if (subSysDisarmCapVisible ) {
            binding.lyDisarm.visibility = View.VISIBLE
            subSysDisarmEnabled = true
        } else {
            binding.lyDisarm.visibility = View.GONE
        }
        if (operateOutputCapVisible ) {
            binding.lyOperateOutput.visibility = View.VISIBLE
            operateOutputEnabled = true
        } else {
            binding.lyOperateOutput.visibility = View.GONE
        }
        // The section title is shown only if at least one permission flag is true.
        if(subSysArmEnabled == true || subSysDisarmEnabled == true || operateOutputEnabled == true) {
            binding.userPermissionTitle.visibility = View.VISIBLE
        } else {
            binding.userPermissionTitle.visibility = View.GONE
        }
        // The subsystem row appears only when the capability includes a subSystem entry.
        val subSystemLyVisible = cap?.subSystem != null
        if (subSystemLyVisible) {
            binding.lyRelateSubsys.visibility = View.VISIBLE

            // Looks up subsystem 1 in the cached list and shows its name. If it is not found, the
            // formatted default name for number 1 is shown.
            val item = DeviceConfigCache.getInstance().subsysList.firstOrNull { it.subSys?.id == 1 }
            binding.tvSubsys.text = item?.subSys?.name ?: getString(R.string.subsystem_name_format, 1)

        } else {
            binding.lyRelateSubsys.visibility = View.GONE
        }
    }


    /****************************** PresenterView回来的初始化数据 ******************************/
    fun updatePermissionView(
        cloudUserMayc: CloudUserManageCapResp.CloudUserManage?,
        operatorPermissionCap: OperatorPermissionCapResp?
    ) {
        this.cloudUserManage = cloudUserMayc
        // The local permission cap of the operator response is stored as remotePermissionCap, and
        // the permission rows read from it.
        this.remotePermissionCap = operatorPermissionCap?.localPermissionCap
        this.operatorPermissionCap = operatorPermissionCap

        // Must run after the three fields above are stored, because showShowHideItems reads
        // cloudUserManage and remotePermissionCap.
        showShowHideItems(remotePermissionCap)
        // Null whenever any link in the chain is missing.
        maxValidTimeSpan = cloudUserManage?.temporaryLocalOperator?.maxValidTimeSpan
    }

    /****************************** 时间选择回来 ******************************/
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK. A cancelled picker or any other request leaves the times
        // unchanged.
        if (resultCode == -1 && requestCode == 1001) {
            // Both times are replaced together from the returned extras.
            temporaryStartTime = data?.getStringExtra("temporary_start_time")
            temporaryEndTime = data?.getStringExtra("temporary_end_time")

            binding.tvValidityPeriod.text = temporaryStartTime + "\n" + temporaryEndTime
        }
    }
}

package hik.common.os.axalarmmodule.setting.user.detail

import android.app.Dialog
import android.content.DialogInterface
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import ezpm.path.PathOps

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.common.widget.MultiSelectDialog
import hik.common.os.axalarmmodule.http.cap.user.UserPushParamsCap
import hik.common.os.axalarmmodule.http.dto.UserConfigDTO
import hik.common.os.axalarmmodule.http.dto.UserPermissionDTO
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.setting.user.UserInfoUtil
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

class UserDetailActivity : BaseActivity(), UserDetailContract.View, UserMgrDetailInterface,
        DataListenerManager.TimeSchedulerListener {

    lateinit var presenter: UserDetailPresenter
    var userInfo: UserInfo? = null
    private var userPermissionCap: UserPermissionDTO? = null
    var userPushParamsCap: UserPushParamsCap? = null
    private val subSystemRoList = ArrayList<MultiSelectDialog.ItemInfo>()
    private val subSystemArmList = ArrayList<ActionSheetListDialog.ItemInfo>()
    private val installRestoreList = ArrayList<ActionSheetListDialog.ItemInfo>()
    private var subSystemArmActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    private var installRestoreActionDialog: ActionSheetListDialog<ActionSheetListDialog.ItemInfo>? = null
    /**
     * This value is read once into the LengthFilter when the popup is configured, while the
     * watcher reads it on every change.
     */
    var initialPwdMaxSize = 16

    private fun showDefaultDuressDialog(config: UserConfigDTO) {
        PromptDialog.Builder(this).showDialogWithType(
                DialogType.QUESTTION, null, getString(R.string.ax_alarm_change_duress_default),
                arrayListOf(
                        getString(R.string.ax_alarm_keypad_plus_one),
                        getString(R.string.ax_alarm_keep_current)
                ),
                arrayListOf(
                        DefaultDuressClickListener(config=config,activity=this),
                        DialogInterface.OnClickListener { dialog, _ ->
                            dialog?.dismiss()
                            // "Keep current" saves the config as it is, with no duress change.
                            presenter.setUserParamConfig(config)
                        }
                )
        ).build().show(supportFragmentManager)
    }

    private class DefaultDuressClickListener(
            private val config: UserConfigDTO,
            private val activity: UserDetailActivity
    ) : DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
            activity.growDuressPassword(config)
        }
    }

    private fun growDuressPassword(config: UserConfigDTO) {
        val presenter = this.presenter
        val pwd = config.keypadInfo?.keypadPassword
        if (pwd == null) return
        // A non-numeric keypad password returns without saving anything, so the "keep current"
        // path is the only save for such input.
        pwd.toIntOrNull() ?: return
        // The duress password is the keypad password plus one, for example "1234" gives "1235",
        // and the mode is marked "auto".
        val value = (pwd.toInt() + 1).toString()
        config.keypadInfo?.duressPassword = value
        config.keypadInfo?.duressPasswordMode = "auto"
        presenter.setUserParamConfig(config)
    }

    private fun showDeleteDialog() {
        // Buttons are cancel then OK, matching the listener order below.
        PromptDialog.Builder(this).showDialogWithType(DialogType.BASIC, null,
                getString(R.string.ax_alarm_delete_user_tip),
                listOf(
                    getString(R.string.ax_alarm_public_cancel),
                    getString(R.string.ax_alarm_public_ok)
                ),
                listOf(
                    DeleteClickListener(),
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // Deletion runs only when the user has an id. A missing username is sent
                        // as "".
                        userInfo?.userId?.let { id ->
                            presenter.deleteUserById(id.toInt(), userInfo?.username ?: "")
                        }
                    }
                )).build().show(supportFragmentManager)
    }

    private fun showInitialPwdDlg() {
        Popup.showInputPopup(this,getString(R.string.ax_alarm_initial_password),null,null,
            getString(R.string.ax_alarm_please_input),getString(R.string.ax_alarm_public_ok),
            false,Util.dip2px(this,400.0f),false,false, Popup.InputType.PASSWORD,
            { editText, textView, button -> configureInitialPwdInput(this, editText, textView, button) },
            { text -> handleInitialPwdInput(this, text) }, null)
    }

    private class InitialPwdTextWatcher(
            private val activity: UserDetailActivity,
            private val editText: EditText,
            private val button: AppCompatButton,
            private val textView: TextView
    ) : android.text.TextWatcher {
        override fun afterTextChanged(s: android.text.Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty input hides the tip and disables the button without running any check.
            if (!TextUtils.isEmpty(s)) {
                // The text must pass judgeUserName before any length rule is applied. Otherwise
                // the user-name tip is shown.
                if (activity.userUtil.judgeUserName(editText.text.toString())) {
                    if (editText.text.toString().length > activity.initialPwdMaxSize) {
                        button.isEnabled = false
                        textView.visibility = View.VISIBLE
                        textView.setText(
                                activity.getString(
                                        R.string.ax_alarm_max_length,
                                        activity.initialPwdMaxSize
                                ).toString() + ""
                        )
                        textView.setTextColor(
                                ContextCompat.getColor(
                                        activity,
                                        R.color.alarm_tv_red_color
                                )
                        )
                    } else if (editText.text.toString().length < 8) {
                        button.isEnabled = false
                        textView.visibility = View.VISIBLE
                        textView.setText(activity.getString(R.string.ax_alarm_pwd_length_limit).toString() + "")
                        textView.setTextColor(
                                ContextCompat.getColor(
                                        activity,
                                        R.color.alarm_tv_red_color
                                )
                        )
                    } else {
                      // The code_pattern regex applies only when "none" is the last entry of
                      // code_enum. For ["x", "none"], indexOf is 1 and size - 1 is 1, so the
                      // pattern is checked. A null code_enum gives null on both sides, and an
                      // empty list gives -1 on both sides, so both also take this branch.
                      if(activity.userPushParamsCap?.items?.code_enum?.indexOf("none")==activity.
                          userPushParamsCap?.items?.code_enum?.size?.minus(1)
                      ){
                          // A missing code_pattern becomes an empty regex, which matches any text,
                          // so only judgeUserPassword decides then.
                          button.isEnabled = activity.userUtil.judgeUserPassword(editText.text.toString()) && Regex(
                                  activity.userPushParamsCap?.items?.code_pattern ?: ""
                          ).containsMatchIn(
                                  editText.text.toString()
                          )
                      }else{
                          button.isEnabled = activity.userUtil.judgeUserPassword(editText.text.toString())
                      }

                        textView.visibility = View.GONE
                    }
                } else {
                    button.isEnabled = false
                    textView.visibility = View.VISIBLE
                    textView.setText(activity.getString(R.string.ax_alarm_user_name_tip).toString() + "")
                    textView.setTextColor(
                            ContextCompat.getColor(
                                    activity,
                                    R.color.alarm_tv_red_color
                            )
                    )
                }
            } else {
                textView.visibility = View.GONE
                button.isEnabled = false
            }
        }
    }

    private fun showInstallRestoreDialog() {
        // The item list is built once, on the first call, and the same dialog and items are reused
        // on later calls.
        if (installRestoreActionDialog == null) {
            installRestoreList.clear()
            val permissions =  UserInfoUtil.getInstallerRestorePermission(this, userInfo, userPermissionCap)
            for (permission in permissions) {
                if (permission.isChecked) {
                    installRestoreList.add(
                            ActionSheetListDialog.ItemInfo(
                                    permission.text
                            )
                    )
                }
            }
            installRestoreActionDialog = ActionSheetListDialog(this,installRestoreList,
                   InstallRestoreItemListener())
        }
        // The empty check uses the list from the first build, so later calls give the same toast
        // or dialog as the first.
        if (installRestoreList.isEmpty()) {
            showToast(R.string.ax_alarm_no_permission)
        } else {
            installRestoreActionDialog?.show()
        }
    }

    /**
     * Choosing an item only closes the sheet, since the list only displays permissions.
     */
    private class InstallRestoreItemListener : ActionSheetListDialog.ActionSheetListDialogItemClickListener {
        override fun onItemClick(dialog: Dialog?, position: Int) {
            if (dialog != null) {
                dialog.dismiss()
            }
        }
    }

    private fun showKeypadPwdDlg(isDurass: Boolean) {
        Popup.showInputPopup(this, getString(
                if (isDurass) R.string.ax_alarm_duress_pwd else R.string.ax_alarm_operation_code),
                null,null, getString(R.string.ax_alarm_please_input),
                getString(R.string.ax_alarm_public_ok), false,
                Util.dip2px(this,400.0f), false, false, Popup.InputType.PASSWORD,
                { editText, textView, button -> configureKeypadPwdInput(isDurass, this, editText, textView, button) },
                { text -> handleKeypadPwdInput(this, isDurass, text) },
                null)
    }

    private fun showNoKeypadPwd() {
        PromptDialog.Builder(this@UserDetailActivity).showDialogWithType(
                DialogType.WARN, null, getString(R.string.ax_alarm_set_keypadpwd),
                arrayListOf(getString(R.string.hc_public_ok)),
                arrayListOf(NoKeypadPwdClickListener())).build()
                .show(supportFragmentManager)
    }

    private fun showPhoneInput() {
        Popup.showInputPopup(this,getString(R.string.ax_alarm_telephone),null,null,
            getString(R.string.ax_alarm_please_input),getString(R.string.ax_alarm_public_ok),
            false,Util.dip2px(this,400.0f),false,false,null,
            { editText, textView, button -> configurePhoneInput(this, editText, textView, button) },
            { string -> handlePhoneInput(this, string) }, null)
    }

    private fun showSelectedSubSystemDialog() {
        // Unlike the arm and restore dialogs, this list is rebuilt on every call from the current
        // device subsystems.
        subSystemRoList.clear()
        val subSystemList = LegacySubsystemMapper
            .toSubsysInfoList(
                getKmpDependencies().alarmStore
                    .getDevice(getKmpDeviceId())?.subsystems.orEmpty()
            )
        subSystemList.forEach {
            subSystemRoList.add(
                    MultiSelectDialog.ItemInfo(
                            it.name ?: FormatStringUtils.getFormatStringSafely(
                                    this,
                                    R.string.ax_alarm_subsystem_name_format,
                                    it.id
                            ),
                            userInfo?.subSystemArmDisarmList?.contains(it.id) == true,
                            false,
                            false
                    )
            )
        }
        MultiSelectDialog(this, subSystemRoList).apply {
            setDialogTitle(getString(R.string.ax_alarm_link_subsytem))
        }.show()
    }

    private class SubSystemArmItemListener: ActionSheetListDialog.ActionSheetListDialogItemClickListener {
        override fun onItemClick(dialog: Dialog?, position: Int) {
            if (dialog != null) {
                dialog.dismiss()
            }
        }
    }

    private fun showSubSystemArmPermission() {
        if (subSystemArmActionDialog == null) {
            subSystemArmList.clear()
            val armList = UserInfoUtil.getSubSystemArmPermission(
                this, userInfo, false, getKmpDeviceId())
            armList.forEach {
                if (it.isChecked) {
                    subSystemArmList.add(ActionSheetListDialog.ItemInfo(it.text))
                }
            }
            subSystemArmActionDialog = ActionSheetListDialog(this, subSystemArmList,
                    SubSystemArmItemListener())
        }
        if (subSystemArmList.isEmpty()) {
            // A cloud-scope installer with no arm items gets no toast and no dialog.
            if (userInfo?.isInstaller == true && userInfo?.userScope == "cloud") {
                return
            }
            showToast(R.string.ax_alarm_no_permission)
        } else {
            subSystemArmActionDialog?.show()
        }
    }

    /**
     * Cancel only closes the dialog.
     */
    private class DeleteClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.dismiss()
        }
    }

    companion object {

        private fun configureInitialPwdInput(
            activity: UserDetailActivity,
            input: EditText,
            hint: TextView,
            submit: AppCompatButton,
        ) {
            input.inputType = android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            // The filter caps typed length at initialPwdMaxSize, so the over-length branch in the
            // watcher is reached only if the field holds more than that.
            input.filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(activity.initialPwdMaxSize),
            )
            // Each popup starts empty, with the cursor at position 0.
            input.setText("")
            input.setSelection(input.text.length)
            input.addTextChangedListener(
                InitialPwdTextWatcher(activity, input, submit, hint),
            )
        }

        private fun handleInitialPwdInput(
            activity: UserDetailActivity,
            text: String,
        ) {
            activity.userConfigReq.run {
                password = text
                val state = when {
                    // "notConfigured" maps to "noActivated", any other known status to
                    // "activated", and an unknown status to null.
                    activity.userInfo?.userActivationStatus == "notConfigured" ->
                        "noActivated"
                    activity.userInfo?.userActivationStatus != null ->
                        "activated"
                    else -> null
                }
                activity.presenter.setUserParamConfig(this, state)
            }
        }

        private fun configurePhoneInput(
            activity: UserDetailActivity,
            input: EditText,
            hint: TextView,
            submit: AppCompatButton,
        ) {
            hint.visibility = View.VISIBLE
            hint.setText(R.string.ax_alarm_phone_individual_msg)
            hint.setTextColor(
                ContextCompat.getColor(activity, R.color.alarm_color_black_a60),
            )
            // The watcher is attached before the phone is prefilled, so setText below already runs
            // it once.
            input.addTextChangedListener(
                PhoneInputTextWatcher(input, activity, submit, hint),
            )
            input.inputType = android.text.InputType.TYPE_CLASS_PHONE
            // The field is prefilled only when a push phone exists, and the cursor is placed after
            // it.
            activity.userInfo?.pushPhone?.let { phone ->
                input.setText(phone)
                input.setSelection(
                    input.text.toString()
                        .length,
                )
            }
            // The button starts enabled only if the prefilled length reaches the minimum. With
            // minLength "7" and a prefilled "12345" it starts disabled. With no minimum given it
            // starts enabled, even when empty.
            val len = PathOps.textLength(input)
            // Minimum phone length from the push params capability, 0 when not given
            val min = activity.userPushParamsCap?.items
                ?.properties
                ?.let { properties ->
                    properties as UserPushParamsCap.UserPushParamsObj?
                }
                ?.phoneNumList
                ?.items
                ?.minLength
                ?.toIntOrNull() ?: 0
            submit.isEnabled = len >= min
        }

        private fun handlePhoneInput(
            activity: UserDetailActivity,
            phone: String,
        ) {
            activity.presenter.setUserPushPhone(phone)
        }

        private fun configureKeypadPwdInput(
            isDurass: Boolean,
            activity: UserDetailActivity,
            edittext: EditText,
            hint: TextView,
            submit: AppCompatButton,
        ) {
            // Digits only, masked as a number password.
            edittext.inputType = android.text.InputType.TYPE_CLASS_NUMBER or
                android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
            edittext.addTextChangedListener(
                KeypadPwdTextWatcher(
                    isDurass,
                    activity,
                    edittext,
                    submit,
                    hint,
                ),
            )
        }

        private fun handleKeypadPwdInput(
            activity: UserDetailActivity,
            isDurass: Boolean,
            text: String,
        ) {
            activity.userConfigReq.run {
                // This is a fresh KeypadInfoDTO, so the request carries only the field set below
                // and none kept from an earlier keypad edit.
                val key = UserConfigDTO.KeypadInfoDTO()
                keypadInfo = key
                // it is nullable, so each assignment is null-safe even though keypadInfo was just
                // set.
                keypadInfo.let {
                    if (isDurass) {
                        it?.duressPassword = text
                        // A typed duress password is marked "custom", unlike the "auto" value
                        // derived from the keypad password.
                        it?.duressPasswordMode = "custom"
                        activity.presenter.setUserParamConfig(this)
                    } else {
                        it?.keypadPassword = text
                        // Installers save directly. Other users first choose between a duress
                        // password derived from the new keypad password and keeping the current
                        // one.
                        if (activity.userInfo?.isInstaller == true) {
                            activity.presenter.setUserParamConfig(this)
                        } else {
                            activity.showDefaultDuressDialog(this)
                        }
                    }
                }
            }
        }
    }
}

/*
 * Shows and edits the cellular dial settings of the current device: number, username, password,
 * APN, MTU, PIN code, auto-APN flag and ICCID. onCreate reads the settings from the launching
 * Intent and the capability from DeviceCapStore, fills the fields and starts in view mode through
 * setEditMode(false). setEditMode switches the inputs and the title-bar button between modes.
 * saveDialConfig checks the MTU against the capability range, then sends the settings on an IO
 * thread and handles the reply on the main thread. onBackPressed either asks about unsaved edits
 * or returns dialParams under the same extra key it was read from.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.mobilenet

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.axiom2.setting.options.ApiSubscriber
import app.hosting.siteid.MultiTextWatcher
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import io.reactivex.android.schedulers.AndroidSchedulers
import fenvitro.ui.FenviTroButtonListener
import app.fenvitro.DialogClickListener
import fenvitro.ui.MtuTextWatcher
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityFenviTroParameterAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import kotlin.jvm.internal.Ref

// 蜂窝网拨号参数
class FenviTroParameterActivity : BaseActivity(){

    /**
     * Assigned in onCreate, and every other method reaches the views through it, so none of them
     * may run before the layout is inflated.
     */
    lateinit var viewBinding: ActivityFenviTroParameterAxiom2ComponentBinding
    /**
     * Read once when the activity object is constructed and used as the target device of the save
     * request.
     */
    val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    // 拨号能力
    val dialCap: WirelessDialCap? = DeviceCapStore.capsByClassName[WirelessDialCap::class.java.name] as WirelessDialCap?
    // 配置的拨号参数
    var dialParams: WirelessDialResp? = null
    // 是否可编辑状态
    var isEditing = false
    // 进入编辑状态时，自动APN开关状态，修改参数时，对照此值判断是否修改过
    var originalAutoApnEnabled: Boolean? = null


    /**
     * Builds the request from dialParams and the current text of each field, so nothing happens
     * when dialParams is null.
     */
    fun saveDialConfig() {
        val saveParams: WirelessDialResp = dialParams?.copy() ?: return
        saveParams.dialNum = viewBinding.dialPhoneNoEdt.text.toString()
        saveParams.username = viewBinding.usernameEdt.text.toString()
        saveParams.password = viewBinding.dialPwdEdt.text.toString()
        saveParams.setAPNname(viewBinding.apnEdt.text.toString())
        // Blank or non-numeric MTU text becomes null here, and the check below rejects null.
        saveParams.setMTU(viewBinding.mtuEdt.text.toString().toIntOrNull())

        // Without an MTU range in the capability both bounds fall back to 0, so only an MTU of 0
        // passes. With a range of 100 to 200, an entry of 250 or an empty field shows the range
        // toast, focuses the MTU field and returns before any request.
        val min = dialCap?.mTU?.min ?: 0
        val max = dialCap?.mTU?.max ?: 0
        if ((saveParams.getMTU() == null) || (saveParams.getMTU()!! < min) || saveParams.getMTU()!! > max) {
            val mtuRange = getString(R.string.axiom_range, min, max)
            showToast(mtuRange)
            viewBinding.mtuEdt.requestFocus()
            return
        }
        saveParams.setPinCode(viewBinding.pinCodeEdt.text.toString())
        // The waiting dialog opens only after validation has passed, so a rejected MTU never
        // leaves it showing.
        showWaitingDialog()
        // The HTTP call runs on the IO scheduler and its result is observed on the main thread,
        // since the subscriber is given this activity.
        Axiom2HttpUtil.setWirelessDialConfig(deviceId, saveParams, saveParams.simId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ApiSubscriber(this, saveParams, 13))
    }


    /**
     * Picks one of four drawables: the auto-APN flag in dialParams, with null counted as off,
     * chooses on or off, and isEditing chooses the normal or the _dis variant. For example, flag
     * true in view mode gives autologin_on_dis.
     */
    fun updateAutoApnIcon() {
        val isApnSelected = dialParams?.getAutoAPNEnabled() == true
        if (isEditing){
            viewBinding.autoApnIv.setImageResource(
                if (isApnSelected) R.drawable.autologin_on
                else R.drawable.autologin_off
            )
        } else {
            viewBinding.autoApnIv.setImageResource(
                if (isApnSelected) R.drawable.autologin_on_dis
                else R.drawable.autologin_off_dis
            )
        }
        // 只有在编辑状态下才可编辑
        viewBinding.autoApnIv.isEnabled = isEditing
    }

    fun setEditMode(isEdit: Boolean) {
        isEditing = isEdit
        if (isEditing){
            // This snapshot is taken only on entering edit mode; onBackPressed compares the
            // current flag against it to detect a changed auto-APN switch.
            originalAutoApnEnabled = dialParams?.getAutoAPNEnabled()
        }

        // The dial number is swapped between an input and a read-only text view, instead of being
        // disabled like the other inputs.
        if(!isEdit) {
            viewBinding.dialPhoneNoEdt.visibility = View.GONE
            viewBinding.dialPhoneNoTv.visibility = View.VISIBLE
        } else {
            viewBinding.dialPhoneNoEdt.visibility = View.VISIBLE
            viewBinding.dialPhoneNoTv.visibility = View.GONE
        }

        viewBinding.usernameEdt.isEnabled = isEdit
        viewBinding.dialPwdEdt.isEnabled = isEdit
        viewBinding.apnEdt.isEnabled = isEdit
        viewBinding.mtuEdt.isEnabled = isEdit
        viewBinding.pinCodeEdt.isEnabled = isEdit
        updateAutoApnIcon()

        // Cleared first so that repeated mode changes leave exactly one right-hand button.
        viewBinding.titleBar.rightLayout.removeAllViews()
        if (!isEdit){
            viewBinding.titleBar.addRightButton(R.drawable.title_edit, FenviTroButtonListener(this, 0))
            // The ICCID row shows in view mode only when the capability reports iccidNo; in edit
            // mode it is dimmed, disabled and hidden.
            if (dialCap?.iccidNo != null) {
                viewBinding.iccidLl.visibility = View.VISIBLE
            } else {
                viewBinding.iccidLl.visibility = View.GONE
            }
            viewBinding.iccidLl.isEnabled = true
            viewBinding.iccidLl.alpha = 1.0f
        } else {
            viewBinding.titleBar.addRightButton(R.drawable.title_save, FenviTroButtonListener(this, 1))
            viewBinding.iccidLl.isEnabled = false
            viewBinding.iccidLl.alpha = 0.4f
            viewBinding.iccidLl.visibility = View.GONE
        }

    }

    /**
     * In edit mode each stored value, with null taken as empty text, is compared with its field.
     * Any difference, or an auto-APN flag that differs from the snapshot, opens the save prompt
     * and stays on this screen.
     */
    override fun onBackPressed() {
        if (isEditing){
            val dialNum = dialParams?.getDialNum() ?: ""
            val username = dialParams?.getUsername() ?: ""
            val password = dialParams?.getPassword() ?: ""
            val apnName = dialParams?.getAPNname() ?: ""
            val pinCode = dialParams?.getPinCode() ?: ""
            // MTU is compared as Int?, so a stored null matches an empty or non-numeric field, and
            // a stored 1500 matches the text 1500 but not 1500x.
            val mtu = dialParams?.getMTU()
            val  hasModify =
                !(dialNum == viewBinding.dialPhoneNoEdt.text.toString() &&
                        username == viewBinding.usernameEdt.text.toString()&&
                        password == viewBinding.dialPwdEdt.text.toString()&&
                        apnName == viewBinding.apnEdt.text.toString() &&
                        mtu == viewBinding.mtuEdt.text.toString().toIntOrNull() &&
                        pinCode == viewBinding.pinCodeEdt.text.toString() &&
                        dialParams?.getAutoAPNEnabled() == originalAutoApnEnabled)
            if (hasModify){
                val saveTipDialog = AlertDialog.Builder(this).setPositiveButton(
                    R.string.save_txt,
                    DialogClickListener(this, 0)
                ).setNegativeButton(
                    R.string.hc_public_cancel, DialogClickListener(this, 1)
                ).setMessage(
                    getString(R.string.save_modify_tip)
                ).create()
                saveTipDialog.show()
                return
            }
        }
        // Reached in view mode or when nothing was edited; the caller receives dialParams, which
        // may be null, with RESULT_OK.
        val intent = Intent()
        intent.putExtra(KEY_DIAL_PARAM, dialParams)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFenviTroParameterAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.titleBar.setTitleRes(R.string.axiom_parameterConfiguration)
        viewBinding.titleBar.addBackButton(FenviTroButtonListener(this, 2))

        // The auto-APN row is shown only when the capability carries an autoAPNEnabled value.
        if (dialCap?.autoAPNEnabled != null){
            viewBinding.autoApnLl.visibility = View.VISIBLE
        } else {
            viewBinding.autoApnLl.visibility = View.GONE
        }

        viewBinding.autoApnIv.setOnClickListener(FenviTroButtonListener(this, 3))
        val dialAccount = Ref.ObjectRef<String>()
        viewBinding.mtuEdt.addTextChangedListener(MtuTextWatcher(dialAccount, this))
        viewBinding.dialPhoneNoEdt.addTextChangedListener(MultiTextWatcher(viewBinding.dialPhoneNoEdt))
        viewBinding.usernameEdt.addTextChangedListener(MultiTextWatcher(viewBinding.usernameEdt))
        viewBinding.dialPwdEdt.addTextChangedListener(MultiTextWatcher(viewBinding.dialPwdEdt))
        viewBinding.apnEdt.addTextChangedListener(MultiTextWatcher(viewBinding.apnEdt))
        viewBinding.pinCodeEdt.addTextChangedListener(MultiTextWatcher(viewBinding.pinCodeEdt))

        if (dialCap?.iccidNo != null) {
            viewBinding.iccidLl.visibility = View.VISIBLE
        } else {
            viewBinding.iccidLl.visibility = View.GONE
        }

        // The settings arrive as a Serializable extra. When the extra is absent the fields are
        // filled from null values and saveDialConfig does nothing.
        dialParams = intent.getSerializableExtra(KEY_DIAL_PARAM) as WirelessDialResp?
        viewBinding.dialPhoneNoEdt.setText(dialParams?.getDialNum())
        viewBinding.dialPhoneNoTv.setText(dialParams?.getDialNum())
        viewBinding.usernameEdt.setText(dialParams?.getUsername())
        viewBinding.dialPwdEdt.setText(dialParams?.getPassword())
        viewBinding.apnEdt.setText(dialParams?.getAPNname())
        viewBinding.mtuEdt.setText(dialParams?.getMTU()?.toString())
        viewBinding.pinCodeEdt.setText(dialParams?.getPinCode())
        viewBinding.iccidEdt.text = dialParams?.getIccid()
        updateAutoApnIcon()

        // Runs last so that the title bar and the enabled states match the filled fields, and
        // originalAutoApnEnabled stays unset until editing starts.
        setEditMode(false)
    }

    companion object {
        const val DEFAULT_ZERO = 0
        /**
         * Used both to read the incoming settings and to return them in the result Intent.
         */
        private const val KEY_DIAL_PARAM = "com.hikvision.hikconnect.EXTRA_DIAL_PARAM"
    }

}

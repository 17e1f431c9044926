/*
 * Hosts IpcChannelSettingFragment in one of three modes taken from the intent's key_type, and
 * passes that mode, the channel info and key_id to the fragment as arguments. Title bar buttons
 * and dialog buttons are wired to numbered listener objects that call back into this activity.
 * Every exit route, back press or back button, goes through confirmExit, which compares the
 * fragment's inputs against the fragment's stored channel. onActivityResult for request 1001
 * pushes a returned channel into the fragment's fields, then refreshes the channel status and
 * subsystems. onCreate must run first because all later methods dereference settingFragment with
 * !!.
 */
package com.hikvision.hikconnect.axiom2.setting.ipc

import app.enums.ChannelStatusConverter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ChannelStatusEnum
import com.hikvision.hikconnect.axiom2.databinding.ActivityIpcChannelSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.ipc.model.ChannelInfo
import ezpm.channel4.IpcChannelSettingClickListener
import ezpm.channel4.IpcChannelSettingDialogListener
import ezpm.channel4.IpcChannelStatusObserver
import app.util4.DeviceConfigCache

class IpcChannelSettingActivity : BaseActivity() {
    /**
     * Assigned in onCreate before setContentView; any earlier access throws because the property
     * is lateinit.
     */
    internal lateinit var binding: ActivityIpcChannelSettingAxiom2ComponentBinding
    @JvmField
    var settingFragment: IpcChannelSettingFragment? = null
    @JvmField
    var channelInfo: ChannelInfo? = null
    private var type = 0
    /**
     * Built on first need and then reused, so both prompting branches of confirmExit show the same
     * dialog.
     */
    private var saveDialog: AlertDialog? = null
    /**
     * Read once when the activity is constructed; used as the device key for the status request in
     * onActivityResult.
     */
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty

    /**
     * The system back press never reaches super, so it cannot close the screen by itself; closing
     * happens only through finish calls inside confirmExit.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        confirmExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityIpcChannelSettingAxiom2ComponentBinding.inflate(layoutInflater)
        val rootView: View = binding.getRoot()
        setContentView(rootView)

        // If the extra is missing, channelInfo stays null and the fragment receives a null channel
        // in its bundle.
        if (intent.getSerializableExtra("key_channel_info") != null) {
            channelInfo =
                intent.getSerializableExtra("key_channel_info") as ChannelInfo
        }
        // A missing key_type falls back to 1, view mode.
        type = intent.getIntExtra("key_type", 1)
        val id = intent.getIntExtra("key_id", defaultValue)
        settingFragment = IpcChannelSettingFragment()
        val bundle = Bundle()
        bundle.putInt("key_type", type)
        bundle.putSerializable("key_channel_info", channelInfo)
        bundle.putInt("key_id", id)
        // Arguments must be set before the transaction below adds the fragment.
        settingFragment!!.arguments = bundle
        val model: ChannelStatusEnum?
        // 1 = view, 2 = edit, 3 = add
        when (type) {
            1 -> {
                binding.titleBar.setTitleRes(R.string.hc_settings)
                // Each title button gets an IpcChannelSettingClickListener with its own number: 0
                // for edit here, 1 and 2 for the save buttons of modes 2 and 3, and 3 for back.
                binding.titleBar.addRightButton(
                    R.drawable.title_edit,
                    IpcChannelSettingClickListener(this, 0)
                )
                // With no channel info or status, errorCode is null and is still passed to
                // findChannelStatus.
                val errorCode = channelInfo?.channelStatus?.chanDetectResult
                model = ChannelStatusConverter.findChannelStatus(errorCode)
                // Any recognized status other than connect or connecting shows its message banner,
                // and the content padding is cleared.
                if (model != null && model != ChannelStatusEnum.connect && model != ChannelStatusEnum.connecting) {
                    binding.tvError.visibility = View.VISIBLE
                    binding.tvError.setText(model.resId)
                    binding.lyContent.setPadding(0, 0, 0, 0)
                }
            }

            2 -> {
                binding.titleBar.setTitleRes(R.string.kEditDevice)
                binding.titleBar.addRightButton(
                    R.drawable.title_save,
                    IpcChannelSettingClickListener(this, 1)
                )
            }

            3 -> {
                binding.titleBar.setTitleRes(R.string.axiom_ADDIPC)
                binding.titleBar.addRightButton(
                    R.drawable.title_save,
                    IpcChannelSettingClickListener(this, 2)
                )
            }
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // commit() is scheduled rather than run at once, so the fragment's binding is not ready
        // right after this line.
        fragmentTransaction.add(R.id.ly_content, settingFragment!!).commit()
        binding.titleBar.addBackButton(IpcChannelSettingClickListener(this, 3))
    }

    // In edit mode, asks whether to save when the entered values differ from the selected channel
    fun confirmExit() {
        when (type) {
            1 -> finish()
            2 -> {
                val subSystem = settingFragment!!.selectedSubSys
                val ipAddress = settingFragment!!.binding!!.ipAddressView.text.toString().trim()
                val port = settingFragment!!.binding!!.portView.text.toString()
                val userName = settingFragment!!.binding!!.userNameView.text.toString().trim()
                // If any of the three fields is empty, the screen closes without a prompt, even if
                // other inputs changed.
                if (TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(port) || TextUtils.isEmpty(userName)) {
                    finish()
                    return
                }
                // && binds tighter than ||, so the prompt shows if the IP differs, or a descriptor
                // exists and the port differs, or the user name differs, or a password was typed.
                // For example, stored port 80 with typed "8080" prompts.
                if (ipAddress != settingFragment!!.channelInfo?.channeConfig?.sourceInputPortDescriptor?.ipAddress || settingFragment!!.channelInfo?.channeConfig?.sourceInputPortDescriptor != null && port.toInt() != settingFragment!!.channelInfo?.channeConfig?.sourceInputPortDescriptor?.managePortNo || userName != settingFragment!!.channelInfo?.channeConfig?.sourceInputPortDescriptor?.userName || !TextUtils.isEmpty(
                        settingFragment!!.password
                    )
                ) {
                    if (saveDialog == null) {
                        saveDialog = AlertDialog.Builder(this)
                            .setMessage(R.string.save_modify_tip)
                            .setPositiveButton(
                                R.string.hc_public_ok,
                                IpcChannelSettingDialogListener(this, 0)
                            )
                            .setNegativeButton(
                                R.string.hc_public_cancel,
                                IpcChannelSettingDialogListener(this, 1)
                            ).create()
                    }
                    saveDialog!!.show()
                    return
                }
                // Without loaded host capabilities, the subsystem check is skipped and the screen
                // closes.
                if (settingFragment!!.hostCap == null) {
                    finish()
                    return
                }
                // Subsystems are compared only when the host supports IPC linkage and at least one
                // subsystem is selected; otherwise the screen closes.
                if (settingFragment!!.hostCap!!.HostConfigCap != null
                    && settingFragment!!.hostCap!!.HostConfigCap!!.isSptIPCLinkgeSubSystem
                    && !subSystem.isEmpty()
                ) {
                    // String forms are compared; if no stored linkageSubSystem exists, the
                    // comparison is against null, which never matches, so the save prompt shows.
                    if (subSystem.toString() == if (settingFragment!!.subSysInfo != null && settingFragment!!.subSysInfo!!.ipc != null && settingFragment!!.subSysInfo!!
                            .ipc!!.linkageSubSystem != null
                    ) settingFragment!!.subSysInfo!!.ipc!!.linkageSubSystem.toString() else null
                    ) {
                        finish()
                    } else {
                        if (saveDialog == null) {
                            saveDialog = AlertDialog.Builder(this)
                                .setMessage(R.string.save_modify_tip)
                                .setPositiveButton(
                                    R.string.hc_public_ok,
                                    IpcChannelSettingDialogListener(this, 0)
                                )
                                .setNegativeButton(
                                    R.string.hc_public_cancel,
                                    IpcChannelSettingDialogListener(this, 1)
                                ).create()
                        }
                        saveDialog!!.show()
                    }
                } else {
                    finish()
                }
            }

            // Add mode closes without any unsaved-change check.
            3 -> finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled; other results go no further than super.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                channelInfo =
                    data?.getSerializableExtra("key_channel_info") as ChannelInfo
                if (settingFragment != null) {
                    settingFragment!!.channelInfo = channelInfo!!
                    // The fragment's stored channel is replaced first, then its IP, port, user
                    // name and channel name fields are refilled; the channel name is the camera
                    // word plus srcInputPort.
                    val userName: String =
                        channelInfo!!.channeConfig?.sourceInputPortDescriptor?.userName!!
                    settingFragment!!.binding!!.ipAddressView.setText(
                        channelInfo!!.channeConfig?.sourceInputPortDescriptor?.ipAddress
                    )
                    settingFragment!!.binding!!.portView.setText(
                        channelInfo!!.channeConfig?.sourceInputPortDescriptor?.managePortNo.toString()
                    )
                    settingFragment!!.binding!!.userNameView.setText(userName)
                    settingFragment!!.binding!!.channelNameView
                        .setText(
                            settingFragment!!.getString(R.string.camera)
                                    + " " + channelInfo!!.channeConfig?.sourceInputPortDescriptor?.srcInputPort
                        )
                }
                // The status is re-queried only when the returned channel carries a status id. The
                // waiting dialog is shown first, and the observer receives the result on the main
                // thread.
                val channelId = channelInfo?.channelStatus?.id
                if (channelId != null) {
                    showWaitingDialog()
                    Axiom2HttpUtil.getInputChannelStatus(deviceId, channelId)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(IpcChannelStatusObserver(this))
                }
                // Subsystem info is reloaded whether or not a status request was made.
                settingFragment?.loadSubSysInfo(false)
            }
        }
    }

    companion object {
        /**
         * Fallback for key_id when the intent does not carry one.
         */
        internal const val defaultValue = 0
    }
}

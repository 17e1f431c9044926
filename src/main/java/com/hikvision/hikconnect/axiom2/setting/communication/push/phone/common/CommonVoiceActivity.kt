/*
 * Lets the user view, pick, import and clear a device's custom voice prompt. onCreate wires the
 * title bar, the import and pick listeners, a clear-confirmation dialog and retry, then asks
 * CommonVoicePresenter to load. showAudioData shows the stored name. fileId and localFilePath hold
 * the pending choice: onActivityResult sets them and the clear dialog resets them. Back presses
 * ask for confirmation while importAudio is enabled.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityCommonVoiceAxiom2CompomentBinding
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import app.lordevik.ModuleEventHandler
import app.lordevik.CommonVoiceClickListener

/**
 * 自定义语音
 *
 */

class CommonVoiceActivity : BaseActivity(),ModuleEventHandler {

    lateinit var binding: ActivityCommonVoiceAxiom2CompomentBinding

    //语音信息
    var fileId: String? = null
    /**
     * Local path of the picked file. onActivityResult sets it together with fileId, and the clear
     * dialog clears it along with fileId.
     */
    var localFilePath: String? = null

    lateinit var mPresenter: CommonVoicePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommonVoiceAxiom2CompomentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPresenter = CommonVoicePresenter(this)

        // 返回键
        binding.titleBar.addBackButton(View.OnClickListener {
            onBackPressed()
        })

        // 标题
        binding.titleBar.setTitleRes(R.string.ax2_commom_voice_title)

        // Uploads the file the picker last returned (nothing while none was picked), then saves it
        // as the custom audio under the shown name.
        binding.importAudio.setOnClickListener(
            CommonVoiceClickListener(this, CommonVoiceClickListener.ACTION_UPLOAD)
        )

        // 选择音频文件
        // Opens the voice list (/audio/process/CommonVoiceSelectActivity) with the current file id
        // and shown name, so the picker receives the existing choice; its result comes back under
        // REQUEST_CHOSE_AUDIO (the listener's SELECT_AUDIO_REQ_CODE, also 101).
        binding.lyProcoType.setOnClickListener(
            CommonVoiceClickListener(this, CommonVoiceClickListener.ACTION_PICK)
        )

        binding.clearAudio.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.ax_common_clear_audio_alert)
                    .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                        fileId = null
                        localFilePath = null
                        binding.currentAudioName.text = null
                        binding.clearAudio.isEnabled = false
                    }
                    .setNegativeButton(R.string.hc_public_cancel, null)
                    .show()
        }

        // 重试加载事件监听
        binding.loadError.areaRetry.setOnClickListener {
            this.mPresenter.loadCustomAudioSettings()
        }

        this.mPresenter.loadCustomAudioSettings()
    }

    override fun onBackPressed() {
        // importAudio is enabled when the picker returns a file, and disabled when stored audio is
        // shown or a deletion comes back.
        if (binding.importAudio.isEnabled) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage(R.string.ax2_common_msg_alert)
                    .setPositiveButton(R.string.hc_public_ok) { _, _ ->
                        this.confirmExit()
                    }
                    .setNegativeButton(R.string.hc_public_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
        } else {
            super.onBackPressed()
        }
    }

    fun showAudioData(audioResp: CustomAudioResp?) {
        binding.currentAudioName.text = audioResp?.customAudioName ?: ""
        // A non-empty name means audio already exists: clearing is offered, import is disabled and
        // the selection label is emptied. A missing or empty name only disables clearing and
        // leaves importAudio as it was.
        if (audioResp?.customAudioName?.isNotEmpty() == true) {
            //已有音频：可清除，导入按钮不可用
            binding.clearAudio.isEnabled = true
            binding.importAudio.isEnabled = false
            binding.selectedAudio.text = ""
        } else {
            //按钮状态
            binding.clearAudio.isEnabled = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, cancelled picks and results without data are ignored.
        if (requestCode == REQUEST_CHOSE_AUDIO && resultCode == Activity.RESULT_OK && data != null) {
            // When the picker reports file_delete as true, the pending choice is removed from the
            // label and import is disabled.
            val isDelete = data.getBooleanExtra("file_delete", false)
            if (isDelete) {
                binding.selectedAudio.text = ""
                // Set to empty rather than null; localFilePath is left as it was.
                fileId = ""
                binding.importAudio.isEnabled = false
                return
            }

            // This local val shadows the property, which is why this.fileId is used below.
            val fileId = data.getStringExtra("file_id")
            val fileDisplay = data.getStringExtra("file_display_name")

            // With an id, the id, path and name are taken and import is enabled; with neither id
            // nor name, the same branch runs with a null id and label. With only a name, just the
            // label changes.
            if (fileId != null || fileDisplay == null) {
                this.fileId = data.getStringExtra("file_id")
                this.localFilePath = data.getStringExtra("file_path")
                binding.selectedAudio.text = fileDisplay
                binding.importAudio.isEnabled = true
            } else {
                binding.selectedAudio.text = fileDisplay
            }

        }
    }

    /**
     * 退出当前页面
     */
    internal fun confirmExit() {
        // Goes straight to the base handler, which skips the confirmation in the override.
        super.onBackPressed()
    }

    companion object {
        const val defaultValue = 0
        /**
         * Must match the request code the picker is started with; otherwise onActivityResult
         * ignores its result.
         */
        const val REQUEST_CHOSE_AUDIO = 101
    }


}

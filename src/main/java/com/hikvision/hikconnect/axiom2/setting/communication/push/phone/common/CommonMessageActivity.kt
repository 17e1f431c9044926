/*
 * Shows a device's custom text message in a text field, lets the user unlock editing and keeps the
 * text under a length limit. onCreate wires the title bar, the edit, clear and retry buttons and a
 * length-checking TextWatcher, then asks CommonMessagePresenter to load. showMessageData fills the
 * field and may replace maxLength with the device's limit. Back presses ask for confirmation while
 * saveMessage is enabled.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityCommonMessageAxiom2CompomentBinding
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageCapResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import app.lordevik.ModuleEventListener

class CommonMessageActivity : BaseActivity(), ModuleEventListener {

    /**
     * Character limit checked by the text watcher; it stays 128 until showMessageData takes the
     * max from the capability response.
     */
    var maxLength = 128

    lateinit var binding: ActivityCommonMessageAxiom2CompomentBinding

    lateinit var mPresenter: CommonMessagePresenter

    var messageContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCommonMessageAxiom2CompomentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mPresenter = CommonMessagePresenter(this)

        // 返回键
        binding.titleBar.addBackButton(View.OnClickListener {
            onBackPressed()
        })

        // 标题
        binding.titleBar.setTitleRes(R.string.ax2_commom_msg_title)
        //编辑按钮点击
        binding.saveMessage.setOnClickListener {
            // The button turns itself off and unlocks the text field, so it works as a one-way
            // edit switch.
            it.isEnabled = false
            binding.messageContent.isEnabled = true
        }

        // 重试加载事件监听
        binding.loadError.areaRetry.setOnClickListener {
            this.mPresenter.loadData()
        }

        //清空事件
        binding.ivDelete.setOnClickListener {
            binding.messageContent.setText("")
        }


        // Snapshot of the field before each change, kept outside the watcher so afterTextChanged
        // can put it back.
        var beforeText: String = ""
        binding.messageContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                beforeText = s?.toString() ?: ""
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Null text counts as length 0. With maxLength 128, pasting to go from 120 to 135
                // characters restores the 120, moves the cursor to the end and toasts the limit.
                // The restoring setText runs the watcher again, but that pass is within the limit.
                if (s?.length ?: 0 > maxLength) {
                    binding.messageContent.setText(beforeText)
                    binding.messageContent.setSelection(binding.messageContent.text.length)
                    showToast(getString(R.string.ax_common_exceeding_max_length, maxLength.toString()))
                }
            }
        })

        this.mPresenter.loadData()
    }

    //显示数据
    fun showMessageData(capResp: CustomMessageCapResp?, messageResp: CustomMessageResp?) {
        messageContent = messageResp?.customMessageContent ?: ""
        capResp?.customMessageContent?.let {
            // The limit is updated before the setText below, so the watcher checks the loaded text
            // against the device's limit.
            maxLength = it.max
        }
        binding.saveMessage.isEnabled = false
        binding.messageContent.setText(messageResp?.customMessageContent ?: "")
    }


    override fun onBackPressed() {
        if (binding.saveMessage.isEnabled) {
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

    private fun confirmExit() {
        // Calls the base handler directly, because calling onBackPressed here would show the
        // dialog again.
        super.onBackPressed()
    }

    companion object {
        const val defaultValue = 0
    }

}

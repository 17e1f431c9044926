/*
 * Takes a phone number for a new or edited entry and returns it as "+", the country code and the
 * digits typed. The code starts from Axiom2Service's phoneCode and can be replaced by a result
 * from AreaSelectActivity. codeLength (the code plus its "+") and maxLength cap the digits so the
 * whole number stays within 32 characters. The watcher keeps phoneText and lastText equal to the
 * last accepted input, so an over-long paste can be undone and a longer code can trim the digits.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityAddPhoneAxiom2ComponentBinding
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 添加或编辑手机
 *
 */
class AddPhoneActivity : BaseActivity() {

    internal lateinit var binding: ActivityAddPhoneAxiom2ComponentBinding

    internal var phoneCode: String? = null
    /**
     * Equals 1 + code length to count the "+". For code "44" it is 3, which leaves 29 digits.
     */
    internal var codeLength = 0
    internal var phoneNo: String? = null
    internal val maxLength = 32
    /**
     * Holds the last accepted input so that a change of country code can trim it.
     */
    internal var phoneText = ""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any OK result is taken as a country pick, and only the area picker is started for a
        // result here.
        if (resultCode == Activity.RESULT_OK) {
            phoneCode = data?.getStringExtra("select_phone_key")
            binding.tvCountry.text = "+$phoneCode"
            codeLength = 1 + (phoneCode?.length ?: 0)
            // For code "852", codeLength is 4 and 28 digits fit. A 30-digit entry is cut to its
            // first 28. The setText call passes back through the watcher, which accepts it.
            if(phoneText.length > maxLength - codeLength){
                phoneText = phoneText.substring(0,maxLength - codeLength)
                binding.phoneEdt.setText(phoneText)
                binding.phoneEdt.setSelection(binding.phoneEdt.text.toString().length)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddPhoneAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.setTitleRes(R.string.register_phone_no)
        binding.titleBar.addDefaultBackButton()
        phoneNo = intent.getStringExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO")
        binding.addPhoneBtn.setOnClickListener {
            finishWithResult()
        }
        binding.phoneDelIb.setOnClickListener {
            binding.phoneEdt.setText("")
        }
        // Captured by the watcher and restored whenever an edit goes over the limit.
        var lastText = ""
        // Stays disabled until the watcher sees non-empty text.
        binding.addPhoneBtn.isEnabled = false
        binding.phoneEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString().orEmpty()
                // The number may only use the length left after the country code.
                if (text.length > maxLength - codeLength) {
                    // Restoring lastText runs afterTextChanged again. That text is within the
                    // limit, so the call does not repeat.
                    binding.phoneEdt.setText(lastText)
                    binding.phoneEdt.setSelection(lastText.length)
                    return
                }
                lastText = text
                phoneText = text
                binding.addPhoneBtn.isEnabled = text.isNotEmpty()
            }
        })
        // If the service is missing, phoneCode is null and codeLength is 1.
        phoneCode = ARouter.getInstance().navigation(Axiom2Service::class.java)?.phoneCode
        codeLength = 1 + (phoneCode?.length ?: 0)
        binding.tvCountry.text = "+$phoneCode"
        // An edited number is shown without its country code when that code is the current one.
        phoneNo?.takeIf { it.startsWith("+$phoneCode") }?.let {
            // The watcher is already attached, so this text is length-checked and enables the
            // button. A number with a different code leaves the field empty.
            binding.phoneEdt.setText(it.removePrefix("+$phoneCode"))
            binding.phoneEdt.setSelection(binding.phoneEdt.text.toString().length)
        }
        binding.tvCountry.setOnClickListener {
            // The country picker, given the current code to preselect; its result comes back to
            // onActivityResult.
            startActivityForResult(
                Intent(this@AddPhoneActivity, AreaSelectActivity::class.java).putExtra("select_phone_key", phoneCode), 1
            )
        }
    }


    /** Returns the entered number with its country code. */
    private fun finishWithResult() {
        setResult(
            Activity.RESULT_OK, Intent().apply {
                // The country code comes before the field's current text, with no separator
                // between them.
                val phoneNo = "+$phoneCode${binding.phoneEdt.text}"
                putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO",
                    phoneNo)
            })
        finish()
    }

}

/*
 * Shows a chime installation hint whose back button finishes the page; Next opens
 * ResetDeviceHintActivity.
 */
package hik.common.os.deviceaccess.reset

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route

import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity
import hik.common.os.deviceaccess.databinding.ActivityChimeInstallHintBinding

@Route(path = "/addModule/device/reset/chime-install")
class ChimeInstallHintActivity : BaseActivity() {

    private lateinit var binding: ActivityChimeInstallHintBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChimeInstallHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.titleBar.addBackButtonFinish()
        binding.nextBtn.setOnClickListener {
            ResetDeviceHintActivity.start(this)
        }
    }

    companion object {

        /**
         * Starts the page with a plain Intent and no extras, so it needs no state from the caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChimeInstallHintActivity::class.java))
        }

    }

}

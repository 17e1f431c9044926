package hik.pm.business.switches.widget

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

import com.hikvision.hikconnect.axiom2.extdev.RetryClickListener

import hik.pm.business.switches.R

class OppositeDeviceDialog(context: Context) : AlertDialog(context) {

    private val unknownText = context.getString(R.string.kOSCVGUnknown)

    companion object{

        val flag = 0
    }

    /**
     * Null and empty text both show the localized unknown string.
     */
    private fun textOrUnknown(text: String?): String {
        return if (text == null) {
            unknownText
        } else {
            if (text.isEmpty()) unknownText else text
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before findViewById, or ivClose is not found.
        setContentView(R.layout.business_sw_dialog_opposite_device)

        findViewById<ImageView>(R.id.ivClose).setOnClickListener(RetryClickListener(this, 25))
    }
}

package hik.pm.business.switches.widget

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.ImageView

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

        // The close icon dismisses the dialog (the R8-merged listener class it was built with is
        // in no file; its only builder was this line).
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}

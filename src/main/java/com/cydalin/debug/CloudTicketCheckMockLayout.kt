/*
 * An edit screen for two mock values that are stored together as one string under a single key in
 * DebugHolder.otherDebugConfig. At construction it reads the stored string, splits it and fills
 * both text fields. Each focus change on a field re-reads the stored value and replaces that
 * field's half with the trimmed text. The result is written back, or the key is removed when both
 * halves are empty. The reset button asks for confirmation, then clears both fields and the key.
 */
package com.cydalin.debug

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import com.cydalin.R
import com.cydalin.common.ViewSwitcherManager
import com.cydalin.databinding.EzpmItemCloudTicketCheckMockBinding

/**
 * Mock layout for cloud_ticket_check
 */
class CloudTicketCheckMockLayout @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
        viewSwitcherManager: ViewSwitcherManager? = null
) : BaseDebugLayout(context, attrs, defStyleAttr, viewSwitcherManager), View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Inflated and attached before init reads the stored value into its fields.
     */
    private val fragmentCloudTicketCheckMockBinding = EzpmItemCloudTicketCheckMockBinding.inflate(layoutInflater, this, true)

    init {
        // Pre-fills both fields; when the key is absent or empty, both fields become empty.
        CloudTicketCheckMockDebugger.getMockConfig(DebugHolder.otherDebugConfig.decodeString("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK")).apply {
            fragmentCloudTicketCheckMockBinding.userIdMock.setText(this.first)
            fragmentCloudTicketCheckMockBinding.ownerUserMock.setText(this.second)
        }

        fragmentCloudTicketCheckMockBinding.reset.setOnClickListener(this)
        // This listener fires both on gaining and on losing focus, and hasFocus is ignored, so the
        // value is saved both times.
        fragmentCloudTicketCheckMockBinding.userIdMock.onFocusChangeListener = this
        fragmentCloudTicketCheckMockBinding.ownerUserMock.onFocusChangeListener = this
    }

    private fun reset() {
        fragmentCloudTicketCheckMockBinding.userIdMock.setText("")
        fragmentCloudTicketCheckMockBinding.ownerUserMock.setText("")
        // After removal, the next read yields ("","").
        DebugHolder.otherDebugConfig.remove("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK")
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.reset -> {
                // Reset runs only on the positive button, and the negative button just dismisses
                // the dialog.
                AlertDialog.Builder(context)
                        .setMessage(R.string.ezpm_reset_confirm)
                        .setPositiveButton(R.string.ezpm_confirm) { _: DialogInterface, _: Int -> reset() }
                        .setNegativeButton(R.string.ezpm_cancel) { di: DialogInterface, _: Int -> di.cancel() }
                        .show()
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.user_id_mock -> {
                // Re-reading keeps the other half; for example, stored "u1|o1" with the user field
                // set to " u2 " saves "u2|o1".
                val config = CloudTicketCheckMockDebugger.getMockConfig(DebugHolder.otherDebugConfig.decodeString("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK"))
                val mockConfig = CloudTicketCheckMockDebugger.setMockConfig((v as EditText).text.toString().trim(), config.second)
                // When both halves are empty, the key is removed instead of being stored empty.
                if (mockConfig.isNullOrEmpty()) {
                    DebugHolder.otherDebugConfig.remove("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK")
                } else {
                    DebugHolder.otherDebugConfig.encode("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK", mockConfig)
                }
            }
            R.id.owner_user_mock -> {
                val config = CloudTicketCheckMockDebugger.getMockConfig(DebugHolder.otherDebugConfig.decodeString("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK"))
                // Mirrors the user-id branch: the stored first half is kept and the trimmed owner
                // text replaces the second.
                val mockConfig = CloudTicketCheckMockDebugger.setMockConfig(config.first, (v as EditText).text.toString().trim())
                if (mockConfig.isNullOrEmpty()) {
                    DebugHolder.otherDebugConfig.remove("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK")
                } else {
                    DebugHolder.otherDebugConfig.encode("MMKV_KEY_CLOUD_TICKET_CHECK_MOCK", mockConfig)
                }
            }
        }
    }
}

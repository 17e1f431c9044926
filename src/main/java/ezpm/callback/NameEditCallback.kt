package ezpm.callback

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import ezpm.dialog9.ConfirmCallback

/**
 * Confirm listener of a device's name dialog. The one kind built is 29, the card reader's name
 * ([CardReaderSettingActivity.showEditNameDlg]): a null or blank name shows an error and reopens
 * the dialog with the previous name; otherwise the reader's config is sent with the new name
 * (setting type 1, the name, in CardReaderUpdateSubscriber). [flag] is carried as the caller
 * hands it; kind 29 does not read it.
 */
class NameEditCallback(
    private val kind: Int,
    private val activity: CardReaderSettingActivity,
    private val flag: Boolean,
    private val oldName: String?
) : ConfirmCallback {

    override fun confirm(value: String?) {
        when (kind) {
            29 -> {
                if (value.isNullOrBlank()) {
                    activity.showToast(R.string.kErrorDeviceNameNull)
                    activity.showEditNameDlg(oldName)
                } else {
                    activity.presenter?.let {
                        if (it.cardReader != null) {
                            val info = it.buildCardReaderInfo()
                            info.cardReader?.name = value
                            it.sendCardReaderConfig(info.cardReader?.id!!, info, 1)
                        }
                    }
                }
            }
        }
    }
}

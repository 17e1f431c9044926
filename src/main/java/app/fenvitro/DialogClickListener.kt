package app.fenvitro

import android.content.DialogInterface
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroParameterActivity

/**
 * The buttons of the mobile-network parameter screen's save tip, shown on back press when the
 * parameters were edited. [kind] 0 (save) saves the edited parameters; any other kind (cancel)
 * leaves the screen without saving.
 */
class DialogClickListener(
    private val activity: FenviTroParameterActivity,
    private val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> activity.saveDialConfig()
            else -> activity.finish()
        }
    }
}

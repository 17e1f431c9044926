/*
 * On click, closes the dialog, sets the duress password mode to "auto" and sends the whole config
 * through the activity's presenter.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.content.DialogInterface

import hik.common.os.axalarmmodule.http.dto.UserConfigDTO

internal class UserDetailActivityShowDefaultDuressDialogListener(
        private val config: UserConfigDTO,
        private val activity: UserDetailActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        // With no keypadInfo the mode stays unset, yet the config is still sent.
        config.keypadInfo?.duressPasswordMode = "auto"
        activity.presenter.setUserParamConfig(config)
    }
}

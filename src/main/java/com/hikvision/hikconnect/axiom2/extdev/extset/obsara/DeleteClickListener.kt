/*
 * Handles the delete confirmation by saving a copy of the loaded extension module with related
 * cleared, leaving the presenter's own object untouched; nothing is sent if no module is loaded.
 */
package com.hikvision.hikconnect.axiom2.extdev.extset.obsara

import android.content.DialogInterface

class DeleteClickListener(private val activity: ExtensionSettingActivity) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        val presenter = activity.mPresenter

        val new = activity.mPresenter.extensionModule?.copy()?.apply {
            related = false
        }

        if (null != new) {
            presenter.saveExtensionConfig(activity.deviceId, new, ExtensionDeleteSuccessAction(activity))
        }
    }
}

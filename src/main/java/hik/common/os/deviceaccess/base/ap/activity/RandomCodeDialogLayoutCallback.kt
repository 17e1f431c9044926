/*
 * Does nothing when an edit field is created, so every field keeps the default setup InputDialog
 * gives it.
 */
package hik.common.os.deviceaccess.base.ap.activity

import androidx.appcompat.widget.AppCompatEditText

import hik.common.os.commonwidget.fragment.InputDialog

class RandomCodeDialogLayoutCallback : InputDialog.LayoutCallback {
    override fun onEditCreated(line: Int, edit: AppCompatEditText) {
    }
}

/*
 * Handles the confirm button of a password dialog for a local audio file. It reads the typed text
 * and looks up the cached record by the MD5 of the file's contents. It creates or updates that
 * record, storing the text in deviceId, saves it, reloads the fragment's list and dismisses the
 * dialog. Empty input shows a toast and returns before anything is saved or dismissed.
 */
package app.audio.manage

import android.content.DialogInterface
import android.text.TextUtils
import ezpm.pcm.PcmModel
import ezpm.pcmcache.PcmCache
import ezpm.pullrefresh.Md5Util
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment
import hik.common.os.deviceaccess.base.common.widget.CommonEditText
import java.io.File

class AudioEncryptClickListener(
    val passwordInput: CommonEditText,
    val fragment: CustomAudioManageFragment,
    val filePath: String,
    val tag: String
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val content = passwordInput.text.toString()
        if (TextUtils.isEmpty(content)) {
            fragment.showToast(R.string.encrypt_password_is_null)
            return
        }

        val sourceFile = File(filePath)
        val md5 = Md5Util.computeFileMd5(sourceFile)
        // A cached record is reused by content hash, so the same audio under another path updates
        // the existing record rather than adding a second one.
        val oldModel = PcmCache.findPcmModel(md5)

        val model = if (oldModel == null) {
            PcmModel().apply {
                fileNameMd5 = md5
                fileName = sourceFile.name
                deviceId = content
                filePath = this@AudioEncryptClickListener.filePath
                filePathNew = tag
            }
        } else {
            oldModel.deviceId = content
            oldModel
        }

        PcmCache.savePcmModel(model)
        fragment.loadData()
        dialog.dismiss()
    }
}

package ezpm.audiomanage

import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManagePresenter
import ezpm.pcm.PcmModel
import ezpm.pcmcache.PcmCache
import ezpm.pullrefresh.Md5Util
import java.io.File

/**
 * The end of a custom voice recording, run by RecordPlayer.stopRecord2 once the recorder has
 * stopped. Written from its one builder, app.functions.DispatchFunction1 kind 13, which the record
 * dialog calls with the recorded seconds and which hands on the presenter and the
 * "voice_record_complete" text: the screen goes back to idle, the new file is kept in PcmCache with
 * its duration (the manage list shows it), the completion text is shown and the list is loaded again.
 */
class CustomAudioCallback(
    private val presenter: CustomAudioManagePresenter,
    private val seconds: Long,
    private val message: String,
) : () -> Unit {

    override fun invoke() {
        presenter.resetRecording()
        val file = File(presenter.filePath)
        // Keyed like PcmCache.loadCustomAudios keys a file (the MD5 of its content), so the next
        // load finds this model with its duration.
        val md5 = if (file.exists()) Md5Util.computeFileMd5(file) else null
        if (md5 != null) {
            val model = PcmModel()
            model.id = md5
            model.fileName = file.name
            model.name = file.name.substring(0, file.name.lastIndexOf(".pcm").let { if (it < 0) file.name.length else it })
            model.path = file.absolutePath
            model.extra = ""
            model.duration = seconds.toString()
            PcmCache.savePcmModel(model)
        }
        presenter.view.showToast(message)
        presenter.loadAudioList()
    }
}

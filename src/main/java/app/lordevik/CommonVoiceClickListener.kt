/*
 * Handles clicks on the custom voice screen, dispatching on an action code fixed at construction.
 * Upload sends the locally chosen audio file through the HTTP service found via RouterFacade and
 * registers the returned disposable with the presenter. Pick opens the audio selection screen for
 * a result under SELECT_AUDIO_REQ_CODE. Clear asks for confirmation first, and any other code
 * hides the error layout and reloads the custom audio settings.
 */
package app.lordevik

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2HttpService
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoicePresenter
import app.router.RouterFacade
import ezpm.dispatch5.DispatchFunction
import ezpm.onehikid.DialogClickDispatcher

class CommonVoiceClickListener(val activity: CommonVoiceActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            ACTION_BACK -> {
                activity.onBackPressed()
            }
            ACTION_UPLOAD -> {
                val localFilePath: String? = activity.localFilePath
                // Without a local file path the click does nothing and no waiting dialog is shown.
                if (localFilePath != null) {
                    val presenter: CommonVoicePresenter = activity.mPresenter
                    val displayName: String = activity.binding.selectedAudio.getText().toString()
                    presenter.activity.showWaitingDialog()
                    RouterFacade.getInstance()
                    // The uploaded file's URL is handed to DispatchFunction together with the
                    // presenter and the display name read from the field at click time.
                    val disposable = (RouterFacade.findProvider(Axiom2HttpService::class.java) as Axiom2HttpService)
                        .uploadAudio("", "", localFilePath) { url -> DispatchFunction(7, presenter, displayName).invoke(url) }
                    // Only a non-null disposable is added to the presenter.
                    if (disposable != null) {
                        presenter.addDisposable(disposable)
                    }
                }
            }
            ACTION_PICK -> {
                RouterFacade.getInstance()
                // The current file ID and displayed name go to the selection screen as extras, and
                // its result comes back under request code 101.
                RouterFacade.buildPostcard("/audio/process/CommonVoiceSelectActivity")
                    .withString("file_id", activity.fileId)
                    .withString("file_display_name", activity.binding.selectedAudio.getText().toString())
                    .navigation(activity, SELECT_AUDIO_REQ_CODE)
            }
            ACTION_CLEAR -> {
                // Nothing is deleted here. The positive button passes control to
                // CommonVoiceDialogListener with action 1, which sends the delete, while cancel
                // goes to DialogClickDispatcher.
                AlertDialog.Builder(activity)
                    .setMessage(R.string.ax2_voice_discard_title)
                    .setPositiveButton(R.string.clear, CommonVoiceDialogListener(activity, 1))
                    .setNegativeButton(
                        R.string.hc_public_cancel,
                        DialogClickDispatcher(24)
                    )
                    .show()
            }
            else -> {
                // Any code other than 0 to 3 acts as retry: the loading view replaces the error
                // layout while the settings reload.
                activity.binding.loadError.rootLayout.setVisibility(View.GONE)
                activity.binding.loadingView.setVisibility(View.VISIBLE)
                activity.mPresenter.loadCustomAudioSettings()
            }
        }
    }

    companion object {
        const val ACTION_BACK = 0
        const val ACTION_UPLOAD = 1
        const val ACTION_PICK = 2
        const val ACTION_CLEAR = 3
        const val SELECT_AUDIO_REQ_CODE = 101
    }
}

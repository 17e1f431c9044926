/*
 * Handles a dialog button click for one string value. Kind 0 copies the value to the clipboard and
 * shows a confirmation toast. Any other kind treats the value as a site id: it dismisses the
 * dialog, finishes the activity and opens the site detail route with that site serialized to JSON.
 */
package ezpm.channel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.navigation.EntryProvider
import ezpm.util6.GsonUtils
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.ep2.R
import hik.common.os.commonwidget.toast.ToastEx
import java.util.HashMap

class SiteActionListener constructor(
  private val activity: FragmentActivity,
  private val value: String,
  private val kind: Int
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    when (kind) {
      0 -> {
        // Copy the value to the clipboard and confirm it with a toast.
        activity.getSystemService(Context.CLIPBOARD_SERVICE).let {
          // The clipboard is set only when the system service is a ClipboardManager, but the toast
          // and dismissal happen either way.
          if (it is ClipboardManager) {
            it.setPrimaryClip(ClipData.newPlainText("device_log_upload", value))
          }
        }
        ToastEx.show(
          activity,
          activity.getString(R.string.kOSCVGReplicatedToClipboard)
        )
        dialog.dismiss()
      }
      else -> {
        // Close this screen and open the detail page of the site with this id.
        dialog.dismiss()
        activity.finish()
        activity.let {
          // The repository's result for this id is serialized by Gson under siteModel, which is
          // the only parameter the route receives.
          RepositoryManager.getInstance().getSiteDataById(value).let {
            val params = HashMap<String, Any?>()
            params["siteModel"] = GsonUtils.GSON.toJson(it)
            EntryProvider.getFrameEntry().openRoute("site_detail_page", params)
          }
        }
      }
    }
  }
}

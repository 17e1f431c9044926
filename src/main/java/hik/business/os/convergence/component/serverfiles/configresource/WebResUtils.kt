/*
 * Shows a loading dialog while a web resource downloads, then dismisses it and runs the launch
 * action, or shows the dialog's error state on failure.
 */
package hik.business.os.convergence.component.serverfiles.configresource

import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.component.widget.dialog.ResDownloadingDialog

object WebResUtils {

	/**
	 * 下载资源，完成后执行launchAction
	 */
	@JvmStatic fun launchOrDownload(activity: FragmentActivity, res: WebRes, launchAction: Runnable) {
		val dialog = ResDownloadingDialog()
		// Cancelling the dialog cancels the download.
		dialog.cancelCallback = res::cancel
		dialog.show(activity.supportFragmentManager, "ResDownloadingDialog")
		res.download(activity, dL@{ error, requestCode, _ ->
			if (requestCode == ResDownloadingDialog.REQUEST_CODE) {
				if (error == null) {
					// 加载完成，主动关闭loading，启动下载的页面
					dialog.dismiss()
					// Skips the action if the activity was destroyed during the download.
					if (activity.isDestroyed.not()) {
						launchAction.run()
					}
				} else {
					dialog.showError()
				}
			}
		})
	}
}

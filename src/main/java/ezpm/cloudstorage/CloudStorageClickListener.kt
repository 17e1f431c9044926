/*
 * Routes clicks in CloudStorageActivity by the kind fixed at construction. Kinds 0 and 1 both open
 * the cloud storage page. Kind 2 shows a tip dialog about a missing configuration permission. Any
 * other kind opens add-device for the current site.
 */
package ezpm.cloudstorage

import android.view.View

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

import ezpm.onehikid.DialogClickDispatcher

class CloudStorageClickListener(val activity: CloudStorageActivity, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // with(activity) lets getString, supportFragmentManager, siteModel and
        // openCloudStoragePage resolve against the activity.
        with(activity) {
            when (kind) {
                0 -> {
                    openCloudStoragePage()
                }

                1 -> {
                    openCloudStoragePage()
                }

                2 -> {
                    // The dialog can be cancelled and closed from its top-right corner. Its single
                    // OK button is wired to DialogClickDispatcher kind 26.
                    val dialog = PromptDialog.Builder(activity).setCancelable(true, true)
                        .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                        .showDialogWithType(
                            DialogType.TIP,
                            getString(R.string.kOSCVGHint),
                            getString(R.string.kCloudStorageNoConfigPermissionTips),
                            listOf(getString(R.string.kOSCVGOK)),
                            listOf(DialogClickDispatcher(26))
                        ).build()
                    dialog.show(supportFragmentManager)
                }

                else -> {
                    // A null site model sends an empty site id.
                    BusinessViewManager.openAddDeviceForSite(
                        activity,
                        siteModel?.id ?: ""
                    )
                }
            }
        }

    }
}

/*
 * Routes clicks in CloudStorageFragment by the kind fixed at construction. Kinds 0 and 1 both open
 * the cloud storage web page. Kind 2 shows the no-configuration-permission tip dialog. Any other
 * kind opens add-device.
 */
package ezpm.cloudstorage

import android.view.View

import hik.business.os.convergence.R
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageFragment
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

import ezpm.onehikid.DialogClickDispatcher

class CloudStorageFragmentClickListener(val fragment: CloudStorageFragment, val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.openCloudStorageWeb()
            }

            1 -> {
                fragment.openCloudStorageWeb()
            }

            2 -> {
                // requireActivity throws if the fragment is not attached to an activity. The
                // dialog's OK button goes to DialogClickDispatcher kind 27.
                val dialog = PromptDialog.Builder(fragment.requireActivity())
                    .setCancelable(true, true)
                    .setDialogDismissType(
                        DialogDismissType.RIGHT_TOP
                    ).showDialogWithType(
                        DialogType.TIP,
                        fragment.getString(R.string.kOSCVGHint),
                        fragment.getString(R.string.kCloudStorageNoConfigPermissionTips),
                        listOf(fragment.getString(R.string.kOSCVGOK)),
                        listOf(DialogClickDispatcher(27))
                    ).build()
                dialog.show(fragment.requireActivity().supportFragmentManager)
            }

            else -> {
                // The site id passed here is always empty.
                BusinessViewManager.openAddDeviceForSite(fragment.requireActivity(), "")
            }
        }
    }
}

/*
 * Receives activity results for CloudStorageFragment and scrolls its page back to the top. Both
 * kinds do the same thing. Nothing happens if the binding is null or is not a
 * FragmentCloudStorageBinding.
 */
package ezpm.cloudstorage

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import hik.business.os.convergence.databinding.FragmentCloudStorageBinding
import hik.business.os.convergence.feature.site.cloudstorage.view.CloudStorageFragment

class CloudStorageFragmentResultCallback(val fragment: CloudStorageFragment, val kind: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(activityResult: ActivityResult) {
        // The result code and data are never read.
        when (kind) {
            0 -> {
                (fragment.binding as? FragmentCloudStorageBinding)?.scrollView?.smoothScrollTo(0, 0)
            }

            else -> {
                (fragment.binding as? FragmentCloudStorageBinding)?.scrollView?.smoothScrollTo(0, 0)
            }
        }
    }
}

/*
 * Fragment that owns a settable resultCallback and an activity-result launcher whose results go to
 * a CallbackAdapter built from this fragment and 13.
 */
package hik.business.os.convergence.feature.account.biometric

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import ezpm.biometric.CallbackAdapter
import ezpm.functions.DispatchLambda

class DeviceCredentialFragment : Fragment() {
    
    var resultCallback: DispatchLambda? = null
    
    /**
     * registerForActivityResult must run before the fragment reaches STARTED, so it stays a
     * property initializer.
     */
    val credentialLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        CallbackAdapter(this, 13)
    )
}

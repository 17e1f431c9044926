/*
 * Shows an alert asking the user to turn on location services, with one button that opens the
 * system location settings and one that declines. The force-close flag is stored in the fragment
 * arguments by getInstance and read back in onCreate. The decline button then uses it to decide
 * whether to finish the host activity.
 */
package hik.common.os.deviceaccess.base.common

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import hik.common.os.deviceaccess.base.R

class OpenLocationEnableDialog : DialogFragment() {

    /**
     * Defaults to true, so declining finishes the host activity unless the arguments say
     * otherwise.
     */
    private var forceClose: Boolean = true

    companion object {

        private const val KEY_FORCE_CLOSE = "key_force_close"

        fun getInstance(forceClose: Boolean = true): OpenLocationEnableDialog {
            val dialog = OpenLocationEnableDialog().apply {
                val bundle = Bundle()
                bundle.putBoolean(KEY_FORCE_CLOSE, forceClose)
                arguments = bundle
            }
            return dialog
        }

        fun showDialog(supportFragmentManager: FragmentManager, tag: String, forceClose: Boolean = true) {
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            // If a DialogFragment already sits under this tag, its existing dialog is shown again
            // instead of adding a second fragment, and the forceClose argument is ignored.
            if (fragment is DialogFragment) {
                val dialogFrag = fragment
                val dialog = dialogFrag.dialog
                dialog?.show()
            } else {
                getInstance(forceClose).show(supportFragmentManager, tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fragment arguments survive recreation, so reading the flag here keeps it after a
        // configuration change. A missing bundle or key falls back to true.
        forceClose = arguments?.getBoolean(KEY_FORCE_CLOSE, true) ?: true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alertDialog = AlertDialog.Builder(context)
            .setMessage(R.string.hc_add_open_location_provide_enable_tips)
            .setNegativeButton(
                R.string.hc_public_permission_not_yet
            ) { _, _ ->
                dismissAllowingStateLoss()
                if (forceClose) {
                    activity?.finish()
                }
            }
            .setPositiveButton(
                R.string.hc_public_on
            ) { _, _ ->
                dismissAllowingStateLoss()
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity?.startActivity(intent)
            }
            .setCancelable(true)
            .create()
        // Back can still cancel the dialog, but a tap outside cannot. Neither path runs a button
        // handler, so forceClose has no effect in those cases.
        alertDialog.setCanceledOnTouchOutside(false)
        return alertDialog
    }
}

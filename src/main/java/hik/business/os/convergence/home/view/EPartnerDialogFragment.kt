package hik.business.os.convergence.home.view

import hik.business.os.convergence.R
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

class EPartnerDialogFragment : DialogFragment(), View.OnClickListener {
    companion object {
        fun newInstance(): EPartnerDialogFragment {
            return EPartnerDialogFragment()
        }
    }

    // The layout's two views (the Kotlin synthetic accessors of epartner_dialog_layout before).
    private val close_imv: View get() = requireView().findViewById(R.id.close_imv)
    private val go_to_ePartner_btn: View get() = requireView().findViewById(R.id.go_to_ePartner_btn)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the DialogFragment attaches the returned view itself.
        return inflater.inflate(R.layout.epartner_dialog_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        close_imv.setOnClickListener(this)
        go_to_ePartner_btn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // Clicks are matched by comparing the view reference against the inflated views; any other
        // view is ignored.
        when (v) {
            close_imv -> dismiss()
            go_to_ePartner_btn -> {
                // ACTION_VIEW with a custom scheme opens whichever installed app handles it. The
                // dialog is dismissed after the launch attempt, whether or not an app handled it.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("epartner://app:1024/home")))
                } catch (e: ActivityNotFoundException) {
                }
                dismiss()
            }
            else -> {
            }
        }
    }

}

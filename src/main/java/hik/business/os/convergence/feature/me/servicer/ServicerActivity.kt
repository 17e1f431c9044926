/*
 * Shows the DPP servicer screen in one of two states, already bound or not yet bound, taken from
 * the "has_binded" intent extra. The extras are read first, then the views are switched to match,
 * then the bind button and back action are wired up, and finally the BindDppViewModel's LiveData
 * is observed. bindResult controls the bind button's loading state, and errorMessage is shown as a
 * toast.
 */
package hik.business.os.convergence.feature.me.servicer

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.media.loader.ActionClickListener
import ezpm.closeaction.ServicerCloseListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityServicerBinding
import hik.business.os.convergence.feature.me.servicer.vm.BindDppViewModel

class ServicerActivity: BaseActivity2<ActivityServicerBinding>() {

    companion object{
        const val defaultValue = 0
    }

    /**
     * These fields are filled from intent extras in onBindingCreated; of them, only dppAccount is
     * used on this screen.
     */
    var inviteAccount: String? = null
    var country: Int? = null
    var accountType: Int? = null
    var dppAccount: String? = null

    internal val viewModel: BindDppViewModel by viewModels()

    override fun ActivityServicerBinding.onBindingCreated(savedInstanceState: Bundle?) {
        var hasBinded = false

        intent?.let { it ->

            hasBinded = it.getBooleanExtra("has_binded", false)

            inviteAccount = it.getStringExtra("inviteAccount")
            // Missing numeric extras read as -1, so country and accountType are never null after a
            // non-null intent, though their declared type allows it.
            country = it.getIntExtra("country", -1)
            accountType = it.getIntExtra("accountType", - 1)

            // A missing "dpp_account" becomes an empty string, so servicerName shows blank text
            // rather than "null".
            dppAccount = it.getStringExtra("dpp_account") ?: ""
        }

        // A missing intent or extra leaves hasBinded false, so the screen then falls back to the
        // unbound state with the bind button shown.
        val title = if (hasBinded) resources.getString(R.string.kOSCVGDPP)
        else resources.getString(R.string.kOSCVGBindDPPTitle)
        titleBar.title = title
        dppBindedTip.visibility = if (hasBinded) View.VISIBLE else View.GONE
        bindDpp.visibility = if (hasBinded) View.GONE else View.VISIBLE
        bindDppTip.visibility = if (hasBinded) View.GONE else View.VISIBLE
        servicerName.text = dppAccount

        // The click handling lives in ActionClickListener; this activity only supplies itself and
        // the constant 8.
        bindDpp.setOnClickListener(ActionClickListener(this@ServicerActivity, 8))

        titleBar.setOnBackPressed(ServicerCloseListener(this@ServicerActivity)::onClick)

        // The loading indicator is on only while the posted value is null; any non-null string,
        // even an empty one, turns it off. Before anything is posted, the observer does not fire.
        viewModel.bindResult.observe(this@ServicerActivity, Observer {
            binded ->

            bindDpp.setLoading(binded == null)
        })

        // Null messages are skipped, so posting null clears nothing and shows no toast.
        viewModel.errorMessage.observe(this@ServicerActivity, Observer { it ->
            it?.let { Toast.makeText(this@ServicerActivity, it, Toast.LENGTH_SHORT).show() }
        })

    }

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityServicerBinding =
        ActivityServicerBinding.inflate(layoutInflater)

}

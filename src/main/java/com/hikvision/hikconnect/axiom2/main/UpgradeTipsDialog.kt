/*
 * Shows an upgrade notice as a bottom sheet, sized by orientation, with an upgrade button and a
 * close icon. Its version and device strings come from the DeviceConfigCache singleton when the
 * object is constructed, so they reflect the cache at that moment. onCreate sets the style and
 * size and onCreateView binds the layout by hand. onViewCreated fills the texts and attaches the
 * listeners, and onDismiss can drop the dismiss listener first.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.databinding.Ax2FragmentUpgradeTipsDialogBinding

import ezpm.util6.SystemUtils
import app.util4.DeviceConfigCache
import ezpm.armprocess.UpgradeTipsClickListener

class UpgradeTipsDialog : BaseDialog() {

    companion object {
        private val KEY_USERID = "USERID"
    }

    /**
     * Read once at construction through the same accessor that mDeviceId uses, so both hold the
     * same value.
     */
    private val currentVersion: String = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

    /**
     * Comes from the same accessor as userName.
     */
    private val latestVersion: String = DeviceConfigCache.getInstance().getDeviceNameOrEmpty()

    /**
     * The host and the device user this prompt is shown for, read like the force-upgrade prompt
     * reads them; the button listener opens the host's upgrade and records them.
     */
    val mDeviceId: String? = DeviceConfigCache.getInstance().currentKeyOrEmpty
    val userName: String? = DeviceConfigCache.getInstance().deviceNameOrEmpty
    /**
     * When true, onDismiss clears dismissListener before the base class handles the dismissal.
     */
    var clearOnDismiss = false
    private var binding: Ax2FragmentUpgradeTipsDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
        // If no context is attached, width, height and gravity stay unchanged.
        context?.let {
            if (it.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: with heightPixels 1080 and a 50f conversion of 150 px, the landscape
                // height is 930 px.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // In landscape the height is the screen height minus 50dp, and the sheet sits at
                // the bottom.
                height = it.resources.displayMetrics.heightPixels - SystemUtils.dpToPx(it, 50f)
                gravity = Gravity.BOTTOM
            } else {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                // Example: a 2000 px tall screen gives (2000 * 0.82).toInt() = 1640 px, anchored
                // to the bottom.
                height = (it.resources.displayMetrics.heightPixels * 0.82).toInt()
                gravity = Gravity.BOTTOM
            }
        }
        arguments?.let {
            it.getInt(KEY_USERID, -1)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ax2_fragment_upgrade_tips_dialog, container, false)
        // Bind the required child views; a missing one fails with its resource name
        var id = R.id.btn_upgrade
        val btnUpgrade = ViewBindings.findChildViewById<Button>(view, id)
        if (btnUpgrade != null) {
            id = R.id.container
            // container, iv_title_left and tv_title must be present but are not stored in the
            // binding.
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) != null) {
                id = R.id.iv_close
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, id)
                if (ivClose != null) {
                    id = R.id.iv_title_left
                    if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                        id = R.id.tv_tip
                        val tvTip = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvTip != null) {
                            id = R.id.tv_title
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.tv_update_instructions
                                val tvUpdateInstructions = ViewBindings.findChildViewById<TextView>(view, id)
                                if (tvUpdateInstructions != null) {
                                    // The root must be a LinearLayout, or this cast throws.
                                    val rootLayout = view as LinearLayout
                                    binding = Ax2FragmentUpgradeTipsDialogBinding(
                                        rootLayout,
                                        btnUpgrade,
                                        ivClose,
                                        tvTip,
                                        tvUpdateInstructions
                                    )
                                    return rootLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Because id moves forward with each check, this names the first missing view in the order
        // btn_upgrade, container, iv_close, iv_title_left, tv_tip, tv_title,
        // tv_update_instructions.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both texts are replaced with the _old critical-update strings, whatever the layout
        // holds.
        binding!!.tvTip.setText(R.string.ax_panel_critical_update_title_old)
        binding!!.tvUpdateInstructions.setText(R.string.ax_panel_critical_update_content_old)

        // Both taps go to an UpgradeTipsClickListener bound to this dialog, with code 0 for the
        // upgrade button and 1 for the close icon.
        binding!!.btnUpgrade.setOnClickListener(UpgradeTipsClickListener(this, 0))
        binding!!.ivClose.setOnClickListener(UpgradeTipsClickListener(this, 1))
    }


    /**
     * Clearing it first means dismissListener is already null when super.onDismiss runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (clearOnDismiss) {
            dismissListener = null
        }
        super.onDismiss(dialog)
    }
}

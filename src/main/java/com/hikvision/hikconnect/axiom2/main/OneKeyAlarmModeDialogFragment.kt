/*
 * Shows a frameless, full-screen dialog with two text options. It binds both options by hand after
 * inflating. Each option, and a tap on the backdrop, gets a DismissDialogClickListener with a
 * distinct integer code.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseDialog
import com.hikvision.hikconnect.axiom2.databinding.FragmentOnekeyalarmModeAxiom2ComponentBinding

import ezpm.armprocess.DismissDialogClickListener

/**
 * @desc 一键布撤防 - 模式切换弹窗
 **/
class OneKeyAlarmModeDialogFragment : BaseDialog() {

    /**
     * Set in onCreateView only when both text views are found, which is why onViewCreated can use
     * it with !!.
     */
    private var binding: FragmentOnekeyalarmModeAxiom2ComponentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, before the dialog is built, so the frameless CommonDialog style is
        // already in place.
        setStyle(STYLE_NO_FRAME, R.style.CommonDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_onekeyalarm_mode_axiom2_component, container, false)
        // The layout root must be a RelativeLayout. It is passed to the binding twice, as the root
        // and as the rootContainer that later gets the backdrop listener.
        val rootLayout = view as RelativeLayout
        // Bind the required child views; a missing one fails with its resource name
        var id = R.id.tv_abnormal
        val tvAbnormal = ViewBindings.findChildViewById<TextView>(view, id)
        if (tvAbnormal != null) {
            id = R.id.tv_normal
            val tvNormal = ViewBindings.findChildViewById<TextView>(view, id)
            if (tvNormal != null) {
                binding = FragmentOnekeyalarmModeAxiom2ComponentBinding(rootLayout, rootLayout, tvAbnormal, tvNormal)
                return rootLayout
            }
        }
        // id still holds the last ID looked up, so the message names whichever of tv_abnormal or
        // tv_normal was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        // Codes are 0 for tvNormal, 1 for tvAbnormal and 2 for the root container.
        binding!!.tvNormal.setOnClickListener(
            DismissDialogClickListener(
                this,
                0
            )
        )
        binding!!.tvAbnormal.setOnClickListener(
            DismissDialogClickListener(
                this,
                1
            )
        )
        binding!!.rootContainer.setOnClickListener(
            DismissDialogClickListener(
                this,
                2
            )
        )
    }
}

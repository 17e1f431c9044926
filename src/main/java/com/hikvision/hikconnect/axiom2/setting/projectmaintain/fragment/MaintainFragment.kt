/*
 * Shows the maintenance layout through a view binding that exists only between onCreateView and
 * onDestroyView.
 */
package com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentMaintainAxiom2ComponentBinding

class MaintainFragment : BaseFragment() {
    /**
     * Nullable so the view tree can be released in onDestroyView while the fragment instance lives
     * on; the !! uses assume a live view.
     */
    private var binding: FragmentMaintainAxiom2ComponentBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMaintainAxiom2ComponentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it keeps the fragment from holding the destroyed view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.restartSystemTv.setOnClickListener { }
    }

}

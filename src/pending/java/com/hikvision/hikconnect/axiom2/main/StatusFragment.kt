/*
 * Inflates the status screen once and returns the same view on later onCreateView calls. Apart
 * from the root, the only view it keeps is the observable scroll view. That view's scroll events
 * go to a DeviceNavigator built with this fragment and 2.
 */
package com.hikvision.hikconnect.axiom2.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.widget.ObservableNestedScrollView

import ezpm.cache2.DeviceNavigator

/**
 * status fragment
 *
 */
class StatusFragment : BaseMainFragment() {

    /**
     * Holds the inflated layout for the life of the fragment instance. Nothing here sets it back
     * to null, so every later onCreateView returns it instead of inflating again.
     */
    private var rootView: View? = null
    /**
     * Looked up in the first inflation only, and given its scroll listener there.
     */
    private var scrollView: ObservableNestedScrollView? = null


    /**
     * The result type is View?, taken from rootView in the else branch; the first branch returns
     * the newly inflated view through also.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =  if (rootView == null) {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // framework adds the view itself.
        inflater.inflate(R.layout.fragment_status_axiom2_component, container, false).also {
            rootView = it
            scrollView = it.findViewById(R.id.scroll_view)
            it.findViewById<TextView>(R.id.tv_charge)
            it.findViewById<TextView>(R.id.tv_ethernet)
            it.findViewById<TextView>(R.id.tv_wifi)
            it.findViewById<TextView>(R.id.tv_wifi_signal)
            it.findViewById<TextView>(R.id.tv_mobile_network)
            it.findViewById<TextView>(R.id.tv_mobile_signal)
            it.findViewById<TextView>(R.id.tv_data)
            it.findViewById<TextView>(R.id.tv_battery)
            it.findViewById<TextView>(R.id.tv_device_box_status)
            it.findViewById<TextView>(R.id.tv_sim)
            it.findViewById<TextView>(R.id.tv_noise)
            it.findViewById<TextView>(R.id.tv_noise_specific_desc)
            it.findViewById<TextView>(R.id.tv_sim_text)

            it.findViewById<RelativeLayout>(R.id.ly_mobile_signal)
            it.findViewById<RelativeLayout>(R.id.ly_wifi_signal)
            it.findViewById<RelativeLayout>(R.id.ly_wifi)
            it.findViewById<LinearLayout>(R.id.ly_mobile)
            it.findViewById<RelativeLayout>(R.id.rl_sim_card)
            it.findViewById<RelativeLayout>(R.id.ly_noise)
            it.findViewById<RelativeLayout>(R.id.ly_noise_container)
            it.findViewById<LinearLayout>(R.id.ly_ac_power)
            it.findViewById<RelativeLayout>(R.id.rl_eth_network)
            it.findViewById<LinearLayout>(R.id.ly_data)
            it.findViewById<LinearLayout>(R.id.ly_battery)

            it.findViewById<LinearLayout>(R.id.ly_tamper)

            it.findViewById<LinearLayout>(R.id.ly_sim_no)
            it.findViewById<TextView>(R.id.tv_sim_no)

            it.findViewById<LinearLayout>(R.id.ly_wifi_name)
            it.findViewById<TextView>(R.id.tv_wifi_name)

            it.findViewById<LinearLayout>(R.id.ly_mobile_operator)
            it.findViewById<TextView>(R.id.tv_mobile_operator)

            it.findViewById<LinearLayout>(R.id.ly_smoke_detector_power)
            it.findViewById<TextView>(R.id.tv_smoke_detector_power_status)


            it.findViewById<LinearLayout>(R.id.ly_transmitter_power)
            it.findViewById<TextView>(R.id.tv_transmitter_power_status)

            it.findViewById<LinearLayout>(R.id.ly_frequency_band)
            it.findViewById<TextView>(R.id.tv_frequency_band_status)

            it.findViewById<ImageView>(R.id.iv_ethernet_select)
            it.findViewById<ImageView>(R.id.iv_wifi_signal_select)
            it.findViewById<ImageView>(R.id.iv_mobile_signal_select)
            // Registered last in the also block. If the layout has no scroll_view, findViewById
            // returns null and no listener is set.
            scrollView?.setScrollListener(DeviceNavigator(this, 2))
        }
    } else {
        rootView
    }
}

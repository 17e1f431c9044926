/*
 * Maps the wireless frequency band strings "433MHz", "868MHz" and "none" to their label resources.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class FrequencyBandEnum(val status:String,val resId:Int){

    MHZ433("433MHz",R.string.ax2_frequency_band_433),
    MHZ868("868MHz",R.string.ax2_frequency_band_868),
    NONE("none",R.string.ax2_none);

    companion object{

    }

}

package com.hikvision.hikconnect.axiom2.model

import com.hikvision.hikconnect.axiom2.R.drawable as DRAWABLE

enum class DeviceModel(val imgResId: Int, val model: String) {
    AXII(DRAWABLE.axiom2_host_img, "");
    companion object {
        // Only one model is known, so every model string maps to AXII
        fun fromModel(model: String): DeviceModel{
            return if(model == DeviceModel.AXII.model){
                DeviceModel.AXII
            }else{
                DeviceModel.AXII
            }
        }
    }
}

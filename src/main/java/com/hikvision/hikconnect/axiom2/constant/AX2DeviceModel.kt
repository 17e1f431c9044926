/*
 * Defines a fixed set of panel types, each bound to three drawable resources. Some entries also
 * carry model-number strings, kept in either models or customModels, so a type can be told apart
 * by those strings.
 */
package com.hikvision.hikconnect.axiom2.constant

import androidx.annotation.DrawableRes
import com.hikvision.hikconnect.axiom2.R

/**
 * Each entry holds drawables for the title, detail and settings screens. The models and
 * customModels arrays are optional and stay null for the *_NORMAL entries.
 */
enum class AX2DeviceModel(
    @DrawableRes val titleImgResId: Int,
    @DrawableRes val detailImgResId: Int,
    @DrawableRes val settingImgResId: Int,
    val models: Array<String>? = null,
    val customModels: Array<String>? = null
) {

    AX_PRO_NORMAL(
        R.drawable.icon_home_logo_alarm_host2,
        R.drawable.axiom2_host_detail_img,
        R.drawable.axiom2_host_img
    ),

    /**
     * AX_PRO_M2 and AX_PRO_M2H use the very same three drawables, so only their model strings
     * separate them.
     */
    AX_PRO_M2(
        R.drawable.icon_home_logo_ax_hybrid_pro_host2,
        R.drawable.ax_pro_m2_detail_img,
        R.drawable.ax_pro_m2_setting,
        arrayOf("DS-PWA96-M2-WE", "DS-PWA96-M2-WB")
    ),
    AX_PRO_M2H(
        R.drawable.icon_home_logo_ax_hybrid_pro_host2,
        R.drawable.ax_pro_m2_detail_img,
        R.drawable.ax_pro_m2_setting,
        arrayOf("DS-PWA96-M2H-WE", "DS-PWA96-M2H-WB")
    ),
    AX_HYBRID_PRO_MM(
        R.drawable.icon_home_logo_ax_hybrid_pro_mm,
        R.drawable.ax_hybrid_pro_detail_mm_img,
        R.drawable.ax_hybrid_pro_setting_mm,
        arrayOf("DS-PHA96-MM")
    ),
    AX_HYBRID_PRO_MB(
        R.drawable.icon_home_logo_ax_hybrid_pro_mb,
        R.drawable.ax_hybrid_pro_detail_mb,
        R.drawable.ax_hybrid_pro_setting_mb,
        arrayOf("DS-PHA96-MB")
    ),
    /**
     * Passes its strings by parameter name to customModels and leaves models null; it is the only
     * entry that fills customModels.
     */
    AXPRO_DS_PA103_96P_WE(
        R.drawable.icon_home_logo_pa103_96_we,
        R.drawable.axpro_detail_pa103_96_we,
        R.drawable.ax_pro_pa103_96_we_setting,
        customModels = arrayOf("DS-PA103-96P-WE", "DS-PA102-64P-WE")
    ),
    AX_HYBRID_PRO_NORMAL(
        R.drawable.icon_home_logo_ax_hybrid_pro_host2,
        R.drawable.ax_hybrid_pro_detail_img,
        R.drawable.ax_hybrid_pro_setting
    ),
    AX_ECO_NORMAL(
        R.drawable.icon_home_logo_ax_eco_host,
        R.drawable.ax_eco_detail_img,
        R.drawable.ax_eco_setting
    ),
    /**
     * The semicolon closes the entry list, which Kotlin requires before the companion object in
     * the class body.
     */
    ;


    companion object

}

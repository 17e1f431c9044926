/*
 * Maps a siren colour string to its list and large images, so the siren picture follows the
 * reported colour. Red and White use the same image pair.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class SirenColorTypeEnum( val color: String,  val normalImgId : Int,  val bigImgId : Int) {

    Red("red",R.drawable.axiom2_siren_outdoor_list_img, R.drawable.axiom2_outdoor_alarm_lg),
    Blue("blue",R.drawable.axiom2_siren_outdoor_blue, R.drawable.axiom2_siren_outdoor_blue_lg),
    White("white",R.drawable.axiom2_siren_outdoor_list_img, R.drawable.axiom2_outdoor_alarm_lg),
    Orange("orange",R.drawable.ax2_siren_orange_list_img, R.drawable.ax2_siren_orange_lg);

    companion object {
        /**
         * Returns null for a null or unknown colour. The comparison is case-sensitive, so "Red"
         * matches nothing while "red" gives Red.
         */
        fun findByColor(s: String?): SirenColorTypeEnum? {
            return values().find {
                it.color == s
            }

        }
    }
}

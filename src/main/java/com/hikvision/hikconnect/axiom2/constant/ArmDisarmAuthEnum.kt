/*
 * Maps each arm/disarm authentication method (tag, password, either one, or both) to its type
 * string and label resource.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class ArmDisarmAuthEnum(val type:String, val resId:Int) {

    TAG("tag", R.string.ax2_tag_only),

    PASSWORD("password", R.string.ax2_pwd_only),

    TAG_OR_PWD("tagOrPassword", R.string.ax2_tag_or_pwd),

    TAG_AND_PWD("tagAndPassword", R.string.ax2_tag_and_pwd);

    companion object {


    }
}

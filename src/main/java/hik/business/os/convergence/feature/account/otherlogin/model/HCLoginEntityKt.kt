/*
 * Removes every hyphen from a string, so "1-23-4" becomes "1234". An empty input returns empty,
 * and input without hyphens comes back unchanged.
 */
package hik.business.os.convergence.feature.account.otherlogin.model

import android.text.TextUtils

/**
 * 剔除电话号码中的-
 */
fun String.formatPhone() :String{
    if(TextUtils.isEmpty(this)){
        return ""
    }else{
        if(!this.contains("-")){
            return this
        }else{
            try {
                return this.replace("-","")
            }catch (e:Exception){
                return ""
            }
        }
    }
}

/*
 * Pairs the two ways of entering an address, IP or domain name, with a label resource and a type
 * string.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class AddTypeEnum(val nameResId:Int, val type:String) {

    IP(R.string.hc_add_ip_address, "ipAddress"),
    HOST(R.string.ax2_DomainName, "hostName");


    companion object {


    }
}

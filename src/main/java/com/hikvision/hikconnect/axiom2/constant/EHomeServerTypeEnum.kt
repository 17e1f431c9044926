/*
 * Works like AddTypeEnum, but its type strings are all lowercase: "ipaddress" and "hostname".
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class EHomeServerTypeEnum(val resId:Int, val type :String) {

    IP(R.string.hc_add_ip_address, "ipaddress"),

    HOST(R.string.ax2_DomainName, "hostname");

    companion object {

    }

}

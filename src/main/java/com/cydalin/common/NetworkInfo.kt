/*
 * Mutable network-state holder; isVpn lies outside the constructor, so equals, hashCode and copy
 * ignore it.
 */
package com.cydalin.common

data class NetworkInfo(var isAvailable:Boolean = false, var type:Int =-1, var subType:Int = 0, var subTypeName:String = "", var isp:Int = 0, var id:String = "" ) {
	var isVpn:Boolean = false
	val isMobile: Boolean
		get() = type == 0
}

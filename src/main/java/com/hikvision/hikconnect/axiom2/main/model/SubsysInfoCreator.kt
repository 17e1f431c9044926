/*
 * Rebuilds a LinkageChildDevInfoBean from a Parcel. It reads the device id first and the child
 * device list second, so the fields must have been written in that same order.
 */
package com.hikvision.hikconnect.axiom2.main.model

import android.os.Parcel
import android.os.Parcelable
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo.LinkageChildDevInfoBean

class SubsysInfoCreator : Parcelable.Creator<LinkageChildDevInfoBean> {
    override fun createFromParcel(parcel: Parcel): LinkageChildDevInfoBean {
        val value = LinkageChildDevInfoBean()
        value.devId = parcel.readString()
        val arrayList: ArrayList<Any> = ArrayList()
        value.childDevList = arrayList
        // The list is attached to the bean before readList appends into it, so the bean ends up
        // holding the filled list.
        parcel.readList(arrayList, String::class.java.classLoader)
        return value
    }

    override fun newArray(size: Int): Array<LinkageChildDevInfoBean?> = arrayOfNulls(size)
}

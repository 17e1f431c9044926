/*
 * Holds a partner company's name, country and VAT number, and lets Android pass it between
 * components by writing the three strings into a Parcel and building a new instance back from one.
 */
package hik.business.os.convergence.model.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * describe : 合作商信息
 */
class SyscomCompanyBaseInfoBean() : Parcelable {

    /** 公司名称 */
    var companyName: String = ""

    /** 国家 */
    var country: String = ""

    /** 增值税号 */
    var vatNumber: String = ""

    companion object CREATOR : Parcelable.Creator<SyscomCompanyBaseInfoBean> {
        override fun createFromParcel(parcel: Parcel): SyscomCompanyBaseInfoBean {
            return SyscomCompanyBaseInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<SyscomCompanyBaseInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The write order here must match the read order in the Parcel constructor; swapping either
     * side would put values into the wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyName)
        parcel.writeString(country)
        parcel.writeString(vatNumber)
    }

    /**
     * Zero means no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        companyName = parcel.readString().toString()
        country = parcel.readString().toString()
        vatNumber = parcel.readString().toString()
    }
}

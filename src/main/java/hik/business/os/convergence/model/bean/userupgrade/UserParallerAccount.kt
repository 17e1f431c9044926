package hik.business.os.convergence.model.bean.userupgrade

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * User Paraller Account
 */
@Parcelize
data class UserParallerAccount(

    /**auth Flag*/
    val authFlag: String?,

    /**the company's address*/
    val companyAddress: String?,

    /**the company's area*/
    val companyArea: String?,

    /**the company's city*/
    val companyCity: String?,

    /**the company's ID*/
    val companyId: String?,

    /**the company's logo*/
    val companyLogo: String?,

    /**the company's name*/
    val companyName: String?,

    /**the company's state*/
    val companyState: String?,

    /**the company's street*/
    val companyStreet: String?,

    /**the company's type*/
    val companyType: String?,

    /**country*/
    val country: String?,

    /**the user's email*/
    val email: String?,

    /**installerId*/
    val installerId: String?,

    /**the user's phone*/
    val phone: String?,

    /**acc token*/
    val token: String?,

    /**the user's type*/
    val userType: String?,

    /**the company's vat number*/
    val vatNumber: String?,

    /**whether this is the current account*/
    val currentAccountFlag: Boolean = false,

    /**SubAccount List*/
    val subCompanyList: ArrayList<SubCompanyAccount>?,

    /**
     * subcompany flag
     */
    val parentCompanyDisplay: Boolean? = true,

    /**
     * this account is selected
     */
    var isSelected: Boolean = false,

    /**whether it is unfolded*/
    var isExpand: Boolean = false
) : Parcelable

/*
 * Models a site's sharing relation: the sharing and receiving companies, the share state and the
 * share type. fromBean builds it from a SiteDetailBean.SharedInfoBean, and
 * ShareInfoModelJsonAdapter handles its JSON. The remaining valid time is not kept in the object.
 * setInDate starts a countdown in RepositoryManager under a key built from the four fields, and
 * getInDate reads it back with the same key. If any of those fields changes after setInDate,
 * getInDate reads a different counter.
 */
package hik.business.os.convergence.feature.site.list.model

import com.google.gson.annotations.JsonAdapter

import app.log.Logger2
import ezpm.devicesite.SiteDeviceRepository

import hik.business.os.convergence.model.bean.SiteDetailBean
import hik.business.os.convergence.model.bean.annotation.NoArg
import hik.business.os.convergence.model.repository.RepositoryManager

import java.io.Serializable

@NoArg
@JsonAdapter(ShareInfoModelJsonAdapter::class)
class ShareInfoModel(
    shareFromCompany: ShareCompany?,
    shareState: ShareState,
    shareType: ShareType,
    shareToCompany: ShareCompany?
) : Serializable {

    var shareFromCompany: ShareCompany? = null
    var shareState: ShareState
    var shareType: ShareType
    var shareToCompany: ShareCompany? = null

    /**
     * This is only ever set to -1; while it stays null, getInDate reads the countdown.
     */
    private var inDateSourceData: Int? = null

    init {
        this.shareFromCompany = shareFromCompany
        this.shareState = shareState
        this.shareType = shareType
        this.shareToCompany = shareToCompany
    }

    private fun createCountTimeKey(): String {
        // A null company prints as "null". For example, from "a@x", state value 2, type value 1
        // and no receiving company, the key is "a@x-2-1-null".
        return "${shareFromCompany?.email}-${shareState.value}-${shareType.value}-${shareToCompany?.email}"
    }

    fun getInDate(): Int {
        if (inDateSourceData == -1) {
            return -1
        }
        val key = createCountTimeKey()
        // The counter's value is narrowed with toInt.
        return RepositoryManager.getInstance().getCountTime(key).toInt()
    }

    fun setInDate(inDate: Int?) {
        // -1 is stored and no countdown starts, and getInDate then returns -1 even after later
        // calls. A null inDate changes nothing.
        if (inDate == -1) {
            inDateSourceData = inDate
        } else {
            val key = createCountTimeKey()
            if (inDate != null) {
                // Half of the elapsed site detail request time, in seconds, is subtracted from the countdown
                val repository = SiteDeviceRepository.getInstance()
                val consumed: Int
                if (repository.lastRequestTime != 0L) {
                    // If the last request was sent 10 s ago, this is 10000 / 1000 / 2 = 5, so an
                    // inDate of 60 starts the count at 55. The request time is reset to 0, so only
                    // the first call after a request subtracts anything.
                    consumed = ((System.currentTimeMillis() - repository.lastRequestTime) / 1000L / 2L).toInt()
                    repository.lastRequestTime = 0L
                    Logger2.d("getSiteDetailRequestTimeConsuming time: ", "" + consumed)
                } else {
                    consumed = 0
                }
                RepositoryManager.getInstance()
                    .startCountTime(key, inDate - consumed)
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBean(sharedInfoBean: SiteDetailBean.SharedInfoBean?): ShareInfoModel? {
            // A share type of 0 or a missing state yields no model, which the helpers show as not
            // shared.
            if (sharedInfoBean == null || sharedInfoBean.shareType == 0 || sharedInfoBean.shareState == null) {
                return null
            }

            val shareFromCompany = ShareCompany.fromBean(sharedInfoBean.shareFromCompany)
            // The null check above lets the !! pass.
            val shareState = ShareState.from(sharedInfoBean.shareState!!)
            val shareType = ShareType.from(sharedInfoBean.shareType)
            val shareToCompany = ShareCompany.fromBean(sharedInfoBean.shareToCompany)
            val shareInfoModel = ShareInfoModel(
                shareFromCompany,
                shareState,
                shareType,
                shareToCompany
            )
            // This runs after construction because the countdown key needs all four fields.
            shareInfoModel.setInDate(sharedInfoBean.inDate)
            return shareInfoModel
        }
    }

    @NoArg
    data class ShareCompany(
        val companyId: String,
        val address: String,
        val companyName: String,
        val email: String,
        val firstName: String,
        val lastName: String,
        val phone: String,
        val street: String
    ) : Serializable {
        companion object {
            fun fromBean(company: SiteDetailBean.ShareCompanyBean?): ShareCompany? {
                if (company == null) {
                    return null
                }
                // Null fields become empty strings, so a missing email puts "" in the countdown
                // key, where a missing company puts "null".
                return ShareCompany(
                    companyId = company.companyId ?: "",
                    address = company.address ?: "",
                    companyName = company.companyName ?: "",
                    email = company.email ?: "",
                    firstName = company.firstName ?: "",
                    lastName = company.lastName ?: "",
                    phone = company.phone ?: "",
                    street = company.street ?: ""
                )
            }
        }
    }
}

/*
 * Parcelable result that pairs a shared flag with a site id.
 */
package hik.business.os.convergence.model.bean.param

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferSuccess (val shared:Boolean,val siteId:String): Parcelable {
}

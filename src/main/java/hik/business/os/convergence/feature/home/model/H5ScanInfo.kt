/*
 * A Parcelable scan-page entry: title, input and result link addresses, and an optional tips
 * message.
 */
package hik.business.os.convergence.feature.home.model

import android.os.Parcelable
import hik.business.os.convergence.model.bean.annotation.NoArg
import kotlinx.parcelize.Parcelize

@NoArg
@Parcelize
data class H5ScanInfo (val title: String, val inputLinkUrl: String,
                       val resultLinkUrl: String, val tipsMessage: String?) : Parcelable

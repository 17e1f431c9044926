/*
 * Parcelable transfer result holding succeeded name-serial pairs, a detail text, an integer type
 * and optional success site records.
 */
package hik.business.os.convergence.feature.site.transfer.model

import android.os.Parcelable
import hik.business.os.convergence.model.bean.param.TransferSuccess
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so each constructor property must be parcelable.
 */
@Parcelize
class TransResultModel(

    /**
     * 转移成功的名称和序列号对
     */
    val successList: Array<NameAndSerial>,

    val detail: CharSequence,

    val type: Int,

    val successSiteInfo : List<TransferSuccess>?
) : Parcelable

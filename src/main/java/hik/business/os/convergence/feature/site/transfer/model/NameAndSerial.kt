/*
 * A parcelable name and serial pair; @Parcelize generates the parcel code.
 */
package hik.business.os.convergence.feature.site.transfer.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class NameAndSerial(
        val name: String,
        val serial: String
) :Parcelable

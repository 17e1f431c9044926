/*
 * A Gson model of one entry in Config.sources, mapping the keys file_name, diff4country and
 * update_version onto Kotlin properties.
 */
package hik.business.os.convergence.component.serverfiles.entity

import com.google.gson.annotations.SerializedName

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * It has the same three fields as PersistentSource, minus the row id.
 */
@NoArg
data class Source(
    @SerializedName("file_name")
    val fileName: String,
    @SerializedName("diff4country")
    val isDiffForCountry: Boolean,
    @SerializedName("update_version")
    val updateVersion: String,
)
